/*
 * Binds one discount list row: a root frame that gets a click listener, and one text view that
 * shows a voucher's formatted price. Callers get an instance from inflate or bind, then supply the
 * listener and the voucher model through the typed setters or through setVariable by id. Each
 * setter sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the object's lock and refreshes only the views whose bits are set.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

public class ItemDiscountMain2Binding extends android.databinding.ViewDataBinding  {

    /**
     * Both tables are null, so mapBindings looks for no included layouts and no views known only
     * by id; only the layout's tagged views are collected.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout frameView;
    @NonNull
    private final android.widget.TextView priceView;
    /**
     * These hold the last values given to the setters; they are read by the getters and by
     * executeBindings.
     */
    private android.view.View.OnClickListener mListener;
    private com.brirotra.ofo.model.main.MainActionModel.DataBean.VoucherListBean mModel;

    public ItemDiscountMain2Binding(android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the 2 tagged views into an array indexed by tag number: index 0 is
        // the root frame and index 1 is the price text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.frameView = (android.widget.FrameLayout) bindings[0];
        // The tag only served to locate the view, so it is cleared once the view is captured.
        this.frameView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[1];
        this.priceView.setTag(null);
        setRootTag(root);
        // A full refresh is queued at once, so the first pass writes the listener and the price
        // even if no variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh-all bit, and both update masks in executeBindings (0x5 and
                // 0x6) contain it. Plain assignment replaces any pending bits, and 0x4 already
                // covers them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (10 == variableId) {
            setModel((com.brirotra.ofo.model.main.MainActionModel.DataBean.VoucherListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 only matches the listener mask 0x5, so a new listener does not rewrite the
            // price text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }
    public void setModel(@Nullable com.brirotra.ofo.model.main.MainActionModel.DataBean.VoucherListBean Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 only matches the price mask 0x6, so a new model does not reattach the click
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.brirotra.ofo.model.main.MainActionModel.DataBean.VoucherListBean getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed inside the lock, so a setter that runs during this pass
        // marks a fresh bit and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        com.brirotra.ofo.model.main.MainActionModel.DataBean.VoucherListBean model = mModel;
        java.lang.String modelFormatPrice = null;

        // Example: after only setModel the flags are 0x2. Then 0x2 & 0x6 = 0x2, so the price is
        // read, while 0x2 & 0x5 = 0 skips the listener. A null model leaves the price null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                // read model.formatPrice
                modelFormatPrice = model.getFormatPrice();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null listener is passed through as is.
            this.frameView.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, modelFormatPrice);
        }
    }

    public static ItemDiscountMain2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDiscountMain2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns the binding it
        // built, cast to this class.
        return (ItemDiscountMain2Binding) DataBindingUtil.inflate(inflater, R.layout.item_discount_main2, root,
                attachToRoot, bindingComponent);
    }

    public static ItemDiscountMain2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDiscountMain2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new root.
        return bind(inflater.inflate(R.layout.item_discount_main2, null, false), bindingComponent);
    }

    public static ItemDiscountMain2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDiscountMain2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view that carries this layout's own marker tag is accepted; any other tag, null
        // included, throws before a binding is built.
        if (!"layout/item_discount_main2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiscountMain2Binding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
