/*
 * Binds a FrameLayout screen that includes the layout_dialog_on_identify layout, and owns that
 * layout's binding as a child. The include table places the included binding in slot 2 of a 3-slot
 * array, inside the FrameLayout in slot 1, with the root in slot 0. Invalidation, the pending
 * check and the binding pass all pass through to the child binding. No ids or variables are bound
 * here.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirotra.ofo.R;

public class FragmentAwaitIdentifyBinding extends ViewDataBinding {
    /**
     * Describes the include: the view in slot 1 holds layout_dialog_on_identify, whose binding
     * goes into slot 2 of a 3-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * The included layout's binding, registered as contained so its passes run together with this
     * one.
     */
    private final LayoutDialogOnIdentifyBinding dialogBinding;
    private long mDirtyFlags;
    private final FrameLayout contentLayout;
    private final FrameLayout rootLayout;

    static {
        (includes = new ViewDataBinding.IncludedLayouts(3)).setIncludes(1, new String[]{"layout_dialog_on_identify"}, new int[]{2}, new int[]{R.layout.layout_dialog_on_identify});
        // No views are looked up by id apart from the include.
        viewsWithIds = null;
    }

    public FragmentAwaitIdentifyBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 3 covers the root, the content FrameLayout and the included binding.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, FragmentAwaitIdentifyBinding.includes, FragmentAwaitIdentifyBinding.viewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (FrameLayout) bindings[1];
        // Clears the layout tag on the inner FrameLayout as well as the root.
        this.contentLayout.setTag(null);
        this.dialogBinding = (LayoutDialogOnIdentifyBinding) bindings[2];
        // Registers the child binding as contained by this one.
        this.setContainedBinding(this.dialogBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidates the child too, so both parts are rebound on the next pass.
        this.dialogBinding.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding's flag is set, or otherwise if the child still has work.
        return this.dialogBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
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
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings after clearing this binding's flag, so one pass serves
        // both.
        this.executeBindingsOn(this.dialogBinding);
    }

    public static FragmentAwaitIdentifyBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAwaitIdentifyBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (FragmentAwaitIdentifyBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_await_identify, root, attachToRoot, bindingComponent);
    }

    public static FragmentAwaitIdentifyBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAwaitIdentifyBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_await_identify, null, false), bindingComponent);
    }

    public static FragmentAwaitIdentifyBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAwaitIdentifyBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Throws for any view not tagged as this layout's root, including an untagged one.
        if (!"layout/fragment_await_identify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAwaitIdentifyBinding(bindingComponent, view);
    }
}
