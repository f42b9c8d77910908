/*
 * Plain stand-in for ShareSDK's OnekeyShare module, which no registry serves: lets the app
 * adjust what is shared to one platform just before the share.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
