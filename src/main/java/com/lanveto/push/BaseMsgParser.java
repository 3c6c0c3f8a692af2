package com.lanveto.push;

/**
 * The parser of channels whose messages are already IMessage objects: nothing to convert.
 */
public class BaseMsgParser<T> implements IMsgParser {

    public BaseMsgParser() {
    }
}
