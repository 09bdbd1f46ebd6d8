/*
 * Binds one click listener to both text entries of the menu footer. setListener stores the
 * listener, sets dirty bit 1 and schedules a rebind. executeBindings later takes the flags and
 * attaches the listener to both views when bit 1 or the invalidate-all bit 2 is set. Variable id 8
 * passed to setVariable reaches the same setter. Views are found by tag alone because there are no
 * include or id tables.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

public class MenuFooterMainBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView about;
    private final LinearLayout menuFooterLayout;
    /**
     * Bit 1 means the listener changed and bit 2 means everything is invalid; starting at -1 makes
     * the binding pending from construction.
     */
    private long mDirtyFlags = -1L;
    private OnClickListener mListener;
    public final TextView setting;

    static {
        sIncludes = null;
        // Both tables are null, so slots come only from view tags: 0 is the root, 1 is setting and
        // 2 is about.
        sViewsWithIds = null;
    }

    public MenuFooterMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 0 passed to super is the count of observed local fields, which matches onFieldChange
        // always returning false.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        about = (TextView) bindings[2];
        // Each view was found by its tag, so that tag is cleared once the view is resolved.
        about.setTag(null);
        menuFooterLayout = (LinearLayout) bindings[0];
        menuFooterLayout.setTag(null);
        setting = (TextView) bindings[1];
        setting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized ( this ) {
            // Bit 2 alone marks a full invalidation, which executeBindings' mask 3 picks up.
            mDirtyFlags = 2L;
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
            // Id 8 is the listener variable; a value of another type fails the cast with a
            // ClassCastException, while null is accepted.
            case 8:
                setListener((OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setListener(OnClickListener Listener) {
        this.mListener = Listener;
        // Only the flag update is locked, so it cannot interleave with executeBindings taking and
        // clearing the flags.
        synchronized ( this ) {
            mDirtyFlags |= 1;
        }
        // Tells observers of this binding that the listener property changed before the pass is
        // scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public OnClickListener getListener() {
        return mListener;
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
        // Reads the listener once so both views receive the same value within this pass.
        OnClickListener listener = mListener;
        // Mask 3 covers the listener bit 1 and the invalidate bit 2; for example, right after
        // construction the flags are 2, and 2 & 3 = 2, so the current listener, possibly null, is
        // attached to both views.
        if ((dirtyFlags & 3) != 0) {
            about.setOnClickListener(listener);
            setting.setOnClickListener(listener);
        }
    }

    public static MenuFooterMainBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MenuFooterMainBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MenuFooterMainBinding) DataBindingUtil.inflate(inflater, R.layout.menu_footer_main, root, attachToRoot, bindingComponent);
    }

    public static MenuFooterMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MenuFooterMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result through the tag
        // check below.
        return bind(inflater.inflate(R.layout.menu_footer_main, null, false), bindingComponent);
    }

    public static MenuFooterMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MenuFooterMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view, or one with no tag, is refused
        // with a RuntimeException.
        if (!"layout/menu_footer_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuFooterMainBinding(bindingComponent, view);
    }
}
