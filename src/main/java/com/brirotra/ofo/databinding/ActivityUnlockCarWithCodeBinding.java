/*
 * Binds the unlock-with-code layout, which exposes no child views. With no id table and no
 * includes, mapBindings fills a one-slot array holding only the root LinearLayout. The factories
 * end in the tag-checked constructor, which calls invalidateAll. executeBindings then only clears
 * the dirty flag, since the layout has no variables.
 */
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

public class ActivityUnlockCarWithCodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no view besides the root is reached by id.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    /**
     * Nonzero while a rebind is pending; guarded by the instance lock.
     */
    private long mDirtyFlags;

    public ActivityUnlockCarWithCodeBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // All bits set, so hasPendingBindings reports true even before invalidateAll.
        this.mDirtyFlags = -1L;
        // A size of 1 covers only slot 0, the root.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, ActivityUnlockCarWithCodeBinding.includes, ActivityUnlockCarWithCodeBinding.viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the layout has been matched.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a later executeBindings; called outside the lock so the lock is held only for
        // the flag write.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Zero only after executeBindings has consumed the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock lets a concurrent invalidateAll that comes after this point
            // request a fresh pass.
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityUnlockCarWithCodeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUnlockCarWithCodeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ActivityUnlockCarWithCodeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_unlock_car_with_code, root, attachToRoot, bindingComponent);
    }

    public static ActivityUnlockCarWithCodeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUnlockCarWithCodeBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // No parent is given, so the root has no container layout params.
        return bind(inflater.inflate(R.layout.activity_unlock_car_with_code, null, false), bindingComponent);
    }

    public static ActivityUnlockCarWithCodeBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUnlockCarWithCodeBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A view from a different layout, or with no tag, throws here instead of failing later on
        // a cast.
        if (!"layout/activity_unlock_car_with_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUnlockCarWithCodeBinding(bindingComponent, view);
    }
}
