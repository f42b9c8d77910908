/*
 * Plain stand-in for the ShareSDK social share service, which no registry serves: the Wechat
 * platform's name, for ShareSDK.getPlatform.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
