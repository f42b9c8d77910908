/*
 * Lists flight traces in a vertical RecyclerView and opens NewTraceActivity from two places: the
 * new-trace button, which passes a newTrace flag, and a tap on any list item, which passes no
 * extra. The adapter is filled with 20 identical strings from getDatas.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.ui.adapter.FlyTraceAdapter;
import com.gartavio.www.uav.ui.adapter.HeaderListAdapter;
import com.gartavio.www.uav.widgets.LinearDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FlyTraceActivity extends BaseActivity implements HeaderListAdapter.OnItemClickListener {

    @BindView(R.id.iBtn_of_back)
    ImageButton iBtnOfBack;
    @BindView(R.id.iBtn_of_fly_data_title)
    TextView iBtnOfFlyDataTitle;
    @BindView(R.id.iBtn_of_new_trace)
    ImageButton iBtnOfNewTrace;
    @BindView(R.id.ll_of_fly_track_title)
    LinearLayout llOfFlyTrackTitle;
    @BindView(R.id.rv_of_fly_trace)
    RecyclerView rvOfFlyTrace;

    private FlyTraceAdapter flyTraceAdapter;

    /**
     * Returns a raw list of length copies of the same string. A length of 0 gives an empty list.
     */
    private List getDatas(int length) {
        List items = new ArrayList();
        for (int i = 0; i < length; i++) {
            items.add("null string");
        }
        return items;
    }

    @OnClick({R.id.iBtn_of_back, R.id.iBtn_of_new_trace})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.iBtn_of_new_trace:
                Intent newTrace = new Intent(this, NewTraceActivity.class);
                // The boolean extra is the only difference from the item-click path, so
                // NewTraceActivity can use it to tell the two entries apart.
                newTrace.putExtra("newTrace", true);
                startActivity(newTrace);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fly_trace);
        ButterKnife.bind(this);

        rvOfFlyTrace = (RecyclerView) findViewById(R.id.rv_of_fly_trace);
        flyTraceAdapter = new FlyTraceAdapter(this);
        flyTraceAdapter.setItems(getDatas(20));
        flyTraceAdapter.setOnItemClickListener(this);

        rvOfFlyTrace.setAdapter(flyTraceAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The list is vertical, and the divider decoration is given the same orientation so its
        // lines fall between rows.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOfFlyTrace.setLayoutManager(layoutManager);
        rvOfFlyTrace.addItemDecoration(new LinearDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onItemClick(int position, Object data) {
        Intent newTrace = new Intent(this, NewTraceActivity.class);
        startActivity(newTrace);
    }
}
