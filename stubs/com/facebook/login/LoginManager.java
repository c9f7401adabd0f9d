// Stand-in for the Facebook SDK: opens the login page for a result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager s_instance = new LoginManager();

    public static LoginManager getInstance() {
        return s_instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setLoginCallback(callback);
    }

    /**
     * Starts a plain view intent, where the SDK starts its own login activity.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Uri uri = Uri.parse("https://www.facebook.com/dialog/oauth").buildUpon()
                .appendQueryParameter("scope", TextUtils.join(",", permissions)).build();
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), CallbackManager.LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
