package com.yixia.ytb.platformlayer.global;

import android.app.Application;
import android.content.Context;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;

import java.util.ArrayList;
import java.util.List;

/**
 * The running Application and the play page state shared by the feed and the player. BaseApp fills
 * the Application before anything is injected. One value is often written under one name and read
 * under another; each such group shares one field here.
 */
public final class AppContext {

    private static Application application;

    /**
     * Play status of the inline player: 1 playing, 3 paused or finished, -1 released.
     */
    public static int playStatus;

    // play page type, written by setPlayPageType/setPlayerType and read by the getters below
    private static String playPageType = "";
    private static boolean playPageLocked;
    private static boolean bufferTipEnabled = true;
    private static int playPageIndex;
    private static int playIndex;
    private static int subscribePlayIndex;
    private static String lineType = "";
    private static String cardId;
    private static BbMediaItem currentPlayItem;
    private static int cardIndex;
    // items the playlist type plays next
    private static final List<Object> playList = new ArrayList<>();
    // the cards of the play page: filled by the feed and PlayPageCache, walked by the card types
    private static final List<CardDataItemForMain> cardList = new ArrayList<>();

    private AppContext() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getGlobalContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Context get() {
        return application;
    }

    public static void setPlayPageType(String type) {
        playPageType = type == null ? "" : type;
    }

    public static void setPlayerType(String type) {
        setPlayPageType(type);
    }

    public static String getPlayPageType() {
        return playPageType;
    }

    public static String getPageType() {
        return playPageType;
    }

    public static String getPlayType() {
        return playPageType;
    }


    public static boolean isPlayPageLocked() {
        return playPageLocked;
    }

    public static int getPlayPageIndex() {
        return playPageIndex;
    }

    public static void setPlayPageIndex(int index) {
        playPageIndex = index;
    }

    /**
     * The index of the item playing now, in the list the play page plays.
     */
    public static void setCurrentPlayIndex(int index) {
        playIndex = index;
    }

    public static int getPlayIndex() {
        return playIndex;
    }

    public static void setPlayIndex(int index) {
        playIndex = index;
    }

    public static int getSubscribePlayIndex() {
        return subscribePlayIndex;
    }

    public static void setSubscribePlayIndex(int index) {
        subscribePlayIndex = index;
    }

    public static String getLineType() {
        return lineType;
    }

    public static void setLineType(String type) {
        lineType = type == null ? "" : type;
    }

    /**
     * The list view of the play page is shown while the line type is set.
     */
    public static boolean isListMode() {
        return lineType.length() > 0;
    }

    public static String getCardId() {
        return cardId;
    }

    public static void setCurrentCardId(String id) {
        cardId = id;
    }

    public static void setCurrentPlayItem(BbMediaItem item) {
        currentPlayItem = item;
    }

    public static List<Object> getPlayList() {
        return playList;
    }

    public static List<CardDataItemForMain> getPlayPageDataSet() {
        return cardList;
    }

    public static List<CardDataItemForMain> getCardList() {
        return cardList;
    }

    public static List<CardDataItemForMain> getHomeCardList() {
        return cardList;
    }

    public static int getCardIndex() {
        return cardIndex;
    }

    /**
     * Points the card index at the card after the one playing now and makes that card's media the
     * current play item. When the playing card is not in the list, the index goes past its end.
     */
    public static void prepareCardList() {
        int current = -1;
        for (int i = 0; i < cardList.size(); i++) {
            CardDataItemForMain card = cardList.get(i);
            if (card != null && card.getMediaItem() != null && card.getMediaItem() == currentPlayItem) {
                current = i;
                break;
            }
        }
        cardIndex = current < 0 ? cardList.size() : current + 1;
        if (cardIndex < cardList.size() && cardList.get(cardIndex) != null) {
            currentPlayItem = cardList.get(cardIndex).getMediaItem();
        }
    }

    public static boolean isLoggedIn() {
        return KgUserInfo.getInstance().isLogin();
    }

    /**
     * Whether the player shows a tip after repeated buffering.
     */
    public static boolean isBufferTipEnabled() {
        return bufferTipEnabled;
    }
}
