/*
 * Binds the bottom layout of the current order, which holds an included car info layout, a driving
 * section, a booking section and buttons and texts for navigation, returning the car, the doors
 * and the light. The constructor finds the views and the included LayoutCarInfoBinding and links
 * that binding to this one. invalidateAll, hasPendingBindings and executeBindings each pass
 * through to the included binding, so both are refreshed together. No variables or watched fields
 * exist, so setVariable and onFieldChange return false.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

/**
 * 当前订单 - 底部布局 - dataBing
 */
public class LayoutCurrentOrderBottomBinding extends ViewDataBinding {

    /**
     * Describes the one include: under the view in slot 0, a layout_car_info whose binding is
     * stored in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 13 must equal the slot count later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
                new String[]{"layout_car_info"},
                new int[]{1},
                new int[]{R.layout.layout_car_info});
        // Slots 2 to 12 are views found by id; slot 0 is the root and slot 1 the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_current_order_navi, 2);
        sViewsWithIds.put(R.id.btn_current_order_return_car, 3);
        // 行驶中
        sViewsWithIds.put(R.id.rl_current_order_driving, 4);
        sViewsWithIds.put(R.id.tv_current_order_mileage, 5);
        sViewsWithIds.put(R.id.tv_current_order_time, 6);
        sViewsWithIds.put(R.id.tv_current_order_money, 7);
        // 预约中
        sViewsWithIds.put(R.id.rl_current_order_booking, 8);
        sViewsWithIds.put(R.id.tv_booking_status_time, 9);
        sViewsWithIds.put(R.id.tv_current_order_open_door, 10);
        sViewsWithIds.put(R.id.tv_current_order_open_light, 11);
        sViewsWithIds.put(R.id.tv_current_order_close_door, 12);
    }

    @NonNull
    public final AppCompatButton btnCurrentOrderNavi;
    @NonNull
    public final AppCompatButton btnCurrentOrderReturnCar;
    @NonNull
    private final LayoutCarInfoBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final LinearLayout rlCurrentOrderBooking;
    @NonNull
    public final RelativeLayout rlCurrentOrderDriving;
    @NonNull
    public final TextView tvBookingStatusTime;
    @NonNull
    public final TextView tvCurrentOrderCloseDoor;
    @NonNull
    public final TextView tvCurrentOrderMileage;
    @NonNull
    public final TextView tvCurrentOrderMoney;
    @NonNull
    public final TextView tvCurrentOrderOpenDoor;
    @NonNull
    public final TextView tvCurrentOrderOpenLight;
    @NonNull
    public final TextView tvCurrentOrderTime;


    private long mDirtyFlags = -1L;

    public LayoutCurrentOrderBottomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 reserves no watched-field slots.
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnCurrentOrderNavi = (AppCompatButton) bindings[2];
        this.btnCurrentOrderReturnCar = (AppCompatButton) bindings[3];
        // Because sIncludes declared slot 1 as an include, it holds the included binding object
        // rather than a view.
        this.mboundView0 = (LayoutCarInfoBinding) bindings[1];
        // Links the included binding to this one as its child.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.rlCurrentOrderBooking = (LinearLayout) bindings[8];
        this.rlCurrentOrderDriving = (RelativeLayout) bindings[4];
        this.tvBookingStatusTime = (TextView) bindings[9];
        this.tvCurrentOrderCloseDoor = (TextView) bindings[12];
        this.tvCurrentOrderMileage = (TextView) bindings[5];
        this.tvCurrentOrderMoney = (TextView) bindings[7];
        this.tvCurrentOrderOpenDoor = (TextView) bindings[10];
        this.tvCurrentOrderOpenLight = (TextView) bindings[11];
        this.tvCurrentOrderTime = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating this binding also invalidates the include, so a full refresh covers both.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // This binding has no values of its own to write, so the copied flags are not used.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings inside this pass, so its views update together with
        // this layout.
        executeBindingsOn(mboundView0);
    }

    @NonNull
    public static LayoutCurrentOrderBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCurrentOrderBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutCurrentOrderBottomBinding) DataBindingUtil.inflate(inflater, R.layout.layout_current_order_bottom,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutCurrentOrderBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCurrentOrderBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the tag check below applies.
        return bind(inflater.inflate(R.layout.layout_current_order_bottom, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutCurrentOrderBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCurrentOrderBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/layout_current_order_bottom_0"; any other value,
        // including null, throws a RuntimeException that reports the tag it found.
        if (!"layout/layout_current_order_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCurrentOrderBottomBinding(bindingComponent, view);
    }

}
