/*
 * Exercises the menu screen opened with different menuButtonNumber codes against the stub site:
 * "1" for categories, "5" for search, "tags" for tags, and an empty code. Helpers build
 * MenuItemOpenActivity, wait until a RecyclerView shows an exact number of rows, read one TextView
 * from each laid-out row, and tap a row with a touch at its centre. Two tests point the static
 * ApiClient.BASE_URL at a dead or hanging local server and set ApiClient.retrofit to null so the
 * next request builds a client for that address. Each restores the stub server's address in
 * finally, so later tests share a working client.
 */
package com.eldario.sportsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.adapters.CategoryAdapter;
import com.eldario.sportsnews.database.CategoryDatabase;
import com.eldario.sportsnews.models.category.Category;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.stub.StubServer;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Categories, a category's posts, search and tags against the stub site (stubs/data). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class BrowseTest {
    /**
     * The seven categories the stub site should show, in list order; the hidden one (Sponsored) is
     * not among them.
     */
    private static final List<String> SHOWN = Arrays.asList("Basketball", "Fantasy Websites", "Football",
            "Hockey", "Kabaddi", "Match Previews", "News");

    /**
     * Builds the screen with the code as a string extra and runs setup; callers take get() or
     * drive the lifecycle further on the returned controller.
     */
    private static ActivityController<MenuItemOpenActivity> open(String code) {
        return Robolectric.buildActivity(MenuItemOpenActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MenuItemOpenActivity.class).putExtra("menuButtonNumber", code)).setup();
    }

    /**
     * Reads only attached child views, not every adapter item; the tall 2000dp qualifier lets all
     * rows of these lists be laid out at once.
     */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Waits until both the laid-out children and the adapter's count equal rows, so a list still
     * binding or already grown past rows does not pass. The view is looked up on each poll because
     * it may not exist yet when the wait starts.
     */
    private static RecyclerView shown(View root, int id, int rows) {
        TestApp.await(() -> root.findViewById(id) != null && ((RecyclerView) root.findViewById(id)).getChildCount() == rows
                && ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount() == rows);
        return root.findViewById(id);
    }

    private static List<String> postTitles(PostListActivity activity, int rows) {
        return texts(shown(activity.getWindow().getDecorView(), R.id.recyclerView_SmallPostListFragment, rows), R.id.vl_title);
    }

    /**
     * Sends a down, then an up 50 ms later, at the row's centre in RecyclerView coordinates, which
     * the row takes as a click. position is a child index, which matches the adapter position only
     * while the list starts at its first row.
     */
    private static void tap(RecyclerView rv, int position) {
        View row = rv.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A timed pause: the condition depends only on wall-clock time, so await returns after roughly
     * millis.
     */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        TestApp.await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void categoriesLeaveOutTheHiddenOneAndATapListsItsPosts() {
        MenuItemOpenActivity activity = open("1").get();
        RecyclerView rv = shown(activity.getWindow().getDecorView(), R.id.categoryRecyclerView, 7);
        assertEquals(SHOWN, texts(rv, R.id.categoryTitle));

        // Index 6 is News, the seventh row; the started intent carries its category id and post
        // count as strings.
        tap(rv, 6);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2536", next.getStringExtra("category"));
        assertEquals("5", next.getStringExtra("posts_count"));

        // All five, on one page of the site's default size.
        PostListActivity posts = Robolectric.buildActivity(PostListActivity.class, next).setup().get();
        assertEquals("News", ((TextView) posts.findViewById(R.id.categoryName_PostListActivity)).getText().toString());
        assertEquals(Arrays.asList("Pro Kabaddi: Patna Pirates Seal Playoff Berth", "Lakers Hold Off Celtics in Overtime",
                "Hockey World Cup: India Name 18-Member Squad", "Striker's Late Winner Keeps Title Race Alive",
                "Injury Roundup Before the Holiday Fixtures"), postTitles(posts, 5));
    }

    @Test
    public void anEmptyCodeShowsNothingAndBothBackControlsCloseTheScreen() {
        // With an empty code no fragment is added at all.
        MenuItemOpenActivity activity = open("").get();
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
        // back accepts a null view and must finish the screen; onBackPressed on a second instance
        // only has to run without throwing.
        activity.back(null);
        assertTrue(activity.isFinishing());
        open("").get().onBackPressed();
    }

    @Test
    public void aSearchShowsTheMatchingPostsOrNoPostsFound() {
        // Code 5 opens search; the query runs on the keyboard's search action, not as the text
        // changes.
        MenuItemOpenActivity activity = open("5").get();
        EditText query = activity.findViewById(R.id.searchEditText);
        query.setText("fantasy");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result list uses the same id as PostListActivity's list, so the wait is limited to
        // searchFrameLayout.
        RecyclerView rv = shown(activity.findViewById(R.id.searchFrameLayout), R.id.recyclerView_SmallPostListFragment, 5);
        assertEquals(Arrays.asList("Top Fantasy Football Websites to Try This Season", "Lakers Hold Off Celtics in Overtime",
                "Kabaddi Semi-Final Preview: Bengal Warriors vs Jaipur", "Fantasy Basketball: Five Picks for the Weekend",
                "How Fantasy Kabaddi Platforms Score Raids and Tackles"), texts(rv, R.id.vl_title));

        // A query with no matches must show the noPostsFound view instead of rows.
        query.setText("zzzz");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.await(() -> activity.findViewById(R.id.searchFrameLayout).findViewById(R.id.noPostsFound).isShown());
    }

    @Test
    public void tagsAreListedWithCountsAndATagListsItsPosts() {
        MenuItemOpenActivity activity = open("tags").get();
        // The site lists tags by name and leaves out those without posts ("Transfers").
        RecyclerView rv = shown(activity.getWindow().getDecorView(), R.id.tagsRecycler, 5);
        assertEquals(Arrays.asList("Fantasy Tips", "NBA", "Premier League", "Pro Kabaddi", "World Cup"), texts(rv, R.id.tag_name));
        // Row 2, Premier League, counts 4 posts, the same four titles its tag lists below.
        assertEquals("4", texts(rv, R.id.count).get(2));

        // Clicking the card starts PostListActivity with the tag id as an int extra, 31 here.
        rv.getChildAt(2).findViewById(R.id.mainTagsCard).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(31, next.getIntExtra("tag", 0));
        PostListActivity posts = Robolectric.buildActivity(PostListActivity.class, next).setup().get();
        assertEquals(Arrays.asList("Derby Day Preview: City and United Meet in Top-Four Clash",
                "Top Fantasy Football Websites to Try This Season", "Striker's Late Winner Keeps Title Race Alive",
                "Cup Final Preview: Form Guide and Team News"), postTitles(posts, 4));
    }

    @Test
    public void tagsThatFailAfterTheScreenClosedAreDropped() throws Exception {
        // Port 0 picks a free port, and a backlog of 1 is enough for the single tags request.
        try (ServerSocket site = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ApiClient.BASE_URL = "http://127.0.0.1:" + site.getLocalPort() + "/wp-json/";
            ApiClient.retrofit = null;
            // The screen is destroyed as soon as its request is sent, so the failure arrives with
            // no live screen to show it in.
            open("tags").pause().stop().destroy();
            // The request has arrived; the site hangs up without an answer.
            site.accept().close();
            site.close();
            // The test waits until OkHttp's dispatcher has no running calls, so the failed call's
            // handling runs after the destroy and before the test ends.
            TestApp.await(() -> ((OkHttpClient) ApiClient.retrofit.callFactory()).dispatcher().runningCallsCount() == 0);
        } finally {
            ApiClient.BASE_URL = TestApp.server.url() + "/wp-json/";
            ApiClient.retrofit = null;
        }
    }

    @Test
    public void categoriesAreKeptAndShownWhenTheSiteCannotBeReached() throws Exception {
        // A first open against the working stub fills the list and stores the categories in
        // CategoryDatabase.
        shown(open("1").get().getWindow().getDecorView(), R.id.categoryRecyclerView, 7);
        List<String> stored = new ArrayList<>();
        // The store may finish after the list shows, so the query is repeated on a fresh
        // background thread until seven names come back.
        TestApp.await(() -> {
            stored.clear();
            try {
                for (Category c : Executors.newSingleThreadExecutor().submit(() ->
                        CategoryDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).categoryDao().getAll()).get()) {
                    stored.add(c.getName());
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return stored.size() == 7;
        });
        assertFalse(stored.contains("Sponsored"));

        // Starting a server on a free port and stopping it leaves an address that refuses
        // connections.
        StubServer down = StubServer.start(0);
        down.stop();
        ApiClient.BASE_URL = down.url() + "/wp-json/";
        ApiClient.retrofit = null;
        try {
            RecyclerView rv = shown(open("1").get().getWindow().getDecorView(), R.id.categoryRecyclerView, 7);
            // With the site unreachable, all seven stored categories must still fill the list.
            assertEquals(7, texts(rv, R.id.categoryTitle).stream().filter(SHOWN::contains).count());
        } finally {
            ApiClient.BASE_URL = TestApp.server.url() + "/wp-json/";
            ApiClient.retrofit = null;
        }
    }

    @Test
    public void pageOneReplacesTheListAndAFurtherPageIsAppended() {
        ActivityController<MenuItemOpenActivity> controller = open("1");
        RecyclerView rv = shown(controller.get().getWindow().getDecorView(), R.id.categoryRecyclerView, 7);
        // Coming back to the screen asks for the list again; it must not be doubled.
        controller.pause().resume();
        // Half a second lets any second load land before the titles are compared, so a doubled
        // list would show.
        idle(500);
        assertEquals(SHOWN, texts(rv, R.id.categoryTitle));

        // A category parsed from JSON shaped like the site's, with an empty wordroid_fields
        // object.
        Category extra = new Gson().fromJson("{\"id\":99,\"name\":\"Tennis\",\"cmb2\":{\"wordroid_fields\":{}}}", Category.class);
        ((CategoryAdapter) rv.getAdapter()).addCategory(new ArrayList<>(Arrays.asList(extra)), 7);
        // After addCategory the list grows to eight rows, and the new row 7 has view type 1 while
        // row 6 keeps type 0.
        shown(controller.get().getWindow().getDecorView(), R.id.categoryRecyclerView, 8);
        assertEquals("Tennis", texts(rv, R.id.categoryTitle).get(7));
        assertEquals(0, rv.getAdapter().getItemViewType(6));
        assertEquals(1, rv.getAdapter().getItemViewType(7));
    }
}
