/*
 * Runs SearchActivity against the local ApiServer as one ordered scenario. A keyword passed as the
 * "searchContent" extra shows results, and tapping a result starts PlayerActivityV3. A search
 * typed into the bar then shows up in the history list. Finally a fresh SearchActivity lists the
 * stored history until its last row clears it. The second activity relies on history written by
 * the first, so the steps cannot be reordered.
 */
package com.yixia.ytb.recmodule.search;

import static com.yixia.ytb.recmodule.ViewTexts.texts;
import static com.yixia.ytb.recmodule.ViewTexts.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.yixia.ytb.playermodule.activity.PlayerActivityV3;
import com.yixia.ytb.recmodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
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

    @Test
    public void aKeywordShowsItsResultsAndGoesToTheHistoryUntilCleared() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // The extra makes the activity search for "ride" as soon as it opens, without any typing.
        intent.putExtra("searchContent", "ride");
        SearchActivity searching = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View results = searching.findViewById(R.id.searchResultLy);
        assertTrue(waitForText(results, "Ridge ride at sunrise"));
        // a tapped video opens its play page
        RecyclerView list = results.findViewById(R.id.listView);
        // Only laid-out children are searched. The click goes to the first child view of each row
        // that shows the title.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Ridge ride at sunrise")) {
                ((ViewGroup) list.getChildAt(i)).getChildAt(0).performClick();
            }
        }
        // The click is recorded by Robolectric rather than launched, and only the target class is
        // compared.
        assertEquals(PlayerActivityV3.class.getName(), shadowOf(searching).getNextStartedActivity().getComponent().getClassName());
        // a search typed into the bar shows in the open screen's history once the bar is emptied
        EditText bar = searching.findViewById(R.id.searchEditTxt);
        bar.setText("trail");
        // IME_ACTION_SEARCH sends the typed text the same way the keyboard's search key would.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitForText(results, "Fixing a flat on the trail"));
        bar.setText("");
        assertTrue(waitForText(searching.findViewById(R.id.historyListView), "trail"));
        searching.finish();

        // a new search page lists the keyword in its history, then the last row clears it
        SearchActivity next = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = next.findViewById(R.id.historyListView);
        assertTrue(waitForText(history, "ride"));
        // The clear control is the ll_content view of the last laid-out history row.
        View clear = history.getChildAt(history.getChildCount() - 1).findViewById(R.id.ll_content);
        clear.performClick();
        // Draining the main looper lets the clear reach the adapter before its item count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.getAdapter().getItemCount());
    }
}
