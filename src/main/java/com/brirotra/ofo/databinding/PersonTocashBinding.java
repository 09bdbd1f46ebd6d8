/*
 * Binds the person_tocash view tree and hands out its back image and its detail and revoke texts
 * as fields. Every inflate and bind route ends in the constructor, which sorts views into slots by
 * id, clears the root's tag and queues a first pass. The pending state lives in mDirtyFlags,
 * guarded by the object's lock, and setVariable turns every id down.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirotra.ofo.R;

/**
 * Binding for person_tocash: its own header (back, detail) and the revoke button.
 */
public class PersonTocashBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot per view id; 0 is kept for the root, so back, detail and revoke take 1 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.detail, 2);
        sViewsWithIds.put(R.id.revoke, 3);
    }

    // views
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView detail;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView revoke;
    // variables
    private long mDirtyFlags = -1;

    public PersonTocashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are watched, hence 0.
        super(bindingComponent, root, 0);
        // Size 4 fits the root and the three mapped ids; e.g. the view with id revoke ends in
        // bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.detail = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout tag makes a later bind on this root throw.
        this.mboundView0.setTag(null);
        this.revoke = (TextView) bindings[3];
        // Stores this binding on the root view for lookups from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the one flag this layout has, so hasPendingBindings answers true until the
            // pass runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True also before the first pass, as the field starts at -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            default:
                return false;
        }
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
        synchronized (this) {
            // One locked step, so an invalidation from another thread is not lost between read and
            // reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static PersonTocashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonTocashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PersonTocashBinding>inflate(inflater, R.layout.person_tocash, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonTocashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonTocashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so layout_ attributes on the root are not applied; bind checks the
        // tag next.
        return bind(inflater.inflate(R.layout.person_tocash, null, false), bindingComponent);
    }

    @NonNull
    public static PersonTocashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonTocashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still tagged with the _0 layout tag passes; a root bound before has lost it.
        if (!"layout/person_tocash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonTocashBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
