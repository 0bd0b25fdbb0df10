package com.eldario.sportsnews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldario.sportsnews.stub.StubServer;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The application Robolectric starts for every test (robolectric.properties): it starts the stub
 * site once, points the app at it through the app's own "demo_site_url" setting, the playlist URL
 * and the Firestore stand-in's data file, clears the process-wide lists a new process would start
 * without, and then starts MainApplication as the app does.
 */
public class TestApp extends MainApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            server = StubServer.start(0);
        }
        getSharedPreferences(Config.DEF_SHAREF_PREF, MODE_PRIVATE).edit()
                .putString("demo_site_url", server.url()).commit();
        Config.API_BASE_URL = server.url() + "/youtube/v3/playlistItems";
        FirebaseFirestore.setDataFile(new File("stubs/data/firestore.json"));
        Config.tab_ids.clear();
        Config.tab_names.clear();
        Config.tab_selected.clear();
        Config.favoriteCategoryPojoArrayList.clear();
        resetSession();
        super.onCreate();
    }

    /** Runs the main looper until the condition holds, as the answers of the stub site arrive. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
