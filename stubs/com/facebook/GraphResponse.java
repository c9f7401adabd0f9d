// Stand-in for the Facebook SDK.
package com.facebook;

public class GraphResponse {
    private GraphRequest m_request;
    private FacebookRequestError m_error;

    public GraphResponse(GraphRequest request, FacebookRequestError error) {
        m_request = request;
        m_error = error;
    }

    public GraphRequest getRequest() {
        return m_request;
    }

    public FacebookRequestError getError() {
        return m_error;
    }
}
