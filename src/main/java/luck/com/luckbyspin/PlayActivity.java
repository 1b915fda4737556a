/*
 * Runs a twelve-slot lucky wheel round: the player picks a number, spins, and sees a win or loss
 * dialog, with banner and rewarded video ads around it. onCreate builds the wheel items and wires
 * the trial/live switch, the pick and spin buttons and the wheel's landing listener. The play
 * button uses one of ten stored chances, blocks touches and spins toward an index from
 * getRandomIndex. On landing, a match plays applause and shows a congratulation dialog that
 * unblocks touches and, in live mode, adds the win to the stored total; a miss shows a failure
 * dialog with a WhatsApp share button. Each popup replaces the one shared dialog field.
 */
package luck.com.luckbyspin;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.shashank.sony.fancygifdialoglib.FancyGifDialog;
import com.shashank.sony.fancygifdialoglib.FancyGifDialogListener;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

/**
 * Acts as the click listener for the picker field, the back arrow and every digit view in the
 * number picker, and as the rewarded video listener, of whose callbacks only
 * onRewardedVideoAdLoaded does anything.
 */
public class PlayActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {

    public static final String PREFS_NAME = "Myprefs";
    private ImageView back;
    /**
     * one through twelve are bound again each time showNumDialog builds the picker, so they always
     * point at the views of the newest picker dialog.
     */
    private TextView prize, number, coins,chances, trial, live, zero, one, two, three, four, five, six, seven, eight, nine, ten, eleven, twelve;
    private Button close_success_dialog, close_failure_dialog, ok;
    private ImageView play_btn;
    Button start;
    /**
     * Shared by the picker, warning, failure and success popups; each show method overwrites it,
     * so dismiss calls in later click handlers act on whichever popup was built last.
     */
    private Dialog dialog;
    private AdView mAdView;
    private SwitchButton switcher;
    private InterstitialAd mInterstitialAd;
    /**
     * Wheel segments in the order they are added, twelve after onCreate; getRandomIndex draws from
     * its size.
     */
    List<LuckyItem> data = new ArrayList<>();
    private static final String[] numbers = new String[]{
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"
    };
    int selectednumber = 0;
    private MyPreference myPreference = new MyPreference();

    /**
     * Mirrors the trial/live switch and starts false (trial); only when true are wins added to the
     * stored total.
     */
    boolean isLive = false;
    /**
     * Amount of the latest win, copied from random on a match and added by setBalance; it is not
     * cleared after being credited.
     */
    private int balance = 0;
    /**
     * Drawn fresh on every landing in the range 20 to 80 and shown in the congratulation message.
     */
    private int random = 0;
    private int clickcount = 0;
    /**
     * Scratch copy of the stored click count, used to add one before writing it back.
     */
    private int myCounts = 0;
    int remaining = 0;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Counts share results that came back OK; reaching 2 resets it and shows the failure dialog's
     * close button.
     */
    private int shareCount = 0;
    private TextView tv_share_count;
    /**
     * Picked number as text, written by the picker and reread from the number view before a spin
     * and on landing; getRandomIndex parses it.
     */
    private String numberSt;
    /**
     * Text placed in the share intent; stays null until saveMsg receives a non-null message.
     */
    private String msg;
    private CardView share;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        final LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);

        coins = findViewById(R.id.coins);
        chances = findViewById(R.id.chances);
        play_btn = findViewById(R.id.play_btn);
        back = findViewById(R.id.back);
        MobileAds.initialize(this, getResources().getString(R.string.video_ad_unit));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Registering this activity is what lets onRewardedVideoAdLoaded show each video that
        // loadAd requests.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit));
        mAdView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads once here and is not refreshed by any other method.
        mAdView.loadAd(adRequest);
        if(isLive)
        {
            coins.setText(myPreference.getTotalCount(this)+"");
        }
        number = findViewById(R.id.number);
        switcher = findViewById(R.id.switch_button);
        trial = findViewById(R.id.trial);
        // Trial is highlighted at start to match isLive starting false; the switch listener swaps
        // the two highlights afterwards.
        trial.setTextColor(Color.parseColor("#0BDD1A"));
        live = findViewById(R.id.live);
        number.setOnClickListener(this);
        back.setOnClickListener(this);


        switcher.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // isLive follows the switch. Live shows the stored total, while trial shows 0,
                // because trial wins never reach setBalance.
                isLive = isChecked;
                if (switcher.isChecked()) {
                   coins.setText(myPreference.getTotalCount(PlayActivity.this)+"");
                    live.setTextColor(Color.parseColor("#0BDD1A"));
                    trial.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    coins.setText("0");
                    trial.setTextColor(Color.parseColor("#0BDD1A"));
                    live.setTextColor(Color.parseColor("#FFFFFF"));
                }

            }
        });

        start = findViewById(R.id.start);

        // Each item's text is the number shown on the wheel; items 11 and 12 reuse the test10
        // image. List order decides which item sits at which wheel index.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "1";
        luckyItem1.icon = BitmapFactory.decodeResource(getResources(), R.drawable.test1);
        luckyItem1.color = Color.parseColor("#FBEFEF");
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "2";
        luckyItem2.icon = BitmapFactory.decodeResource(getResources(), R.drawable.test2);
        luckyItem2.color = Color.parseColor("#ECF6CE");
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "3";
        luckyItem3.icon = BitmapFactory.decodeResource(getResources(), R.drawable.test3);
        luckyItem3.color = Color.parseColor("#F7F2E0");
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "4";
        luckyItem4.icon = BitmapFactory.decodeResource(getResources(), R.drawable.test4);
        luckyItem4.color = Color.parseColor("#E1F5A9");
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "5";
        luckyItem5.icon = BitmapFactory.decodeResource(getResources(), R.drawable.test5);
        luckyItem5.color = Color.parseColor("#A9F5E1");
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "6";
        luckyItem6.icon = BitmapFactory.decodeResource(getResources(), R.drawable.test6);
        luckyItem6.color = Color.parseColor("#F8E0E6");
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "7";
        luckyItem7.icon = BitmapFactory.decodeResource(getResources(), R.drawable.test7);
        luckyItem7.color = Color.parseColor("#D8D8D8");
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = "8";
        luckyItem8.icon = BitmapFactory.decodeResource(getResources(), R.drawable.test8);
        luckyItem8.color = Color.parseColor("#EFF5FB");
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = "9";
        luckyItem9.icon = BitmapFactory.decodeResource(getResources(), R.drawable.test9);
        luckyItem9.color = Color.parseColor("#CEF6EC");
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = "10";
        luckyItem10.icon = BitmapFactory.decodeResource(getResources(), R.drawable.test10);
        luckyItem10.color = Color.parseColor("#E0F2F7");
        data.add(luckyItem10);


        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.text = "11";
        luckyItem11.icon = BitmapFactory.decodeResource(getResources(), R.drawable.test10);
        luckyItem11.color = Color.parseColor("#EFEFFB");
        data.add(luckyItem11);

        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.text = "12";
        luckyItem12.icon = BitmapFactory.decodeResource(getResources(), R.drawable.test10);
        luckyItem12.color = Color.parseColor("#F2F5A9");
        data.add(luckyItem12);


        // Remaining chances are 10 minus the stored count, so a stored count of 3 shows 7.
        chances.setText(10 - myPreference.getClickCounts(this) + "");
        luckyWheelView.setData(data);
        // Sets how many full turns a spin makes, between 2 and 6 from getRandomRound.
        luckyWheelView.setRound(getRandomRound());

        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                numberSt = number.getText().toString();
                // With no number picked, the warning dialog appears, no chance is used and the
                // wheel does not spin.
                if (numberSt.isEmpty()) {
                    showWarningdialog();
                    loadAd();
                } else {
                    // Below 10 the stored count goes up by one, so a count of 9 becomes 10 and
                    // shows 0. At 10 it resets to 0 and shows 10, and the spin still goes ahead,
                    // so chances roll over rather than run out.
                    if (myPreference.getClickCounts(PlayActivity.this) < 10) {
                        myCounts = myPreference.getClickCounts(PlayActivity.this);
                        myCounts = myCounts + 1;
                        myPreference.setClickCounts(PlayActivity.this, myCounts);
                        chances.setText(10 - myPreference.getClickCounts(PlayActivity.this) + "");
                    } else {
                        myPreference.setClickCounts(PlayActivity.this, 0);
                        chances.setText("10");
                    }
                    // Blocks all touches while the wheel turns so a second spin or pick cannot
                    // start; unBlock in the congratulation buttons or in showFailureDialog lifts
                    // it.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // The target index chosen here decides where the wheel stops, and the landing
                    // listener compares that index with the picked number.
                    int index = getRandomIndex();
                    luckyWheelView.startLuckyWheelWithTargetIndex(index);


                }


            }
        });

        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                Random r = new Random();
                // nextInt(61) gives 0 to 60, so the amount is 20 to 80, for example 15 + 20 = 35.
                random = r.nextInt(61) + 20;
                numberSt = number.getText().toString();

                // The landing index is turned into text and compared with the picked number's
                // text, so index 5 wins only when "5" was picked.
                if (numberSt.equalsIgnoreCase(index + "")) {

                    playSound();
                    // The amount is only stored here; it is credited later, when a congratulation
                    // button runs setBalance in live mode.
                    balance = random;

                } else {

                    // The failure dialog itself clears the touch block, so a miss leaves the
                    // screen usable again.
                    showFailureDialog();
                }
            }
        });


        // The activity is handed to CallApi when the screen is created; msg stays null until
        // saveMsg receives a non-null message.
        CallApi callApi = new CallApi();
        callApi.requestMsg(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 is the request code the share button passes to startActivityForResult.
        // tv_share_count and close_failure_dialog are assigned only in showFailureDialog, so this
        // relies on that dialog having been built.
        if (resultCode == Activity.RESULT_OK && requestCode == 1234) {

            // The first OK share shows 1; the second makes 2, which resets the count to 0 and
            // makes the close button visible.
            shareCount++;
            tv_share_count.setText(shareCount + "");
            if (shareCount == 2) {
                shareCount = 0;
                tv_share_count.setText(shareCount + "");
                close_failure_dialog.setVisibility(View.VISIBLE);
            }

        }
    }

    private void playSound() {
        // A new player is created for each win and released in whichever dialog button is pressed.
        final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.applause);
        mp.start();
        // The message shows random, the same value just copied into balance, so the amount shown
        // is the amount that setBalance adds.
        new FancyGifDialog.Builder(this)
                .setTitle("!!!!!!!! CONGRATULATIONS !!!!!!!")
                .setMessage("बधाई हो आपने जीते है  " + random + "  रूपये")
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground("#FF4081")
                .setPositiveBtnText("Ok")
                .setNegativeBtnBackground("#FFA9A7A8")
                .setGifResource(R.drawable.casino)
                .isCancellable(false)
                .OnPositiveClicked(new FancyGifDialogListener() {
                    @Override
                    public void OnClick() {
                        // The applause sound is stopped and released on either button, and both
                        // buttons do the same work: release touches, credit the win if live, then
                        // load an ad. The dialog cannot be cancelled, so a button always runs.
                        mp.stop();
                        mp.release();
                        unBlock();
                        if (isLive) {
                            setBalance();
                        }
                        loadAd();

                    }
                })
                .OnNegativeClicked(new FancyGifDialogListener() {
                    @Override
                    public void OnClick() {
                        mp.stop();
                        mp.release();
                        unBlock();
                        if (isLive) {
                            setBalance();
                        }
                        loadAd();
                    }
                })
                .build();
    }

    private void unBlock() {
        // Clears the touch block set by the play button; clearing it when it is not set has no
        // effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    private void loadAd() {
        // Requests a new rewarded video; when it loads, onRewardedVideoAdLoaded shows it straight
        // away.
        mRewardedVideoAd.loadAd(getResources().getString(R.string.video_ad_unit),
                new AdRequest.Builder().build());
    }

    private void setBalance() {

        // Reads the stored total, adds balance, saves it and displays it; a total of 100 and a win
        // of 35 give 135.
        int mycount = myPreference.getTotalCount(this);
        mycount = mycount + balance;
        myPreference.setTotalCount(this, mycount);
        coins.setText(mycount + "");
    }


    private void showSuccessDialog() {

        // Builds a full-width, untitled, non-cancellable dialog with a transparent window
        // background; its close button dismisses it, requests an ad and, in live mode, adds
        // balance to the total.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.success_dialog);
        // Full width and a transparent window background let the layout set the dialog's look
        // instead of the default window frame.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        close_success_dialog = dialog.findViewById(R.id.close_success_dialog);
        prize = dialog.findViewById(R.id.prize);
        close_success_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                loadAd();
                if (isLive) {
                    setBalance();
                }

            }
        });
        dialog.show();

    }

    /**
     * 获取随机下标
     * data.size()是转盘块个数，最小随机数min是1
     */
    private int getRandomIndex() {
        // With twelve items, nextInt(12) gives 0 to 11, so retNum is 1 to 12.
        Random rand = new Random();
        int retNum = rand.nextInt(data.size() - 1 + 1) + 1;
        if (!isLive) {
            // nextInt(3) + 1 is 1 to 3, so there is a one-in-three chance the target becomes the
            // picked number, which makes a match likely.
            int randomNum = rand.nextInt(3) + 1;
            if (randomNum == 1) {
                retNum = Integer.parseInt(numberSt);
            }
        } else {
            // Live mode uses the same one-in-three rule as trial mode.
            int randomNum = rand.nextInt(3) + 1;
            if (randomNum == 1) {
                retNum = Integer.parseInt(numberSt);
            }
        }

        // retNum can only be 0 when the picked text is "0"; it is then turned into 1.
        return retNum == 0 ? 1 : retNum;
    }

    /**
     * 获取随机圈数
     */
    private int getRandomRound() {
        Random rand = new Random();
        // nextInt(5) gives 0 to 4, so a spin makes 2 to 6 turns.
        return rand.nextInt(5) + 2;
    }


    private void showFailureDialog() {

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.failure_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These views are stored in fields because onActivityResult later updates the share count
        // and shows the close button.
        close_failure_dialog = dialog.findViewById(R.id.close_failure_dialog);
        share = dialog.findViewById(R.id.share);
        tv_share_count = dialog.findViewById(R.id.tv_share_count);
        close_failure_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadAd();
            }
        });
        dialog.show();
        // The touch block from the spin is lifted here, once the miss has been shown.
        unBlock();
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limiting the intent to the WhatsApp package means no chooser is shown; if
                // WhatsApp is not installed, startActivityForResult throws
                // ActivityNotFoundException and a toast is shown instead.
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, msg);
                try {
                    // The result comes back to onActivityResult with code 1234, and only RESULT_OK
                    // counts toward the share total.
                    startActivityForResult(whatsappIntent,1234);
                } catch (ActivityNotFoundException e) {
                    customToast("WhatsApp is not installed");
                }

            }
        });
        dialog.setCancelable(false);
    }


    private void showWarningdialog() {

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadAd();

            }
        });
        dialog.show();
        dialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {

        // Digit ids come from the picker built in showNumDialog; ids not listed fall through and
        // do nothing.
        switch (v.getId()) {
            case R.id.number:
                showNumDialog();
                break;
            case R.id.back:
                finish();
                break;

            case R.id.one:
                // At this point dialog is the picker, since showNumDialog assigned it last. The
                // label text becomes both numberSt and the visible pick.
                dialog.dismiss();
                numberSt = one.getText().toString();
                number.setText(numberSt);
                break;
            case R.id.two:
                dialog.dismiss();
                numberSt = two.getText().toString();
                number.setText(numberSt);
                break;
            case R.id.three:
                dialog.dismiss();
                numberSt = three.getText().toString();
                number.setText(numberSt);
                break;
            case R.id.four:
                dialog.dismiss();
                numberSt = four.getText().toString();
                number.setText(numberSt);
                break;
            case R.id.five:
                dialog.dismiss();
                numberSt = five.getText().toString();
                number.setText(numberSt);
                break;
            case R.id.six:
                dialog.dismiss();
                numberSt = six.getText().toString();
                number.setText(numberSt);
                break;
            case R.id.seven:
                dialog.dismiss();
                numberSt = seven.getText().toString();
                number.setText(numberSt);
                break;
            case R.id.eight:
                dialog.dismiss();
                numberSt = eight.getText().toString();
                number.setText(numberSt);
                break;
            case R.id.nine:
                dialog.dismiss();
                numberSt = nine.getText().toString();
                number.setText(numberSt);
                break;

            case R.id.ten:
                dialog.dismiss();
                numberSt = ten.getText().toString();
                number.setText(numberSt);
                break;
            case R.id.eleven:
                dialog.dismiss();
                numberSt = eleven.getText().toString();
                number.setText(numberSt);
                break;
            case R.id.twelve:
                dialog.dismiss();
                numberSt = twelve.getText().toString();
                number.setText(numberSt);
                break;
        }

    }

    private void showNumDialog() {
        // Rebuilt on every tap of the number field, binding the twelve digit views again and
        // registering this activity so their taps reach onClick.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.numbers_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Each digit view's label is the text that becomes numberSt, and it must parse as an
        // integer for getRandomIndex.
        one = dialog.findViewById(R.id.one);
        two = dialog.findViewById(R.id.two);
        three = dialog.findViewById(R.id.three);
        four = dialog.findViewById(R.id.four);
        five = dialog.findViewById(R.id.five);
        six = dialog.findViewById(R.id.six);
        seven = dialog.findViewById(R.id.seven);
        eight = dialog.findViewById(R.id.eight);
        nine = dialog.findViewById(R.id.nine);
        ten = dialog.findViewById(R.id.ten);
        eleven = dialog.findViewById(R.id.eleven);
        twelve = dialog.findViewById(R.id.twelve);

        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        ten.setOnClickListener(this);
        eleven.setOnClickListener(this);
        twelve.setOnClickListener(this);

        dialog.show();
    }


    @Override
    public void onRewardedVideoAdLoaded() {

        // Any rewarded video that finishes loading is shown at once. Since loadAd runs after most
        // dialogs close, an ad tends to follow each round.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();

        }

    }

    private void customToast(String message) {

        // Concatenating with "" turns a null message, such as a null exception message, into the
        // text "null" instead of passing null.
        Toast.makeText(PlayActivity.this, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * This callback and the ones below are required by RewardedVideoAdListener and are left empty,
     * so watching a video to the end grants nothing.
     */
    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    public void saveMsg(ResponseModel responseModel) {

        // A null message leaves msg as it was, so the share text keeps its previous value or stays
        // null.
        if (responseModel.getMessage() != null) {
            try {
                msg = responseModel.getMessage();

            } catch (Exception e) {
                customToast(e.getMessage());
            }
        }

    }
}
