package ru.zenrenix.www.misc;

/**
 * A found address with its coordinates, as the address search hands it back.
 */
public class GeoInfo {
    public String address;
    public double lat;
    public double lon;

    public GeoInfo(RoutePoint point) {
        address = point.name;
        lat = point.lat;
        lon = point.lon;
    }

    @Override
    public String toString() {
        return address;
    }
}
