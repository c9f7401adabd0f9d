// Stand-in for the Facebook SDK.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Unlike the SDK's LoginResult, this stub keeps no granted or denied permissions.
 */
public class LoginResult {
    private AccessToken m_accessToken;

    public LoginResult(AccessToken accessToken) {
        m_accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return m_accessToken;
    }
}
