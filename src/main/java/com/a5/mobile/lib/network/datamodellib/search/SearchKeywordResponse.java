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
        private Word default_word;
        private ArrayList<String> word_list;
        private ArrayList<Word> word_new_list;
        private ArrayList<ExpandWord> new_word_list;

        public Word getDefault_word() {
            return default_word;
        }

        public ArrayList<String> getWord_list() {
            return word_list;
        }

        public void setWord_list(ArrayList<String> word_list) {
            this.word_list = word_list;
        }

        public ArrayList<Word> getWord_new_list() {
            return word_new_list;
        }

        public ArrayList<ExpandWord> getNew_word_list() {
            return new_word_list;
        }
    }

    /**
     * A hot word; a word with a skip_url opens that link instead of searching.
     */
    public static class Word implements Serializable {
        private String word;
        private String skip_url;

        public String getWord() {
            return word;
        }

        public String getSkip_url() {
            return skip_url;
        }
    }

    /**
     * A suggestion with the words that refine it.
     */
    public static class ExpandWord implements Serializable {
        private String word;
        private ArrayList<String> expand_word_list;

        public String getWord() {
            return word;
        }

        public ArrayList<String> getExpand_word_list() {
            return expand_word_list;
        }
    }
}
