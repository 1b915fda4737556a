/*
 * Wires the Play and Share buttons to this activity's onClick, then starts the message fetch
 * through CallApi, which reports back through saveMsg. Play opens PlayActivity. Share sends
 * whatever msg holds at that moment as plain text, so a tap before a reply has arrived sends a
 * null extra.
 */
package luck.com.luckbyspin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The screen between login and play: it fetches the sharing message, opens the play screen and
 * shares the message.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    // Set by saveMsg on Retrofit's callback thread, read when Share is tapped.
    volatile String msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.play).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);

        // The fetch starts only after the listeners are set, so Share works at once even though
        // msg may still be empty. CallApiTest shows that an error status never reaches saveMsg.
        CallApi callApi = new CallApi();
        callApi.savemsg(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                startActivity(new Intent(this, PlayActivity.class));
                break;
            case R.id.share:
                // ACTION_SEND with no package or chooser leaves the choice of receiving app to the
                // system.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                startActivity(shareIntent);
                break;
        }
    }

    /**
     * Expects a parsed body; a null responseModel would throw before the check.
     */
    public void saveMsg(ResponseModel responseModel) {
        // As in PlayActivity, a null message keeps the text from an earlier response.
        if (responseModel.getMessage() != null) {
            msg = responseModel.getMessage();
        }
    }
}
