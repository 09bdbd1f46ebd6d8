package com.brirotra.library.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.library.R;

/**
 * Binding for activity_swipe_recycler: a SwipeToLoadLayout with its refresh header, RecyclerView
 * target and load-more footer, and the none_root placeholder. It declares no variables.
 */
public class ActivitySwipeRecyclerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root FrameLayout; every other view is found by its id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 1);
        sViewsWithIds.put(R.id.swipe_refresh_header, 2);
        sViewsWithIds.put(R.id.swipe_target, 3);
        sViewsWithIds.put(R.id.swipe_load_more_footer, 4);
        sViewsWithIds.put(R.id.none_root, 5);
        sViewsWithIds.put(R.id.none_icon, 6);
        sViewsWithIds.put(R.id.contentText, 7);
    }
    // views
    public final android.widget.TextView contentText;
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.ImageView noneIcon;
    public final android.widget.LinearLayout noneRoot;
    public final com.aspsine.swipetoloadlayout.SwipeToLoadLayout swipeLayout;
    public final com.brirotra.library.view.swipe.LoadMoreFooterView swipeLoadMoreFooter;
    public final com.brirotra.library.view.swipe.RefreshHeaderView swipeRefreshHeader;
    public final android.support.v7.widget.RecyclerView swipeTarget;

    /**
     * -1 marks everything dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivitySwipeRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root plus the seven views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contentText = (android.widget.TextView) bindings[7];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag once the views are mapped.
        this.mboundView0.setTag(null);
        this.noneIcon = (android.widget.ImageView) bindings[6];
        this.noneRoot = (android.widget.LinearLayout) bindings[5];
        this.swipeLayout = (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) bindings[1];
        this.swipeLoadMoreFooter = (com.brirotra.library.view.swipe.LoadMoreFooterView) bindings[4];
        this.swipeRefreshHeader = (com.brirotra.library.view.swipe.RefreshHeaderView) bindings[2];
        this.swipeTarget = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough with no variables; any non-zero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // Always false: this layout accepts no variable.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock; there is nothing to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySwipeRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySwipeRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySwipeRecyclerBinding)DataBindingUtil.<ActivitySwipeRecyclerBinding>inflate(inflater, com.brirotra.ofo.R.layout.activity_swipe_recycler, root, attachToRoot, bindingComponent);
    }
    public static ActivitySwipeRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySwipeRecyclerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the root's layout params are not applied.
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.activity_swipe_recycler, null, false), bindingComponent);
    }
    public static ActivitySwipeRecyclerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySwipeRecyclerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root view of activity_swipe_recycler carries this tag; any other view throws.
        if (!"layout/activity_swipe_recycler_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySwipeRecyclerBinding(bindingComponent, view);
    }
}
