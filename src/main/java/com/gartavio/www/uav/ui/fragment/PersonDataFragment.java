/*
 * Shows flight statistics from the local fly_data table in two switchable panels: a histogram of
 * totals and a list of records. onCreateView binds the views and fills the histogram synchronously
 * with a row count and two sums. It then runs DbLoadFunc on an IO thread and hands the result to
 * DetailDataAction on the main thread. loadDataFromDb posts each unsynced record dated before
 * today to the server under a negative request id. onSucceed maps that id back to a list index and
 * marks the row synced, and onClick swaps which panel is visible.
 */
package com.gartavio.www.uav.ui.fragment;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.ApiUrls;
import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.BaseResultBean;
import com.gartavio.www.uav.bean.FlyDataBean;
import com.gartavio.www.uav.bean.TotalFlyDataBean;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.DateUtils;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.support.NetworkUtil;
import com.gartavio.www.uav.support.ToastUtils;
import com.gartavio.www.uav.db.FollowDatabaseHelper;
import com.gartavio.www.uav.net.nohttp.BaseJsonRequest;
import com.gartavio.www.uav.net.nohttp.CallServer;
import com.gartavio.www.uav.net.nohttp.HttpListener;
import com.gartavio.www.uav.ui.adapter.HeaderListAdapter;
import com.gartavio.www.uav.ui.adapter.PersonDetailDataAdapter;
import com.gartavio.www.uav.widgets.view.HistogramView;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonDataFragment extends BaseFragment implements HttpListener<BaseResultBean>,
        HeaderListAdapter.OnItemClickListener {

    @BindView(R.id.btn_of_total_data)
    Button btnOfTotalData;
    @BindView(R.id.btn_of_detail_data)
    Button btnOfDetailData;
    @BindView(R.id.fl_of_content)
    FrameLayout flOfContent;
    @BindView(R.id.tv_of_year)
    TextView tvOfYear;
    @BindView(R.id.tv_of_month)
    TextView tvOfMonth;
    @BindView(R.id.iv_of_data_line)
    ImageView ivOfDataLine;
    @BindView(R.id.rv_of_file_list)
    RecyclerView rvOfFileList;
    @BindView(R.id.iv_of_year_point)
    ImageView ivOfYearPoint;
    @BindView(R.id.iv_of_month_point)
    ImageView ivOfMonthPoint;
    @BindView(R.id.hv_of_total_data)
    HistogramView hvOfTotalData;

    private Request<BaseResultBean> request;

    /**
     * Filled by loadDataFromDb. updateDb indexes into it with the index carried in a negative
     * request id, so it must still hold the same rows when the reply arrives.
     */
    private List<FlyDataBean> list;

    /**
     * 请求飞行数据类型
     */
    private String type;
    private int page;

    /**
     * Request ids for server calls. onSucceed handles TOTAL_DATA, and negative ids are used for
     * record uploads.
     */
    static final int PERSONAL_DATA = 111;
    static final int TOTAL_DATA = 112;
    PersonDetailDataAdapter detailDataAdapter;
    /**
     * Current date as a yyyyMMdd integer, compared numerically with each row's date in
     * loadDataFromDb.
     */
    private int today;

    public PersonDataFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a list of num copies of "null string"; a num of zero or less gives an empty list.
     */
    private List getDatas(int num) {
        List strings = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            strings.add("null string");
        }
        return strings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_person_data, container, false);
        ButterKnife.bind(this, rootView);
        // Only the selection state is set here; no visibility changes, so both panels show as the
        // layout declares until onClick runs.
        btnOfDetailData.setSelected(true);
        detailDataAdapter = new PersonDetailDataAdapter(getActivity());
        detailDataAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvOfFileList.setLayoutManager(layoutManager);
        rvOfFileList.setAdapter(detailDataAdapter);

        // Formatting as yyyyMMdd and parsing gives an eight-digit number whose numeric order
        // matches calendar order, which the < check in loadDataFromDb relies on.
        today = Integer.parseInt(DateUtils.formatCurrentTime("yyyyMMdd"));

        // The totals are read on the calling thread before the record load is started on an IO
        // thread.
        loadTotalData();
        Observable.just(0)
                .subscribeOn(Schedulers.io())
                .map(new DbLoadFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailDataAction(this));
        return rootView;
    }

    /**
     * Fills the histogram with three values. Index 0 is the row count, index 1 is the duration sum
     * divided by 60000 and index 2 is the distance sum divided by 1000. The last two pass through
     * NetworkUtil.round with 2. For example, a duration sum of 5400000 gives 90.0, and a distance
     * sum of 12345 gives 12.345 before rounding.
     */
    private void loadTotalData() {
        float data[] = new float[3];

        FollowDatabaseHelper helper = new FollowDatabaseHelper(App.getInstance());
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select sum (duration), sum (distance) from fly_data", null);
        cursor.moveToFirst();
        // The long sum is divided by a float, so the quotient is already a float before the cast.
        data[1] = NetworkUtil.round((float) (cursor.getLong(0) / (60.0f * 1000.0f)), 2);
        data[2] = NetworkUtil.round((float) (cursor.getLong(1) / (1000.0f)), 2);
        cursor.close();
        cursor = db.rawQuery("select count (*) from fly_data", null);
        cursor.moveToFirst();
        data[0] = (float) cursor.getLong(0);
        cursor.close();
        LogUtils.logDebug("db fly_data =  " + data[0] + " -- " + data[1] + " --- " + data[2]);

        db.close();
        helper.close();

        hvOfTotalData.setData(data);
    }

    /**
     * Every failed request only logs its message, so a record whose upload failed keeps snyc_data
     * at 0 and is posted again on the next load.
     */
    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                         long networkMillis) {
        Logger.e(exception.getMessage());
    }

    @Override
    public void onSucceed(int what, Response<BaseResultBean> response) {
        // A non-zero code shows the server's info text; only code 0 reaches the TOTAL_DATA and
        // upload handling.
        if (response.get().getCode() != 0) {
            ToastUtils.showMessage(response.get().getInfo());
        } else {
            switch (what) {
                case TOTAL_DATA:
                    // Only the first element of the parsed array is used. Its three totals go in
                    // the order loadTotalData uses: count, duration, distance.
                    List<TotalFlyDataBean> bean = JSON.parseArray(response.get().getData(),
                            TotalFlyDataBean.class);
                    float data[] = new float[]{bean.get(0).getTotal_nums(),
                            bean.get(0).getTotal_duration(),
                            bean.get(0).getTotal_distance()};
                    hvOfTotalData.setData(data);
                    break;
            }
            // Negative ids belong to uploads sent by loadDataFromDb; a success for one is recorded
            // locally by updateDb.
            if (what < 0) {
                updateDb(what);
            }
        }
    }

    private void hideDetailData() {
        tvOfYear.setVisibility(View.GONE);
        tvOfMonth.setVisibility(View.GONE);
        ivOfDataLine.setVisibility(View.GONE);
        ivOfMonthPoint.setVisibility(View.GONE);
        ivOfYearPoint.setVisibility(View.GONE);
        rvOfFileList.setVisibility(View.GONE);
    }

    private void hideTotalData() {
        hvOfTotalData.setVisibility(View.GONE);
    }

    private void showDetailData() {
        tvOfYear.setVisibility(View.VISIBLE);
        tvOfMonth.setVisibility(View.VISIBLE);
        ivOfDataLine.setVisibility(View.VISIBLE);
        ivOfMonthPoint.setVisibility(View.VISIBLE);
        ivOfYearPoint.setVisibility(View.VISIBLE);
        rvOfFileList.setVisibility(View.VISIBLE);
    }

    private void showTotalData() {
        hvOfTotalData.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick({R.id.btn_of_total_data, R.id.btn_of_detail_data})
    public void onClick(View view) {
        // Each button shows its own panel, hides the other and takes the selected state, so
        // exactly one button is selected after a click.
        switch (view.getId()) {
            case R.id.btn_of_total_data:
                showTotalData();
                hideDetailData();
                btnOfDetailData.setSelected(false);
                btnOfTotalData.setSelected(true);
                break;
            case R.id.btn_of_detail_data:
                hideTotalData();
                showDetailData();
                btnOfDetailData.setSelected(true);
                btnOfTotalData.setSelected(false);
                break;
        }
    }

    @Override
    public void onItemClick(int position, Object obj) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取飞行数据接口
     */
    public void getFlyData(String type, int what) {
        // The what argument goes out as the request id, the value onSucceed receives as what.
        Request<BaseResultBean> request = new BaseJsonRequest(ApiUrls.flyRecordUrl);
        // Unlike addRecord, this builds a local request and leaves the request field untouched.
        request.add("phone", AppSettings.getInstance().getAppPhone());
        request.add("access_token", AppSettings.getInstance().getAppToken());
        request.add("type", type);
        CallServer.getRequestInstance().add(App.getInstance(), what, request, this, true, false);
    }

    public void addRecord(FlyDataBean data, int what) {
        // Stores the request in the field, replacing the one from the previous call. The what
        // value comes back in onSucceed to identify the record.
        request = new BaseJsonRequest(ApiUrls.addFlyRecordUrl);
        request.add("phone", AppSettings.getInstance().getAppPhone());
        request.add("access_token", AppSettings.getInstance().getAppToken());
        request.add("fly_date", data.getFly_date());
        request.add("fly_duration", data.getFly_duration());
        request.add("fly_distance", data.getFly_distance());
        request.add("fly_height", data.getFly_height());
        request.add("fly_pic", data.getFly_pic());
        request.add("fly_video", data.getFly_video());
        CallServer.getRequestInstance().add(App.getInstance(), what, request, this, true, false);
    }

    /**
     * Reads every fly_data row into a new list, in cursor order, and returns it. For each row with
     * snyc_data 0 and a date below today, it also calls addRecord with id -i-1, where i is the
     * row's position. The first row gets -1 and the fifth gets -5. An empty table gives an empty
     * list and no uploads.
     */
    List<FlyDataBean> loadDataFromDb() {
        FlyDataBean bean;
        // Replacing the field here means any reply still pending from an earlier load is mapped
        // onto this new list.
        list = new ArrayList<>();
        FollowDatabaseHelper helper = new FollowDatabaseHelper(App.getInstance());
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from fly_data", null);
        int num = cursor.getCount();
        if (num > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < num; i++) {
                bean = new FlyDataBean();
                bean.setFly_height(cursor.getInt(cursor.getColumnIndex("height")));
                bean.setFly_distance(cursor.getLong(cursor.getColumnIndex("distance")));
                bean.setFly_video(cursor.getInt(cursor.getColumnIndex("videos")));
                bean.setFly_pic(cursor.getInt(cursor.getColumnIndex("pictures")));
                bean.setFly_duration(cursor.getLong(cursor.getColumnIndex("duration")));
                bean.setFly_date(cursor.getInt(cursor.getColumnIndex("date")));
                // Rows dated today are held back and only uploaded by a load on a later day.
                if (cursor.getInt(cursor.getColumnIndex("snyc_data")) == 0 && bean.getFly_date() < today) {
                    // Negative request ids carry the list index, shifted by one so that index 0 stays negative
                    addRecord(bean, -i - 1);
                }
                list.add(bean);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        helper.close();
        return list;
    }

    private void updateDb(int what) {
        // Inverse of the -i-1 encoding: what -3 gives index 2.
        int index = -what - 1;
        FlyDataBean bean = list.get(index);
        FollowDatabaseHelper helper = new FollowDatabaseHelper(App.getInstance());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("snyc_data", 1);
        // Matches on the date value rather than a row id, so every row sharing that date is marked
        // synced. The logged number is the count of updated rows.
        long updatedRows = db.update("fly_data", values, "date = ?", new String[]{String.valueOf(bean.getFly_date())});
        LogUtils.logDebug("database : insert id = " + updatedRows);
        db.close();
        helper.close();
    }
}
