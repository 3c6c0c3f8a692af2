/*
 * Holds only int constants, with no methods or state. The CODE_n block maps each name to its own
 * number and covers every integer from 0 to 63 exactly once. The later block gives named ids from
 * 0 to 39, plus upper-case aliases that reuse those values.
 */
package com.yixia.ytb.recmodule;

public class RecModuleCodes {
    /**
     * Each CODE_n is the literal n, so the block reads as a lookup from a number to a name.
     * CODE_40 through CODE_63 match no named id below, since those ids stop at 39.
     */
    public static final int CODE_26 = 26;
    public static final int CODE_27 = 27;
    public static final int CODE_28 = 28;
    public static final int CODE_29 = 29;
    public static final int CODE_30 = 30;
    public static final int CODE_31 = 31;
    public static final int CODE_32 = 32;
    public static final int CODE_33 = 33;
    public static final int CODE_34 = 34;
    public static final int CODE_35 = 35;
    public static final int CODE_36 = 36;
    public static final int CODE_37 = 37;
    public static final int CODE_38 = 38;
    public static final int CODE_39 = 39;
    public static final int CODE_40 = 40;
    public static final int CODE_41 = 41;
    public static final int CODE_42 = 42;
    public static final int CODE_43 = 43;
    public static final int CODE_44 = 44;
    public static final int CODE_45 = 45;
    public static final int CODE_46 = 46;
    public static final int CODE_47 = 47;
    public static final int CODE_48 = 48;
    public static final int CODE_49 = 49;
    public static final int CODE_50 = 50;
    public static final int CODE_51 = 51;
    /**
     * From here through CODE_62, low and high codes alternate. This has no effect: every constant
     * is a separate literal, so declaration order never changes a value.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_52 = 52;
    public static final int CODE_2 = 2;
    public static final int CODE_53 = 53;
    public static final int CODE_0 = 0;
    public static final int CODE_54 = 54;
    public static final int CODE_3 = 3;
    public static final int CODE_55 = 55;
    public static final int CODE_4 = 4;
    public static final int CODE_56 = 56;
    public static final int CODE_5 = 5;
    public static final int CODE_57 = 57;
    public static final int CODE_6 = 6;
    public static final int CODE_58 = 58;
    public static final int CODE_7 = 7;
    public static final int CODE_59 = 59;
    public static final int CODE_8 = 8;
    public static final int CODE_60 = 60;
    public static final int CODE_9 = 9;
    public static final int CODE_61 = 61;
    public static final int CODE_10 = 10;
    public static final int CODE_62 = 62;
    public static final int CODE_11 = 11;
    public static final int CODE_63 = 63;
    /**
     * CODE_12 to CODE_25 close the gap left by the interleaved run, which completes the range 0 to
     * 63.
     */
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_24 = 24;
    public static final int CODE_25 = 25;

    // The module's data binding variable ids (its BR): _all is 0, the others follow in name order,
    // so each equals one CODE_n above. The UPPER names are the same ids under the names some
    // binding classes use.
    public static final int _all = 0;
    /**
     * Ids 1 through 39 are contiguous and unique. For example, item is 19 and equals CODE_19, and
     * visible at 39 is the highest.
     */
    public static final int adapter = 1;
    public static final int avatarUrl = 2;
    public static final int caption = 3;
    public static final int channel = 4;
    public static final int channelState = 5;
    public static final int checkedListener = 6;
    public static final int clickHandler = 7;
    public static final int clickListener = 8;
    public static final int collected = 9;
    public static final int count = 10;
    public static final int currentMediaId = 11;
    public static final int description = 12;
    public static final int followed = 13;
    public static final int footer = 14;
    public static final int handler = 15;
    public static final int headerTitle = 16;
    public static final int highlighted = 17;
    public static final int imageUrl = 18;
    public static final int item = 19;
    public static final int itemTag = 20;
    public static final int label = 21;
    public static final int layoutManager = 22;
    public static final int listener = 23;
    public static final int mediaItem = 24;
    public static final int position = 25;
    /**
     * From presenter at 26 onward the named ids overlap the first CODE block, so presenter,
     * CODE_26 and PRESENTER are one value.
     */
    public static final int presenter = 26;
    public static final int searchItem = 27;
    public static final int searchResult = 28;
    public static final int selected = 29;
    public static final int showBadge = 30;
    public static final int subscribeHandler = 31;
    public static final int subtitle = 32;
    public static final int text = 33;
    public static final int title = 34;
    public static final int topic = 35;
    public static final int user = 36;
    public static final int userInfo = 37;
    public static final int visibility = 38;
    public static final int visible = 39;
    /**
     * Each alias is written as a reference to the lowercase field, so editing a lowercase value
     * moves its alias with it; only some ids have an alias. All of these are compile-time
     * constants, which Java copies into the code that reads them, so changing any value here needs
     * every user recompiled.
     */
    public static final int ADAPTER = adapter;
    public static final int CAPTION = caption;
    public static final int CHANNEL = channel;
    public static final int CHECKED_LISTENER = checkedListener;
    public static final int CLICK_LISTENER = clickListener;
    public static final int DESCRIPTION = description;
    public static final int HANDLER = handler;
    public static final int LABEL = label;
    public static final int LAYOUT_MANAGER = layoutManager;
    public static final int PRESENTER = presenter;
    public static final int SEARCH_RESULT = searchResult;
    public static final int SELECTED = selected;
    public static final int SUBSCRIBE_HANDLER = subscribeHandler;
    public static final int SUBTITLE = subtitle;
    public static final int TEXT = text;
    public static final int TITLE = title;
    public static final int USER_INFO = userInfo;
    public static final int VISIBILITY = visibility;
    public static final int VISIBLE = visible;
}
