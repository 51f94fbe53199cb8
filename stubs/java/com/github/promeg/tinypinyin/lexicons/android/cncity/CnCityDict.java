// Stand-in for TinyPinyin's Chinese city lexicon (com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict).
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Readings of city names whose characters have more than one reading. */
public final class CnCityDict extends PinyinMapDict {

    private static volatile CnCityDict instance;
    private final Map<String, String[]> mapping;

    private CnCityDict() {
        Map<String, String[]> m = new HashMap<>();
        m.put("重庆", new String[]{"CHONG", "QING"});
        m.put("长沙", new String[]{"CHANG", "SHA"});
        m.put("长春", new String[]{"CHANG", "CHUN"});
        m.put("长治", new String[]{"CHANG", "ZHI"});
        m.put("厦门", new String[]{"XIA", "MEN"});
        m.put("蚌埠", new String[]{"BENG", "BU"});
        m.put("六安", new String[]{"LU", "AN"});
        m.put("丽水", new String[]{"LI", "SHUI"});
        m.put("丽江", new String[]{"LI", "JIANG"});
        m.put("台州", new String[]{"TAI", "ZHOU"});
        m.put("乐山", new String[]{"LE", "SHAN"});
        m.put("大理", new String[]{"DA", "LI"});
        m.put("曲靖", new String[]{"QU", "JING"});
        m.put("朝阳", new String[]{"CHAO", "YANG"});
        m.put("单县", new String[]{"SHAN", "XIAN"});
        m.put("番禺", new String[]{"PAN", "YU"});
        m.put("盖州", new String[]{"GAI", "ZHOU"});
        m.put("亳州", new String[]{"BO", "ZHOU"});
        m.put("东莞", new String[]{"DONG", "GUAN"});
        m.put("洪洞", new String[]{"HONG", "TONG"});
        m.put("铅山", new String[]{"YAN", "SHAN"});
        m.put("会理", new String[]{"HUI", "LI"});
        mapping = Collections.unmodifiableMap(m);
    }

    /**
     * The context is ignored and the map is only the short fixed list built above, whereas
     * TinyPinyin's lexicon loads its full city list from the app's assets through that context.
     */
    public static CnCityDict getInstance(Context context) {
        if (instance == null) {
            synchronized (CnCityDict.class) {
                if (instance == null) instance = new CnCityDict();
            }
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mapping;
    }
}
