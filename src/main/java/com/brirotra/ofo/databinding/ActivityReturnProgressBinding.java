/*
 * Binds the return-progress layout's sixteen id-carrying views to public fields, so callers reach
 * them without looking views up one by one. The static table gives each view id a slot from 1 to
 * 16. The constructor has mapBindings walk the inflated tree once into a 17-slot array, with slot
 * 0 for the root, and then casts each slot into its field. A single dirty flag, guarded by the
 * instance lock, records whether a rebind is pending. Because the layout declares no variables,
 * executeBindings only clears that flag. Every static inflate and bind factory ends in the
 * tag-checked constructor.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

public class ActivityReturnProgressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; every slot must stay below the 17
     * passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView finishTime;
    public final TextView finishTv;
    public final View line1;
    public final View line2;
    public final View line3;
    public final TextView ongoingTime;
    public final TextView ongoingTv;
    public final ImageView progressFinish;
    public final ImageView progressOngoing;
    public final ImageView progressStart;
    public final ImageView progressSuccess;
    public final Button revokeReturn;
    public final TextView startTime;
    public final TextView startTv;
    public final TextView successTime;
    public final TextView successTv;
    /**
     * Nonzero while a rebind is pending; read and written only while holding the instance lock.
     */
    private long mDirtyFlags;
    /**
     * Slot 0 of the bindings array, the layout's outer RelativeLayout.
     */
    private final RelativeLayout rootLayout;

    static {
        // Slot numbers here must match the indexes the constructor reads, e.g. progress_success
        // goes to slot 1 and is read back as progressSuccess.
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.progress_success, 1);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.success_tv, 2);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.success_time, 3);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.line1, 4);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.progress_finish, 5);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.finish_tv, 6);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.finish_time, 7);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.line2, 8);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.progress_ongoing, 9);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.ongoing_tv, 10);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.ongoing_time, 11);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.line3, 12);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.progress_start, 13);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.start_tv, 14);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.start_time, 15);
        ActivityReturnProgressBinding.viewsWithIds.put(R.id.revoke_return, 16);
    }

    public ActivityReturnProgressBinding(final DataBindingComponent bindingComponent, final View root) {
        // The third argument is the number of observable fields this binding listens to, zero
        // here.
        super(bindingComponent, root, 0);
        // Starts with every bit set so the binding counts as pending before invalidateAll runs.
        this.mDirtyFlags = -1L;
        // 17 is one more than the highest slot, 16, with slot 0 left for the root.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, ActivityReturnProgressBinding.includes, ActivityReturnProgressBinding.viewsWithIds);
        this.finishTime = (TextView) bindings[7];
        this.finishTv = (TextView) bindings[6];
        this.line1 = (View) bindings[4];
        this.line2 = (View) bindings[8];
        this.line3 = (View) bindings[12];
        this.ongoingTime = (TextView) bindings[11];
        this.ongoingTv = (TextView) bindings[10];
        this.progressFinish = (ImageView) bindings[5];
        this.progressOngoing = (ImageView) bindings[9];
        this.progressStart = (ImageView) bindings[13];
        this.progressSuccess = (ImageView) bindings[1];
        this.revokeReturn = (Button) bindings[16];
        this.startTime = (TextView) bindings[15];
        this.startTv = (TextView) bindings[14];
        this.successTime = (TextView) bindings[3];
        this.successTv = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root once it has been matched.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing but a full rebind is ever requested.
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock; it schedules executeBindings for a later pass rather than
        // running it here.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flag to
            // zero.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // The layout declares no variables, so every variable id is refused.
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
            // Reading and clearing under one lock means an invalidateAll that arrives after this
            // swap leaves the flag set for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityReturnProgressBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReturnProgressBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its root; with
        // attachToRoot false, the parent only supplies layout params.
        return (ActivityReturnProgressBinding) DataBindingUtil.inflate(inflater, R.layout.activity_return_progress, root, attachToRoot, bindingComponent);
    }

    public static ActivityReturnProgressBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReturnProgressBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then passes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_return_progress, null, false), bindingComponent);
    }

    public static ActivityReturnProgressBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReturnProgressBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout; a view with no tag fails equals and
        // throws before any cast is tried.
        if (!"layout/activity_return_progress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReturnProgressBinding(bindingComponent, view);
    }
}
