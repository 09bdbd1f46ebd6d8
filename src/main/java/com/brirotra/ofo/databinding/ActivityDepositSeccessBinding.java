/*
 * Wraps the deposit success view tree and exposes its amount text, reward text and icon as final
 * fields, with no bound variables. Every static inflate and bind path ends in the constructor,
 * which finds the views through mapBindings and then calls invalidateAll, so one rebind is queued
 * at once. The only mutable state is mDirtyFlags, guarded by the instance lock: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, and because no expressions are
 * bound that pass changes no view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

/**
 * Binding for activity_deposit_seccess: the paid amount, the reward line and the banner.
 */
public class ActivityDepositSeccessBinding extends ViewDataBinding {

    /**
     * Null because the layout has no nested binding layouts pulled in through include tags, so
     * mapBindings has no child bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the array mapBindings returns. Slot 0 holds the
        // root, so the highest slot here, 3, sets the array size of 4 passed in the constructor.
        sViewsWithIds.put(R.id.tv_money, 1);
        sViewsWithIds.put(R.id.award_text, 2);
        sViewsWithIds.put(R.id.icon, 3);
    }

    // views
    @NonNull
    public final TextView awardText;
    @NonNull
    public final ImageView icon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMoney;
    // variables
    private long mDirtyFlags = -1;

    public ActivityDepositSeccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below rely on the slots above: slot 2 must be a TextView and slot 3 an
        // ImageView, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.awardText = (TextView) bindings[2];
        this.icon = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag the root carried, which bind had to match, leaving the plain tag
        // free for other use.
        this.mboundView0.setTag(null);
        this.tvMoney = (TextView) bindings[1];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x1 is the only flag; any nonzero value keeps
            // hasPendingBindings true until executeBindings zeroes it.
            mDirtyFlags = 0x1L;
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
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // batch finished
    }

    @NonNull
    public static ActivityDepositSeccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositSeccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding it builds for the result.
        return DataBindingUtil.<ActivityDepositSeccessBinding>inflate(inflater, R.layout.activity_deposit_seccess, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDepositSeccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositSeccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so no parent layout params apply, and then runs the same
        // tag check as bind.
        return bind(inflater.inflate(R.layout.activity_deposit_seccess, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDepositSeccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositSeccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of this layout, such as one inflated from another
        // layout, by throwing a RuntimeException that names the tag it found.
        if (!"layout/activity_deposit_seccess_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDepositSeccessBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
