/*
 * Binds the standard-order layout, whose root LinearLayout is its only mapped view; there are no
 * variables and no observed fields. Creation goes through inflate or bind, which verify the root
 * tag. The constructor maps the single slot, clears its tag and schedules a first pass, and that
 * pass does nothing but clear the dirty bits.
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

import com.brirotra.ofo.R;

public class ActivityOrderStandardBinding extends ViewDataBinding {

    /**
     * Both tables are null because the layout has no includes and no ids to map. mapBindings then
     * fills only slot 0, with the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1;

    public ActivityOrderStandardBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields are declared, so no local field id is ever valid in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no fields or variables, 0x1 is the only bit and means refresh everything.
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
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so any variable id is rejected with false.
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
        // Reading and clearing under the lock makes hasPendingBindings return false afterward.
        // There are no views to update.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityOrderStandardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderStandardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil into the given parent, attaching only when attachToRoot
        // is true.
        return (ActivityOrderStandardBinding) DataBindingUtil.<ActivityOrderStandardBinding>inflate(inflater, R.layout.activity_order_standard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderStandardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderStandardBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_order_standard, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderStandardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderStandardBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // A null or foreign tag throws a RuntimeException that includes the tag, because only this
        // layout's root carries this marker.
        if (!"layout/activity_order_standard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderStandardBinding(bindingComponent, view);
    }

}
