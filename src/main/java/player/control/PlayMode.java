package player.control;

/**
 * Chosen by PlayModeSelector; each value maps to its own loader in PlayTaskFactory.
 */
public enum PlayMode
{

    Friends, // 友源方播放流
    Youtube // Youtube播放流
}
