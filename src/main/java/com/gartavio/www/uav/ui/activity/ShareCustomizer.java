/*
 * ShareSDK content callback that, for whichever platform the user picks, sets the share to an
 * image share of imagePath. Before setting the share type it logs the path through the error log.
 */
package com.gartavio.www.uav.ui.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.gartavio.www.uav.support.LogUtils;

class ShareCustomizer implements ShareContentCustomizeCallback {

   final FileManagerActivity activity;

   final String imagePath;

   ShareCustomizer(FileManagerActivity activity, String imagePath) {
      this.activity = activity;
      this.imagePath = imagePath;
   }

   @Override
   public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
      paramsToShare.setImagePath(imagePath);
      LogUtils.logErrorMessage("filePath = " + imagePath);
      paramsToShare.setShareType(Platform.SHARE_IMAGE);
   }
}
