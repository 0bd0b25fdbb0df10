/*
 * Shows categories in a two-column grid, requested page by page through GetCategories. Its
 * listener replaces the list on page 1 and appends on later pages, drops categories whose hide
 * flag is "on", and copies each filtered page into CategoryDatabase on a background task.
 * Pull-to-refresh and onResume restart from page 1, and endless scrolling asks for the next page
 * while currentPageNo is within totalPage. A request error, or no connection on the first visible
 * load, shows the cached rows instead. Results that arrive while the fragment is paused are
 * dropped through isActive.
 */
package com.eldario.sportsnews.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldario.sportsnews.ItemOffsetDecoration;
import com.eldario.sportsnews.PostListActivity;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.adapters.CategoryAdapter;
import com.eldario.sportsnews.others.RecyclerTouchListener;
import com.eldario.sportsnews.database.CategoryDatabase;
import com.eldario.sportsnews.models.category.Category;
import com.eldario.sportsnews.network.ApiClient;
import com.eldario.sportsnews.network.ApiInterface;
import com.eldario.sportsnews.network.GetCategories;
import com.eldario.sportsnews.others.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private ApiInterface apiInterface;
    private List<Category> categories = new ArrayList<>();
    private CategoryAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout loadingView;
    /**
     * Page count from the last successful response, or 1 after loading from the database; it
     * bounds endless scrolling.
     */
    private int totalPage;
    private GetCategories getCategories;
    /**
     * Page the next sendRequest asks for; at 1 the response replaces the list rather than
     * appending to it.
     */
    private int currentPageNo = 1;
    /**
     * True between onResume and onPause; the listener and setupFromDb ignore results while it is
     * false.
     */
    private boolean isActive;
    /**
     * Running count of categories received, including those later filtered out; nothing shown
     * resets it.
     */
    private int totalLoaded;
    private SwipeRefreshLayout swipeRefreshLayout;

    public CategoryFragment() {
        // Required empty public constructor
    }

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setRetainInstance(true);
        View v = inflater.inflate(R.layout.fragment_category, container, false);
        swipeRefreshLayout = v.findViewById(R.id.categorySwipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response clear and replace the list instead of
                // appending.
                currentPageNo = 1;
                new sendRequest().execute();
            }
        });

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent),
                getResources().getColor(R.color.md_green_500),
                getResources().getColor(R.color.md_yellow_500),
                getResources().getColor(R.color.md_orange_500),
                getResources().getColor(R.color.md_deep_purple_500));

        recyclerView = v.findViewById(R.id.categoryRecyclerView);
        loadingView = v.findViewById(R.id.loadingView);

        // Two spans per row; the lookup below lets view type 0 take both spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 spans the full row, view type 1 takes one column
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return 2;
                    case 1:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter gets the same categories list the fragment mutates, so clearing or adding to
        // that list changes what it shows after a notify.
        adapter = new CategoryAdapter(categories,getContext());
        recyclerView.scheduleLayoutAnimation();

        //Endless scrolling on list

        recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // New Category download from the server
                currentPageNo++;
                if(currentPageNo<=totalPage) {
                    new sendRequest().execute();
                }
            }
        });

        //Recyclerview Item Click Listner
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getContext(), PostListActivity.class);
                // Extras go out as strings, so id and count are turned into text by concatenation;
                // position indexes categories, which is also the adapter's backing list.
                intent.putExtra("category", ""+categories.get(position).getId());
                intent.putExtra("posts_count", ""+categories.get(position).getCount());
                intent.putExtra("category_name", ""+categories.get(position).getName());
                intent.putExtra("img_url", categories.get(position).getCmb2().getWordroidFields().getCategoryImage());
                // The tapped title view is shared with the next screen under the transition name
                // category_name.
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(
                                getActivity(),
                                view.findViewById(R.id.categoryTitle),
                                "category_name"
                        );
                startActivity(intent,activityOptionsCompat.toBundle());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(getContext(), R.dimen.category_margin));
        recyclerView.setAdapter(adapter);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // One GetCategories instance is reused for every page; sendRequest sets its page before
        // each run.
        getCategories = new GetCategories(apiInterface, getContext());

        getCategories.setListner(new GetCategories.Listner() {
            @Override
            public void onSuccessful(List<Category> catList, int totalPage, int position) {
                if(isActive) {
                    // Page 1 means a fresh load (first view, refresh or resume), so the old
                    // entries are removed first.
                    if (currentPageNo == 1) categories.clear();
                    totalLoaded = totalLoaded + catList.size();
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    loadingView.setVisibility(View.GONE);
                    CategoryFragment.this.totalPage = totalPage;
                    // A category is kept unless its hide flag is exactly "on". For three entries
                    // with flags null, "on" and "off", the first and third are kept. An entry
                    // whose cmb2 chain throws NullPointerException is left out.
                    List<Category> tempCatList = new ArrayList<>();
                    for(int i=0; i<catList.size(); i++) {
                        try {
                            if (catList.get(i).getCmb2().getWordroidFields().getHideCategory() != null) {
                                if (!catList.get(i).getCmb2().getWordroidFields().getHideCategory().equals("on")) {
                                    Log.e("Category",""+catList.get(i).getName());
                                    tempCatList.add(catList.get(i));
                                }
                            }else {
                                tempCatList.add(catList.get(i));
                            }
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }


                    // Later pages go through adapter.addCategory at the position GetCategories
                    // reported; page 1 refills the shared list and redraws everything.
                    if(currentPageNo != 1) {
                        adapter.addCategory(tempCatList, position);
                    } else {
                        categories.addAll(tempCatList);
                        adapter.notifyDataSetChanged();
                    }

                    // The background insert gets a copy because tempCatList is cleared on the next
                    // line, which may happen before the insert reads it.
                    new addToDatabase().execute(new ArrayList<>(tempCatList));
                    tempCatList.clear();
                }
            }

            @Override
            public void onError(String error) {
                if(isActive) {
                    if(swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    // When the request fails, the cached categories are shown instead.
                    new fetchFromDatabase().execute();
                }
            }
        });
        return v;
    }

    private class sendRequest extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Runs getCategories off the main thread, for whatever page is current when the task
            // starts.
            getCategories.setPage(currentPageNo);
            getCategories.execute();
            return null;
        }
    }

    /**
     * Set after the first visible load, so later visibility changes do not request again.
     */
    boolean _hasLoadedOnce= false;

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        // The superclass always receives true, whatever value was passed in.
        super.setUserVisibleHint(true);
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isFragmentVisible_ && !_hasLoadedOnce) {

                // Without a connection, the first load comes from the cache.
                if (isNetworkAvailable()) {
                    new sendRequest().execute();
                } else {
                    new fetchFromDatabase().execute();
                }

                _hasLoadedOnce = true;
            }
        }
    }

    private void setupFromDb(List<Category> cat) {

        // An empty cache or a paused fragment leaves the screen untouched, loading view included.
        if (cat.size() > 0 && isActive) {

            CategoryFragment.this.categories.clear();

            totalLoaded = totalLoaded + cat.size();
            if(this.swipeRefreshLayout.isRefreshing())
                CategoryFragment.this.swipeRefreshLayout.setRefreshing(false);
            CategoryFragment.this.loadingView.setVisibility(View.GONE);
            // Cached data counts as a single page. With currentPageNo at 1, the next scroll raises
            // it to 2, which exceeds 1, so no request is sent.
            CategoryFragment.this.totalPage = 1;
            CategoryFragment.this.categories.addAll(cat);
            adapter.notifyDataSetChanged();

            Toast.makeText(getActivity(), "Size: " + cat.size(), Toast.LENGTH_SHORT).show();
            Log.e("Category Database", "Setup complete");
        }
    }


    public class addToDatabase extends AsyncTask<List<Category>, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(List<Category>... lists) {
            Log.e("Category Database", "Adding " + lists[0].size() + " categories");
            // Writes the page passed in (only lists[0] is read) through the category DAO, off the
            // main thread.
            CategoryDatabase.getAppDatabase(getActivity()).categoryDao().insertAllCategories(lists[0]);
            return null;
        }
    }


    public class fetchFromDatabase extends AsyncTask<Void, Integer, List<Category>>{

        @Override
        protected void onPostExecute(List<Category> categories) {
            super.onPostExecute(categories);
            setupFromDb(categories);
        }

        @Override
        protected List<Category> doInBackground(Void... voids) {
            CategoryDatabase categoryDatabase = CategoryDatabase.getAppDatabase(getActivity());
            List<Category> fetchedcategories = categoryDatabase.categoryDao().getAll();
            Log.e("Category Database", "Fetched " + fetchedcategories.size() + " categories");
            return fetchedcategories;
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isActive is set before the request, so its response is not discarded by the listener
        // guard. Coming back asks for page 1 again, which replaces the list.
        isActive = true;
        currentPageNo = 1;
        new sendRequest().execute();

    }

    @Override
    public void onPause() {
        // Cleared before the superclass call, so responses arriving after the pause are ignored.
        isActive = false;
        super.onPause();
    }

}
