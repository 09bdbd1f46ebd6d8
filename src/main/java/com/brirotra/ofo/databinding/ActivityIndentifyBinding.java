/*
 * Binds activity_indentify, whose only view is its root FrameLayout, so the one public field is
 * the root itself. There is no id table; mapBindings is asked for a single slot and fills slot 0
 * with the root. Factories and bind feed the constructor, and the dirty-flag methods cycle one bit
 * because the layout has no variables.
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

import com.brirotra.ofo.R;

/**
 * Binding for activity_indentify: the container of the verification fragments.
 */
public class ActivityIndentifyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view below the root has an id to map, so the table is null.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.FrameLayout identifyContent;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityIndentifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 1 holds just the root in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.identifyContent = (android.widget.FrameLayout) bindings[0];
        // The public root has its tag cleared, so bind's tag check will not match this view again.
        this.identifyContent.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single flag 0x1 replaces whatever was there, including the all-ones start value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The result is false for every id, because no variables exist.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so false is returned for any field change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset in one locked step; no view update depends on them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityIndentifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIndentifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_indentify through DataBindingUtil, attaching to root only if
        // attachToRoot is true.
        return DataBindingUtil.<ActivityIndentifyBinding>inflate(inflater, R.layout.activity_indentify, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityIndentifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIndentifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses no parent and then bind, so the tag is checked as for any other view.
        return bind(inflater.inflate(R.layout.activity_indentify, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityIndentifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityIndentifyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag other than "layout/activity_indentify_0", or none at all, throws a
        // RuntimeException.
        if (!"layout/activity_indentify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIndentifyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
