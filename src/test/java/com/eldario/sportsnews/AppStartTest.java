/*
 * Runs a cold start under Robolectric. It builds the splash activity, then waits for each activity
 * the current one starts and builds that one from the captured intent, so every screen in the
 * chain runs with its real extras until a MainActivity is reached. Once the feed's titles appear,
 * it collects the visible texts by walking the view tree, checks the order of two known titles,
 * and draws the decor view into a PNG under target/screenshots.
 */
package com.eldario.sportsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: launches the launcher activity as the app starts, follows the activities it
 * starts until the main screen shows, prints that screen's texts and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStartTest {

    @Test
    public void startShowsTheSitesPostsNewestFirst() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loop ends only when a MainActivity has been built, so every screen before it must
        // start another activity.
        while (!(activity instanceof MainActivity)) {
            // A final copy is needed because the lambda cannot capture the reassigned loop
            // variable.
            final Activity current = activity;
            // The wait uses peek so the intent stays queued; getNextStartedActivity then removes
            // it, so the next pass waits for a new start.
            TestApp.await(() -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                activity = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
            } else {
                // Any other started class is loaded by name and built with the same intent, so its
                // own next start is exercised too.
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        final View root = activity.getWindow().getDecorView();
        // Posts arrive asynchronously, so the texts are polled until the newest title shows;
        // reading right after setup could miss the list.
        TestApp.await(() -> texts(root).contains("Derby Day Preview: City and United Meet in Top-Four Clash"));

        List<String> texts = texts(root);
        System.out.println("Main screen texts:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The feed asks for 3 posts a page, newest first.
        int first = texts.indexOf("Derby Day Preview: City and United Meet in Top-Four Clash");
        int second = texts.indexOf("Top Fantasy Football Websites to Try This Season");
        // indexOf gives -1 for a missing title, so second > first fails both when the order is
        // wrong and when the second title is absent.
        assertTrue(first >= 0 && second > first);

        File png = new File("target/screenshots/main.png");
        png.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size: at xxhdpi, 411x891dp comes to 1233x2673
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
        assertEquals(MainActivity.class, activity.getClass());
    }

    /**
     * Depth-first, in child order, collects the non-empty text of each TextView. A view that is
     * not VISIBLE returns nothing, so a hidden or gone parent drops its whole subtree. Only each
     * view's own flag is checked, not whether it is scrolled off screen.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
