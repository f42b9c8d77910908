/*
 * Robolectric tests of the fly-trace list and the trace map screen, with
 * ThisMachine.pointSettingsHere run before each. The first test builds FlyTraceActivity, taps its
 * new-trace button and builds NewTraceActivity from the intent that tap started. It checks the
 * edit buttons, the camera and the markers against the activity's own lats and lngs arrays. It
 * then taps a list row and checks that the trace opens read-only with the same number of markers.
 * The second test pauses and resumes the map screen and expects the marker count to stay the same.
 */
package com.gartavio.www.uav.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.gartavio.www.uav.R;
import com.gartavio.www.uav.ThisMachine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The trace list opens the trace map, which draws the trace's markers on the AMap view
 * (its tiles need the network; the overlays do not).
 */
@RunWith(RobolectricTestRunner.class)
public class FlyTraceTest {

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built in either test.
        ThisMachine.pointSettingsHere();
    }

    @Test
    public void theNewTraceButtonOpensTheMapWithTheTraceAndItsEditButtons() {
        FlyTraceActivity list = Robolectric.buildActivity(FlyTraceActivity.class).setup().get();
        // Runs the tasks that setup posted to the main looper, so the RecyclerView has bound and
        // laid out rows before getChildCount is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, list.rvOfFlyTrace.getAdapter().getItemCount());
        assertTrue(list.rvOfFlyTrace.getChildCount() > 0);

        list.iBtnOfNewTrace.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // as between a user's taps: the bound views ignore taps until it has run
        // getNextStartedActivity takes the intent the tap started. Building the map screen from it
        // gives the screen the extras of a real launch.
        NewTraceActivity trace = Robolectric.buildActivity(NewTraceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, trace.iBtnOfSavePoints.getVisibility());
        assertEquals(View.VISIBLE, trace.iBtnOfGetPoint.getVisibility());
        assertEquals(View.VISIBLE, trace.iBtnOfCancelLastPoint.getVisibility());

        AMap map = map(trace);
        // The zoom must be exactly 18 (delta 0). The centre must lie within 1e-5 degrees of the
        // static mLat and mLng.
        assertEquals(18f, map.getCameraPosition().zoom, 0f);
        assertEquals(NewTraceActivity.mLat, map.getCameraPosition().target.latitude, 1e-5);
        assertEquals(NewTraceActivity.mLng, map.getCameraPosition().target.longitude, 1e-5);
        // The location marker and the trace points within the screen, each on a trace point.
        List<LatLng> points = new ArrayList<>();
        // lats and lngs are parallel arrays: index i of each forms one point, so lngs must be at
        // least as long as lats.
        for (int i = 0; i < trace.lats.length; i++) {
            points.add(new LatLng(trace.lats[i], trace.lngs[i]));
        }
        List<Marker> markers = map.getMapScreenMarkers();
        // More than 2 means at least three markers. LatLng.equals then requires each one to sit
        // exactly on a built point.
        assertTrue(markers.size() > 2);
        for (Marker marker : markers) {
            assertTrue(points.contains(marker.getPosition()));
        }

        // A trace picked from the list opens without the edit buttons.
        list.rvOfFlyTrace.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Row 3 can be tapped only because it was laid out before.
        // findViewHolderForAdapterPosition finds only rows that are currently attached.
        Intent picked = shadowOf(list).getNextStartedActivity();
        // A missing "newTrace" extra is what tells a picked trace apart from the new-trace launch
        // above.
        assertFalse(picked.hasExtra("newTrace"));
        NewTraceActivity shown = Robolectric.buildActivity(NewTraceActivity.class, picked).setup().get();
        assertEquals(View.GONE, shown.iBtnOfSavePoints.getVisibility());
        assertEquals(View.GONE, shown.iBtnOfGetPoint.getVisibility());
        assertEquals(View.GONE, shown.iBtnOfCancelLastPoint.getVisibility());
        // The picked trace must show as many on-screen markers as the new-trace map did.
        assertEquals(markers.size(), map(shown).getMapScreenMarkers().size());
    }

    @Test
    public void comingBackToTheMapDoesNotDrawTheTraceAgain() {
        // A bare intent carries no "newTrace" extra. setup runs create, start and resume, so the
        // trace is already drawn when the count is taken.
        ActivityController<NewTraceActivity> screen = Robolectric.buildActivity(NewTraceActivity.class).setup();
        int markers = map(screen.get()).getMapScreenMarkers().size();
        // onPause and onResume run again. The unchanged count shows that resuming adds no second
        // set of markers.
        screen.pause().resume();
        assertEquals(markers, map(screen.get()).getMapScreenMarkers().size());
    }

    private static AMap map(NewTraceActivity activity) {
        // Looks up the fragment under R.id.map and returns its AMap. The cast fails if that id
        // holds any other fragment type.
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }
}
