/*
 * Binds the recharge layout: the constructor pulls the root, the amount grid, the agreement row,
 * the next button and the banner image out of the inflated tree by slot and exposes all but the
 * root as public fields. The screen wires these views itself; the binding declares no variables,
 * so executeBindings only clears the dirty flags set by invalidateAll. Every inflate and bind path
 * meets in bind, which checks the root's layout tag before constructing.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

/**
 * Binding for activity_balance_recharge: the amount tiles, the agreement link, the next button and the banner.
 */
public class ActivityBalanceRechargeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 are the indices the constructor reads; slot 0 is the root, so four ids need
        // five slots.
        sViewsWithIds.put(R.id.recharegGridview, 1);
        sViewsWithIds.put(R.id.agreementRoot, 2);
        sViewsWithIds.put(R.id.tv_next, 3);
        sViewsWithIds.put(R.id.iv_guanggao, 4);
    }

    // views
    @NonNull
    public final LinearLayout agreementRoot;
    @NonNull
    public final ImageView ivGuanggao;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recharegGridview;
    @NonNull
    public final TextView tvNext;
    // variables
    private long mDirtyFlags = -1;

    public ActivityBalanceRechargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 5 must exceed the highest slot, 4 for the banner, or reading bindings[4] would fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Assigned in name order, not slot order: agreementRoot reads 2 and ivGuanggao reads 4,
        // matching the static block.
        this.agreementRoot = (LinearLayout) bindings[2];
        this.ivGuanggao = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Nulls the layout tag so a second bind of this view fails the check in bind.
        this.mboundView0.setTag(null);
        this.recharegGridview = (RecyclerView) bindings[1];
        this.tvNext = (TextView) bindings[3];
        // Stores this binding on the root view ahead of the first rebind.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag bit, 0x1, stands for the whole layout; requestRebind leads to
            // executeBindings clearing it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings has zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id falls to default and returns false, as the layout declares none.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags in one locked step; no view takes a bound value, so
            // nothing follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_balance_recharge, attaches it to root only when
        // attachToRoot is true, and returns this binding type.
        return DataBindingUtil.<ActivityBalanceRechargeBinding>inflate(inflater, R.layout.activity_balance_recharge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A detached inflate, null parent and false, that still passes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.activity_balance_recharge, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBalanceRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_balance_recharge carries this tag; any other view
        // throws here.
        if (!"layout/activity_balance_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBalanceRechargeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
