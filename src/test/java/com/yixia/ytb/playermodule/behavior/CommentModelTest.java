/*
 * Checks CommentModel against a local ApiServer that each test starts and shuts down, with the
 * model built on the data layer's remote repository. Posting goes through runBlocking because
 * postComment is a suspend function. Liking and deleting report back by setting the
 * MediatorLiveData triggers passed to them, and await polls those triggers while running the main
 * looper. Each server test posts its own comment first, then reads the server's list back to
 * confirm the change. The ordering test needs no server and only compares beans built in memory.
 */
package com.yixia.ytb.playermodule.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.mirovex.base.PageResult;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.datalayer.entities.comment.CommentBeanWrapper;
import com.yixia.ytb.datalayer.repository.DataLayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The comment model of the player page against the API stand-in server: liking and deleting a posted comment.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentModelTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server
     * object.
     */
    private final ApiServer server = new ApiServer();
    private CommentModel model;

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
        // The model is created only after the server has started and been pointed at, and a new
        // model is made per test.
        model = new CommentModel(DataLayerManager.companion.getInstance().getRemoteRepository());
    }

    @After
    public void stopServer() throws Exception {
        // Clears the test-environment flag before shutdown so it does not carry into later tests
        // in the same process.
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and running the main looper each time, so it gives up
     * after about five seconds and returns null; a value set to null cannot be told apart from one
     * never set.
     */
    private static <T> T await(LiveData<T> liveData) throws InterruptedException {
        for (int i = 0; i < 500 && liveData.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return liveData.getValue();
    }

    private CommentBean post(String text) throws Exception {
        // runBlocking calls the suspend postComment with a continuation and blocks until the
        // server answers; the last two arguments are left null.
        ServerDataResult<CommentBeanWrapper> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> model.postComment("v2", text, null, null, continuation));
        // A failed post stops the test here instead of surfacing later as a null bean.
        assertEquals("A0000", result.getCode());
        return result.getData().getCommentBean();
    }

    @Test
    public void likeTogglesOnTheServerAndDeleteRemoves() throws Exception {
        CommentBean bean = post("Like me");
        MediatorLiveData<CommentBean> trigger = new MediatorLiveData<>();
        MediatorLiveData<String> toast = new MediatorLiveData<>();
        model.supportComment(bean, trigger, toast);
        // The trigger receives the same bean instance, updated in place, so its fields show the
        // toggled state.
        assertSame(bean, await(trigger));
        assertTrue(bean.isSupport());
        assertEquals(1, bean.getUp());
        // Reloading the list from the server confirms the up count was stored there, not only on
        // the local bean.
        assertEquals(1, await(model.loadComments(null, "v2")).getData().get(0).getUp());

        trigger = new MediatorLiveData<>();
        // A second call on the now-supported bean toggles back: support off, up from 1 to 0.
        model.supportComment(bean, trigger, toast);
        await(trigger);
        assertFalse(bean.isSupport());
        assertEquals(0, bean.getUp());

        trigger = new MediatorLiveData<>();
        model.deleteComment(bean, trigger);
        await(trigger);
        PageResult<List<CommentBean>> page = await(model.loadComments(null, "v2"));
        assertTrue(page.getData().isEmpty());
        // a page shorter than 8 is the last one
        assertTrue(page.isNoMore());
    }

    @Test
    public void refusedDeleteLeavesTheTriggerAlone() throws Exception {
        CommentBean bean = post("Delete me");
        MediatorLiveData<CommentBean> trigger = new MediatorLiveData<>();
        model.deleteComment(bean, trigger);
        assertSame(bean, await(trigger));

        // deleted already, so the server refuses it (C0404)
        trigger = new MediatorLiveData<>();
        model.deleteComment(bean, trigger);
        // Nothing sets the trigger, so await waits its full five seconds and returns null.
        assertNull(await(trigger));
    }

    /** Comments order by barrage time, then more ups first; equal ones compare as 0 both ways. */
    @Test
    public void commentsOrderConsistently() {
        // a and b tie; a comes before c on ups (5 vs 3) at equal time; d comes before c on its
        // earlier time (500 vs 1000) despite its 9 ups.
        CommentBean a = comment(1000, 5), b = comment(1000, 5), c = comment(1000, 3), d = comment(500, 9);
        assertEquals(0, a.compareTo(b));
        assertEquals(0, b.compareTo(a));
        assertTrue(a.compareTo(c) < 0 && c.compareTo(a) > 0);
        assertTrue(d.compareTo(c) < 0 && c.compareTo(d) > 0);
    }

    /**
     * Only barrage time and up count are set; every other field keeps its default.
     */
    private static CommentBean comment(long barrageTime, int up) {
        CommentBean bean = new CommentBean();
        bean.setBarrageTime(barrageTime);
        bean.setUp(up);
        return bean;
    }
}
