/*
 * Holds typed references to the views of the driving-status layout and to the binding of its
 * included car-info layout, and passes rebinding on to that child. The constructor finds every
 * view in the inflated hierarchy through mapBindings, using the static include and id tables. It
 * then marks itself dirty so that the first pass runs. The layout declares no variables, so
 * setVariable and onFieldChange accept nothing, and executeBindings only clears the dirty flag and
 * runs the included binding's pass. Every static inflate and bind factory ends in the constructor,
 * after bind has checked the root tag.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

public class LayoutDrivingStatusBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatButton btnReturnCar;
    public final RelativeLayout rlCurrentOrderDriving;
    public final TextView tvDrivingStatusCloseDoor;
    public final TextView tvDrivingStatusMileage;
    public final TextView tvDrivingStatusMoney;
    public final TextView tvDrivingStatusOpen;
    public final TextView tvDrivingStatusOpenDoor;
    public final TextView tvDrivingStatusTime;
    private final LayoutCarInfoBinding includedCarInfo;
    private final LinearLayout layoutRoot;
    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are ten slots: index 0 is the root LinearLayout, 1 is the included car-info
        // binding, and 2 through 9 are the views with ids listed below.
        sIncludes = new IncludedLayouts(10);
        // Declares that the view in slot 0 contains an include of layout_car_info whose binding
        // goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_car_info"}, new int[]{1}, new int[]{R.layout.layout_car_info});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view's resource id to its slot in the array that mapBindings returns;
        // the constructor casts slots by these same numbers, so the two must stay in step.
        sViewsWithIds.put(R.id.btn_return_car, 2);
        sViewsWithIds.put(R.id.rl_current_order_driving, 3);
        sViewsWithIds.put(R.id.tv_driving_status_mileage, 4);
        sViewsWithIds.put(R.id.tv_driving_status_time, 5);
        sViewsWithIds.put(R.id.tv_driving_status_money, 6);
        sViewsWithIds.put(R.id.tv_driving_status_open_door, 7);
        sViewsWithIds.put(R.id.tv_driving_status_open_, 8);
        sViewsWithIds.put(R.id.tv_driving_status_close_door, 9);
    }

    public LayoutDrivingStatusBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        btnReturnCar = (AppCompatButton) bindings[2];
        includedCarInfo = (LayoutCarInfoBinding) bindings[1];
        // Marks this binding as the container of the included one, which the library uses when the
        // child asks for a rebind.
        setContainedBinding(this.includedCarInfo);
        layoutRoot = (LinearLayout) bindings[0];
        // The root was found by its tag, so that lookup tag is cleared once the root is resolved.
        layoutRoot.setTag(null);
        rlCurrentOrderDriving = (RelativeLayout) bindings[3];
        tvDrivingStatusCloseDoor = (TextView) bindings[9];
        tvDrivingStatusMileage = (TextView) bindings[4];
        tvDrivingStatusMoney = (TextView) bindings[6];
        tvDrivingStatusOpen = (TextView) bindings[8];
        tvDrivingStatusOpenDoor = (TextView) bindings[7];
        tvDrivingStatusTime = (TextView) bindings[5];
        // Stores this binding on the root view so that DataBindingUtil can later fetch it from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, so the write cannot interleave with
     * executeBindings taking and clearing the flags, then invalidates the included binding and
     * schedules a pass.
     */
    public void invalidateAll() {
        synchronized ( this ) {
            mDirtyFlags = 1L;
        }
        includedCarInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are set and otherwise asks the included
     * binding, so a dirty child still counts as pending here.
     */
    public boolean hasPendingBindings() {
        synchronized ( this ) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includedCarInfo.hasPendingBindings();
    }

    /**
     * This layout declares no variables, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and resets the flags under the lock, then runs the included binding's pending pass; no
     * view of this layout itself is changed here.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized ( this ) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedCarInfo);
    }

    public static LayoutDrivingStatusBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDrivingStatusBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                     boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because the layout resource passed is this binding's own layout.
        return (LayoutDrivingStatusBinding) DataBindingUtil.inflate(inflater, R.layout.layout_driving_status, root, attachToRoot, bindingComponent);
    }

    public static LayoutDrivingStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDrivingStatusBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result through the tag
        // check below.
        return bind(inflater.inflate(R.layout.layout_driving_status, null, false), bindingComponent);
    }

    public static LayoutDrivingStatusBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDrivingStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view, or one with no tag, is refused
        // with a RuntimeException instead of being cast.
        if (!"layout/layout_driving_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDrivingStatusBinding(bindingComponent, view);
    }
}
