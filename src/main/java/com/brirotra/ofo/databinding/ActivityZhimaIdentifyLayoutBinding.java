/*
 * Gives typed access to the views of activity_zhima_identify_layout: a tips text, two
 * LinearLayouts and a button, all looked up once when the binding is built. Every static inflate
 * and bind method ends in the constructor. The constructor maps the view tree into a five-slot
 * array, casts each slot to its field, then marks the binding dirty. The layout declares no
 * variables and registers no observable fields, so setVariable and onFieldChange always decline
 * and executeBindings only clears the dirty flag. mDirtyFlags is the one piece of mutable state,
 * and it is read and written under the instance's own lock.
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
 * Binding for activity_zhima_identify_layout: tips, the two result blocks and the button.
 */
public class ActivityZhimaIdentifyLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // mapBindings finds by its layout tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.identify_tips, 1);
        sViewsWithIds.put(R.id.not_order_layout, 2);
        sViewsWithIds.put(R.id.order_layout, 3);
        sViewsWithIds.put(R.id.bt_zhima_identify, 4);
    }
    // views
    @NonNull
    public final android.widget.Button btZhimaIdentify;
    @NonNull
    public final android.widget.TextView identifyTips;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout notOrderLayout;
    @NonNull
    public final android.widget.LinearLayout orderLayout;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityZhimaIdentifyLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size is the highest slot plus one: the root at 0 and the four ids at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btZhimaIdentify = (android.widget.Button) bindings[4];
        this.identifyTips = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag so none is left over from inflation. setRootTag then
        // records this binding on the root so the view can be mapped back to it.
        this.mboundView0.setTag(null);
        this.notOrderLayout = (android.widget.LinearLayout) bindings[2];
        this.orderLayout = (android.widget.LinearLayout) bindings[3];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this layout has, and it stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        // Schedules a later pass that calls executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so every id is refused and the value is ignored.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed a field count of 0, so no observable field can report a change
        // here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under one lock, so a flag set by another thread is
            // either seen now or kept for the next pass. With no expressions, nothing is then
            // written to the views.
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
    public static ActivityZhimaIdentifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityZhimaIdentifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating against the given parent lets the root's layout params apply. The view is
        // attached to the parent only when attachToRoot is true.
        return DataBindingUtil.<ActivityZhimaIdentifyLayoutBinding>inflate(inflater, R.layout.activity_zhima_identify_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityZhimaIdentifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityZhimaIdentifyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout params from the XML are not applied. bind then checks
        // the root tag before building the binding.
        return bind(inflater.inflate(R.layout.activity_zhima_identify_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityZhimaIdentifyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityZhimaIdentifyLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. A null or different tag throws, and the message
        // shows the tag that was found.
        if (!"layout/activity_zhima_identify_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityZhimaIdentifyLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
