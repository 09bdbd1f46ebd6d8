/*
 * Binds the personal-info screen layout to typed view fields and to two variables, a click
 * listener and a PersonInfoModel. setModel records a dirty bit and requests a rebind.
 * executeBindings later reads the model's header value and pushes it into the header image view,
 * the only view that an expression updates. Dirty bits live in mDirtyFlags under this object's
 * lock: 0x2 marks the model and 0x4 marks a full refresh. Instances come from inflate or bind,
 * which check the root tag first.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotra.library.view.image.SimpleImageView;
import com.brirotra.ofo.R;
import com.brirotra.ofo.model.startnew.PersonInfoModel;

public class ActivityPersonInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 2 through 19. Slot 0 is the root, and slot 1 is the header view, which has
     * no id entry here and is located through the binding tag it carries because an expression is
     * bound to it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.nickname_root, 3);
        sViewsWithIds.put(R.id.edit_name, 4);
        sViewsWithIds.put(R.id.sex_root, 5);
        sViewsWithIds.put(R.id.tv_sex, 6);
        sViewsWithIds.put(R.id.birth_root, 7);
        sViewsWithIds.put(R.id.iv_7, 8);
        sViewsWithIds.put(R.id.tv_born_date, 9);
        sViewsWithIds.put(R.id.email_root, 10);
        sViewsWithIds.put(R.id.edit_email, 11);
        sViewsWithIds.put(R.id.mobile_root, 12);
        sViewsWithIds.put(R.id.mobile_num, 13);
        sViewsWithIds.put(R.id.real_root, 14);
        sViewsWithIds.put(R.id.iv_4, 15);
        sViewsWithIds.put(R.id.tv_audit, 16);
        sViewsWithIds.put(R.id.zhima_certification_root, 17);
        sViewsWithIds.put(R.id.iv_5, 18);
        sViewsWithIds.put(R.id.tv_zhima_identify_state, 19);
    }

    // views
    @NonNull
    public final RelativeLayout birthRoot;
    @NonNull
    public final EditText editEmail;
    @NonNull
    public final EditText editName;
    @NonNull
    public final RelativeLayout emailRoot;
    @NonNull
    public final SimpleImageView header;
    @NonNull
    public final ImageView iv4;
    @NonNull
    public final ImageView iv5;
    @NonNull
    public final ImageView iv7;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView mobileNum;
    @NonNull
    public final RelativeLayout mobileRoot;
    @NonNull
    public final RelativeLayout nicknameRoot;
    @NonNull
    public final RelativeLayout realRoot;
    @NonNull
    public final RelativeLayout sexRoot;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView tvAudit;
    @NonNull
    public final TextView tvBornDate;
    @NonNull
    public final TextView tvSex;
    @NonNull
    public final TextView tvZhimaIdentifyState;
    @NonNull
    public final RelativeLayout zhimaCertificationRoot;
    // variables
    private long mDirtyFlags = -1;
    /**
     * Set through setClick or through setVariable with id 4. Setting it marks no dirty bit.
     */
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Source for the header value. Null is allowed and yields a null header.
     */
    @Nullable
    private PersonInfoModel mModel;

    /**
     * The 0 passed to the superclass means no observable fields are tracked, so model changes
     * reach this binding only through setModel. The header and root tags are cleared after lookup.
     * setRootTag then attaches this binding to the root, and invalidateAll schedules a first pass
     * that pushes the current model header, which is null at that point.
     */
    public ActivityPersonInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.birthRoot = (RelativeLayout) bindings[7];
        this.editEmail = (EditText) bindings[11];
        this.editName = (EditText) bindings[4];
        this.emailRoot = (RelativeLayout) bindings[10];
        this.header = (SimpleImageView) bindings[1];
        this.header.setTag(null);
        this.iv4 = (ImageView) bindings[15];
        this.iv5 = (ImageView) bindings[18];
        this.iv7 = (ImageView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileNum = (TextView) bindings[13];
        this.mobileRoot = (RelativeLayout) bindings[12];
        this.nicknameRoot = (RelativeLayout) bindings[3];
        this.realRoot = (RelativeLayout) bindings[14];
        this.sexRoot = (RelativeLayout) bindings[5];
        this.toolbar = (RelativeLayout) bindings[2];
        this.tvAudit = (TextView) bindings[16];
        this.tvBornDate = (TextView) bindings[9];
        this.tvSex = (TextView) bindings[6];
        this.tvZhimaIdentifyState = (TextView) bindings[19];
        this.zhimaCertificationRoot = (RelativeLayout) bindings[17];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit, above the model bit 0x2. executeBindings treats either
            // bit as a reason to refresh the header.
            mDirtyFlags = 0x4L;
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
        // Returns true only for the two known ids, 4 for click and 10 for model, and casts the
        // value to the matching type, so an object of the wrong type throws ClassCastException.
        // Any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            // click
            case 4:
                setClick((android.view.View.OnClickListener) variable);
                break;
            // model
            case 10:
                setModel((com.brirotra.ofo.model.startnew.PersonInfoModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the listener only: it sets no dirty bit, sends no notification and requests no
     * rebind, so calling it alone schedules no pass.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setModel(@Nullable PersonInfoModel Model) {
        // The field is written before the flag, so the pass that sees bit 0x2 reads the new model.
        // notifyPropertyChanged(10) tells listeners on this binding that the model property
        // changed, and requestRebind schedules executeBindings.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public PersonInfoModel getModel() {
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
        // Flags are snapshotted and cleared under the lock. The model is read into a local once,
        // so the whole pass uses one value even if setModel runs meanwhile.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelHeader = null;
        com.brirotra.ofo.model.startnew.PersonInfoModel model = mModel;

        // Mask 0x6 covers the model bit and the full-refresh bit. Example: after setModel alone
        // the flags are 0x2, and 0x2 & 0x6 is 0x2, so the header is recomputed; with a null model,
        // modelHeader stays null and setHeader(null) is still called.
        if ((dirtyFlags & 0x6L) != 0) {
            modelHeader = ((model) != null) ? model.getHeader() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Skipped when neither bit is set, so a pass with no model or full-refresh bit leaves
            // the header view untouched.
            this.header.setHeader(modelHeader);
        }
    }

    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil into the given parent with the supplied component,
        // attaching only when attachToRoot is true.
        return (ActivityPersonInfoBinding) DataBindingUtil.<ActivityPersonInfoBinding>inflate(inflater, R.layout.activity_person_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_person_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPersonInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonInfoBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Comparing from the literal accepts a null tag without NullPointerException. Any mismatch
        // throws a RuntimeException naming the tag.
        if (!"layout/activity_person_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonInfoBinding(bindingComponent, view);
    }

}
