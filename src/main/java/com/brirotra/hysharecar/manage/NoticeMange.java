/*
 * Posts chat message notifications through the system notification manager, all under one fixed
 * id. Each new notification therefore replaces the last, and closeNotification removes it. Title
 * and text come from a JSON string in the message's ext attribute, and a tap opens ChatActivity
 * for the message's sender.
 */
package com.brirotra.hysharecar.manage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.brirotra.hysharecar.root.root.news.chat.ChatActivity;
import com.brirotra.ofo.R;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeMange {
    /**
     * Used both as the notification id and as the PendingIntent request code.
     */
    private static int notifyID = 10086;  //就一条新动态
    private NotificationManager notificationManager = null;
    private Context context = null;
    private String appName="";

    public NoticeMange(Context context){
        this.context = context;
        appName=context.getString(R.string.app_name);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void startNotification(EMMessage message){
        sendNotification(message,1);
    }

    public void startNotification(List<EMMessage> messages){
        // Uses the last message for content and the list size as the count; an empty list makes
        // get(-1) throw.
        sendNotification(messages.get(messages.size()-1),messages.size());
    }


    /**
     * 展示动态通知
     * @param message 获取聊过消息
     * @param num 消息的数量
     */
    public void sendNotification(EMMessage message,int num){
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        String title="";
        String summary="";
        Map<String, Object> ext = message.ext();

        // With no "ext" entry, title and summary stay empty. If the JSON lacks a key, the
        // exception is only logged and any value read before it is kept; e.g. a subject without a
        // summary gives that title and empty text.
        if(ext.get("ext")!=null){
            String ex = ext.get("ext").toString();
            try {
                JSONObject jsonObject = new JSONObject(ex);
                 title=jsonObject.getString("subject");
                 summary = jsonObject.getString("summary");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mBuilder.setContentTitle(""+title);
        mBuilder.setTicker(appName);


        if(message.getBody() instanceof EMTextMessageBody){
            EMTextMessageBody ms = (EMTextMessageBody)message.getBody();
            String messtext = ms.getMessage();
        }

        mBuilder.setContentText(summary);

        // FLAG_UPDATE_CURRENT with the fixed request code makes the latest message's sender
        // replace the extras of an earlier pending intent.
        PendingIntent pi = PendingIntent.getActivity(context, notifyID, getgotoIntent(message), PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pi);

        // A count badge is set only when num is not 1, so a single message shows none.
        if(num!=1){
            mBuilder.setNumber(num);
        }

        Notification notification = mBuilder.build();
        notificationManager.notify(notifyID, notification);//发送该通知

    }


    /**
     * 关闭通知
     */
    public void closeNotification(){
        notificationManager.cancel(notifyID);
    }



    //构造意图
    private Intent getgotoIntent(EMMessage message){
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId",message.getFrom());
        return intent;
    }



}
