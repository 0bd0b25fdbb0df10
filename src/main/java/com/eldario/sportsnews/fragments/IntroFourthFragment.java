/*
 * Shows the fourth intro page: a vertical list of favourite categories, read back from storage
 * through MainApplication and displayed by a PersonaliseListAdapter. It reads the list stored
 * under favoriteCategoryPojos_list, the same key that IntroFirstFragment saves the default
 * categories to, so what appears here depends on that save having run.
 */
package com.eldario.sportsnews.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.MainApplication;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.adapters.PersonaliseListAdapter;
import com.eldario.sportsnews.models.FavoriteCategoryPojo;

import java.util.List;

public class IntroFourthFragment extends Fragment {

    View rootView;
    RecyclerView recyclerView_FragmentIntroFour;
    LinearLayoutManager linearLayoutManager;
    private PersonaliseListAdapter personaliseListAdapter;


    public IntroFourthFragment() {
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
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_intro_fourth, container, false);

        recyclerView_FragmentIntroFour = rootView.findViewById(R.id.recyclerView_FragmentIntroFour);

        // Vertical and not reversed, so entries appear top to bottom in list order.
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView_FragmentIntroFour.setLayoutManager(linearLayoutManager);

        List<FavoriteCategoryPojo> favoriteCategoryList = MainApplication.getFavoriteCategoryList("favoriteCategoryPojos_list", getContext());

        favoriteCategoryList.size();
        // The adapter receives the list loaded above. That list is read once each time the view is
        // created.
        this.personaliseListAdapter = new PersonaliseListAdapter(favoriteCategoryList);
        recyclerView_FragmentIntroFour.setAdapter(personaliseListAdapter);
        return rootView;
    }
}
