/*
 * Shares a web page to WeChat. It builds a webpage message with a title, a description and a JPEG
 * thumbnail taken from a bundled drawable, then sends it to a chat or to Moments depending on
 * type.
 */
package com.brirotra.hysharecar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brirotra.ofo.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShareUtils {
    // 微信分享配置图
    public static final String LOG = "http://www.logo-host.example/Themes/PC/images/nav_logo.png";

    /**
     * 分享网页到微信
     */
    public static void share(int type, Context context, String title, String image, String message,String url) {
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        //填写网页URL
        webpageObject.webpageUrl = url;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        //填写网页标题、描述、位图
        wxMediaMessage.title = title;
        wxMediaMessage.description = message;
        Bitmap thumb;
        // image acts only as a flag: the string "1" picks one drawable, and anything else, null
        // included, picks the other.
        if("1".equals(image)){
            thumb=BitmapFactory.decodeResource(context.getResources(), R.drawable.hy_shareout);
        }else{
            thumb=BitmapFactory.decodeResource(context.getResources(), R.drawable.sharelogo);
        }
        wxMediaMessage.thumbData = bmp2byteArr(thumb);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = wxMediaMessage;
        // A WeChat API handle is created for each share from the app id string.
        IWXAPI api= WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
        // Types other than 0 and 1 leave scene at the Req default.
        switch (type) {
            case 0:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        //调用api接口发送数据到微信
        api.sendReq(req);
    }
    /**
     * bmp转byte
     */
    public static byte[] bmp2byteArr(Bitmap bmp) {
        // Returns null rather than compressing a missing or recycled bitmap.
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the written
        // bytes afterward.
        closeStreamSilently(output);
        byte[] result = output.toByteArray();
        return result;
    }
    /**
     * 关闭流
     */
    public static void closeStreamSilently(OutputStream os) {
        // Null is ignored, and any IOException from close is swallowed.
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
            }
        }

    }

}
