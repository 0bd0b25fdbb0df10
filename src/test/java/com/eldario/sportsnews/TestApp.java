package com.eldario.sportsnews;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.stub.StubServer;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The application Robolectric starts for every test (robolectric.properties): it starts the stub
 * site once, points the app at it through the app's own "demo_site_url" setting, the playlist URL
 * and the Firestore stand-in's data file, clears the process-wide lists a new process would start
 * without, and then starts MainApplication as the app does. At each test's end (onTerminate) it
 * lets nothing run on into the next test.
 */
public class TestApp extends MainApplication {
    public static StubServer server;
    /** The app's background tasks (AsyncTask) handed out and not yet finished. */
    private static final AtomicInteger tasks = new AtomicInteger();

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
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            tasks.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    tasks.decrementAndGet();
                }
            });
        });
        super.onCreate();
    }

    /**
     * Robolectric ends each test here. The requests the test started are answered, then each screen
     * it opened is paused, stopped and destroyed as on leaving the app, and what that starts is
     * answered too, so no answer reaches a screen of this test during the next one.
     */
    @Override
    public void onTerminate() {
        settle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Stage stage : EnumSet.range(Stage.CREATED, Stage.RESTARTED)) {
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) {
                    instrumentation.callActivityOnPause(screen);
                }
                if (stage != Stage.CREATED && stage != Stage.STOPPED) {
                    reflector(ActivityReflector.class, screen).performStop(true, "test end");
                }
                instrumentation.callActivityOnDestroy(screen);
                if (reflector(ActivityReflector.class, screen).getWindowAdded()) {
                    screen.getWindowManager().removeViewImmediate(screen.getWindow().getDecorView());
                }
            }
        }
        settle();
        super.onTerminate();
    }

    /** Runs the main looper until no background task, request to the site or posted answer is left. */
    private static void settle() {
        await(() -> {
            Dispatcher requests = ApiClient.retrofit == null ? null
                    : ((OkHttpClient) ApiClient.retrofit.callFactory()).dispatcher();
            return tasks.get() == 0
                    && (requests == null || requests.runningCallsCount() + requests.queuedCallsCount() == 0)
                    && shadowOf(Looper.getMainLooper()).isIdle();
        });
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
