/*
 * Wraps Facebook login, Graph requests and the share and invite dialogs for a GameActivity. The
 * constructor registers a login callback on a CallbackManager, which only receives results once
 * the activity forwards them through onActivityResult. After a successful login, or a cancelled
 * one that leaves a valid token, a Graph "me" request fetches the profile; the picture URL and
 * email go to GameActivity.getHead. When the request or its picture data gives nothing, the user
 * id is passed to g.OnConsole instead, and failed logins pass "login_fail" to it. onResume reads
 * app request ids from the launching deep link and deletes the matching request once a token
 * exists.
 */
package com.welsatec.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.welsatec.mad.GameActivity;

import java.util.Arrays;

import org.json.JSONObject;

public class ThirdLoginFacebook {
    private static final String m_graphRequestIDForSendingUser = "";
    /**
     * Id captured at the last successful login; being static, it is shared by every instance of
     * the class.
     */
    private static String m_facebook_id = "";
    private static final String TAG = "zendo";
    private ShareDialog m_shareDialog;
    private GameActivity m_gameActivity;
    private CallbackManager m_callbackManager;
    /**
     * Starts true so onResume handles a request deep link. It is cleared only after a request is
     * deleted while logged in, so a link seen while logged out is retried on a later onResume.
     */
    private boolean m_gameLaunchedFromDeepLinking = true;

    public ThirdLoginFacebook(GameActivity activity) {
        m_gameActivity = activity;

        m_callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(m_callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // By the time onSuccess runs the SDK has set the current token, so
                        // GetUserID returns its user id here.
                        m_facebook_id = GetUserID();

                        Log.i(TAG, "facebook login onSuccess " + m_facebook_id);
                        // Re-running onResume lets a request deep link that arrived before login
                        // be handled now that a token exists.
                        onResume();
                        getLoginInfo(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "facebook login cancel");
                        // A cancelled dialog can still leave an earlier session's token. If it is
                        // still valid, continue as logged in.
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        if (!IsLogin()) {
                            g.OnConsole("login_fail", "");
                        } else {
                            Log.i(TAG, "facebook logged in");
                            getLoginInfo(accessToken);
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.i(TAG, "facebook login onError " + exception.toString());
                        g.OnConsole("login_fail", "");
                    }
                });
        m_shareDialog = new ShareDialog(m_gameActivity);
    }

    /**
     * An expired token counts as logged out, the same as having no token.
     */
    public static boolean IsLogin() {
        return AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired();
    }

    public static String GetUserID() {
        if (IsLogin())
            return AccessToken.getCurrentAccessToken().getUserId();
        else
            return "";
    }

    /**
     * The login dialog is started on the UI thread so this can be called from any thread; its
     * result reaches the callback registered in the constructor only through onActivityResult.
     */
    public void Login() {
        Log.i(TAG, "facebook login");
        m_gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginManager.getInstance().logInWithReadPermissions(m_gameActivity, Arrays.asList("public_profile"));
            }
        });
    }

    public void Logout() {
        LoginManager.getInstance().logOut();
    }

    public void Invites(String appUrl, String previewImageUrl) {
        AppInviteDialog.show(m_gameActivity, new AppInviteContent.Builder().setApplinkUrl(appUrl)
                .setPreviewImageUrl(previewImageUrl).build());
    }

    public void Share(String contentUrl, String imageUrl) {
        m_shareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(contentUrl))
                .setImageUrl(Uri.parse(imageUrl)).build());
    }

    /**
     * Must be called from the activity's onActivityResult; without it none of the login callbacks
     * fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        m_callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Deletes the Graph object with this id asynchronously, using the current token. On success
     * the request's graph path is passed to g.OnConsole under "fb_accept"; on error it is only
     * logged.
     */
    public static void DeleteRequest(String id) {
        GraphRequest Deleterequest = GraphRequest.newDeleteObjectRequest(AccessToken.getCurrentAccessToken(), id, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                FacebookRequestError error = response.getError();
                if (null != error) {
                    Log.i(TAG, error.toString());
                } else {
                    if (null != response) {
                        g.OnConsole("fb_accept", response.getRequest().getGraphPath());
                        Log.i(TAG, "DeleteRequest" + response.getRequest().getGraphPath());
                    }
                }
            }
        });
        Deleterequest.executeAsync();
    }

    public void onResume() {
        Uri ResumeIntentData = m_gameActivity.getIntent().getData();
        // Handle app request deep links from the launch intent
        if (null != ResumeIntentData) {
            if (m_gameLaunchedFromDeepLinking) {
                Intent launchMainActivityIntentWithBundle = new Intent(m_gameActivity, GameActivity.class);

                // request_ids may hold several comma-separated ids, and only the last is used. For
                // example, "111,222" gives "222", and the delete then targets "222_" followed by
                // the user id.
                String fbRequestIDs = ResumeIntentData.getQueryParameter("request_ids");
                String luckyBrag = ResumeIntentData.getQueryParameter("challenge_brag");
                if (null != fbRequestIDs) {
                    String splited[] = fbRequestIDs.split(",");
                    // Take the last request id
                    fbRequestIDs = splited[splited.length - 1];

                    Bundle sharedBundle = new Bundle();
                    sharedBundle.putString("request_id", fbRequestIDs);
                    launchMainActivityIntentWithBundle.putExtras(sharedBundle);

                    if (IsLogin()) {
                        DeleteRequest(fbRequestIDs + "_" + AccessToken.getCurrentAccessToken().getUserId());
                        m_gameLaunchedFromDeepLinking = false;
                    } else {
                        // Without a login the flag stays set, so the same link is handled again on
                        // the next onResume, including the one run after login succeeds.
                        g.OnConsole("facebooklogin", "");
                    }
                } else if (null != luckyBrag) {
                    Bundle sharedBundle = new Bundle();
                    sharedBundle.putString("user_id", luckyBrag);
                    launchMainActivityIntentWithBundle.putExtras(sharedBundle);
                }
            }
        }
    }

    /**
     * Requests id, name, gender, email and picture for the token's user. The callback follows
     * picture.data.url. If the response object, picture, data or url is missing or empty, the
     * current user id goes to g.OnConsole under "facebook_id" instead of calling getHead.
     */
    public void getLoginInfo(final AccessToken token) {
        GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {

            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (object == null) {
                    g.OnConsole("facebook_id", GetUserID());
                } else {
                    // optString returns an empty string for absent keys instead of throwing, so a
                    // missing email still reaches getHead as "".
                    String id = object.optString("id");
                    String name = object.optString("name");
                    String gender = object.optString("gender");
                    String email = object.optString("email");
                    JSONObject picture = object.optJSONObject("picture");
                    if (picture == null) {
                        g.OnConsole("facebook_id", GetUserID());
                        return;
                    }
                    JSONObject data = picture.optJSONObject("data");
                    if (data == null) {
                        g.OnConsole("facebook_id", GetUserID());
                        return;
                    }
                    String url = data.optString("url");
                    if (!url.isEmpty())
                        m_gameActivity.getHead(url, email);
                    else
                        g.OnConsole("facebook_id", GetUserID());
                }
            }

        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,gender,email,picture");
        request.setParameters(parameters);
        request.setHttpMethod(HttpMethod.GET);
        request.executeAsync();
    }
}
