package com.eldario.sportsnews;

import android.content.Context;
import android.content.Intent;

public class Utils {
    /**
     * Opens url in the in-app browser, with title shown for it.
     */
    public static void openWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
