/*
 * Lets a tariff script read and change the live taximeter state by naming an object and an
 * optional parameter, with separate read and write methods for integers, floats and strings.
 * Nearly every call goes to one shared TaximeterData holding the order, trip measurements, script
 * temp variables, the selected script button and the check being built for printing. MediaWrapper
 * is used only to stop sound. An unmatched name reads as 0 or an empty string and writes nothing.
 * Button property calls act on the button last selected, so a script selects one first, and check
 * content accumulates across PrintCheck writes.
 */
package ru.zenrenix.www;

import android.text.format.DateFormat;

import ru.zenrenix.www.Storage.Attributes.Attribute;
import ru.zenrenix.www.Storage.Zone.Zone;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;
import ru.zenrenix.www.interfaces.IExtReadWriterVM;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.printer.PrinterManager;
import ru.zenrenix.www.service.TaximeterData;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

/**
 * Each of the six interface methods first splits on whether prm is empty. An empty prm names a
 * plain property, while a non-empty prm carries an index, an id, a key or a sub-property such as
 * Visible. Because obj and prm are compared with equalsIgnoreCase, ZONEID and ZoneId select the
 * same branch.
 */
public class TariffExtReadWriter implements IExtReadWriterVM {
    /**
     * Shared order and trip state that nearly every branch reads or writes; setters called here
     * change it for every other holder of the same instance.
     */
    private final TaximeterData taximeterData;
    /**
     * Used only by the string write Sound with value Stop; starting a sound goes through
     * taximeterData.playSoundById instead.
     */
    private final MediaWrapper mediaWrapper;

    /**
     * Returned unchanged by the integer read SupportedScriptVersion, so a script can compare it
     * with the version it expects.
     */
    private final static int SUPPORTED_SCRIPT_VERSION = 5;

    /**
     * Stores both references as given. Neither is checked, so a null taximeterData only shows up
     * as a NullPointerException on the first read or write.
     */
    public TariffExtReadWriter(TaximeterData taximeterData, MediaWrapper mediaWrapper) {
        this.taximeterData = taximeterData;
        this.mediaWrapper = mediaWrapper;
    }

    /**
     * Integer reads. Booleans are returned through Utils.bool2Int. Any name or parameter with no
     * branch ends at return 0, so a misspelled name cannot be told apart from a real zero.
     */
    @Override
    public int onReadI(String obj, String prm) {
        // Fetched once per call; the plain-property branches all read fields from this one object.
        OrderData orderData = taximeterData.getOrderData();

        // prm must not be null, because equals on a null prm throws NullPointerException before
        // any name is checked. An empty prm selects the plain properties below.
        if (prm.equals(""))
        {
            // Times are whole seconds. tripTime, movingTime and waitTime are cast to int, while
            // now, TMRouteSendTime and TMRouteReceiveTime divide a millisecond value by 1000
            // before the cast, so 1234567 ms reads as 1234. ServiceCount and OrderParamsCount are
            // aliases for the attributes array length, and StopCount is the stops array length; a
            // null array there throws rather than giving 0.
            if (obj.equalsIgnoreCase("orderId"))
                return orderData.getId();
            else if (obj.equalsIgnoreCase("inCity"))
            {
                // When city ranges are configured, the answer comes from the live in-city flag.
                // Otherwise it falls back to the order's country flag inverted, so an order with
                // isCountry true reads inCity as false.
                if (taximeterData.getCityRangesExists())
                    return Utils.bool2Int(taximeterData.getInCity());
                else
                    return Utils.bool2Int(!orderData.isCountry);
            }
            else if (obj.equalsIgnoreCase("backFree"))
                return Utils.bool2Int(orderData.backFree);
            else if (obj.equalsIgnoreCase("IsHourly"))
                return Utils.bool2Int(orderData.isHourly);
            else if (obj.equalsIgnoreCase("IsCountry"))
                return Utils.bool2Int(orderData.isCountry);
            else if (obj.equalsIgnoreCase("IsPrize"))
                return Utils.bool2Int(orderData.isPrizeOrder);
            else if (obj.equalsIgnoreCase("IsBorder"))
                return Utils.bool2Int(orderData.isBorderOrder);
            else if (obj.equalsIgnoreCase("IsPrior"))
                return Utils.bool2Int(orderData.isPrior);
            else if (obj.equalsIgnoreCase("IsPersonal"))
                return Utils.bool2Int(orderData.isPersonalOrder);
            else if (obj.equalsIgnoreCase("tripTime"))
                return (int)taximeterData.getTripTimeSec();
            else if (obj.equalsIgnoreCase("movingTime"))
                return (int)taximeterData.getMovingTimeSec();
            else if (obj.equalsIgnoreCase("waitTime"))
                return (int)taximeterData.getWaitTimeSec();
            else if (obj.equalsIgnoreCase("HasCities"))
                return Utils.bool2Int(taximeterData.getCityRangesExists());
            else if (obj.equalsIgnoreCase("now"))
                return (int)(Core.getServerCurrentTimeForScript()/1000);
            else if (obj.equalsIgnoreCase("SourceTime"))
                return orderData.sourceTime;
            else if (obj.equalsIgnoreCase("CityId"))
                return taximeterData.getCityId();
            else if (obj.equalsIgnoreCase("ZoneId"))
                return taximeterData.getZoneId();
            else if (obj.equalsIgnoreCase("DriverGroupId"))
                return taximeterData.getDrvInfo().drvGroupId;
            else if (obj.equalsIgnoreCase("ClientId"))
                return orderData.clientId;
            else if (obj.equalsIgnoreCase("ClientGroupId"))
                return orderData.clientGroupId;
            else if (obj.equalsIgnoreCase("CreationWay"))
                return orderData.creationWay.getNumber();
            else if (obj.equalsIgnoreCase("Cashless"))
                return Utils.bool2Int(orderData.cashless);
            else if (obj.equalsIgnoreCase("ClientUseBonus"))
                return Utils.bool2Int(orderData.clientUseBonus);
            else if (obj.equalsIgnoreCase("ClientUseMinBalance"))
                return Utils.bool2Int(orderData.clientUseMinBalance);
            else if (obj.equalsIgnoreCase("FastAutoPaymentEnabled"))
                return Utils.bool2Int(taximeterData.getFastAutoPaymentEnabled());
            else if (obj.equalsIgnoreCase("UdsId"))
                return orderData.udsId;
            else if (obj.equalsIgnoreCase("ServiceCount") || obj.equalsIgnoreCase("OrderParamsCount"))
                return orderData.attributes.length;
            else if (obj.equalsIgnoreCase("DiscountId"))
                return orderData.discountId;
            else if (obj.equalsIgnoreCase("StopCount"))
                return orderData.stops.length;
            else if (obj.equalsIgnoreCase("SatellitesCount"))
                return taximeterData.getSatellitesCount();
            else if (obj.equalsIgnoreCase("IsRushHour"))
                return Utils.bool2Int(ServerSettings.isUseRushHour());
            else if (obj.equalsIgnoreCase("SupportedScriptVersion"))
                return SUPPORTED_SCRIPT_VERSION;
            else if (obj.equalsIgnoreCase("SpeedDataSource"))
                return taximeterData.getSpeedDataSource();
            else if (obj.equalsIgnoreCase("TMRouteSendTime"))
                return (int)(taximeterData.getRouteSendTime()/1000);
            else if (obj.equalsIgnoreCase("TMRouteReceiveTime"))
                return (int)(taximeterData.getRouteReceiveTime()/1000);
            else if (obj.equalsIgnoreCase("AutoPaymentPaySystem"))
                return taximeterData.getAutoPaymentPaySystem();
            else
                return 0;
        }
        else
        {
            // With a parameter, ZoneId picks a zone of the order: -1 is the source zone, -2 the
            // destination zone, and 0 upward indexes stopZones. With three stop zones, prm 2 gives
            // stopZones[2], while 3 or -3 gives 0. A non-numeric prm makes Integer.parseInt throw
            // NumberFormatException, which this branch does not catch.
            if (obj.equalsIgnoreCase("ZoneId"))
            {
                int zoneInd = Integer.parseInt(prm);
                if (zoneInd == -1) {
                    return orderData.sourceZoneId;
                } else if (zoneInd == -2)
                    return orderData.destZoneId;
                else if (zoneInd >= 0 && zoneInd < orderData.stopZones.length)
                    return orderData.stopZones[zoneInd];
                else
                    return 0;
            }
            else if (obj.equalsIgnoreCase("OrderServiceId") || obj.equalsIgnoreCase("OrderParamId"))
            {
                // OrderServiceId and OrderParamId are aliases. The bounds check turns any index
                // outside the attributes array, negative ones included, into 0 instead of an
                // ArrayIndexOutOfBoundsException.
                int serviceIdx = Integer.parseInt(prm);
                if ((serviceIdx >= 0) && (serviceIdx < orderData.attributes.length))
                    return orderData.attributes[serviceIdx];
                else
                    return 0;
            }
            else if (obj.equalsIgnoreCase("GlobalAttribute"))
            {
                // prm is parsed as a number and passed with false and null. The Order Attribute
                // reads below instead pass true together with the order's attribute set.
                return taximeterData.getAttributesStorage().getGlobalAttributeInt(Integer.parseInt(prm), false, null);
            }
            else if (obj.equalsIgnoreCase("ExtConst"))
            {
                // prm is passed through as a text key without parsing, so any string is accepted
                // here.
                return taximeterData.getExtConstInteger(prm);
            }
            else if (obj.equalsIgnoreCase("TaxmExtraInfo"))
            {
                // Same keyed form as ExtConst, resolved through its own getter getTaxmExtraInt.
                return taximeterData.getTaxmExtraInt(prm);
            }
            else if (obj.equalsIgnoreCase("Button"))
            {
                // Button properties read the button last chosen by the string write Button Select.
                // With none selected, or with an unknown property, control falls through to the
                // final return 0, so 0 can mean either false or no button.
                if (prm.equalsIgnoreCase("Visible"))
                {
                    if (taximeterData.getLastSelectButton() != null) {
                        return Utils.bool2Int(taximeterData.getLastSelectButton().isVisible());
                    }
                }
                else if (prm.equalsIgnoreCase("Enabled"))
                {
                    if (taximeterData.getLastSelectButton() != null) {
                        return Utils.bool2Int(taximeterData.getLastSelectButton().isEnabled());
                    }
                }
                else if (prm.equalsIgnoreCase("LongClick"))
                {
                    if (taximeterData.getLastSelectButton() != null) {
                        return Utils.bool2Int(taximeterData.getLastSelectButton().isLongClick());
                    }
                }

            }
            else if (obj.equalsIgnoreCase("CityIdByCoords"))
            {
                // prm holds two integers separated by a comma, each the raw bit pattern of a float
                // that Float.intBitsToFloat turns back into latitude and longitude. For example,
                // 1065353216,1073741824 decodes to lat 1.0 and lon 2.0. A prm with no comma
                // returns 0 directly, and any exception during parsing or lookup is logged and
                // also gives 0.
                try {
                    int pos_1 = prm.indexOf(",");
                    if (pos_1 < 0) {
                        return 0;
                    }

                    float lat = Float.intBitsToFloat(Utils.str2Int(prm.substring(0, pos_1), 0));
                    float lon = Float.intBitsToFloat(Utils.str2Int(prm.substring(pos_1 + 1), 0));

                    return taximeterData.getCityIdByCoords(lat, lon);
                } catch (Exception e) {
                    Logger.error(e);
                    return 0;
                }

            }
            else if (obj.equalsIgnoreCase("ZoneIdByCoords"))
            {
                // Decoded the same way as CityIdByCoords: the comma-separated float bit patterns
                // become lat and lon, and a missing comma or any thrown exception gives 0.
                try {
                    int pos_1 = prm.indexOf(",");
                    if (pos_1 < 0) {
                        return 0;
                    }

                    float lat = Float.intBitsToFloat(Utils.str2Int(prm.substring(0, pos_1), 0));
                    float lon = Float.intBitsToFloat(Utils.str2Int(prm.substring(pos_1 + 1), 0));

                    return taximeterData.getZoneIdByCoords(lat, lon);
                } catch (Exception e) {
                    Logger.error(e);
                    return 0;
                }

            }
            else if (obj.equalsIgnoreCase("Temp")) {
                // Reads an integer script temp variable by the name in prm; the matching write is
                // the Temp branch of onWriteI.
                return taximeterData.getTempInteger(prm);
            }
            else if (obj.equalsIgnoreCase("PrintCheck")) {

                // Only isFiscal is answered; any other PrintCheck parameter falls through to
                // return 0.
                if (prm.equalsIgnoreCase("isFiscal"))
                    return Utils.bool2Int(taximeterData.isFiscal());


            }
            else if (obj.equalsIgnoreCase("FiscalInfo")) {

                // Each parameter reads one field of getFiscalOperationInfo(), which is called
                // again for every read and whose result is not null-checked here. Success goes
                // through bool2Int, and an unknown parameter falls through to 0.
                if (prm.equalsIgnoreCase("Success"))
                    return Utils.bool2Int(taximeterData.getFiscalOperationInfo().fiscSuccess);
                else if (prm.equalsIgnoreCase("Kind"))
                    return taximeterData.getFiscalOperationInfo().kind;
                else if (prm.equalsIgnoreCase("ShiftNumber"))
                    return taximeterData.getFiscalOperationInfo().shiftNumber;
                else if (prm.equalsIgnoreCase("CheckNumber"))
                    return taximeterData.getFiscalOperationInfo().checkNumber;
                else if (prm.equalsIgnoreCase("FiscalDocumentNumber"))
                    return taximeterData.getFiscalOperationInfo().fiscalDocumentNumber;
                else if (prm.equalsIgnoreCase("CompleteTime"))
                    return taximeterData.getFiscalOperationInfo().completeTime;


            } else if (obj.equalsIgnoreCase("Order")) {

                // AttributesCount reports 0 when the order has no attribute set, rather than
                // failing.
                if (prm.equalsIgnoreCase("AttributesCount"))
                    return taximeterData.getOrderData().orderAttributes != null ? taximeterData.getOrderData().orderAttributes.size() : 0;
                else if (prm.startsWith("AttributeId")) {
                    int pos_1 = prm.indexOf(",");
                    if (pos_1 < 0) {
                        return 0;
                    }

                    // The index is whatever follows the first comma, so AttributeId,2 gives 2.
                    // Text before the comma is checked only by the prefix test, and Utils.str2Int
                    // gets 0 as its fallback argument.
                    int index = Utils.str2Int(prm.substring(pos_1+1),0);

                    // With no attribute set the result is 0; otherwise getIdByIndex maps the
                    // position to an attribute id.
                    return taximeterData.getOrderData().orderAttributes != null ? taximeterData.getOrderData().orderAttributes.getIdByIndex(index) : 0;
                } else if (prm.startsWith("Attribute")) {
                    int pos_1 = prm.indexOf(",");
                    if (pos_1 < 0) {
                        return 0;
                    }

                    int index = Utils.str2Int(prm.substring(pos_1+1),0);

                    // Attribute,n reads by position n, passing true and the order's attribute set,
                    // whereas GlobalAttribute passes false and null. The set is passed even when
                    // it is null.
                    return taximeterData.getAttributesStorage().getGlobalAttributeInt(index, true, taximeterData.getOrderData().orderAttributes);

                }

            }
            // Reached by every parameterised name or sub-parameter without its own return,
            // including Button with no selected button.
            return 0;
        }
    }

    /**
     * Float reads, built like onReadI: plain properties for an empty prm, indexed or keyed lookups
     * otherwise, and 0 for anything unmatched.
     */
    @Override
    public float onReadF(String obj, String prm) {
        OrderData orderData = taximeterData.getOrderData();

        if (prm.equals(""))
        {
            // SourceLat and SourceLon take element 0 of the route point list and need at least one
            // point. DestLat and DestLon take the last element and need at least two, so a route
            // with a single point reports that point as source and 0 as destination. Speed,
            // TripDistance, MovingDistance, Lat and Lon are cast to float, which keeps only about
            // seven significant digits. ServicesSum and OrderParamSum are aliases, as are the two
            // Percent names.
            if (obj.equalsIgnoreCase("Sum"))
                return taximeterData.getSum();
            else if (obj.equalsIgnoreCase("TotalSum"))
                return taximeterData.getTotalSum();
            else if (obj.equalsIgnoreCase("DistDelta"))
                return taximeterData.getDistDelta();
            else if (obj.equalsIgnoreCase("Speed"))
                return (float) taximeterData.getSpeed();
            else if (obj.equalsIgnoreCase("ServicesSum") || obj.equalsIgnoreCase("OrderParamSum"))
                return orderData.orderParamSum;
            else if (obj.equalsIgnoreCase("ServicesPercent") || obj.equalsIgnoreCase("OrderParamPercent"))
                return orderData.orderParamPercent;
            else if (obj.equalsIgnoreCase("SourceDistCountry"))
                return orderData.sourceDistCountry;
            else if (obj.equalsIgnoreCase("TaxmZonesSum"))
                return orderData.taxmZonesSum;
            else if (obj.equalsIgnoreCase("TaxmTotalDiscSum"))
                return orderData.taxmTotalDiscSum;
            else if (obj.equalsIgnoreCase("TaxmTotalDiscPercent"))
                return orderData.taxmTotalDiscPercent;
            else if (obj.equalsIgnoreCase("TripDistance"))
                return (float)taximeterData.getTripDistance();
            else if (obj.equalsIgnoreCase("MovingDistance"))
                return (float)taximeterData.getMovingDistance();
            else if (obj.equalsIgnoreCase("OperSum"))
                return orderData.operSum;
            else if (obj.equalsIgnoreCase("Lat"))
                return (float)taximeterData.getLat();
            else if (obj.equalsIgnoreCase("Lon"))
                return (float)taximeterData.getLon();
            else if (obj.equalsIgnoreCase("SourceLat"))
                return (taximeterData.getCoords() != null) && (taximeterData.getCoords().size() > 0) ? (float)((RoutePoint)taximeterData.getCoords().get(0)).lat : 0;
            else if (obj.equalsIgnoreCase("SourceLon"))
                return (taximeterData.getCoords() != null) && (taximeterData.getCoords().size() > 0) ? (float)((RoutePoint)taximeterData.getCoords().get(0)).lon : 0;
            else if (obj.equalsIgnoreCase("DestLat"))
                return (taximeterData.getCoords() != null) && (taximeterData.getCoords().size() >= 2) ? (float)((RoutePoint)taximeterData.getCoords().get(taximeterData.getCoords().size()-1)).lat : 0;
            else if (obj.equalsIgnoreCase("DestLon"))
                return (taximeterData.getCoords() != null) && (taximeterData.getCoords().size() >= 2) ? (float)((RoutePoint)taximeterData.getCoords().get(taximeterData.getCoords().size()-1)).lon : 0;
            else if (obj.equalsIgnoreCase("MarketDiscountSum"))
                return orderData.marketDiscountSum;
            else if (obj.equalsIgnoreCase("MarketDiscountPercent"))
                return orderData.marketDiscountPercent;
            else if (obj.equalsIgnoreCase("BankCardSum"))
                return taximeterData.getBankCardSum();
            else if (obj.equalsIgnoreCase("CashlessSum"))
                return orderData.cashlessSum;
            else if (obj.equalsIgnoreCase("BonusSum"))
                return orderData.bonusSum;
            else if (obj.equalsIgnoreCase("CashSum"))
                return orderData.cashSum;
            else if (obj.equalsIgnoreCase("ClientBalance"))
                return orderData.clientBalance;
            else if (obj.equalsIgnoreCase("ClientBonusBalance"))
                return orderData.clientBonusBalance;
            else if (obj.equalsIgnoreCase("ClientMinBalance"))
                return orderData.clientMinBalance;
            else if (obj.equalsIgnoreCase("TMRouteDistance"))
                return taximeterData.getTMRouteDistance();
            else if (obj.equalsIgnoreCase("TMRouteCityDistance"))
                return taximeterData.getTMRouteCityDistance();
            else if (obj.equalsIgnoreCase("TMRouteCountryDistance"))
                return taximeterData.getTMRouteCountryDistance();
            else if (obj.equalsIgnoreCase("CostForDriver"))
                return taximeterData.getOrderData().costForDriver;
            else
                return 0;
        }
        else
        {
            // Zone costs take prm as a zone id. An unknown id gives 0 through the null check,
            // while a non-numeric prm throws NumberFormatException from Integer.parseInt.
            if (obj.equalsIgnoreCase("ZoneInCost"))
            {
                Zone zone = taximeterData.getZoneById(Integer.parseInt(prm));
                return zone != null ? zone.inCost : 0;
            }
            else if (obj.equalsIgnoreCase("ZoneOutCost"))
            {
                Zone zone = taximeterData.getZoneById(Integer.parseInt(prm));
                return zone != null ? zone.outCost : 0;
            }
            else if (obj.equalsIgnoreCase("ZoneStopCost"))
            {
                Zone zone = taximeterData.getZoneById(Integer.parseInt(prm));
                return zone != null ? zone.stopCost : 0;
            }
            else if (obj.equalsIgnoreCase("ZonePathCost"))
            {
                // prm is fromZoneId,toZoneId as plain integers; for example, 4,7 asks
                // getZonePathCost for the cost from zone 4 to zone 7. A missing comma gives 0, and
                // any exception is logged and also gives 0.
                try {
                    int pos_1 = prm.indexOf(",");
                    if (pos_1 < 0) {
                        return 0;
                    }

                    int fromZoneId = Utils.str2Int(prm.substring(0, pos_1),0);
                    int toZoneId = Utils.str2Int(prm.substring(pos_1+1),0);

                    return taximeterData.getZonePathCost(fromZoneId, toZoneId);
                } catch (Exception e) {
                    Logger.error(e);
                    return 0;
                }

            }
            else if (obj.equalsIgnoreCase("ExtConst"))
            {
                // Float counterpart of the integer ExtConst read, keyed by the unparsed prm.
                return taximeterData.getExtConstFloat(prm);
            }
            else if (obj.equalsIgnoreCase("TaxmExtraInfo"))
            {
                return taximeterData.getTaxmExtraFloat(prm);
            }
            else if (obj.equalsIgnoreCase("GlobalAttribute"))
            {
                // As in the integer GlobalAttribute read, prm is a parsed number passed with false
                // and null.
                return taximeterData.getAttributesStorage().getGlobalAttributeFloat(Integer.parseInt(prm), false, null);
            }
            else if (obj.equalsIgnoreCase("ServiceSum") || obj.equalsIgnoreCase("OrderParamSum"))
            {
                // ServiceSum and OrderParamSum with a parameter look the attribute up by id; an id
                // missing from storage gives 0.
                Attribute attr = taximeterData.getAttributesStorage().getAttributeById(Integer.parseInt(prm));

                // Check if attribute id exists in storage
                if (attr == null)
                {
                    return 0;
                }

                // Get sum
                if(Enums.AttrValueTypeEnum.value(attr.valueType).isOld()) {

                    // Old-style attributes keep their amount directly in sum, which is returned as
                    // stored.
                    return attr.sum;

                } else if(Enums.AttrValueTypeEnum.value(attr.valueType).isNumOrNumList()) {

                    // Numeric and numeric-list attributes take their magnitude from the order's
                    // value and only the sign from the stored sum. A stored sum of -50 with an
                    // order value of 3 gives -1 times 3, or -3. A stored sum of 0 gives 0 whatever
                    // the value.
                    return Math.signum(attr.sum) * taximeterData.getAttributesStorage().getGlobalAttributeFloat(Integer.parseInt(prm), true, taximeterData.getOrderData().orderAttributes);
                }

                // Any other value type has no sum here and reads as 0.
                return 0;
            }
            else if (obj.equalsIgnoreCase("ServicePercent") || obj.equalsIgnoreCase("OrderParamPercent"))
            {
                // Percent is read straight from the attribute for every value type, unlike the sum
                // above.
                Attribute attr = taximeterData.getAttributesStorage().getAttributeById(Integer.parseInt(prm));
                return attr!=null ? attr.percent : 0;
            }
            else if (obj.equalsIgnoreCase("StopLat"))
            {
                // Stops sit between source and destination in the route list, so stop i is element
                // i+1, and valid stop indexes run from 0 to size-3. With four points, stops 0 and
                // 1 map to elements 1 and 2, and stop 2 gives 0. Lists of two or fewer points have
                // no stops.
                int stopInd = Integer.parseInt(prm);
                if ((taximeterData.getCoords() != null) && (taximeterData.getCoords().size() > 2) && (stopInd >= 0) && (stopInd < taximeterData.getCoords().size()-2)) {
                    return (float)((RoutePoint)taximeterData.getCoords().get(stopInd + 1)).lat;
                } else {
                    return 0;
                }
            }
            else if (obj.equalsIgnoreCase("StopLon"))
            {
                // Same index mapping as StopLat, reading the longitude instead.
                int stopInd = Integer.parseInt(prm);
                if ((taximeterData.getCoords() != null) && (taximeterData.getCoords().size() > 2) && (stopInd >= 0) && (stopInd < taximeterData.getCoords().size()-2)) {
                    return (float)((RoutePoint)taximeterData.getCoords().get(stopInd + 1)).lon;
                } else {
                    return 0;
                }
            }
            else if (obj.equalsIgnoreCase("Temp")) {
                // Float script temp variable keyed by prm; it is written by the Temp branch of
                // onWriteF.
                return taximeterData.getTempFloat(prm);
            }
            else if (obj.equalsIgnoreCase("FiscalInfo")) {

                // taxSum is the only float FiscalInfo field; other parameters fall through to 0.
                if (prm.equalsIgnoreCase("taxSum"))
                    return taximeterData.getFiscalOperationInfo().taxSum;
            } else if (obj.equalsIgnoreCase("Order")) {

                // AttributeOrderSum and AttributeOrderPercent are tested before plain Attribute
                // because both also start with Attribute.
                if (prm.startsWith("AttributeOrderSum")) {
                    int pos_1 = prm.indexOf(",");
                    if (pos_1 < 0) {
                        return 0;
                    }

                    // Index after the first comma, so AttributeOrderSum,1 gives 1.
                    int index = Utils.str2Int(prm.substring(pos_1+1),0);

                    // Looked up by position in storage rather than by id. The sum then follows the
                    // same old-versus-numeric rule as ServiceSum.
                    Attribute orderAttribute = taximeterData.getAttributesStorage().getAttributeByInd(index);
                    if (orderAttribute!=null) {
                        if(Enums.AttrValueTypeEnum.value(orderAttribute.valueType).isOld()) {

                            return orderAttribute.sum;

                        } else if(Enums.AttrValueTypeEnum.value(orderAttribute.valueType).isNumOrNumList()) {
                            // Same sign rule as ServiceSum, but the magnitude comes from
                            // getGlobalAttributeFloatByIndex with the order's attribute set.
                            return Math.signum(orderAttribute.sum)*taximeterData.getAttributesStorage().getGlobalAttributeFloatByIndex(index, taximeterData.getOrderData().orderAttributes);
                        }
                    }
                    // Reached when no attribute is at that position, or when its value type is
                    // neither old nor numeric.
                    return 0;

                } else if (prm.startsWith("AttributeOrderPercent")) {

                    int pos_1 = prm.indexOf(",");
                    if (pos_1 < 0) {
                        return 0;
                    }

                    int index = Utils.str2Int(prm.substring(pos_1+1),0);

                    Attribute orderAttribute = taximeterData.getAttributesStorage().getAttributeByInd(index);
                    // Percent by position, 0 when the position has no attribute.
                    return orderAttribute != null ? orderAttribute.percent : 0;

                } else if (prm.startsWith("Attribute")) {

                    int pos_1 = prm.indexOf(",");
                    if (pos_1 < 0) {
                        return 0;
                    }

                    int index = Utils.str2Int(prm.substring(pos_1+1),0);

                    // Attribute,n reads the order value at position n with true and the order's
                    // attribute set, without the sign handling used for AttributeOrderSum.
                    return taximeterData.getAttributesStorage().getGlobalAttributeFloat(index, true, taximeterData.getOrderData().orderAttributes);

                }

            }
            // Fallthrough for every parameterised float read without its own return.
            return 0;
        }
    }

    /**
     * String reads. Unmatched names give an empty string, but matched fields are returned as held,
     * so a field that is null in OrderData or in the driver info reaches the script as null.
     */
    @Override
    public String onReadS(String obj, String prm) {
        OrderData orderData = taximeterData.getOrderData();

        // An empty prm selects the fixed properties. Platform is always the literal Android,
        // PrinterModel comes from the static PrinterManager, and driver and car fields come from
        // getDrvInfo. ServicesName and OrderParamName are aliases for the order's parameter name.
        if (prm.equals(""))
        {
            if (obj.equalsIgnoreCase("PrinterModel"))
                return PrinterManager.getPrinterName();
            else if (obj.equalsIgnoreCase("CityName"))
                return taximeterData.getCityName();
            else if (obj.equalsIgnoreCase("SumStr"))
                return taximeterData.getSumStr();
            else if (obj.equalsIgnoreCase("ServicesName") || obj.equalsIgnoreCase("OrderParamName"))
                return orderData.orderParamName;
            else if (obj.equalsIgnoreCase("DiscountName"))
                return orderData.discountName;
            else if (obj.equalsIgnoreCase("Platform"))
                return "Android";
            else if (obj.equalsIgnoreCase("TariffName"))
                return taximeterData.getTariff().name;
            else if (obj.equalsIgnoreCase("ZoneName"))
                return taximeterData.getZoneName();
            else if (obj.equalsIgnoreCase("DriverName"))
                return taximeterData.getDrvInfo().drvName;
            else if (obj.equalsIgnoreCase("DriverGroupName"))
                return taximeterData.getDrvInfo().drvGroupName;
            else if (obj.equalsIgnoreCase("CrewCode"))
                return taximeterData.getDrvInfo().drvCrewCode;
            else if (obj.equalsIgnoreCase("CarMark"))
                return taximeterData.getDrvInfo().drvCarMark;
            else if (obj.equalsIgnoreCase("CarModel"))
                return taximeterData.getDrvInfo().drvCarModel;
            else if (obj.equalsIgnoreCase("CarColor"))
                return taximeterData.getDrvInfo().drvCarColor;
            else if (obj.equalsIgnoreCase("CarGosnumber"))
                return taximeterData.getDrvInfo().drvCarGosnumber;
            else if (obj.equalsIgnoreCase("Phone"))
                return orderData.phone;
            else if (obj.equalsIgnoreCase("Customer"))
                return orderData.customer;
            else if (obj.equalsIgnoreCase("ClientName"))
                return orderData.clientName;
            else if (obj.equalsIgnoreCase("ClientNumber"))
                return orderData.clientNumber;
            else if (obj.equalsIgnoreCase("ClientGroupName"))
                return orderData.clientGroupName;
            else if (obj.equalsIgnoreCase("Passenger"))
                return orderData.passenger;
            else if (obj.equalsIgnoreCase("UdsName"))
                return orderData.udsName;
            else if (obj.equalsIgnoreCase("DiscCardName"))
                return orderData.discountCardName;
            else if (obj.equalsIgnoreCase("SourceAddress"))
                return orderData.sourceAddress;
            else if (obj.equalsIgnoreCase("DestAddress"))
                return orderData.destAddress;
            else
                return "";
        }
        else
        {
            if (obj.equalsIgnoreCase("ZoneName"))
            {
                // An unknown zone id gives an empty string; a non-numeric prm throws from
                // Integer.parseInt.
                Zone zone = taximeterData.getZoneById(Integer.parseInt(prm));
                return zone != null ?  zone.name : "";
            }
            else if (obj.equalsIgnoreCase("CityName"))
            {
                // City name by numeric id; whatever getCityNameById returns for an unknown id is
                // passed on unchanged.
                return taximeterData.getCityNameById(Integer.parseInt(prm));
            }
            else if (obj.equalsIgnoreCase("ExtConst"))
            {
                return taximeterData.getExtConstString(prm);
            }
            else if (obj.equalsIgnoreCase("ServiceName") || obj.equalsIgnoreCase("OrderParamName"))
            {
                // Attribute name looked up by id, empty when storage has no such id.
                Attribute attr = taximeterData.getAttributesStorage().getAttributeById(Integer.parseInt(prm));
                return attr!=null ? attr.name : "";
            }
            else if (obj.equalsIgnoreCase("StopAddress"))
            {
                // Stop address by index into the order's stops array, so index 0 is the first stop
                // here, not the source as in the route list used by StopLat. Out-of-range indexes
                // give an empty string.
                int stopInd = Integer.parseInt(prm);
                if ((stopInd >= 0) && (stopInd < orderData.stops.length))
                    return orderData.stops[stopInd];
                else
                    return "";
            }
            else if (obj.equalsIgnoreCase("Button"))
            {
                // Clicked returns the code of the last clicked button and needs no selection. Text
                // reads the selected button and, with none selected, falls through to the empty
                // string at the end.
                if (prm.equalsIgnoreCase("Clicked"))
                {
                    return taximeterData.getCodeLastClickButton();
                }
                else if (prm.equalsIgnoreCase("Text"))
                {
                    if (taximeterData.getLastSelectButton() != null) {
                        return taximeterData.getLastSelectButton().getText();
                    }
                }


            }
            else if (obj.equalsIgnoreCase("TaxmExtraInfo"))
            {
                return taximeterData.getTaxmExtraString(prm);
            }
            else if (obj.equalsIgnoreCase("Temp")) {
                return taximeterData.getTempString(prm);
            }
            else if (obj.equalsIgnoreCase("GlobalAttribute"))
            {
                return taximeterData.getAttributesStorage().getGlobalAttributeString(Integer.parseInt(prm), false, null);
            }
            else if (obj.equalsIgnoreCase("Order"))
            {
                // Any prm starting with Attribute takes the index after the first comma, as in
                // Attribute,0, and reads that position's value as text from the order's attribute
                // set. Without a comma the result is empty.
                if (prm.startsWith("Attribute")) {
                    int pos_1 = prm.indexOf(",");
                    if (pos_1 < 0) {
                        return "";
                    }

                    int index = Utils.str2Int(prm.substring(pos_1+1),0);

                    return taximeterData.getAttributesStorage().getGlobalAttributeString(index, true, taximeterData.getOrderData().orderAttributes);

                }
            }
            else if (obj.equalsIgnoreCase("FiscalInfo")) {

                // Each parameter returns one text field of getFiscalOperationInfo(). Names are
                // compared ignoring case, so OfdName and ofdname both match, and an unknown name
                // ends at the empty string below.
                if (prm.equalsIgnoreCase("taxation")) {
                    return taximeterData.getFiscalOperationInfo().taxation;

                } else if (prm.equalsIgnoreCase("taxRate")) {
                    return taximeterData.getFiscalOperationInfo().taxRate;

                } else if (prm.equalsIgnoreCase("commodityName")) {
                    return taximeterData.getFiscalOperationInfo().commodityName;

                } else if (prm.equalsIgnoreCase("organizationVatin")) {
                    return taximeterData.getFiscalOperationInfo().organizationVatin;

                } else if (prm.equalsIgnoreCase("organizationName")) {
                    return taximeterData.getFiscalOperationInfo().organizationName;

                } else if (prm.equalsIgnoreCase("organizationAddress")) {
                    return taximeterData.getFiscalOperationInfo().organizationAddress;

                } else if (prm.equalsIgnoreCase("OfdName")) {
                    return taximeterData.getFiscalOperationInfo().ofdName;

                } else if (prm.equalsIgnoreCase("OfdVatin")) {
                    return taximeterData.getFiscalOperationInfo().ofdVatin;

                } else if (prm.equalsIgnoreCase("fnsUrl")) {
                    return taximeterData.getFiscalOperationInfo().fnsUrl;

                } else if (prm.equalsIgnoreCase("operatorName")) {
                    return taximeterData.getFiscalOperationInfo().operatorName;

                } else if (prm.equalsIgnoreCase("registrationNumber")) {
                    return taximeterData.getFiscalOperationInfo().registrationNumber;

                } else if (prm.equalsIgnoreCase("fiscalNumber")) {
                    return taximeterData.getFiscalOperationInfo().fiscalNumber;

                } else if (prm.equalsIgnoreCase("serialNumber")) {
                    return taximeterData.getFiscalOperationInfo().serialNumber;

                } else if (prm.equalsIgnoreCase("fiscalDocumentSign")) {
                    return taximeterData.getFiscalOperationInfo().fiscalDocumentSign;

                } else if (prm.equalsIgnoreCase("clientEmail")) {
                    return taximeterData.getFiscalOperationInfo().clientEmail;

                } else if (prm.equalsIgnoreCase("clientPhone")) {
                    return taximeterData.getFiscalOperationInfo().clientPhone;
                }
            }

            // Shared empty-string fallthrough for all parameterised string reads.
            return "";
        }
    }

    /**
     * Integer writes. Flags are set from value == 1, so 1 means true and every other number, 2
     * included, means false.
     */
    @Override
    public void onWriteI(String obj, String prm, int value) {
        // None of these branches checks for an empty prm. The names from ClientAbsentEnabled
        // onward ignore prm entirely, while Temp stores value under the name in prm.
        if (obj.equalsIgnoreCase("Temp"))
            taximeterData.setTempInteger(prm, value);
        else if (obj.equalsIgnoreCase("Button"))
        {
            // Visible, Enabled and LongClick change the button chosen by the string write Button
            // Select, mirroring the reads of the same names in onReadI.
            if (prm.equalsIgnoreCase("Visible"))
            {
                taximeterData.setVisibleLastSelectButton(value==1);
            }
            else if (prm.equalsIgnoreCase("Enabled"))
            {
                taximeterData.setEnableLastSelectButton(value==1);
            }
            else if (prm.equalsIgnoreCase("LongClick"))
            {
                taximeterData.setLongClickLastSelectButton(value==1);
            }
        }
        else if (obj.equalsIgnoreCase("Sound"))
        {
            if (prm.equalsIgnoreCase("Play"))
            {
                // Sound Play passes value to taximeterData as a sound id; stopping is a string
                // write handled through mediaWrapper.
                taximeterData.playSoundById(value);
            }
        }
        else if (obj.equalsIgnoreCase("ClientAbsentEnabled"))
            taximeterData.setButtonClientAbsentEnabled(value == 1);
        else if (obj.equalsIgnoreCase("ClientAbsentVisible"))
            taximeterData.setButtonClientAbsentVisible(value == 1);
        else if (obj.equalsIgnoreCase("UseZonesPathGroupId"))
            taximeterData.setZonesPathGroupId(value);
        else if (obj.equalsIgnoreCase("FreeWaitingTime"))
            taximeterData.setFreeWaingTime(value);
        else if (obj.equalsIgnoreCase("UseCalcTMRoute"))
            taximeterData.setUseCalcTMRoute((value==1));
        else if (obj.equalsIgnoreCase("CalcTMRoutePeriodSec"))
            taximeterData.setCalcTMRoutePeriodSec(value);
        else if (obj.equalsIgnoreCase("CalcTMRouteFinishTimeout"))
            taximeterData.setCalcTMRouteFinishTimeout(value);

    }

    /**
     * Float writes. Sums and the driver cost need an empty prm, Temp and PrintCheck need a
     * parameter, and anything else is ignored.
     */
    @Override
    public void onWriteF(String obj, String prm, float value) {
        if (prm.equals(""))
        {
            if (obj.equalsIgnoreCase("Sum"))
            {
                taximeterData.setSum(value);
            }
            if (obj.equalsIgnoreCase("CurrentSum"))
            {
                taximeterData.setCurrentSum(value);
            }
            else if (obj.equalsIgnoreCase("TotalSum"))
            {
                taximeterData.setTotalSum(value);
            }
            else if (obj.equalsIgnoreCase("CostForDriver"))
            {
                // Assigned directly on the current OrderData, with no setter; onReadF
                // CostForDriver reads it back.
                taximeterData.getOrderData().costForDriver = value;
            }

        }
        else if (obj.equalsIgnoreCase("Temp"))
            taximeterData.setTempFloat(prm, value);
        else if (obj.equalsIgnoreCase("PrintCheck")) {
            // PrintCheck amounts go onto the check returned by getCheck, the same check that the
            // string PrintCheck writes fill with content. The three amounts are set independently
            // of one another.
            if (prm.equalsIgnoreCase("Sum")) {
                taximeterData.getCheck().setTotalSum(value);
            } else if (prm.equalsIgnoreCase("CashSum")) {
                taximeterData.getCheck().setCashSum(value);
            } else if (prm.equalsIgnoreCase("BankCardSum")) {
                taximeterData.getCheck().setBankCardSum(value);
            }
        }

    }

    /**
     * String writes. With an empty prm, obj names an action or a property; otherwise prm selects a
     * sub-property, a key or an index.
     */
    @Override
    public void onWriteS(String obj, String prm, String value) {
        if (prm.equals(""))
        {
            if (obj.equalsIgnoreCase("LogT"))
            {
                // Prefixes the message with the current device time, not the server time used by
                // the onReadI read now. The format string ends in a space that separates the time
                // from value.
                CharSequence currentDateTime = DateFormat.format("yyyy-MM-dd kk:mm:ss ", System.currentTimeMillis());

                // Both Log forms pass true as the second addLog argument.
                taximeterData.addLog(currentDateTime + value, true);
            }
            else if (obj.equalsIgnoreCase("Log"))
            {
                taximeterData.addLog(value, true);
            }
            else if (obj.equalsIgnoreCase("SumStr"))
            {
                taximeterData.setSumStr(value);
            }
            else if (obj.equalsIgnoreCase("Caption"))
            {
                taximeterData.setCaption(value);
            }
            else if (obj.equalsIgnoreCase("Sound"))
            {
                // Only the value Stop does anything; other values for Sound are ignored.
                if (value.equalsIgnoreCase("Stop"))
                {
                    mediaWrapper.stop();
                }
            }
            else if (obj.equalsIgnoreCase("PrintCheck")) {
                // BreakLine is sent as the value with an empty prm, whereas the content writes
                // below carry their kind in prm.
                if (value.equalsIgnoreCase("BreakLine")) {
                    taximeterData.getCheck().breakLine();
                }
            }
        }
        else if (obj.equalsIgnoreCase("Temp"))
            taximeterData.setTempString(prm, value);
        else if (obj.equalsIgnoreCase("Bill"))
        {
            // Bill parts are added one call at a time, in the order the script sends them, each
            // through its own add method.
            if (prm.equalsIgnoreCase("Code"))
            {
                taximeterData.addBillCode(value);
            }
            else if (prm.equalsIgnoreCase("Text"))
            {
                taximeterData.addBillText(value);
            }
            else if (prm.equalsIgnoreCase("Value"))
            {
                taximeterData.addBillValue(value);
            }
            else if (prm.equalsIgnoreCase("Sum"))
            {
                taximeterData.addBillSum(value);
            }
        }
        else if (obj.equalsIgnoreCase("MoreInfo"))
        {
            // prm is turned into the line index by Utils.str2Int with 0 as the fallback argument,
            // and value is stored at that index.
            taximeterData.setMoreString(Utils.str2Int(prm, 0), value);
        }
        else if (obj.equalsIgnoreCase("PrintCheck")) {
            // Check content and formatting: Encoding, Vat, FontSize and Align set properties,
            // Data, Text, Value and Separator add content, and QR sets the QR text.
            if (prm.equalsIgnoreCase("Data")) {
                taximeterData.getCheck().addData(value);
            } else if (prm.equalsIgnoreCase("Encoding")) {
                taximeterData.getCheck().setCharsetName(value);
            } else if (prm.equalsIgnoreCase("Vat")) {
                taximeterData.getCheck().setVAT(value);
            } else if (prm.equalsIgnoreCase("FontSize")) {
                taximeterData.getCheck().setFontSize(value);
            } else if (prm.equalsIgnoreCase("Align")) {
                taximeterData.getCheck().setAlign(value);
            } else if (prm.equalsIgnoreCase("Text")) {
                taximeterData.getCheck().addText(value);
            } else if (prm.equalsIgnoreCase("Value")) {
                taximeterData.getCheck().addValue(value);
            } else if (prm.equalsIgnoreCase("Separator")) {
                taximeterData.getCheck().addSeparatorLine(value);
            } else if (prm.equalsIgnoreCase("QR")) {
                taximeterData.getCheck().setQrText(value);
            }

        }
        else if (obj.equalsIgnoreCase("Button"))
        {
            // New creates a button from value. Select makes the button named by value the target
            // of later Text and Icon writes and of the integer Visible, Enabled and LongClick
            // writes.
            if (prm.equalsIgnoreCase("New"))
            {
                taximeterData.newButton(value);
            }
            else if (prm.equalsIgnoreCase("Select"))
            {
                taximeterData.setLastSelectButton(value);
            } else if (prm.equalsIgnoreCase("Text"))
            {
                // Text and Icon change only the selected button, like the other per-button writes.
                taximeterData.setTextLastSelectButton(value);
            } else if (prm.equalsIgnoreCase("Icon"))
            {
                taximeterData.setIconLastSelectButton(value);
            }

        }
    }
}
