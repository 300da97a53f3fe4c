package ru.zenrenix.www.service;

/**
 * The last route the taximeter asked RouteManager to calculate: the request id and the distances
 * of the result (zero when it failed).
 */
public class RouteFromTM {
    public int reqId;
    public boolean success;
    public float totalDist;
    public float cityDist;
    public float countryDist;

    public RouteFromTM() {
    }
}
