// Stand-in for Google sign-in.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class Auth {
    /**
     * A GoogleSignIn here; the real field's type is GoogleSignInApi.
     */
    public static final GoogleSignIn GoogleSignInApi = new GoogleSignIn();
}
