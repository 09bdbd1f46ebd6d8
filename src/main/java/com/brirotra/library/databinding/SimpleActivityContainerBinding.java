/*
 * Binds a layout whose single view is a root FrameLayout, exposed as fragmentContainer, with no
 * variables or observed fields. The static inflate and bind methods all reach the constructor,
 * which maps the root, attaches the binding to it and calls invalidateAll so that one pass is
 * scheduled. mDirtyFlags only tracks whether that pass is still pending; executeBindings clears it
 * and writes nothing to the view.
 */
package com.brirotra.library.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirotra.library.R;

public class SimpleActivityContainerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view is mapped by id, so mapBindings fills only slot 0, with the root.
        sViewsWithIds = null;
    }

    public final FrameLayout fragmentContainer;
    private long mDirtyFlags = -1L;

    public SimpleActivityContainerBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // The 0 is the number of observable fields tracked, which is why onFieldChange never has
        // anything to react to.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, SimpleActivityContainerBinding.sIncludes, SimpleActivityContainerBinding.sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[0];
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; setting it and then calling requestRebind schedules
            // executeBindings.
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
        // Every variable id is refused, so a caller that tries to bind a variable gets false back.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock that invalidateAll uses, so hasPendingBindings
        // turns false after this pass.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static SimpleActivityContainerBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleActivityContainerBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SimpleActivityContainerBinding>inflate(inflater, R.layout.simple_activity_container, root, attachToRoot, bindingComponent);
    }

    public static SimpleActivityContainerBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleActivityContainerBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is unattached and gets no layout params from a
        // parent.
        return bind(inflater.inflate(R.layout.simple_activity_container, null, false), bindingComponent);
    }

    public static SimpleActivityContainerBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleActivityContainerBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this exact string is rejected with a RuntimeException that
        // names the tag found, including an untagged view or one already bound here.
        if (!"layout/simple_activity_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleActivityContainerBinding(bindingComponent, view);
    }
}
