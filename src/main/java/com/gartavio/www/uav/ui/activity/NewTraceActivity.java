/*
 * Shows a map centred on a fixed point with a location marker, and eight fixed points drawn as
 * markers joined by a dotted polyline. The map is set up from both onCreate and onResume. A null
 * check on the map field limits the work to the first call. A boolean intent extra decides whether
 * the save, add-point and undo buttons stay visible. Clicks arrive in onClick through the bound
 * listeners, and the back button closes the screen.
 */
package com.gartavio.www.uav.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.DensityUtil;
import com.gartavio.www.uav.support.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NewTraceActivity extends BaseActivity {

    @BindView(R.id.iBtn_of_back)
    ImageButton iBtnOfBack;
    @BindView(R.id.iBtn_of_save_points)
    ImageButton iBtnOfSavePoints;
    @BindView(R.id.iBtn_of_get_point)
    ImageButton iBtnOfGetPoint;
    @BindView(R.id.iBtn_of_cancel_last_point)
    ImageButton iBtnOfCancelLastPoint;
    private AMap mMapView;
    /**
     * Centre of the camera and of the main marker. It equals the first entry of lats and lngs, so
     * the first path marker sits on the same spot.
     */
    static final double mLat = 22.52456391;
    static final double mLng = 113.93847942;
    private LatLng mLatLng;
    /**
     * Stays false unless the launching intent carries a true "newTrace" extra.
     */
    private boolean newTrace;
    private List<LatLng> latLngs;

    /**
     * Paired by index with lngs. The loop reads lngs[i] for every index of lats, so both arrays
     * must keep the same length.
     */
    double[] lats ={22.52456391, 22.52412786, 22.52410804, 22.52356296, 22.52230928, 22.52273048, 22.52205656, 22.52354314};
    double[] lngs ={113.93847942, 113.93852234, 113.93603861, 113.93563092, 113.93430591, 113.9365536, 113.93793762, 113.93899441};

    @Override
    @OnClick({R.id.iBtn_of_back, R.id.iBtn_of_save_points, R.id.iBtn_of_get_point, R.id.iBtn_of_cancel_last_point})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_of_back:
                finish();
                break;
            case R.id.iBtn_of_save_points:
                break;
            case R.id.iBtn_of_get_point:
                break;
            case R.id.iBtn_of_cancel_last_point:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_trace);

        // Must follow setContentView, so the button fields are filled before the visibility check
        // below uses them.
        ButterKnife.bind(this);

        setUpMapIfNeeded();

        if(getIntent().hasExtra("newTrace")){
            newTrace = getIntent().getBooleanExtra("newTrace",false);
        }

        // GONE removes the three editing buttons from the layout entirely, leaving only the back
        // button.
        if(!newTrace){
            iBtnOfSavePoints.setVisibility(View.GONE);
            iBtnOfGetPoint.setVisibility(View.GONE);
            iBtnOfCancelLastPoint.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpMapIfNeeded();
    }


    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMapView == null) {
            // Expects the layout to hold a SupportMapFragment with id map, and takes its map
            // object.
            mMapView = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            mLatLng = new LatLng(mLat, mLng);
            mMapView.setMapLanguage("en");
            // Zoom 18 with tilt 0 and bearing 0 gives a top-down view with north up.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 18f, 0, 0));

            mMapView.moveCamera(cameraUpdate);
            // Anchor 0.5, 0.8 places the point under the icon's horizontal centre, 80% of the way
            // down its height.
            MarkerOptions markerOption = new MarkerOptions().position(mLatLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_of_location)))
                    .anchor(0.5f, 0.8f);
            mMapView.addMarker(markerOption);
            LogUtils.logErrorMessage("maxZoom = "+mMapView.getMaxZoomLevel() +";  minZoom = "+ mMapView.getMinZoomLevel() );
            // Filled in array order, so the polyline joins the points in that same order.
            latLngs = new ArrayList<>();

            for(int i=0;i<lats.length;i++){
                LatLng latLng = new LatLng(lats[i],lngs[i]);
                MarkerOptions markerOption2 = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_of_location_point)))
                        .anchor(0.5f, 0.5f);
                mMapView.addMarker(markerOption2);
                latLngs.add(latLng);
            }
            // The width is 2dp converted to pixels for the screen density. The dotted line runs
            // from the first point to the last and is not closed.
            mMapView.addPolyline(new PolylineOptions().addAll(latLngs).width(DensityUtil.dp2px(this,2f)).color(getResources().getColor(R.color.color_of_fly_trace)).setDottedLine(true));
        }
    }
}
