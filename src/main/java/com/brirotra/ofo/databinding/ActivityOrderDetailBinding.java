/*
 * Binds the activity_order_detail layout by collecting thirty views with ids, plus the
 * CoordinatorLayout root, into final fields that calling code fills in directly. The layout
 * declares no variables, so setVariable turns down every id and a rebind only clears the dirty
 * flag. The inflate overloads and bind all end in the constructor. bind accepts only a root whose
 * tag names this layout.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.brirotra.ofo.R;

/**
 * Binding for activity_order_detail: the map and the bottom sheet with the order's fee breakdown.
 */
public class ActivityOrderDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots run from 1 to 30,
     * and slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indexes the constructor reads. A mismatch hands a
        // field the wrong view or throws a ClassCastException.
        sViewsWithIds.put(R.id.map_order_detail, 1);
        sViewsWithIds.put(R.id.bottomSheetLayout, 2);
        sViewsWithIds.put(R.id.tv_order_id, 3);
        sViewsWithIds.put(R.id.state_text, 4);
        sViewsWithIds.put(R.id.iv_order_detail, 5);
        sViewsWithIds.put(R.id.iv_order_detail_car_info, 6);
        sViewsWithIds.put(R.id.brand_name, 7);
        sViewsWithIds.put(R.id.tv_seat_num, 8);
        sViewsWithIds.put(R.id.share_root, 9);
        sViewsWithIds.put(R.id.share, 10);
        sViewsWithIds.put(R.id.iv_order_detail_distance, 11);
        sViewsWithIds.put(R.id.iv_order_detail_time, 12);
        sViewsWithIds.put(R.id.tv_start, 13);
        sViewsWithIds.put(R.id.tv_end, 14);
        sViewsWithIds.put(R.id.order_cancel, 15);
        sViewsWithIds.put(R.id.order_detail, 16);
        sViewsWithIds.put(R.id.tv_order_detail_total_fee, 17);
        sViewsWithIds.put(R.id.pay, 18);
        sViewsWithIds.put(R.id.triggerIcon, 19);
        sViewsWithIds.put(R.id.triggeRoot, 20);
        sViewsWithIds.put(R.id.start_amount, 21);
        sViewsWithIds.put(R.id.mileagelable, 22);
        sViewsWithIds.put(R.id.tvmileage, 23);
        sViewsWithIds.put(R.id.timelable, 24);
        sViewsWithIds.put(R.id.tvtime, 25);
        sViewsWithIds.put(R.id.less_view, 26);
        sViewsWithIds.put(R.id.voucher_amount, 27);
        sViewsWithIds.put(R.id.banlance_num, 28);
        sViewsWithIds.put(R.id.pay_type, 29);
        sViewsWithIds.put(R.id.real_pay_money, 30);
    }

    // views
    @NonNull
    public final TextView banlanceNum;
    @NonNull
    public final LinearLayout bottomSheetLayout;
    @NonNull
    public final TextView brandName;
    @NonNull
    public final ImageView ivOrderDetail;
    @NonNull
    public final TextView ivOrderDetailCarInfo;
    @NonNull
    public final TextView ivOrderDetailDistance;
    @NonNull
    public final TextView ivOrderDetailTime;
    @NonNull
    public final LinearLayout lessView;
    @NonNull
    public final MapView mapOrderDetail;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    public final TextView mileagelable;
    @NonNull
    public final LinearLayout orderCancel;
    @NonNull
    public final LinearLayout orderDetail;
    @NonNull
    public final TextView pay;
    @NonNull
    public final TextView payType;
    @NonNull
    public final TextView realPayMoney;
    @NonNull
    public final ImageView share;
    @NonNull
    public final LinearLayout shareRoot;
    @NonNull
    public final TextView startAmount;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final TextView timelable;
    @NonNull
    public final LinearLayout triggeRoot;
    @NonNull
    public final ImageView triggerIcon;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final LinearLayout tvOrderDetailTotalFee;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView tvSeatNum;
    @NonNull
    public final TextView tvStart;
    @NonNull
    public final TextView tvmileage;
    @NonNull
    public final TextView tvtime;
    @NonNull
    public final TextView voucherAmount;
    // variables
    private long mDirtyFlags = -1;

    /**
     * The 0 passed to super is the number of observable fields, which is why onFieldChange handles
     * none.
     */
    public ActivityOrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 31 slots: index 0 is the root, and indexes 1 to 30 are the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        // Each cast must name the class of the view in the layout. For example, slot 17 is read as
        // a LinearLayout and slot 6 as a TextView.
        this.banlanceNum = (TextView) bindings[28];
        this.bottomSheetLayout = (LinearLayout) bindings[2];
        this.brandName = (TextView) bindings[7];
        this.ivOrderDetail = (ImageView) bindings[5];
        this.ivOrderDetailCarInfo = (TextView) bindings[6];
        this.ivOrderDetailDistance = (TextView) bindings[11];
        this.ivOrderDetailTime = (TextView) bindings[12];
        this.lessView = (LinearLayout) bindings[26];
        this.mapOrderDetail = (MapView) bindings[1];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the root's layout tag, which bind has already checked.
        this.mboundView0.setTag(null);
        this.mileagelable = (TextView) bindings[22];
        this.orderCancel = (LinearLayout) bindings[15];
        this.orderDetail = (LinearLayout) bindings[16];
        this.pay = (TextView) bindings[18];
        this.payType = (TextView) bindings[29];
        this.realPayMoney = (TextView) bindings[30];
        this.share = (ImageView) bindings[10];
        this.shareRoot = (LinearLayout) bindings[9];
        this.startAmount = (TextView) bindings[21];
        this.stateText = (TextView) bindings[4];
        this.timelable = (TextView) bindings[24];
        this.triggeRoot = (LinearLayout) bindings[20];
        this.triggerIcon = (ImageView) bindings[19];
        this.tvEnd = (TextView) bindings[14];
        this.tvOrderDetailTotalFee = (LinearLayout) bindings[17];
        this.tvOrderId = (TextView) bindings[3];
        this.tvSeatNum = (TextView) bindings[8];
        this.tvStart = (TextView) bindings[13];
        this.tvmileage = (TextView) bindings[23];
        this.tvtime = (TextView) bindings[25];
        this.voucherAmount = (TextView) bindings[27];
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets flag 0, the only flag in the mapping below, over the initial -1. requestRebind
            // then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variable ids, so every id falls to default and returns false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flags in one locked step, so an invalidateAll that arrives
            // mid-rebind leaves a new flag instead of being cleared; no view values are set here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The four-argument form lets DataBindingUtil inflate under
        // root, attaching only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then routes through bind so the layout
        // tag is checked.
        return bind(inflater.inflate(R.layout.activity_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        // The default component from DataBindingUtil may be null, and the constructor accepts a
        // null component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from a different layout, or one with no tag, throws here, and the message carries
        // the tag or null.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
