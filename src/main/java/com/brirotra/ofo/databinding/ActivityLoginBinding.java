/*
 * Gives login code typed access to the phone and code inputs, the send and login buttons, the
 * check box and the agreement text. The static inflate and bind factories produce or check a
 * tagged root. The constructor then resolves every view once through mapBindings, and
 * invalidateAll starts the dirty-flag cycle that executeBindings closes. With no variables or
 * observed fields, a binding pass only clears the flags, after which hasPendingBindings reports
 * false.
 */
package com.brirotra.ofo.databinding;

import com.brirotra.ofo.R;

/**
 * Generated binding for activity_login: phone and code inputs, the send-code and login buttons,
 * the agreement check box and link. The layout declares no variables.
 */
public class ActivityLoginBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
    null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so six
     * ids need seven slots, the 7 passed in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phone, 1);
        sViewsWithIds.put(R.id.password, 2);
        sViewsWithIds.put(R.id.send, 3);
        sViewsWithIds.put(R.id.login, 4);
        sViewsWithIds.put(R.id.checkbox, 5);
        sViewsWithIds.put(R.id.tv_protocol, 6);
    }
    // views
    public final android.widget.CheckBox checkbox;
    public final android.widget.TextView login;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.EditText password;
    public final android.widget.EditText phone;
    public final android.widget.TextView send;
    public final android.widget.TextView tvProtocol;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 is the number of observable fields tracked, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Indices must match the map above; for example, checkbox was put at 5 and reads
        // bindings[5]. A layout view of another type makes the cast throw ClassCastException.
        this.checkbox = (android.widget.CheckBox) bindings[5];
        this.login = (android.widget.TextView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With its layout tag cleared, this root fails the tag check if it is passed to bind
        // again.
        this.mboundView0.setTag(null);
        this.password = (android.widget.EditText) bindings[2];
        this.phone = (android.widget.EditText) bindings[1];
        this.send = (android.widget.TextView) bindings[3];
        this.tvProtocol = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; the field starts with every bit set and this narrows it
                // to 0x1.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it inside this call.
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
        boolean variableSet = false;
            // False tells the caller the id was not taken, as the layout declares no variables.
            return variableSet;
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
            // Clearing under the same lock as invalidateAll lets hasPendingBindings drop to false
            // once the scheduled pass has run.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end

    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.brirotra.ofo.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the root detached and without parent-built
        // layout params; bind then checks its tag.
        return bind(inflater.inflate(com.brirotra.ofo.R.layout.activity_login, null, false), bindingComponent);
    }
    public static ActivityLoginBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // An untagged view gives null here, so equals fails and the message ends in "null".
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
