package com.yixia.ytb.platformlayer.delegate.platform;

import com.yixia.ytb.platformlayer.stack.ActionHandler;

/**
 * The platform side's handler of the actions the modules send through PlatformDelegateManager.
 */
public interface PlatformDelegate extends ActionHandler {
}
