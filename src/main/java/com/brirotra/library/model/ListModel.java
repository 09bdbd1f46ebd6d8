/*
 * List response whose status comes from code: 1 means success (isOk) and 15 means remote login.
 * save writes this object as Gson JSON through FILEUtils under the runtime class name. getModel
 * reads that stored string back and parses it.
 */
package com.brirotra.library.model;

import android.content.Context;

import com.google.gson.Gson;
import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.model.impl.SimpleRecyclerViewModel;
import com.brirotra.library.util.FILEUtils;

public class ListModel extends BaseModel {
    /**
     * One shared Gson instance does both the writing in save and the reading in getModel.
     */
    private static final Gson mJson = new Gson();
    public SimpleRecyclerViewModel data;

    @Override
    public boolean isOk() {
        return code == 1;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public boolean isRemoteLogin() {
        return code == 15;
    }

    public void setData(SimpleRecyclerViewModel data) {
        this.data = data;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void save(Context context) {
        FILEUtils.with(context).beginTransaction()
                .holdData(getClass().getName(), mJson.toJson(this))
                .commit();
    }

    /**
     * The key is clazz.getName(). For example, data saved from a ListModel is found only by
     * getModel(context, ListModel.class), because save used getClass().getName().
     */
    public static <T> T getModel(Context context, Class<T> clazz) {
        return mJson.fromJson(FILEUtils.with(context).obtainString(clazz.getName()), clazz);
    }
}
