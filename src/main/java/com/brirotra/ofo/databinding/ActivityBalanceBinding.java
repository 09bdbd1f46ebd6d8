/*
 * Binds the views of the activity_balance layout to public fields for a binding with no variables:
 * a toolbar with back, title and menu, a balance and recharge area, and a swipe-to-load list.
 * mapBindings walks the root once into a 13-slot array. Slot 0 is the root LinearLayout, and slots
 * 1 to 12 come from the ids in sViewsWithIds, one of them from the library's resources. The
 * constructor casts each slot to its typed field. The inflate and bind overloads all end in the
 * constructor after the root tag is checked. Bookkeeping of the dirty flags is the only work
 * executeBindings does.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

public class ActivityBalanceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The map goes from view id to slot index; for example, toolbar is slot 1 and
        // swipe_load_more_footer is slot 12.
        sViewsWithIds.put(R.id.toolbar, 1);
        // back uses the library's R, so this id comes from com.brirotra.library rather than this app.
        sViewsWithIds.put(com.brirotra.library.R.id.back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.menu, 4);
        sViewsWithIds.put(R.id.tv_moneynum, 5);
        sViewsWithIds.put(R.id.textView27, 6);
        sViewsWithIds.put(R.id.tvRecharge, 7);
        sViewsWithIds.put(R.id.imageView11, 8);
        sViewsWithIds.put(R.id.swipe_layout, 9);
        sViewsWithIds.put(R.id.swipe_refresh_header, 10);
        sViewsWithIds.put(R.id.swipe_target, 11);
        sViewsWithIds.put(R.id.swipe_load_more_footer, 12);
    }
    // views
    public final android.widget.ImageView back;
    public final android.widget.ImageView imageView11;
    public final android.widget.TextView menu;
    public final com.aspsine.swipetoloadlayout.SwipeToLoadLayout swipeLayout;
    public final com.brirotra.library.view.swipe.LoadMoreFooterView swipeLoadMoreFooter;
    public final com.brirotra.library.view.swipe.RefreshHeaderView swipeRefreshHeader;
    public final android.support.v7.widget.RecyclerView swipeTarget;
    public final android.widget.TextView textView27;
    public final android.widget.RelativeLayout toolbar;
    public final android.widget.TextView tvMoneynum;
    public final android.widget.TextView tvRecharge;
    public final android.widget.TextView tvTitle;

    /**
     * -1 marks everything dirty until invalidateAll sets the flags to 1.
     */
    private long mDirtyFlags = -1L;
    public ActivityBalanceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots hold the root at 0 plus twelve id views at 1 to 12; an id missing from the
        // layout leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[2];
        this.imageView11 = (android.widget.ImageView) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared here.
        this.mboundView0.setTag(null);
        this.menu = (android.widget.TextView) bindings[4];
        this.swipeLayout = (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) bindings[9];
        this.swipeLoadMoreFooter = (com.brirotra.library.view.swipe.LoadMoreFooterView) bindings[12];
        this.swipeRefreshHeader = (com.brirotra.library.view.swipe.RefreshHeaderView) bindings[10];
        this.swipeTarget = (android.support.v7.widget.RecyclerView) bindings[11];
        this.textView27 = (android.widget.TextView) bindings[6];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        this.tvMoneynum = (android.widget.TextView) bindings[5];
        this.tvRecharge = (android.widget.TextView) bindings[7];
        this.tvTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Requests the first rebind so that hasPendingBindings later turns false.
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
            // Returns true while any dirty bit remains, from construction until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // With no declared variables, every id is refused with false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and reset atomically under the lock; the copy is unused because
            // there is nothing to bind.
            mDirtyFlags = 0;
        }
    }
    private final android.widget.LinearLayout mboundView0;

    public static ActivityBalanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBalanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast is needed because DataBindingUtil returns the binding as the generic type bound
        // to this call.
        return (ActivityBalanceBinding)DataBindingUtil.<ActivityBalanceBinding>inflate(inflater, R.layout.activity_balance, root, attachToRoot, bindingComponent);
    }
    public static ActivityBalanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBalanceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The root is inflated with no parent, so it is not attached, and bind then validates its
        // tag.
        return bind(inflater.inflate(R.layout.activity_balance, null, false), bindingComponent);
    }
    public static ActivityBalanceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBalanceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted. Passing, for example, a child
        // view or another layout's root throws a RuntimeException carrying the tag found.
        if (!"layout/activity_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBalanceBinding(bindingComponent, view);
    }
}
