/*
 * Exercises SearchViewModel over a SearchApi built on the app's remote repository, which points at
 * the local ApiServer. It covers hot words, suggestions for a keyword and for a blank keyword, and
 * the search history's order, de-duplication and clearing. History writes finish on another
 * thread, so history reads go through the polling helper historyKeys.
 */
package com.yixia.ytb.recmodule.search;

import static com.yixia.ytb.recmodule.LiveDataAwait.await;
import static org.junit.Assert.assertEquals;

import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.search.SearchHotKeyListWrapper;
import com.yixia.ytb.datalayer.entities.search.SearchSuggestListWrapper;
import com.yixia.ytb.datalayer.repository.DataLayerManager;
import com.yixia.ytb.recmodule.search.history.SearchApi;
import com.yixia.ytb.recmodule.search.viewmodel.SearchViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import app.core.lib.base.common.config.AppFlags;

@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {
    private final ApiServer server = new ApiServer();
    private SearchViewModel viewModel;

    @Before
    public void startServer() throws Exception {
        server.start();
        server.pointAppAt();
        // Each test gets a new view model, but the remote repository beneath it is the shared
        // singleton.
        viewModel = new SearchViewModel(new SearchApi(DataLayerManager.companion.getInstance().getRemoteRepository()));
    }

    @After
    public void stopServer() throws Exception {
        AppFlags.setTestEnv(false);
        server.shutdown();
    }

    /**
     * Re-reads the history up to 50 times, 20 ms apart (about one second), until its keys equal
     * the expected list, then returns the last read. Callers still assert on the result, so a
     * timeout shows up as a list mismatch. With no arguments it waits for an empty history.
     */
    private List<String> historyKeys(String... expected) throws InterruptedException {
        List<String> keys = new ArrayList<>();
        // the history is written off the main thread: read until it is the one expected
        for (int i = 0; i < 50; i++) {
            // Clearing the list on every pass keeps each read from appending to the one before.
            keys.clear();
            for (SearchApi.HistoryItem item : await(viewModel.getHistory())) {
                keys.add(item.getKey());
            }
            if (keys.equals(Arrays.asList(expected))) {
                break;
            }
            Thread.sleep(20);
        }
        return keys;
    }

    @Test
    public void suggestAndHotWords() throws Exception {
        List<String> hot = new ArrayList<>();
        for (SearchHotKeyListWrapper word : await(viewModel.getHotKeys()).getData()) {
            hot.add(word.getWord());
        }
        // The order is checked too: the hot words must come back as soup, ride, guitar.
        assertEquals(Arrays.asList("soup", "ride", "guitar"), hot);

        List<String> suggested = new ArrayList<>();
        for (SearchSuggestListWrapper.SuggestItem item : await(viewModel.getSuggest("soup")).getData().getList()) {
            suggested.add(item.getWord());
        }
        assertEquals(Arrays.asList("Tomato soup in ten minutes"), suggested);
        // A keyword of one space must still return code A0000. Only the code is checked here, not
        // the list.
        assertEquals("A0000", await(viewModel.getSuggest(" ")).getCode());
    }

    @Test
    public void historyKeepsNewestFirstWithoutRepeatsAndClears() throws Exception {
        viewModel.addHistory("ride");
        assertEquals(Arrays.asList("ride"), historyKeys("ride"));
        viewModel.addHistory("soup");
        assertEquals(Arrays.asList("soup", "ride"), historyKeys("soup", "ride"));
        viewModel.addHistory("ride");
        // Adding "ride" again moves it to the front instead of storing a second entry, so the
        // order becomes ride then soup.
        assertEquals(Arrays.asList("ride", "soup"), historyKeys("ride", "soup"));
        viewModel.clearHistory();
        // Called with no keys, historyKeys waits until the cleared history reads as empty.
        assertEquals(new ArrayList<String>(), historyKeys());
    }
}
