// Stand-in for Baidu Search SDK com.baidu.mapapi.search.poi.PoiResult: one page of places (null list = none found).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> allPoi;
    private final int currentPageNum;

    PoiResult(List<PoiInfo> allPoi, int currentPageNum) {
        this.allPoi = allPoi;
        this.currentPageNum = currentPageNum;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }
}
