// Stand-in for TinyPinyin's PinyinDict (served by no registry): words whose reading differs from
// the first reading of their characters.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {

    /** Each word with its reading, one upper-case syllable a character. */
    Map<String, String[]> mapping();
}
