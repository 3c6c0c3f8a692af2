/*
 * Declares an empty class with no fields or methods, so instances hold no state.
 */
package com.yixia.ytb.playermodule.state;

public class PlaybackMarker {
}
