/*
 * Connects the view fields of a FragmentBottomSheetDialogFull to the views inside a given root
 * view, and later disconnects them. The constructor looks up nineteen ids in the source view and
 * assigns each typed result straight into the fragment's fields, so the fragment can use them as
 * soon as construction returns. unbind clears the stored target and then sets every one of those
 * fields to null, and it can succeed only once per binding.
 */
package com.eldario.sportsnews.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldario.sportsnews.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class FragmentBottomSheetDialogFull_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is held until unbind, and the check in unbind depends on
   * it being set to null there.
   */
  private FragmentBottomSheetDialogFull target;

  /**
   * source must already contain every listed id, each with a view of the matching type. Otherwise
   * findRequiredViewAsType throws an IllegalStateException whose message names the field from the
   * quoted description, so the whole binding fails instead of leaving a field null.
   */
  public FragmentBottomSheetDialogFull_ViewBinding(FragmentBottomSheetDialogFull target,
      View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    // The field name differs from the id: errorView receives the view whose id is noPostsFound.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.noPostsFound, "field 'errorView'", LinearLayout.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerView_SmallPostListFragment, "field 'recyclerViewList'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    // Two separate YouTubePlayerView fields are bound, youtube_player_view here and
    // youtube_player_videoView further down, each from its own id.
    target.youtube_player_view = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youtube_player_view'", YouTubePlayerView.class);
    target.linearLayout_liveTv = Utils.findRequiredViewAsType(source, R.id.linearLayout_liveTv, "field 'linearLayout_liveTv'", LinearLayout.class);
    target.linearLayout_description = Utils.findRequiredViewAsType(source, R.id.linearLayout_description, "field 'linearLayout_description'", LinearLayout.class);
    target.channel_description_title_textView = Utils.findRequiredViewAsType(source, R.id.channel_description_title_textView, "field 'channel_description_title_textView'", TextView.class);
    target.channel_description_textView = Utils.findRequiredViewAsType(source, R.id.channel_description_textView, "field 'channel_description_textView'", TextView.class);
    target.playNextChannel = Utils.findRequiredViewAsType(source, R.id.playNextChannel, "field 'playNextChannel'", LinearLayout.class);
    target.playPreviousChannel = Utils.findRequiredViewAsType(source, R.id.playPreviousChannel, "field 'playPreviousChannel'", LinearLayout.class);
    target.playPreviousChannel_imageView = Utils.findRequiredViewAsType(source, R.id.playPreviousChannel_imageView, "field 'playPreviousChannel_imageView'", ImageView.class);
    target.playPreviousChannel_textView = Utils.findRequiredViewAsType(source, R.id.playPreviousChannel_textView, "field 'playPreviousChannel_textView'", TextView.class);
    target.playNextChannel_imageView = Utils.findRequiredViewAsType(source, R.id.playNextChannel_imageView, "field 'playNextChannel_imageView'", ImageView.class);
    target.playNextChannel_textView = Utils.findRequiredViewAsType(source, R.id.playNextChannel_textView, "field 'playNextChannel_textView'", TextView.class);
    target.linearLayout_playVideo = Utils.findRequiredViewAsType(source, R.id.linearLayout_playVideo, "field 'linearLayout_playVideo'", LinearLayout.class);
    target.youtube_player_videoView = Utils.findRequiredViewAsType(source, R.id.youtube_player_videoView, "field 'youtube_player_videoView'", YouTubePlayerView.class);
    target.textView_videoTitle = Utils.findRequiredViewAsType(source, R.id.textView_videoTitle, "field 'textView_videoTitle'", TextView.class);
    target.relatedVideosRecyclerview = Utils.findRequiredViewAsType(source, R.id.relatedVideosRecyclerview, "field 'relatedVideosRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentBottomSheetDialogFull target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above applies to every later
    // call.
    this.target = null;

    // Setting the fields to null drops the fragment's references to the views from source, so the
    // fragment no longer keeps them alive. Any later use of these fields in the fragment sees
    // null.
    target.logo = null;
    target.errorView = null;
    target.recyclerViewList = null;
    target.loadingView = null;
    target.youtube_player_view = null;
    target.linearLayout_liveTv = null;
    target.linearLayout_description = null;
    target.channel_description_title_textView = null;
    target.channel_description_textView = null;
    target.playNextChannel = null;
    target.playPreviousChannel = null;
    target.playPreviousChannel_imageView = null;
    target.playPreviousChannel_textView = null;
    target.playNextChannel_imageView = null;
    target.playNextChannel_textView = null;
    target.linearLayout_playVideo = null;
    target.youtube_player_videoView = null;
    target.textView_videoTitle = null;
    target.relatedVideosRecyclerview = null;
  }
}
