/*
 * Drives the app's screens under Robolectric against the stub site that TestApp starts. The tests
 * cover the first-run splash and intro, the default topics, toggling topics in the personalise
 * list, the tabs and chips that result after a restart, and the sheet a chip opens. State passes
 * between steps through the app's shared preferences and Config's static lists. restart() runs
 * TestApp.onCreate again, which clears those lists, so a test saves preferences first, then
 * restarts, then checks the rebuilt lists. TestApp.await runs the main looper until the stub
 * site's answers have been handled.
 */
package com.eldario.sportsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldario.sportsnews.fragments.FragmentBottomSheetDialogFull;
import com.eldario.sportsnews.fragments.IntroFirstFragment;
import com.eldario.sportsnews.fragments.IntroFourthFragment;
import com.eldario.sportsnews.fragments.IntroSecondFragment;
import com.eldario.sportsnews.fragments.IntroThirdFragment;
import com.eldario.sportsnews.models.FavoriteCategoryPojo;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The intro on a first start, choosing topics (IntroFourthFragment / PersonaliseListAdapter), the default topics and a topic chip's sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TopicsTest {

    /**
     * This is the preferences file the app itself reads and writes, so the tab_size, tab_id_N,
     * tab_name_N and rec_notification values the tests save or assert are the app's own.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(com.eldario.sportsnews.Config.DEF_SHAREF_PREF,
                Context.MODE_PRIVATE);
    }

    /** A new process: the app's own start with the saved settings. */
    private static void restart() {
        ((TestApp) RuntimeEnvironment.getApplication()).onCreate();
    }

    /**
     * Opens the add-category screen with menuButtonNumber "addCategory" and waits until all 7
     * topic rows, loaded from the stub site, are laid out; callers reach the screen again through
     * rv.getContext().
     */
    private static RecyclerView addTopics() {
        MenuItemOpenActivity screen = Robolectric.buildActivity(MenuItemOpenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuItemOpenActivity.class)
                        .putExtra("menuButtonNumber", "addCategory")).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerView_FragmentIntroFour);
        TestApp.await(() -> rv.getChildCount() == 7);
        return rv;
    }

    /**
     * The loop starts at tab 1, so the first tab is left out and only the tabs after it, the
     * chosen topics in these tests, are returned in tab order.
     */
    private static List<String> tabTitles(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> tabTitles = new ArrayList<>();
        for (int i = 1; i < tabs.getTabCount(); i++) {
            tabTitles.add(tabs.getTabAt(i).getText().toString());
        }
        return tabTitles;
    }

    /**
     * The click toggles that row's topic; idling the main looper afterwards runs the work the
     * click posted before the next tap or assertion.
     */
    private static void tapTopic(RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's drag to the left across the pager; Robolectric does not draw, so the draws that end the settling are called here. */
    private static void swipeLeft(ViewPager pager) {
        // The drag starts at 90% of the width and each move steps a tenth of x to the left. For x
        // = 900 the moves go 810, 720, ... 180, and the up lands at x/5 = 180, the same spot as
        // the last move, 10 ms later.
        float x = pager.getWidth() * 0.9f, y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * x / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x / 5, y, 0));
        // Idling for a second of looper time lets the pager's settle animation time pass before
        // the two draws are called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // scrolls to the page
        pager.computeScroll(); // ends the scroll: the page becomes the current (resumed) one
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFirstStartShowsTheIntroPagesInOrderUntilASwipePastTheLast() {
        // The splash starts its next screens asynchronously, so the looper is run until at least
        // one started intent is recorded.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The intro is started last, over the main screen.
        assertEquals(IntroActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().visible().get();
        // The pager is found by position, as the first child of the content view's first child, so
        // a change in the intro layout's nesting breaks this cast.
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (Class<?> expected : Arrays.asList(IntroFirstFragment.class, IntroSecondFragment.class,
                IntroThirdFragment.class, IntroFourthFragment.class)) {
            assertFalse(intro.isFinishing());
            // Only the page the pager has made current is resumed, so the first resumed fragment
            // tells which intro page is showing; swipeLeft's two computeScroll calls make the next
            // page resumed.
            Fragment page = intro.getSupportFragmentManager().getFragments().stream().filter(Fragment::isResumed).findFirst().get();
            assertEquals(expected, page.getClass());
            if (page instanceof IntroSecondFragment) {
                // Notifications start subscribed; the switch click must both save rec_notification
                // as false and unsubscribe through OneSignal.
                assertTrue(OneSignal.getSubscription());
                page.getView().findViewById(R.id.switch_receive_notification).performClick(); // on until turned off
                assertFalse(prefs().getBoolean("rec_notification", true));
                assertFalse(OneSignal.getSubscription());
            }
            swipeLeft(pager);
        }
        // The swipe past the fourth page finishes the intro instead of moving to another page.
        assertTrue(intro.isFinishing());

        // On the second start the intro has been seen, so only MainActivity is started: one intent
        // is popped and nothing remains.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.await(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void defaultTopicsAreSeededOnlyWhileNoneAreSaved() {
        // On a fresh start with no tab_size saved, seven default topic ids are seeded, and the
        // saved favourites list holds seven entries, all marked selected.
        assertEquals(Arrays.asList(19, 2536, 17419, 17420, 17492, 17418, 727), com.eldario.sportsnews.Config.tab_ids);
        List<FavoriteCategoryPojo> seeded = MainApplication.getFavoriteCategoryList("favoriteCategoryPojos_list",
                RuntimeEnvironment.getApplication());
        assertEquals(7, seeded.size());
        assertTrue(seeded.stream().allMatch(FavoriteCategoryPojo::isSelectedstate));

        // Saving a single tab and restarting shows that saved tabs replace the defaults rather
        // than being merged with them.
        prefs().edit().putInt("tab_size", 1).putInt("tab_id_0", 17420).putString("tab_name_0", "Kabaddi").commit();
        restart();
        assertEquals(Collections.singletonList(17420), com.eldario.sportsnews.Config.tab_ids);
        assertEquals(Collections.singletonList("Kabaddi"), com.eldario.sportsnews.Config.tab_names);
    }

    @Test
    public void toggledTopicsAreSavedAndBecomeTabsAndChipsAfterRestart() {
        RecyclerView rv = addTopics();
        MenuItemOpenActivity screen = (MenuItemOpenActivity) rv.getContext();
        tapTopic(rv, 1); // News off
        tapTopic(rv, 4); // Hockey off
        // Hockey is toggled twice and ends on, so of the seven topics only News (row 1) ends
        // unticked.
        tapTopic(rv, 4); // Hockey on again
        TestApp.await(() -> !((CheckBox) rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.personaliseCheckBox)).isChecked());
        // Seven topics minus News leaves six saved tabs, and favourites entry 1 (News) is stored
        // unselected.
        assertEquals(6, prefs().getInt("tab_size", 0));
        assertFalse(MainApplication.getFavoriteCategoryList("favoriteCategoryPojos_list", screen).get(1).isSelectedstate());
        // Leaving the screen does not rebuild the tabs; the toast asks for a restart, which the
        // test performs next.
        screen.back(null);
        assertEquals("You must restart the app to apply the changes", ShadowToast.getTextOfLatestToast());

        restart();
        // Tabs keep the list order with unticked topics dropped: of Match Previews, News,
        // Football, Kabaddi, Hockey, Basketball, Fantasy Websites, only News is gone.
        List<String> chosen = Arrays.asList("Match Previews", "Football", "Kabaddi", "Hockey", "Basketball", "Fantasy Websites");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(chosen, tabTitles(main));
        // A tapped far tab lists its topic's posts.
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // The pager tags its fragments "android:switcher:<pager id>:<position>", so position 3 is
        // the Kabaddi tab, for which the stub site has 3 posts.
        View kabaddi = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":3").getView();
        TestApp.await(() -> ((RecyclerView) kabaddi.findViewById(R.id.postListRecyclerView)).getAdapter().getItemCount() == 3);

        RecyclerView chips = main.findViewById(R.id.topicGridRecyclerView);
        // The chips are compared after sorting, since only which six names appear is asserted, not
        // their order on screen.
        TestApp.await(() -> chips.getChildCount() == 6);
        List<String> chipNames = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            chipNames.add(((TextView) chips.getChildAt(i).findViewById(R.id.recycler_item_topic_textView)).getText().toString());
        }
        Collections.sort(chipNames);
        List<String> sorted = new ArrayList<>(chosen);
        Collections.sort(sorted);
        assertEquals(sorted, chipNames);

        // After the restart every topic is listed again, the chosen ones ticked; a second choice holds too.
        RecyclerView again = addTopics();
        List<Boolean> ticked = new ArrayList<>();
        // Rows 0 to 6 are read by child index; addTopics waited for 7 children, so every row is
        // bound. Only News, at index 1, should be unticked.
        for (int i = 0; i < 7; i++) {
            ticked.add(((CheckBox) again.getChildAt(i).findViewById(R.id.personaliseCheckBox)).isChecked());
        }
        assertEquals(Arrays.asList(true, false, true, true, true, true, true), ticked);
        tapTopic(again, 1); // News on
        tapTopic(again, 3); // Kabaddi off
        // After News is ticked and Kabaddi unticked, the restart yields tabs with News back in its
        // list position and Kabaddi removed.
        restart();
        assertEquals(Arrays.asList("Match Previews", "News", "Football", "Hockey", "Basketball", "Fantasy Websites"),
                tabTitles(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    /** Taps the chip of the topic and gives the sheet it opens. */
    private static View topicSheet(MainActivity main, RecyclerView chips, String name) {
        // Every chip whose text equals the name is clicked. The sheet is then taken as the last
        // fragment added, and it must be a FragmentBottomSheetDialogFull.
        for (int i = 0; i < chips.getChildCount(); i++) {
            View chip = chips.getChildAt(i);
            if (((TextView) chip.findViewById(R.id.recycler_item_topic_textView)).getText().toString().equals(name)) {
                chip.findViewById(R.id.recycler_item_topic_cardView).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        assertTrue(shown.get(shown.size() - 1) instanceof FragmentBottomSheetDialogFull);
        return shown.get(shown.size() - 1).getView();
    }

    @Test
    public void aChipOpensItsTopicsPostsOrNoPostsFound() {
        // Two tabs are saved: Kabaddi (17420), which has posts on the stub site, and id 99 named
        // Cricket, whose sheet must show noPostsFound.
        prefs().edit().putInt("tab_size", 2).putInt("tab_id_0", 17420).putString("tab_name_0", "Kabaddi")
                .putInt("tab_id_1", 99).putString("tab_name_1", "Cricket").commit();
        restart();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView chips = main.findViewById(R.id.topicGridRecyclerView);
        TestApp.await(() -> chips.getChildCount() == 2);

        View sheet = topicSheet(main, chips, "Kabaddi");
        RecyclerView posts = sheet.findViewById(R.id.recyclerView_SmallPostListFragment);
        TestApp.await(() -> posts.getChildCount() == 3);
        assertEquals("Pro Kabaddi: Patna Pirates Seal Playoff Berth",
                ((TextView) posts.getChildAt(0).findViewById(R.id.vl_title)).getText().toString());
        View row = posts.getChildAt(0);
        // The first row is tapped through a DOWN then an UP touch event sent to the list at the
        // row's centre, in list coordinates, 50 ms apart.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        posts.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        posts.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), post.getComponent().getClassName());
        // The first Kabaddi post on the stub site has id 110, and it must reach DetailActivity as
        // ARG_POSTID.
        assertEquals(110, post.getIntExtra("ARG_POSTID", 0));

        View none = topicSheet(main, chips, "Cricket");
        TestApp.await(() -> none.findViewById(R.id.noPostsFound).getVisibility() == View.VISIBLE);
    }
}
