/* Stand-in for the maker's shared library (com.iflytek.ys): one location fix. */
package com.iflytek.ys.common.lbs.model;

/**
 * 定位结果
 */
public final class LocationResult {
    private final double latitude;
    private final double longitude;
    private final String city;

    public LocationResult(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 所在城市名，如"合肥市"
     */
    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return "LocationResult{latitude=" + latitude + ", longitude=" + longitude + ", city=" + city + "}";
    }
}
