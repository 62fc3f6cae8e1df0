/*
 * Fills a TextView with the default search keyword cached on the application for a search type,
 * leaving the text unchanged when no data, no default word or an empty word is cached.
 */
package com.a5.mobile.utils;

import android.widget.TextView;

import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.search.SearchKeywordResponse;

public class SearchKeyUtil {
    private SearchKeyUtil() {
        // Empty for a util class
    }
    public static void showDefaultWord(TextView textView, String search_type){
        BaseApplication app = BaseApplication.getInstance();
        // A search type with no entry in the app-wide map gives null, and nothing is shown.
        SearchKeywordResponse.SearchHotData data = app.searchHotData.get(search_type);
        if (data != null && Utils.isNotNull(data.getDefault_word())&& Utils.isNotEmpty(data.getDefault_word().getWord())){
            textView.setText(data.getDefault_word().getWord());
        }
    }
}
