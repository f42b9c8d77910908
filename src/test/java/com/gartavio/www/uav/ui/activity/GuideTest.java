/*
 * Checks GuideActivity's three-page ViewPager, using the resource id each drawable was created
 * from to identify the images. Each page is expected to show its own guide image, and the
 * indicator image changes with the page. After the activity is stopped and restarted, turning
 * pages must still leave exactly one page at the scroll position. The back button must finish the
 * activity.
 */
package com.gartavio.www.uav.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gartavio.www.uav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The guide shows three pages, the indicator follows the page, back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private static int resource(Drawable drawable) {
        // The shadow records the resource id the drawable was loaded from, so it can be compared
        // with R.mipmap ids.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Turns to the page and returns the image under the screen, which must be just one. */
    private static int turnTo(GuideActivity guide, int page) {
        ViewPager pager = guide.vpOfGuide;
        // Passing false jumps to the page without a smooth scroll. The 100 ms idle that follows
        // lets the posted layout and page callbacks run.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The visible child is the one whose left edge equals scrollX. For example, on page 1
            // with width w, the child at left w matches scrollX w, while its neighbours at 0 and
            // 2w do not.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown.add(pager.getChildAt(i));
            }
        }
        // Exactly one match is required, so a page added on top of an existing one at the same
        // offset fails here.
        assertEquals(1, shown.size());
        return resource(shown.get(0).getBackground());
    }

    @Test
    public void threePagesWithTheIndicatorFollowingAndBackCloses() throws Exception {
        Tap.openGate();
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        GuideActivity guide = controller.get();
        assertEquals(3, guide.vpOfGuide.getAdapter().getCount());
        assertEquals(R.mipmap.guide0, turnTo(guide, 0));
        // Page 0 pairs with indicator0, page 1 with indicator2 and page 2 with indicator3.
        assertEquals(R.mipmap.ic_of_indicator0, resource(guide.ivOfIndicator.getBackground()));
        assertEquals(R.mipmap.guide1, turnTo(guide, 1));
        assertEquals(R.mipmap.ic_of_indicator2, resource(guide.ivOfIndicator.getBackground()));
        assertEquals(R.mipmap.guide2, turnTo(guide, 2));
        assertEquals(R.mipmap.ic_of_indicator3, resource(guide.ivOfIndicator.getBackground()));

        // Back from another app, the pages are built anew; turning them stacks none.
        controller.pause().stop().restart().start().resume();
        assertEquals(R.mipmap.guide0, turnTo(guide, 0));
        assertEquals(R.mipmap.guide2, turnTo(guide, 2));
        assertEquals(R.mipmap.guide0, turnTo(guide, 0));
        assertEquals(R.mipmap.ic_of_indicator0, resource(guide.ivOfIndicator.getBackground()));

        Tap.on(guide.findViewById(R.id.iBtn_of_back));
        // Tap.on on the back button must leave the activity finishing.
        assertTrue(guide.isFinishing());
    }
}
