// Stand-in for Baidu Search SDK com.baidu.mapapi.search.poi.PoiDetailSearchResult (the app receives but never reads it).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
