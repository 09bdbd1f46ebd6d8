/*
 * Binds a SimpleDialogModel to the layout_dialog views: title, content, icon, cancel, center and
 * sure. setModel and invalidateAll set bits in a shared dirty-flag word and ask for a rebind.
 * executeBindings later takes and clears those flags under a lock and reads the model's getters
 * once. It turns empty strings and a zero image res into GONE visibility, then writes text and
 * visibility to the views. The static inflate and bind methods create an instance, either from the
 * layout or from an already inflated view whose tag matches.
 */
package com.brirotra.library.databinding;

import android.view.View;

import com.brirotra.library.BR;
import com.brirotra.library.model.impl.SimpleDialogModel;

public class LayoutDialogBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView cancel;
    public final android.widget.TextView center;
    private final android.widget.LinearLayout layoutRoot;
    private final com.brirotra.library.view.image.SimpleImageView icon;
    private final android.widget.TextView titleText;
    private final android.widget.TextView contentText;
    public final android.widget.TextView sure;
    // variables
    private SimpleDialogModel mModel;
    // dirty flag
    private long mDirtyFlags = -1;
    /**
     * mapBindings collects 7 views into an array by binding index: 0 is the root LinearLayout, 1
     * the icon, 2 the title, 3 the content, 4 cancel, 5 center and 6 sure.
     */
    public LayoutDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cancel = (android.widget.TextView) bindings[4];
        // Each view's tag is cleared once it has been mapped, so the binding marker does not stay
        // on the view.
        this.cancel.setTag(null);
        this.center = (android.widget.TextView) bindings[5];
        this.center.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.icon = (com.brirotra.library.view.image.SimpleImageView) bindings[1];
        this.icon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[3];
        this.contentText.setTag(null);
        this.sure = (android.widget.TextView) bindings[6];
        this.sure.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then queues the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of ORing. This still forces a full pass, because
     * executeBindings only tests the 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag counts as pending, including the initial -1, until executeBindings clears
     * the flags.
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
     * Only BR.model is handled, and it returns true; other ids return false with no effect. An
     * object that is not a SimpleDialogModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        switch (variableId) {
            case BR.model :
                setModel((com.brirotra.library.model.impl.SimpleDialogModel) variable);
                return true;
        }
        return variableSet;
    }

    public void setModel(com.brirotra.library.model.impl.SimpleDialogModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model as changed. The lock keeps this update from racing with
            // executeBindings zeroing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the model property are notified before the rebind is requested; the views
        // only change once executeBindings runs.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public com.brirotra.library.model.impl.SimpleDialogModel getModel() {
        return mModel;
    }

    /**
     * The super constructor is given a field count of 0, so no observed fields exist and this
     * never schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setModel arriving during this pass
        // leaves a fresh bit that triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelCancelVisible = false;
        java.lang.String modelCancel = null;
        int modelRes = 0;
        java.lang.String modelSure = null;
        int cancelVisibility = 0;
        int titleTextAndroidVisibilityModelTitleEmptyViewVISIBLEViewGONE = 0;
        java.lang.String modelContent = null;
        int iconAndroidVisibilityViewGONEViewVISIBLE = 0;
        java.lang.String modelTitle = null;
        // The model is read once into a local. With a null model every value keeps its default
        // (null text, res 0, cancel not visible), which hides cancel, center, icon, title and
        // content.
        com.brirotra.library.model.impl.SimpleDialogModel model = mModel;
        boolean modelResInt0 = false;
        boolean modelContentTextUtilsIsEmpty = false;
        boolean modelTitleTextUtilsIsEmpty = false;
        int contentTextAndroidVisibilityModelContentEmptyViewVISIBLEViewGONE = 0;

        // Reads run only when bit 0x1 or 0x2 is present. For example, flags 0x1 give 0x1 & 0x3 =
        // 1, so the model is read; the initial -1 also passes.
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
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read model.res == 0
                modelResInt0 = (modelRes) == (0);
                // read TextUtils.isEmpty(model.content)
                modelContentTextUtilsIsEmpty = android.text.TextUtils.isEmpty(modelContent);
                // read TextUtils.isEmpty(model.title)
                modelTitleTextUtilsIsEmpty = android.text.TextUtils.isEmpty(modelTitle);
                // read model.isCancelVisible() ? View.VISIBLE : View.GONE
                cancelVisibility = ((modelCancelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if((dirtyFlags & 0x3L) != 0) {
                if(modelResInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelContentTextUtilsIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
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


                // read model.res == 0 ? View.GONE : View.VISIBLE
                iconAndroidVisibilityViewGONEViewVISIBLE = ((modelResInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(model.content) ? View.GONE : View.VISIBLE
                contentTextAndroidVisibilityModelContentEmptyViewVISIBLEViewGONE = ((modelContentTextUtilsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(model.title) ? View.GONE : View.VISIBLE
                titleTextAndroidVisibilityModelTitleEmptyViewVISIBLEViewGONE = ((modelTitleTextUtilsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All view writes sit under the same mask, so a pass without the model or invalidate bits
        // leaves every view untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cancel, modelCancel);
            this.cancel.setVisibility(cancelVisibility);
            // center reuses cancel's visibility, so both show only when isCancelVisible() is true.
            this.center.setVisibility(cancelVisibility);
            // The icon is GONE for res 0 and VISIBLE for any other value; IMGUtils.setAdapter
            // receives the same res in both cases.
            this.icon.setVisibility(iconAndroidVisibilityViewGONEViewVISIBLE);
            com.brirotra.library.util.IMGUtils.setAdapter(this.icon, modelRes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
            // TextUtils.isEmpty treats null and "" alike, so either value hides the title, and the
            // same rule hides the content view.
            this.titleText.setVisibility(titleTextAndroidVisibilityModelTitleEmptyViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, modelContent);
            this.contentText.setVisibility(contentTextAndroidVisibilityModelContentEmptyViewVISIBLEViewGONE);
            // sure only receives its text; this binding never changes its visibility.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sure, modelSure);
        }
    }
    /**
     * Uses the default DataBindingComponent. The four-argument form lets DataBindingUtil inflate
     * layout_dialog, optionally attach it to root, and create the binding.
     */
    public static LayoutDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutDialogBinding>inflate(inflater, com.brirotra.ofo.R.layout.layout_dialog, root, attachToRoot, bindingComponent);
    }
    public static LayoutDialogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then sends the view through bind so the tag
     * check still applies.
     */
    public static LayoutDialogBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.layout_dialog, null, false), bindingComponent);
    }
    public static LayoutDialogBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutDialogBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/layout_dialog_0. Any other tag, or a null tag, raises
        // a RuntimeException that names the tag found.
        if (!"layout/layout_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogBinding(bindingComponent, view);
    }
}
