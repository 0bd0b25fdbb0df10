/*
 * Covers the media screens: a playlist's videos and the player, the live TV list with its channel
 * sheet, and the e-paper grid, all under Robolectric. Most screens open through
 * MenuItemOpenActivity with a menu code. rows() waits until the laid-out rows and the adapter
 * count both match, and press() synthesizes taps and long presses. loadedVideo() fires the network
 * callbacks and the player bridge's ready calls by hand, then reads the URL last loaded into the
 * player's WebView to learn which video was requested. The last test changes FirebaseFirestore's
 * data file, which is static, and puts a different file back at its end.
 */
package com.eldario.sportsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.fragments.EPaperListFragment;
import com.eldario.sportsnews.fragments.FragmentBottomSheetDialogFull;
import com.eldario.sportsnews.fragments.LiveTvListFragment;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Videos of a playlist, live TV channels and e-papers (stand-ins: stub playlist API, stubs/data/firestore.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class MediaTest {

    /**
     * The menuButtonNumber extra picks the fragment MenuItemOpenActivity shows; this file uses
     * "tvList" and "EPaperList".
     */
    private static MenuItemOpenActivity open(String code) {
        return Robolectric.buildActivity(MenuItemOpenActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MenuItemOpenActivity.class).putExtra("menuButtonNumber", code)).setup().get();
    }

    private static RecyclerView rows(View root, int id, int count) {
        RecyclerView rv = root.findViewById(id);
        // Both counts must match. A list that shows more rows than asked for, or has more items
        // than it lays out, keeps the wait from finishing, so caps are checked as well as loading.
        TestApp.await(() -> rv.getChildCount() == count && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Presses the row: a tap, or held past the long-press timeout. */
    private static void press(RecyclerView rv, int position, boolean hold) {
        View row = rv.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A depth-first search that returns the first WebView in the tree under view, or null if there
     * is none. The loop stops as soon as one child yields a WebView.
     */
    private static WebView web(View view) {
        WebView w = view instanceof WebView ? (WebView) view : null;
        for (int i = 0; w == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            w = web(((ViewGroup) view).getChildAt(i));
        }
        return w;
    }

    /** The video the player is told to load once the network is up and its page reports ready (no video service here). */
    private static String loadedVideo(View player) {
        // Every registered network callback gets onAvailable, because the player waits for
        // connectivity before it builds its page. Idling then lets it react.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView w = web(player);
        // The player's WebView exposes a JavaScript interface named YouTubePlayerBridge. Calling
        // its API-ready and ready methods by hand stands in for the page's own scripts. The load
        // that follows carries the video id in quotes, which callers match with contains().
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(w).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(w).getLastLoadedUrl();
    }

    private static View channelSheet(FragmentActivity activity, int position) {
        // Waits for the three channels, clicks one, and idles so that the bottom-sheet fragment
        // transaction runs. The newest fragment must be the full-screen sheet, and its view is
        // returned.
        RecyclerView rv = rows(activity.getWindow().getDecorView(), R.id.recyclerView_LiveTvListFragment, 3);
        rv.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        assertTrue(shown.get(shown.size() - 1) instanceof FragmentBottomSheetDialogFull);
        return shown.get(shown.size() - 1).getView();
    }

    @Test
    public void aPlaylistsVideosOpenInThePlayerAndALongPressShowsTheTitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "view more" link of the top videos block passes the playlist's id to
        // VideoListActivity.
        main.findViewById(R.id.textView_viewMoreFrameLayout_topVideos).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("PLp4P4IOzqLO9E5HVmeygV_165c0SQOAWq", next.getStringExtra("playlistId"));
        Activity list = Robolectric.buildActivity(VideoListActivity.class, next).setup().get();
        assertEquals("Top Videos", text(list.getWindow().getDecorView(), R.id.textView_playlistName_VideoListActivity));

        // The fragment shows the playlist's page reversed.
        RecyclerView rv = rows(list.getWindow().getDecorView(), R.id.playlistVideosRecyclerview, 5);
        assertEquals("Fantasy Tips: Weekend Captain Picks", text(rv.getChildAt(0), R.id.vl_title));
        // A long press on row 1 shows that video's title as a toast, while a plain tap on row 4
        // starts YouTubePlayActivity with its id.
        press(rv, 1, true);
        assertEquals("India Hockey Squad Announcement", ShadowToast.getTextOfLatestToast());
        press(rv, 4, false);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals("dQa1Derby01", play.getStringExtra("videoId"));

        Activity player = Robolectric.buildActivity(YouTubePlayActivity.class, play).setup().get();
        assertTrue(loadedVideo(player.findViewById(R.id.youtube_player_view_YouTubePlayActivity)).contains("'dQa1Derby01'"));
    }

    @Test
    public void aChannelsSheetPlaysItsLiveVideoUnderItsDescription() {
        View sheet = channelSheet(open("tvList"), 0);
        assertEquals("Sports One Live", text(sheet, R.id.channel_description_title_textView));
        assertEquals("Live football and cricket coverage.", text(sheet, R.id.channel_description_textView));
        assertTrue(loadedVideo(sheet.findViewById(R.id.youtube_player_view)).contains("'liveSpOne01'"));
    }

    @Test
    public void theSheetStepsToTheNextAndPreviousChannel() {
        // Row 1 is the middle channel of three, so both the previous and next labels are filled.
        View sheet = channelSheet(open("tvList"), 1);
        String first = loadedVideo(sheet.findViewById(R.id.youtube_player_view));
        assertTrue(first.contains("'liveKbdTv02'"));
        assertEquals("Sports One Live", text(sheet, R.id.playPreviousChannel_textView));
        assertEquals("Hoops Channel", text(sheet, R.id.playNextChannel_textView));

        // Next moves to the third and last channel: its description and video load, and the next
        // control is hidden because there is nothing after it.
        sheet.findViewById(R.id.playNextChannel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Basketball games and highlights.", text(sheet, R.id.channel_description_textView));
        assertTrue(shadowOf(web(sheet)).getLastLoadedUrl().contains("'liveHoops03'"));
        assertFalse(sheet.findViewById(R.id.playNextChannel).isShown());

        // Two presses on previous go back to the first channel. The previous control is then
        // hidden, and the next label names the second channel.
        sheet.findViewById(R.id.playPreviousChannel).performClick();
        sheet.findViewById(R.id.playPreviousChannel).performClick();
        assertEquals("Sports One Live", text(sheet, R.id.channel_description_title_textView));
        assertFalse(sheet.findViewById(R.id.playPreviousChannel).isShown());
        assertEquals("Kabaddi TV", text(sheet, R.id.playNextChannel_textView));
    }

    @Test
    public void ePapersAreListedInAGridAndATapOpensThePaper() {
        MenuItemOpenActivity activity = open("EPaperList");
        RecyclerView rv = rows(activity.getWindow().getDecorView(), R.id.recyclerView_EPaperListFragment, 3);
        assertEquals("Sports Daily", text(rv.getChildAt(1), R.id.title));
        // Rows 0 and 1 share the same top edge, which shows the papers are laid out side by side
        // in a grid rather than in a single column.
        assertEquals(rv.getChildAt(0).getTop(), rv.getChildAt(1).getTop());

        rv.getChildAt(1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://epaper.site.example/sports-daily", page.getStringExtra("URL"));
    }

    @Test
    public void aCountUnderTenCapsTheListsAndAnEmptyOrFailedCollectionShowsNoPostsFound() {
        MenuItemOpenActivity activity = open("tvList");
        // With these arguments the channel list shows two rows, although three channels load by
        // default, and the e-paper list built below shows one.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_MenuItemOpenActivity, LiveTvListFragment.newInstance(2, true)).commitNow();
        rows(activity.getWindow().getDecorView(), R.id.recyclerView_LiveTvListFragment, 2);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_MenuItemOpenActivity, EPaperListFragment.newInstance(1, 2, true)).commitNow();
        rows(activity.getWindow().getDecorView(), R.id.recyclerView_EPaperListFragment, 1);

        // With no data file the tv list gets no channels. With the posts data file the e-paper
        // read comes back without papers. Both screens then show the "no posts" view. The posts
        // file stays set after this test.
        FirebaseFirestore.setDataFile(null);
        View empty = open("tvList").getWindow().getDecorView();
        TestApp.await(() -> empty.findViewById(R.id.noPostsFound).isShown());
        FirebaseFirestore.setDataFile(new File("stubs/data/posts.json"));
        View failed = open("EPaperList").getWindow().getDecorView();
        TestApp.await(() -> failed.findViewById(R.id.noPostsFound).isShown());
    }
}
