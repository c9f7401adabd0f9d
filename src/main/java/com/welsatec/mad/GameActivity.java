/*
 * Hosts the game's activity, which builds a Facebook and a Google login wrapper in onCreate and
 * passes its events on to them: resume goes to the Facebook one and every activity result goes to
 * both. getHead saves a downloaded picture as head.png on its own thread, then reports the path
 * and the email through g.OnConsole.
 */
package com.welsatec.mad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.welsatec.util.ThirdLoginFacebook;
import com.welsatec.util.ThirdLoginGoogle;
import com.welsatec.util.g;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class GameActivity extends Activity {
    private static final String TAG = "zendo";
    public ThirdLoginFacebook m_facebook;
    public ThirdLoginGoogle m_google;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_facebook = new ThirdLoginFacebook(this);
        m_google = new ThirdLoginGoogle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_facebook.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both wrappers get every result whatever its request code, so each one must pick out its
        // own.
        m_facebook.onActivityResult(requestCode, resultCode, data);
        m_google.onActivityResult(requestCode, resultCode, data);
    }

    /** Saves the picture at url as head.png, then reports its path ("" if unread) and the email. */
    public void getHead(final String url, final String email) {
        // Android forbids network reads on the main thread, so the download and both reports run
        // on this new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = "";
                File file = new File(getFilesDir(), "head.png");
                try (InputStream in = new URL(url).openStream()) {
                    // REPLACE_EXISTING lets each call overwrite the last head.png instead of
                    // throwing FileAlreadyExistsException.
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    path = file.getPath();
                } catch (Exception e) {
                    Log.i(TAG, "getHead failed " + e);
                }
                g.OnConsole("head", path);
                g.OnConsole("email", email);
            }
        }).start();
    }
}
