/* Stand-in for the maker's shared library (com.iflytek.ys): one location fix. */
package com.iflytek.ys.common.lbs.model;

/**
 * 定位结果
 */
public final class LocationResult {
    private final String city;

    public LocationResult(String city) {
        this.city = city;
    }

    /**
     * 所在城市名，如"合肥市"
     */
    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return "LocationResult{city=" + city + "}";
    }
}
