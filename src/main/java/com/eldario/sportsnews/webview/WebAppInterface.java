package com.eldario.sportsnews.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.eldario.sportsnews.DetailActivity;
import com.eldario.sportsnews.FullScreenDemoActivity;

import java.util.List;

/**
 * Exposed to the post page as "Android". script.js hands the page's image and site-link taps on
 * to these methods.
 */
public class WebAppInterface {

    private Context context;
    private List<String> images;

    /**
     * The page itself needs no calls back, so only the context and the images are kept.
     */
    public WebAppInterface(Context context, WebView webView, List<String> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Shows the image at this index of the post's images full screen.
     */
    @JavascriptInterface
    public void imageClicked(int position) {
        Intent intent = new Intent(context, FullScreenDemoActivity.class);
        intent.putExtra("img", images.get(position));
        intent.putExtra("URL", images.get(position));
        // The context may be the application context, which needs a new task to start an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a link to the site as a post in the app. The last path segment of the link is the
     * post's slug, so "/2026/12/some-post/" opens "some-post".
     */
    @JavascriptInterface
    public void siteUrlClicked(String url) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(DetailActivity.ARG_POST_URL, url);
        intent.putExtra(DetailActivity.ARG_POST_SLUG, Uri.parse(url).getLastPathSegment());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
