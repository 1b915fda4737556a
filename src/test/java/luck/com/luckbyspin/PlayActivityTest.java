/*
 * Exercises the play screen under Robolectric. It covers picking a number from a dialog, the
 * live/trial switch showing the stored coin total or zero, spins that raise the stored click count
 * and block touch, and the win and loss dialogs with their buttons, ads and shares. Time is moved
 * by idling the main looper, except while the sharing message is fetched over HTTP on another
 * thread. Preferences start empty in each test, so values set before open() are the ones the
 * activity reads on create.
 */
package luck.com.luckbyspin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.suke.widget.SwitchButton;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.LuckyWheelView;
import sharingmsg.SharingMsgServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /**
     * The colour PlayActivity gives the selected mode's label; the other label is expected in
     * white.
     */
    private static final int GREEN = Color.parseColor("#0BDD1A");
    private final MyPreference preference = new MyPreference();
    private PlayActivity activity;

    @Before
    public void registerApplause() {
        // Gives every MediaPlayer data source a length of 1000 ms, because ShadowMediaPlayer
        // rejects sources it has no media info for, and the activity can then prepare its sound.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void open() {
        activity = Robolectric.buildActivity(PlayActivity.class).setup().get();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    /**
     * Opens the number dialog and taps one of its buttons, which also closes the dialog.
     */
    private void pick(int id) {
        activity.findViewById(R.id.number).performClick();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Turns the wheel directly, not through the Spin button. Ten seconds of looper time covers the
     * 3000 ms animation, so the end listener and PlayActivity's result handling have run on
     * return.
     */
    private void spinTo(int index) {
        ((LuckyWheelView) activity.findViewById(R.id.luckyWheel)).startLuckyWheelWithTargetIndex(index);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /**
     * PlayActivity sets FLAG_NOT_TOUCHABLE on its window while a spin runs; this reads the flag
     * back.
     */
    private boolean touchBlocked() {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0;
    }

    /** Puts a listener in the play screen's place that records the ad's callbacks. */
    private List<String> recordAds() {
        List<String> calls = new ArrayList<>();
        // There is a single rewarded ad instance for the whole process, so replacing its listener
        // after open() captures every later loadAd that PlayActivity makes.
        MobileAds.getRewardedVideoAdInstance(activity).setRewardedVideoAdListener(
                (RewardedVideoAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{RewardedVideoAdListener.class}, (proxy, method, args) -> {
                            calls.add(method.getName());
                            // Every listener method returns void, so null is the only answer
                            // needed.
                            return null;
                        }));
        return calls;
    }

    @Test
    public void opensWithTwelveItemsAndTheChancesLeft() {
        preference.setClickCounts(RuntimeEnvironment.getApplication(), 3);
        open();

        // data is read straight from the activity; its twelve items are labelled 1 to 12 and each
        // carries an icon.
        assertEquals(12, activity.data.size());
        for (int i = 0; i < 12; i++) {
            assertEquals(String.valueOf(i + 1), activity.data.get(i).text);
            assertNotNull(activity.data.get(i).icon);
        }
        // Three stored clicks leave 7, so the chances shown are 10 minus the stored click count.
        assertEquals("7", text(R.id.chances).getText().toString());
    }

    @Test
    public void pickingANumberClosesTheDialogAndShowsIt() {
        open();
        activity.findViewById(R.id.number).performClick();
        Dialog numbers = ShadowDialog.getLatestDialog();
        assertTrue(numbers.isShowing());

        numbers.findViewById(R.id.seven).performClick();
        assertFalse(numbers.isShowing());
        assertEquals("7", text(R.id.number).getText().toString());
    }

    @Test
    public void liveShowsTheStoredTotalAndTrialShowsZero() {
        preference.setTotalCount(RuntimeEnvironment.getApplication(), 145);
        open();
        SwitchButton switcher = activity.findViewById(R.id.switch_button);

        switcher.setChecked(true);
        // Idled so that anything the switch posts to the main looper has run before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("145", text(R.id.coins).getText().toString());
        assertEquals(GREEN, text(R.id.live).getCurrentTextColor());
        assertEquals(Color.WHITE, text(R.id.trial).getCurrentTextColor());

        switcher.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(R.id.coins).getText().toString());
        assertEquals(GREEN, text(R.id.trial).getCurrentTextColor());
        assertEquals(Color.WHITE, text(R.id.live).getCurrentTextColor());
    }

    @Test
    public void spinWithNoNumberWarnsAndItsOkLoadsAnAd() {
        open();
        List<String> ads = recordAds();

        // With no number chosen, Spin shows a warning instead of spinning.
        activity.findViewById(R.id.play_btn).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // Cleared so that only the load triggered by the OK button is counted, not any load made
        // while opening.
        ads.clear();
        warning.findViewById(R.id.ok).performClick();

        assertFalse(warning.isShowing());
        assertEquals(List.of("onRewardedVideoAdLoaded"), ads);
        // The warning path leaves the stored click count at zero.
        assertEquals(0, preference.getClickCounts(activity));
    }

    @Test
    public void spinCountsDownBlocksTouchesAndEndsInADialog() {
        preference.setClickCounts(RuntimeEnvironment.getApplication(), 3);
        open();
        pick(R.id.five);
        Dialog numbers = ShadowDialog.getLatestDialog();

        activity.findViewById(R.id.play_btn).performClick();
        // The press raises the count from 3 to 4 before the wheel stops, so the chances fall to 10
        // - 4 = 6 at once.
        assertEquals(4, preference.getClickCounts(activity));
        assertEquals("6", text(R.id.chances).getText().toString());
        // Touch stays blocked while the wheel turns; the result dialog below is what clears it.
        assertTrue(touchBlocked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Once the spin ends, a new dialog is showing, not the number picker.
        assertTrue(ShadowDialog.getLatestDialog() != numbers && ShadowDialog.getLatestDialog().isShowing());

        // At a stored count of 10, a press sets the count back to 0 and the display back to 10.
        preference.setClickCounts(activity, 10);
        activity.findViewById(R.id.play_btn).performClick();
        assertEquals(0, preference.getClickCounts(activity));
        assertEquals("10", text(R.id.chances).getText().toString());
    }

    @Test
    public void winInLiveModeAddsThePrizeAndTrialDoesNot() {
        preference.setTotalCount(RuntimeEnvironment.getApplication(), 100);
        open();
        ((SwitchButton) activity.findViewById(R.id.switch_button)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ads = recordAds();
        pick(R.id.five);
        // Set by hand because spinTo skips the Spin button that would normally block touch; the
        // result dialog must still clear it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // With five picked, stopping on index 5 is a win.
        spinTo(5);
        Dialog won = ShadowDialog.getLatestDialog();
        // Back leaves the dialog open, so the result dialog is not cancellable.
        won.onBackPressed();
        assertTrue(won.isShowing());
        // button1 is the positive button of the GIF dialog.
        won.findViewById(android.R.id.button1).performClick();

        // The prize is read as the change in the stored total and must lie between 20 and 80; for
        // example, 100 becoming 150 is a prize of 50.
        int prize = preference.getTotalCount(activity) - 100;
        assertTrue(prize >= 20 && prize <= 80);
        assertEquals(String.valueOf(100 + prize), text(R.id.coins).getText().toString());
        assertFalse(won.isShowing());
        assertFalse(touchBlocked());
        // Accepting the win loads exactly one rewarded ad.
        assertEquals(List.of("onRewardedVideoAdLoaded"), ads);

        ((SwitchButton) activity.findViewById(R.id.switch_button)).setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        spinTo(5);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        assertEquals(100 + prize, preference.getTotalCount(activity));
        assertEquals("0", text(R.id.coins).getText().toString());
    }

    @Test
    public void lossSharesTheMessageAndTwoSharesShowClose() throws Exception {
        // The failure dialog shares the fetched message, so this test needs the server on the same
        // port.
        HttpServer server = SharingMsgServer.start(MainActivityTest.PORT, "Spin and win!");
        try {
            open();
            pick(R.id.five);
            List<String> ads = recordAds();
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // With five picked, index 6 is a loss, and the failure dialog already clears the touch
            // block.
            spinTo(6);
            Dialog failure = ShadowDialog.getLatestDialog();
            assertTrue(failure.isShowing());
            assertFalse(touchBlocked());
            View close = failure.findViewById(R.id.close_failure_dialog);
            assertEquals(View.GONE, close.getVisibility());

            // With checkActivities on, startActivity throws when nothing resolves the intent;
            // PlayActivity catches this and shows the toast.
            shadowOf(activity.getApplication()).checkActivities(true);
            failure.findViewById(R.id.share).performClick();
            assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
            // Turned off again so that later share intents are recorded instead of rejected.
            shadowOf(activity.getApplication()).checkActivities(false);

            ShadowActivity.IntentForResult share = null;
            // Clicks again until an intent carrying text is started, because the message arrives
            // on the network thread; each click records a fresh intent.
            for (int i = 0; i < 100 && (share == null || share.intent.getStringExtra(Intent.EXTRA_TEXT) == null); i++) {
                Thread.sleep(50);
                failure.findViewById(R.id.share).performClick();
                share = shadowOf(activity).getNextStartedActivityForResult();
            }
            assertEquals(Intent.ACTION_SEND, share.intent.getAction());
            assertEquals("com.whatsapp", share.intent.getPackage());
            assertEquals("Spin and win!", share.intent.getStringExtra(Intent.EXTRA_TEXT));
            // The share is started for result with request code 1234, which the receiveResult
            // calls below answer.
            assertEquals(1234, share.requestCode);

            // After one cancelled and one OK result the count reads 1; one more OK brings it to 0,
            // and only then does the close button appear.
            shadowOf(activity).receiveResult(share.intent, Activity.RESULT_CANCELED, null);
            shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null);
            assertEquals("1", ((TextView) failure.findViewById(R.id.tv_share_count)).getText().toString());
            assertEquals(View.GONE, close.getVisibility());
            shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null);
            assertEquals("0", ((TextView) failure.findViewById(R.id.tv_share_count)).getText().toString());
            assertEquals(View.VISIBLE, close.getVisibility());

            close.performClick();
            assertFalse(failure.isShowing());
            // Closing the failure dialog loads one rewarded ad, as accepting a win does.
            assertEquals(List.of("onRewardedVideoAdLoaded"), ads);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aLoadedRewardedAdIsShown() {
        open();
        RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(activity);

        ad.loadAd(activity.getString(R.string.video_ad_unit), new AdRequest.Builder().build());

        // loadAd marks the ad loaded and tells the activity's listener at once, so false here
        // means that listener called show() on the loaded ad.
        assertFalse(ad.isLoaded());
    }

    @Test
    public void backClosesThePlayScreen() {
        open();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
