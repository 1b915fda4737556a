/*
 * Shows a login screen whose button appears only while a checkbox is ticked, and skips itself once
 * a device ID is stored. onCreate reads ANDROID_ID, then checkLoginUser jumps to MainActivity when
 * MyPreference already holds an ID. Otherwise a click on the button runs gotoMain, which stores
 * the ID and so makes later launches skip this screen. userLogin saves a User built from a Google
 * account before taking the same gotoMain step.
 */
package luck.com.luckbyspin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code sent with the sign-in intent so that its result can be told apart from other
     * activity results.
     */
    private static final int RC_SIGN_IN = 133;
    public static final String TAG = "LoginActivity";
    private ProgressDialog progressDialog;
    private GoogleSignInClient mGoogleSignInClient;
    User user;
    MyPreference preference = new MyPreference();
    private Button login_button;
    private CheckBox check;
    private String android_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // getString can return null. setDeviceId, called at login, then stores the JSON text
        // "null", which reads back as null.
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        checkLoginUser();
        login_button = findViewById(R.id.login_button);
        check = findViewById(R.id.check);

        // Visibility follows the checkbox on each change, so unticking it hides the button again.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (check.isChecked()) {
                    login_button.setVisibility(View.VISIBLE);
                }else {
                    login_button.setVisibility(View.GONE);
                }
            }
        });

        login_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.login_button:
                gotoMain();
                break;
        }
    }

    private void checkLoginUser() {
        // A null result means no device ID has been stored yet, so nobody has logged in here.
        if (preference.getDeviceID(LoginActivity.this) != null) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            // finishAffinity also closes activities below this one that share its affinity, so
            // back from MainActivity does not land here; onCreate still goes on to set up the
            // views afterwards.
            finishAffinity();
        }
    }

    private void callGoogleSignIn() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    private void gotoMain() {
        preference.setDeviceId(LoginActivity.this, android_id);
        // This activity is not finished, so pressing back from MainActivity returns to the login
        // screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void userLogin(GoogleSignInAccount acct) {
        // Signed in successfully, show authenticated UI.

        if (acct != null) {
            String personName = acct.getDisplayName();
            String personEmail = acct.getEmail();
            final String personId = acct.getId();
            Uri personPhoto = acct.getPhotoUrl();
            final User user = new User();
            user.setUser_id(personId);
            user.setUsername(personName);
            user.setEmail(personEmail);
            // String.valueOf turns a missing photo URI into the text "null" rather than leaving
            // the field null.
            user.setProfileImageUrl(String.valueOf(personPhoto));
            preference.setUserLoginSharedPref(LoginActivity.this, user);

            gotoMain();
        }
    }

    /**
     * Does nothing while a dialog is already held, so a second call neither changes the message
     * nor stacks another dialog; the user can't cancel it, so dialogHide must remove it.
     */
    public void dialogShow(Context ctx, String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(ctx);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void dialogHide() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
