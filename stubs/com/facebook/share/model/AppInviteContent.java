// Stand-in for the Facebook SDK.
package com.facebook.share.model;

public class AppInviteContent {
    public String m_applinkUrl;
    public String m_previewImageUrl;

    public static class Builder extends AppInviteContent {
        public Builder setApplinkUrl(String applinkUrl) {
            m_applinkUrl = applinkUrl;
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            m_previewImageUrl = previewImageUrl;
            return this;
        }

        /**
         * Returns this builder, where the SDK builds a separate content object.
         */
        public AppInviteContent build() {
            return this;
        }
    }
}
