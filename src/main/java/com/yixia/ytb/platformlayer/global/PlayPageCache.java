/*
 * Publishes a play-page selection into shared AppContext state. Each update stamps the given card
 * with a fixed card id, records that card's media item and a player type, and replaces the shared
 * play-page data set with the given list. updatePlayPageWithType uses the "my subscribe" card id
 * and a type passed by the caller, while updatePlayPage uses the subscribe card id and subscribe
 * type. Companion creates one static instance lazily on its first getInstance call and re-exposes
 * the static id and type strings.
 */
package com.yixia.ytb.platformlayer.global;

import com.yixia.ytb.platformlayer.card.CardDataItemForMain;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the play page card ids and types, and fills the shared play page data.
 */
public final class PlayPageCache {


    public PlayPageCache() {
    }

    /**
     * The card id is always subscribeMyCardId here; only the player type comes from the caller.
     */
    public void updatePlayPageWithType(@Nullable CardDataItemForMain data,
                                       @Nullable List<CardDataItemForMain> allData, @NotNull String type) {
        String cardId = subscribeMyCardId;
        // The current card id is set even when data is null, so AppContext can hold an id with no
        // matching play item.
        AppContext.setCurrentCardId(cardId);
        if (data != null) {
            data.setCardId(cardId);
        }

        if (data != null) {
            // With a null data argument the current play item is left as it was, not cleared.
            AppContext.setCurrentPlayItem(data.getMediaItem());
        }
        AppContext.setPlayerType(type);
        // Clearing before adding makes the shared set hold exactly allData afterwards; a null
        // allData leaves it empty.
        AppContext.getPlayPageDataSet().clear();
        if (allData != null) {
            AppContext.getPlayPageDataSet().addAll(allData);
        }
    }
    /**
     * Same sequence as updatePlayPageWithType, but fixed to subscribeCardId and subscribeType.
     */
    public void updatePlayPage(@Nullable CardDataItemForMain data, @Nullable List<CardDataItemForMain> allData) {
        String cardId = subscribeCardId;
        AppContext.setCurrentCardId(cardId);
        if (data != null) {
            data.setCardId(cardId);
        }
        if (data != null) {
            AppContext.setCurrentPlayItem(data.getMediaItem());
        }
        AppContext.setPlayerType(subscribeType);
        AppContext.getPlayPageDataSet().clear();
        if (allData != null) {
            AppContext.getPlayPageDataSet().addAll(allData);
        }
    }



    public static final class Companion {
        private Companion() {
        }

        /**
         * The first call creates and stores a new instance, and later calls return that same
         * stored object; PlayPageCache.setInstance can replace it in between.
         */
        private final PlayPageCache getOrCreateInstance() {
            if (PlayPageCache.getInstance() == null) {
                PlayPageCache.setInstance(new PlayPageCache());
            }
            return PlayPageCache.getInstance();
        }

        private final void setInstance(PlayPageCache instance) {
            PlayPageCache.setInstance(instance);
        }

        @NotNull
        public final PlayPageCache getInstance() {
            return getOrCreateInstance();
        }


        @NotNull
        public final String getListLineType() {
            return PlayPageCache.getListLineType();
        }

        @NotNull
        public final String getListType() {
            return PlayPageCache.getListType();
        }


        @NotNull
        public final String getMySubscribeListType() {
            return PlayPageCache.getMySubscribeListType();
        }

        @NotNull
        public final String getMySubscribeType() {
            return PlayPageCache.getMySubscribeType();
        }

        @NotNull
        public final String getRemoteType() {
            return PlayPageCache.getRemoteType();
        }


        @NotNull
        public final String getSubscribeCardId() {
            return PlayPageCache.getSubscribeCardId();
        }

        @NotNull
        public final String getSubscribeMyCardId() {
            return PlayPageCache.getSubscribeMyCardId();
        }


        @NotNull
        public final String getSubscribeDetailType() {
            return PlayPageCache.getSubscribeDetailType();
        }

        @NotNull
        public final String getSubscribeType() {
            return PlayPageCache.getSubscribeType();
        }


        @NotNull
        public final String getThemeLineType() {
            return PlayPageCache.getThemeLineType();
        }

        @NotNull
        public final String getThemeType() {
            return PlayPageCache.getThemeType();
        }


    }

    private static PlayPageCache instance;

    public static final Companion Companion = new Companion();

    /**
     * Two fixed card ids: updatePlayPage writes the first and updatePlayPageWithType writes the
     * second.
     */
    private static final String subscribeCardId = "000999888";
    private static final String subscribeMyCardId = "000999777";


    /**
     * subscribeType is also the player type that updatePlayPage writes into AppContext.
     */
    private static final String subscribeType = "9999x";


    private static final String subscribeDetailType = "5555x";


    private static final String themeType = "8888x";


    private static final String listType = "6666x";

    private static final String remoteType = "4444x";


    private static final String listLineType = "7777x";

    private static final String themeLineType = "3333x";
    private static final String mySubscribeType = "10000x";
    private static final String mySubscribeListType = "11000x";

    /**
     * Returns null until Companion.getInstance or setInstance has run.
     */
    public static PlayPageCache getInstance() {
        return instance;
    }

    public static void setInstance(PlayPageCache instance) {
        PlayPageCache.instance = instance;
    }

    public static String getListLineType() {
        return listLineType;
    }

    public static String getListType() {
        return listType;
    }

    public static String getMySubscribeListType() {
        return mySubscribeListType;
    }

    public static String getMySubscribeType() {
        return mySubscribeType;
    }

    public static String getRemoteType() {
        return remoteType;
    }

    public static String getSubscribeCardId() {
        return subscribeCardId;
    }

    public static String getSubscribeMyCardId() {
        return subscribeMyCardId;
    }

    public static String getSubscribeDetailType() {
        return subscribeDetailType;
    }

    public static String getSubscribeType() {
        return subscribeType;
    }

    public static String getThemeLineType() {
        return themeLineType;
    }

    public static String getThemeType() {
        return themeType;
    }


}
