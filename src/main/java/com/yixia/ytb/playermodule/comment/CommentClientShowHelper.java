/*
 * Measures how long comment rows stay on screen in a RecyclerView and reports those durations
 * through CommentStatistics. Each onCommentsVisible call reads the visible comments and keeps
 * those that pass filterNewComments. It then stops the timers of tracked comments missing from
 * that list, starts timers for untracked ones, and reports the stopped spans. flushShowTimes stops
 * and reports every running timer, and reset drops them all unreported. All state is one ArrayMap
 * from comment object to start time, and spans are sent as rounded whole seconds only when they
 * fall between half a second and one day.
 */
package com.yixia.ytb.playermodule.comment;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovex.base.BaseListAdapter;
import com.pelteno.recyclerview.BaseRecyclerAdapter;
import com.yixia.ytb.datalayer.entities.comment.AbsCommentBean;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lab.com.commonview.endless.EndlessRecyclerAdapter;
import video.yixia.tv.lab.logger.LogUtils;

/**
 * Tracks how long comments stay visible and reports their show durations.
 */
public class CommentClientShowHelper {
  /**
   * Upper bound of 86,400,000 ms, which is one day; a measured span above it is discarded and not
   * reported.
   */
  private static final long MAX_SHOW_MS = 24 * 3600 * 1000;
  /**
   * Lower bound; a span under 500 ms is discarded and not reported.
   */
  private static final long MIN_SHOW_MS = 500;

  private String tag = "CmtClientShowHelper";

  /**
   * Start time in epoch milliseconds for each comment being timed; keys are the comment objects
   * themselves.
   */
  private ArrayMap<AbsCommentBean, Long> showStartTimes = new ArrayMap<>();

  /**
   * Sent as the type parameter of every view report this helper makes.
   */
  private int sourceType = 0;

  public CommentClientShowHelper(int sourceType) {
    this.sourceType = sourceType;
  }

  /**
   * Sends one comment_c_view event per entry, with the whole seconds as the duration string and no
   * preceding comment id; a null or empty map sends nothing.
   */
  private void reportShowTimes(BbMediaItem bbMediaItem, Map<AbsCommentBean, Long> showTimes) {
    if (showTimes == null || showTimes.isEmpty()) {
      return;
    }

    for (Map.Entry<AbsCommentBean, Long> entry : showTimes.entrySet()) {
      AbsCommentBean cmt = entry.getKey();
      long time = entry.getValue();
      CommentStatistics
          .reportCommentView(cmt, sourceType, bbMediaItem, null, String.valueOf(time));
    }
  }

  private boolean isNewComment(AbsCommentBean comment) {
    boolean isNew = false;
    if (!TextUtils.isEmpty(comment.getCmtId())) {
      if (!showStartTimes.containsKey(comment.getCmtId())) {
        isNew = true;
      }
    }

    return isNew;
  }

  /**
   * Returns null without a LinearLayoutManager or when nothing is visible. The casts require an
   * EndlessRecyclerAdapter around a BaseListAdapter holding CommentBean items. Positions at or past
   * the data list size are skipped.
   */
  public static List<CommentBean> getVisibleComments(RecyclerView recyclerView) {
    BaseRecyclerAdapter adapter = (BaseListAdapter) ((EndlessRecyclerAdapter) recyclerView.getAdapter()).getInnerAdapter();
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    int firstVisibleItem = -1;
    int lastVisibleItem = -1;
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
      firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
      lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
    }

    if (layoutManager == null || firstVisibleItem < 0) {
      return null;
    }

    List<CommentBean> comments = new ArrayList<>();

    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
      if (i < adapter.getDataList().size()) {
        CommentBean comment = (CommentBean) adapter.getDataList().get(i);
        comments.add(comment);
      }
    }

    return comments;
  }

  /**
   * Returns null for a null or empty input; otherwise returns a possibly empty list of the
   * comments isNewComment accepts, in visible order.
   */
  private List<AbsCommentBean> filterNewComments(List<CommentBean> comments) {
    if (comments == null || comments.isEmpty()) {
      return null;
    }
    List<AbsCommentBean> newComments = new ArrayList<>();

    for (CommentBean comment : comments) {
      if (isNewComment(comment)) {
        newComments.add(comment);
      }
    }

    return newComments;
  }

  /**
   * Drops all running timers without reporting them; call flushShowTimes first if their durations
   * should be kept.
   */
  public void reset() {
    showStartTimes = new ArrayMap<>();
  }

  /**
   * The first call only starts timers; later calls close and report the comments that are no
   * longer in the filtered visible list.
   */
  public void onCommentsVisible(BbMediaItem bbMediaItem, RecyclerView recyclerView) {
    List<AbsCommentBean> newComments = filterNewComments(getVisibleComments(recyclerView));

    ArrayMap<AbsCommentBean, Long> showTimes = new ArrayMap<>();
    Iterator<Map.Entry<AbsCommentBean, Long>> ite = showStartTimes.entrySet()
        .iterator();
    while (ite.hasNext()) {
      Map.Entry entry = ite.next();

      boolean isVisible = false;
      if (newComments != null && !newComments.isEmpty()) {
        for (AbsCommentBean newComment : newComments) {
          // Reference comparison, so a different object for the same comment does not keep the old
          // timer running.
          if (newComment == entry.getKey()) {
            isVisible = true;
            break;
          }
        }
      }

      // A tracked comment is removed whether or not its span qualifies; a span outside 500 ms to
      // one day is dropped silently.
      if (!isVisible) {
        long value = System.currentTimeMillis() - (long) entry.getValue();
        if (value >= MIN_SHOW_MS && value <= MAX_SHOW_MS) {
          // round the display time to whole seconds
          long time = value % 1000;
          long seconds = value / 1000;
          // Rounds half up: 2750 ms gives 2 s with remainder 750, so 3 s, while 2499 ms stays at 2
          // s.
          if (time >= 500) {
            seconds += 1;
          }

          if (LogUtils.isDebug()) {
            LogUtils.logMessage(tag,
                "startCalculateClientShowImpl displayTimeMs = " + value + " ,% = " + time
                    + " ,time =" + seconds);
          }

          showTimes.put((AbsCommentBean) entry.getKey(), seconds);
        }

        // Removing through the iterator keeps the walk over the entry set valid.
        ite.remove();
      }
    }

    if (newComments != null) {
      for (AbsCommentBean newComment : newComments) {
        // Comments that are still tracked keep their original start time rather than restarting.
        if (showStartTimes.containsKey(newComment)) {
          continue;
        }
        showStartTimes.put(newComment, System.currentTimeMillis());
      }
    }

    // Reports only the timers closed during this call.
    reportShowTimes(bbMediaItem, showTimes);
  }

  /**
   * Stops every running timer, reports the spans that qualify, and leaves the map empty.
   */
  public void flushShowTimes(BbMediaItem bbMediaItem) {
    ArrayMap<AbsCommentBean, Long> showTimes = showStartTimes;
    if (showTimes.isEmpty()) {
      return;
    }

    HashMap<AbsCommentBean, Long> timesMap = new HashMap<>();
    Iterator<Map.Entry<AbsCommentBean, Long>> ite = showTimes.entrySet()
        .iterator();
    while (ite.hasNext()) {
      Map.Entry<AbsCommentBean, Long> entry = ite.next();

      long value = System.currentTimeMillis() - entry.getValue();

      if (value >= MIN_SHOW_MS && value <= MAX_SHOW_MS) {
        // round the display time to whole seconds
        long time = value % 1000;
        long seconds = value / 1000;
        if (time >= 500) {
          seconds += 1;
        }

        if (LogUtils.isDebug()) {
          LogUtils.logMessage(tag,
              "stopCalculateClientShowImpl displayTimeMs = " + value + " ,% = " + time
                  + " ,time =" + seconds);
        }

        timesMap.put(entry.getKey(), seconds);
      }
      ite.remove();
    }

    reportShowTimes(bbMediaItem, timesMap);
  }
}
