/*
 * Reads the notifications stored in NotificationsDatabase on a background AsyncTask each time the
 * fragment resumes, copies them into one shared list, and shows them through an inner adapter that
 * reads that same list. onCreateView must run before the task, because the task takes its context
 * from recyclerView and posts its result to recyclerView's adapter and emptyView. A row tap hands
 * its Notification to openNotification, which picks the screen to open from the type code.
 */
package com.eldario.sportsnews.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldario.sportsnews.DetailActivity;
import com.eldario.sportsnews.MainActivity;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.Utils;
import com.eldario.sportsnews.database.NotificationsDatabase;
import com.eldario.sportsnews.models.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored push notifications, newest first. A tap opens what the notification's type
 * says: 1 its post, 2 its URL, 3 its message.
 */
public class NotificationFragments extends Fragment {

    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Owned by the fragment and read directly by NotificationAdapter, so it is cleared and
     * refilled in place rather than replaced, and each change needs a notify call on the adapter.
     */
    private final List<Notification> notifications = new ArrayList<>();

    public NotificationFragments() {
        // Required empty public constructor
    }

    public static NotificationFragments newInstance() {
        return new NotificationFragments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        emptyView = view.findViewById(R.id.noNotificationsText);
        recyclerView = view.findViewById(R.id.notificationsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts over the empty list; rows appear only once fetchFromDatabase's
        // onPostExecute refills it.
        recyclerView.setAdapter(new NotificationAdapter());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so pushes received meanwhile are listed.
        new fetchFromDatabase().execute();
    }

    /**
     * Each type sends different extras: type 1 passes the post id as "ARG_POSTID", type 2 passes
     * the URL and title on to WebViewActivity through Utils.openWebView, and type 3 passes the
     * message parts as "title" and "message".
     */
    private void openNotification(Notification notification) {
        switch (notification.getType()) {
            case 1: {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("ARG_POSTID", notification.getPostId());
                startActivity(intent);
                break;
            }
            case 2:
                Utils.openWebView(getActivity(), notification.getUrl(), notification.getTitle());
                break;
            case 3: {
                // MainActivity.showMessage shows these two extras in a dialog whenever either one
                // is non-null.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("title", notification.getMsgTitle());
                intent.putExtra("message", notification.getMsgBody());
                startActivity(intent);
                break;
            }
            // Reached by any type code other than 1, 2 or 3; nothing opens.
            default:
                Toast.makeText(getActivity(), "None Selected", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public class fetchFromDatabase extends AsyncTask<Void, Integer, List<Notification>> {
        @Override
        protected List<Notification> doInBackground(Void... voids) {
            // Runs off the main thread, as Room queries require; getAppDatabase takes the
            // application context, so the view's context only serves to reach the shared instance.
            return NotificationsDatabase.getAppDatabase(recyclerView.getContext())
                    .notificationsDao().getAll();
        }

        @Override
        protected void onPostExecute(List<Notification> result) {
            super.onPostExecute(result);
            // The view may be gone if the fragment closed while the query ran.
            if (getView() == null) {
                return;
            }
            notifications.clear();
            notifications.addAll(result);
            // The whole list may have changed, so every row is rebound; a result with zero rows
            // shows the empty text instead.
            recyclerView.getAdapter().notifyDataSetChanged();
            emptyView.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Final so the click listener keeps this row's item; a recycled holder gets a new
            // listener on each bind.
            final Notification notification = notifications.get(position);
            holder.title.setText(notification.getTitle());
            holder.timestamp.setText(notification.getTimestamp());
            // A row without an image is hidden explicitly, so a recycled holder that showed an
            // image for an earlier row does not keep it.
            if (notification.getImg() != null) {
                holder.image.setVisibility(View.VISIBLE);
                Glide.with(holder.image.getContext()).load(notification.getImg()).into(holder.image);
            } else {
                holder.image.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNotification(notification);
                }
            });
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView title;
            TextView timestamp;

            ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.notificationImage);
                title = itemView.findViewById(R.id.notificationTitle);
                timestamp = itemView.findViewById(R.id.notificationTimestamp);
            }
        }
    }
}
