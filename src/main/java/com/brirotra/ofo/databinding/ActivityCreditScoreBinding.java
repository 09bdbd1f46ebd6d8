/*
 * Holds the views of an inflated activity_credit_score tree as final fields, so callers can reach
 * the back and rule links, the score text and the list without searching for them by id. Every
 * path in goes through the constructor: DataBindingUtil.inflate does so directly, and the other
 * static entry points do so through bind and its tag check. The constructor maps the tree once,
 * tags the root with this binding and marks bit 0 dirty. Since the layout binds no data, a rebind
 * only clears that bit.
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
 * Binding for activity_credit_score: back and rule links, the score and the point list.
 */
public class ActivityCreditScoreBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for mapBindings; index 0 belongs to the root, so the highest slot, 4, sets
        // the array size of 5 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.credit_score_back, 1);
        sViewsWithIds.put(R.id.credit_rule, 2);
        sViewsWithIds.put(R.id.credit_score, 3);
        sViewsWithIds.put(R.id.score_point_list, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView creditRule;
    @NonNull
    public final android.widget.TextView creditScore;
    @NonNull
    public final android.widget.TextView creditScoreBack;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView scorePointList;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityCreditScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields here means that no data change can ever reach onFieldChange.
        super(bindingComponent, root, 0);
        // For example, the view with R.id.credit_score is placed in slot 3, and the cast two lines
        // down turns it into creditScore.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.creditRule = (android.widget.TextView) bindings[2];
        this.creditScore = (android.widget.TextView) bindings[3];
        this.creditScoreBack = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once it has been read, so a second static bind on the same
        // root throws.
        this.mboundView0.setTag(null);
        // Only the list view is stored; no adapter or layout manager is set anywhere in this
        // class.
        this.scorePointList = (android.support.v7.widget.RecyclerView) bindings[4];
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Narrows the all-ones start value to bit 0, the one flag listed in the mapping at the
            // end, then asks for a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has zeroed the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so this reports false for every id.
        variableSet = false;
        return variableSet;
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
        synchronized(this) {
            // Swaps the mask to zero under the lock so that a concurrent invalidateAll is not lost
            // half-way; there are no view writes to perform afterwards.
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
    public static ActivityCreditScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns the binding for
        // its root.
        return DataBindingUtil.<ActivityCreditScoreBinding>inflate(inflater, R.layout.activity_credit_score, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCreditScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and attachToRoot false, so the caller must add the returned
        // root to a view tree itself.
        return bind(inflater.inflate(R.layout.activity_credit_score, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCreditScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCreditScoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, makes bind throw instead of
        // returning a binding.
        if (!"layout/activity_credit_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreditScoreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
