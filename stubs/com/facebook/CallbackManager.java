// Stand-in for the Facebook SDK: turns the login page's result into a callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateUtils;

import com.facebook.login.LoginResult;

public class CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    private FacebookCallback<LoginResult> m_callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        m_callback = callback;
    }

    /**
     * Unlike the SDK, which decodes its own login result, this reads plain user_id and error
     * extras and makes a one-hour token.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE)
            return false;
        Intent result = data == null ? new Intent() : data;
        String userId = result.getStringExtra("user_id");
        if (result.hasExtra("error")) {
            m_callback.onError(new FacebookException(result.getStringExtra("error")));
        } else if (resultCode == Activity.RESULT_OK && userId != null) {
            AccessToken.setCurrentAccessToken(new AccessToken(userId, System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS));
            m_callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
        } else {
            m_callback.onCancel();
        }
        return true;
    }
}
