// Stand-in helper (no SDK counterpart) for the Baidu location/search stand-ins: the device position comes
// from system properties jxf.location.lat / .lng / .city / .province / .address, read on every use.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public final class LocationSetting {
    public static final String PROP_LAT = "jxf.location.lat";
    public static final String PROP_LNG = "jxf.location.lng";
    public static final String PROP_CITY = "jxf.location.city";
    public static final String PROP_PROVINCE = "jxf.location.province";
    public static final String PROP_ADDRESS = "jxf.location.address";

    private static final double DEFAULT_LAT = 36.863077;
    private static final double DEFAULT_LNG = 81.672076;

    /** Places reported around a point: a name suffix and an offset (metres north, metres east). */
    private static final String[] NEARBY_SUFFIX = {"人民广场", "商业街", "客运站", "人民医院", "第一中学"};
    private static final int[][] NEARBY_OFFSET = {{60, 40}, {-120, 90}, {200, -150}, {-260, -210}, {330, 280}};
    /** Places reported for a keyword search: a name pattern and an offset from the set position. */
    private static final String[] SEARCH_PATTERN = {"%s", "%s(东门)", "%s小区", "%s路口", "%s市场"};
    private static final int[][] SEARCH_OFFSET = {{150, 120}, {180, 160}, {-300, 240}, {420, -380}, {-520, -460}};

    private LocationSetting() {
    }

    public static double latitude() {
        return number(PROP_LAT, DEFAULT_LAT);
    }

    public static double longitude() {
        return number(PROP_LNG, DEFAULT_LNG);
    }

    public static String city() {
        return text(PROP_CITY, "和田地区");
    }

    public static String province() {
        return text(PROP_PROVINCE, "新疆维吾尔自治区");
    }

    public static String address() {
        return text(PROP_ADDRESS, "于田县");
    }

    /** One nearby place: name and position. */
    public static final class Place {
        public final String name;
        public final double latitude;
        public final double longitude;

        Place(String name, double latitude, double longitude) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** A few places within about 400 m of the given point, named after the set address. */
    public static List<Place> nearby(double lat, double lng) {
        List<Place> out = new ArrayList<>();
        String base = address();
        for (int i = 0; i < NEARBY_SUFFIX.length; i++) {
            out.add(offset(base + NEARBY_SUFFIX[i], lat, lng, NEARBY_OFFSET[i]));
        }
        return out;
    }

    /** A few places whose names contain the keyword, around the set position. */
    public static List<Place> search(String keyword) {
        List<Place> out = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return out;
        String k = keyword.trim();
        double lat = latitude(), lng = longitude();
        for (int i = 0; i < SEARCH_PATTERN.length; i++) {
            out.add(offset(String.format(SEARCH_PATTERN[i], k), lat, lng, SEARCH_OFFSET[i]));
        }
        return out;
    }

    private static Place offset(String name, double lat, double lng, int[] northEast) {
        double dLat = northEast[0] / 111320.0;
        double dLng = northEast[1] / (111320.0 * Math.max(0.01, Math.cos(Math.toRadians(lat))));
        return new Place(name, lat + dLat, lng + dLng);
    }

    private static double number(String key, double fallback) {
        String v = System.getProperty(key);
        if (v == null || v.trim().isEmpty()) return fallback;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String text(String key, String fallback) {
        String v = System.getProperty(key);
        return v == null || v.isEmpty() ? fallback : v;
    }
}
