/*
 * Binds the balance-detail layout by taking its root LinearLayout and six TextViews out of the
 * inflated tree into public fields a screen fills itself. The slot numbers fixed in the static
 * block decide which array entry each field reads. All inflate and bind paths end in the tag check
 * of bind and then the constructor. The layout has no variables, so setVariable refuses every id
 * and executeBindings only clears the dirty flags.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

/**
 * Binding for activity_balance_detail: one balance record (type, amount, time, pay type, order number).
 */
public class ActivityBalanceDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the index the constructor reads from the mapBindings array; slot 0 is the
        // root, so six ids need seven slots.
        sViewsWithIds.put(R.id.order_type, 1);
        sViewsWithIds.put(R.id.tv_money, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.tv_paytime, 4);
        sViewsWithIds.put(R.id.pay_type, 5);
        sViewsWithIds.put(R.id.tv_ordernum, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView orderType;
    @NonNull
    public final TextView payType;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvOrdernum;
    @NonNull
    public final TextView tvPaytime;
    @NonNull
    public final TextView tvType;
    // variables
    private long mDirtyFlags = -1;

    public ActivityBalanceDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 must cover the highest slot, 6 for tv_ordernum, or reading bindings[6] would fall
        // outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slot 0 is always the root of the inflated layout, cast to the layout's root type.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Nulls the layout tag bind checked, so the same view cannot be bound a second time.
        this.mboundView0.setTag(null);
        // Fields are assigned in name order, not slot order; each must use the slot its id got
        // above, for example payType reads 5 and tvMoney reads 2.
        this.orderType = (TextView) bindings[1];
        this.payType = (TextView) bindings[5];
        this.tvMoney = (TextView) bindings[2];
        this.tvOrdernum = (TextView) bindings[6];
        this.tvPaytime = (TextView) bindings[4];
        this.tvType = (TextView) bindings[3];
        // Records this binding on the root view before the first rebind is requested.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit suffices with no variables; requestRebind schedules
            // executeBindings, which clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only a default branch exists, so every variable id, known or not, returns false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock invalidateAll uses; nothing else follows,
        // as no view takes a bound value.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, the one set app-wide through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root when attachToRoot is true and creates this
        // binding class for it.
        return DataBindingUtil.<ActivityBalanceDetailBinding>inflate(inflater, R.layout.activity_balance_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check below still applies.
        return bind(inflater.inflate(R.layout.activity_balance_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBalanceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBalanceDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's, including one whose tag the constructor already
        // nulled, throws before any cast is tried.
        if (!"layout/activity_balance_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBalanceDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
