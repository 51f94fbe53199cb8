// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper.PinyinDict).
package com.github.promeg.pinyinhelper;

import java.util.Set;

/** A user dictionary: words with their readings, one upper-case syllable per character. */
public interface PinyinDict {
    Set<String> words();

    String[] toPinyin(String word);
}
