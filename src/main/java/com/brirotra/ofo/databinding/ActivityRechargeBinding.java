/*
 * Wraps the inflated activity_recharge view tree and exposes its six id-bearing views as final
 * fields, located once when the binding is built. Every static inflate and bind overload ends in
 * the constructor, which maps the tree, clears the root's layout tag and schedules a first rebind.
 * The layout binds no variables, so the dirty flag only records whether executeBindings has run
 * since the last invalidateAll.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

/**
 * Binding for activity_recharge: the deposit amount and the WeChat/Alipay rows.
 */
public class ActivityRechargeBinding extends ViewDataBinding {

    /**
     * No layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 6 because slot 0 of the mapped array holds the root, so the size passed
     * to mapBindings must stay one above the highest slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.money, 1);
        sViewsWithIds.put(R.id.wechat_pay_root, 2);
        sViewsWithIds.put(R.id.wechat, 3);
        sViewsWithIds.put(R.id.alipay_root, 4);
        sViewsWithIds.put(R.id.alipay, 5);
        sViewsWithIds.put(R.id.commit, 6);
    }

    // views
    @NonNull
    public final CheckBox alipay;
    @NonNull
    public final LinearLayout alipayRoot;
    @NonNull
    public final TextView commit;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView money;
    @NonNull
    public final CheckBox wechat;
    @NonNull
    public final LinearLayout wechatPayRoot;
    // variables
    private long mDirtyFlags = -1;

    public ActivityRechargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // To expose another view, put its id at slot 7 above and raise this count to 8; otherwise
        // the new slot falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.alipay = (CheckBox) bindings[5];
        this.alipayRoot = (LinearLayout) bindings[4];
        this.commit = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so a later call to the static bind on this same
        // root fails its tag test and throws.
        this.mboundView0.setTag(null);
        this.money = (TextView) bindings[1];
        this.wechat = (CheckBox) bindings[3];
        this.wechatPayRoot = (LinearLayout) bindings[2];
        // Records this binding on the root view so the library can find it from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets bit 0, the only flag, and asks the library to schedule executeBindings. Called from the
     * constructor, it turns the initial -1 (all 64 bits set) into 1, so a new binding reports a
     * pending rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or any invalidateAll until executeBindings resets the flags
     * to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable ids exist, so every call takes the default branch and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    /**
     * Nothing is observed, so the switch has no case and no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The swap happens under the lock, so an invalidateAll from another thread either lands before
     * the copy or leaves its bit set afterwards. No view is written here because the layout has no
     * binding expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * Passes on the library's default component; DataBindingUtil then inflates activity_recharge
     * into root, attaching it only when attachToRoot is true.
     */
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRechargeBinding>inflate(inflater, R.layout.activity_recharge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false leaves the view detached, and bind
        // then checks its tag.
        return bind(inflater.inflate(R.layout.activity_recharge, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag "layout/activity_recharge_0" passes. Any other tag, or none, raises a
        // RuntimeException quoting the tag found; for example, a null tag gives "view tag isn't
        // correct on view:null".
        if (!"layout/activity_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechargeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
