/*
 * Binds one action item layout: a clickable LinearLayout root with a SimpleImageView inside it.
 * setListener and setModel store their values, set a dirty bit and schedule a rebind. Later,
 * executeBindings reads the bits and pushes only what changed: the listener onto the root, and the
 * model's image URL into the image through IMGUtils.setUrlFitXY. The bits are 0x1 for the
 * listener, 0x2 for the model and 0x4 for a full rebind.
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
import android.widget.LinearLayout;

import com.brirotra.library.util.IMGUtils;
import com.brirotra.library.view.image.SimpleImageView;
import com.brirotra.ofo.model.person.action.ActionModel;

public class ItemActionBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * No view gets an id-based slot; both views are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SimpleImageView mboundView1;
    @Nullable
    private View.OnClickListener mListener;
    @Nullable
    private ActionModel.Item mModel;
    /**
     * Starts with every bit set, then the constructor's invalidateAll leaves only 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are two slots: 0 is the root and 1 is the image. Clearing their tags afterwards
        // removes the binding tags that were used to find them.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids are matched by value: 8 goes to the listener and 10 to the model. Any other id
        // leaves both untouched and returns false.
        if (8 == variableId) {
            setListener((View.OnClickListener) variable);
        } else if (10 == variableId) {
            setModel((ActionModel.Item) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies observers of this binding under id 8. It then schedules the pass
     * that applies the listener to the root.
     */
    public void setListener(@Nullable View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    /**
     * Sets bit 0x2 so the next pass reloads the image. With a null model, that pass hands a null
     * URL to IMGUtils.
     */
    public void setModel(@Nullable ActionModel.Item Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public ActionModel.Item getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = mListener;
        ActionModel.Item model = mModel;

        String modelImg = null;
        // 0x6 covers the model bit and the full-rebind bit. Example: after only setListener the
        // flags are 0x1, and 0x1 & 0x6 is 0, so the image is not reloaded. After invalidateAll the
        // flags are 0x4, and both branches run.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves modelImg null, and that null is what reaches the image view.
                if (model != null) {
                    // read model.img
                    modelImg = model.getImg();
                }
        }
        // 0x5 covers the listener bit and the full-rebind bit. A null listener is set as it is.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            IMGUtils.setUrlFitXY(this.mboundView1, modelImg);
        }
    }

    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemActionBinding) DataBindingUtil.<ItemActionBinding>inflate(inflater, com.brirotra.ofo.R.layout.item_action, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.item_action, null, false), bindingComponent);
    }

    @NonNull
    public static ItemActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Listener
        flag 1 (0x2L): Model
        flag 2 (0x4L): null
    flag mapping end*/
}
