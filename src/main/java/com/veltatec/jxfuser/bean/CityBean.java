/*
 * Describes a city for an indexed list: name is the searched field, and the pinyin string gives
 * both the sort key and the section label, with "#" standing in when pinyin is empty.
 */
package com.veltatec.jxfuser.bean;

import com.brilerio.myutils.StringUtils;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市实体
 */
public class CityBean implements Comparable<CityBean>, IndexableEntity {
    public   String name;
    public   String label;
    public   String zip;
    private String initial;
    public String pinyin;

    @Override
    public String getFieldIndexBy() {//用于搜索
        return name;
    }
    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    /**
     * Returns the whole pinyin, not only its first letter, or "#" when pinyin is empty, so sorting
     * compares full spellings.
     */
    public String getInitial() {
        if( StringUtils.isEmpty(pinyin)){
            return "#";
        }
        return pinyin;
    }

    /**
     * Section label is the first letter of pinyin, e.g. "BEIJING" gives "B"; the special pinyin
     * "DANGQIANWEIZHI" gets its own label instead of "D".
     */
    public String getSou() {
        if( StringUtils.isEmpty(pinyin)){
            return "#";
        }
        if ("DANGQIANWEIZHI".equals(pinyin)){
            return "当前位置";
        }
        return pinyin.substring(0, 1);
    }
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }

    public void setInitial(String pinyin) {
        this.initial = pinyin;
    }

    /**
     * Keys starting with "#" go last: "#" against "BEIJING" returns 1, "BEIJING" against "#"
     * returns -1, and two "#" keys fall back to plain string order.
     */
    @Override
    public int compareTo(CityBean cityBean) {
        if (getInitial().startsWith("#")) {
            return cityBean.getInitial().startsWith("#") ? getInitial().compareTo(cityBean.getInitial()) : 1;
        } else if (cityBean.getInitial().startsWith("#")) {
            return -1;
        }
        return getInitial().compareTo(cityBean.getInitial());
    }
}
