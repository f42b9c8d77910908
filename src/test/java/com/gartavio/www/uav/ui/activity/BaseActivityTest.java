/*
 * Checks BaseActivity.compare on version strings: each dot-separated part is compared as a number,
 * so 10 beats 9. Equal versions are not newer. A "v" prefix outranks no prefix whatever the
 * numbers.
 */
package com.gartavio.www.uav.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The version rule the update checks rest on: compare(a, b) is true when a is newer than b.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void compareReadsNumbersPartByPartAndAVPrefixBeatsNone() {
        // Only get() is called, so no lifecycle method runs; compare needs only an instance.
        BaseActivity screen = Robolectric.buildActivity(AboutActivity.class).get();
        assertTrue(screen.compare("v1.10.0", "v1.9.5"));
        assertTrue(screen.compare("v2.0.0", "v1.9.9"));
        assertTrue(screen.compare("v1.2.4", "v1.2.3"));
        assertFalse(screen.compare("v1.2.3", "v1.2.4"));
        assertFalse(screen.compare("v1.9.9", "v2.0.0"));
        // Equal strings answer false: compare means strictly newer.
        assertFalse(screen.compare("v1.2.3", "v1.2.3"));
        assertTrue(screen.compare("1.1.4", "1.1.3"));
        assertFalse(screen.compare("1.1.2", "1.1.2"));
        assertTrue(screen.compare("d1.2.0", "d1.1.9"));
        // A "v" string wins even though 1 < 2, and the reverse order at the next line answers
        // false.
        assertTrue(screen.compare("v1.0.0", "2.0.0"));
        assertFalse(screen.compare("2.0.0", "v1.0.0"));
    }
}
