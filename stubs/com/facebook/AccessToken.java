// Stand-in for the Facebook SDK.
package com.facebook;

public class AccessToken {
    /**
     * Held only in memory; the SDK also saves it on the device.
     */
    private static AccessToken s_current;
    private String m_userId;
    private long m_expiresAt;

    public AccessToken(String userId, long expiresAt) {
        m_userId = userId;
        m_expiresAt = expiresAt;
    }

    public static AccessToken getCurrentAccessToken() {
        return s_current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        s_current = token;
    }

    public String getUserId() {
        return m_userId;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= m_expiresAt;
    }
}
