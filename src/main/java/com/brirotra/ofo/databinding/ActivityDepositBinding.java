/*
 * Binds an inflated activity_deposit tree by looking up eleven named views once and keeping them
 * as final fields, including a plain View for the gray line and the layout that holds the two
 * bottom buttons. The static inflate overloads reach the constructor either through
 * DataBindingUtil or through bind, which first checks the root's tag. The constructor maps the
 * tree, tags the root, and marks bit 0 dirty. executeBindings only clears that bit, because the
 * layout declares no variables to copy into views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

/**
 * Binding for activity_deposit: deposit amount, state tips and the withdraw/recharge buttons.
 */
public class ActivityDepositBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // For example, R.id.tixian goes to slot 10 and R.id.addmoney to slot 11; these same
        // numbers index the array in the constructor, so the two places must change together.
        sViewsWithIds.put(R.id.top_img, 1);
        sViewsWithIds.put(R.id.money_icon, 2);
        sViewsWithIds.put(R.id.money, 3);
        sViewsWithIds.put(R.id.gray_line, 4);
        sViewsWithIds.put(R.id.center_icon, 5);
        sViewsWithIds.put(R.id.tips, 6);
        sViewsWithIds.put(R.id.imgv_hint1, 7);
        sViewsWithIds.put(R.id.deposit_rule, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.tixian, 10);
        sViewsWithIds.put(R.id.addmoney, 11);
    }

    // views
    @NonNull
    public final TextView addmoney;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageView centerIcon;
    @NonNull
    public final TextView depositRule;
    @NonNull
    public final View grayLine;
    @NonNull
    public final ImageView imgvHint1;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView money;
    @NonNull
    public final ImageView moneyIcon;
    @NonNull
    public final TextView tips;
    @NonNull
    public final TextView tixian;
    @NonNull
    public final ImageView topImg;
    // variables
    private long mDirtyFlags = -1;

    public ActivityDepositBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields; this binding never receives change callbacks.
        super(bindingComponent, root, 0);
        // The 12 is the highest slot, 11, plus one; each cast below takes the view class the
        // layout places at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.addmoney = (TextView) bindings[11];
        this.bottomLayout = (LinearLayout) bindings[9];
        this.centerIcon = (ImageView) bindings[5];
        this.depositRule = (TextView) bindings[8];
        // The divider is kept as a bare View, so only View methods are available on grayLine.
        this.grayLine = (View) bindings[4];
        this.imgvHint1 = (ImageView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared after mapping, so bind on the same root a second time
        // throws.
        this.mboundView0.setTag(null);
        this.money = (TextView) bindings[3];
        this.moneyIcon = (ImageView) bindings[2];
        this.tips = (TextView) bindings[6];
        this.tixian = (TextView) bindings[10];
        this.topImg = (ImageView) bindings[1];
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 start value, where all bits are set, with bit 0, the only flag in
            // the mapping at the end.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist, so every call falls through to false.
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
        synchronized (this) {
            // Reads and zeroes the mask while holding the lock, so hasPendingBindings returns
            // false after this runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns the binding for
        // its root.
        return DataBindingUtil.<ActivityDepositBinding>inflate(inflater, R.layout.activity_deposit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's tag is checked in bind before the binding is
        // built.
        return bind(inflater.inflate(R.layout.activity_deposit, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDepositBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDepositBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or any string other than this one throws before any field is set.
        if (!"layout/activity_deposit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDepositBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
