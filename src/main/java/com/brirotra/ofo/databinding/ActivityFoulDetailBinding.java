/*
 * Maps the violation detail layout onto nineteen typed fields: twelve text views (car number,
 * time, state, city, address, content, fee amounts and a pay text), four row layouts and three
 * image views. No variables or expressions are bound, so any content must be set on the fields
 * directly after the binding comes from an inflate or bind factory. The constructor locates every
 * view through mapBindings in one pass and then queues a rebind. mDirtyFlags, locked on the
 * instance, tracks only whether that empty pass is still due.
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

import com.brirotra.ofo.R;

/**
 * Binding for activity_foul_detail: violation details, fee rows, photos and the pay button.
 */
public class ActivityFoulDetailBinding extends ViewDataBinding {

    /**
     * Null because no nested binding layouts are included, so no child bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 19 in the order listed, with each id used once. With the root at 0
        // the constructor needs 20 slots, so a new id would take slot 20 and raise that count to
        // 21.
        sViewsWithIds.put(R.id.tv_carno, 1);
        sViewsWithIds.put(R.id.violate_time, 2);
        sViewsWithIds.put(R.id.state_text, 3);
        sViewsWithIds.put(R.id.tvCity, 4);
        sViewsWithIds.put(R.id.tv_address, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        // Slots 7, 9, 11 and 13 hold LinearLayouts rather than text views, and the casts in the
        // constructor must match.
        sViewsWithIds.put(R.id.deduction_layout, 7);
        sViewsWithIds.put(R.id.tv_integral, 8);
        sViewsWithIds.put(R.id.fine_layout, 9);
        sViewsWithIds.put(R.id.tvMoney, 10);
        sViewsWithIds.put(R.id.agency_layout, 11);
        sViewsWithIds.put(R.id.tv_agency, 12);
        sViewsWithIds.put(R.id.service_layout, 13);
        sViewsWithIds.put(R.id.tv_service, 14);
        sViewsWithIds.put(R.id.tv_amount, 15);
        // Slots 16 to 18 are the three image views.
        sViewsWithIds.put(R.id.image1, 16);
        sViewsWithIds.put(R.id.image2, 17);
        sViewsWithIds.put(R.id.image3, 18);
        sViewsWithIds.put(R.id.payment, 19);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout agencyLayout;
    @NonNull
    public final android.widget.LinearLayout deductionLayout;
    @NonNull
    public final android.widget.LinearLayout fineLayout;
    @NonNull
    public final android.widget.ImageView image1;
    @NonNull
    public final android.widget.ImageView image2;
    @NonNull
    public final android.widget.ImageView image3;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView payment;
    @NonNull
    public final android.widget.LinearLayout serviceLayout;
    @NonNull
    public final android.widget.TextView stateText;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvAgency;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvCarno;
    @NonNull
    public final android.widget.TextView tvCity;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvIntegral;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvService;
    @NonNull
    public final android.widget.TextView violateTime;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityFoulDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 20 is one more than the highest slot in the table, 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Assignments follow field names, not slot order, so when editing, check each index
        // against the table above.
        this.agencyLayout = (android.widget.LinearLayout) bindings[11];
        this.deductionLayout = (android.widget.LinearLayout) bindings[7];
        this.fineLayout = (android.widget.LinearLayout) bindings[9];
        this.image1 = (android.widget.ImageView) bindings[16];
        this.image2 = (android.widget.ImageView) bindings[17];
        this.image3 = (android.widget.ImageView) bindings[18];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once the views are mapped.
        this.mboundView0.setTag(null);
        this.payment = (android.widget.TextView) bindings[19];
        this.serviceLayout = (android.widget.LinearLayout) bindings[13];
        this.stateText = (android.widget.TextView) bindings[3];
        this.tvAddress = (android.widget.TextView) bindings[5];
        this.tvAgency = (android.widget.TextView) bindings[12];
        this.tvAmount = (android.widget.TextView) bindings[15];
        this.tvCarno = (android.widget.TextView) bindings[1];
        this.tvCity = (android.widget.TextView) bindings[4];
        this.tvContent = (android.widget.TextView) bindings[6];
        this.tvIntegral = (android.widget.TextView) bindings[8];
        // The id tvMoney in slot 10 is a separate view from tv_amount in slot 15.
        this.tvMoney = (android.widget.TextView) bindings[10];
        this.tvService = (android.widget.TextView) bindings[14];
        this.violateTime = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value with the single 0x1 flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id returns false and nothing is stored.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear share the lock with invalidateAll, so a later invalidate sets the
        // flag again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityFoulDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFoulDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true, and
        // returns the binding for the result.
        return DataBindingUtil.<ActivityFoulDetailBinding>inflate(inflater, R.layout.activity_foul_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFoulDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFoulDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then validated by bind.
        return bind(inflater.inflate(R.layout.activity_foul_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFoulDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFoulDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, including a null one, is refused with a
        // RuntimeException showing the tag.
        if (!"layout/activity_foul_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFoulDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
