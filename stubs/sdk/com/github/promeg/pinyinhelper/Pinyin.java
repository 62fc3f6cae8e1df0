// Stand-in for TinyPinyin's Pinyin (served by no registry). The readings of single characters come
// from the served pinyin4j; the dictionaries given to init set the readings of whole words (such as
// city names whose first character has another reading on its own).
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static Map<String, String[]> words = new HashMap<>();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static final class Config {

        private final Map<String, String[]> words = new HashMap<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                words.putAll(dict.mapping());
            }
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        words = config == null ? new HashMap<String, String[]>() : new HashMap<>(config.words);
    }

    public static boolean isChinese(char c) {
        return readings(c) != null;
    }

    /** The upper-case reading of a Chinese character; any other character as it is. */
    public static String toPinyin(char c) {
        String[] readings = readings(c);
        return readings == null ? String.valueOf(c) : readings[0];
    }

    /** The reading of each character, joined by separator; dictionary words take their own reading. */
    public static String toPinyin(String str, String separator) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int length = 0;
            for (Map.Entry<String, String[]> entry : words.entrySet()) {
                String key = entry.getKey();
                if (key.length() > length && str.startsWith(key, i)) {
                    word = entry.getValue();
                    length = key.length();
                }
            }
            if (word != null) {
                for (String syllable : word) {
                    append(out, syllable, separator);
                }
                i += length;
            } else {
                append(out, toPinyin(str.charAt(i)), separator);
                i++;
            }
        }
        return out.toString();
    }

    private static void append(StringBuilder out, String part, String separator) {
        if (out.length() > 0) {
            out.append(separator);
        }
        out.append(part);
    }

    private static String[] readings(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? null : readings;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
