/*
 * Loads live TV channels from the Firestore collection liveTvData and shows them in a three-column
 * grid. Loading starts in onCreateView, either for the first fragment to create its view while the
 * static MainApplication.isViewPagerLoaded flag is unset, or when forced by arguments. It can also
 * start from setUserVisibleHint once the page becomes visible. sendRequest shows the loading view,
 * fetches all documents and turns up to maxItems of them into LiveTvListPojo entries. It stores
 * these in both this fragment's list and the shared Config.liveTvListPojoArrayList, then attaches
 * a new adapter. Empty results and failures show the no-posts view.
 */
package com.eldario.sportsnews.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldario.sportsnews.Config;
import com.eldario.sportsnews.MainApplication;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.adapters.LiveTvListAdapter;
import com.eldario.sportsnews.models.LiveTvListPojo;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LiveTvListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LiveTvListFragment extends Fragment {

    /**
     * Argument keys: ARG_FORCE holds the force-load flag, and ARG_COUNT holds the item cap read
     * into maxItems.
     */
    private static final String ARG_FORCE = "param1";
    private static final String ARG_COUNT = "param2";

    private GridLayoutManager gridLayoutManager;

    private boolean loadForceFully;
    /**
     * Values below 10 cap the list, while 10 or more shows every document. It stays 0 when the
     * fragment has no arguments.
     */
    private int maxItems;

    private View rootView;

    private LiveTvListAdapter listAdapter;

    private boolean _hasLoadedOnce = false; // this is for fragment live cycle data loading.
    private boolean isActive;

    @BindView(R.id.loadingView) LinearLayout loadingView;
    @BindView(R.id.noPostsFound) LinearLayout noPostFound;

    @BindView(R.id.recyclerView_LiveTvListFragment) RecyclerView recyclerView;

    private List<LiveTvListPojo> itemsList = new ArrayList<>();

    public LiveTvListFragment() {
        // Required empty public constructor
    }


    /**
     * offset is stored under ARG_COUNT and becomes maxItems, so it acts as a cap on the count, not
     * as a starting position.
     */
    public static LiveTvListFragment newInstance(int offset, boolean force) {
        LiveTvListFragment fragment = new LiveTvListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT, offset);
        args.putBoolean(ARG_FORCE, force);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            loadForceFully = getArguments().getBoolean(ARG_FORCE);
            maxItems = getArguments().getInt(ARG_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_tv_list, container, false);

        // Keeps this instance across configuration changes, so itemsList and the flags survive
        // while the view is rebuilt.
        setRetainInstance(true);

        // Binding must come first, because sendRequest below uses loadingView and recyclerView.
        ButterKnife.bind(this, rootView);

        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The flag is static and shared: only the first fragment to get here loads at once and
        // marks _hasLoadedOnce. Others load here only when loadForceFully is set, and otherwise
        // wait for setUserVisibleHint. A forced load leaves _hasLoadedOnce false, so a later
        // visible hint still sends another request.
        if (!MainApplication.isViewPagerLoaded) {
            MainApplication.isViewPagerLoaded = true;
            _hasLoadedOnce = true;
            sendRequest();
        } else if (loadForceFully) {
            sendRequest();
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(true);
        // isVisible requires the fragment to be added with its view shown, so a hint that arrives
        // before onCreateView does not load. _hasLoadedOnce limits this path to a single request.
        if (this.isVisible() && isVisibleToUser && !_hasLoadedOnce) {
            sendRequest();
            _hasLoadedOnce = true;
        }
    }

    /**
     * Runs asynchronously. The Firestore task listeners are called later on the main thread and
     * update the bound views.
     */
    private void sendRequest() {

        loadingView.setVisibility(View.VISIBLE);

        FirebaseFirestore
                .getInstance()
                .collection("liveTvData")
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

                        // An empty collection stops here and leaves any earlier list and adapter
                        // untouched.
                        if (queryDocumentSnapshots.isEmpty()) {
                            loadingView.setVisibility(View.GONE);
                            noPostFound.setVisibility(View.VISIBLE);
                            return;
                        }

                        loadingView.setVisibility(View.GONE);
                        // This fragment's list and the shared Config list are cleared, so
                        // afterwards they hold only this load's channels.
                        itemsList.clear();
                        Config.liveTvListPojoArrayList.clear();

                        // Example with 20 documents: maxItems 6 adds 6, and maxItems 12 adds all
                        // 20. With 4 documents, maxItems 6 adds 4. maxItems 0 adds none and shows
                        // an empty grid.
                        if (maxItems < 10) {
                            for (int i = 0; i < maxItems && i < queryDocumentSnapshots.getDocuments().size(); ++i) {

                                // Each document needs all six fields, since get returns null for
                                // an absent field and toString is then called on it. The field
                                // names map in order to the LiveTvListPojo constructor arguments.
                                LiveTvListPojo item = new LiveTvListPojo(queryDocumentSnapshots.getDocuments().get(i).get("id").toString(),
                                        queryDocumentSnapshots.getDocuments().get(i).get("channel_name").toString(),
                                        queryDocumentSnapshots.getDocuments().get(i).get("channel_description").toString(),
                                        queryDocumentSnapshots.getDocuments().get(i).get("channel_id").toString(),
                                        queryDocumentSnapshots.getDocuments().get(i).get("channel_image").toString(),
                                        queryDocumentSnapshots.getDocuments().get(i).get("channel_live_id").toString());

                                itemsList.add(item);
                                // The same item objects go into the shared Config list, which
                                // other code can read after this load.
                                Config.liveTvListPojoArrayList.add(item);
                            }
                        } else {
                            for (int i = 0; i < queryDocumentSnapshots.getDocuments().size(); ++i) {

                                LiveTvListPojo item = new LiveTvListPojo(queryDocumentSnapshots.getDocuments().get(i).get("id").toString(),
                                        queryDocumentSnapshots.getDocuments().get(i).get("channel_name").toString(),
                                        queryDocumentSnapshots.getDocuments().get(i).get("channel_description").toString(),
                                        queryDocumentSnapshots.getDocuments().get(i).get("channel_id").toString(),
                                        queryDocumentSnapshots.getDocuments().get(i).get("channel_image").toString(),
                                        queryDocumentSnapshots.getDocuments().get(i).get("channel_live_id").toString());

                                itemsList.add(item);
                                Config.liveTvListPojoArrayList.add(item);
                            }
                        }

                        // A fresh adapter replaces any previous one on every successful load.
                        listAdapter = new LiveTvListAdapter(itemsList);
                        recyclerView.setAdapter(listAdapter);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failure shows the same no-posts view as an empty result.
                        loadingView.setVisibility(View.GONE);
                        noPostFound.setVisibility(View.VISIBLE);
                    }
                });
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
}
