/*
 * Builds DetailActivity from a post id, from a slug taken from a deep link, or from a saved-post
 * intent. Each time it waits until the activity has written html into its WebView, then checks the
 * page and the views around it. Before each test the authors list from stubs/data/users.json is
 * put in shared preferences, as the splash stores it. After each test night mode is turned off,
 * because Config.nightModeOn is a static field every test reads. page() returns the html from the
 * WebView shadow's last loadDataWithBaseURL, so tests see the markup the activity built rather
 * than a rendering.
 */
package com.eldario.sportsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.webview.WebAppInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A post's screen: opened from a list, a deep link or the saved posts; its page, menu and related posts. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * A slug appended to this base gives the year, month and slug path of a post link.
     */
    static final String SITE = "http://english.site.example/2026/12/";

    @Before
    public void authorsAsTheSplashStoresThem() throws Exception {
        // commit() writes synchronously, so the activity built next already sees the authors.
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE).edit()
                .putString("authors", new String(Files.readAllBytes(Paths.get("stubs/data/users.json")), "UTF-8")).commit();
    }

    @After
    public void dayMode() {
        Config.nightModeOn = false;
    }

    static DetailActivity open(Intent intent) {
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // A post counts as loaded only once its html reaches the WebView; title and author are
        // checked after that.
        TestApp.await(() -> page(a) != null);
        return a;
    }

    static Intent byId(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra(DetailActivity.ARG_POSTID, id);
    }

    /** The html the activity last wrote into its WebView, null before the post is loaded. */
    static String page(DetailActivity a) {
        ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) a.findViewById(R.id.postWebView)).getLastLoadDataWithBaseURL();
        return d == null ? null : d.data;
    }

    static String text(DetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void openedByIdShowsThePostWithLinksAndImagesHandedToTheApp() {
        DetailActivity a = open(byId(101));
        assertEquals("Injury Roundup Before the Holiday Fixtures", text(a, R.id.postTitleView));
        assertEquals("Arjun Das", text(a, R.id.textView_authorName));
        assertEquals("0 Comments", text(a, R.id.commentCountTextView));
        String html = page(a);
        assertTrue(html.contains("Several clubs head into the busy holiday schedule"));
        // Inline images are rewritten to call imageClicked with their index, and links to the site
        // to call siteUrlClicked with the full url.
        assertTrue(html.contains("onclick=\"imageClicked(0)\""));
        String link = Config.SITE_URL + "/2026/12/strikers-late-winner-keeps-title-race-alive";
        assertTrue(html.contains("onclick=\"siteUrlClicked('" + link + "')\""));
        // The fab reads the post aloud, starting with the body's first words.
        a.findViewById(R.id.fab).performClick();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText().startsWith("Several clubs"));

        // The bridge registered as "Android" is taken from the shadow and called directly, as the
        // page's script would.
        WebAppInterface js = (WebAppInterface) shadowOf((WebView) a.findViewById(R.id.postWebView)).getJavascriptInterface("Android");
        js.imageClicked(0);
        // The bridge starts activities from its own context with NEW_TASK, and the application's
        // shadow records those starts.
        Intent image = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenDemoActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://img.site.example/posts/101-inline.jpg", image.getStringExtra("img"));

        // The link's last segment is the slug, so this opens Striker's Late Winner by slug.
        js.siteUrlClicked(link);
        DetailActivity linked = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Striker's Late Winner Keeps Title Race Alive", text(linked, R.id.postTitleView));
    }

    @Test
    public void aThreeSegmentDeepLinkOpensThePostBySlugBeforeTheAuthorsAreStored() {
        // A fresh install: the splash has never run, so no authors are stored.
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE).edit().remove("authors").commit();
        // A three-segment path under the site; DeepLinkActivity must pass the last segment on as
        // the slug.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "cup-final-preview-form-guide-and-team-news"));
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        Intent next = shadowOf(deepLink).getNextStartedActivity();
        assertEquals("cup-final-preview-form-guide-and-team-news", next.getStringExtra(DetailActivity.ARG_POST_SLUG));
        DetailActivity a = open(next);
        assertEquals("Cup Final Preview: Form Guide and Team News", text(a, R.id.postTitleView));
        assertEquals("Ravi Menon", text(a, R.id.textView_authorName));
        assertTrue(page(a).contains("Both finalists arrive unbeaten"));
        // Tapping the comment count opens comments for post 102, the id the slug resolved to, with
        // comments allowed.
        a.findViewById(R.id.commentCountTextView).performClick();
        Intent comments = shadowOf(a).getNextStartedActivity();
        assertEquals(102, comments.getIntExtra("comment_post", 0));
        assertTrue(comments.getBooleanExtra("allow_comments", false));
    }

    @Test
    public void aSavedPostOpensFromTheSavedPostsWithoutTheSite() {
        DetailActivity a = open(byId(105));
        // The toast shows once the save has been written, so the saved-posts screen built next can
        // find the post.
        shadowOf(a).clickMenuItem(R.id.action_save);
        TestApp.await(() -> "Saved successfully".equals(ShadowToast.getTextOfLatestToast()));

        OfflinePosts saved = Robolectric.buildActivity(OfflinePosts.class).setup().get();
        RecyclerView rv = saved.findViewById(R.id.offlineRecyclerView);
        TestApp.await(() -> rv.getAdapter().getItemCount() > 0 && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(saved).getNextStartedActivity();
        // A saved row opens the post by id with the offline flag rather than by slug.
        assertTrue(next.getBooleanExtra(DetailActivity.ARG_OFFLINE, false));
        assertEquals(105, next.getIntExtra(DetailActivity.ARG_POSTID, 0));

        DetailActivity offline = open(next);
        assertEquals("Striker's Late Winner Keeps Title Race Alive", text(offline, R.id.postTitleView));
        assertTrue(page(offline).contains("A header in the 89th minute"));
        // Read from the database: no related posts are asked of the site.
        assertEquals(0, offline.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theFontSizeChoiceAndNightModeSetThePageStyle() {
        // Night mode is read when the page html is built, so it is set before the activity opens.
        Config.nightModeOn = true;
        DetailActivity a = open(byId(102));
        assertTrue(page(a).contains("<style>*{background-color:#33343B;color:#fff!important;font-size: 18px}</style>"));

        Config.nightModeOn = false;
        shadowOf(a).clickMenuItem(R.id.action_font_size);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choice 3 gives 22px and is stored as fontId; the default choice gave 18px above.
        dialog.getListView().performItemClick(null, 3, 3);
        assertTrue(page(a).contains("<style>*{font-size: 22px}</style>"));
        assertEquals(3, a.getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE).getInt("fontId", 1));
    }

    @Test
    public void thePostsMenuWaitsForAPostThatFailedToLoad() {
        // Post 999 is missing on the stub site, so loading fails with a 404 toast and no page is
        // written.
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, byId(999)).setup().get();
        TestApp.await(() -> "Error: 404 Not Found".equals(ShadowToast.getTextOfLatestToast()));
        // With no post loaded, the comment and share actions and their handlers start nothing; the
        // font choice is still stored, but no page is written.
        shadowOf(a).clickMenuItem(R.id.action_comment);
        a.postComment(null);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        shadowOf(a).clickMenuItem(R.id.action_share);
        a.sharePost(null);
        shadowOf(a).clickMenuItem(R.id.action_font_size);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals(2, a.getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE).getInt("fontId", 1));
        assertEquals(null, page(a));
    }

    @Test
    public void relatedPostsShareACategoryAndLeaveOutThePostItself() {
        DetailActivity a = open(byId(112));
        // Related posts are shown some time after the page, so the main looper is run two seconds
        // ahead before the layout is checked.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(a.findViewById(R.id.relatedPostsLayout).isShown());
        RecyclerView rv = a.findViewById(R.id.relatedPostFragmentRecyclerView);
        TestApp.await(() -> rv.getAdapter().getItemCount() == 4);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each row is bound into a new holder so its title can be read even if the horizontal
            // list has not laid out all four.
            RecyclerView.ViewHolder vh = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
            rv.getAdapter().bindViewHolder(vh, i);
            titles.add(((TextView) vh.itemView.findViewById(R.id.horizontal_textview)).getText().toString());
        }
        // Categories 19 and 17419, newest first, without 112 itself.
        assertEquals(List.of("Top Fantasy Football Websites to Try This Season",
                "Kabaddi Semi-Final Preview: Bengal Warriors vs Jaipur",
                "Striker's Late Winner Keeps Title Race Alive",
                "Hockey Preview: Netherlands and Belgium Renew Rivalry"), titles);
        // A click needs a laid-out holder, so the test waits for position 0; it opens post 111,
        // the first related title.
        TestApp.await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(111, shadowOf(a).getNextStartedActivity().getIntExtra(DetailActivity.ARG_POSTID, 0));
    }
}
