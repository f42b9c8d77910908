/*
 * Camera settings screen with four SeekBars (delay, px, fps, white balance), each split into a
 * fixed number of evenly spaced ticks. While a bar moves, onProgressChanged rounds its progress to
 * the nearest tick and slides that row's selected marker to the matching pixel offset. When the
 * user lets go, onStopTrackingTouch snaps the bar itself onto that tick. Pixel offsets come from
 * dimension resources read in onViewCreated. Both paths divide a 0–100 progress range by the value
 * count minus one.
 */
package com.gartavio.www.uav.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartavio.www.uav.R;

public class CameraSettingFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.iv_of_delay_setting_bg)
    ImageView ivOfDelaySettingBg;
    @BindView(R.id.sb_of_delay_setting)
    SeekBar sbOfDelaySetting;
    @BindView(R.id.iv_of_px_setting_bg)
    ImageView ivOfPxSettingBg;
    @BindView(R.id.sb_of_px_setting)
    SeekBar sbOfPxSetting;
    @BindView(R.id.iv_of_fps_setting_bg)
    ImageView ivOfFpsSettingBg;
    @BindView(R.id.sb_of_fps_setting)
    SeekBar sbOfFpsSetting;
    @BindView(R.id.iv_of_white_balance_setting_bg)
    ImageView ivOfWhiteBalanceSettingBg;
    @BindView(R.id.sb_of_white_balance_setting)
    SeekBar sbOfWhiteBalanceSetting;
    @BindView(R.id.iv_of_delay_selected)
    ImageView ivOfDelaySelected;
    @BindView(R.id.iv_of_px_selected)
    ImageView ivOfPxSelected;
    @BindView(R.id.iv_of_fps_selected)
    ImageView ivOfFpsSelected;
    @BindView(R.id.iv_of_white_balance_selected)
    ImageView ivOfWhiteBalanceSelected;
    /**
     * Number of selectable values per bar; count minus one is passed as the number of gaps, so 10
     * values give steps of 100/9 = 11.
     */
    public static int DELAY_VALUE_COUNT = 10;
    public static int PX_VALUE_COUNT = 3;
    public static int FPS_VALUE_COUNT = 10;
    public static int WB_VALUE_COUNT = 4;
    /**
     * Pixel distance between adjacent ticks for each bar, read from dimension resources.
     */
    private int delayOffset;
    private int pxOffset;
    private int fpsOffset;
    private int wbOffset;
    /**
     * Pixel left margin of each marker at tick 0.
     */
    private int delayLeft;
    private int pxLeft;
    private int fpsLeft;
    private int wbLeft;


    public static CameraSettingFragment newInstance(Bundle args) {
        CameraSettingFragment fragment = new CameraSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated against container without attaching it, so the framework adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_camera_setting,container,false);
        ButterKnife.bind(this,view);
        // One listener serves all four bars; the callbacks tell them apart by view id.
        sbOfDelaySetting.setOnSeekBarChangeListener(this);
        sbOfPxSetting.setOnSeekBarChangeListener(this);
        sbOfFpsSetting.setOnSeekBarChangeListener(this);
        sbOfWhiteBalanceSetting.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delayOffset = getActivity().getResources().getDimensionPixelOffset(R.dimen.offset_of_delay_value);
        pxOffset = getActivity().getResources().getDimensionPixelOffset(R.dimen.offset_of_px_value);
        fpsOffset = getActivity().getResources().getDimensionPixelOffset(R.dimen.offset_of_fps_value);
        wbOffset = getActivity().getResources().getDimensionPixelOffset(R.dimen.offset_of_wb_value);
        delayLeft = getActivity().getResources().getDimensionPixelOffset(R.dimen.offset_of_delay_thumb);
        pxLeft = getActivity().getResources().getDimensionPixelOffset(R.dimen.offset_of_px_thumb);
        fpsLeft = getActivity().getResources().getDimensionPixelOffset(R.dimen.offset_of_fps_thumb);
        wbLeft = getActivity().getResources().getDimensionPixelOffset(R.dimen.offset_of_wb_thumb);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Fires during drags and also when setProgress snaps the bar, so the marker is recomputed
        // after snapping; other ids are ignored.
        switch (seekBar.getId()) {
            case R.id.sb_of_delay_setting:
                changeSelectValue(progress,delayOffset,delayLeft,DELAY_VALUE_COUNT-1,ivOfDelaySelected);
                break;
            case R.id.sb_of_px_setting:
                changeSelectValue(progress,pxOffset,pxLeft,PX_VALUE_COUNT-1,ivOfPxSelected);
                break;
            case R.id.sb_of_fps_setting:
                changeSelectValue(progress,fpsOffset,fpsLeft,FPS_VALUE_COUNT-1,ivOfFpsSelected);
                break;
            case R.id.sb_of_white_balance_setting:
                changeSelectValue(progress,wbOffset,wbLeft,WB_VALUE_COUNT-1,ivOfWhiteBalanceSelected);
                break;
        }
    }

    private void changeSelectValue(int progress,int offset,int left,int valueCount,View selectedView) {
        // Delay: valueCount 9 gives tickStep 11 and a half of 5; progress 50 leaves remainder 6,
        // so it rounds up to tick 5 and leftMargin = delayLeft + 5 × delayOffset. For px, tickStep
        // is 50, and progress 74 has remainder 24 < 25, so tick 1.
        int tickStep = 100/valueCount;
        int tickIndex;
        if(progress%tickStep<(tickStep/2)){
            tickIndex = progress/tickStep;
        }else{
            tickIndex = progress/tickStep+1;
        }
        RelativeLayout.LayoutParams thumbLp = (RelativeLayout.LayoutParams) selectedView.getLayoutParams();
        // Changes the existing params and sets them back so a new layout pass is requested; the
        // marker's parent must be a RelativeLayout or the cast fails.
        thumbLp.leftMargin = left + offset*tickIndex;
        selectedView.setLayoutParams(thumbLp);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Snapping happens only on release, so the bar moves freely while dragged and only the
        // marker shows the nearest tick.
        switch (seekBar.getId()) {
            case R.id.sb_of_delay_setting:
                setProgress(seekBar,DELAY_VALUE_COUNT-1);
                break;
            case R.id.sb_of_px_setting:
                setProgress(seekBar,PX_VALUE_COUNT-1);
                break;
            case R.id.sb_of_fps_setting:
                setProgress(seekBar,FPS_VALUE_COUNT-1);
                break;
            case R.id.sb_of_white_balance_setting:
                setProgress(seekBar,WB_VALUE_COUNT-1);
                break;
        }
    }

    // 将进度吸附到最近的刻度，返回刻度序号
    private int setProgress(SeekBar seekBar,int valueCount) {
        // Snaps to a multiple of tickStep, rounding up when the remainder reaches half. Delay
        // and fps use 11, so the far end snaps to 99, not 100; white balance, with 33, also to 99.
        int tick;
        // Same rounding as changeSelectValue, so the bar and the marker agree on the tick; e.g.
        // white balance at progress 60: 60/33 = 1, remainder 27 ≥ 16, so tick 2 and progress 66.
        int tickStep = 100/valueCount;
        tick = seekBar.getProgress()/tickStep;
        int remainder = seekBar.getProgress()%tickStep;
        if(remainder>=tickStep/2){
            ++tick;
        }
        seekBar.setProgress(tick*tickStep);
        return tick;
    }
}
