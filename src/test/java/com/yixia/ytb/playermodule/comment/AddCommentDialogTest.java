/*
 * Drives AddCommentDialog inside a bare FragmentActivity against a local ApiServer started for
 * each test. The dialog is shown through the activity's fragment manager, text is typed into its
 * input and the send view is clicked. The test then waits on the comment trigger of the
 * activity-scoped CommentStateViewModel, which it expects the dialog to fill once the post
 * succeeds. The server is then read back through a CommentModel to confirm what was stored. One
 * test checks a reply to an existing comment, and the other that two quick clicks on send store
 * only one comment.
 */
package com.yixia.ytb.playermodule.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.datalayer.entities.comment.CommentBeanWrapper;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.behavior.CommentModel;
import com.yixia.ytb.playermodule.detailspage.viewmodel.CommentStateViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The comment dialog that the player page opens for a reply: a reply posted through it reaches the API stand-in
 * server, the page's comment state and the comment's reply list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCommentDialogTest {

    private final ApiServer server = new ApiServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
    }

    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    /**
     * Same polling as in the other tests: up to 500 rounds of a 10 ms sleep and a main-looper run,
     * then the value, or null if none arrived.
     */
    private static <T> T await(LiveData<T> liveData) throws InterruptedException {
        for (int i = 0; i < 500 && liveData.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return liveData.getValue();
    }

    @Test
    public void postedReplyAppearsUnderItsComment() throws Exception {
        CommentModel model = new CommentModel(DataLayerManager.companion.getInstance().getRemoteRepository());
        // The parent comment is posted straight through the model, so the dialog has a real
        // comment id to reply to.
        ServerDataResult<CommentBeanWrapper> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> model.postComment("v3", "Too much flour?", null, null, continuation));
        CommentBean top = result.getData().getCommentBean();

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddCommentDialog dialog = new AddCommentDialog();
        // The arguments carry the video id, the parent's comment id and the name used in the hint;
        // the third one is left null.
        dialog.setArguments(AddCommentDialog.arguments("v3", top.getCmtId(), null, "Ann"));
        dialog.show(page.getSupportFragmentManager(), "comment");
        // show commits the fragment transaction asynchronously, so the main looper must run before
        // requireView can return the dialog's view.
        shadowOf(Looper.getMainLooper()).idle();

        View view = dialog.requireView();
        EditText input = view.findViewById(R.id.comment_input);
        // The hint is built from the name passed in the arguments.
        assertEquals("回复 Ann", input.getHint().toString());
        // The surrounding spaces check that the text is trimmed before it is posted.
        input.setText("  Half a cup less  ");
        view.findViewById(R.id.comment_send).performClick();

        // A ViewModelProvider on the activity returns the view model scoped to that activity, the
        // same instance any other caller on that activity gets.
        CommentBean posted = await(new ViewModelProvider(page).get(CommentStateViewModel.class).getCommentTrigger());
        assertEquals("Half a cup less", posted.getComment());
        // Reading the replies back from the server shows the reply was filed under its parent and
        // is the same comment the trigger carried.
        List<CommentBean> replies = await(model.loadReplies(null, top)).getData();
        assertEquals(1, replies.size());
        assertEquals(posted.getCmtId(), replies.get(0).getCmtId());
    }

    @Test
    public void doubleTapOnSendPostsOnce() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddCommentDialog dialog = new AddCommentDialog();
        // Only the video id is given, so this posts a top-level comment.
        dialog.setArguments(AddCommentDialog.arguments("v3", null, null, null));
        dialog.show(page.getSupportFragmentManager(), "comment");
        shadowOf(Looper.getMainLooper()).idle();

        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.comment_input)).setText("Once is enough");
        view.findViewById(R.id.comment_send).performClick();
        // The second click comes before the looper runs, so it lands while the first post is still
        // in flight.
        view.findViewById(R.id.comment_send).performClick();

        await(new ViewModelProvider(page).get(CommentStateViewModel.class).getCommentTrigger());
        CommentModel model = new CommentModel(DataLayerManager.companion.getInstance().getRemoteRepository());
        // A count of one relies on the server holding no other comments for v3 when the test
        // starts.
        assertEquals(1, await(model.loadComments(null, "v3")).getData().size());
    }
}
