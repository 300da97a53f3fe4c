package ru.zenrenix.www.core.data.location;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

/**
 * The device position for the app: fixes, whether positioning is on, and distances. Kotlin callers
 * read lastLocation and lastStatus as properties.
 */
public interface LocationSource {

    void connect();

    void disconnect();

    Observable<GeoLocation> observeLocation();

    /**
     * True while the location provider is enabled.
     */
    Observable<Boolean> observeLocationStatus();

    @Nullable
    GeoLocation getLastLocation();

    boolean getLastStatus();

    /**
     * Metres between two points, or null when it can't be computed.
     */
    @Nullable
    Double getDistanceBetween(double latitudeA, double longitudeA, double latitudeB, double longitudeB);
}
