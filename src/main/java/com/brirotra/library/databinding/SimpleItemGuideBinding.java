/*
 * Binds a layout whose root is a SimpleImageView and pushes the res value of a SimpleGuideModel
 * into it through IMGUtils.setAdapter. A model reaches setModel either directly or via
 * setVariable. setModel raises dirty bit 0x1, notifies listeners and requests a rebind, while
 * invalidateAll sets bit 0x2. When the scheduled executeBindings runs, it takes and clears the
 * bits under the instance lock, and if either bit is set it reads the model and applies the value.
 * Construction queues a first pass, so setAdapter is called with 0 even before any model arrives.
 */
package com.brirotra.library.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.library.model.impl.SimpleGuideModel;
import com.brirotra.library.util.IMGUtils;
import com.brirotra.library.view.image.SimpleImageView;
import com.brirotra.ofo.R;

public class SimpleItemGuideBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final SimpleImageView mboundView0;
    private SimpleGuideModel mModel;
    private long mDirtyFlags = -1L;

    public SimpleItemGuideBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, SimpleItemGuideBinding.sIncludes, SimpleItemGuideBinding.sViewsWithIds);
        this.mboundView0 = (SimpleImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 0x2, which the 0x3 mask in executeBindings still
            // catches, so the image value is applied again.
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 10:
                setModel((SimpleGuideModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(final SimpleGuideModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // ORed in so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the binding hear of the change before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public SimpleGuideModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Stays 0 when mModel is null, and that 0 is what setAdapter receives.
        int ModelRes = 0;
        // Read once into a local, so the whole pass uses one model even if setModel runs
        // meanwhile.
        com.brirotra.library.model.impl.SimpleGuideModel Model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

            if (Model != null) {
                // read Model.res
                ModelRes = Model.res;
            }
        }
        // Example: right after construction the flags are 2, 2 & 3 is nonzero, and with no model
        // setAdapter gets 0; after that pass clears them, setModel with a model whose res is 5
        // sets the flags to 1, and setAdapter gets 5.
        if ((dirtyFlags & 0x3L) != 0) {
            IMGUtils.setAdapter(this.mboundView0, ModelRes);
        }
    }

    public static SimpleItemGuideBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleItemGuideBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SimpleItemGuideBinding>inflate(inflater, R.layout.simple_item_guide, root, attachToRoot, bindingComponent);
    }

    public static SimpleItemGuideBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleItemGuideBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.simple_item_guide, null, false), bindingComponent);
    }

    public static SimpleItemGuideBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SimpleItemGuideBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including no tag, ends in a RuntimeException that
        // names the tag found.
        if (!"layout/simple_item_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SimpleItemGuideBinding(bindingComponent, view);
    }
}
