package com.gartavio.www.uav;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.bean.BaseResultBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the version server, on the caller's thread, for the drone package (firmware or system) that
 * replaces the given installed version.
 */
public class VersionChecker {

    public static class VersionInfo {
        public String version;
        public boolean hasUpdate;
        public long fileSize;
        public String downloadUrl;
    }

    /**
     * Empty (no version, hasUpdate false) when the server can't be asked or refuses: the callers
     * read that as nothing to offer.
     */
    public VersionInfo checkVersion(String currentVersion) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.droneVersionUrl
                    + "?version=" + URLEncoder.encode(currentVersion, "UTF-8")).openConnection();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = null;
            try {
                in = connection.getInputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                if (in != null) {
                    in.close();
                }
                connection.disconnect();
            }
            BaseResultBean result = JSON.parseObject(out.toString("UTF-8"), BaseResultBean.class);
            if (result.getCode() != 0) {
                return new VersionInfo();
            }
            VersionInfo info = JSON.parseObject(result.getData(), VersionInfo.class);
            info.hasUpdate = !TextUtils.isEmpty(info.version) && !info.version.equals(currentVersion);
            return info;
        } catch (Exception e) {
            return new VersionInfo();
        }
    }
}
