/*
 * Shows the first intro page with a typed-out welcome line. When no tabs are configured yet, it
 * also fills the shared Config lists with a default set of seven tabs. The titles, ids and
 * selection flags are appended as parallel lists, matched by index. Each id and name pair then
 * becomes a favourite category entry, and the whole list is saved through MainApplication under
 * the key favoriteCategoryPojos_list.
 */
package com.eldario.sportsnews.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eldario.sportsnews.Config;
import com.eldario.sportsnews.MainApplication;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.models.FavoriteCategoryPojo;

import in.codeshuffle.typewriterview.TypeWriterView;

import java.util.ArrayList;
import java.util.List;

public class IntroFirstFragment extends Fragment {

    View rootView;

    public IntroFirstFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_intro_first, container, false);

        TypeWriterView typeWriterView = rootView.findViewById(R.id.typeWriterView);

        // The typewriter reveals the text with a delay of 100 between characters and no sound.
        typeWriterView.setDelay(100);
        typeWriterView.setWithMusic(false);

        typeWriterView.animateText("Ultimate destination for Fantasy Tips, Match Info and Fantasy Teams.");
        // Runs on every view creation, but the guard inside seeds only when Config.tab_ids is
        // empty, so repeat visits do not append the defaults again.
        fetchTabs();
        return rootView;
    }

    // Seeds the default tab set and favourite categories on first run.
    private void fetchTabs() {
        // Only whether tab_ids is empty decides the seeding. The other three lists are appended to
        // as they stand.
        if (Config.tab_ids.size() == 0) {
            List<String> titles = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();
            List<Boolean> selection = new ArrayList<>();

            titles.add("Match Previews");
            titles.add("News");
            titles.add("Football");
            titles.add("Kabaddi");
            titles.add("Hockey");
            titles.add("Basketball");
            titles.add("Fantasy Websites");

            // Order matters: the name at index i pairs with the id added at the same index below.
            // For example, index 1 joins "News" with 2536.
            Config.tab_names.addAll(titles);

            ids.add(19);
            ids.add(2536);
            ids.add(17419);
            ids.add(17420);
            ids.add(17492);
            ids.add(17418);
            ids.add(727);

            Config.tab_ids.addAll(ids);

            // All seven tabs start selected.
            selection.add(true);
            selection.add(true);
            selection.add(true);
            selection.add(true);
            selection.add(true);
            selection.add(true);
            selection.add(true);
            Config.tab_selected.addAll(selection);

            // The loop bound is tab_ids.size(), which is 7 after seeding an empty list. Each entry
            // is marked true as a favourite and takes the name at the same index.
            for (int i = 0; i < Config.tab_ids.size(); ++i) {
                FavoriteCategoryPojo favoriteCategoryPojo = new FavoriteCategoryPojo(Config.tab_ids.get(i), true, Config.tab_names.get(i));
                Config.favoriteCategoryPojoArrayList.add(favoriteCategoryPojo);
            }
            // Saves the whole favourite list so a later screen can read it back under the same
            // key.
            MainApplication.setList("favoriteCategoryPojos_list", Config.favoriteCategoryPojoArrayList, getContext());
        }
    }

}
