/*
 * Gives typed access to the fifteen views of the layout_order_detail layout, several of them
 * custom text views and one a circular image view. The static inflate or bind methods create the
 * object, whose constructor maps the tree into fifteen slots and invalidates once. It exposes no
 * variables: setVariable accepts nothing, field changes are ignored, and executeBindings only
 * clears the dirty flag. All view content is therefore set by whoever holds the binding, through
 * the public fields.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

public class LayoutOrderDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fourteen ids map to slots 1 to 14. Slot 0 is the LinearLayout root, whose tag the
     * constructor clears after mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_order_detail, 1);
        sViewsWithIds.put(R.id.iv_order_detail_time, 2);
        sViewsWithIds.put(R.id.iv_order_detail_car_info, 3);
        sViewsWithIds.put(R.id.iv_order_detail_distance, 4);
        sViewsWithIds.put(R.id.iv_up_down, 5);
        sViewsWithIds.put(R.id.tv_order_detail_total_fee, 6);
        sViewsWithIds.put(R.id.ll_order_detail_fee_detail, 7);
        sViewsWithIds.put(R.id.tv_order_detail_start_fee, 8);
        sViewsWithIds.put(R.id.tv_order_detail_time_fee, 9);
        sViewsWithIds.put(R.id.tv_order_detail_distance_fee, 10);
        sViewsWithIds.put(R.id.iv_order_detail_youhuiquan, 11);
        sViewsWithIds.put(R.id.iv_order_detail_should_pay, 12);
        sViewsWithIds.put(R.id.type, 13);
        sViewsWithIds.put(R.id.pay, 14);
    }
    // views
    public final de.hdodenhof.circleimageview.CircleImageView ivOrderDetail;
    public final com.brirotra.ofo.view.VerticalTextTextView ivOrderDetailCarInfo;
    public final com.brirotra.ofo.view.VerticalTextTextView ivOrderDetailDistance;
    public final com.brirotra.ofo.view.HorizontalTextTextView ivOrderDetailShouldPay;
    public final com.brirotra.ofo.view.VerticalTextTextView ivOrderDetailTime;
    public final com.brirotra.ofo.view.HorizontalTextTextView ivOrderDetailYouhuiquan;
    public final android.widget.ImageView ivUpDown;
    public final android.widget.LinearLayout llOrderDetailFeeDetail;
    public final android.widget.TextView pay;
    public final android.widget.LinearLayout rootOrderDetail;
    public final com.brirotra.ofo.view.HorizontalTextTextView tvOrderDetailDistanceFee;
    public final com.brirotra.ofo.view.HorizontalTextTextView tvOrderDetailStartFee;
    public final com.brirotra.ofo.view.HorizontalTextTextView tvOrderDetailTimeFee;
    public final com.brirotra.ofo.view.HorizontalTextTextView tvOrderDetailTotalFee;
    public final android.widget.TextView type;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutOrderDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: the root plus the fourteen ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivOrderDetail = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.ivOrderDetailCarInfo = (com.brirotra.ofo.view.VerticalTextTextView) bindings[3];
        this.ivOrderDetailDistance = (com.brirotra.ofo.view.VerticalTextTextView) bindings[4];
        this.ivOrderDetailShouldPay = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[12];
        this.ivOrderDetailTime = (com.brirotra.ofo.view.VerticalTextTextView) bindings[2];
        this.ivOrderDetailYouhuiquan = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[11];
        this.ivUpDown = (android.widget.ImageView) bindings[5];
        this.llOrderDetailFeeDetail = (android.widget.LinearLayout) bindings[7];
        this.pay = (android.widget.TextView) bindings[14];
        this.rootOrderDetail = (android.widget.LinearLayout) bindings[0];
        this.rootOrderDetail.setTag(null);
        this.tvOrderDetailDistanceFee = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[10];
        this.tvOrderDetailStartFee = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[8];
        this.tvOrderDetailTimeFee = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[9];
        this.tvOrderDetailTotalFee = (com.brirotra.ofo.view.HorizontalTextTextView) bindings[6];
        this.type = (android.widget.TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because invalidation is the only source of dirtiness
                // here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variable ids are accepted, so a caller setting any variable gets false and
            // nothing is stored.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported and no rebind follows from one.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing is the whole pass, since nothing in this layout is bound to a value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutOrderDetailBinding) DataBindingUtil.inflate(inflater, R.layout.layout_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on the tag check in bind to confirm the root
        // belongs to this layout.
        return bind(inflater.inflate(R.layout.layout_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutOrderDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOrderDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws before the constructor can cast slots to the wrong
        // types.
        if (!"layout/layout_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutOrderDetailBinding(bindingComponent, view);
    }
}
