// Stand-in for the Facebook SDK.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    public Uri m_contentUrl;
    public Uri m_imageUrl;

    public static class Builder extends ShareLinkContent {
        public Builder setContentUrl(Uri contentUrl) {
            m_contentUrl = contentUrl;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            m_imageUrl = imageUrl;
            return this;
        }

        /**
         * Returns this builder; the SDK builds a separate object.
         */
        public ShareLinkContent build() {
            return this;
        }
    }
}
