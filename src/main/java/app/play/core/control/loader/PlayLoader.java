/*
 * Contract for a source resolver: execute starts resolving one request, and cancelAll abandons all
 * work in progress.
 */
package app.play.core.control.loader;

import player.control.PlayRequest;

/**
 * 寻源任务：把播放请求解析为可播放的地址
 */
public interface PlayLoader {

    void execute(PlayRequest request);

    void cancelAll();
}
