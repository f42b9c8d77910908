/*
 * Plain stand-in for the ShareSDK social share service, which no registry serves: the QQ
 * platform's name, for ShareSDK.getPlatform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
