/*
 * Asks the package manager for the launch intent the manifest declares and builds whatever
 * activity it names with that intent. It then checks that the result is LoginActivity in its
 * first-run state: still open, with the checkbox shown and the login button hidden until the box
 * is ticked.
 */
package luck.com.luckbyspin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's start: the manifest's launcher opens on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheLoginScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, which would fail the test at
        // getComponent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed so the activity receives the same intent a real start would
        // give it.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity instanceof LoginActivity);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.check).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.login_button).getVisibility());
    }
}
