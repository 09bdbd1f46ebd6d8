/*
 * Binds the wash-info layout's twelve id-carrying views to public fields. The static table assigns
 * slots 1 to 12, mapBindings fills a 13-slot array with the root in slot 0, and the constructor
 * casts each slot to the view type its field declares. Construction ends with invalidateAll, so
 * one binding pass is scheduled. That pass only clears the dirty flag, since the layout declares
 * no variables. The inflate overloads either go through DataBindingUtil or inflate without a
 * parent and pass the view through the tag check in bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

public class ActivityWashInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 1 to 12; each slot must stay below the 13 passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final FrameLayout cv;
    public final ImageView ivBg;
    public final ImageView ivCamera;
    public final ImageView ivCarVideo;
    public final ImageView ivNav;
    public final LinearLayout ll;
    public final TextView login;
    public final RelativeLayout rlCamera;
    public final TextView tvAddress;
    public final TextView tvDistance;
    public final TextView tvName;
    public final TextView tvVideo;
    /**
     * Nonzero while a rebind is pending; accessed only under the instance lock.
     */
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        // Changing a slot here means changing the matching index in the constructor, e.g. cv in
        // slot 1 is read as bindings[1].
        ActivityWashInfoBinding.viewsWithIds.put(R.id.cv, 1);
        ActivityWashInfoBinding.viewsWithIds.put(R.id.iv_nav, 2);
        ActivityWashInfoBinding.viewsWithIds.put(R.id.ll, 3);
        ActivityWashInfoBinding.viewsWithIds.put(R.id.tv_name, 4);
        ActivityWashInfoBinding.viewsWithIds.put(R.id.tv_distance, 5);
        ActivityWashInfoBinding.viewsWithIds.put(R.id.iv_bg, 6);
        ActivityWashInfoBinding.viewsWithIds.put(R.id.tv_address, 7);
        ActivityWashInfoBinding.viewsWithIds.put(R.id.tv_video, 8);
        ActivityWashInfoBinding.viewsWithIds.put(R.id.rl_camera, 9);
        ActivityWashInfoBinding.viewsWithIds.put(R.id.iv_car_video, 10);
        ActivityWashInfoBinding.viewsWithIds.put(R.id.iv_camera, 11);
        ActivityWashInfoBinding.viewsWithIds.put(R.id.login, 12);
    }

    public ActivityWashInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // All bits set, so the binding counts as pending from the start.
        this.mDirtyFlags = -1L;
        // 13 is the highest slot, 12, plus one for the root in slot 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, ActivityWashInfoBinding.includes, ActivityWashInfoBinding.viewsWithIds);
        // Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException.
        this.cv = (FrameLayout) bindings[1];
        this.ivBg = (ImageView) bindings[6];
        this.ivCamera = (ImageView) bindings[11];
        this.ivCarVideo = (ImageView) bindings[10];
        this.ivNav = (ImageView) bindings[2];
        this.ll = (LinearLayout) bindings[3];
        this.login = (TextView) bindings[12];
        this.rlCamera = (RelativeLayout) bindings[9];
        this.tvAddress = (TextView) bindings[7];
        this.tvDistance = (TextView) bindings[5];
        this.tvName = (TextView) bindings[4];
        this.tvVideo = (TextView) bindings[8];
        // The root is the layout's outer RelativeLayout, kept privately.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the lock is released, so scheduling does not hold the flag lock.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings resets the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // No variables exist in this layout, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Swapping the flag to zero under the lock marks this pass as consumed.
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityWashInfoBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWashInfoBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // With attachToRoot false, the parent only supplies layout params for the root.
        return (ActivityWashInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wash_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityWashInfoBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWashInfoBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // No parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.activity_wash_info, null, false), bindingComponent);
    }

    public static ActivityWashInfoBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWashInfoBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Throws for any view not tagged as this layout's root, including a view with no tag.
        if (!"layout/activity_wash_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWashInfoBinding(bindingComponent, view);
    }
}
