// Stand-in for the Baidu location SDK's BDLocation: a plain holder of one fix. There is no device
// here, so a fix exists only when a test or run builds one and sets it with LocationClient.setLocation.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private float radius;
    private int locType = TypeGpsLocation;
    private String addrStr;
    private String city;
    private String district;
    private String street;
    private String floor;
    private String locationDescribe;

    /** The result of a request that found no position: no coordinates, no address. */
    static BDLocation noFix() {
        BDLocation location = new BDLocation();
        location.setLocType(TypeServerError);
        location.setLatitude(Double.MIN_VALUE);
        location.setLongitude(Double.MIN_VALUE);
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getLocTypeDescription() {
        return locType == TypeGpsLocation ? "gps" : String.valueOf(locType);
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }
}
