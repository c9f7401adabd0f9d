// Stand-in for Google sign-in.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * This stub holds only id, email and photo, unlike the fuller Play services account.
 */
public class GoogleSignInAccount {
    private String m_id;
    private String m_email;
    private Uri m_photoUrl;

    GoogleSignInAccount(String id, String email, Uri photoUrl) {
        m_id = id;
        m_email = email;
        m_photoUrl = photoUrl;
    }

    public String getId() {
        return m_id;
    }

    public String getEmail() {
        return m_email;
    }

    public Uri getPhotoUrl() {
        return m_photoUrl;
    }
}
