/*
 * Plain stand-in for the ShareSDK social share service, which no registry serves: the WechatMoments
 * platform's name, for ShareSDK.getPlatform.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
