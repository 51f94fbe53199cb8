// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper.Pinyin).
package com.github.promeg.pinyinhelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Upper-case, toneless pinyin. Words of the dictionaries given to init are matched first (longest
 * match), so polyphonic names read as the dictionary says; other Han characters are read through
 * the platform's ICU Han-Latin transliterator. Anything else is returned unchanged.
 */
public final class Pinyin {

    private static final List<PinyinDict> dicts = new ArrayList<>();
    private static final Map<Character, String> charCache = new HashMap<>();
    private static Object transliterator;

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static synchronized void init(Config config) {
        dicts.clear();
        if (config != null) dicts.addAll(config.dicts);
    }

    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    public static synchronized String toPinyin(char c) {
        if (!isChinese(c)) return String.valueOf(c);
        String cached = charCache.get(c);
        if (cached != null) return cached;
        String result = String.valueOf(c);
        try {
            if (transliterator == null) {
                // Readings here come from android.icu's Han-Latin transliterator, which exists
                // only from Android API 24, so on older systems Han characters come back
                // unchanged. TinyPinyin reads its own bundled table on every version, so its
                // readings can differ from ICU's.
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
            }
            String t = ((android.icu.text.Transliterator) transliterator).transliterate(String.valueOf(c)).trim();
            if (!t.isEmpty() && !t.equals(result)) result = t;
        } catch (Throwable ignored) {
            // no transliterator on this platform: the character stays as it is
        }
        charCache.put(c, result);
        return result;
    }

    public static synchronized String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) return str;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int wordLength = 0;
            for (PinyinDict dict : dicts) {
                for (String w : dict.words()) {
                    if (w.length() > wordLength && str.startsWith(w, i)) {
                        String[] reading = dict.toPinyin(w);
                        if (reading != null && reading.length == w.length()) {
                            word = reading;
                            wordLength = w.length();
                        }
                    }
                }
            }
            if (word != null) {
                for (String syllable : word) {
                    if (out.length() > 0) out.append(separator);
                    out.append(syllable);
                }
                i += wordLength;
            } else {
                if (out.length() > 0) out.append(separator);
                out.append(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return out.toString();
    }

    public static final class Config {
        final List<PinyinDict> dicts = new ArrayList<>();

        Config() {
        }

        public Config with(PinyinDict dict) {
            if (dict != null) dicts.add(dict);
            return this;
        }

        public boolean valid() {
            return true;
        }
    }
}
