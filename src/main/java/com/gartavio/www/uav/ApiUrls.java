/*
 * Builds each account server request address once, when the class is first loaded, by adding a
 * fixed path to the server address read from AppSettings. A later change to that setting does not
 * reach these constants.
 */
package com.gartavio.www.uav;

import com.gartavio.www.uav.config.AppSettings;

/**
 * The account server's requests, under the base address kept in the settings.
 */
public class ApiUrls {
    private static final String BASE = AppSettings.getInstance().getServerAddress();

    public static final String versionUrl = BASE + "/app/version";
    public static final String droneVersionUrl = BASE + "/drone/version";
    public static final String loginUrl = BASE + "/user/login";
    public static final String getUserInfoUrl = BASE + "/user/info";
    public static final String updateUserInfoUrl = BASE + "/user/update";
    public static final String flyRecordUrl = BASE + "/fly/records";
    public static final String addFlyRecordUrl = BASE + "/fly/add";
    public static final String rankingUrl = BASE + "/fly/ranking";
}
