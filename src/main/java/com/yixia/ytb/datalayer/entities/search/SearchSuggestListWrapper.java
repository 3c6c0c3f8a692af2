/*
 * Gson fills list from the "list" key, one SuggestItem per suggested word.
 */
package com.yixia.ytb.datalayer.entities.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the search-suggest call (DataApi.getSearchSuggest): the suggested words.
 */
public class SearchSuggestListWrapper {
    @Expose
    @SerializedName("list")
    private List<SuggestItem> list;

    /**
     * Null when the reply has no "list" key.
     */
    public List<SuggestItem> getList() {
        return list;
    }

    public static class SuggestItem {
        @Expose
        @SerializedName("word")
        private String word;

        public String getWord() {
            return word;
        }
    }
}
