// Stand-in for the Facebook SDK.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    public static void show(Activity activity, AppInviteContent content) {
        Uri uri = Uri.parse("https://www.facebook.com/dialog/app_invite").buildUpon()
                .appendQueryParameter("app_link_url", content.m_applinkUrl)
                .appendQueryParameter("preview_image_url", content.m_previewImageUrl).build();
        // A plain view intent; the SDK shows its own dialog.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
