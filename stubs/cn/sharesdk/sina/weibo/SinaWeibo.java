/*
 * Plain stand-in for the ShareSDK social share service, which no registry serves: the SinaWeibo
 * platform's name, for ShareSDK.getPlatform.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
