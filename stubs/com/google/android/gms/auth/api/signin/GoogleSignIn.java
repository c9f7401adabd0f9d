// Stand-in for Google sign-in: the client, the sign-in page's result and the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.Status;

public class GoogleSignIn {
    static GoogleSignInAccount s_account;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return s_account;
    }

    /**
     * Reads plain id, email and photo extras and keeps the account in a static field, unlike the
     * real result decoding.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null)
            return null;
        String id = data.getStringExtra("id");
        if (id == null)
            return new GoogleSignInResult(null, new Status(data.getIntExtra("status", 12501), "failed"));
        String photo = data.getStringExtra("photo");
        s_account = new GoogleSignInAccount(id, data.getStringExtra("email"), photo == null ? null : Uri.parse(photo));
        return new GoogleSignInResult(s_account, null);
    }
}
