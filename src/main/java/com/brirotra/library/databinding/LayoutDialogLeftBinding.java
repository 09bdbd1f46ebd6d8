/*
 * Binds a SimpleLeftDialogModel to layout_dialog_left. Unlike LayoutDialogBinding, it spreads the
 * model's content string array over three text views. The flags work the same way: setModel ORs in
 * 0x1, invalidateAll sets 0x2, and executeBindings snapshots and clears them under a lock before
 * reading the model. The title and each of the three content entries show only when non-empty, the
 * icon only when res is nonzero, and cancel and center follow isCancelVisible(). Instances are
 * created through the static inflate and bind methods, which check the root view's tag.
 */
package com.brirotra.library.databinding;

import android.view.View;

import com.brirotra.library.BR;
import com.brirotra.library.model.impl.SimpleLeftDialogModel;

public class LayoutDialogLeftBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView cancel;
    public final android.widget.TextView center;
    private final android.widget.LinearLayout layoutRoot;
    private final com.brirotra.library.view.image.SimpleImageView icon;
    private final android.widget.TextView titleText;
    private final android.widget.TextView content0Text;
    private final android.widget.TextView content1Text;
    private final android.widget.TextView content2Text;
    public final android.widget.TextView sure;
    // variables
    private SimpleLeftDialogModel mModel;
    // dirty flag
    private long mDirtyFlags = -1;
    /**
     * mapBindings fills 9 slots: 0 is the root LinearLayout, 1 the icon, 2 the title, 3 to 5 the
     * three content views, 6 cancel, 7 center and 8 sure.
     */
    public LayoutDialogLeftBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cancel = (android.widget.TextView) bindings[6];
        // Clearing each tag after mapping removes the binding marker from the view.
        this.cancel.setTag(null);
        this.center = (android.widget.TextView) bindings[7];
        this.center.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.icon = (com.brirotra.library.view.image.SimpleImageView) bindings[1];
        this.icon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.content0Text = (android.widget.TextView) bindings[3];
        this.content0Text.setTag(null);
        this.content1Text = (android.widget.TextView) bindings[4];
        this.content1Text.setTag(null);
        this.content2Text = (android.widget.TextView) bindings[5];
        this.content2Text.setTag(null);
        this.sure = (android.widget.TextView) bindings[8];
        this.sure.setTag(null);
        // setRootTag attaches this binding to the root, and invalidateAll queues the first pass
        // even though no model has been set yet.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 instead of ORing. Since executeBindings only tests the 0x3 mask,
     * this is enough to force a full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; the initial value -1 counts as pending until the first
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.model, returning true; other ids return false and change nothing. An object
     * of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        switch (variableId) {
            case BR.model :
                setModel((com.brirotra.library.model.impl.SimpleLeftDialogModel) variable);
                return true;
        }
        return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1 under the lock, notifies BR.model observers and requests a
     * rebind. The views change only when executeBindings runs.
     */
    public void setModel(com.brirotra.library.model.impl.SimpleLeftDialogModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public com.brirotra.library.model.impl.SimpleLeftDialogModel getModel() {
        return mModel;
    }

    /**
     * The super constructor received a field count of 0, so no observed fields exist and this can
     * never schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed together, so a model set while this pass runs leaves a fresh
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelCancelVisible = false;
        java.lang.String modelCancel = null;
        int modelRes = 0;
        java.lang.String[] modelContent = null;
        java.lang.String modelContentModelInt2 = null;
        java.lang.String modelContentModelInt0 = null;
        java.lang.String modelContentModelInt1 = null;
        java.lang.String modelSure = null;
        int cancelVisibility = 0;
        int iconAndroidVisibilityViewGONEViewVISIBLE = 0;
        int titleTextAndroidVisibilityModelTitleEmptyViewVISIBLEViewGONE = 0;
        java.lang.String modelTitle = null;
        // Local copy of the model, so the whole pass reads one instance even if setModel replaces
        // mModel meanwhile.
        com.brirotra.library.model.impl.SimpleLeftDialogModel model = mModel;
        boolean modelResInt0 = false;
        boolean modelTitleTextUtilsIsEmpty = false;
        boolean modelContent0TextUtilsIsEmpty = false;
        boolean modelContent1TextUtilsIsEmpty = false;
        boolean modelContent2TextUtilsIsEmpty = false;
        int content0TextAndroidVisibilityModelContent0EmptyViewVISIBLEViewGONE = 0;
        int content1TextAndroidVisibilityModelContent1EmptyViewVISIBLEViewGONE = 0;
        int content2TextAndroidVisibilityModelContent2EmptyViewVISIBLEViewGONE = 0;

        // Model reads happen only if bit 0x1 or 0x2 is set. A null model leaves res at 0, every
        // string null and the content array null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.res
                    modelRes = model.getRes();
                    // read model.content
                    modelContent = model.getContent();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.sure
                    modelSure = model.getSure();
                    // read model.cancel
                    modelCancel = model.getCancel();
                    // read model.isCancelVisible()
                    modelCancelVisible = model.isCancelVisible();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelCancelVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read model.res == 0
                modelResInt0 = (modelRes) == (0);
                // read TextUtils.isEmpty(model.title)
                modelTitleTextUtilsIsEmpty = android.text.TextUtils.isEmpty(modelTitle);
                // read model.isCancelVisible() ? View.VISIBLE : View.GONE
                cancelVisibility = ((modelCancelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if((dirtyFlags & 0x3L) != 0) {
                if(modelResInt0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelTitleTextUtilsIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // A null array skips the lookups, so all three content strings stay null. For a
                // non-null array such as {"A", "B"}, index 0 gives "A", index 1 gives "B" and
                // index 2 gives null.
                if (modelContent != null) {
                    // read model.content[0], model.content[1], model.content[2] (null when out of range)
                    modelContentModelInt0 = getFromArray(modelContent, 0);
                    modelContentModelInt1 = getFromArray(modelContent, 1);
                    modelContentModelInt2 = getFromArray(modelContent, 2);
                }
                // read model.res == 0 ? View.GONE : View.VISIBLE
                iconAndroidVisibilityViewGONEViewVISIBLE = ((modelResInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(model.title) ? View.GONE : View.VISIBLE
                titleTextAndroidVisibilityModelTitleEmptyViewVISIBLEViewGONE = ((modelTitleTextUtilsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(model.content[0])
                modelContent0TextUtilsIsEmpty = android.text.TextUtils.isEmpty(modelContentModelInt0);
                // read TextUtils.isEmpty(model.content[1])
                modelContent1TextUtilsIsEmpty = android.text.TextUtils.isEmpty(modelContentModelInt1);
                // read TextUtils.isEmpty(model.content[2])
                modelContent2TextUtilsIsEmpty = android.text.TextUtils.isEmpty(modelContentModelInt2);

            if((dirtyFlags & 0x3L) != 0) {
                if(modelContent0TextUtilsIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelContent1TextUtilsIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelContent2TextUtilsIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read TextUtils.isEmpty(model.content[0]) ? View.GONE : View.VISIBLE
                content0TextAndroidVisibilityModelContent0EmptyViewVISIBLEViewGONE = ((modelContent0TextUtilsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(model.content[1]) ? View.GONE : View.VISIBLE
                content1TextAndroidVisibilityModelContent1EmptyViewVISIBLEViewGONE = ((modelContent1TextUtilsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(model.content[2]) ? View.GONE : View.VISIBLE
                content2TextAndroidVisibilityModelContent2EmptyViewVISIBLEViewGONE = ((modelContent2TextUtilsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Every bound view is written together under the same 0x3 mask, so a pass without those
        // bits changes nothing on screen.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cancel, modelCancel);
            this.cancel.setVisibility(cancelVisibility);
            // center takes cancel's visibility value, so both appear only when isCancelVisible()
            // returns true.
            this.center.setVisibility(cancelVisibility);
            // The icon is VISIBLE for any nonzero res and GONE for 0; IMGUtils.setAdapter is
            // handed the res either way.
            this.icon.setVisibility(iconAndroidVisibilityViewGONEViewVISIBLE);
            com.brirotra.library.util.IMGUtils.setAdapter(this.icon, modelRes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
            this.titleText.setVisibility(titleTextAndroidVisibilityModelTitleEmptyViewVISIBLEViewGONE);
            // Each content view shows its own array entry. With a one-element array only
            // content0Text is visible, and content1Text and content2Text are GONE.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content0Text, modelContentModelInt0);
            this.content0Text.setVisibility(content0TextAndroidVisibilityModelContent0EmptyViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content1Text, modelContentModelInt1);
            this.content1Text.setVisibility(content1TextAndroidVisibilityModelContent1EmptyViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content2Text, modelContentModelInt2);
            this.content2Text.setVisibility(content2TextAndroidVisibilityModelContent2EmptyViewVISIBLEViewGONE);
            // sure only receives its text; its visibility is never changed by this binding.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sure, modelSure);
        }
    }
    /**
     * Uses the default DataBindingComponent and delegates to the four-argument form, which lets
     * DataBindingUtil inflate layout_dialog_left into root and create the binding.
     */
    public static LayoutDialogLeftBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutDialogLeftBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutDialogLeftBinding>inflate(inflater, com.brirotra.ofo.R.layout.layout_dialog_left, root, attachToRoot, bindingComponent);
    }
    public static LayoutDialogLeftBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and unattached, then sends the result through bind so the tag
     * check still applies.
     */
    public static LayoutDialogLeftBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.layout_dialog_left, null, false), bindingComponent);
    }
    public static LayoutDialogLeftBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutDialogLeftBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not layout/layout_dialog_left_0, including a null tag,
        // with a RuntimeException that names the tag found.
        if (!"layout/layout_dialog_left_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogLeftBinding(bindingComponent, view);
    }
}
