/*
 * Shows a search box: the keyboard's search action runs a query, and a back icon closes the host
 * activity. onCreateView finds the views and attaches both listeners. On search, the placeholder
 * is hidden, the keyboard is dismissed, and the content of searchFrameLayout is replaced by a
 * SmallPostListFragment built from the query text. Each new search replaces the previous result
 * fragment in the same container.
 */
package com.eldario.sportsnews.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldario.sportsnews.R;

public class SearchFragment extends Fragment {
    private EditText editText;
    private FrameLayout searchFrameLayout;
    private RelativeLayout searchPlaceholder;
    private ImageView backImageView_FragmentSearch;

    public SearchFragment() {
        // Required empty public constructor
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        searchFrameLayout = view.findViewById(R.id.searchFrameLayout);
        backImageView_FragmentSearch = view.findViewById(R.id.backImageView_FragmentSearch);
        editText = view.findViewById(R.id.searchEditText);
        searchPlaceholder = view.findViewById(R.id.search_PlaceHolder);

        // Only the search action is handled, and it returns true to mark the event consumed; any
        // other action returns false, so the default handling still runs.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPlaceholder.setVisibility(View.GONE);
                    performSearch(editText.getText().toString());
                    return true;
                }

                return false;
            }
        });

        backImageView_FragmentSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole host activity rather than popping a fragment, since search
                // results are never put on the back stack.
                getActivity().finish();
            }
        });
        return view;
    }

    private void performSearch(String searchKey) {
        // Clearing focus and hiding the keyboard first keeps the keyboard from covering the
        // results list.
        editText.clearFocus();

        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        SmallPostListFragment SmallPostListFragment;

        SmallPostListFragment = new SmallPostListFragment();

        // The query text is passed on unchanged, so an empty box still starts a search with an
        // empty string.
        replaceFragment(R.id.searchFrameLayout, SmallPostListFragment.newInstance(
                null, searchKey, null, 0, true), "SEARCH_FRAGMENT_TAG", "searchFrag");
    }


    protected void replaceFragment(int viewId, Fragment fragment, String tag, String backStackStateName) {
        // The replacement is not added to the back stack. commitAllowingStateLoss lets the commit
        // run even after the activity has saved its state, at the cost of losing this change if
        // that saved state is restored.
        getActivity().getSupportFragmentManager().beginTransaction().replace(viewId, fragment, tag).disallowAddToBackStack().commitAllowingStateLoss();
    }
}
