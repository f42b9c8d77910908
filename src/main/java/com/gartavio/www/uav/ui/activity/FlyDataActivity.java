/*
 * Shows a flight-data screen that switches between a PersonDataFragment in the content frame and a
 * two-page ViewPager with an indicator image. onCreate binds the views and inflates both pages
 * into the views list that ViewsPagerAdapter serves. It then starts in fragment mode with the
 * pager and indicator hidden, and fills a column chart on the statistics page. The title button's
 * selected state chooses the mode. Page changes swap the indicator icon. queryFunnyData posts a
 * ranking request through CallServer, and this activity receives the response.
 */
package com.gartavio.www.uav.ui.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.ApiUrls;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.BaseResultBean;
import com.gartavio.www.uav.net.nohttp.BaseJsonRequest;
import com.gartavio.www.uav.net.nohttp.CallServer;
import com.gartavio.www.uav.ui.fragment.PersonDataFragment;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class FlyDataActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The same tag is used both to add and to look up the fragment, so showFragment and
     * hideFragment act on the same instance across calls.
     */
    private static final String FRAGMENT_TAG = PersonDataFragment.class.getName();

    @BindView(R.id.iBtn_of_back)
    ImageButton iBtnOfBack;
    @BindView(R.id.fl_of_content)
    FrameLayout flOfContent;
    @BindView(R.id.iBtn_of_fly_data_title)
    ImageButton iBtnOfFlyDataTitle;
    @BindView(R.id.vp_of_total_data)
    ViewPager vpOfTotalData;
    @BindView(R.id.iv_of_indicator)
    ImageView ivOfIndicator;

    PersonDataFragment personDataFragment;

    /**
     * Indexed by pager position in onPageSelected. Its two entries match the two pages in views,
     * so a third page would need a third icon or it throws an index error.
     */
    private int[] indicators = {R.mipmap.f_icon6, R.mipmap.f_icon6_d};

    /**
     * Page order comes from this list: position 0 is the evaluate layout and position 1 is the
     * statistics layout. The adapter reads it for both the count and the items.
     */
    private List<View> views;
    private ViewsPagerAdapter adapter;
    private Request<BaseResultBean> request;

    private static final int QUERY_FUNNY_DATA = 1;

    private String type;

    //初始化列表
    ColumnChartView ccvOfData;
    /**
     * One subcolumn per column, so each column draws a single bar.
     */
    private static final int subColumnNum = 1;
    private int columnNum;
    private ColumnChartData data;

    private void hideFragment() {
        FragmentManager fm = getFragmentManager();
        // With no fragment object there is nothing to hide. The lookup by tag also covers a
        // fragment that has not been added yet, in which case no transaction is made.
        if (null != personDataFragment) {
            Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
            if (fragment instanceof PersonDataFragment) {
                fm.beginTransaction().hide(fragment).commit();
            }
        }
    }

    /**
     * Builds 10 columns, each holding one value from Math.random()*50+5, which lies in [5, 55).
     * For example, 0.3 gives 20.0. Even-indexed columns (0, 2, 4…) are colored black40 and odd
     * ones black50. It must run after onCreate has set ccvOfData.
     */
    private void initChartView() {
        //添加柱状图表中的数据
        columnNum = 10;
        data = new ColumnChartData();
        List<Column> columns = new ArrayList<Column>();
        Column column;
        List<SubcolumnValue> values = null;

        for (int i = 0; i < columnNum; ++i) {
            values = new ArrayList<>();

            for (int j = 0; j < subColumnNum; ++j) {
                SubcolumnValue value = new SubcolumnValue((float) (Math.random() * 50 + 5));

                if (i % 2 == 0) {
                    value.setColor(getResources().getColor(R.color.black40));
                } else {
                    value.setColor(getResources().getColor(R.color.black50));
                }
                values.add(value);
            }
            column = new Column(values);
            columns.add(column);
        }

        data.setColumns(columns);

        // 设置柱状图X，Y轴坐标名
        Axis axisX = new Axis();
        axisX.setName("KM");
        Axis axisY = new Axis();
        axisY.setName("百分比");
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);

        ccvOfData.setColumnChartData(data);
    }

    /**
     * Creates the fragment object lazily. If a fragment is already registered under the tag, that
     * one is shown, even when it is a different instance from personDataFragment. Otherwise
     * personDataFragment is added into fl_of_content.
     */
    private void showFragment() {
        FragmentManager fm = getFragmentManager();
        if (null == personDataFragment) {
            personDataFragment = new PersonDataFragment();
        }
        Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof PersonDataFragment) {
            fm.beginTransaction().show(fragment).commit();
        } else {
            fm.beginTransaction().add(R.id.fl_of_content,
                                      personDataFragment, FRAGMENT_TAG).commit();
        }
    }

    public void getTotalData() {
        BaseJsonRequest baseJsonRequest = new BaseJsonRequest(ApiUrls.addFlyRecordUrl);
        baseJsonRequest.add("type", type);

    }

    @OnClick({R.id.iBtn_of_back, R.id.iBtn_of_fly_data_title})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.iBtn_of_fly_data_title:
                // Selected means the pager is currently showing. Pressing the button then clears
                // the selection and returns to the fragment. Unselected does the reverse: hide the
                // fragment and show the pager and indicator.
                boolean isSelected = view.isSelected();

                if (isSelected) {
                    view.setSelected(false);
                    showFragment();
                    vpOfTotalData.setVisibility(View.GONE);
                    ivOfIndicator.setVisibility(View.GONE);
                } else {
                    view.setSelected(true);
                    hideFragment();
                    vpOfTotalData.setVisibility(View.VISIBLE);
                    ivOfIndicator.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fly_data);
        // Binding must come before any use of vpOfTotalData or ivOfIndicator below.
        ButterKnife.bind(this);

        personDataFragment = new PersonDataFragment();
        views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The pages are inflated without a parent, so they stay detached until the adapter adds
        // them to the pager.
        View personalEvaluate = inflater.inflate(R.layout.fragment_personal_evaluate, null);
        View personalStatistics = inflater.inflate(R.layout.fragment_personal_statistics_data,
                                                   null);
        views.add(personalEvaluate);
        views.add(personalStatistics);

        // The chart lives inside the statistics page layout, so it is looked up on that view
        // rather than on the activity.
        ccvOfData = (ColumnChartView) personalStatistics.findViewById(R.id.ccv_of_data);
        adapter = new ViewsPagerAdapter();
        vpOfTotalData.setAdapter(adapter);
        vpOfTotalData.setCurrentItem(0);
        vpOfTotalData.setOnPageChangeListener(this);

        // The initial state is fragment visible with the title button unselected, which matches
        // what onClick expects for that button state.
        showFragment();
        vpOfTotalData.setVisibility(View.GONE);
        ivOfIndicator.setVisibility(View.GONE);


        initChartView();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position is 0 or 1 for the two pages, which selects f_icon6 or f_icon6_d.
        ivOfIndicator.setImageResource(indicators[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSucceed(int what, Response<BaseResultBean> response) {
        super.onSucceed(what, response);
    }

    /**
     * Sends type together with the inherited phone and access_token. method is passed as the what
     * code that comes back with the response to onSucceed.
     */
    public void queryFunnyData(String type, int method) {
        request = new BaseJsonRequest(ApiUrls.rankingUrl);
        request.add("type", type);
        request.add("phone", phone);
        //authorization
        request.add("access_token", access_token);

        // The activity is passed twice, as context and as the response listener.
        CallServer.getRequestInstance().add(this, method, request, this, true, true);
    }

    /**
     * Each item object is the page view itself, so isViewFromObject is a plain identity check.
     */
    class ViewsPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removes the same view that instantiateItem added. The view stays in views and is
            // added again when the page comes back.
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View child = views.get(position);
            // A view can have only one parent, so this relies on destroyItem having detached the
            // page before the page is instantiated again.
            container.addView(child);
            return child;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
