/*
 * Answers the variable reads and writes of the tariff-shift script that TariffShifts runs. Each
 * int or string read maps a variable name, compared ignoring case, to a value. A write to TariffId
 * selects that tariff in TariffStorage. Order fields come from TariffShifts.orderForSelectTariff
 * when it is set, and otherwise from the current taximeter order data. Only calls with an empty
 * propID are answered; any other propID, or an unknown name, yields 0 or an empty string.
 */
package ru.zenrenix.www;

import java.util.Calendar;

import ru.zenrenix.www.Storage.Tariff.TariffStorage;
import ru.zenrenix.www.interfaces.IExtReadWriterVM;
import ru.zenrenix.www.utils.Utils;

class TariffShiftExtReadWriter implements IExtReadWriterVM {
    @Override
    public float onReadF(String objName, String propID) {
        return 0;
    }

    @Override
    public int onReadI(String objName, String propID) {
        // Every int name reads 0 when the service is absent. This lets later branches call
        // Core.getTMService() without a null check.
        if (!propID.equals("") || Core.getTMService() == null)
            return 0;

        if (objName.equalsIgnoreCase("InCity")) {
            // With city ranges configured, a selected order is always treated as in city; without
            // them, the result is the inverse of the order's isCountry.
            if (Core.getTMService() != null && Core.getTMService().getCityRanges().hasCities()) {
                if (TariffShifts.orderForSelectTariff == null) {
                    // With no selected order, the taximeter's own in-city flag is used.
                    return Utils.bool2Int(Core.getTaximeterData().getInCity());
                } else {
                    return Utils.bool2Int(true);
                }
            } else if (TariffShifts.orderForSelectTariff == null)
                return Utils.bool2Int(!Core.getTaximeterData().getOrderData().isCountry);
            else
                return Utils.bool2Int(!TariffShifts.orderForSelectTariff.isCountry);
        }
        // For a selected order, the value comes from its backWay field.
        if (objName.equalsIgnoreCase("BackFree")) {
            if (TariffShifts.orderForSelectTariff == null)
                return Utils.bool2Int(Core.getTaximeterData().getOrderData().backFree);
            else
                return Utils.bool2Int(TariffShifts.orderForSelectTariff.backWay);
        }
        if (objName.equalsIgnoreCase("IsHourly")) {
            if (TariffShifts.orderForSelectTariff == null)
                return Utils.bool2Int(Core.getTaximeterData().getOrderData().isHourly);
            else
                return Utils.bool2Int(TariffShifts.orderForSelectTariff.isHourly);
        }
        // Without city ranges, InCity above reads as the negation of this value.
        if (objName.equalsIgnoreCase("IsCountry")) {
            if (TariffShifts.orderForSelectTariff == null)
                return Utils.bool2Int(Core.getTaximeterData().getOrderData().isCountry);
            else
                return Utils.bool2Int(TariffShifts.orderForSelectTariff.isCountry);
        }
        if (objName.equalsIgnoreCase("IsPrize")) {
            if (TariffShifts.orderForSelectTariff == null)
                return Utils.bool2Int(Core.getTaximeterData().getOrderData().isPrizeOrder);
            else
                return Utils.bool2Int(TariffShifts.orderForSelectTariff.isPrizeOrder);
        }
        if (objName.equalsIgnoreCase("IsBorder")) {
            if (TariffShifts.orderForSelectTariff == null)
                return Utils.bool2Int(Core.getTaximeterData().getOrderData().isBorderOrder);
            else
                return Utils.bool2Int(TariffShifts.orderForSelectTariff.isBorderOrder);
        }
        if (objName.equalsIgnoreCase("IsPrior")) {
            if (TariffShifts.orderForSelectTariff == null)
                return Utils.bool2Int(Core.getTaximeterData().getOrderData().isPrior);
            else
                return Utils.bool2Int(TariffShifts.orderForSelectTariff.isPrior);
        }
        if (objName.equalsIgnoreCase("IsPersonal")) {
            if (TariffShifts.orderForSelectTariff == null)
                return Utils.bool2Int(Core.getTaximeterData().getOrderData().isPersonalOrder);
            else
                return Utils.bool2Int(TariffShifts.orderForSelectTariff.isPersonalOrder);
        }
        // Only the live taximeter has a waiting time, so a selected order reads 0. The seconds are
        // cast to int.
        if (objName.equalsIgnoreCase("WaitTime")) {
            return (TariffShifts.orderForSelectTariff == null) ? ((int) Core.getTaximeterData().getWaitTimeSec()) : (0);
        }

        if (objName.equalsIgnoreCase("HasCities")) {
            return Utils.bool2Int(Core.getTMService().getCityRanges().hasCities());
        }

        if (objName.equalsIgnoreCase("ClientGroupId")) {
            if (TariffShifts.orderForSelectTariff == null)
                return Core.getTaximeterData().getOrderData().clientGroupId;
            else
                return TariffShifts.orderForSelectTariff.clientGroupId;
        }

        // Passes the enum's numeric code to the script.
        if (objName.equalsIgnoreCase("CreationWay")) {
            if (TariffShifts.orderForSelectTariff == null)
                return Core.getTaximeterData().getOrderData().creationWay.getNumber();
            else
                return TariffShifts.orderForSelectTariff.creationWay.getNumber();
        }

        // Both names return seconds since the epoch as an int. For a selected order with a
        // positive sourceTime, that value is added to the current millisecond clock before
        // dividing by 1000.
        if (objName.equalsIgnoreCase("Now") || objName.equalsIgnoreCase("SourceTime")) {
            if (TariffShifts.orderForSelectTariff != null && (TariffShifts.orderForSelectTariff == null ||
                    TariffShifts.orderForSelectTariff.sourceTime > 0)) {
                final int sourceTime = TariffShifts.orderForSelectTariff.sourceTime;
                return (int) ((System.currentTimeMillis() + sourceTime) / 1000L);
            } else {
                // Otherwise, server time is shifted by the local zone and daylight offsets, so the
                // script sees local wall-clock seconds. For example, a zone offset of 10,800,000
                // ms adds 10,800 seconds.
                long s = (Calendar.getInstance().get(Calendar.ZONE_OFFSET)
                        + Calendar.getInstance().get(Calendar.DST_OFFSET)
                        + Core.getServerCurrentTimeMillis()) / 1000L;
                return (int) s;
            }
        }

        return 0;
    }

    @Override
    public String onReadS(String objName, String propID) {
        if (propID.equals("")) {
            if (objName.equalsIgnoreCase("CityName")) {
                // A selected order has no city name here, so it reads an empty string.
                if (TariffShifts.orderForSelectTariff == null)
                    return Core.getTaximeterData().getCityName();
                else
                    return "";
            } else if (objName.equalsIgnoreCase("ClientGroupName")) {
                if (TariffShifts.orderForSelectTariff == null)
                    return Core.getTaximeterData().getOrderData().clientGroupName;
                else
                    return TariffShifts.orderForSelectTariff.clientGroupName;
            } else if (objName.equalsIgnoreCase("Platform")) {
                return "Android";
            }
        }
        return "";
    }

    @Override
    public void onWriteF(String objName, String propID, float newValue) {
    }

    @Override
    public void onWriteI(String objName, String propID, int newValue) {
        if (!propID.equals(""))
            return;

        // Writing TariffId from the script is how a shift picks its tariff.
        if (objName.equalsIgnoreCase("TariffId")) {
            TariffStorage.setTariffByShift(newValue);
        }
    }

    @Override
    public void onWriteS(String objName, String propID, String newValue) {
    }
}
