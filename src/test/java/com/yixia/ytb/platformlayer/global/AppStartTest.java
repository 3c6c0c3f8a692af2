package com.yixia.ytb.platformlayer.global;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.yixia.ytb.platformlayer.di.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * BaseApp's start: AppContext holds the app before the component injects it, the component hands out the app and
 * the cache store, whose database DBFlow opened at start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startFillsAppContextAndHandsOutTheComponent() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        assertSame(app, AppContext.getApplication());

        AppComponent component = app.getAppComponent();
        assertSame(app, component.application());
        assertSame(app, component.baseApp());
        assertSame(component.repository(), component.repository());
        // the cache store reads the app's database, which FlowManager opened at start
        assertNull(component.repository().loadData(7));
    }
}
