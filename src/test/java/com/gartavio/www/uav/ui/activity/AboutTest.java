/*
 * Builds AboutActivity twice, with the settings reread in between, and taps the sync toggle each
 * time, checking both the button state and the stored preference. The back button must finish the
 * screen.
 */
package com.gartavio.www.uav.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.ThisMachine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about screen shows the app's version name; the sync toggle flips and is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() throws Exception {
        // Resets AppSettings so this test's screens read the preferences anew.
        ThisMachine.pointSettingsHere();
        Tap.openGate();
    }

    /**
     * Reads the flag with false as the default, so a key that was never written also counts as
     * off.
     */
    private static boolean storedSync() {
        return App.getInstance().getSharedPreferences("uav_setting", 0).getBoolean("sync_new", false);
    }

    @Test
    public void showsTheVersionNameAndStoresTheSyncToggle() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v1.0.0", about.tvOfNewVersion.getText().toString());
        assertFalse(about.iBtnOfSyncNew.isSelected());
        Tap.on(about.iBtnOfSyncNew);
        assertTrue(about.iBtnOfSyncNew.isSelected());
        assertTrue(storedSync());

        // The next visit (settings read anew) starts from the stored value and flips it back.
        ThisMachine.pointSettingsHere();
        // Since the settings were reread, the selected state here can only come from the
        // preference stored by the first tap.
        AboutActivity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(again.iBtnOfSyncNew.isSelected());
        Tap.on(again.iBtnOfSyncNew);
        assertFalse(again.iBtnOfSyncNew.isSelected());
        assertFalse(storedSync());
        Tap.on(again.iBtnOfBack);
        assertTrue(again.isFinishing());
    }
}
