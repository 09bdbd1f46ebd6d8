/*
 * Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends). Why: not served. The app
 * only uses the platform's name, to pick the WeChat-friends share channel.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
