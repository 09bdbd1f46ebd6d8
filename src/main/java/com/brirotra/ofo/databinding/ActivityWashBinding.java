package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirotra.ofo.R;

/**
 * Exposes the car-wash list of activity_wash (its id is gasrv, as in the gas list). No variables are bound.
 */
public class ActivityWashBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each view id maps to its slot in the bindings array. Slot 0 is reserved for the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final RecyclerView gasrv;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        ActivityWashBinding.viewsWithIds.put(R.id.gasrv, 1);
    }

    public ActivityWashBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, ActivityWashBinding.includes, ActivityWashBinding.viewsWithIds);
        this.gasrv = (RecyclerView) bindings[1];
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

    public static ActivityWashBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWashBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ActivityWashBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wash, root, attachToRoot, bindingComponent);
    }

    public static ActivityWashBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWashBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_wash, null, false), bindingComponent);
    }

    public static ActivityWashBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWashBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Throws unless the root carries exactly this tag.
        if (!"layout/activity_wash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWashBinding(bindingComponent, view);
    }
}
