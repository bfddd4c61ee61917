/*
 * Checks two persistence rules: every UiType written with SettingsStore.setUiType reads back as
 * the same value, and the INSTALL_TIME preference set at application start is kept when
 * FCApplication.onCreate runs again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldevel.fakecall.FCApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wrong joins mended in SettingsStore and FCApplication. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void everySavedCallScreenReadsBackAsItself() {
        for (UiType type : UiType.values()) {
            SettingsStore.setUiType(type);
            assertEquals(type, SettingsStore.getUiType());
        }
    }

    @Test
    public void installTimeIsWrittenOnceAndKept() {
        long first = SettingsStore.prefs.getLong("INSTALL_TIME", 0);
        assertTrue(first > 0);
        // A known value replaces the start-up one, so a second onCreate that rewrote the
        // preference would change it.
        SettingsStore.prefsEditor.putLong("INSTALL_TIME", 1234L).commit();
        FCApplication.instance.onCreate();
        assertEquals(1234L, SettingsStore.prefs.getLong("INSTALL_TIME", 0));
    }
}
