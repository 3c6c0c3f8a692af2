/*
 * Holds comment state for a media item's detail page as LiveData that views observe. The comment
 * count is stored as a string in the media item's stat object. Loading, adding and deleting each
 * read that string and post the resulting number to replyCountTrigger, and adding and deleting
 * also write the new string back so later reads start from it. replyTrigger carries a 1 or 0
 * signal, while commentTrigger and currentCommentBean hold the comment being acted on.
 * setBbMediaItem must run before any count method, since each one does nothing while the item, its
 * stat or the count string is null.
 */
package com.yixia.ytb.playermodule.detailspage.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaStat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.inject.Inject;

public final class CommentStateViewModel extends AndroidViewModel {

  private @NotNull MutableLiveData<CommentBean> commentTrigger = new MutableLiveData<>();
  /**
   * This LiveData is final while the other two triggers can be swapped by their setters; a swap
   * leaves existing observers attached to the old LiveData.
   */
  private final MutableLiveData<Integer> replyCountTrigger = new MutableLiveData<>();

  private @Nullable BbMediaItem bbMediaItem;
  private @NotNull MutableLiveData<Integer> replyTrigger = new MutableLiveData<>();
  private @Nullable CommentBean currentCommentBean;

  @Inject
  public CommentStateViewModel(@NotNull Application application) {
    super(application);
  }

  public final void setCommentTrigger(@NotNull MutableLiveData<CommentBean> commentTrigger) {
    this.commentTrigger = commentTrigger;
  }

  public final void setCurrentCommentBean(@Nullable CommentBean currentCommentBean) {
    this.currentCommentBean = currentCommentBean;
  }

  public final void setReplyTrigger(@NotNull MutableLiveData<Integer> replyTrigger) {
    this.replyTrigger = replyTrigger;
  }

  /**
   * Posts the stored count as a number; a non-numeric string makes Integer.parseInt throw
   * NumberFormatException.
   */
  public final void loadCommentCount() {
    BbMediaItem mediaItem = bbMediaItem;
    if (mediaItem != null) {
      BbMediaStat mediaStat = mediaItem.getBbMediaStat();
      if (mediaStat != null) {
        String commentNum = mediaStat.getCommentNum();
        if (commentNum != null) {
          replyCountTrigger.postValue(Integer.parseInt(commentNum));
        }
      }
    }
  }

  public final void resetReplyTrigger() {
    replyTrigger.postValue(0);
  }

  public final void onCommentDeleted(@NotNull CommentBean bean) {
    BbMediaItem mediaItem = bbMediaItem;
    if (mediaItem != null) {
      BbMediaStat mediaStat = mediaItem.getBbMediaStat();
      if (mediaStat != null) {
        String commentNum = mediaStat.getCommentNum();
        if (commentNum != null) {
          // the removed comment and all of its replies leave the count
          int currentCommentNum = Integer.parseInt(commentNum) - bean.getReplyNum() - 1;
          replyCountTrigger.postValue(currentCommentNum < 0 ? 0 : currentCommentNum);

          BbMediaItem currentItem = bbMediaItem;
          if (currentItem != null) {
            BbMediaStat currentStat = currentItem.getBbMediaStat();
            if (currentStat != null) {
              currentStat.setCommentNum(String.valueOf(currentCommentNum < 0 ? 0 : currentCommentNum));
            }
          }

        }
      }
    }

    // This re-reads the count just written back, so the second post carries the same clamped
    // value; postValue delivers only the latest value if both posts arrive before the main thread
    // runs.
    mediaItem = bbMediaItem;
    if (mediaItem != null) {
      BbMediaStat mediaStat = mediaItem.getBbMediaStat();
      if (mediaStat != null) {
        String commentNum = mediaStat.getCommentNum();
        if (commentNum != null) {
          replyCountTrigger.postValue(Integer.parseInt(commentNum));
        }
      }
    }
  }

  @Nullable
  public final BbMediaItem getBbMediaItem() {
    return bbMediaItem;
  }

  @NotNull
  public final MutableLiveData<CommentBean> getCommentTrigger() {
    return commentTrigger;
  }

  @Nullable
  public final CommentBean getCurrentCommentBean() {
    return currentCommentBean;
  }

  @NotNull
  public final MutableLiveData<Integer> getReplyTrigger() {
    return replyTrigger;
  }

  public final void onCommentAdded() {
    BbMediaItem mediaItem = bbMediaItem;
    if (mediaItem != null) {
      BbMediaStat mediaStat = mediaItem.getBbMediaStat();
      if (mediaStat != null) {
        String commentNum = mediaStat.getCommentNum();
        if (commentNum != null) {
          // Example: a stored count of "5" posts 6 and stores "6", which the read below then posts
          // again.
          int newCommentNum = Integer.parseInt(commentNum) + 1;
          replyCountTrigger.postValue(newCommentNum);

          BbMediaItem currentItem = bbMediaItem;
          if (currentItem != null) {
            BbMediaStat currentStat = currentItem.getBbMediaStat();
            if (currentStat != null) {
              currentStat.setCommentNum(String.valueOf(newCommentNum));
            }
          }

        }
      }
    }

    mediaItem = bbMediaItem;
    if (mediaItem != null) {
      BbMediaStat mediaStat = mediaItem.getBbMediaStat();
      if (mediaStat != null) {
        String commentNum = mediaStat.getCommentNum();
        if (commentNum != null) {
          replyCountTrigger.postValue(Integer.parseInt(commentNum));
        }
      }
    }
  }

  public final void setBbMediaItem(@Nullable BbMediaItem bbMediaItem) {
    this.bbMediaItem = bbMediaItem;
  }

  public final void triggerReply() {
    replyTrigger.postValue(1);
  }

  /**
   * Returns the same LiveData object as getCommentTrigger.
   */
  @NotNull
  public final MutableLiveData<CommentBean> getCommentLiveData() {
    return this.commentTrigger;
  }

  @NotNull
  public final MutableLiveData<Integer> getReplyCountTrigger() {
    return this.replyCountTrigger;
  }


}
