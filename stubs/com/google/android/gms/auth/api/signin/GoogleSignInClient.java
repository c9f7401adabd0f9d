// Stand-in for Google sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInClient {
    private String m_scopes;

    GoogleSignInClient(GoogleSignInOptions options) {
        m_scopes = options.m_scopes;
    }

    /**
     * A plain view intent, not the library's own sign-in activity.
     */
    public Intent getSignInIntent() {
        Uri uri = Uri.parse("https://accounts.google.com/o/oauth2/auth").buildUpon()
                .appendQueryParameter("scope", m_scopes).build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public void signOut() {
        GoogleSignIn.s_account = null;
    }
}
