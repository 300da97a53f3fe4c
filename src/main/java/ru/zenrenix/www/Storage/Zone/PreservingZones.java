package ru.zenrenix.www.Storage.Zone;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The zones and zone paths with their versions, as saved to Zones.dat.
 */
public class PreservingZones implements Serializable {
    public int zonesVersion;
    public ArrayList<Zone> zones;
    public int zonePathsVersion;
    public ArrayList<ZonePath> zonePaths;

    public PreservingZones(int zonesVersion, ArrayList<Zone> zones, int zonePathsVersion, ArrayList<ZonePath> zonePaths) {
        this.zonesVersion = zonesVersion;
        this.zones = zones;
        this.zonePathsVersion = zonePathsVersion;
        this.zonePaths = zonePaths;
    }
}
