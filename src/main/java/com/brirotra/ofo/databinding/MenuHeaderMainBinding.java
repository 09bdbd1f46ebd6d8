/*
 * Fills the menu header from a Menu_Header model and attaches one click listener to its header
 * image, phone and title views. Each setter stores its value, sets its own dirty bit and schedules
 * a rebind. executeBindings then takes the accumulated flags and updates only the groups whose
 * bits are set. Bit 1 marks the listener, bit 2 the model and bit 4 a full invalidation, so mask 5
 * selects listener work and mask 6 selects model work. The hide image is found by id and is never
 * touched by binding.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.library.view.image.SimpleImageView;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.main.menu.Menu_Header;

public class MenuHeaderMainBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final SimpleImageView header;
    public final ImageView hide;
    private final LinearLayout menuHeaderLayout;
    /**
     * Bits are 1 for the listener, 2 for the model and 4 for invalidate-all; starting at -1 keeps
     * the binding pending from construction.
     */
    private long mDirtyFlags = -1L;
    private OnClickListener mListener;
    private Menu_Header mModel;
    public final TextView phone;
    public final TextView title;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only hide has an id entry, at slot 4; slots 1 to 3 are found by tag, which is why the
        // constructor clears those tags but not hide's.
        sViewsWithIds.put(R.id.hide, 4);
    }

    public MenuHeaderMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root, 1 the header image, 2 the title, 3 the phone and 4 hide.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        header = (SimpleImageView) bindings[1];
        header.setTag(null);
        hide = (ImageView) bindings[4];
        menuHeaderLayout = (LinearLayout) bindings[0];
        menuHeaderLayout.setTag(null);
        phone = (TextView) bindings[3];
        phone.setTag(null);
        title = (TextView) bindings[2];
        title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized ( this ) {
            // Bit 4 alone marks a full invalidation, which both masks 5 and 6 pick up, so one pass
            // refreshes listeners and model values together.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized ( this ) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 8 sets the listener and id 10 sets the model; both are plain casts, so a wrong
            // type throws a ClassCastException while null is accepted.
            case 8:
                setListener((OnClickListener) variable);
                break;
            case 10:
                setModel((Menu_Header) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(OnClickListener Listener) {
        this.mListener = Listener;
        synchronized ( this ) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public OnClickListener getListener() {
        return mListener;
    }

    /**
     * Only replacing the model marks bit 2; changes made inside the same Menu_Header are not
     * observed, because onFieldChange watches nothing, so they show only after another setModel or
     * invalidateAll.
     */
    public void setModel(Menu_Header Model) {
        this.mModel = Model;
        synchronized ( this ) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public Menu_Header getModel() {
        return mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized ( this ) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelName = null;
        OnClickListener listener = mListener;
        String modelHeader = null;
        String phoneModelString = null;
        Menu_Header Model = mModel;
        // Mask 6 covers the model bit 2 and the invalidate bit 4; a null model leaves all three
        // strings null, so the views are given null values instead of keeping their old ones.
        if ((dirtyFlags & 6) != 0) {
            if (Model != null) {
                modelHeader = Model.getHeader();
                phoneModelString = Model.getPhone();
                modelName = Model.getName();
            }
        }
        // Mask 5 covers the listener bit 1 and the invalidate bit 4; after only setModel the flags
        // are 2, and 2 & 5 = 0, so the listeners stay as they were.
        if ((dirtyFlags & 5) != 0) {
            header.setOnClickListener(listener);
            phone.setOnClickListener(listener);
            title.setOnClickListener(listener);
        }
        if ((dirtyFlags & 6) != 0) {
            // Applies the values read above: the header string goes to SimpleImageView.setHeader,
            // and the two texts go through TextViewBindingAdapter.setText.
            header.setHeader(modelHeader);
            TextViewBindingAdapter.setText(phone, phoneModelString);
            TextViewBindingAdapter.setText(title, modelName);
        }
    }

    public static MenuHeaderMainBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MenuHeaderMainBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MenuHeaderMainBinding) DataBindingUtil.inflate(inflater, R.layout.menu_header_main, root, attachToRoot, bindingComponent);
    }

    public static MenuHeaderMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MenuHeaderMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result through the tag
        // check below.
        return bind(inflater.inflate(R.layout.menu_header_main, null, false), bindingComponent);
    }

    public static MenuHeaderMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MenuHeaderMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view, or one with no tag, is refused
        // with a RuntimeException instead of being cast.
        if (!"layout/menu_header_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuHeaderMainBinding(bindingComponent, view);
    }
}
