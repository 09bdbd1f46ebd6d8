package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirotra.ofo.R;

/**
 * Binds relay_receive, a static notice with no id'd views and no variables.
 */
public class RelayReceiveBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each view id maps to its slot in the bindings array. Slot 0 is reserved for the root.
     */
    private static final SparseIntArray viewsWithIds = null;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public RelayReceiveBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, RelayReceiveBinding.includes, RelayReceiveBinding.viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // After the tag is cleared, binding this root again throws.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The layout declares no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * This resets the dirty flags so no pending binding is reported.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static RelayReceiveBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RelayReceiveBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (RelayReceiveBinding) DataBindingUtil.inflate(inflater, R.layout.relay_receive, root, attachToRoot, bindingComponent);
    }

    public static RelayReceiveBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RelayReceiveBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.relay_receive, null, false), bindingComponent);
    }

    public static RelayReceiveBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RelayReceiveBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Throws unless the root carries exactly this tag.
        if (!"layout/relay_receive_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RelayReceiveBinding(bindingComponent, view);
    }
}
