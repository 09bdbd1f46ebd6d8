/*
 * Binds a layout whose whole content is one plain View at the root, held privately as mboundView0,
 * with no variables or observed fields. The inflate and bind overloads funnel into the
 * constructor, which maps the root, clears its layout tag, attaches the binding and requests a
 * first pass. executeBindings only clears the pending flag; nothing is written to the view.
 */
package com.brirotra.library.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

public class SimpleDividerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Typed as View, so the root can be any view class without the cast failing.
     */
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public SimpleDividerBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Asks for one slot; with no includes and no id map, only the root fills it.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, SimpleDividerBinding.sIncludes, SimpleDividerBinding.sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting the flags to 1 and then calling requestRebind marks one pass as pending
            // and schedules it.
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
        // No variable id matches, so false is returned and the argument is ignored.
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

    public static SimpleDividerBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleDividerBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SimpleDividerBinding>inflate(inflater, R.layout.simple_divider, root, attachToRoot, bindingComponent);
    }

    public static SimpleDividerBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleDividerBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then passed to bind, which still checks its
        // tag.
        return bind(inflater.inflate(R.layout.simple_divider, null, false), bindingComponent);
    }

    public static SimpleDividerBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleDividerBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Only the exact tag string passes; any other tag, or no tag, throws a RuntimeException
        // that reports the tag seen.
        if (!"layout/simple_divider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleDividerBinding(bindingComponent, view);
    }
}
