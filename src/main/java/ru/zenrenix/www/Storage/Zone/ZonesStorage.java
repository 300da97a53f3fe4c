/*
 * Keeps the in-memory zones and zone paths, each with its own version, and writes both to
 * Zones.dat after every set call. The constructor reads that file on an IO thread and merges it on
 * the main thread into whichever parts are still unset, so data given to a setter before the read
 * finishes is kept. clearZones resets memory to the unset state and leaves the file as it is.
 * onDestroy disposes the pending read.
 */
package ru.zenrenix.www.Storage.Zone;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

@Singleton
public class ZonesStorage {
    /**
     * -1 means not loaded or set; the file merge fills zones only while it holds.
     */
    private int zonesVersion = -1;
    private int zonePathsVersion = -1;
    /**
     * Needed because setZonePaths with a version of 0 or less leaves zonePathsVersion at -1;
     * without this flag a later file read would add the file's paths to the ones just set.
     */
    private boolean zonePathsSet = false;
    private Zones zones = new Zones();
    private ArrayList<ZonePath> zonePaths = new ArrayList<>();
    private CompositeDisposable compositeDisposable;

    @Inject
    public ZonesStorage() {
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(
                loadZonesFromFile().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::fetchZonesFromFile, (throwable) -> Logger.error("loadZones " + throwable.getMessage()))
        );
    }

    public int getZonesVersion() {
        return zonesVersion;
    }

    public int getZonePathsVersion() {
        return zonePathsVersion;
    }

    public Zones getZones() {
        return zones;
    }

    public void setZones(int pZonesVersion, ArrayList<Zone> pZones) {
        zones.clear();
        zonesVersion = pZonesVersion;
        zones.addAll(pZones);
        save();
    }

    public void clearZones() {
        zonesVersion = -1;
        zonePathsVersion = -1;
        zonePathsSet = false;
        zones.clear();
        zonePaths.clear();
    }

    public void setZonePaths(int pZonePathsVersion, ArrayList<ZonePath> pZonePaths) {
        zonePaths.clear();
        if (pZonePathsVersion > 0) zonePathsVersion = pZonePathsVersion;
        zonePathsSet = true;
        zonePaths.addAll(pZonePaths);
        save();
    }

    public Zone getZoneById(int pId) {
        return zones != null ? zones.getById(pId) : null;
    }

    /**
     * Returns the cost of the first path from pFromZone to pToZone whose group matches, else 0. A
     * group id of 0 or less on either side matches any group, so pGroupID 3 matches paths with
     * groupId 0 or 3 but not 5.
     */
    public float getZonePathCost(int pFromZone, int pToZone, int pGroupID) {
        if (zonePaths == null) return 0;
        for (ZonePath zonePath : zonePaths) {
            if (zonePath.fromZone == pFromZone
                    && zonePath.toZone == pToZone
                    && (pGroupID <= 0 || zonePath.groupId <= 0 || pGroupID == zonePath.groupId))
                return zonePath.cost;
        }
        return 0;
    }

    public Maybe<PreservingZones> loadZonesFromFile() {
        try {
            return Maybe.fromCallable(() -> (PreservingZones) Utils.loadFileBySerializable("Zones.dat"));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return Maybe.empty();
        }
    }

    private void fetchZonesFromFile(PreservingZones pZonesStructure) {
        if (pZonesStructure == null) {
            return;
        }
        if (zonesVersion == -1) {
            zonesVersion = pZonesStructure.zonesVersion;
            zones.addAll(pZonesStructure.zones);
        }
        if (zonePathsVersion == -1 && !zonePathsSet) {
            zonePathsVersion = pZonesStructure.zonePathsVersion;
            zonePaths.addAll(pZonesStructure.zonePaths);
        }
    }

    public void save() {
        PreservingZones vPreservingZones = new PreservingZones(zonesVersion, new ArrayList<>(zones), zonePathsVersion, zonePaths);
        Utils.saveFileBySerializable("Zones.dat", vPreservingZones);
    }

    public void onDestroy() {
        compositeDisposable.dispose();
    }
}
