/*
 * Robolectric tests that drive GameActivity and its login wrappers, then check what the wrappers
 * report. Logins finish either through the shadow of a started page or through result, which calls
 * onActivityResult directly. assertConsole gathers every OnConsole line as key, space, value and
 * semicolon. Earlier lines stay in the log, so each expectation repeats them.
 */
package com.welsatec.mad;

import static com.facebook.CallbackManager.LOGIN_REQUEST_CODE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.welsatec.util.ThirdLoginFacebook;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * A URL to the picture resource that URL.openStream can read, so getHead needs no network.
     */
    private static final String PICTURE = GameActivityTest.class.getResource("/picture.png").toString();
    private GameActivity m_activity;
    private String m_head;

    /**
     * setup runs create, start and resume, and a null link gives an intent without data. Each call
     * replaces m_activity and m_head.
     */
    private ActivityController<GameActivity> launch(String link) {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class,
                new Intent(null, link == null ? null : Uri.parse(link))).setup();
        m_activity = controller.get();
        m_head = "head " + new File(m_activity.getFilesDir(), "head.png") + ";";
        return controller;
    }

    private void result(int requestCode, String key, String value) {
        // A null value sends RESULT_CANCELED and a null key sends no intent, so result(10,
        // "status", null) is a cancel whose intent holds a null extra.
        m_activity.onActivityResult(requestCode, value == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, key == null ? null : new Intent().putExtra(key, value));
    }

    // Waits up to 5 s: getHead reports from its own thread.
    private void assertConsole(String expected) throws Exception {
        String lines = null;
        // Up to 100 rounds 50 ms apart, rebuilding the whole list each round; the loop stops on a
        // match, otherwise the assert shows the last lines.
        for (int i = 0; i < 100 && !expected.equals(lines); i++) {
            Thread.sleep(50);
            // Runs tasks posted to the main looper, such as graph callbacks, before the log is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            lines = "";
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zendo"))
                if (item.msg.startsWith("OnConsole "))
                    lines += item.msg.substring(10) + ";";
        }
        assertEquals(expected, lines);
    }

    @Test
    public void startSavesHeadOrReportsUnreadable() throws Exception {
        launch(null).get().getHead(PICTURE, "p@x");
        assertConsole(m_head + "email p@x;");
        assertEquals(69, new File(m_activity.getFilesDir(), "head.png").length());
        // A file URL that cannot be opened, so the head report is empty but the email still
        // follows.
        m_activity.getHead("file:/none", "p@x");
        assertConsole(m_head + "email p@x;head ;email p@x;");
    }

    @Test
    public void googleSignInReportsPhotoIdOrFailureThenSignsOut() throws Exception {
        launch(null).get().m_google.startSignInIntent();
        Intent page = shadowOf(m_activity).getNextStartedActivityForResult().intent;
        assertTrue(page.getDataString().contains("email"));
        shadowOf(m_activity).receiveResult(page, Activity.RESULT_OK,
                new Intent().putExtra("id", "g1").putExtra("email", "g@x").putExtra("photo", PICTURE));
        assertConsole(m_head + "email g@x;");
        // Per the expectation, an id sent with code 10 reports google_id, and a status or a
        // missing intent reports login_fail. Code 11 reports nothing.
        result(10, "id", "g2");
        result(10, "status", null);
        result(10, null, null);
        result(11, "id", "g3");
        assertConsole(m_head + "email g@x;google_id g2;login_fail ;login_fail ;");
        assertEquals("g1", m_activity.m_google.GetUserId());
        assertNotNull(GoogleSignIn.getLastSignedInAccount(m_activity));
        // A new launch still sees the account, which sits in a static field until signOut clears
        // it.
        launch(null).get().m_google.signOut();
        assertNull(GoogleSignIn.getLastSignedInAccount(m_activity));
    }

    @Test
    public void facebookLoginReportsPictureOrId() throws Exception {
        // The me request for u1 answers with this email and picture, so the login saves the head
        // and reports the email.
        GraphRequest.OBJECTS.put("u1", new JSONObject("{email:'u@x',picture:{data:{url:'" + PICTURE + "'}}}"));
        launch(null).get().m_facebook.Login();
        Intent page = shadowOf(m_activity).getNextStartedActivityForResult().intent;
        assertEquals("public_profile", page.getData().getQueryParameter("scope"));
        shadowOf(m_activity).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("user_id", "u1"));
        assertConsole(m_head + "email u@x;");
        // With no email or picture in the object, the expected report becomes facebook_id u1
        // instead.
        GraphRequest.OBJECTS.put("u1", new JSONObject());
        result(LOGIN_REQUEST_CODE, "user_id", "u1");
        assertConsole(m_head + "email u@x;facebook_id u1;");
    }

    @Test
    public void facebookCancelOrErrorFailsUnlessTokenRemains() throws Exception {
        launch(null).get().m_facebook.Logout();
        // Logout has cleared the token, so this cancel and the next error each report login_fail.
        // After the u2 login, the same cancel reports facebook_id u2, because that token remains.
        result(LOGIN_REQUEST_CODE, "user_id", null);
        result(LOGIN_REQUEST_CODE, "error", "denied");
        result(LOGIN_REQUEST_CODE, "user_id", "u2");
        result(LOGIN_REQUEST_CODE, "user_id", null);
        assertConsole("login_fail ;login_fail ;facebook_id u2;facebook_id u2;");
    }

    @Test
    public void requestLinkIsAcceptedOnceLoggedInAndAfterLogout() throws Exception {
        String link = "https://host/?request_ids=111,222";
        AccessToken.setCurrentAccessToken(new AccessToken("u1", Long.MAX_VALUE));
        // The accept report names only the last request id, 222, joined with the user id. The
        // delete removes this entry.
        GraphRequest.OBJECTS.put("222_u1", new JSONObject());
        ActivityController<GameActivity> controller = launch(link);
        assertConsole("fb_accept 222_u1;");
        // Reseeded so that a delete could succeed again. The unchanged expectation shows that
        // neither resume nor deleting 333_u1 reports anything.
        GraphRequest.OBJECTS.put("222_u1", new JSONObject());
        controller.pause().resume();
        ThirdLoginFacebook.DeleteRequest("333_u1");
        assertConsole("fb_accept 222_u1;");
        m_activity.m_facebook.Logout();
        // Without a token the link gives facebooklogin. After the login, the reseeded 222_u1 is
        // accepted before facebook_id is reported.
        launch(link);
        result(LOGIN_REQUEST_CODE, "user_id", "u1");
        assertConsole("fb_accept 222_u1;facebooklogin ;fb_accept 222_u1;facebook_id u1;");
    }

    @Test
    public void shareAndInvitesOpenTheirPages() {
        launch(null).get().m_facebook.Share("c", "i");
        assertTrue(shadowOf(m_activity).getNextStartedActivity().getDataString().endsWith("?href=c&picture=i"));
        m_activity.m_facebook.Invites("a", "p");
        assertTrue(shadowOf(m_activity).getNextStartedActivity().getDataString().endsWith("?app_link_url=a&preview_image_url=p"));
    }
}
