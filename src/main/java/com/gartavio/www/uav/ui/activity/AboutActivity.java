/*
 * Screen showing the app version and a sync-new toggle. onCreate sets the layout and binds the
 * fields before reading them, then loads the toggle state from AppSettings and the version text
 * from NetworkUtil. The back button finishes the activity; the toggle flips its selected state and
 * writes that state back to AppSettings.
 */
package com.gartavio.www.uav.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.config.AppSettings;
import com.gartavio.www.uav.support.NetworkUtil;

public class AboutActivity extends BaseActivity{
    @BindView(R.id.iBtn_of_back)
    Button iBtnOfBack;
    @BindView(R.id.tv_of_new_version_value)
    TextView tvOfNewVersion;
    @BindView(R.id.tv_of_sync_new)
    TextView tvOfSyncNew;
    @BindView(R.id.iBtn_of_sync_new)
    ImageButton iBtnOfSyncNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must run before the next two lines, which read bound fields that are null until then.
        ButterKnife.bind(this);
        iBtnOfSyncNew.setSelected(AppSettings.getInstance().isSyncNew());
        tvOfNewVersion.setText(NetworkUtil.getVersionName(this));
    }

    @OnClick({R.id.iBtn_of_back, R.id.iBtn_of_sync_new})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.iBtn_of_sync_new:
                // Flips the stored state: a selected toggle becomes unselected and false is saved,
                // and the reverse saves true.
                boolean selected = view.isSelected();
                if (selected){
                    view.setSelected(false);
                }else {
                    view.setSelected(true);
                }
                AppSettings.getInstance().setSyncNew(view.isSelected());
                break;
        }
    }
}
