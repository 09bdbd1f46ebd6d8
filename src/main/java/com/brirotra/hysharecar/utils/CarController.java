/*
 * Sends car-control commands for an order to the backend: one static call posts a JSON body naming
 * the device, the order and a numeric command code.
 */
package com.brirotra.hysharecar.utils;

import com.brirotra.library.model.impl.BaseModel;
import com.brirotra.library.presenter.Presenter;
import com.brirotra.library.request.ClientHelper;
import com.brirotra.library.request.OnSuccess;

public class CarController {
    private static final String URL = "https://api.carrental.example/v1/Cars/Command";//车辆控制地址
    public static final int RETURE_CAR = 1;//还车门
    public static final int FIND_CAR = 3;//鸣笛
    public static final int OPEN_DOOR = 6;//开车门
    public static final int CLOSE_DOOR = 7;//关车门
    /**
     * Static, so one value is shared by every caller in the process.
     */
    public static boolean isStop = false;//是否继续轮询

    /**
     * type should be one of the int codes above; the Type enum is not what gets sent. The response
     * is parsed as a BaseModel and handed to onSuccess.
     */
    public static void request(Presenter presenter, String orders_id, String car_id,
                               int type, OnSuccess onSuccess) {
        ClientHelper.with(presenter)
                .url(URL)
                .isPost(true)
                .setJsonrequest(true)
                .isLoading(false).isPrompt(2)
                .setParameter("device_id", car_id)
                .setParameter("order_id", orders_id)
                .setParameter("command", type) //控制指令类型
                .clazz(BaseModel.class)
                .request(onSuccess);
    }

    // 车辆控制类型
    public static enum Type {
        IGNITE,//点火
        DOOR,//车门
        LOCK,//车锁
        HBEAM,//远光
        LBEAM,//近光
        SKYLIGHT,//天窗
        TRUNK,//后备箱
        WHISTLE//鸣笛

    }
}
