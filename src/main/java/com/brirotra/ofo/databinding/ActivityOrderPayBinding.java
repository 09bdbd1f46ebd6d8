/*
 * Binds the order-payment screen layout to typed view fields and to one nested binding for the
 * included order item. The constructor walks the inflated tree once through mapBindings, fills a
 * 13-slot array whose indices come from the static tables, and casts each slot into a field. The
 * layout declares no variables, so a rebind pass only forwards to the nested binding. Dirty bits
 * in mDirtyFlags, guarded by this object's lock, record that a pass is owed. Callers get instances
 * through the static inflate or bind methods, which check the root tag before constructing.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;
import com.brirotra.ofo.view.HorizontalTextTextView;

public class ActivityOrderPayBinding extends ViewDataBinding {

    /**
     * Slot 1 is the LinearLayout held in mboundView1, and it contains one include of item_order
     * whose binding lands in slot 2. The 13 matches the array size passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    /**
     * Maps view ids to array slots 3 through 12. Slot 0 is the root and slots 1 and 2 are reached
     * through the include table, so the ids here never reuse those indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[]{"item_order"}, new int[]{2},
                new int[]{R.layout.item_order});
        sViewsWithIds.put(R.id.tv_order_pay_count_fee, 3);
        sViewsWithIds.put(R.id.ll_order_detail_fee_detail, 4);
        sViewsWithIds.put(R.id.tv_order_detail_start_fee, 5);
        sViewsWithIds.put(R.id.tv_order_detail_time_fee, 6);
        sViewsWithIds.put(R.id.tv_order_detail_distance_fee, 7);
        sViewsWithIds.put(R.id.tv_order_pay_quan, 8);
        sViewsWithIds.put(R.id.tv_order_pay_total_fee, 9);
        sViewsWithIds.put(R.id.cb_order_pay_alipay, 10);
        sViewsWithIds.put(R.id.cb_order_pay_wx, 11);
        sViewsWithIds.put(R.id.btn_order_pay, 12);
    }

    // views
    @NonNull
    public final Button btnOrderPay;
    @NonNull
    public final AppCompatCheckBox cbOrderPayAlipay;
    @NonNull
    public final AppCompatCheckBox cbOrderPayWx;
    /**
     * Child binding for the included order item. It is observed local field 0, so its change
     * events come back through onFieldChange.
     */
    @Nullable
    public final ItemOrderBinding layoutCarInfo;
    @NonNull
    public final LinearLayout llOrderDetailFeeDetail;
    @Nullable
    private final RelativeLayout mboundView0;
    @Nullable
    private final LinearLayout mboundView1;
    @NonNull
    public final HorizontalTextTextView tvOrderDetailDistanceFee;
    @NonNull
    public final HorizontalTextTextView tvOrderDetailStartFee;
    @NonNull
    public final HorizontalTextTextView tvOrderDetailTimeFee;
    @NonNull
    public final HorizontalTextTextView tvOrderPayCountFee;
    @NonNull
    public final HorizontalTextTextView tvOrderPayQuan;
    @NonNull
    public final TextView tvOrderPayTotalFee;
    // variables
    private long mDirtyFlags = -1;

    /**
     * The 1 passed to the superclass is the number of observed local fields, here only the
     * included binding. Each cast must match the slot number in the static tables: for example,
     * the pay button's id is stored at 12, so slot 12 becomes btnOrderPay. setContainedBinding
     * links the child to this binding, and the tags on the two bound layouts are cleared after
     * lookup. invalidateAll runs last, so the first pass is scheduled only after every field is
     * assigned.
     */
    public ActivityOrderPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnOrderPay = (Button) bindings[12];
        this.cbOrderPayAlipay = (AppCompatCheckBox) bindings[10];
        this.cbOrderPayWx = (AppCompatCheckBox) bindings[11];
        this.layoutCarInfo = (ItemOrderBinding) bindings[2];
        setContainedBinding(this.layoutCarInfo);
        this.llOrderDetailFeeDetail = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvOrderDetailDistanceFee = (HorizontalTextTextView) bindings[7];
        this.tvOrderDetailStartFee = (HorizontalTextTextView) bindings[5];
        this.tvOrderDetailTimeFee = (HorizontalTextTextView) bindings[6];
        this.tvOrderPayCountFee = (HorizontalTextTextView) bindings[3];
        this.tvOrderPayQuan = (HorizontalTextTextView) bindings[8];
        this.tvOrderPayTotalFee = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 belongs to the included binding and 0x2 stands for every value at once.
        // Assigning rather than or-ing replaces any single-field bits, which the full refresh
        // covers anyway. The child is invalidated as well, since it keeps its own dirty state.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        layoutCarInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A pending child also counts as pending here, so the screen reports pending work until
        // both levels are clean.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCarInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding registered by the constructor. Any other id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutCarInfo((ItemOrderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutCarInfo(ItemOrderBinding layoutCarInfo, int fieldId) {
        // Field id 0 means the whole child object changed. It sets bit 0x1 and returns true so a
        // rebind is scheduled; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost. The nested binding then
        // runs its own pending bindings.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(layoutCarInfo);
    }

    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (ActivityOrderPayBinding) DataBindingUtil.<ActivityOrderPayBinding>inflate(inflater, R.layout.activity_order_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params are applied, then validates the
        // tag and builds the binding through bind.
        return bind(inflater.inflate(R.layout.activity_order_pay, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderPayBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Comparing from the literal keeps a null tag from throwing NullPointerException. Any
        // other tag means the view is not this layout's root, and a RuntimeException naming the
        // tag is thrown.
        if (!"layout/activity_order_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderPayBinding(bindingComponent, view);
    }

}
