/*
 * Holds the views of a discount item: a FrameLayout root and five text views, each found by its
 * id. A DiscountModel row can be stored and read back through setModel and getModel. No expression
 * ties the row to the views, so executeBindings only clears the dirty flags.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;
import com.brirotra.ofo.model.discount.DiscountModel;

public class ItemDiscountBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * There are five id slots, 1 to 5. With the root in slot 0, that makes the six entries
     * mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.money_label, 1);
        sViewsWithIds.put(R.id.money_num, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_limit, 5);
    }

    @NonNull
    public final TextView moneyLabel;
    @NonNull
    public final TextView moneyNum;
    /**
     * The root FrameLayout from slot 0, exposed as rootView; its tag is cleared in the
     * constructor.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvLimit;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private DiscountModel.DataBean.RowsBean mModel;
    /**
     * Bit 0x2 marks a full rebind and is set by invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ItemDiscountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.moneyLabel = (TextView) bindings[1];
        this.moneyNum = (TextView) bindings[2];
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvDate = (TextView) bindings[4];
        this.tvLimit = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first binding pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 10 carries the model; any other id returns false.
        if (10 == variableId) {
            setModel((DiscountModel.DataBean.RowsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Keeps the row so that getModel can return it.
     */
    public void setModel(@Nullable DiscountModel.DataBean.RowsBean Model) {
        this.mModel = Model;
    }

    @Nullable
    public DiscountModel.DataBean.RowsBean getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock so hasPendingBindings turns false; there are no bound
        // expressions to evaluate.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_discount into root and returns the binding it creates for
        // that layout.
        return (ItemDiscountBinding) DataBindingUtil.<ItemDiscountBinding>inflate(inflater, com.brirotra.ofo.R.layout.item_discount, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied. It then goes through
        // bind and its tag check.
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.item_discount, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDiscountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDiscountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one item_discount gives its root, for example a
        // view inflated from another layout.
        if (!"layout/item_discount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiscountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): null
    flag mapping end*/
}
