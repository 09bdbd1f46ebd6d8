/*
 * Binds a layout made of a single root LinearLayout, held privately as mboundView0, with no
 * variables or observed fields. All inflate and bind routes reach the constructor, which maps that
 * root, attaches the binding and calls invalidateAll. The one dirty bit shows whether the
 * scheduled pass has run; executeBindings clears it and sets nothing on the view.
 */
package com.brirotra.library.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirotra.ofo.R;

public class SimpleAreaBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Fills slot 0, the root slot, of the mapBindings array; no other slot exists because no id
     * map is given.
     */
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public SimpleAreaBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, SimpleAreaBinding.sIncludes, SimpleAreaBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit, and requestRebind then queues executeBindings.
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, final Object variable) {
        // Always returns false, since no variable id is matched.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static SimpleAreaBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleAreaBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding it creates for the inflated view.
        return DataBindingUtil.<SimpleAreaBinding>inflate(inflater, R.layout.simple_area, root, attachToRoot, bindingComponent);
    }

    public static SimpleAreaBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleAreaBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.simple_area, null, false), bindingComponent);
    }

    public static SimpleAreaBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleAreaBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A view without exactly this tag string throws a RuntimeException that includes the tag
        // actually found.
        if (!"layout/simple_area_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleAreaBinding(bindingComponent, view);
    }
}
