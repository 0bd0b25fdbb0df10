package com.eldario.sportsnews.network;

import android.os.Handler;
import android.os.Looper;

import com.eldario.sportsnews.Config;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the site's REST API once and keeps it. Whoever changes BASE_URL
 * must also set retrofit to null, so the next getClient builds against the new address.
 */
public class ApiClient {
    public static String BASE_URL = Config.SITE_URL + "/wp-json/";
    public static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Callbacks are handed to the main thread, as Retrofit does on a device, so listeners
            // may touch views.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
