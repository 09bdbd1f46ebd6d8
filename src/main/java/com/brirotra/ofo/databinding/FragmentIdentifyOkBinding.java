/*
 * Binds one IdentifySuccessModel.DataBean to a layout of five views: an outer LinearLayout and
 * four TextViews that show the model's real name, driver card type text, card start date and card
 * end date. The constructor finds the views by position and then calls invalidateAll. That call
 * and setModel each set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and writes the four strings into the TextViews. The
 * static inflate and bind factories lead to the constructor; bind first checks the root view's
 * tag.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentIdentifyOkBinding extends ViewDataBinding {

    /**
     * Both are null because this layout has no included layouts and no views looked up by resource
     * id, so mapBindings finds all five views by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new model and bit 0x2 marks a full invalidate. Starting at -1 sets every
     * bit, so hasPendingBindings reports true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public FragmentIdentifyOkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 sizes the array: slot 0 is the root LinearLayout and slots 1 to 4 are the
        // TextViews, in the order executeBindings fills them.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find this view, so the view's tag slot is free for other
        // uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Attaches this binding to the root view, so the binding can be found again from that
        // view.
        setRootTag(root);
        // Sets bit 0x2, which falls inside the 0x3 mask in executeBindings, so the first pass
        // writes all four texts even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. A pending 0x1 bit is lost, which is harmless because 0x2
            // alone already passes the 0x3 check.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Id 10 stands for the model variable, the same id setModel passes to
            // notifyPropertyChanged. Any other id returns false, telling the caller the variable
            // does not belong to this layout.
            case 10:
                // A value of the wrong type throws ClassCastException here. A null passes the cast
                // and later clears all four texts.
                setModel((com.brirotra.ofo.model.login.IdentifySuccessModel.DataBean) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(com.brirotra.ofo.model.login.IdentifySuccessModel.DataBean Model) {
        this.mModel = Model;
        synchronized (this) {
            // ORs the bit in, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public com.brirotra.ofo.model.login.IdentifySuccessModel.DataBean getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setModel that arrives after this point
        // sets its bit again and asks for a new rebind, so its update is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDriverCardStartDate = null;
        java.lang.String modelDriverCardTypeText = null;
        // The model is read once into a local, so all four texts come from the same object even if
        // setModel runs during this pass.
        com.brirotra.ofo.model.login.IdentifySuccessModel.DataBean model = mModel;
        java.lang.String modelRealName = null;
        java.lang.String modelDriverCardEndDate = null;

        // Mask 0x3 covers both bits. For example, after setModel the flags are 0x1, 0x1 & 0x3 is
        // 1, and the texts are refreshed; a pass with no bits set skips all work.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four strings stay null, and the TextViews are then given
                // null text.
                if (model != null) {
                    // read model.driver_card_start_date
                    modelDriverCardStartDate = model.getDriver_card_start_date();
                    // read model.driver_card_type_text
                    modelDriverCardTypeText = model.getDriver_card_type_text();
                    // read model.real_name
                    modelRealName = model.getReal_name();
                    // read model.driver_card_end_date
                    modelDriverCardEndDate = model.getDriver_card_end_date();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, modelRealName);
            TextViewBindingAdapter.setText(this.mboundView2, modelDriverCardTypeText);
            TextViewBindingAdapter.setText(this.mboundView3, modelDriverCardStartDate);
            TextViewBindingAdapter.setText(this.mboundView4, modelDriverCardEndDate);
        }
    }
    /**
     * Only setModel writes this field; executeBindings reads it through a local copy.
     */
    private com.brirotra.ofo.model.login.IdentifySuccessModel.DataBean mModel;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    public static FragmentIdentifyOkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentIdentifyOkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_identify_ok under root, attaching it only when
        // attachToRoot is true, and builds this binding from the result.
        return (FragmentIdentifyOkBinding)DataBindingUtil.<FragmentIdentifyOkBinding>inflate(inflater, com.brirotra.ofo.R.layout.fragment_identify_ok, root, attachToRoot, bindingComponent);
    }
    public static FragmentIdentifyOkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentIdentifyOkBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below also applies
        // here.
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.fragment_identify_ok, null, false), bindingComponent);
    }
    public static FragmentIdentifyOkBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentIdentifyOkBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // The layout root's tag must match this layout's name. Any other tag, including null,
        // throws a RuntimeException that shows the tag found.
        if(!"layout/fragment_identify_ok_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentIdentifyOkBinding(bindingComponent, view);
    }
}
