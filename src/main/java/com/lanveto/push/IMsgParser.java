package com.lanveto.push;

/**
 * Turns a channel's raw message into the app's message; a presenter hands out its parser.
 */
public interface IMsgParser {
}
