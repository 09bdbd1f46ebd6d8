/*
 * Binds one wallet detail row to a RelativeLayout holding four text views, plus two id-only views,
 * leftView and gotoIcon, that carry no data. setModel stores a row, sets bit 0x1 and schedules a
 * rebind. executeBindings then copies the row's pay time, amount, pay type text and text into
 * addtime, tvMoney, tvPaytype and tvTitle. Bit 0x2 marks a full rebind, so the mask 0x3 fires on
 * either bit.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;
import com.brirotra.ofo.model.person.wallet.DetailedModel;

public class ItemDepositBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the two views without bound text get id slots, 5 and 6. Slots 1 to 4 are the bound text
     * views, which are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.left_view, 5);
        sViewsWithIds.put(R.id.goto_icon, 6);
    }

    @NonNull
    public final TextView addtime;
    @NonNull
    public final ImageView gotoIcon;
    @NonNull
    public final View leftView;
    @Nullable
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvPaytype;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private DetailedModel.DataBean.RowsBean mModel;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemDepositBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: 0 is the root, 1 to 4 are the bound text views, and 5 and 6 are
        // the id-only views. Only the tag-located views have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addtime = (TextView) bindings[3];
        this.addtime.setTag(null);
        this.gotoIcon = (ImageView) bindings[6];
        this.leftView = (View) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMoney = (TextView) bindings[2];
        this.tvMoney.setTag(null);
        this.tvPaytype = (TextView) bindings[4];
        this.tvPaytype.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The model arrives under id 10; no other id is accepted.
        if (10 == variableId) {
            setModel((DetailedModel.DataBean.RowsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1 and schedules a rebind; the text views change only when executeBindings runs,
     * not during this call.
     */
    public void setModel(@Nullable DetailedModel.DataBean.RowsBean Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public DetailedModel.DataBean.RowsBean getModel() {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts null, so a pass with no row set writes null text into all four views.
        Object modelPayTime = null;
        java.lang.String modelPayTypeText = null;
        java.lang.String modelText = null;
        java.lang.String modelAmount = null;
        DetailedModel.DataBean.RowsBean model = mModel;

        // Both tests use 0x3, which is the model bit or the full-rebind bit. Example: after
        // setModel (0x1), or on the first pass after construction (0x2), all four getters are read
        // and all four views are set.
        if ((dirtyFlags & 0x3L) != 0) {



                // The row's getters are called once per pass. The row's fields are not observed,
                // so a later change inside the row shows only after another setModel or
                // invalidateAll.
                if (model != null) {
                    // read model.pay_time
                    modelPayTime = model.getPay_time();
                    // read model.pay_type_text
                    modelPayTypeText = model.getPay_type_text();
                    // read model.text
                    modelText = model.getText();
                    // read model.amount
                    modelAmount = model.getAmount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text has the same
            // contents as the current text, which avoids needless relayout on repeated rebinds.
            TextViewBindingAdapter.setText(this.addtime, (CharSequence) modelPayTime);
            TextViewBindingAdapter.setText(this.tvMoney, modelAmount);
            TextViewBindingAdapter.setText(this.tvPaytype, modelPayTypeText);
            TextViewBindingAdapter.setText(this.tvTitle, modelText);
        }
    }

    @NonNull
    public static ItemDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemDepositBinding) DataBindingUtil.<ItemDepositBinding>inflate(inflater, com.brirotra.ofo.R.layout.item_deposit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDepositBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.item_deposit, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDepositBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDepositBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one item_deposit gives its root. A null tag also
        // fails, and the message prints null.
        if (!"layout/item_deposit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDepositBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): null
    flag mapping end*/
}
