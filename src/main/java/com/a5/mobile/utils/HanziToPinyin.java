/*
 * Splits text into tokens for pinyin use. Each Han character becomes its own PINYIN token, a run
 * of ASCII letters becomes one LATIN token, and a run of any other characters becomes one UNKNOWN
 * token. getTokens walks the input once, collecting non-Han characters in a StringBuilder run. It
 * flushes that run whenever the character type changes, whenever a Han character appears, and at
 * the end. The single instance is built lazily and reuses one ICU Transliterator.
 */
package com.a5.mobile.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 汉字转拼音: 把一段文字分成记号(Token), 每个汉字一个PINYIN记号(target为大写拼音),
 * 连续的拉丁字母为一个LATIN记号, 其他字符为UNKNOWN记号(target即原文)。
 * 拼音由系统的ICU转写(Han-Latin)得到。
 */
public class HanziToPinyin {

    private static HanziToPinyin instance;

    private final Transliterator transliterator;

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        /**
         * 原文
         */
        public String source;
        /**
         * 转换后的文字: 拼音记号为大写拼音, 其他记号为原文
         */
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
        // The compound rule turns Han into pinyin with tone marks, strips the accents to ASCII and
        // then upper-cases the result, so 中 becomes "ZHONG".
        transliterator = Transliterator.getInstance("Han-Latin; Latin-Ascii; Any-Upper");
    }

    /**
     * synchronized so that concurrent first calls still build only one instance.
     */
    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public List<Token> getTokens(String input) {
        List<Token> tokens = new ArrayList<>();
        if (TextUtils.isEmpty(input)) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        // 0 means no run is open. It never equals a real token type, so the first non-Han
        // character always starts a new run.
        int runType = 0;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            int type = typeOf(c);
            if (type == Token.PINYIN) {
                flush(tokens, run, runType);
                String source = String.valueOf(c);
                tokens.add(new Token(Token.PINYIN, source, transliterator.transliterate(source).trim()));
                runType = 0;
            } else {
                // For example, "ab1中c" gives LATIN "ab", UNKNOWN "1", PINYIN "中" with target
                // "ZHONG", then LATIN "c".
                if (type != runType) {
                    flush(tokens, run, runType);
                    runType = type;
                }
                run.append(c);
            }
        }
        flush(tokens, run, runType);
        return tokens;
    }

    /**
     * An empty run adds nothing, so a flush right after a Han character or at the start produces
     * no empty token.
     */
    private static void flush(List<Token> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            String text = run.toString();
            tokens.add(new Token(type, text, text));
            run.setLength(0);
        }
    }

    private static int typeOf(char c) {
        // Below 0x80 only a–z and A–Z are letters, so digits, spaces and punctuation are UNKNOWN.
        // Above that, only Han-script characters are PINYIN, so accented Latin letters and each
        // surrogate half of a supplementary character count as UNKNOWN.
        if (c < 0x80) {
            return Character.isLetter(c) ? Token.LATIN : Token.UNKNOWN;
        }
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN ? Token.PINYIN : Token.UNKNOWN;
    }
}
