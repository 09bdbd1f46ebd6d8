/*
 * Keeps push messages and the ids of messages already read in local storage through NativeUtil,
 * each as one JSON array string under its own key. Messages are stored oldest first. getPushList
 * returns them newest first, and addPushObject reverses that list back before appending.
 * setPushList takes a newest-first list and writes it in reverse, so every writer keeps the stored
 * order. Read ids live in a set that is rewritten whole on each addition.
 */
package com.brirotra.hysharecar.root.root.news;

import android.content.Context;

import com.google.gson.Gson;
import com.brirotra.hysharecar.utils.NativeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMPushManage {

    /**
     * Key of the message list, stored as a JSON array string with the oldest message first.
     */
    private static final String pushIMDataFlag = "pushIMDataFlag";
    /**
     * Key of the read ids, stored as a JSON array string.
     */
    private static final String userCheckCountFlag = "userCheckCountFlag";

    private static final Gson gson = new Gson();

    /**
     * Loads the set, adds the id and rewrites all ids. A repeated id changes nothing because the
     * set drops duplicates, and the written order follows the HashSet, not the order of taps.
     */
    public static void addNewsCheckId(Context context, String id) {
        Set<String> ids = getNewsCheckId(context);
        ids.add(id);

        JSONArray jsonArray = new JSONArray();
        for (String nowId : ids) {
            jsonArray.put(nowId);
        }
        NativeUtil.putString(context, userCheckCountFlag, "" + jsonArray);
    }

    /**
     * If the stored string is not a valid JSON array, the exception is logged and an empty set is
     * returned.
     */
    public static Set<String> getNewsCheckId(Context context) {
        String result = NativeUtil.getString(context, userCheckCountFlag, "");
        Set<String> ids = new HashSet<String>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                ids.add("" + jsonArray.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * Replaces the stored messages with the list, given newest first as getPushList returns it
     * (stored oldest first). Entries whose JSON cannot be rebuilt are skipped rather than aborting
     * the write.
     */
    public static void setPushList(Context context, List<PushIMObject> pushIMObjectList) {
        JSONArray jsonArray = new JSONArray();
        for (int i = pushIMObjectList.size() - 1; i >= 0; i--) {
            try {
                jsonArray.put(new JSONObject(gson.toJson(pushIMObjectList.get(i))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        NativeUtil.putString(context, pushIMDataFlag, "" + jsonArray);
    }

    /**
     * A message whose id is already stored is dropped without any write; e.g. with stored ids a,
     * b, a new b changes nothing, while a new c is appended after b.
     */
    public static void addPushObject(Context context, PushIMObject pushIMObject) {
        List<PushIMObject> pushIMObjectList = getPushList(context);
        // 恢复存储时的顺序（旧的在前）
        Collections.reverse(pushIMObjectList);

        Set<String> ids = new HashSet<String>();
        for (PushIMObject sample : pushIMObjectList) {
            ids.add(sample.getId());
        }
        // 普通push推送，需要进行重复过滤
        if (!ids.contains(pushIMObject.getId())) {
            pushIMObjectList.add(pushIMObject);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < pushIMObjectList.size(); i++) {
                try {
                    jsonArray.put(new JSONObject(gson.toJson(pushIMObjectList.get(i))));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            NativeUtil.putString(context, pushIMDataFlag, "" + jsonArray);
        }

    }

    /**
     * 新的显示在最前面
     */
    public static List<PushIMObject> getPushList(Context context) {
        List<PushIMObject> pushIMObjectList = new ArrayList<PushIMObject>();
        String data = NativeUtil.getString(context, pushIMDataFlag, "");
        try {
            // If the stored string does not parse, or an element is not an object, reading stops;
            // only the messages read before that point are kept, and they are still reversed.
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                PushIMObject pushIMObject = gson.fromJson("" + object, PushIMObject.class);
                pushIMObjectList.add(pushIMObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //反序
        Collections.reverse(pushIMObjectList);
        return pushIMObjectList;
    }
}
