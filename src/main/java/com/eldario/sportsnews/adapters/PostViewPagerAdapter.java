/*
 * Pages through posts by id. getItem creates a PostFragment from the id at the requested index,
 * and getCount is the size of the id list given at construction.
 */
package com.eldario.sportsnews.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eldario.sportsnews.fragments.PostFragment;

import java.util.List;

public class PostViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * getItem indexes this by page position and getCount reads its size, so it must not be null.
     */
    private List<Integer> postIds;

    public PostViewPagerAdapter(@NonNull FragmentManager fm, List<Integer> postIds) {
        super(fm);
        this.postIds = postIds;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PostFragment fragment = new PostFragment();
        fragment = PostFragment.newInstance(postIds.get(position));
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Defers to FragmentPagerAdapter's default, which treats existing pages as unchanged.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return postIds.size();
    }
}
