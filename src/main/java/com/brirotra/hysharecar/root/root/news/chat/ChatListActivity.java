/*
 * Shows the user's chat conversations from the Hyphenate EMClient, newest first, in a
 * RecyclerView, and opens ChatActivity for a tapped row. initChatListData is the one reload path:
 * it refills the shared emConversations list from loadConversationList and notifies the adapter.
 * It runs on every onResume, on each pull-to-refresh and when onDo receives id 29. The adapter
 * reads emConversations directly, so that list instance is only cleared and refilled, never
 * replaced. When no conversation qualifies, the RecyclerView is hidden and a placeholder with an
 * icon and text is shown instead.
 */
package com.brirotra.hysharecar.root.root.news.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.brirotra.hysharecar.root.root.news.NewsActivity;
import com.brirotra.library.presenter.BaseActivity;
import com.brirotra.ofo.R;
import com.brirotra.ofo.databinding.ChatChatlistBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import uk.co.imallan.jellyrefresh.JellyRefreshLayout;
import uk.co.imallan.jellyrefresh.PullToRefreshLayout;

/**
 * 消息界面
 */
public class ChatListActivity extends BaseActivity<ChatChatlistBinding> {

    @Override
    public int getLayoutID() {
        return R.layout.chat_chatlist;
    }

    /**
     * Created in onCreate and bound to the RecyclerView; each reload only calls
     * notifyDataSetChanged on it.
     */
    private ChatListAdapter chatListAdapter;
    /**
     * Set in onCreate and reused by the adapter to inflate each row.
     */
    private LayoutInflater layoutInflater;
    /**
     * Backing list for the adapter; it stays one instance because ChatListAdapter reads this field
     * for every bind and for the item count.
     */
    List<EMConversation> emConversations=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarBinding.toolbar.setVisibility(View.GONE);
        mToolbarBinding.title.setText("历史消息");
        layoutInflater = LayoutInflater.from(this);
        final JellyRefreshLayout jellyRefreshLayout = (JellyRefreshLayout) findViewById(R.id.jellyRefreshLayout);
        jellyRefreshLayout.setPullToRefreshListener(new PullToRefreshLayout.PullToRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The list is reloaded synchronously, then the refresh indicator is cleared after
                // a fixed 1000 ms no matter how long the reload took.
                initChatListData();
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jellyRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        View loadingView = LayoutInflater.from(this).inflate(R.layout.refresh_loading, null);
        jellyRefreshLayout.setLoadingView(loadingView);
        mLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLayoutBinding.gotoSystemnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NewsActivity opens on top of this screen, so coming back runs onResume and
                // reloads the list.
                startActivity(new Intent(ChatListActivity.this, NewsActivity.class));
            }
        });

        chatListAdapter = new ChatListAdapter();
        mLayoutBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLayoutBinding.recyclerView.setAdapter(chatListAdapter);

    }

    /**
     * Rebuilds the rows from the chat client and switches between the list and the empty
     * placeholder.
     */
    private void initChatListData() {
        emConversations.clear();
        emConversations.addAll(loadConversationList());
        // With no conversations, the RecyclerView is hidden and the none_root placeholder gets the
        // no_message icon and its text; the adapter is still notified so old rows are dropped.
        if(emConversations.size()==0){
            mLayoutBinding.recyclerView.setVisibility(View.GONE);
            View view=findViewById(R.id.none_root);
            ImageView noTip=(ImageView) view.findViewById(R.id.none_icon);
            view.setVisibility(View.VISIBLE);
            noTip.setImageResource(R.drawable.no_message);
            TextView contentText= (TextView) findViewById(R.id.contentText);
            contentText.setText("暂无历史消息");
           chatListAdapter.notifyDataSetChanged();

        }else{
            mLayoutBinding.recyclerView.setVisibility(View.VISIBLE);
            View view=findViewById(R.id.none_root);
            // The placeholder is hidden only if it is found by id.
            if(view!=null){
                view.setVisibility(View.GONE);
            }
            chatListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up messages that arrived while another screen, such as
        // ChatActivity, was in front.
        initChatListData();
    }

    @Override
    public void onDo(int resultId, Object... datas) {
        // Only id 29 triggers a reload; every other result id is ignored.
        switch (resultId){

            case 29:
                initChatListData();
                break;

        }

    }

    /**
     * Holds the avatar, name and last-message views of one item_chatlist row.
     */
    class ChatListViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView name;
        private TextView content;


        public ChatListViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            content = (TextView) itemView.findViewById(R.id.content);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }

    class ChatListAdapter extends RecyclerView.Adapter<ChatListViewHolder> {
        @Override
        public ChatListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.item_chatlist, parent, false);
            ChatListViewHolder chatListViewHolder = new ChatListViewHolder(view);
            return chatListViewHolder;
        }

        @Override
        public void onBindViewHolder(ChatListViewHolder holder, int position) {

            // A row is filled only when the conversation's last message and its body are non-null;
            // otherwise the holder's views and click listener are left as they were.
            final EMConversation emConversation = emConversations.get(position);
            if (emConversation.getLastMessage() != null && emConversation.getLastMessage().getBody() != null) {
                EMMessageBody emMessageBody=emConversation.getLastMessage().getBody();
                // Text bodies show their message, and every other body type is shown with the
                // voice-message label.
                if(emMessageBody instanceof  EMTextMessageBody){
                    final EMTextMessageBody emTextMessageBody = (EMTextMessageBody) emConversation.getLastMessage().getBody();
                    holder.content.setText("" + emTextMessageBody.getMessage());
                }else{
                    holder.content.setText("[语音消息]");
                }

                // These defaults apply when there is no message from the other side or when it
                // lacks the nick_name or avatar attribute.
                String name="陌生人";
                String avatar="";
                EMMessage emMessage=emConversation.getLatestMessageFromOthers();
                String userId=emConversation.conversationId();
                // The literal is lowercased before the comparison, so only the id "servernumber1"
                // gets the customer-service name and the launcher icon instead of a loaded avatar.
                if(userId.equals("ServerNumber1".toLowerCase())){
                    name="客服";
                    holder.avatar.setImageResource(R.mipmap.ic_launcher);
                }else{
                    if(emMessage!=null){
                        name= emMessage.getStringAttribute("nick_name","陌生人");
                        avatar=emMessage.getStringAttribute("avatar", "");

                    }
                    // Glide shows default_header while loading and when the load fails.
                    Glide.with(ChatListActivity.this).load(avatar).placeholder(R.drawable.default_header).error(R.drawable.default_header).into( holder.avatar );
                }
                holder.name.setText(""+name);


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ChatActivity receives the user name of the last message as userId, not
                        // the conversation id.
                        startActivity(new Intent(ChatListActivity.this,ChatActivity.class).putExtra("userId",emConversation.getLastMessage().getUserName()));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return emConversations.size();
        }
    }

    /**
     * Keeps only conversations that have messages and whose last message is not from "system" or
     * "activity". Returns them ordered by last-message time, newest first.
     */
    protected List<EMConversation> loadConversationList() {
        // 获取所有会话，包括陌生人
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // 过滤掉messages seize为0的conversation
        /**
         * 保证Conversation在Sort过程中最后一条消息的时间不变
         */
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // The loop holds the lock of the returned map, so code that synchronizes on the same map
        // cannot change it during iteration.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                EMMessage emMessage = conversation.getLastMessage();
                if (emMessage!=null && conversation.getAllMessages().size() != 0 && !emMessage.getFrom().equals("system")&&  !emMessage.getFrom().equals("activity")) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the exception is printed and the list keeps the map's iteration
        // order, so the reload still completes.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unwraps the pairs and keeps the sorted order.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {

        // Sorts in descending order. For times 100 and 200, compare(100, 200) finds con2 larger
        // and returns 1, so the 200 conversation comes first. Equal times return 0 and keep their
        // relative order because Collections.sort is stable.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }



}
