/*
 * Lists e-paper entries in a grid of spanCount columns, read from the Firestore collection
 * ePaperData. sendRequest fetches the documents and turns each into an EPaperListPojo. It fills
 * both the fragment's itemsList and the shared Config.ePaperListPojoArrayList, then sets a new
 * adapter; an empty result or a failure shows the no-posts view instead. The static flag
 * MainApplication.isViewPagerLoaded lets only the first instance that builds its view load at
 * once. Other instances load then only when loadForceFully is set; otherwise they load on their
 * first visible hint.
 */
package com.eldario.sportsnews.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.sportsnews.Config;
import com.eldario.sportsnews.MainApplication;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.adapters.EPaperListAdapter;
import com.eldario.sportsnews.models.EPaperListPojo;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class EPaperListFragment extends Fragment {
    /**
     * Argument keys: newInstance writes them and onCreate reads them back.
     */
    private static final String ARG_FORCE = "param1";
    private static final String ARG_COUNT = "param2";
    private static final String ARG_SPAN_COUNT = "param3";
    private View rootView;
    @BindView(R.id.recyclerView_EPaperListFragment)
    RecyclerView recyclerView;
    @BindView(R.id.loadingView)
    LinearLayout loadingView;
    @BindView(R.id.noPostsFound)
    LinearLayout noPostFound;
    private GridLayoutManager gridLayoutManager;
    private boolean isActive;
    /**
     * When true, the fragment loads on view creation even after another instance has claimed the
     * first load.
     */
    private boolean loadForceFully;
    private EPaperListAdapter listAdapter;
    private int spanCount;
    /**
     * Caps the number of documents shown when it is below 10; at 10 or more, every document is
     * shown.
     */
    private int maxItems;
    /**
     * Marks that a load already ran, so setUserVisibleHint does not send another.
     */
    private boolean _hasLoadedOnce = false;
    /**
     * Backs the adapter; each successful non-empty load clears and refills it.
     */
    private List<EPaperListPojo> itemsList = new ArrayList<>();

    public EPaperListFragment() {
        // Required empty public constructor
    }

    public static EPaperListFragment newInstance(int count, int spanCount, boolean loadForceFully) {
        EPaperListFragment fragment = new EPaperListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT, count);
        args.putInt(ARG_SPAN_COUNT, spanCount);
        args.putBoolean(ARG_FORCE, loadForceFully);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments maxItems stays 0, which is below 10, so the capped loop adds no
        // documents.
        if (getArguments() != null) {
            loadForceFully = getArguments().getBoolean(ARG_FORCE);
            maxItems = getArguments().getInt(ARG_COUNT);
            spanCount = getArguments().getInt(ARG_SPAN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_e_paper_list, container, false);
        setRetainInstance(true);
        ButterKnife.bind(this, rootView);
        gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The first instance to reach here claims the static flag and loads. It also sets
        // _hasLoadedOnce, so its visible hint does not repeat the load.
        if (!MainApplication.isViewPagerLoaded) {
            MainApplication.isViewPagerLoaded = true;
            _hasLoadedOnce = true;
            sendRequest();
        } else {
            // A forced load does not set _hasLoadedOnce, so the first visible hint can load once
            // more.
            if (loadForceFully) {
                sendRequest();
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        // The superclass always receives true; only isVisible and the passed flag decide whether
        // to load.
        super.setUserVisibleHint(true);
        if (this.isVisible()) {
// we check that the fragment is becoming visible
            if (isFragmentVisible_ && !_hasLoadedOnce) {
                sendRequest();
                _hasLoadedOnce = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        isActive = false;
        super.onPause();
    }

    private void sendRequest() {
        // The loading view stays up until the asynchronous Firestore success or failure callback
        // hides it.
        loadingView.setVisibility(View.VISIBLE);
        FirebaseFirestore.getInstance().collection("ePaperData")
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // With no documents, the no-posts view is shown instead of a list.
                        if (queryDocumentSnapshots.isEmpty()) {
                            loadingView.setVisibility(View.GONE);
                            noPostFound.setVisibility(View.VISIBLE);
                        } else {
                            loadingView.setVisibility(View.GONE);
                            // Both lists are cleared before refilling, so a repeated load does not
                            // duplicate entries.
                            itemsList.clear();
                            Config.ePaperListPojoArrayList.clear();

                            // With maxItems 4 and 7 documents, 4 items are built; with maxItems
                            // 12, all 7 are.
                            if (maxItems < 10) {
                                for (int i = 0; i < maxItems && i < queryDocumentSnapshots.getDocuments().size(); i++) {
                                    // Each document is read for id, paper_name, paper_url and
                                    // paper_image, and every value is turned into a string.
                                    EPaperListPojo item = new EPaperListPojo(queryDocumentSnapshots.getDocuments().get(i).get("id").toString(),
                                            queryDocumentSnapshots.getDocuments().get(i).get("paper_name").toString(),
                                            queryDocumentSnapshots.getDocuments().get(i).get("paper_url").toString(),
                                            queryDocumentSnapshots.getDocuments().get(i).get("paper_image").toString());
                                    itemsList.add(item);
                                    Config.ePaperListPojoArrayList.add(item);
                                }
                            } else {
                                for (int i = 0; i < queryDocumentSnapshots.getDocuments().size(); i++) {
                                    EPaperListPojo item = new EPaperListPojo(queryDocumentSnapshots.getDocuments().get(i).get("id").toString(),
                                            queryDocumentSnapshots.getDocuments().get(i).get("paper_name").toString(),
                                            queryDocumentSnapshots.getDocuments().get(i).get("paper_url").toString(),
                                            queryDocumentSnapshots.getDocuments().get(i).get("paper_image").toString());
                                    itemsList.add(item);
                                    Config.ePaperListPojoArrayList.add(item);

                                }
                            }
                            // Each load sets a new adapter rather than notifying the old one.
                            listAdapter = new EPaperListAdapter(itemsList);
                            recyclerView.setAdapter(listAdapter);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed query shows the same no-posts view as an empty one.
                loadingView.setVisibility(View.GONE);
                noPostFound.setVisibility(View.VISIBLE);
            }
        });
    }
}
