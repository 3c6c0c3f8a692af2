/*
 * Package-private one-method contract; implementers define what refresh() does, with no arguments
 * or result.
 */
package app.player.nativeimpl;

interface Refreshable {
    /**
     * 刷新当前视频
     */
    void refresh();
}
