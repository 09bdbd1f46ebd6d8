/*
 * Binds a violation-record row: four text views show car number, violation time, remark and state
 * text from one row model. The model arrives through setModel or setVariable with id 10, which
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the flags
 * under the lock, reads the four strings from the model and writes them into the views in one
 * step. The four text views are public fields, so callers can reach them directly; the root layout
 * is private.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

public class ItemFoulBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null tables mean mapBindings collects only the tagged views, with no included layouts or
     * id-only views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * These four text views are public and final, so callers can reach them, unlike the private
     * rootLayout.
     */
    @NonNull
    public final android.widget.TextView remarkType;
    @NonNull
    public final android.widget.TextView stateText;
    @NonNull
    public final android.widget.TextView tvCarno;
    @NonNull
    public final android.widget.TextView violateTime;
    private com.brirotra.ofo.model.person.foul.FoulModel.DataBean.RowsBean mModel;

    public ItemFoulBinding(android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 5 slots by tag number: 0 root, 1 car number, 2 violation time, 3
        // remark, 4 state text. The array order differs from the field order, so the indexes below
        // must stay matched to the layout's tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared after its view is captured, since it was only needed to find that
        // view.
        this.rootLayout.setTag(null);
        this.remarkType = (android.widget.TextView) bindings[3];
        this.remarkType.setTag(null);
        this.stateText = (android.widget.TextView) bindings[4];
        this.stateText.setTag(null);
        this.tvCarno = (android.widget.TextView) bindings[1];
        this.tvCarno.setTag(null);
        this.violateTime = (android.widget.TextView) bindings[2];
        this.violateTime.setTag(null);
        setRootTag(root);
        // Queues a full refresh, so the four texts are written on the first pass even if no model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 is the refresh-all bit, because the model uses 0x1. The executeBindings
                // mask 0x3 covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is handled; any other id returns false. A value that is not a row model
        // throws a ClassCastException at the cast.
        if (10 == variableId) {
            setModel((com.brirotra.ofo.model.person.foul.FoulModel.DataBean.RowsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.brirotra.ofo.model.person.foul.FoulModel.DataBean.RowsBean Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks a model change; a rebind then rereads all four fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.brirotra.ofo.model.person.foul.FoulModel.DataBean.RowsBean getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a setModel that runs during this
            // pass keeps its bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelRemark = null;
        com.brirotra.ofo.model.person.foul.FoulModel.DataBean.RowsBean model = mModel;
        java.lang.String modelCarNo = null;
        java.lang.String modelViolateTime = null;
        java.lang.String modelStateText = null;

        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 = 0x1, so the four strings are
        // read. After invalidateAll, 0x2 & 0x3 = 0x2 reads them too. A null model leaves all four
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.remark
                modelRemark = model.getRemark();
                // read model.carNo
                modelCarNo = model.getCar_no();
                // read model.violateTime
                modelViolateTime = model.getViolate_time();
                // read model.stateText
                modelStateText = model.getState_text();
            }
        }
        // This repeats the mask above, so the views are written only in a pass that also read the
        // values. The remark goes to remarkType, and the car number goes to tvCarno.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkType, modelRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, modelStateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarno, modelCarNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.violateTime, modelViolateTime);
        }
    }

    public static ItemFoulBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFoulBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, attaching if asked, and returns the
        // binding cast to this class.
        return (ItemFoulBinding) DataBindingUtil.inflate(inflater, R.layout.item_foul, root, attachToRoot,
                bindingComponent);
    }

    public static ItemFoulBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFoulBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_foul, null, false), bindingComponent);
    }

    public static ItemFoulBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFoulBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag, null included, makes bind throw instead of
        // returning a binding.
        if (!"layout/item_foul_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFoulBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
