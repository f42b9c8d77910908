/*
 * Robolectric tests for FlyDataActivity against the account server that the inherited server field
 * exposes. Rows go straight into the fly_data table through FollowDatabaseHelper. The activity is
 * then opened, and the tests check that past unsynced days reach the server and get their
 * snyc_data flag set. Days are yyyyMMdd integers. The screen is checked through the list rows and
 * by drawing the histogram onto a canvas and collecting every text it draws.
 */
package com.gartavio.www.uav.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.ApiUrls;
import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.ServerOnThisMachine;
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.bean.BaseResultBean;
import com.gartavio.www.uav.bean.LoginBean;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.db.FollowDatabaseHelper;
import com.gartavio.www.uav.net.nohttp.BaseJsonRequest;
import com.gartavio.www.uav.net.nohttp.CallServer;
import com.gartavio.www.uav.net.nohttp.HttpListener;
import com.yolanda.nohttp.rest.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The flight log screen shows fly_data and uploads past days to the account server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FlyDataTest extends ServerOnThisMachine {
    /**
     * The account logged in with and looked up on the server.
     */
    private static final String PHONE = "13800138000";
    /**
     * yyyyMMdd integers for zero, one and two days ago.
     */
    private final int today = day(0), yesterday = day(1), before = day(2);

    @Before
    public void setUp() throws Exception {
        ThisMachine.freshToasts();
    }

    @Test
    public void flightDaysAndTotalsAreShownAndPastDaysUploadedOnce() throws Exception {
        logIn();
        // Flights already stored for this phone are counted first, so the later checks are
        // relative to that count.
        int sent = server.getFlights(PHONE).size();
        // No flights yet: nothing listed, zero totals.
        FlyDataActivity empty = open();
        assertEquals(0, rows(empty).getAdapter().getItemCount());
        assertTrue(drawn(empty).contains("0.0次"));

        // Rows as ControlActivity writes them on landing (one a day), one day already synced.
        insert(yesterday, 5430000, 1200, 0);
        insert(before, 600000, 300, 1);
        insert(today, 60000, 50, 0);
        FlyDataActivity activity = open();
        // before is already flagged synced and today is not yet past, so only yesterday is
        // uploaded, adding exactly one flight.
        assertTrue(ThisMachine.waitFor(() -> synced(yesterday) == 1));
        assertEquals(sent + 1, server.getFlights(PHONE).size());
        assertEquals(String.valueOf(yesterday), server.getFlights(PHONE).get(sent).get("fly_date"));
        // The duration is sent as the stored milliseconds in string form.
        assertEquals("5430000", server.getFlights(PHONE).get(sent).get("fly_duration"));
        assertEquals(0, synced(today));

        assertEquals(3, rows(activity).getAdapter().getItemCount());
        View row = rows(activity).findViewHolderForAdapterPosition(1).itemView; // days in date order
        assertEquals(String.valueOf(yesterday).substring(6), text(row, R.id.tv_of_day));
        // Month index from the date: yesterday / 100 % 100 - 1, so a date in January gives index
        // 0.
        assertEquals(App.getInstance().getResources().getStringArray(R.array.month)[yesterday / 100 % 100 - 1], text(row, R.id.tv_of_month));
        assertEquals("1200m", text(row, R.id.tv_of_distance));
        // 30 is the height every row gets from insert().
        assertEquals("30m", text(row, R.id.tv_of_height));
        // 5430000 ms / 60000 is 90.5, shown as 90min.
        assertEquals("Flight time: 90min", text(row, R.id.tv_of_time));
        assertEquals("3", text(row, R.id.tv_of_picture_number));
        assertEquals("1", text(row, R.id.tv_of_video_number));

        // The histogram: 3 flights, 101.5 minutes, 1.55 km.
        click(activity.findViewById(R.id.btn_of_total_data));
        assertEquals(View.GONE, rows(activity).getVisibility());
        // 101.5 min is 90.5 + 10 + 1, and 1.55 km is (1200 + 300 + 50) m / 1000.
        assertTrue(drawn(activity).contains("3.0次") && drawn(activity).contains("101.5min") && drawn(activity).contains("1.55km"));

        // The title button shows the pager whose chart holds 10 columns.
        click(activity.iBtnOfFlyDataTitle);
        assertEquals(View.VISIBLE, activity.vpOfTotalData.getVisibility());
        assertEquals(10, activity.ccvOfData.getChartData().getColumns().size());
        activity.vpOfTotalData.setCurrentItem(1);
        // Turning to page 1 switches the indicator to the f_icon6_d image.
        assertEquals(R.mipmap.f_icon6_d, shadowOf(activity.ivOfIndicator.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRefusedUploadLeavesTheDayUnsyncedAndShowsWhy() throws Exception {
        AppSettings.getInstance().setAppPhone(PHONE);
        // A token the server does not know, so the upload is refused.
        AppSettings.getInstance().setAppToken("unknown");
        insert(yesterday, 60000, 10, 0);
        open();
        // The server's error message is shown as a toast and the day stays unsynced.
        assertTrue(ThisMachine.waitFor(() -> "login expired".equals(ThisMachine.toast())));
        assertEquals(0, synced(yesterday));
    }

    // --- helpers

    private FlyDataActivity open() {
        FlyDataActivity activity = Robolectric.buildActivity(FlyDataActivity.class).setup().get();
        // Runs the work the activity posted while starting up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap, then the main loop runs, as between a user's taps (the bound views ignore taps until it has). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in at the server stand-in and stores the login as LoginActivity does. */
    private static void logIn() throws Exception {
        BaseJsonRequest login = new BaseJsonRequest(ApiUrls.loginUrl);
        login.add("phone", PHONE);
        List<Response<BaseResultBean>> answer = new ArrayList<>();
        // The request is queued through CallServer, and onSucceed collects the response for the
        // wait below; a failure adds nothing, so the wait fails.
        CallServer.getRequestInstance().add(App.getInstance(), 1, login, new HttpListener<BaseResultBean>() {
            @Override
            public void onSucceed(int what, Response<BaseResultBean> response) {
                answer.add(response);
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception e, int code, long millis) {
            }
        }, false, false);
        assertTrue(ThisMachine.waitFor(() -> !answer.isEmpty()));
        // The token is read from the response's data JSON parsed as a LoginBean.
        AppSettings.getInstance().setAppToken(JSON.parseObject(answer.get(0).get().getData(), LoginBean.class).getAccess_token());
        AppSettings.getInstance().setAppPhone(PHONE);
        AppSettings.getInstance().setAppLogin(true);
    }

    /**
     * duration is in milliseconds and distance in metres; pictures, videos and height are fixed at
     * 3, 1 and 30.
     */
    private static void insert(int date, long duration, long distance, int synced) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("duration", duration);
        values.put("pictures", 3);
        values.put("videos", 1);
        values.put("height", 30);
        values.put("distance", distance);
        values.put("snyc_data", synced);
        // Each call opens and closes its own database handle.
        SQLiteDatabase db = new FollowDatabaseHelper(App.getInstance()).getWritableDatabase();
        db.insert("fly_data", null, values);
        db.close();
    }

    private static int synced(int date) {
        SQLiteDatabase db = new FollowDatabaseHelper(App.getInstance()).getReadableDatabase();
        // Reads the flag of the first row stored for that date.
        Cursor cursor = db.rawQuery("select snyc_data from fly_data where date = ?", new String[]{String.valueOf(date)});
        cursor.moveToFirst();
        int synced = cursor.getInt(0);
        cursor.close();
        db.close();
        return synced;
    }

    private static RecyclerView rows(FlyDataActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.rv_of_file_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts the histogram draws. */
    private static String drawn(FlyDataActivity activity) {
        View histogram = activity.findViewById(R.id.hv_of_total_data);
        // The histogram is laid out at 800 by 400 so it has a size to draw at.
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888));
        histogram.layout(0, 0, 800, 400);
        histogram.draw(canvas);
        StringBuilder texts = new StringBuilder();
        // Robolectric's shadow canvas records every drawText call, and the texts are joined with
        // spaces.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.append(shadowOf(canvas).getDrawnTextEvent(i).text).append(' ');
        }
        return texts.toString();
    }

    private static int day(int daysAgo) {
        // daysAgo * 86400000L is a long product, so it cannot overflow int.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
    }
}
