/*
 * Binds the itemguide layout to a click listener and a GuideModel.DataBean: the listener goes on
 * the root row and the bean's title fills the one text view. Each setter sets its own dirty bit (1
 * for the listener, 2 for the model), notifies the property id and requests a rebind;
 * invalidateAll sets bit 4. executeBindings takes and clears the flags under the lock, then
 * reapplies the listener when mask 5 matches and rereads the title when mask 6 matches. bind
 * accepts only a view carrying the itemguide layout tag.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;
import com.brirotra.ofo.model.person.guide.GuideModel;

public class ItemguideBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private View.OnClickListener mListener;
    private GuideModel.DataBean mModel;
    /**
     * Bit 1 is the listener, bit 2 the model and bit 4 a full invalidate; the -1 from the
     * constructor holds until invalidateAll narrows it to 4.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    public ItemguideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The array has 2 slots: the root LinearLayout at 0 and the title TextView at 1, both
        // located by tag.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        (this.mboundView0).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        (this.mboundView1).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ItemguideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemguideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemguideBinding) DataBindingUtil.<ItemguideBinding>inflate(inflater, R.layout.itemguide, root, attachToRoot, bindingComponent);
    }

    public static ItemguideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemguideBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the itemguide tag is still
        // checked.
        return bind(inflater.inflate(R.layout.itemguide, null, false), bindingComponent);
    }

    public static ItemguideBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemguideBinding bind(View view, DataBindingComponent bindingComponent) {
        // Comparing on the literal means a missing tag fails here rather than throwing
        // NullPointerException.
        if (!"layout/itemguide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemguideBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 matches both mask 5 and mask 6, so a full pass sets both the listener and the
            // title, null or not.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 is the listener and id 10 the model. A wrong type throws ClassCastException, and
        // unknown ids return false without changing anything.
        boolean variableSet = true;
        switch (variableId) {
            case 8:
                this.setListener((View.OnClickListener) variable);
                break;
            case 10:
                this.setModel((GuideModel.DataBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(View.OnClickListener Listener) {
        this.mListener = Listener;
        // Bit 1 reaches only mask 5, so a new listener does not cause the title to be read again.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    public View.OnClickListener getListener() {
        return this.mListener;
    }

    public void setModel(GuideModel.DataBean Model) {
        this.mModel = Model;
        // Bit 2 reaches only mask 6, so a new model refreshes the title and leaves the click
        // listener in place.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    public GuideModel.DataBean getModel() {
        return this.mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing inside the bean triggers a rebind on its
        // own.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.mListener;
        String title = null;
        GuideModel.DataBean model = this.mModel;
        // For example, after setModel alone the flags are 2, and 2 & 6 = 2, so the title is read;
        // a null model leaves it null.
        if ((dirtyFlags & 6L) != 0 && model != null) {
            title = model.getTitle();
        }
        if ((dirtyFlags & 5L) != 0) {
            // One listener on the root covers a tap anywhere on the row.
            this.mboundView0.setOnClickListener(listener);
        }
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
}
