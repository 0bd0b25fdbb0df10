/*
 * Drives the app the way a launch does and checks the home feed in Robolectric: the posts served
 * by TestApp.server, pull-to-refresh, a tap opening the post, saved topic chips, an error answer,
 * the offline dialog and a one-segment deep link. Most tests go through start(), which goes from
 * SplashActivity to the MainActivity it launches. pullToRefresh acts for a swipe by calling the
 * layout's private listener. The tests share static state: anErrorAnswerShowsNoPosts rewrites
 * ApiClient.BASE_URL and ApiClient.retrofit, and aRebuiltHomeShowsEachSavedTopicOnce writes into
 * the app's shared preferences file.
 */
package com.eldario.sportsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldario.sportsnews.network.ApiClient;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's home feed (PostListFragment) against the stub site, started as the app starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class HomeTest {

    /**
     * Returns a visible MainActivity built from the very intent the splash screen sent. The
     * application's queue of started activities is then cleared, so a later read of started
     * activities does not return the splash's start again.
     */
    private static MainActivity start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts the next screen asynchronously, so the test polls until a started
        // intent is recorded before it takes that intent.
        TestApp.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent main = shadowOf(splash).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // visible() attaches the window, which isShown() checks and the synthesized touches need
        // in order to reach laid-out rows.
        return Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
    }

    /** Where a pull on the feed ends: the spinner shows and the feed's refresh listener runs. */
    private static void pullToRefresh(Activity main) throws ReflectiveOperationException {
        SwipeRefreshLayout layout = main.findViewById(R.id.listSwipeToRefresh);
        // setRefreshing(true) only shows the spinner and does not call the listener. The listener
        // is therefore read from the private field "mListener" and called directly. If the library
        // renames that field, this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void theFeedShowsTheSitesPostsRefreshesAndATapOpensThePost() throws Exception {
        MainActivity main = start();
        RecyclerView feed = main.findViewById(R.id.postListRecyclerView);
        // Three laid-out rows means the first page has arrived, so the shimmer placeholder should
        // be gone. Index 1 is the second post of that page.
        TestApp.await(() -> feed.getChildCount() == 3);
        assertFalse(main.findViewById(R.id.shimmer_view_container).isShown());
        View row = feed.getChildAt(1);
        assertEquals("Top Fantasy Football Websites to Try This Season", ((TextView) row.findViewById(R.id.vl_title)).getText().toString());
        assertEquals("Fantasy Websites", ((TextView) row.findViewById(R.id.vl_category)).getText().toString());

        // Page 1 again replaces the list rather than adding to it.
        pullToRefresh(main);
        SwipeRefreshLayout layout = main.findViewById(R.id.listSwipeToRefresh);
        // Waiting for the spinner to stop means the refreshed page has landed. A count of 3 rather
        // than 6 shows that page 1 replaced the list instead of being appended to it.
        TestApp.await(() -> !layout.isRefreshing());
        assertEquals(3, feed.getAdapter().getItemCount());

        // A tap is synthesized at the centre of the row: DOWN, then UP 50 ms later. This stays
        // under the long-press timeout, so the RecyclerView treats it as a click.
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry the post's id, title, date string and image URL, so DetailActivity can
        // draw its header before it fetches the post.
        assertEquals(111, next.getIntExtra("ARG_POSTID", 0));
        assertEquals("Top Fantasy Football Websites to Try This Season", next.getStringExtra("ARG_TITLE"));
        assertEquals("2026-12-16T18:15:00", next.getStringExtra("ARG_DATESTRING"));
        assertEquals("https://img.site.example/posts/111-300x200.jpg", next.getStringExtra("ARG_IMAGE"));

        // The refreshed sections are not on the back stack: Back leaves the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRebuiltHomeShowsEachSavedTopicOnce() {
        // Two saved topics are written under tab_size and the indexed tab_id_N and tab_name_N
        // keys. commit() writes them synchronously, before the activity reads them in setup().
        RuntimeEnvironment.getApplication().getSharedPreferences(com.eldario.sportsnews.Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE).edit()
                .putInt("tab_size", 2).putInt("tab_id_0", 17420).putString("tab_name_0", "Kabaddi")
                .putInt("tab_id_1", 17492).putString("tab_name_1", "Hockey").commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.await(() -> ((RecyclerView) main.get().findViewById(R.id.topicGridRecyclerView)).getChildCount() == 2);
        // After recreate() the grid must still hold exactly two chips. If the saved topics were
        // appended again, the adapter would report 4.
        main.recreate();
        RecyclerView chips = main.get().findViewById(R.id.topicGridRecyclerView);
        TestApp.await(() -> chips.getChildCount() == 2);
        assertEquals(2, chips.getAdapter().getItemCount());
    }

    @Test
    public void anErrorAnswerShowsNoPosts() {
        // An address with no WordPress under it: the site answers 404 rest_no_route.
        ApiClient.BASE_URL = TestApp.server.url() + "/blog/wp-json/";
        // The base URL points at a path with no WordPress route, and the cached retrofit field is
        // cleared along with it, so the feed request gets the 404 error answer.
        ApiClient.retrofit = null;
        MainActivity main = start();
        TestApp.await(() -> main.findViewById(R.id.noPostsFound).isShown());
        assertFalse(main.findViewById(R.id.shimmer_view_container).isShown());
    }

    @Test
    public void offlineTheDialogOpensSavedPostsAndRetryLoadsTheFeed() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored before Retry. Passing null to the
        // shadow makes the app see no active network.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = start();
        // When it starts offline, the app shows this toast along with the dialog whose positive
        // button opens the saved posts.
        assertEquals("No network available", ShadowToast.getTextOfLatestToast());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so the started OfflinePosts intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OfflinePosts.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back from the saved posts and still offline, a pull shows "no posts" and the dialog again.
        pullToRefresh(main);
        assertTrue(main.findViewById(R.id.noPostsFound).isShown());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The network comes back before the negative button (retry) is pressed, so the reload can
        // succeed. The wait then needs three posts and a hidden "no posts" view at the same time.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        RecyclerView feed = main.findViewById(R.id.postListRecyclerView);
        TestApp.await(() -> feed.getAdapter().getItemCount() == 3 && !main.findViewById(R.id.noPostsFound).isShown());
    }

    @Test
    public void aOneSegmentLinkAfterALauncherStartListsTheFirstTopicsPosts() {
        // A launcher start comes first, so the deep link arrives while a home screen already
        // exists.
        RecyclerView feed = start().findViewById(R.id.postListRecyclerView);
        TestApp.await(() -> feed.getChildCount() == 3);
        Activity deepLink = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(com.eldario.sportsnews.Config.SITE_URL + "/hockey/"))).setup().get();
        // DeepLinkActivity only forwards: the MainActivity it started is built from the intent it
        // sent. The single path segment picks tab 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(deepLink).getNextStartedActivity()).setup().visible().get();
        assertEquals(1, main.viewPager.getCurrentItem());
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this looks up the fragment of page 1.
        View tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView();
        // Tab 1 is "Match Previews", which has four posts.
        TestApp.await(() -> ((RecyclerView) tab.findViewById(R.id.postListRecyclerView)).getAdapter().getItemCount() == 4);
    }
}
