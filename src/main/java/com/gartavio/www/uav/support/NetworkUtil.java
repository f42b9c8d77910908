/*
 * Static helpers that check connectivity, look up installed packages, round and format numbers,
 * strip non-digits and share media with one chosen app. Each share method builds its intent with
 * the private share helper and then attaches one stream uri or a list of them.
 */
package com.gartavio.www.uav.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.ArrayList;

public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity manager and no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isReachable(String host) {
        try {
            // Blocks for up to 3000 ms after the name lookup, so call it off the main thread. Any
            // lookup or probe failure returns false.
            return InetAddress.getByName(host).isReachable(3000);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The app's versionName, e.g. "v1.0.0".
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package cannot be found.
            return "";
        }
    }

    /**
     * A distance in metres for display, to one decimal.
     */
    public static float convertDistance(float distance) {
        return round(distance, 1);
    }

    public static float round(float value, int decimals) {
        // Float.toString gives the short decimal form, so 2.35f rounds to 2.4. Passing the float
        // straight to BigDecimal would keep its binary value, just under 2.35, and give 2.3.
        return new BigDecimal(Float.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * A fraction as a percentage, e.g. 0.256 with 0 decimals gives "26%".
     */
    public static String format(double fraction, int decimals) {
        // movePointRight(2) scales the fraction to percent before rounding: 0.12345 with 1 decimal
        // becomes 12.345, which HALF_UP makes "12.3%".
        return BigDecimal.valueOf(fraction).movePointRight(2).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + "%";
    }

    public static String extractDigits(String text) {
        // Drops every character that is not a digit, so "a1b2c3" gives "123". Null text throws.
        return text.replaceAll("\\D", "");
    }

    /**
     * The app counts as installed only if the package manager finds package info for it.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void shareImage(Context context, String packageName, String className, Uri uri) {
        context.startActivity(share(packageName, className, Intent.ACTION_SEND, "image/*")
                .putExtra(Intent.EXTRA_STREAM, uri));
    }

    public static void shareVideo(Context context, String packageName, String className, Uri uri) {
        context.startActivity(share(packageName, className, Intent.ACTION_SEND, "video/*")
                .putExtra(Intent.EXTRA_STREAM, uri));
    }

    public static void shareImages(Context context, String packageName, String className, ArrayList<Uri> uris) {
        context.startActivity(share(packageName, className, Intent.ACTION_SEND_MULTIPLE, "image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
    }

    private static Intent share(String packageName, String className, String action, String type) {
        Intent intent = new Intent(action);
        // setClassName targets one exact activity, so the share opens that app with no chooser. If
        // that activity is not there, startActivity throws.
        intent.setClassName(packageName, className);
        intent.setType(type);
        // NEW_TASK lets a context that is not an Activity start the share.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
