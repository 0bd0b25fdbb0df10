/*
 * Drives CommentActivity and AddCommentActivity against the stub site. comments() builds the list
 * screen's intent with a post id, whether comments are allowed and, for a reply list, a parent id.
 * rows() waits until a view holder is bound for the last wanted row, since text() reads through
 * holders. fillAndSend fills the form, submits it and waits for the form to finish with a success
 * toast. Added comments are checked by reloading or rebuilding a list, so they pass between
 * screens through the stub site.
 */
package com.eldario.sportsnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.adapters.CommentItemAdapter;
import com.eldario.sportsnews.models.comment.Comment;
import com.google.gson.Gson;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A post's comments and replies, and adding a comment or a reply, against the stub site. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * A parent of 0 leaves comment_parent out of the intent entirely, which is how the top-level
     * lists are opened.
     */
    static Intent comments(int post, int parent, boolean allowed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("comment_post", post).putExtra("allow_comments", allowed);
        return parent == 0 ? intent : intent.putExtra("comment_parent", parent);
    }

    /** Waits for the list to show at least n rows and returns it. */
    static RecyclerView rows(Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.commentsRecyclerView);
        // Both checks are needed: the adapter can report its items before a holder at n - 1 is
        // laid out. n must be at least 1.
        TestApp.await(() -> rv.getAdapter().getItemCount() >= n && rv.findViewHolderForAdapterPosition(n - 1) != null);
        return rv;
    }

    /**
     * Fails with a NullPointerException if no holder is bound at position, so callers wait through
     * rows() first.
     */
    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Goes through holders for every adapter item, so all rows must be laid out on screen.
     */
    static List<String> authors(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(text(rv, i, R.id.author_title));
        }
        return names;
    }

    static void fillAndSend(AddCommentActivity form, String name, String comment) {
        ((EditText) form.findViewById(R.id.nameEditText)).setText(name);
        ((EditText) form.findViewById(R.id.emailEditText)).setText("reader@example.org");
        ((EditText) form.findViewById(R.id.commentEditText)).setText(comment);
        form.findViewById(R.id.submitCommentBtn).performClick();
        // Sending is asynchronous; the form finishes itself once the site accepts the comment, and
        // only then is the toast checked.
        TestApp.await(form::isFinishing);
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostsTopLevelCommentsShowWithTheirReplyCounts() {
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, comments(112, 0, true)).setup().get();
        RecyclerView rv = rows(a, 2);
        // Newest first, as WordPress lists comments.
        assertEquals(List.of("Priya Nair", "Tom Baker"), authors(rv));
        // A comment without replies shows Reply, and one with two replies shows 2 Replies.
        assertEquals("Reply", text(rv, 0, R.id.replyBtn));
        assertEquals("2 Replies", text(rv, 1, R.id.replyBtn));
        assertTrue(a.findViewById(R.id.addCommentBtn).isShown());
        assertFalse(a.findViewById(R.id.noCommentsView).isShown());
    }

    @Test
    public void aCommentDatedAsADayNameShowsHowLongAgo() {
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, comments(112, 0, true)).setup().get();
        RecyclerView rv = rows(a, 2);
        // The date is in day-name form, not ISO; the timestamp must still come out as a count of
        // days ago.
        Comment comment = new Gson().fromJson("{\"id\": 210, \"post\": 112, \"author_name\": \"Ana Ruiz\", \"date\": \"Sun, 3 Mar 2019\","
                + " \"content\": {\"rendered\": \"<p>Old one.</p>\"}, \"author_avatar_urls\": {}}", Comment.class);
        ((FastItemAdapter<CommentItemAdapter>) rv.getAdapter()).set(List.of(new CommentItemAdapter(a, comment)));
        // Replacing the items needs a new layout before a holder exists at position 0.
        rows(a, 1);
        assertTrue(text(rv, 0, R.id.comment_timestamp).matches("\\d+ days ago"));
    }

    @Test
    public void aClosedPostWithoutCommentsSaysSoAndOffersNoForm() {
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, comments(101, 0, false)).setup().get();
        // Post 101 has no comments and is closed, so the empty view shows and no add button.
        TestApp.await(() -> a.findViewById(R.id.noCommentsView).isShown());
        assertFalse(a.findViewById(R.id.addCommentBtn).isShown());
    }

    @Test
    public void anAddedCommentIsStoredAndShowsOnReturn() {
        ActivityController<CommentActivity> list = Robolectric.buildActivity(CommentActivity.class, comments(102, 0, true)).setup();
        TestApp.await(() -> list.get().findViewById(R.id.noCommentsView).isShown());
        list.get().findViewById(R.id.addCommentBtn).performClick();
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(102, next.getIntExtra("comment_post", 0));

        fillAndSend(Robolectric.buildActivity(AddCommentActivity.class, next).setup().get(), "Nina Park", "Great preview!");
        // Stopping and restarting the list makes it load again, now with the comment the stub site
        // stored.
        list.pause().stop().restart().start().resume();
        RecyclerView rv = rows(list.get(), 1);
        assertEquals("Nina Park", text(rv, 0, R.id.author_title));
        assertEquals("Great preview!", text(rv, 0, R.id.commentsBodyTextView));
        assertFalse(list.get().findViewById(R.id.noCommentsView).isShown());
    }

    @Test
    public void aCommentWithRepliesOpensThemAndAReplyCarriesItsParent() {
        CommentActivity top = Robolectric.buildActivity(CommentActivity.class, comments(112, 0, true)).setup().get();
        // Row 1 is Tom Baker's comment, id 201, which has replies, so its button opens another
        // CommentActivity for that parent instead of the form.
        rows(top, 2).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.replyBtn).performClick();
        Intent repliesIntent = shadowOf(top).getNextStartedActivity();
        assertEquals(201, repliesIntent.getIntExtra("comment_parent", 0));

        CommentActivity replies = Robolectric.buildActivity(CommentActivity.class, repliesIntent).setup().get();
        RecyclerView rv = rows(replies, 2);
        assertEquals(List.of("Priya Nair", "Leo Grant"), authors(rv));

        // A reply without replies of its own opens the form for a reply to it.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.replyBtn).performClick();
        Intent reply = shadowOf(replies).getNextStartedActivity();
        assertEquals(AddCommentActivity.class.getName(), reply.getComponent().getClassName());
        // The form's intent names the comment replied to as arg_parent: 203, Leo Grant's reply.
        assertEquals(203, reply.getIntExtra("arg_parent", 0));
        AddCommentActivity form = Robolectric.buildActivity(AddCommentActivity.class, reply).setup().get();
        assertTrue(form.findViewById(R.id.replyLayout).isShown());
        assertEquals("Leo Grant", ((TextView) form.findViewById(R.id.replyAuthorName)).getText().toString());
        fillAndSend(form, "Omar Haddad", "Agreed, Leo.");

        // A list opened under parent 203 shows the new reply, so it was sent with that parent.
        CommentActivity underReply = Robolectric.buildActivity(CommentActivity.class, comments(112, 203, true)).setup().get();
        assertEquals(List.of("Omar Haddad"), authors(rows(underReply, 1)));
    }
}
