// Stand-in for Baidu Search SDK com.baidu.mapapi.search.geocode.GeoCodeResult: a forward-geocode answer (unused by the app).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
