/*
 * Gives activity_news code typed fields for a SwipeToLoadLayout and its refresh header,
 * RecyclerView target and load-more footer, all under a FrameLayout root. The factories inflate or
 * check a tagged root. The constructor resolves the five views through mapBindings, and
 * invalidateAll opens the dirty-flag cycle that executeBindings closes. No variables or observed
 * fields exist, so a binding pass only clears the flags.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

/**
 * Binding for activity_news: the swipe layout with its header, list and footer.
 */
public class ActivityNewsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four ids take slots 1 to 4 and the root takes slot 0, giving the 5 in the constructor; a
        // new view needs a slot, a larger count and a matching field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 1);
        sViewsWithIds.put(R.id.swipe_refresh_header, 2);
        sViewsWithIds.put(R.id.swipe_target, 3);
        sViewsWithIds.put(R.id.swipe_load_more_footer, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final com.aspsine.swipetoloadlayout.SwipeToLoadLayout swipeLayout;
    @NonNull
    public final com.brirotra.library.view.swipe.LoadMoreFooterView swipeLoadMoreFooter;
    @NonNull
    public final com.brirotra.library.view.swipe.RefreshHeaderView swipeRefreshHeader;
    @NonNull
    public final android.support.v7.widget.RecyclerView swipeTarget;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityNewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable fields tracked, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's layout tag means a later bind on this same view fails its check.
        this.mboundView0.setTag(null);
        // Casts must match the layout's classes, including the header and footer view classes; a
        // mismatch throws ClassCastException here.
        this.swipeLayout = (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) bindings[1];
        this.swipeLoadMoreFooter = (com.brirotra.library.view.swipe.LoadMoreFooterView) bindings[4];
        this.swipeRefreshHeader = (com.brirotra.library.view.swipe.RefreshHeaderView) bindings[2];
        this.swipeTarget = (android.support.v7.widget.RecyclerView) bindings[3];
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag, so 0x1 covers the whole layout; the field starts with all
            // bits set and is narrowed here.
            mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later pass, and hasPendingBindings is true until it runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        // Always false, as the layout declares no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock shared with invalidateAll keeps the bit of a
            // later invalidate for the next pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityNewsBinding>inflate(inflater, R.layout.activity_news, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, so the root has no parent-built layout params,
        // then bind checks its tag.
        return bind(inflater.inflate(R.layout.activity_news, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails equals, and the message then ends in "null".
        if (!"layout/activity_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
