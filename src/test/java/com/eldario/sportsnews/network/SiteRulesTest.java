/*
 * Calls the app's request classes GetRecentPost, GetPost and GetCategories through ApiClient's
 * Retrofit interface, against the stub site. Every listener adds what it receives to one shared
 * results list. run clears that list, starts a request and spins the main looper with
 * TestApp.await until the expected number of entries has arrived, so each check reads only the
 * latest answer. A success adds its values in order, while an error adds one string starting with
 * "error".
 */
package com.eldario.sportsnews.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldario.sportsnews.TestApp;
import com.eldario.sportsnews.models.category.Category;
import com.eldario.sportsnews.models.post.Post;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The request rules the screens rest on, against the stub site: post paging and its error path,
 * one post by slug or by id, and where a page of categories starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteRulesTest {
    private final ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
    private final List<Object> results = new ArrayList<>();

    private GetRecentPost recentPosts(int page) {
        GetRecentPost get = new GetRecentPost(api, RuntimeEnvironment.getApplication());
        get.setPage(page);
        get.setPerPage(5);
        // The request id comes back as the listener's id, which is why the first page expects 7.
        get.setRequestId("7");
        get.setOnCompleteListner(new GetRecentPost.Listner() {
            @Override
            public void onSuccessful(List<Post> posts, int id, int totalPage) {
                results.add(posts);
                results.add(id);
                results.add(totalPage);
            }

            @Override
            public void onError(String error) {
                results.add("error " + error);
            }
        });
        return get;
    }

    private GetPost post(int id, String slug) {
        GetPost get = new GetPost(api, RuntimeEnvironment.getApplication());
        get.setPostId(id);
        get.setSlug(slug);
        get.setListner(new GetPost.Listner() {
            @Override
            public void onSuccess(Post post) {
                results.add(post.getId());
            }

            @Override
            public void onError(String error) {
                results.add("error " + error);
            }
        });
        return get;
    }

    /**
     * answers is how many entries a success adds: 3 for posts and categories, 1 for a single post.
     * An error adds only one entry, so in a 3-entry call an error makes the wait fail after 10 s.
     */
    private void run(Runnable request, int answers) {
        results.clear();
        request.run();
        TestApp.await(() -> results.size() >= answers);
    }

    @Test
    public void postsComePageByPageWithTheTotalFromTheHeader() {
        // The stub site holds 12 posts: 5 a page makes 3 pages, the last one with 2.
        run(() -> recentPosts(1).execute(), 3);
        assertEquals(5, ((List<?>) results.get(0)).size());
        assertEquals(7, results.get(1));
        assertEquals(3, results.get(2));

        run(() -> recentPosts(3).execute(), 3);
        assertEquals(2, ((List<?>) results.get(0)).size());

        // A page past the last is a 400 from WordPress, reported as an error.
        run(() -> recentPosts(4).execute(), 1);
        assertTrue(results.get(0).toString(), results.get(0).toString().startsWith("error 400"));
    }

    @Test
    public void aSlugWinsOverTheIdAndAnUnknownSlugIsAnError() {
        // The slug names post 102, so it overrides id 101. With an empty slug the id 101 is used,
        // and an unknown id 999 with a null slug gives a 404.
        run(() -> post(101, "cup-final-preview-form-guide-and-team-news").execute(), 1);
        assertEquals(102, results.get(0));

        run(() -> post(101, "").execute(), 1);
        assertEquals(101, results.get(0));

        run(() -> post(101, "no-such-post").execute(), 1);
        assertTrue(results.get(0).toString().startsWith("error"));

        run(() -> post(999, null).execute(), 1);
        assertTrue(results.get(0).toString().startsWith("error 404"));
    }

    @Test
    public void aPageOfCategoriesSaysWhereItsItemsStart() {
        for (final int page : new int[]{1, 2}) {
            results.clear();
            GetCategories get = new GetCategories(api, RuntimeEnvironment.getApplication());
            get.setPage(page);
            get.setListner(new GetCategories.Listner() {
                @Override
                public void onSuccessful(List<Category> categories, int totalPage, int position) {
                    results.add(categories.size());
                    results.add(totalPage);
                    results.add(position);
                }

                @Override
                public void onError(String error) {
                    results.add("error " + error);
                }
            });
            get.execute();
            // Changing the page after execute does not change the request already made.
            get.setPage(5);
            TestApp.await(() -> results.size() >= 3);
            // 8 categories on the stub site, 10 a page: page 2 is empty and starts at 10.
            assertEquals(page == 1 ? 8 : 0, results.get(0));
            // totalPage is 1 for both pages because 8 categories fit in one page of 10; position
            // is (page - 1) * 10, so 0 for page 1 and 10 for page 2.
            assertEquals(1, results.get(1));
            assertEquals((page - 1) * 10, results.get(2));
        }
    }
}
