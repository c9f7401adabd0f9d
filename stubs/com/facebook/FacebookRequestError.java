// Stand-in for the Facebook SDK.
package com.facebook;

public class FacebookRequestError extends Exception {
    public FacebookRequestError(String message) {
        super(message);
    }
}
