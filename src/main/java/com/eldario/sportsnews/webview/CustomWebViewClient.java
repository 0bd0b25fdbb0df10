package com.eldario.sportsnews.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

/**
 * Keeps the post page from navigating away. Links to the site were already turned into
 * siteUrlClicked calls, so a link that still navigates leads elsewhere and opens in the browser.
 */
public class CustomWebViewClient extends WebViewClient {

    private Context context;
    private List<String> images;

    public CustomWebViewClient(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A link around one of the post's images: the image's own onclick already shows it full
        // screen, so the link is dropped.
        if (images.contains(url)) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
