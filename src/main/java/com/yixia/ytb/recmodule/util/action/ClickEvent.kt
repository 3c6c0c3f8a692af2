package com.yixia.ytb.recmodule.util.action

/**
 * What a tap on a topic asked for.
 */
enum class ClickEvent {
    EVENT_NONE,
    EVENT_COLLECT,
    EVENT_UNDO_COLLECT
}
