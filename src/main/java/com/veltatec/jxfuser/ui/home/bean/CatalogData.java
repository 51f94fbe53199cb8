/*
 * Describes one catalog with its id, its name and its goods list. getCatalogname and getName both
 * return the same translateOrFallback result built from catalogname and catalogname_v.
 */
package com.veltatec.jxfuser.ui.home.bean;

import com.google.gson.annotations.SerializedName;
import com.veltatec.jxfuser.utils.StringTranslator;

import java.io.Serializable;
import java.util.List;

public class CatalogData implements Serializable {

    public String catalogid;
    public String result;
    public int listCount;

    public String getCatalogname() {
        return StringTranslator.translateOrFallback(catalogname,catalogname_v);
    }

    private String catalogname;
    private String catalogname_v;
    public String is_required;

    /**
     * Gson fills goodsList from either the list key or the user_seller_bought_list key.
     */
    @SerializedName(value = "list",alternate = {"user_seller_bought_list"})
    public List<GoodsData> goodsList;

    public CatalogData() {
    }

    public String getName(){
        return StringTranslator.translateOrFallback(catalogname,catalogname_v);
    }

    public void setCatalogname(String catalogname) {
        this.catalogname = catalogname;
    }
    /**
     * Neither constructor nor setCatalogname sets catalogname_v, so it stays null here, and
     * listCount stays 0 unless the three-argument constructor is used.
     */
    public CatalogData(String catalogid, String catalogname) {
        this.catalogid = catalogid;
        this.catalogname = catalogname;
    }

    public CatalogData(String catalogid, String catalogname, int listCount) {
        this.catalogid = catalogid;
        this.catalogname = catalogname;
        this.listCount = listCount;
    }



}
