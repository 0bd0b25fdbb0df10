package com.eldario.sportsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.models.FavoriteCategoryPojo;
import com.google.android.material.tabs.TabLayout;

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

/** Choosing topics (IntroFourthFragment / PersonaliseListAdapter) and the default topics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class TopicsTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(com.eldario.sportsnews.Config.DEF_SHAREF_PREF,
                Context.MODE_PRIVATE);
    }

    /** A new process: the app's own start with the saved settings. */
    private static void restart() {
        ((TestApp) RuntimeEnvironment.getApplication()).onCreate();
    }

    private static void tapTopic(RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void defaultTopicsAreSeededOnlyWhileNoneAreSaved() {
        assertEquals(Arrays.asList(19, 2536, 17419, 17420, 17492, 17418, 727), com.eldario.sportsnews.Config.tab_ids);
        List<FavoriteCategoryPojo> seeded = MainApplication.getFavoriteCategoryList("favoriteCategoryPojos_list",
                RuntimeEnvironment.getApplication());
        assertEquals(7, seeded.size());
        assertTrue(seeded.stream().allMatch(FavoriteCategoryPojo::isSelectedstate));

        prefs().edit().putInt("tab_size", 1).putInt("tab_id_0", 17420).putString("tab_name_0", "Kabaddi").commit();
        restart();
        assertEquals(Collections.singletonList(17420), com.eldario.sportsnews.Config.tab_ids);
        assertEquals(Collections.singletonList("Kabaddi"), com.eldario.sportsnews.Config.tab_names);
    }

    @Test
    public void toggledTopicsAreSavedAndBecomeTabsAndChipsAfterRestart() {
        MenuItemOpenActivity screen = Robolectric.buildActivity(MenuItemOpenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MenuItemOpenActivity.class)
                        .putExtra("menuButtonNumber", "addCategory")).setup().get();
        RecyclerView rv = screen.findViewById(R.id.recyclerView_FragmentIntroFour);
        TestApp.await(() -> rv.getChildCount() == 7);
        tapTopic(rv, 1); // News off
        tapTopic(rv, 4); // Hockey off
        tapTopic(rv, 4); // Hockey on again
        TestApp.await(() -> !((CheckBox) rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.personaliseCheckBox)).isChecked());
        assertEquals(6, prefs().getInt("tab_size", 0));
        assertFalse(MainApplication.getFavoriteCategoryList("favoriteCategoryPojos_list", screen).get(1).isSelectedstate());
        screen.back(null);
        assertEquals("You must restart the app to apply the changes", ShadowToast.getTextOfLatestToast());

        restart();
        List<String> chosen = Arrays.asList("Match Previews", "Football", "Kabaddi", "Hockey", "Basketball", "Fantasy Websites");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> tabTitles = new ArrayList<>();
        for (int i = 1; i < tabs.getTabCount(); i++) {
            tabTitles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(chosen, tabTitles);

        RecyclerView chips = main.findViewById(R.id.topicGridRecyclerView);
        TestApp.await(() -> chips.getChildCount() == 6);
        List<String> chipNames = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            chipNames.add(((TextView) chips.getChildAt(i).findViewById(R.id.recycler_item_topic_textView)).getText().toString());
        }
        Collections.sort(chipNames);
        List<String> sorted = new ArrayList<>(chosen);
        Collections.sort(sorted);
        assertEquals(sorted, chipNames);
    }
}
