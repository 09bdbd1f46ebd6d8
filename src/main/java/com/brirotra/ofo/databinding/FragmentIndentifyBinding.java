/*
 * Holds typed references to the sixteen views of the fragment_indentify layout: fourteen public
 * ones for callers to read and change directly, plus the private root ScrollView and its inner
 * LinearLayout. No variables are bound, so setVariable returns false for every id and
 * executeBindings only clears the dirty flags. The constructor fills the fields from the array
 * mapBindings returns, using sViewsWithIds to place each view that has an id. The static inflate
 * and bind factories lead to the constructor, and bind first checks the root's tag.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

public class FragmentIndentifyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slots 2 to 15 are used here;
     * 0 and 1 are left for the two views found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_left_root, 2);
        sViewsWithIds.put(R.id.card_left, 3);
        sViewsWithIds.put(R.id.card_right_root, 4);
        sViewsWithIds.put(R.id.card_right, 5);
        sViewsWithIds.put(R.id.driver_left, 6);
        sViewsWithIds.put(R.id.driver_right, 7);
        sViewsWithIds.put(R.id.head_photo, 8);
        sViewsWithIds.put(R.id.prompt, 9);
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.card, 11);
        sViewsWithIds.put(R.id.edit_sex, 12);
        sViewsWithIds.put(R.id.edit_old, 13);
        sViewsWithIds.put(R.id.spiner_job, 14);
        sViewsWithIds.put(R.id.commit, 15);
    }
    // views
    public final android.widget.EditText card;
    public final com.brirotra.library.view.image.SimpleImageView cardLeft;
    public final android.widget.RelativeLayout cardLeftRoot;
    public final com.brirotra.library.view.image.SimpleImageView cardRight;
    public final android.widget.RelativeLayout cardRightRoot;
    public final android.widget.TextView commit;
    public final com.brirotra.library.view.image.SimpleImageView driverLeft;
    public final com.brirotra.library.view.image.SimpleImageView driverRight;
    public final android.widget.EditText editOld;
    public final android.widget.EditText editSex;
    public final com.brirotra.library.view.image.SimpleImageView headPhoto;
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;
    public final android.widget.EditText name;
    public final android.widget.TextView prompt;
    public final android.widget.Spinner spinerJob;

    /**
     * Starts at -1 so hasPendingBindings is true right after construction. Only bit 0x1, the full
     * invalidate, has a meaning.
     */
    private long mDirtyFlags = -1;
    public FragmentIndentifyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 16 is the fourteen id-mapped views plus the two tagged ones, so the highest
        // index read below is 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.card = (android.widget.EditText) bindings[11];
        this.cardLeft = (com.brirotra.library.view.image.SimpleImageView) bindings[3];
        this.cardLeftRoot = (android.widget.RelativeLayout) bindings[2];
        this.cardRight = (com.brirotra.library.view.image.SimpleImageView) bindings[5];
        this.cardRightRoot = (android.widget.RelativeLayout) bindings[4];
        this.commit = (android.widget.TextView) bindings[15];
        this.driverLeft = (com.brirotra.library.view.image.SimpleImageView) bindings[6];
        this.driverRight = (com.brirotra.library.view.image.SimpleImageView) bindings[7];
        this.editOld = (android.widget.EditText) bindings[13];
        this.editSex = (android.widget.EditText) bindings[12];
        this.headPhoto = (com.brirotra.library.view.image.SimpleImageView) bindings[8];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Only the two tagged views have their tag cleared; the views found by id keep whatever
        // tag the layout gave them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.name = (android.widget.EditText) bindings[10];
        this.prompt = (android.widget.TextView) bindings[9];
        this.spinerJob = (android.widget.Spinner) bindings[14];
        setRootTag(root);
        // Marks the binding dirty. The rebind that follows only clears the flag, because no view
        // values depend on a variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag listed in the mapping below.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected.
        boolean variableSet = false;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static FragmentIndentifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentIndentifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_indentify under root, attaching it only when
        // attachToRoot is true.
        return (FragmentIndentifyBinding)DataBindingUtil.<FragmentIndentifyBinding>inflate(inflater, com.brirotra.ofo.R.layout.fragment_indentify, root, attachToRoot, bindingComponent);
    }
    public static FragmentIndentifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentIndentifyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.fragment_indentify, null, false), bindingComponent);
    }
    public static FragmentIndentifyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentIndentifyBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Any other tag, including null, throws a RuntimeException that names the tag found.
        if(!"layout/fragment_indentify_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentIndentifyBinding(bindingComponent, view);
    }
}
