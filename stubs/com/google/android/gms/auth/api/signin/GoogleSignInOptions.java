// Stand-in for Google sign-in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions("openid profile");
    final String m_scopes;

    private GoogleSignInOptions(String scopes) {
        m_scopes = scopes;
    }

    public static class Builder {
        private String m_scopes;

        public Builder(GoogleSignInOptions options) {
            m_scopes = options.m_scopes;
        }

        /**
         * Appends on every call; the real builder keeps a set of scopes.
         */
        public Builder requestEmail() {
            m_scopes += " email";
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(m_scopes);
        }
    }
}
