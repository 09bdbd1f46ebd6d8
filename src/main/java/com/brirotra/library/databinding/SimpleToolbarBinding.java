/*
 * Holds the simple_toolbar view tree and exposes the toolbar, back, title, menu, iv_red, right_img
 * and divider views as typed fields, plus a click listener and a string model as variables. The
 * static inflate and bind methods are the ways to get an instance, and bind rejects a view whose
 * tag is not the expected layout tag. The constructor looks the views up through the id table,
 * attaches itself to the root and marks itself dirty. executeBindings later takes and clears those
 * dirty flags under the instance lock.
 */
package com.brirotra.library.databinding;

import com.brirotra.library.R;

public class SimpleToolbarBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the 8-entry bindings array. Slot 0 is the root LinearLayout,
        // which needs no id, so the table starts at 1.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.menu, 4);
        sViewsWithIds.put(R.id.iv_red, 5);
        sViewsWithIds.put(R.id.right_img, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    // views
    public final android.widget.ImageView back;
    public final android.view.View divider;
    public final android.widget.ImageView ivRed;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView menu;
    public final android.widget.ImageView rightImg;
    public final android.widget.TextView title;
    public final android.widget.RelativeLayout toolbar;
    // variables
    private android.view.View.OnClickListener mListener;
    private java.lang.String mModel;

    public SimpleToolbarBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The slots filled here must match the table above. Each cast below assumes the view in
        // that slot has that widget type, and a mismatch throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[2];
        this.divider = (android.view.View) bindings[7];
        this.ivRed = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that bind checked on the root before setRootTag stores this binding on
        // it.
        this.mboundView0.setTag(null);
        this.menu = (android.widget.TextView) bindings[4];
        this.rightImg = (android.widget.ImageView) bindings[6];
        this.title = (android.widget.TextView) bindings[3];
        this.toolbar = (android.widget.RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with the single 0x4 bit instead of OR-ing it in, then
                // schedules a rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending. executeBindings resets the flags to 0, which
            // turns this back to false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 8 (listener) and 10 (model) are accepted. Any other id returns false and
        // changes nothing. A value of the wrong type fails at the cast.
        if (8 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (10 == variableId) {
            setModel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The setters only store the value and set no dirty flag, so they do not request a rebind
     * themselves.
     */
    public void setListener(android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
    }
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }
    public void setModel(java.lang.String Model) {
        this.mModel = Model;
    }
    public java.lang.String getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change report is answered with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so a flag set by another thread
            // after this point stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The overloads without a component pass DataBindingUtil's default component.
     */
    public static SimpleToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SimpleToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SimpleToolbarBinding>inflate(inflater, com.brirotra.ofo.R.layout.simple_toolbar, root, attachToRoot, bindingComponent);
    }
    public static SimpleToolbarBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SimpleToolbarBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.simple_toolbar, null, false), bindingComponent);
    }
    public static SimpleToolbarBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SimpleToolbarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag string. Otherwise a RuntimeException reports the
        // tag that was found.
        if (!"layout/simple_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleToolbarBinding(bindingComponent, view);
    }
}
