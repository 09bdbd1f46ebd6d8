/*
 * Binds a layout whose only view is a root WebView, exposed as web, with no variables or observed
 * fields. Each inflate and bind overload ends in the constructor, either directly or via
 * DataBindingUtil. There the root is mapped, the binding is attached to it and invalidateAll
 * queues one pass. The dirty flags just mark that pass as pending until executeBindings clears
 * them.
 */
package com.brirotra.library.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brirotra.ofo.R;

public class SimpleActivityWebBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // With no id map, mapBindings returns a one-slot array that holds the root.
        sViewsWithIds = null;
    }

    public final WebView web;
    private long mDirtyFlags = -1L;

    public SimpleActivityWebBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, SimpleActivityWebBinding.sIncludes, SimpleActivityWebBinding.sViewsWithIds);
        this.web = (WebView) bindings[0];
        // Resets the layout tag on the root; bind checks that tag, so a view bound once cannot be
        // bound through bind again.
        this.web.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the single bit 0x1 before scheduling the pass.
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
        // No variable id is recognized, so every call returns false and stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This lock pairs with the one in invalidateAll, so reading and clearing the flags cannot
        // interleave with a concurrent reset.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static SimpleActivityWebBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleActivityWebBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and return the binding, attaching it to root
        // only when attachToRoot is true.
        return DataBindingUtil.<SimpleActivityWebBinding>inflate(inflater, R.layout.simple_activity_web, root, attachToRoot, bindingComponent);
    }

    public static SimpleActivityWebBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleActivityWebBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.simple_activity_web, null, false), bindingComponent);
    }

    public static SimpleActivityWebBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleActivityWebBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/simple_activity_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleActivityWebBinding(bindingComponent, view);
    }
}
