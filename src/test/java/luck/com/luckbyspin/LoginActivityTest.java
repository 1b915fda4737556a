/*
 * Drives LoginActivity under Robolectric. The checkbox toggles the login button between VISIBLE
 * and GONE, and a click starts MainActivity while leaving the login screen open. After a login has
 * stored the device's ANDROID_ID, a fresh LoginActivity redirects to MainActivity during setup and
 * finishes itself.
 */
package luck.com.luckbyspin;

import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void tickingShowsLoginWhichOpensMain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox check = activity.findViewById(R.id.check);
        View login = activity.findViewById(R.id.login_button);

        check.setChecked(true);
        assertEquals(View.VISIBLE, login.getVisibility());
        check.setChecked(false);
        assertEquals(View.GONE, login.getVisibility());

        check.setChecked(true);
        login.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The normal login path does not finish the login screen; only the redirect path below
        // does.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deviceLoggedInOnceGoesStraightToMain() {
        // A known ANDROID_ID makes it possible to check the exact value MyPreference stores at
        // login.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");

        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Nothing is stored yet, so creation starts no activity.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());
        ((CheckBox) first.findViewById(R.id.check)).setChecked(true);
        first.findViewById(R.id.login_button).performClick();
        // The click is what stores the id; before it, the redirect could not happen.
        assertEquals("device-1", new MyPreference().getDeviceID(first));

        // A second instance reads the stored id and redirects during setup, before any click.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
