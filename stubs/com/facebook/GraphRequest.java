// Stand-in for the Facebook SDK: answers from the in-memory graph OBJECTS.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GraphRequest {
    public static final Map<String, JSONObject> OBJECTS = new HashMap<String, JSONObject>();
    private AccessToken m_token;
    private String m_graphPath;
    private Object m_callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken token, String graphPath, Object callback) {
        m_token = token;
        m_graphPath = graphPath;
        m_callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, "me", callback);
    }

    public static GraphRequest newDeleteObjectRequest(AccessToken token, String id, Callback callback) {
        return new GraphRequest(token, id, callback);
    }

    public String getGraphPath() {
        return m_graphPath;
    }

    /**
     * Ignores the parameters, which the SDK sends with the request.
     */
    public void setParameters(Bundle parameters) {
    }

    /**
     * Ignores the method, which the SDK uses for the call.
     */
    public void setHttpMethod(HttpMethod httpMethod) {
    }

    /**
     * Reads OBJECTS on the main looper instead of the network, and a delete removes its entry.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject object = null;
                if (m_token != null && !m_token.isExpired()) {
                    String id = "me".equals(m_graphPath) ? m_token.getUserId() : m_graphPath;
                    object = m_callback instanceof Callback ? OBJECTS.remove(id) : OBJECTS.get(id);
                }
                GraphResponse response = new GraphResponse(GraphRequest.this,
                        object == null ? new FacebookRequestError("no token or no object " + m_graphPath) : null);
                if (m_callback instanceof Callback)
                    ((Callback) m_callback).onCompleted(response);
                else
                    ((GraphJSONObjectCallback) m_callback).onCompleted(object, response);
            }
        });
    }
}
