package com.yixia.ytb.playermodule.landscape;

import android.util.SparseArray;

import com.daldevik.player.facade.PlayViewStatus;

/**
 * The players alive, by the page that hosts them: each page's view status, whether its player is
 * active, and its flag (set when the user started audio play on that page).
 */
public final class PlayerRegistry {

  private static final PlayerRegistry INSTANCE = new PlayerRegistry();

  private static final class Entry {
    PlayViewStatus status;
    boolean active = true;
    boolean flagged;
  }

  private final SparseArray<Entry> entries = new SparseArray<>();

  private PlayerRegistry() {
  }

  public static PlayerRegistry getInstance() {
    return INSTANCE;
  }

  public synchronized void register(int pageId, PlayViewStatus status) {
    Entry entry = new Entry();
    entry.status = status;
    entries.put(pageId, entry);
  }

  public synchronized void unregister(int pageId) {
    entries.remove(pageId);
  }

  public synchronized boolean isRegistered(int pageId) {
    return entries.get(pageId) != null;
  }

  public synchronized void setActive(int pageId, Boolean active) {
    Entry entry = entries.get(pageId);
    if (entry != null) {
      entry.active = active != null && active;
    }
  }

  public synchronized boolean isActive(int pageId) {
    Entry entry = entries.get(pageId);
    return entry != null && entry.active;
  }

  public synchronized void setFlag(int pageId, boolean flagged) {
    Entry entry = entries.get(pageId);
    if (entry != null) {
      entry.flagged = flagged;
    }
  }

  public synchronized boolean isFlagged(int pageId) {
    Entry entry = entries.get(pageId);
    return entry != null && entry.flagged;
  }

  /**
   * The view status of the page's player; -1 when the page has no player.
   */
  public synchronized int getState(int pageId) {
    Entry entry = entries.get(pageId);
    return entry == null || entry.status == null ? -1 : entry.status.getViewStatus();
  }

  /**
   * The mode the page's player plays in, which is its view status.
   */
  public int getPlayerMode(int pageId) {
    return getState(pageId);
  }

  /**
   * A page whose player the user switched to audio play.
   */
  public boolean isSpecialPlayer(int pageId) {
    return isFlagged(pageId);
  }
}
