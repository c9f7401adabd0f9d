/*
 * Drives Google Sign-In for a GameActivity. startSignInIntent launches the sign-in screen under
 * request code 10. The activity must pass its results to onActivityResult, which reads the
 * GoogleSignInResult for that code. It then hands the photo URL and email to getHead, or passes
 * the account id or "login_fail" to g.OnConsole. The sign-in client is built lazily, with the same
 * email-requesting options, by whichever of startSignInIntent or signOut runs first.
 */
package com.welsatec.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.welsatec.mad.GameActivity;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class ThirdLoginGoogle {
    private static final String TAG = "zendo";
    /**
     * Tags the sign-in activity; onActivityResult ignores results that carry any other request
     * code.
     */
    private int selfRequestCode = 10;

    private GameActivity m_activity;
    private GoogleSignInClient m_signInClient = null;
    /**
     * Set only when sign-in succeeds and the account has a photo URL; otherwise it keeps its
     * previous value, which starts as null.
     */
    private String m_googleid;

    public ThirdLoginGoogle(GameActivity activity) {
        m_activity = activity;

    }

    /**
     * The client is created and the intent launched on the UI thread, so callers on other threads
     * can use this; no intent means nothing is started and no result arrives.
     */
    public void startSignInIntent() {
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The client is built once, when sign-in or sign-out first needs it.
                if (m_signInClient == null) {
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                    m_signInClient = GoogleSignIn.getClient(m_activity, gso);
                }
                Intent intent = m_signInClient.getSignInIntent();
                Log.i(TAG, "google login selfRequestCode " + selfRequestCode);
                if (intent != null) {
                    m_activity.startActivityForResult(intent, selfRequestCode);
                }
            }
        });
    }

    public void signOut() {
        if (m_signInClient == null)
            m_signInClient = GoogleSignIn.getClient(m_activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
        m_signInClient.signOut();
    }

    public String GetUserId() {
        return m_googleid;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "google login requestCode " + requestCode);
        // Results for other request codes pass through untouched, so one activity can forward
        // every result here.
        if (selfRequestCode == requestCode) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result == null) {
                Log.i(TAG, "google login result nil ");
                g.OnConsole("login_fail", "");
                return;
            }
            // A failed result is logged with its status code and message, then reported through
            // the else branch below.
            if (!result.isSuccess()) {
                Log.i(TAG, "google login result fail " + result.toString() + " " + result.getStatus().getStatusCode() + " " + result.getStatus().getStatusMessage());
            }
            if (null != result && result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                Uri uri = acct.getPhotoUrl();
                // Without a photo URL, only the account id goes to g.OnConsole under "google_id",
                // and m_googleid is left unchanged.
                if (uri != null) {
                    Log.i(TAG, "google login photouri " + uri.toString());
                    m_activity.getHead(uri.toString(), acct.getEmail());
                    m_googleid = acct.getId();
                } else
                    g.OnConsole("google_id", acct.getId());
            } else {
                Log.d(TAG, "GoogleSignInResult false");
                g.OnConsole("login_fail", "");
            }
        }
    }

}
