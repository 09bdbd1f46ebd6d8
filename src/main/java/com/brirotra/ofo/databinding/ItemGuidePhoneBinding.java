/*
 * Binds a guide list row: the root layout takes a click listener and one text view shows a phone
 * number from the model. The listener and the model come in through setListener and setModel, or
 * through setVariable with ids 8 and 10. Each setter sets its own bit in mDirtyFlags and requests
 * a rebind. executeBindings takes and clears the bits under the lock, sets the listener when bit
 * 0x1 or 0x4 is set, and sets the phone text when bit 0x2 or 0x4 is set.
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

public class ItemGuidePhoneBinding extends android.databinding.ViewDataBinding  {

    /**
     * With both tables null, mapBindings gathers only the tagged views of the layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView phoneView;
    /**
     * These hold the values last set; the getters and executeBindings read them.
     */
    private android.view.View.OnClickListener mListener;
    private com.brirotra.ofo.model.person.guide.GuidePhoneModel mModel;

    public ItemGuidePhoneBinding(android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects 2 tagged views: index 0 is the root layout, which takes the click
        // listener, and index 1 is the phone text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is captured, since it was only used to find that view.
        this.rootLayout.setTag(null);
        this.phoneView = (android.widget.TextView) bindings[1];
        this.phoneView.setTag(null);
        setRootTag(root);
        // Queues a full refresh, so the click target and the text are set on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh-all bit, present in both the listener mask 0x5 and the phone
                // mask 0x6.
                mDirtyFlags = 0x4L;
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
        // Ids other than 8 and 10 return false; a wrongly typed value for either id throws a
        // ClassCastException at the cast.
        if (8 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (10 == variableId) {
            setModel((com.brirotra.ofo.model.person.guide.GuidePhoneModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit 0x1 is outside the phone mask 0x6, so a new listener leaves the
            // text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }
    public void setModel(@Nullable com.brirotra.ofo.model.person.guide.GuidePhoneModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The model bit 0x2 is outside the listener mask 0x5, so a new model only refreshes
            // the phone text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.brirotra.ofo.model.person.guide.GuidePhoneModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags inside the lock keeps a setter's bit from being lost if the setter
        // runs during this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        java.lang.String modelPhone = null;
        com.brirotra.ofo.model.person.guide.GuidePhoneModel model = mModel;

        // Example: with flags 0x3 (both setters called), 0x3 & 0x6 = 0x2 reads the phone and 0x3 &
        // 0x5 = 0x1 sets the listener. A null model leaves the phone null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                // read model.phone
                modelPhone = model.getPhone();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The whole root layout is the click target; a null listener is passed through as is.
            this.rootLayout.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneView, modelPhone);
        }
    }

    public static ItemGuidePhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGuidePhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the parent, attaching if asked, and returns the
        // binding cast to this class.
        return (ItemGuidePhoneBinding) DataBindingUtil.inflate(inflater, R.layout.item_guide_phone, root, attachToRoot,
                bindingComponent);
    }

    public static ItemGuidePhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGuidePhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then binds through the tag check.
        return bind(inflater.inflate(R.layout.item_guide_phone, null, false), bindingComponent);
    }

    public static ItemGuidePhoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGuidePhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind throws unless the root carries this layout's marker tag, so a view from another
        // layout, or one with no tag, is refused.
        if (!"layout/item_guide_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGuidePhoneBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
