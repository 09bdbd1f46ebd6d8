/*
 * Binds the item_setting layout to two variables: a click listener placed on the root row and a
 * SettingItemModel whose title fills the single text view. Each setter sets its own dirty bit (1
 * for the listener, 2 for the model), notifies the property id and asks for a rebind;
 * invalidateAll sets bit 4. executeBindings takes and clears the flags under the lock. It then
 * uses mask 5 to decide whether to reapply the listener and mask 6 to decide whether to reread and
 * set the title. bind accepts only a view that carries the item_setting layout tag.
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
import com.brirotra.ofo.model.person.setting.SettingItemModel;

public class ItemSettingBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * No view is mapped by id; both slots come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private View.OnClickListener mListener;
    private SettingItemModel mModel;
    /**
     * Bit 1 is the listener, bit 2 the model and bit 4 a full invalidate; -1 marks all of them
     * until the constructor calls invalidateAll.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    public ItemSettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The array has 2 slots: the root LinearLayout at 0 and the title TextView at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        (this.mboundView0).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        (this.mboundView1).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ItemSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemSettingBinding) DataBindingUtil.<ItemSettingBinding>inflate(inflater, R.layout.item_setting, root, attachToRoot, bindingComponent);
    }

    public static ItemSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_setting, null, false), bindingComponent);
    }

    public static ItemSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check runs on the literal, so a null tag fails cleanly with the tag shown in the
        // message.
        if (!"layout/item_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSettingBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 falls inside both mask 5 and mask 6, so a full pass sets the listener and the
            // title even when both are still null.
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
        // Id 8 selects the listener and id 10 the model. A value of the wrong type throws
        // ClassCastException, and any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 8:
                this.setListener((View.OnClickListener) variable);
                break;
            case 10:
                this.setModel((SettingItemModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 1 reaches only mask 5, so a new listener is reapplied without reading the title
            // again.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    public View.OnClickListener getListener() {
        return this.mListener;
    }

    public void setModel(SettingItemModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 2 reaches only mask 6, so the title is refreshed while the root's click listener
            // is left as it was.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    public SettingItemModel getModel() {
        return this.mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags together under the lock means a setter call made
            // during the pass marks fresh work and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.mListener;
        String title = null;
        SettingItemModel model = this.mModel;
        // For example, after setModel alone the flags are 2: 2 & 6 = 2 reads the title, and 2 & 5
        // = 0 skips the listener. A null model leaves the title null.
        if ((dirtyFlags & 6L) != 0 && model != null) {
            title = model.getTitle();
        }
        if ((dirtyFlags & 5L) != 0) {
            // The listener goes on the whole row, so a tap anywhere on the item reaches it, and a
            // null listener replaces any earlier one.
            this.mboundView0.setOnClickListener(listener);
        }
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
}
