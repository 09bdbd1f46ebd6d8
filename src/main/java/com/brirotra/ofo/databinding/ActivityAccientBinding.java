/*
 * Holds typed references to the views of the activity_accient layout for a binding that declares
 * no variables. The constructor has mapBindings walk the view tree once and fill a 7-slot array:
 * slots 0 and 1 are tagged root-level views, and slots 2 to 6 come from the ids in sViewsWithIds.
 * Each field is then cast from its slot. Every inflate and bind overload ends in the constructor
 * after the root tag is checked. Dirty flags are tracked, but executeBindings writes nothing to
 * any view.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

public class ActivityAccientBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The key is a view id and the value is its slot in the bindings array; for example, tab
        // maps to slot 2.
        sViewsWithIds.put(R.id.tab, 2);
        sViewsWithIds.put(R.id.swipe_layout, 3);
        sViewsWithIds.put(R.id.swipe_refresh_header, 4);
        sViewsWithIds.put(R.id.swipe_target, 5);
        sViewsWithIds.put(R.id.swipe_load_more_footer, 6);
    }
    // views
    public final com.aspsine.swipetoloadlayout.SwipeToLoadLayout swipeLayout;
    public final com.brirotra.library.view.swipe.LoadMoreFooterView swipeLoadMoreFooter;
    public final com.brirotra.library.view.swipe.RefreshHeaderView swipeRefreshHeader;
    public final android.support.v7.widget.RecyclerView swipeTarget;
    public final com.flyco.tablayout.CommonTabLayout tab;

    /**
     * -1 marks every bit dirty until invalidateAll replaces it with a single bit.
     */
    private long mDirtyFlags = -1L;
    public ActivityAccientBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size 7 is one more than the highest slot, 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that mapBindings used to find this view is cleared once it is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.swipeLayout = (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) bindings[3];
        this.swipeLoadMoreFooter = (com.brirotra.library.view.swipe.LoadMoreFooterView) bindings[6];
        this.swipeRefreshHeader = (com.brirotra.library.view.swipe.RefreshHeaderView) bindings[4];
        this.swipeTarget = (android.support.v7.widget.RecyclerView) bindings[5];
        this.tab = (com.flyco.tablayout.CommonTabLayout) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // No variables exist, so every id, including the BR constants, is rejected with false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock; nothing is bound afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;

    public static ActivityAccientBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccientBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout, using root for layout params and
        // attaching only when asked.
        return (ActivityAccientBinding)DataBindingUtil.<ActivityAccientBinding>inflate(inflater, R.layout.activity_accient, root, attachToRoot, bindingComponent);
    }
    public static ActivityAccientBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccientBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and handed to bind, which checks the
        // tag.
        return bind(inflater.inflate(R.layout.activity_accient, null, false), bindingComponent);
    }
    public static ActivityAccientBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccientBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout's marker tag. Any other view, such as the root of a
        // different layout, throws a RuntimeException that names the tag found.
        if (!"layout/activity_accient_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccientBinding(bindingComponent, view);
    }
}
