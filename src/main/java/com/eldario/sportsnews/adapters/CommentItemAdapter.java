/*
 * Turns one Comment into a row for a FastAdapter list and routes taps on that row's reply button.
 * The constructor copies the avatar URL, date, author, rendered body and reply count out of the
 * Comment. bindView later writes those copies into the ViewHolder's views, stripping HTML from the
 * body with Jsoup and loading the avatar with Glide. CommentItemClickEvent binds to the reply
 * button and reads the same item fields. A comment with replies opens CommentActivity for its
 * thread; otherwise AddCommentActivity opens only when the hook was built with allowed set to
 * true.
 */
package com.eldario.sportsnews.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldario.sportsnews.AddCommentActivity;
import com.eldario.sportsnews.CommentActivity;
import com.eldario.sportsnews.DateUtil;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.models.comment.Comment;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;

public class CommentItemAdapter extends AbstractItem<CommentItemAdapter, CommentItemAdapter.ViewHolder> {

    private int childCount;
    private String commentBody;
    private String authorName;
    private String time;
    private String img;
    private Context context;
    private Comment comment;

    /**
     * Values are copied once here, so later changes to the Comment do not reach the row; a null
     * from getAuthorAvatarUrls() or getContent() throws at construction.
     */
    public CommentItemAdapter(Context activity, Comment comment) {
        this.context = activity;
        this.comment = comment;

        img = comment.getAuthorAvatarUrls().getJsonMember96();
        time = comment.getDate();
        authorName = comment.getAuthorName();
        commentBody = comment.getContent().getRendered();
        childCount = comment.getChildCommentCount();
    }


    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);


        // A null date skips the block, so a recycled view keeps the timestamp text it already
        // held.
        if (time != null) {
            DateFormat apiFormat = new SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH);
            Date data = null;
            try {
                // The stored date is first read with the day-name pattern EEE, d MMM yyyy, then
                // rewritten as yyyy-MM-dd'T'HH:mm:ss with the time at 00:00:00 before
                // DateUtil.finalDateString formats it.
                data = apiFormat.parse(time);
                String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(data);
                String formatedDate = DateUtil.finalDateString(date);
                viewHolder.timeStamp.setText(formatedDate);

            } catch (ParseException e) {

                // When the day-name pattern does not match, the raw date string goes to
                // DateUtil.finalDateString unchanged instead.
                e.printStackTrace();
                viewHolder.timeStamp.setText(DateUtil.finalDateString(time));
            }

        }
        viewHolder.authorName.setText(authorName);
        // Jsoup.parse(...).text() drops the markup of the rendered HTML body and keeps only its
        // text.
        viewHolder.commentBody.setText(Jsoup.parse(commentBody).text());

        // With replies, the label is the count followed by the replies_text string, for example 3
        // and then that string; with none, it is the reply_to_comment label.
        if (childCount > 0) {
            viewHolder.replyBtn.setText(childCount + context.getString(R.string.replies_text));
        } else {
            viewHolder.replyBtn.setText(R.string.reply_to_comment);
        }

        Glide.with(context).
                load(img).

                into(viewHolder.avatar);

    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.comment_item;
    }

    @Override
    public int getType() {
        return R.id.commentItem;
    }

    /**
     * Holds the views found once per inflated comment_item layout, so bindView does not search the
     * view tree again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView authorName, commentBody, timeStamp;
        CardView cardView;
        Button replyBtn;


        public ViewHolder(View itemView) {
            super(itemView);
            authorName = itemView.findViewById(R.id.author_title);
            commentBody = itemView.findViewById(R.id.commentsBodyTextView);
            avatar = itemView.findViewById(R.id.avatar_image);
            replyBtn = itemView.findViewById(R.id.replyBtn);
            timeStamp = itemView.findViewById(R.id.comment_timestamp);
        }
    }

    /**
     * Click hook for the reply button; allowed decides whether a comment without replies can be
     * answered, and is passed on to the replies screen.
     */
    public static class CommentItemClickEvent extends ClickEventHook<CommentItemAdapter> {
        boolean allowed;

        public CommentItemClickEvent(boolean allowed) {
            this.allowed = allowed;
        }

        @Override
        public View onBind(RecyclerView.ViewHolder viewHolder) {
            // Only this item's ViewHolder exposes a reply button; other holders get null, so the
            // hook is not attached to them.
            if (viewHolder instanceof ViewHolder)
                return ((ViewHolder) viewHolder).replyBtn;

            return null;
        }

        @Override
        public void onClick(View v, int position, FastAdapter<CommentItemAdapter> fastAdapter, CommentItemAdapter item) {

            // Uses the same childCount test as bindView, so the label matches the destination; the
            // replies screen gets the post id and the parent comment id.
            if (item.childCount > 0) {
                Intent in = new Intent(item.context, CommentActivity.class);
                in.putExtra("comment_post", item.comment.getPost());
                in.putExtra("comment_parent", item.comment.getId());
                in.putExtra("allow_comments", allowed);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run when item.context is not an
                // Activity context.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                item.context.startActivity(in);
            } else if (allowed) {
                // Besides the ids, the composer receives the parent's author, avatar URL, raw HTML
                // body and date.
                Intent in = new Intent(item.context, AddCommentActivity.class);
                in.putExtra("arg_parent", item.comment.getId());
                in.putExtra("comment_post", item.comment.getPost());
                in.putExtra("arg_author", item.authorName);
                in.putExtra("arg_author_img", item.img);
                in.putExtra("arg_comment", item.commentBody);
                in.putExtra("arg_time", item.comment.getDate());
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                item.context.startActivity(in);
            }

        }
    }
}
