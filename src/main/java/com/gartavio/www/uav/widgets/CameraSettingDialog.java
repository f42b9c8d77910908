/*
 * Shows a small settings dialog near the top-right corner of the screen with four seekbars, for
 * delay, px, fps and white balance, each snapping to a fixed number of positions. The constructor
 * inflates the layout, binds the views, reads pixel offsets and seeds the bars from AppSettings,
 * and only then attaches this class as the listener. While a bar moves, onProgressChanged slides
 * its selected marker to the nearest position. When the drag ends, onStopTrackingTouch snaps the
 * bar, stores delay and fps in AppSettings and reports the index through the callback. Dismissing
 * reports a cancel code through the same callback.
 */
package com.gartavio.www.uav.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.Callback;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.DensityUtil;

public class CameraSettingDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {
    private Context context;
    /**
     * Echoed as the first argument of every callback, so the caller can tell which dialog is
     * reporting.
     */
    private int requestCode;
    private Callback callback;
    @BindView(R.id.sb_of_delay_setting)
    SeekBar sbOfDelaySetting;
    @BindView(R.id.iv_of_delay_setting_bg)
    ImageView ivOfDelaySettingBg;
    @BindView(R.id.iv_of_delay_selected)
    ImageView ivOfDelaySelected;
    @BindView(R.id.iv_of_px_setting_bg)
    ImageView ivOfPxSettingBg;
    @BindView(R.id.iv_of_px_selected)
    ImageView ivOfPxSelected;
    @BindView(R.id.sb_of_px_setting)
    SeekBar sbOfPxSetting;
    @BindView(R.id.iv_of_fps_setting_bg)
    ImageView ivOfFpsSettingBg;
    @BindView(R.id.iv_of_fps_selected)
    ImageView ivOfFpsSelected;
    @BindView(R.id.sb_of_fps_setting)
    SeekBar sbOfFpsSetting;
    @BindView(R.id.iv_of_white_balance_setting_bg)
    ImageView ivOfWhiteBalanceSettingBg;
    @BindView(R.id.iv_of_white_balance_selected)
    ImageView ivOfWhiteBalanceSelected;
    @BindView(R.id.sb_of_white_balance_setting)
    SeekBar sbOfWhiteBalanceSetting;
    @BindView(R.id.iv_of_delay_text)
    ImageView ivOfDelayText;
    @BindView(R.id.iv_of_px_text)
    ImageView ivOfPxText;
    @BindView(R.id.iv_of_fps_text)
    ImageView ivOfFpsText;
    @BindView(R.id.iv_of_wb_text)
    ImageView ivOfWbText;
    /**
     * Pixel distance between neighbouring value positions of each marker, read from dimension
     * resources in init. The Left fields below hold each marker's margin at index 0.
     */
    private int delayOffset;
    private int pxOffset;
    private int fpsOffset;
    private int wbOffset;
    private int delayLeft;
    private int pxLeft;
    private int fpsLeft;
    private int wbLeft;
    /**
     * Number of positions per bar, and the code treats 100 as the full bar. These counts must
     * equal the matching array lengths, because the marker uses the counts while setCameraSetting
     * derives its step from the arrays.
     */
    public static int DELAY_VALUE_COUNT = 10;
    public static int PX_VALUE_COUNT = 3;
    public static int FPS_VALUE_COUNT = 10;
    public static int WB_VALUE_COUNT = 4;
    /**
     * Only the lengths of these arrays are read in this class, to derive the step in
     * setCameraSetting. The callback receives the index, not the string.
     */
    public static final String[] DELAY_ARRAY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    public static final String[] PX_ARRAY = {"svs2", "svs1", "svs0"};
    public static final String[] WB_ARRAY = {"swb0", "swb1", "swb2", "swb3"};
    public static final String[] FPS_ARRAY = {"cont1", "cont2", "cont3", "cont4", "cont5", "cont6", "cont7", "cont8", "cont9", "cont10"};
    /**
     * Codes sent as the callback's second argument: CANCEL comes from dismiss, and the others come
     * from setCameraSetting.
     */
    public static final int CAMERA_SETTING_CANCEL = 0;
    public static final int CAMERA_SETTING_DELAY = 1;
    public static final int CAMERA_SETTING_FPS = 2;
    public static final int CAMERA_SETTING_WB = 3;
    public static final int CAMERA_SETTING_PX = 4;
    public static final int CAMERA_SETTING_OK = -1;
    /**
     * Integer steps: 100/9 gives 11, 100/2 gives 50 and 100/3 gives 33. The last index therefore
     * lands at 99 for delay, fps and white balance, and at 100 only for px.
     */
    private int delayStep = 100 / (DELAY_VALUE_COUNT - 1);
    private int pxStep = 100 / (PX_VALUE_COUNT - 1);
    private int fpsStep = 100 / (FPS_VALUE_COUNT - 1);
    private int wbStep = 100 / (WB_VALUE_COUNT - 1);
    private int delayIndex;
    private int pxIndex;
    private int fpsIndex;
    private int wbIndex;

    public CameraSettingDialog(Context context, int requestCode, Callback callback) {
        super(context, R.style.defaultDialog);
        this.context = context;
        this.requestCode = requestCode;
        this.callback = callback;
        // Order matters here. The content view must be set before ButterKnife looks views up, and
        // init must fill the offsets before initView positions the markers with them. Listeners
        // come last, so the progress set during initView does not run onProgressChanged.
        setContentView(getView());
        ButterKnife.bind(this);
        init(context);
        initView();
        sbOfDelaySetting.setOnSeekBarChangeListener(this);
        sbOfPxSetting.setOnSeekBarChangeListener(this);
        sbOfFpsSetting.setOnSeekBarChangeListener(this);
        sbOfWhiteBalanceSetting.setOnSeekBarChangeListener(this);
    }

    private void init(Context context) {
        // 初始化类属性
        delayOffset = context.getResources().getDimensionPixelOffset(R.dimen.offset_of_delay_value);
        pxOffset = context.getResources().getDimensionPixelOffset(R.dimen.offset_of_px_value);
        fpsOffset = context.getResources().getDimensionPixelOffset(R.dimen.offset_of_fps_value);
        wbOffset = context.getResources().getDimensionPixelOffset(R.dimen.offset_of_wb_value);
        delayLeft = context.getResources().getDimensionPixelOffset(R.dimen.offset_of_delay_thumb);
        pxLeft = context.getResources().getDimensionPixelOffset(R.dimen.offset_of_px_thumb);
        fpsLeft = context.getResources().getDimensionPixelOffset(R.dimen.offset_of_fps_thumb);
        wbLeft = context.getResources().getDimensionPixelOffset(R.dimen.offset_of_wb_thumb);
    }

    private View getView() {
        // Inflated with no parent, so the layout root's own parameters are not applied; the window
        // settings below decide the dialog's size and place.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_of_camera_setting, null);
        // Touching outside cancels the dialog, which runs the dismiss override and so reports
        // CAMERA_SETTING_CANCEL.
        setCanceledOnTouchOutside(true);
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // With END gravity, x is measured from the right edge, so the dialog sits 100dp in from
        // the right and 60dp below the top, converted to pixels for this screen.
        lp.x = DensityUtil.dp2px(context, 100.0F);
        lp.y = DensityUtil.dp2px(context, 60.0F);
        w.setGravity(Gravity.TOP | Gravity.END);
        w.setAttributes(lp);
        return view;
    }

    private void initView() {
        // 初始化画面
        setDelay(AppSettings.getInstance().getCameraDelay());
        setPx(AppSettings.getInstance().getCameraPx());
        setFps(AppSettings.getInstance().getCameraFps());
        setWb(AppSettings.getInstance().getCameraWb());
        ivOfDelayText.setImageResource(R.mipmap.text_of_delay_setting);
        ivOfFpsText.setImageResource(R.mipmap.text_of_fps_setting);
        ivOfPxText.setImageResource(R.mipmap.text_of_px_setting);
        ivOfWbText.setImageResource(R.mipmap.text_of_white_balance);
        ivOfWhiteBalanceSettingBg.setImageResource(R.mipmap.bg_of_white_balance_in_camera_setting);
    }

    private void setCheckValueLayout(int offset, int left, View view, int index) {
        // 设置选择信息的View位置
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.leftMargin = index * offset + left;
        view.setLayoutParams(lp);
    }

    private void setSeekBarProgress(SeekBar seekBar, int step, int index) {
        // Progress is index times step; for example, white balance index 2 gives 66.
        seekBar.setProgress(index * step);
    }

    /**
     * count is the number of gaps, not positions, because onProgressChanged passes the value count
     * minus one. Progress rounds to the nearest index. For white balance the step is 33, so
     * progress 20 leaves a remainder of 20, which is not below 16, and the marker moves to index
     * 1.
     */
    private void changeSelectValue(int progress, int offset, int left, int count, View v) {
        int step = 100 / count;
        int index;
        if (progress % step < step / 2) {
            index = progress / step;
        } else {
            index = progress / step + 1;
        }
        setCheckValueLayout(offset, left, v, index);
    }

    /**
     * The index rounds up when the remainder reaches half a step, as the marker does. With step
     * 11, progress 50 leaves 6 and gives index 5. Progress 100 gives 9, the last delay entry.
     */
    private int getIndex(SeekBar seekBar, int seekBarStep) {
        //　计算指定参数的索引值
        int index = seekBar.getProgress() / seekBarStep;
        if (seekBar.getProgress() % seekBarStep >= seekBarStep / 2) {
            index += 1;
        }
        return index;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_of_delay_setting:
                changeSelectValue(progress, delayOffset, delayLeft, DELAY_VALUE_COUNT - 1, ivOfDelaySelected);
                break;
            case R.id.sb_of_px_setting:
                changeSelectValue(progress, pxOffset, pxLeft, PX_VALUE_COUNT - 1, ivOfPxSelected);
                break;
            case R.id.sb_of_fps_setting:
                changeSelectValue(progress, fpsOffset, fpsLeft, FPS_VALUE_COUNT - 1, ivOfFpsSelected);
                break;
            case R.id.sb_of_white_balance_setting:
                changeSelectValue(progress, wbOffset, wbLeft, WB_VALUE_COUNT - 1, ivOfWhiteBalanceSelected);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 设置摄像设置参数
        switch (seekBar.getId()) {
            case R.id.sb_of_delay_setting:
                setCameraSetting(seekBar, DELAY_ARRAY, CAMERA_SETTING_DELAY);
                break;
            case R.id.sb_of_px_setting:
                setCameraSetting(seekBar, PX_ARRAY, CAMERA_SETTING_PX);
                break;
            case R.id.sb_of_fps_setting:
                setCameraSetting(seekBar, FPS_ARRAY, CAMERA_SETTING_FPS);
                break;
            case R.id.sb_of_white_balance_setting:
                setCameraSetting(seekBar, WB_ARRAY, CAMERA_SETTING_WB);
                break;
        }
    }

    private void setCameraSetting(SeekBar seekBar, String[] array, int settingType) {
        // 设置类型定义在CameraSettingDialog类中
        int step = 100 / (array.length - 1);
        int index = getIndex(seekBar, step);
        setSeekBarProgress(seekBar, step, index);
        // Only delay and fps are written to AppSettings here; px and white balance go out through
        // the callback alone.
        switch (settingType) {
            case CAMERA_SETTING_DELAY:
                AppSettings.getInstance().setCameraDelay(index);
                break;
            case CAMERA_SETTING_FPS:
                AppSettings.getInstance().setCameraFps(index);
                break;
            case CAMERA_SETTING_PX:
                break;
            case CAMERA_SETTING_WB:
                break;
        }
        // Reports after the bar is snapped, passing the index rather than the array string.
        callback.callback(requestCode, settingType, index);
    }

    @Override
    public void dismiss() {
        // The cancel code goes out on every dismissal, before the window closes, whatever settings
        // were committed earlier in this dialog.
        callback.callback(requestCode, CAMERA_SETTING_CANCEL);
        super.dismiss();
    }

    public void setDelay(int delay) {
        // 外部设置延时的值
        setSeekBarProgress(sbOfDelaySetting, delayStep, delay);
        setCheckValueLayout(delayOffset, delayLeft, ivOfDelaySelected, delay);
    }

    public void setPx(int px) {
        // 外部设置分辨率的值
        setCheckValueLayout(pxOffset, pxLeft, ivOfPxSelected, px);
        setSeekBarProgress(sbOfPxSetting, pxStep, px);
    }

    public void setFps(int fps) {
        // 外部设置帧率的值
        setCheckValueLayout(fpsOffset, fpsLeft, ivOfFpsSelected, fps);
        setSeekBarProgress(sbOfFpsSetting, fpsStep, fps);
    }

    public void setWb(int wb) {
        // 外部设置白平衡的值
        setCheckValueLayout(wbOffset, wbLeft, ivOfWhiteBalanceSelected, wb);
        setSeekBarProgress(sbOfWhiteBalanceSetting, wbStep, wb);
    }
}
