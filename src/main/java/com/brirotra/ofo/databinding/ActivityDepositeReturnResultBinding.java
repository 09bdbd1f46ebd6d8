/*
 * Holds the views of the deposit refund result screen, which are four text lines, a cancel text
 * and the root layout, with no bound variables. A caller gets an instance from one of the inflate
 * or bind factories, and all of them reach the constructor. The constructor locates the views with
 * mapBindings and queues a rebind through invalidateAll. mDirtyFlags, guarded by the instance
 * lock, is the only shared state: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it while binding nothing else.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

/**
 * Binding for activity_deposite_return_result: four lines of refund text and the revoke button.
 */
public class ActivityDepositeReturnResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 1 to 5 of the bindings array in the order listed. Slot 0 is the root,
        // which is why the constructor asks mapBindings for 6 slots.
        sViewsWithIds.put(R.id.tv1, 1);
        sViewsWithIds.put(R.id.tv2, 2);
        sViewsWithIds.put(R.id.tv3, 3);
        sViewsWithIds.put(R.id.tv4, 4);
        sViewsWithIds.put(R.id.cancel, 5);
    }

    // views
    @NonNull
    public final TextView cancel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    // variables
    private long mDirtyFlags = -1;

    public ActivityDepositeReturnResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Fields are read by slot number, not in slot order: cancel comes from the last slot, 5,
        // though it is assigned first.
        this.cancel = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag once the views are mapped, so the tag is free for other use.
        this.mboundView0.setTag(null);
        this.tv1 = (TextView) bindings[1];
        this.tv2 = (TextView) bindings[2];
        this.tv3 = (TextView) bindings[3];
        this.tv4 = (TextView) bindings[4];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only schedules executeBindings; the flag set above is what tells hasPendingBindings that
        // a pass is still owed.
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
        // The layout declares no variables, so every id falls to default and returns false,
        // telling the caller the value was not taken.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because nothing observable is bound; returning false means no field change ever
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the same lock as invalidateAll means a flag set after this clear survives and is
        // handled by the rebind that call requests.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityDepositeReturnResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositeReturnResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation and binding to DataBindingUtil with the given component, which may be
        // null.
        return DataBindingUtil.<ActivityDepositeReturnResultBinding>inflate(inflater, R.layout.activity_deposite_return_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDepositeReturnResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositeReturnResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, then checked by bind like any other view.
        return bind(inflater.inflate(R.layout.activity_deposite_return_result, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDepositeReturnResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositeReturnResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag still equals this layout's tag passes. Anything else, including a
        // null tag, ends in a RuntimeException showing the tag found.
        if (!"layout/activity_deposite_return_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDepositeReturnResultBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
