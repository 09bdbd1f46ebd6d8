/*
 * Binds one menu row layout (a root LinearLayout, a SimpleImageView and the title TextView) to a
 * click listener and a Menu_Item model. Each setter stores its value, sets one bit in mDirtyFlags
 * under the object lock and asks for a rebind. executeBindings later copies and clears those bits,
 * then pushes only the affected values into the views. The constructor marks everything dirty, so
 * the first pass binds both variables. The static inflate and bind factories all end in the
 * constructor, and bind first checks the root view's tag.
 */
package com.brirotra.ofo.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotra.ofo.R;

public class MenuItemMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.brirotra.library.view.image.SimpleImageView mboundView1;
    public final android.widget.TextView title;
    // variables
    private View.OnClickListener mListener;
    private com.brirotra.ofo.model.main.menu.Menu_Item mModel;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll, which narrows it to the single invalidate-all bit.
     */
    private long mDirtyFlags = -1L;

    public MenuItemMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the three tagged views into slots 0 to 2; there are no included layouts and no
        // separately id'd views, hence the two null tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.brirotra.library.view.image.SimpleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is in both masks used by executeBindings (0x5 and 0x6), so this one bit
            // makes the next pass rebind both the listener and the model.
            mDirtyFlags = 4L;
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
        // Ids 8 and 10 must match the ids passed to notifyPropertyChanged in the setters. Any other
        // id is left unhandled and returns false.
        if (8 == variableId) {
            setListener((View.OnClickListener) variable);
        } else if (10 == variableId) {
            setModel((com.brirotra.ofo.model.main.menu.Menu_Item) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is only stored here. The views change later, when executeBindings runs after
     * requestRebind, and not during this call.
     */
    public void setListener(View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public View.OnClickListener getListener() {
        return mListener;
    }
    public void setModel(com.brirotra.ofo.model.main.menu.Menu_Item Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public com.brirotra.ofo.model.main.menu.Menu_Item getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed for field changes, so no field change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared together under the lock. A setter that runs while views
        // are being updated then sets a fresh bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null. For example,
        // setModel(null) sets 0x2, the 0x6 check passes, the getters are skipped, and the image
        // gets 0 while the title gets null.
        int modelRes = 0;
        android.view.View.OnClickListener listener = mListener;
        java.lang.String modelTitle = null;
        com.brirotra.ofo.model.main.menu.Menu_Item model = mModel;

        // If only the listener changed (dirtyFlags 0x1), 0x1 & 0x6 is 0, so the model getters are
        // not called at all.
        if ((dirtyFlags & 0x6L) != 0 && model != null) {
                modelRes = model.getRes();


                modelTitle = model.getTitle();
        }
        // The 0x5 mask covers the listener bit and the invalidate-all bit. With dirtyFlags 0x2,
        // 0x2 & 0x5 is 0, so the row's click listener is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.brirotra.library.util.IMGUtils.setAdapter(this.mboundView1, modelRes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }

    public static MenuItemMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MenuItemMainBinding>inflate(inflater, R.layout.menu_item_main, root, attachToRoot, bindingComponent);
    }
    public static MenuItemMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemMainBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.menu_item_main, null, false), bindingComponent);
    }
    public static MenuItemMainBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's generated tag string, including a view
        // with a null tag, is rejected with a RuntimeException before any binding is built.
        if (!"layout/menu_item_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuItemMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
