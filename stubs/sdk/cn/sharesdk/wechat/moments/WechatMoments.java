/*
 * Stand-in for ShareSDK's WeChat Moments platform (cn.sharesdk.wechat.moments). Why: not served. The
 * app only uses the platform's name, to pick the Moments share channel.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
