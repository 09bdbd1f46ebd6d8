/*
 * Exposes the eight TextViews of the activity_accient_detail layout as final fields, for a binding
 * with no variables. mapBindings fills a 9-slot array in one pass. Slot 0 is the root
 * LinearLayout, found by its tag, and slots 1 to 8 come from the ids registered in sViewsWithIds.
 * The constructor casts each slot to its field. The static inflate and bind overloads all reach
 * the constructor, and bind rejects a view without this layout's root tag. executeBindings only
 * resets the dirty flags.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

public class ActivityAccientDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot; for example, tv_carno is slot 1 and payment is
        // slot 8.
        sViewsWithIds.put(R.id.tv_carno, 1);
        sViewsWithIds.put(R.id.violate_time, 2);
        sViewsWithIds.put(R.id.remark_type, 3);
        sViewsWithIds.put(R.id.state_text, 4);
        sViewsWithIds.put(R.id.tvCity, 5);
        sViewsWithIds.put(R.id.tv_address, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.payment, 8);
    }
    // views
    public final android.widget.TextView payment;
    public final android.widget.TextView remarkType;
    public final android.widget.TextView stateText;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvCarno;
    public final android.widget.TextView tvCity;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView violateTime;

    /**
     * Starts fully dirty at -1; the constructor's invalidateAll narrows this to the single bit 1.
     */
    private long mDirtyFlags = -1L;
    public ActivityAccientDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots cover index 0 for the root plus the eight ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag after capture, so the tag is not left on the view.
        this.mboundView0.setTag(null);
        this.payment = (android.widget.TextView) bindings[8];
        this.remarkType = (android.widget.TextView) bindings[3];
        this.stateText = (android.widget.TextView) bindings[4];
        this.tvAddress = (android.widget.TextView) bindings[6];
        this.tvCarno = (android.widget.TextView) bindings[1];
        this.tvCity = (android.widget.TextView) bindings[5];
        this.tvContent = (android.widget.TextView) bindings[7];
        this.violateTime = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Schedules the first rebind, which clears the flags.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // Always false, because this layout declares no variable for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped to 0 under the same lock that invalidateAll uses; there are no
            // expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private final android.widget.LinearLayout mboundView0;

    public static ActivityAccientDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccientDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // This path lets DataBindingUtil inflate with the given parent and attach choice.
        return (ActivityAccientDetailBinding)DataBindingUtil.<ActivityAccientDetailBinding>inflate(inflater, R.layout.activity_accient_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityAccientDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccientDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This path inflates with a null parent and validates the result through bind.
        return bind(inflater.inflate(R.layout.activity_accient_detail, null, false), bindingComponent);
    }
    public static ActivityAccientDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccientDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag, for example a view from another layout, fails fast with a
        // RuntimeException instead of casting the wrong views.
        if (!"layout/activity_accient_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccientDetailBinding(bindingComponent, view);
    }
}
