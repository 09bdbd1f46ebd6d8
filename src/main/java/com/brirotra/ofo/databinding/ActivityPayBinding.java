/*
 * Binds the payment screen layout and exposes 26 views as typed fields, which the screen code
 * fills and wires by hand. The constructor finds every view in one tree walk through mapBindings,
 * filling a 27-slot array, and casts each slot. No variables or observed fields exist, so each
 * rebind pass only clears the dirty flag. Instances come from the inflate overloads, which lead
 * into bind or DataBindingUtil, and bind rejects any view whose tag is not this layout's root
 * marker.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

public class ActivityPayBinding extends ViewDataBinding {

    /**
     * This layout has no includes, so the id table alone drives the slot mapping.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a distinct slot from 1 to 26, and slot 0 is kept for the root. The highest slot
     * plus one gives the 27 passed to mapBindings, so adding an id needs a new slot, a higher
     * count and a matching cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl1, 1);
        sViewsWithIds.put(R.id.carAvatar, 2);
        sViewsWithIds.put(R.id.carNo, 3);
        sViewsWithIds.put(R.id.seat, 4);
        sViewsWithIds.put(R.id.ll1, 5);
        sViewsWithIds.put(R.id.star_price, 6);
        sViewsWithIds.put(R.id.discount_view, 7);
        sViewsWithIds.put(R.id.tv_mileage, 8);
        sViewsWithIds.put(R.id.detance_price, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.time_price, 11);
        sViewsWithIds.put(R.id.save_money_layout, 12);
        sViewsWithIds.put(R.id.tv_save_money, 13);
        sViewsWithIds.put(R.id.save_money, 14);
        sViewsWithIds.put(R.id.save_money_line, 15);
        sViewsWithIds.put(R.id.tv_money, 16);
        sViewsWithIds.put(R.id.rl_discount, 17);
        sViewsWithIds.put(R.id.coupon_num, 18);
        sViewsWithIds.put(R.id.iv, 19);
        sViewsWithIds.put(R.id.tv_integral, 20);
        sViewsWithIds.put(R.id.banlanceRoot, 21);
        sViewsWithIds.put(R.id.tv_balance, 22);
        sViewsWithIds.put(R.id.tv_balance_num, 23);
        sViewsWithIds.put(R.id.balanceCheck, 24);
        sViewsWithIds.put(R.id.rl_bottom, 25);
        sViewsWithIds.put(R.id.btnOrderPay, 26);
    }

    // views
    @NonNull
    public final CheckBox balanceCheck;
    @NonNull
    public final RelativeLayout banlanceRoot;
    /**
     * Typed as TextView to match the cast from slot 26, so only TextView and View methods are
     * available on it.
     */
    @NonNull
    public final TextView btnOrderPay;
    @NonNull
    public final ImageView carAvatar;
    @NonNull
    public final TextView carNo;
    @NonNull
    public final TextView couponNum;
    @NonNull
    public final TextView detancePrice;
    /**
     * Typed as a plain View, so only View methods can be called on it without a further cast.
     */
    @NonNull
    public final View discountView;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final LinearLayout ll1;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rl1;
    @NonNull
    public final RelativeLayout rlBottom;
    @NonNull
    public final RelativeLayout rlDiscount;
    @NonNull
    public final TextView saveMoney;
    @NonNull
    public final RelativeLayout saveMoneyLayout;
    /**
     * Also a plain View, taken from slot 15.
     */
    @NonNull
    public final View saveMoneyLine;
    @NonNull
    public final TextView seat;
    @NonNull
    public final TextView starPrice;
    @NonNull
    public final TextView timePrice;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvBalanceNum;
    @NonNull
    public final TextView tvIntegral;
    @NonNull
    public final TextView tvMileage;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvSaveMoney;
    @NonNull
    public final TextView tvTime;
    // variables
    private long mDirtyFlags = -1;

    /**
     * Every cast pairs a field with the slot its id was given in the static table. For example,
     * R.id.tv_balance_num maps to 23, so bindings[23] becomes tvBalanceNum. A slot whose view has
     * a different type throws ClassCastException here at construction. The root's tag is cleared,
     * setRootTag then records this binding on the root view, and invalidateAll schedules the first
     * pass.
     */
    public ActivityPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.balanceCheck = (CheckBox) bindings[24];
        this.banlanceRoot = (RelativeLayout) bindings[21];
        this.btnOrderPay = (TextView) bindings[26];
        this.carAvatar = (ImageView) bindings[2];
        this.carNo = (TextView) bindings[3];
        this.couponNum = (TextView) bindings[18];
        this.detancePrice = (TextView) bindings[9];
        this.discountView = (View) bindings[7];
        this.iv = (ImageView) bindings[19];
        this.ll1 = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rl1 = (RelativeLayout) bindings[1];
        this.rlBottom = (RelativeLayout) bindings[25];
        this.rlDiscount = (RelativeLayout) bindings[17];
        this.saveMoney = (TextView) bindings[14];
        this.saveMoneyLayout = (RelativeLayout) bindings[12];
        this.saveMoneyLine = (View) bindings[15];
        this.seat = (TextView) bindings[4];
        this.starPrice = (TextView) bindings[6];
        this.timePrice = (TextView) bindings[11];
        this.tvBalance = (TextView) bindings[22];
        this.tvBalanceNum = (TextView) bindings[23];
        this.tvIntegral = (TextView) bindings[20];
        this.tvMileage = (TextView) bindings[8];
        this.tvMoney = (TextView) bindings[16];
        this.tvSaveMoney = (TextView) bindings[13];
        this.tvTime = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit and means a full refresh.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true only between an invalidation and the next executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false and the caller learns that the variable
        // does not belong to this layout.
        switch (variableId) {
            default:
                return false;
        }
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
        // Clearing the flags under the lock is the whole pass; there are no expressions, so no
        // views are written.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil into the given parent with the supplied component,
        // attaching only when attachToRoot is true.
        return (ActivityPayBinding) DataBindingUtil.<ActivityPayBinding>inflate(inflater, R.layout.activity_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the tag in bind.
        return bind(inflater.inflate(R.layout.activity_pay, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // The literal-first comparison accepts a null tag without NullPointerException. A missing
        // or foreign tag throws a RuntimeException that names it.
        if (!"layout/activity_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayBinding(bindingComponent, view);
    }

}
