// Stand-in for the Facebook SDK.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private Activity m_activity;

    public ShareDialog(Activity activity) {
        m_activity = activity;
    }

    public void show(ShareLinkContent content) {
        Uri uri = Uri.parse("https://www.facebook.com/dialog/share").buildUpon()
                .appendQueryParameter("href", String.valueOf(content.m_contentUrl))
                .appendQueryParameter("picture", String.valueOf(content.m_imageUrl)).build();
        // A plain view intent, where the SDK shows its own share dialog.
        m_activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
