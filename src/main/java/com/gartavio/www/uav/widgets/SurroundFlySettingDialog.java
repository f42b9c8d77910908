/*
 * Shows a bottom-left strip for setting an orbit flight. The user picks a direction with two
 * paired toggle buttons and a radius on a SeekBar that snaps to whole steps, and a marker view
 * moves to the chosen step. The constructor restores direction and radius from AppSettings, and
 * each direction click and each finished drag writes the new value back at once. The confirm
 * button sends SURROUND_SETTING_OK with radius and direction to the Callback. Every dismiss sends
 * SURROUND_SETTING_CANCEL, so confirming produces both calls in that order.
 */
package com.gartavio.www.uav.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.Callback;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.DensityUtil;

public class SurroundFlySettingDialog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int SURROUND_SETTING_CANCEL = 0;
    public static final int SURROUND_SETTING_OK = -1;
    // 1 = clockwise, -1 = counter-clockwise
    private int surroundDirection = 1;
    private Context context;
    /**
     * Progress distance between steps. It matches 100 / INDEX_COUNT = 25, so the snapped bar and
     * the marker land on the same step.
     */
    private float progressOffset = 25.0F;
    /**
     * Pixel base and per-step spacing for the marker, read from dimension resources in the
     * constructor.
     */
    private int marginLeft;
    private int offset;

    @BindView(R.id.sb_of_rotate_radius)
    SeekBar sbOfRotateRadius;
    @BindView(R.id.iv_of_radius_text)
    TextView ivOfRadiusText;
    @BindView(R.id.iBtn_of_ccw_surround)
    ImageButton iBtnOfCcwSurround;
    @BindView(R.id.iBtn_of_cw_surround)
    ImageButton iBtnOfCwSurround;
    @BindView(R.id.iBtn_of_surround)
    ImageButton iBtnOfSurround;
    @BindView(R.id.iv_of_radius_value)
    ImageView ivOfRadiusValue;
    @BindView(R.id.iv_of_radius_selected)
    ImageView ivOfRadiusSelected;


    private int requestCode;
    private Callback callback;
    private float surroundRadius;

    private int maxRadius;
    static final double MAX_RADIUS = 10.0;
    /**
     * Radius of step 0. index and radius differ by this amount both when loading in the
     * constructor and when saving in onStopTrackingTouch.
     */
    static final double MIN_RADIUS = 1.0;

    /**
     * Number of intervals on a 0–100 bar. Rounding can reach 100 / 25 = 4, giving five steps, 0 to
     * 4.
     */
    private static final int INDEX_COUNT = 4;
    /**
     * Current step. changeSelectValue rewrites it on each progress change, and onStopTrackingTouch
     * reads it when the drag ends.
     */
    int index = 0;

    public SurroundFlySettingDialog(Context context, int requestCode, Callback callback) {
        super(context, R.style.defaultDialog);
        this.context = context;
        this.requestCode = requestCode;
        this.callback = callback;
        setContentView(getView());
        ButterKnife.bind(SurroundFlySettingDialog.this);
        // Registered before the setProgress at the end of the constructor, so that call already
        // reaches onProgressChanged.
        sbOfRotateRadius.setOnSeekBarChangeListener(this);

        // Any saved value other than 1 is treated as counter-clockwise.
        int direction = AppSettings.getInstance().getSurroundDirection();
        if ( direction == 1){
            iBtnOfCcwSurround.setSelected(false);
            iBtnOfCwSurround.setSelected(true);
            surroundDirection = 1;
        }else{
            iBtnOfCcwSurround.setSelected(true);
            iBtnOfCwSurround.setSelected(false);
            surroundDirection = -1;
        }

        surroundRadius = AppSettings.getInstance().getSurroundRadius();
        marginLeft = context.getResources().getDimensionPixelOffset(R.dimen.offset_of_delay_thumb);
        offset = context.getResources().getDimensionPixelOffset(R.dimen.offset_of_delay_value_5);
        // The cast truncates: a saved radius of 3.0 gives index 2, and 3.7 would give 2 as well.
        index = (int)(surroundRadius - (float) MIN_RADIUS);
        // The marker is placed directly first. The following setProgress recomputes index through
        // onProgressChanged, which yields the same step when the progress is an exact multiple of
        // 25.
        setCheckValueLayout(offset, marginLeft, ivOfRadiusSelected, index);
        setProgress(sbOfRotateRadius, index);
    }

    // Snaps the progress to the nearest of indexCount steps and moves the marker there.
    private void changeSelectValue(int progess, int offsetBase, int marginBase, int indexCount, View view) {
        // Example with indexCount 4: interval 25 and range 12. Progress 37 has remainder 12, not
        // below range, so index is 2. Progress 36 has remainder 11, so index is 1. Progress 100
        // gives index 4.
        int interval = 100 / indexCount;
        int range = interval / 2;

        int remainder = progess % interval;
        if (remainder < range){
            index = progess / interval;
        }else{
            index = (progess / interval) + 1;
        }

        setCheckValueLayout(offsetBase, marginBase, view, index);
    }

    private View getView(){
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_of_surround_setting, null);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A fixed 400x64dp window, shifted 64dp away from the start edge through lp.x under
        // BOTTOM|START gravity.
        lp.width = DensityUtil.dp2px(context, 400.0F);
        lp.height = DensityUtil.dp2px(context, 64.0F);
        lp.x = DensityUtil.dp2px(context, 64.0F);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.START);
        dialogWindow.setAttributes(lp);

        return v;
    }

    private void setCheckValueLayout(int offset, int marginLeft, View view, int selectIndex) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        // The margin grows linearly with the step. For example, an offset of 40px and a base of
        // 10px put index 2 at 90px.
        layoutParams.leftMargin = offset * selectIndex + marginLeft;
        view.setLayoutParams(layoutParams);
    }

    private void setProgress(SeekBar sb, int selectIndex) {
        // Maps index 0..4 to progress 0, 25, 50, 75, 100; the cast truncates the float product.
        sb.setProgress((int)(selectIndex * progressOffset));
    }

    @Override
    public void dismiss() {
        // Runs before the window closes, on every path: a touch outside, and the confirm button
        // after it has already sent OK.
        callback.callback(requestCode, SURROUND_SETTING_CANCEL);

        super.dismiss();
    }

    @OnClick({R.id.iBtn_of_ccw_surround, R.id.iBtn_of_cw_surround, R.id.iBtn_of_surround})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iBtn_of_ccw_surround:
                // The two direction buttons act as a pair. Clicking either one flips both, so one
                // stays selected while surroundDirection follows the clockwise button (1) or the
                // counter-clockwise one (-1).
                if (view.isSelected()) {
                    view.setSelected(false);
                    iBtnOfCwSurround.setSelected(true);
                    surroundDirection = 1;
                } else {
                    view.setSelected(true);
                    iBtnOfCwSurround.setSelected(false);
                    surroundDirection = -1;
                }

                AppSettings.getInstance().setSurroundDirection(surroundDirection);
                break;
            case R.id.iBtn_of_cw_surround:
                if (view.isSelected()) {
                    view.setSelected(false);
                    iBtnOfCcwSurround.setSelected(true);
                    surroundDirection = -1;
                } else {
                    view.setSelected(true);
                    iBtnOfCcwSurround.setSelected(false);
                    surroundDirection = 1;
                }

                AppSettings.getInstance().setSurroundDirection(surroundDirection);
                break;

            case R.id.iBtn_of_surround:
                // Sends the radius saved at the last finished drag together with the current
                // direction. The dismiss that follows adds a CANCEL call.
                callback.callback(requestCode, SURROUND_SETTING_OK, surroundRadius, surroundDirection);
                dismiss();

                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic setProgress calls also move the marker and rewrite
        // index. During a drag the marker jumps from step to step while the bar moves freely.
        changeSelectValue(progress,  offset, marginLeft, INDEX_COUNT, ivOfRadiusSelected);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Snaps the bar onto the chosen step, then derives the radius. For example, a release at
        // 60 has remainder 10, giving index 2, progress 50 and radius 3.0.
        setProgress(seekBar, index);
        surroundRadius = (float)(index + MIN_RADIUS);


        AppSettings.getInstance().setSurroundRadius(surroundRadius);
    }
}
