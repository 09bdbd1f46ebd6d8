/*
 * Shows one ItemModel in a menu_item_person row. The model's res goes to the ImageView, its title
 * and content go to two TextViews, and a click listener goes on the root LinearLayout. setListener
 * and setModel, also reachable through setVariable, store the value, raise their own dirty bit,
 * notify property callbacks and schedule a rebind. executeBindings then updates only the views
 * whose inputs are marked dirty. invalidateAll raises a third bit that forces every view to
 * update.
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

import com.brirotra.ofo.R;

/**
 * Binding for menu_item_person: icon, title and value of an ItemModel row and its click listener.
 */
public class MenuItemPersonBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view has an id, so mapBindings finds slots 1 to 3 by the binding tags the layout puts on
     * those views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private android.view.View.OnClickListener mListener;
    /**
     * Read by executeBindings. When it is null, the image gets resource 0 and both texts get null.
     */
    @Nullable
    private com.brirotra.ofo.model.person.menu.ItemModel mModel;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MenuItemPersonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three tagged views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view has its tag cleared here, so no binding tags remain once construction
        // ends.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 matches both masks in executeBindings (0x5 and 0x6), so the listener, the image
            // and both texts are all written.
            mDirtyFlags = 0x4L;
        }
        // Only schedules the pass; executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the three bits is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 10 match the ids sent to notifyPropertyChanged below. A value of the wrong
        // type throws ClassCastException, while null is accepted.
        switch (variableId) {
            // listener
            case 8 :
                setListener((android.view.View.OnClickListener) variable);
                break;
            // model
            case 10 :
                setModel((com.brirotra.ofo.model.person.menu.ItemModel) variable);
                break;
            default:
                // Unknown ids return false, so callers can tell that nothing was stored.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        // The field is written before the flag is raised, so the rebind this schedules reads the
        // new listener.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property callbacks registered on this binding about the change before the rebind
        // is requested.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getListener() {
        return mListener;
    }

    public void setModel(@Nullable com.brirotra.ofo.model.person.menu.ItemModel Model) {
        // The model is stored before its bit 0x2 is raised, so the scheduled pass reads the new
        // value.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public com.brirotra.ofo.model.person.menu.ItemModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        int modelRes = 0;
        java.lang.String modelTitle = null;
        java.lang.String modelContent = null;
        com.brirotra.ofo.model.person.menu.ItemModel model = mModel;

        // 0x6 matches the model bit or the full-rebind bit. For example, after setModel alone the
        // flags are 0x2: 0x2 & 0x6 = 2, so the image and texts refresh, while 0x2 & 0x5 = 0, so
        // the listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null model the defaults stay: resource 0, and null for both texts.
                if (model != null) {
                    // read model.res
                    modelRes = model.res;
                    // read model.title
                    modelTitle = model.title;
                    // read model.content
                    modelContent = model.content;
                }
        }
        // 0x5 matches the listener bit or the full-rebind bit. A null listener removes any earlier
        // click handler from the root.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Resource 0 clears the image, so a null model leaves no stale icon behind.
            this.mboundView1.setImageResource(modelRes);
            // The adapter skips the write when the text is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelContent);
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static MenuItemPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuItemPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MenuItemPersonBinding>inflate(inflater, R.layout.menu_item_person, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MenuItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuItemPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not applied before the tag
        // check.
        return bind(inflater.inflate(R.layout.menu_item_person, null, false), bindingComponent);
    }
    @NonNull
    public static MenuItemPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuItemPersonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag is accepted. A null or different tag throws with the found tag in the
        // message.
        if (!"layout/menu_item_person_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuItemPersonBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
