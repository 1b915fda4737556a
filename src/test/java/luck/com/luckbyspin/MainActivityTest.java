/*
 * Starts SharingMsgServer on CallApi's port with a known message, waits for the fetch to fill msg,
 * then checks that Share starts a plain-text ACTION_SEND carrying that message and that Play opens
 * PlayActivity.
 */
package luck.com.luckbyspin;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import sharingmsg.SharingMsgServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Taken from BASE_URL so every test's server binds the port the app calls; CallApiTest and
     * PlayActivityTest reuse it, so only one of them can hold it at a time.
     */
    static final int PORT = URI.create(CallApi.BASE_URL).getPort();

    @Test
    public void sharesTheFetchedMessageAndOpensPlay() throws Exception {
        HttpServer server = SharingMsgServer.start(PORT, "Spin and win!");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Up to 100 waits of 50 ms. If the message never arrives, the extra assertion fails on
            // null.
            for (int i = 0; i < 100 && activity.msg == null; i++) {
                Thread.sleep(50);
            }

            activity.findViewById(R.id.share).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertEquals("Spin and win!", share.getStringExtra(Intent.EXTRA_TEXT));

            activity.findViewById(R.id.play).performClick();
            assertEquals(PlayActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}
