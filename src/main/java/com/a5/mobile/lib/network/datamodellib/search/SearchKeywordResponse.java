package com.a5.mobile.lib.network.datamodellib.search;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Hot search words: the default word of the search box and the word lists.
 */
public class SearchKeywordResponse implements Serializable {
    private SearchHotData data;

    public SearchHotData getData() {
        return data;
    }

    public void setData(SearchHotData data) {
        this.data = data;
    }

    public static class SearchHotData implements Serializable {
        private String default_word;
        private ArrayList<String> word_list;
        private ArrayList<String> word_new_list;

        public String getDefault_word() {
            return default_word;
        }

        public ArrayList<String> getWord_list() {
            return word_list;
        }

        public void setWord_list(ArrayList<String> word_list) {
            this.word_list = word_list;
        }

        public ArrayList<String> getWord_new_list() {
            return word_new_list;
        }
    }
}
