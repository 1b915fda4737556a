/*
 * Round-trips each MyPreference value and checks the fallbacks. Absent values read as null or 0,
 * and so do unparsable strings written straight into the default SharedPreferences under the names
 * USER_LOGIN, TOTAL_COUNT, click_counts and device_id. Writing null as the device id also reads
 * back as null.
 */
package luck.com.luckbyspin;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyPreferenceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MyPreference preference = new MyPreference();

    @Test
    public void valuesComeBackAsStored() {
        User user = new User();
        user.setUser_id("42");
        user.setUsername("Asha");
        user.setEmail("asha@example.com");
        user.setProfileImageUrl("null");
        preference.setUserLoginSharedPref(context, user);
        preference.setTotalCount(context, 145);
        preference.setClickCounts(context, 4);
        preference.setDeviceId(context, "abc");

        // User has no equals, so both objects are compared as Gson JSON. The image URL is the
        // four-letter text null, which must survive as text rather than become a null field.
        assertEquals(new Gson().toJson(user), new Gson().toJson(preference.getUserLoginSharedPref(context)));
        assertEquals(145, preference.getTotalCount(context));
        assertEquals(4, preference.getClickCounts(context));
        assertEquals("abc", preference.getDeviceID(context));
    }

    @Test
    public void missingOrBadValuesReadZeroOrNull() {
        // Each test gets a fresh Robolectric application, so these first reads see empty
        // preferences.
        assertNull(preference.getUserLoginSharedPref(context));
        assertEquals(0, preference.getTotalCount(context));
        assertEquals(0, preference.getClickCounts(context));
        assertNull(preference.getDeviceID(context));

        // A device_id of { reading back as null shows that the stored id is parsed, not returned
        // as raw text.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("USER_LOGIN", "[").putString("TOTAL_COUNT", "x")
                .putString("click_counts", "{").putString("device_id", "{").commit();
        assertNull(preference.getUserLoginSharedPref(context));
        assertEquals(0, preference.getTotalCount(context));
        assertEquals(0, preference.getClickCounts(context));
        assertNull(preference.getDeviceID(context));

        // Storing null must neither throw nor come back as the text null.
        preference.setDeviceId(context, null);
        assertNull(preference.getDeviceID(context));
    }
}
