/*
 * Plain stand-in for the ShareSDK social share service, which no registry serves: a share target.
 * A share is not sent anywhere; it completes at once through the platform's listener.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;

    private PlatformActionListener listener;
    private ShareParams lastShare;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastShare = params;
        if (listener != null) {
            listener.onComplete(this, 9, new HashMap<String, Object>()); // 9: the share action
        }
    }

    /** What the last share on this platform held, or null. */
    public ShareParams getLastShare() {
        return lastShare;
    }

    /** What to share: the text fields and the local image the app sets. */
    public static class ShareParams {
        String title, titleUrl, text, imagePath;
        int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getImagePath() {
            return imagePath;
        }

        public int getShareType() {
            return shareType;
        }
    }
}
