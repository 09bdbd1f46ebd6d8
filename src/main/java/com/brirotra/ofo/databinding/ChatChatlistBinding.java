/*
 * Holds typed references to the views of chat_chatlist: a back icon, a link text, a
 * JellyRefreshLayout wrapping a RecyclerView, and an empty-state block made of a LinearLayout, an
 * icon and a text. Construction maps the inflated tree into an eight-slot array and casts each
 * slot to its field. All inflate overloads end in bind or in DataBindingUtil, and both paths reach
 * the constructor. mDirtyFlags is the only mutable state: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reads it, each under the instance lock.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.imallan.jellyrefresh.JellyRefreshLayout;
import com.brirotra.ofo.R;

/**
 * Exposes the views of chat_chatlist: its own header (back, system-news link), the pull-to-refresh
 * conversation list and the empty placeholder. No variables are bound.
 */
public class ChatChatlistBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each view id maps to its slot in the bindings array. Slot 0 is reserved for the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView back;
    public final TextView contentText;
    public final TextView gotoSystemnews;
    public final JellyRefreshLayout jellyRefreshLayout;
    public final ImageView noneIcon;
    public final LinearLayout noneRoot;
    public final RecyclerView recyclerView;
    /**
     * Dirty bits: 1 means a full rebind is pending and 0 means nothing is pending.
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        ChatChatlistBinding.viewsWithIds.put(R.id.back, 1);
        ChatChatlistBinding.viewsWithIds.put(R.id.gotoSystemnews, 2);
        ChatChatlistBinding.viewsWithIds.put(R.id.jellyRefreshLayout, 3);
        ChatChatlistBinding.viewsWithIds.put(R.id.recyclerView, 4);
        ChatChatlistBinding.viewsWithIds.put(R.id.none_root, 5);
        ChatChatlistBinding.viewsWithIds.put(R.id.none_icon, 6);
        ChatChatlistBinding.viewsWithIds.put(R.id.contentText, 7);
    }

    public ChatChatlistBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set. invalidateAll at the end of the constructor replaces this
        // with 1, so a completed constructor leaves exactly one pending flag.
        this.mDirtyFlags = -1L;
        // Eight slots: the root at 0 plus the seven ids in the map. Each cast below throws
        // ClassCastException if the view type in the layout differs.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, ChatChatlistBinding.includes, ChatChatlistBinding.viewsWithIds);
        this.back = (ImageView) bindings[1];
        this.contentText = (TextView) bindings[7];
        this.gotoSystemnews = (TextView) bindings[2];
        this.jellyRefreshLayout = (JellyRefreshLayout) bindings[3];
        this.noneIcon = (ImageView) bindings[6];
        this.noneRoot = (LinearLayout) bindings[5];
        this.recyclerView = (RecyclerView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // After the tag is cleared, binding this root again throws.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so the root can later be mapped back to it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses.
            this.mDirtyFlags = 1L;
        }
        // Schedules a rebind pass that ends in executeBindings instead of running it now.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after invalidateAll until executeBindings resets the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The layout declares no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The super call registered zero observable fields, so no field id can arrive with a
        // meaning.
        return false;
    }

    /**
     * This resets the dirty flags so no pending binding is reported.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The read and the reset share one lock, so a flag set between them cannot be lost.
            this.mDirtyFlags = 0L;
        }
    }

    public static ChatChatlistBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Passes on the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ChatChatlistBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // Inflating with the parent applies the root's layout params. The view is attached only
        // when attachToRoot is true.
        return (ChatChatlistBinding) DataBindingUtil.inflate(inflater, R.layout.chat_chatlist, root, attachToRoot, bindingComponent);
    }

    public static ChatChatlistBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChatChatlistBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are dropped, then checks the
        // root tag in bind.
        return bind(inflater.inflate(R.layout.chat_chatlist, null, false), bindingComponent);
    }

    public static ChatChatlistBinding bind(final View view) {
        // Uses the default component and the same tag check as the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ChatChatlistBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Throws unless the root carries exactly this tag.
        if (!"layout/chat_chatlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatChatlistBinding(bindingComponent, view);
    }
}
