/*
 * Ties the phone-edit layout to a binding that holds its root LinearLayout and one TextView, and
 * fills that TextView from the static EditModel.getPhone() result. The constructor maps the views,
 * tags the root and calls invalidateAll, which sets the single dirty bit and asks for a rebind.
 * executeBindings later clears that bit and writes the phone text. Every inflate and bind overload
 * ends in the constructor, either directly through bind or through DataBindingUtil.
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

import com.brirotra.ofo.model.person.phone.EditModel;

public class ActivityPhoneEditBinding extends ViewDataBinding {

  /**
   * Both tables are null because the layout has no included layouts and no views found by plain
   * id, so every slot is filled from binding tags on the views.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  private final android.widget.LinearLayout boundView0;
  public final android.widget.TextView edit;

  public ActivityPhoneEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Slot 0 is the root and slot 1 is the edit TextView, and the count 2 sizes the array; each
    // view's binding tag is cleared once it has been read.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.edit = (android.widget.TextView) bindings[1];
    this.edit.setTag(null);
    this.boundView0 = (android.widget.LinearLayout) bindings[0];
    this.boundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag, and setting it marks the phone text for a reload on the next
        // executeBindings pass.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable ids are known here, so any id is rejected with false and nothing is stored.
    boolean variableSet = false;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock, so an invalidateAll that arrives while views
    // are being written stays pending for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String androidTextEditModelGetPhone = null;

    // The phone value is read again from EditModel.getPhone() whenever bit 0x1 was set; with no
    // bit set it stays null and the TextView is not touched.
    if ((dirtyFlags & 0x1L) != 0) {



            // read EditModel.getPhone
            androidTextEditModelGetPhone = EditModel.getPhone();
    }
    if ((dirtyFlags & 0x1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.edit, androidTextEditModelGetPhone);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
       flag 0 (0x1L): null
     */
  @NonNull
  public static ActivityPhoneEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPhoneEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      return (ActivityPhoneEditBinding)DataBindingUtil.<ActivityPhoneEditBinding>inflate(inflater, com.brirotra.ofo.R.layout.activity_phone_edit, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityPhoneEditBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPhoneEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      return bind(inflater.inflate(com.brirotra.ofo.R.layout.activity_phone_edit, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityPhoneEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityPhoneEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
    // A view not inflated from this layout lacks the tag "layout/activity_phone_edit_0" and is
    // rejected with a RuntimeException before any slots are cast.
    if (!"layout/activity_phone_edit_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityPhoneEditBinding(bindingComponent, view);
  }

}
