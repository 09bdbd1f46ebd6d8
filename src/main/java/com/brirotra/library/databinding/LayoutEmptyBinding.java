/*
 * Binds a layout whose root LinearLayout holds one TextView, and keeps an EmptyModelBase that is
 * set through setVariable or setModel. The static inflate and bind methods lead to the
 * constructor, either directly or through DataBindingUtil. The constructor maps the views,
 * attaches the binding to the root and calls invalidateAll to schedule a first pass. mDirtyFlags,
 * guarded by the instance lock, records whether a pass is pending, and executeBindings only clears
 * it.
 */
package com.brirotra.library.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.library.R;
import com.brirotra.library.model.impl.EmptyModelBase;

public class LayoutEmptyBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the TextView with id empty_txt in slot 1 of the array that mapBindings returns; the
     * root always takes slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_txt, 1);
    }

    public final LinearLayout empty;
    public final TextView emptyTxt;
    private EmptyModelBase mModel;
    /**
     * All bits are set at the start, so the binding reports pending work until the first
     * executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    public LayoutEmptyBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, LayoutEmptyBinding.sIncludes, LayoutEmptyBinding.sViewsWithIds);
        this.empty = (LinearLayout) bindings[0];
        // Clears the root's layout tag that bind checked, so the same view cannot pass that check
        // a second time.
        this.empty.setTag(null);
        this.emptyTxt = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits rather than ORing them in; requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 2;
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
        boolean variableSet = true;
        switch (variableId) {
            case 10:
                // The cast throws ClassCastException for a value of another type, while null is
                // stored as it is.
                setModel((EmptyModelBase) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(final EmptyModelBase Model) {
        // Only stores the model: no dirty bit is set, no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mModel = Model;
    }

    public EmptyModelBase getModel() {
        return mModel;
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

    public static LayoutEmptyBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEmptyBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutEmptyBinding>inflate(inflater, com.brirotra.ofo.R.layout.layout_empty, root, attachToRoot, bindingComponent);
    }

    public static LayoutEmptyBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEmptyBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.layout_empty, null, false), bindingComponent);
    }

    public static LayoutEmptyBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEmptyBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; a view from another layout, or one with no tag, is
        // rejected with a RuntimeException that names the tag found.
        if (!"layout/layout_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutEmptyBinding(bindingComponent, view);
    }
}
