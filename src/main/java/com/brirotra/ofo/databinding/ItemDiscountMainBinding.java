/*
 * Binds a voucher row with three text fields (title, end date and price) and a root frame that
 * gets a click listener. Instances come from inflate or bind. The listener and the voucher model
 * arrive through their setters or through setVariable with ids 8 and 10. Each setter sets its own
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under
 * the lock, reads all three voucher fields when the model bit or the refresh-all bit is set, and
 * sets the click listener only when the listener bit or the refresh-all bit is set.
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

public class ItemDiscountMainBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts and no id-only views are registered, so mapBindings returns only the
     * tagged views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout frameView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView endDateView;
    @NonNull
    private final android.widget.TextView priceView;
    /**
     * These hold the last values set; only the getters and executeBindings read them.
     */
    private android.view.View.OnClickListener mListener;
    private com.brirotra.ofo.model.main.MainActionModel.DataBean.VoucherListBean mModel;

    public ItemDiscountMainBinding(android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills an array of 4 tagged views by tag number: 0 is the root frame, 1 the
        // title, 2 the end date and 3 the price.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.frameView = (android.widget.FrameLayout) bindings[0];
        // Each tag is cleared once its view is captured, because it was needed only to find that
        // view.
        this.frameView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.endDateView = (android.widget.TextView) bindings[2];
        this.endDateView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[3];
        this.priceView.setTag(null);
        setRootTag(root);
        // Queues a full refresh, so the views are written on the first pass even before the
        // listener or the model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh-all bit. The listener mask 0x5 and the text mask 0x6 both
                // include it, so this one value drives every update.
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
        // Only ids 8 and 10 are accepted; other ids return false. A value of the wrong type for
        // either id throws a ClassCastException at the cast.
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
            // The listener bit 0x1 is outside the text mask 0x6, so replacing the listener leaves
            // the three texts untouched.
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
            // The model bit 0x2 is outside the listener mask 0x5, so a new voucher only rewrites
            // the texts.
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
        // Zeroing the flags inside the lock keeps bits set by a concurrent setter from being lost.
        // Such a setter's bit stays set and its rebind request leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        com.brirotra.ofo.model.main.MainActionModel.DataBean.VoucherListBean model = mModel;
        java.lang.String modelVoucherTEndDate = null;
        java.lang.String modelVoucherTTitle = null;
        java.lang.String modelVoucherTPrice = null;

        // Example: after invalidateAll the flags are 0x4. Then 0x4 & 0x6 = 0x4, so all three
        // strings are read, and 0x4 & 0x5 = 0x4, so the listener is set too. A null model leaves
        // every string null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                // read model.voucherTEndDate
                modelVoucherTEndDate = model.getVoucher_t_end_date();
                // read model.voucherTTitle
                modelVoucherTTitle = model.getVoucher_t_title();
                // read model.voucherTPrice
                modelVoucherTPrice = model.getVoucher_t_price();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.frameView.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // All three texts share one mask, so a model change always rewrites title, end date
            // and price together with the values read above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.endDateView, modelVoucherTEndDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelVoucherTTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, modelVoucherTPrice);
        }
    }

    public static ItemDiscountMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDiscountMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the parent, attaching it if asked, and returns
        // the binding cast to this class.
        return (ItemDiscountMainBinding) DataBindingUtil.inflate(inflater, R.layout.item_discount_main, root,
                attachToRoot, bindingComponent);
    }

    public static ItemDiscountMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDiscountMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout detached from any parent, then checks it through bind.
        return bind(inflater.inflate(R.layout.item_discount_main, null, false), bindingComponent);
    }

    public static ItemDiscountMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDiscountMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, null included, makes bind throw instead of
        // building a binding.
        if (!"layout/item_discount_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiscountMainBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
