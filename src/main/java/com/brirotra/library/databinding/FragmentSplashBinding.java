package com.brirotra.library.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.library.util.IMGUtils;
import com.brirotra.library.view.image.SimpleImageView;
import com.brirotra.ofo.R;

/**
 * Binding for fragment_splash: the root SimpleImageView is bound to an Integer model through
 * IMGUtils.setAdapter.
 */
public class FragmentSplashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final SimpleImageView boundView;
    // variables
    private Integer mModel;

    // Fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One view is mapped and there are no includes or id'd views, so bindings[0] is the root
        // image view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.boundView = (SimpleImageView) bindings[0];
        this.boundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the model changed;
                // executeBindings tests mask 0x3, so either bit applies the model.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Id 10 must match the id passed to notifyPropertyChanged in setModel; any other id
            // returns false to show it was not consumed.
            case 10 :
                setModel((Integer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(Integer Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses, so a change made during a
            // binding pass sets a fresh bit and gets another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public Integer getModel() {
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
            // The flags are copied and cleared together so that no change is lost between the read
            // and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelValue= 0;
        Integer model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // read model.intValue()
                modelValue = DynamicUtil.safeUnbox(model);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            IMGUtils.setAdapter(this.boundView, modelValue);
        }
    }
    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSplashBinding)DataBindingUtil.<FragmentSplashBinding>inflate(inflater, R.layout.fragment_splash, root, attachToRoot, bindingComponent);
    }
    public static FragmentSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSplashBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the layout's tag is still on the root when bind checks it.
        return bind(inflater.inflate(R.layout.fragment_splash, null, false), bindingComponent);
    }
    public static FragmentSplashBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_splash carries this tag; any other view fails with a
        // RuntimeException.
        if (!"layout/fragment_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSplashBinding(bindingComponent, view);
    }
	
}
