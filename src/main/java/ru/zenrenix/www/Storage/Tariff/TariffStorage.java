/*
 * Holds the driver's tariffs and their list version in memory and stores them in a private file
 * through Java serialization. Tariff lookups go through this list first, then fall back to the
 * tariff table in the app database. getTariffName and prepareTariff pick a tariff for an order by
 * a fixed priority: the order's own or market tariff, the taximeter's tariff, the tariff set by a
 * shift, and the driver's own tariff. load must run before lookups to restore what save wrote;
 * otherwise the list starts empty with version -1.
 */
package ru.zenrenix.www.Storage.Tariff;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Market.MarketTariff;
import ru.zenrenix.www.Storage.Market.MarketTariffsList;
import ru.zenrenix.www.Storage.Market.MarketsStorage;
import ru.zenrenix.www.TariffShifts;
import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.core.data.database.entity.order.OrderTariffEntity;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.service.TaximeterData;
import ru.zenrenix.www.utils.Logger;

public class TariffStorage {
    private static final String FILE_NAME_TARIFF = "Tariffs.dat";

    private static int version = -1;
    private static ArrayList<Tariff> tariffs = new ArrayList<Tariff>();
    private static int myTariffId = -1;
    /**
     * A value above 0 turns on the shift-based tariff lookup in getTariffName and prepareTariff.
     */
    private static int sTariffShiftId = -1;

    public static int getVersion() {
        return version;
    }

    public static void setTariffs(ArrayList<Tariff> arr, int ver) {
        tariffs.clear();
        tariffs.addAll(arr);
        version = ver;

        // Each replacement is written to the file at once, so failures there are only logged.
        save();
    }

    /**
     * The search is linear by id. A database hit is turned into a new Tariff that is not added to
     * the list: the hash becomes its version and the data becomes its exec. It returns null when
     * neither source has the id.
     */
    private static Tariff getTariffById(int tariffId) {
        for (int i = 0; i < tariffs.size(); i++) {
            if (tariffs.get(i).id == tariffId) {
                return tariffs.get(i);
            }
        }
        // Tariffs that the tariff controller keeps in the database since this list was saved
        OrderTariffEntity stored = AppDatabase.getInstance(Core.getApplication()).getOrderTariffDao().getTariff(tariffId);
        if (stored == null) return null;
        Tariff tariff = new Tariff();
        tariff.id = stored.getRemoteId();
        tariff.name = stored.getName();
        tariff.version = stored.getHash();
        tariff.exec = stored.getData();
        return tariff;
    }

    private static Tariff getMyTariff() {
        if (myTariffId > 0) {
            return getTariffById(myTariffId);
        } else
            return null;
    }

    public static void setMyTariffId(int id) {
        myTariffId = id;
    }

    public static void setMyTariffShiftId(int id) {
        sTariffShiftId = id;
    }

    private static int getMyTariffShiftId() {
        return sTariffShiftId;
    }

    /**
     * Written only through setTariffByShift, which getTariffShiftsId relies on being called while
     * TariffShifts.loadShiftAndRun runs.
     */
    private static int tariffByShift;

    // Установить тариф определенный через смену
    public static void setTariffByShift(int id) {
        tariffByShift = id;
    }

    private static int getTariffShiftsId() {
        // Resetting to -1 first means a value set during loadShiftAndRun is used, and otherwise
        // the result falls back to myTariffId.
        TariffShifts.orderForSelectTariff = null;
        tariffByShift = -1;
        TariffShifts.loadShiftAndRun(sTariffShiftId);

        return (tariffByShift == -1) ? myTariffId : tariffByShift;
    }

    /**
     * A tariff with a known id is updated in place, keeping the same object; otherwise it is
     * appended. The file is saved in both cases.
     */
    public static void addTariffInList(Tariff tariff) {
        boolean findTariff = false;

        for (Tariff itemTariff : tariffs) {
            if (itemTariff.id == tariff.id) {
                itemTariff.version = tariff.version;
                itemTariff.exec = tariff.exec;
                itemTariff.name = tariff.name;
                findTariff = true;
                break;
            }
        }

        if (!findTariff) {
            tariffs.add(tariff);
        }
        save();
    }

    public static String getTariffName(int orderID, int orderTariff, String defName) {
        Tariff t = null, temp;
        if (orderTariff > 0) {
            t = getTariffById(orderTariff);
        }

        TaximeterData taximeterData = Core.getTaximeterDataNullable();

        // The taximeter's tariff counts only when it is running this same order and is inside it
        // or at the place.
        if (t == null && taximeterData != null && taximeterData.getOrderData() != null &&
                taximeterData.getOrderData().getId() == orderID &&
                taximeterData.getOrderState().isInsideOrAtPlace()) {
            t = getTariffById(taximeterData.getTariffId());
        }

        // For example, with no order tariff, no matching taximeter and a shift tariff id of 5 that
        // loadShiftAndRun maps to 12, the name of tariff 12 is used.
        if (t == null && getMyTariffShiftId() > 0) {
            temp = getTariffById(getTariffShiftsId());
            if (temp != null) t = temp;
        }

        if (t == null) {
            t = getMyTariff();
        }
        return (t == null) ? defName : t.name;
    }

    public static void checkTariffVersion(ArrayList<Tariff> serverTariffs) {
        boolean changed = false;

        int i = 0;
        // Local tariffs whose ids are missing from the server list are dropped. The index only
        // advances when an item is kept, because a removal shifts the next item into place i.
        while (i < tariffs.size()) {
            boolean findTariff = false;

            for (int j = 0; j < serverTariffs.size(); j++) {
                if (serverTariffs.get(j).id == tariffs.get(i).id) {
                    findTariff = true;
                    break;
                }
            }

            if (!findTariff) {
                tariffs.remove(i);
                changed = true;
            } else {
                i++;
            }
        }

        for (Tariff serverTariff : serverTariffs) {
            for (Tariff tariff : tariffs) {
                if (tariff.id == serverTariff.id) {
                    break;
                }
            }
        }

        // The file is rewritten only when something was removed; the stored version is left as it
        // is.
        if (changed) {
            save();
        }
    }

    public static void load() {
        try {
            ObjectInputStream finput = new ObjectInputStream(Core.getApplication().openFileInput(FILE_NAME_TARIFF));
            try {
                PreservingClassTariffs pct = (PreservingClassTariffs) finput.readObject();
                version = pct.version;
                // The deserialized list object replaces the field rather than being copied into
                // it.
                tariffs = pct.tariffsList;
            } finally {
                finput.close();
            }
        } catch (FileNotFoundException e) {
            // A missing file is not an error and leaves the empty list and version -1 in place.
            Logger.warning("Not found storage: " + FILE_NAME_TARIFF);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Only memory is cleared; the file keeps the old list until the next save.
     */
    public static void clearTariffs() {
        version = -1;
        tariffs.clear();
    }

    public static void save() {
        try {
            ObjectOutputStream fout = new ObjectOutputStream(Core.getApplication().openFileOutput(FILE_NAME_TARIFF, Context.MODE_PRIVATE));
            try {
                PreservingClassTariffs pct = new PreservingClassTariffs(version, tariffs);
                fout.writeObject(pct);
                fout.flush();
            } finally {
                fout.close();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static Tariff prepareTariff(OrderData order, boolean showError) {
        int tr = -1;
        int mo = -1;
        int mt = -1;

        // A market tariff needs both a market id and a market tariff id. Otherwise the order's
        // tariff is used, then the shift tariff, and if none gives an id above 0, the driver's
        // own.
        if (order.creatorTaxiMarketId > 0 && order.marketTariffId > 0) {
            mo = order.creatorTaxiMarketId;
            mt = order.marketTariffId;
        } else if (order.tariffID > 0) {
            tr = order.tariffID;
        } else if (sTariffShiftId > 0) {
            tr = getTariffShiftsId();
        }

        if (tr <= 0 && mo <= 0) {
            tr = myTariffId;
        }

        return loadTariff(tr, mo, mt, showError);
    }

    private static Tariff loadTariff(int tariff, int marketId, int marketTariff, boolean showMessages) {
        Tariff loadedTariff = new Tariff();
        loadedTariff.id = tariff;

        // A market tariff is built fresh with id -1, coming from prepareTariff, and takes its name
        // and exec from the market list. Toasts appear only for these market failures and only
        // when showMessages is true.
        if (marketId > 0 && marketTariff > 0) {
            MarketTariffsList marketTariffs = MarketsStorage.getMarketTariffs();
            if (marketTariffs == null) {
                if (showMessages) {
                    Core.showToast(R.string.warn_missing_market_tariff);
                }
                return null;
            } else {
                MarketTariff mt = marketTariffs.findTariffById(marketId, marketTariff);
                if (mt != null) {
                    loadedTariff.name = mt.name;
                    loadedTariff.exec = mt.exec;
                } else {
                    if (showMessages) {
                        Core.showToast(R.string.warn_not_find_market_tariff);
                    }
                    return null;
                }
            }
        } else {
            loadedTariff = getTariffById(tariff);
        }

        // A tariff with no executable data counts as missing. The taximeter log entry is written
        // whether or not showMessages is set.
        if ((loadedTariff == null) || (loadedTariff.exec == null) || (loadedTariff.exec.length == 0)) {
            if (Core.isTaximeterNotNull()) Core.getTaximeterDataNullable().addLog(Core.getString(R.string.warn_not_exec_tariff), false);
            return null;
        }

        return loadedTariff;
    }
}
