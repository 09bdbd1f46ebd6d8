/*
 * Binds the item_news layout to one NewsModel.ListBean and copies the add_time and content strings
 * of its member and platform parts into four text views. Every inflate overload ends in bind or in
 * DataBindingUtil, and bind accepts only a view that carries the item_news layout tag. setModel
 * marks the change in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those flags under the object's lock and writes the text only when the model bit or the
 * invalidate bit is set. A null model, member or platform sets the matching text views to null
 * text.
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
import com.brirotra.ofo.model.person.NewsModel;

public class ItemNewsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvItemNewsMemberContent;
    public final TextView tvItemNewsMemberDate;
    public final TextView tvItemNewsSystemContent;
    public final TextView tvItemNewsSystemDate;
    public final TextView tvType;
    /**
     * Last model passed to setModel. It is read only in executeBindings and no field inside it is
     * observed, so a change made inside the bean shows only after another setModel or
     * invalidateAll.
     */
    private NewsModel.ListBean mModel;
    /**
     * Bit 1 means a new model and bit 2 a full invalidate. The -1 set in the constructor marks
     * every bit dirty until invalidateAll narrows it to 2.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_type is the only view mapped by id, into slot 5 of the bindings array; no expression
        // writes to it, so executeBindings never touches it.
        sViewsWithIds.put(R.id.tv_type, 5);
    }

    public ItemNewsBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // mapBindings walks the root's view tree into a 6-slot array: the root goes to slot 0, the
        // four text views to slots 1 to 4, and tv_type to slot 5 through sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        (this.mboundView0).setTag(null);
        this.tvItemNewsMemberContent = (TextView) bindings[2];
        (this.tvItemNewsMemberContent).setTag(null);
        this.tvItemNewsMemberDate = (TextView) bindings[1];
        (this.tvItemNewsMemberDate).setTag(null);
        this.tvItemNewsSystemContent = (TextView) bindings[3];
        (this.tvItemNewsSystemContent).setTag(null);
        this.tvItemNewsSystemDate = (TextView) bindings[4];
        (this.tvItemNewsSystemDate).setTag(null);
        this.tvType = (TextView) bindings[5];
        this.setRootTag(root);
        // Schedules the first executeBindings pass with flag 2, so the four text views are written
        // even if setModel is never called; they then get null text.
        this.invalidateAll();
    }

    public static ItemNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemNewsBinding) DataBindingUtil.<ItemNewsBinding>inflate(inflater, R.layout.item_news, root, attachToRoot, bindingComponent);
    }

    public static ItemNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNewsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the layout tag check
        // still applies.
        return bind(inflater.inflate(R.layout.item_news, null, false), bindingComponent);
    }

    public static ItemNewsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The equals call is made on the literal, so a view with no tag fails this check instead
        // of throwing NullPointerException; the message shows the tag that was found.
        if (!"layout/item_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than ORing into them: 2 alone still passes the 3
            // mask in executeBindings, so all four text views are rewritten.
            this.mDirtyFlags = 2L;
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
        // Id 10 is the model; any other id returns false to tell the caller nothing was set. A
        // value of the wrong type for id 10 throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 10:
                this.setModel((NewsModel.ListBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(NewsModel.ListBean Model) {
        this.mModel = Model;
        synchronized (this) {
            // The bit is ORed in under the lock, so it is not lost if executeBindings is reading
            // and clearing the flags at the same moment.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    public NewsModel.ListBean getModel() {
        return this.mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a setModel that arrives during the
        // pass marks new work and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String memberContent = null;
        String systemDate = null;
        String systemContent = null;
        String memberDate = null;
        NewsModel.ListBean.MemberBean member = null;
        NewsModel.ListBean.PlatformBean platform = null;
        NewsModel.ListBean model = this.mModel;
        // Mask 3 covers both the model bit and the invalidate bit. For example, after
        // invalidateAll the flags are 2, 2 & 3 = 2, so the model is read.
        if ((3L & dirtyFlags) != 0) {
            if (model != null) {
                member = model.getMember();
                platform = model.getPlatform();
            }
            // Getters run only on parts that are not null; with a null model or member, both
            // member strings stay null.
            if (member != null) {
                memberDate = member.getAdd_time();
                memberContent = member.getContent();
            }
            if (platform != null) {
                systemContent = platform.getContent();
                systemDate = platform.getAdd_time();
            }
        }
        // This is the same mask as above, so the setText calls run exactly when the values were
        // just recomputed.
        if ((3L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvItemNewsMemberContent, memberContent);
            TextViewBindingAdapter.setText(this.tvItemNewsMemberDate, memberDate);
            TextViewBindingAdapter.setText(this.tvItemNewsSystemContent, systemContent);
            TextViewBindingAdapter.setText(this.tvItemNewsSystemDate, systemDate);
        }
    }
}
