// Stand-in for Google sign-in.
package com.google.android.gms.common.api;

public class Status {
    private int m_statusCode;
    private String m_statusMessage;

    public Status(int statusCode, String statusMessage) {
        m_statusCode = statusCode;
        m_statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return m_statusCode;
    }

    public String getStatusMessage() {
        return m_statusMessage;
    }
}
