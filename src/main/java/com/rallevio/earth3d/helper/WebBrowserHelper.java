/*
 * Opens a URL in a Custom Tab when some activity can handle the Custom Tabs intent, and otherwise
 * with a plain ACTION_VIEW intent. If anything along the way throws, it falls back to the in-app
 * WebActivity.
 */
package com.rallevio.earth3d.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.rallevio.earth3d.WebActivity;

import java.util.List;

public class WebBrowserHelper {
    public static void showBrowser(Activity act, String url) {
        try {
            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            final CustomTabsIntent customTabsIntent = intentBuilder.build();

            Intent intent = customTabsIntent.intent;

            intent.setData(Uri.parse(url));
            // Asks the package manager which activities accept the intent once the URL is set, to
            // choose between a Custom Tab and a plain view.
            List<ResolveInfo> resInfo = act.getPackageManager().queryIntentActivities(intent, 0);

            if (resInfo == null || resInfo.isEmpty()) {
                act.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                customTabsIntent.launchUrl(act, Uri.parse(url));
            }
        } catch (Exception e) {
            // Any exception, including a failed activity start, lands here; the URL is passed to
            // WebActivity under the "WIKIURL" extra.
            Intent intent = new Intent(act, WebActivity.class);
            intent.putExtra("WIKIURL", url);
            act.startActivity(intent);
        }
    }
}
