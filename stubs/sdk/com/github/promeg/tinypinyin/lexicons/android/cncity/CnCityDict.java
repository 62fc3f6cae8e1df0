// Stand-in for TinyPinyin's Android city lexicon (served by no registry): the readings of city
// names whose characters read otherwise on their own.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;

/**
 * Only ten city words and an ignored context here; TinyPinyin's lexicon loads many more from its
 * bundled assets.
 */
public final class CnCityDict implements PinyinDict {

    private static CnCityDict instance;

    private final Map<String, String[]> mapping = new HashMap<>();

    private CnCityDict() {
        put("重庆", "CHONG", "QING");
        put("长沙", "CHANG", "SHA");
        put("长春", "CHANG", "CHUN");
        put("长治", "CHANG", "ZHI");
        put("厦门", "XIA", "MEN");
        put("蚌埠", "BENG", "BU");
        put("六安", "LU", "AN");
        put("乐清", "YUE", "QING");
        put("单县", "SHAN", "XIAN");
        put("番禺", "PAN", "YU");
    }

    private void put(String word, String... readings) {
        mapping.put(word, readings);
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mapping;
    }
}
