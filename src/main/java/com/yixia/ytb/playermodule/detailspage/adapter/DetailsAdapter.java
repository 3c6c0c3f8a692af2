/*
 * Lays out one flat list: a header row when a media item is set, then the related videos, then the
 * comments, with positions counted in that order. Every change to the item, the videos or the
 * comments redraws the whole list through notifyDataSetChanged. Header bindings receive the view
 * model and this adapter, so header taps arrive at onClick. Related-video rows get the video
 * listener and comment rows get the comment listener.
 */
package com.yixia.ytb.playermodule.detailspage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.user.UserModuleDelegate;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.share.ShareBean;
import com.yixia.ytb.platformlayer.media.MediaTextFormatter;
import com.yixia.ytb.platformlayer.media.ShareMediaConverter;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.binding.CommentItemBinding;
import com.yixia.ytb.playermodule.binding.RecVideoBinding;
import com.yixia.ytb.playermodule.binding.YxAdapterItemDetailsHeaderBinding;
import com.yixia.ytb.playermodule.comment.owner.CommentOwnerChecker;
import com.yixia.ytb.playermodule.delegate.PlayerDelegateManager;
import com.yixia.ytb.playermodule.detailspage.viewmodel.RectViewModel;
import com.yixia.ytb.playermodule.setting.PlaySettingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The details page list under the player: the header of the playing video, its related videos and
 * its comments. Taps on the header's actions come to onClick.
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.Holder> implements View.OnClickListener {

  static class Holder extends RecyclerView.ViewHolder {
    final ViewDataBinding binding;

    Holder(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  private final RectViewModel viewModel;
  private final RecVideoItemListener recVideoItemListener;
  private final CommentActionListener commentActionListener;
  private BbMediaItem mediaItem;
  /**
   * getRecVideos and getComments hand out these live lists, so a change made through them shows
   * only after the next notify call.
   */
  private final List<BbMediaItem> recVideos = new ArrayList<>();
  private final List<CommentBean> comments = new ArrayList<>();

  public DetailsAdapter(RectViewModel viewModel, RecVideoItemListener recVideoItemListener,
      CommentActionListener commentActionListener) {
    this.viewModel = viewModel;
    this.recVideoItemListener = recVideoItemListener;
    this.commentActionListener = commentActionListener;
  }

  public void setMediaItem(BbMediaItem mediaItem) {
    this.mediaItem = mediaItem;
    notifyDataSetChanged();
  }

  /**
   * A null list leaves the section empty.
   */
  public void setRecVideos(List<BbMediaItem> videos) {
    recVideos.clear();
    if (videos != null) {
      recVideos.addAll(videos);
    }
    notifyDataSetChanged();
  }

  public List<BbMediaItem> getRecVideos() {
    return recVideos;
  }

  /**
   * A first page replaces the comments shown; later pages are added below them.
   */
  public void setComments(List<CommentBean> list, boolean append) {
    if (!append) {
      comments.clear();
    }
    if (list != null) {
      comments.addAll(list);
    }
    notifyDataSetChanged();
  }

  public List<CommentBean> getComments() {
    return comments;
  }

  /**
   * New comments go to the top of the comment section, right under the related videos.
   */
  public void addComment(CommentBean comment) {
    comments.add(0, comment);
    notifyDataSetChanged();
  }

  /**
   * Removes the first element that CommentBean.equals matches; a comment not in the list leaves it
   * unchanged but still redraws.
   */
  public void removeComment(CommentBean comment) {
    comments.remove(comment);
    notifyDataSetChanged();
  }

  /**
   * The argument is not read; every row is rebound from the lists held here.
   */
  public void updateComment(CommentBean comment) {
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // For example, an item, 3 videos and 5 comments give 1 + 3 + 5 = 9 rows.
    return (mediaItem == null ? 0 : 1) + recVideos.size() + comments.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (mediaItem != null) {
      if (position == 0) {
        return DetailListConfig.TYPE_HEADER;
      }
      // Counts from the first video. For example, with a header and 3 videos, position 4 becomes
      // 3, which is not below 3, so it is a comment row.
      position--;
    }
    return position < recVideos.size() ? DetailListConfig.TYPE_REC_VIDEO : DetailListConfig.TYPE_COMMENT;
  }

  @NonNull
  @Override
  public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Any type other than header and related video falls to the comment layout.
    int layoutId = viewType == DetailListConfig.TYPE_HEADER ? R.layout.yx_adapter_item_details_header
        : viewType == DetailListConfig.TYPE_REC_VIDEO ? R.layout.yx_adapter_item_details_rec_video
        : R.layout.yx_comment_item_layout;
    return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull Holder holder, int position) {
    // Related videos use index as is, and comments subtract the video count. For example, position
    // 5 with a header and 3 videos gives index 4, which is comment 1.
    int index = mediaItem != null ? position - 1 : position;
    // The row kind is taken from the binding class of the inflated layout, not from the view type
    // number.
    if (holder.binding instanceof YxAdapterItemDetailsHeaderBinding) {
      YxAdapterItemDetailsHeaderBinding binding = (YxAdapterItemDetailsHeaderBinding) holder.binding;
      binding.setMediaItem(mediaItem);
      binding.setViewModel(viewModel);
      binding.setAdapter(this);
    } else if (holder.binding instanceof RecVideoBinding) {
      RecVideoBinding binding = (RecVideoBinding) holder.binding;
      binding.setMediaItem(recVideos.get(index));
      binding.setListener(recVideoItemListener);
    } else {
      CommentItemBinding binding = (CommentItemBinding) holder.binding;
      binding.setComment(comments.get(index - recVideos.size()));
      binding.setContext(holder.itemView.getContext());
      // Every comment row gets the fixed position 1 and enabled false, whatever its place in the
      // list, and the listener is the single CommentOwnerChecker instance.
      binding.setPosition(1);
      binding.setListener(CommentOwnerChecker.INSTANCE);
      binding.setEnabled(false);
      binding.setAdapter(commentActionListener);
    }
    // Applies the bindings in this pass, so a recycled row does not show its previous item's
    // values for a frame.
    holder.binding.executePendingBindings();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Like and subscribe act through the view model and need neither an item nor an Activity.
    if (id == R.id.id_header_like) {
      viewModel.toggleUpDown();
    } else if (id == R.id.id_header_subscribe) {
      viewModel.toggleSubscribe();
    } else if (mediaItem != null && v.getContext() instanceof Activity) {
      Activity activity = (Activity) v.getContext();
      if (id == R.id.id_header_share) {
        // the share dialog holds the favourite, watch later, report and delete of the video
        ShareBean shareBean = ShareMediaConverter.toShareBean(mediaItem, 0);
        // When no share bean can be built, no dialog is shown.
        if (shareBean != null) {
          UserModuleDelegate.getInstance().showShare(activity, 0, shareBean);
        }
      } else if (id == R.id.id_header_download) {
        // the settings dialog's download mode: a quality, then the download (reward gate included)
        PlaySettingDialog.showDialog(activity, mediaItem, MediaTextFormatter.getPlayUrlList(mediaItem), null, 1.0f, 5, null);
      } else if (id == R.id.id_header_user_name || id == R.id.id_header_avatar) {
        // The item goes to the installed PlayerDelegate as the action's data; with no delegate the
        // tap does nothing.
        PlayerDelegateManager.getInstance().handleAction("what_player_showUser", activity, 0, 0, mediaItem);
      }
    }
  }
}
