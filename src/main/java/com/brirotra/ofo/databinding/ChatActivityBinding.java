/*
 * Binds the chat screen layout's seven id-carrying views to typed fields, including a voice
 * recorder view from the im library. The static table gives each id a slot from 1 to 7.
 * mapBindings fills an 8-slot array with the root LinearLayout in slot 0, and the constructor
 * casts each slot. A lock-guarded dirty flag tracks whether a rebind is pending. With no variables
 * declared, the binding pass only clears that flag.
 */
package com.brirotra.ofo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brirotra.hysharecar.library.im.EaseVoiceRecorderView;
import com.brirotra.ofo.R;

public class ChatActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 1 to 7, which must stay below the 8 passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ListView chatListView;
    public final ImageView fastSend;
    public final EditText inputText;
    public final LinearLayout pressSpeakLayout;
    public final ImageView sendSound;
    public final TextView sendText;
    /**
     * The recorder comes from the com.brirotra.hysharecar.library.im package, so the layout must
     * declare that exact class for the cast to succeed.
     */
    public final EaseVoiceRecorderView voiceRecorder;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        // Slots here must match the indexes the constructor reads, e.g. voice_recorder in slot 2
        // becomes voiceRecorder.
        ChatActivityBinding.viewsWithIds.put(R.id.chatListView, 1);
        ChatActivityBinding.viewsWithIds.put(R.id.voice_recorder, 2);
        ChatActivityBinding.viewsWithIds.put(R.id.fastSend, 3);
        ChatActivityBinding.viewsWithIds.put(R.id.sendSound, 4);
        ChatActivityBinding.viewsWithIds.put(R.id.inputText, 5);
        ChatActivityBinding.viewsWithIds.put(R.id.pressSpeakLayout, 6);
        ChatActivityBinding.viewsWithIds.put(R.id.sendText, 7);
    }

    public ChatActivityBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // All bits set, so the binding is pending before any pass has run.
        this.mDirtyFlags = -1L;
        // 8 covers slots 1 to 7 plus the root in slot 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, ChatActivityBinding.includes, ChatActivityBinding.viewsWithIds);
        this.chatListView = (ListView) bindings[1];
        this.fastSend = (ImageView) bindings[3];
        this.inputText = (EditText) bindings[5];
        this.pressSpeakLayout = (LinearLayout) bindings[6];
        this.sendSound = (ImageView) bindings[4];
        this.sendText = (TextView) bindings[7];
        this.voiceRecorder = (EaseVoiceRecorderView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the layout has been matched.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Scheduled after the lock is released.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means a later invalidateAll sets the flag again for a new
            // pass.
            this.mDirtyFlags = 0L;
        }
    }

    public static ChatActivityBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ChatActivityBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated root is added to the given parent.
        return (ChatActivityBinding) DataBindingUtil.inflate(inflater, R.layout.chat_activity, root, attachToRoot, bindingComponent);
    }

    public static ChatActivityBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChatActivityBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(R.layout.chat_activity, null, false), bindingComponent);
    }

    public static ChatActivityBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ChatActivityBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A view with the wrong tag, or none, throws before any cast.
        if (!"layout/chat_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatActivityBinding(bindingComponent, view);
    }
}
