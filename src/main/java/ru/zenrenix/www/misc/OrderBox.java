/*
 * Serializable container carrying an order's results between screens: id, trip distance and time,
 * timestamps, the payment split, tariff, route points and taximeter data. It is filled through
 * setters and read through getters. Beyond plain storage, some setters copy or normalise their
 * input and some getters substitute defaults. Point setters pass through createNotNullPoint, so a
 * point stored by a setter has a non-null name. The list setters copy the passed lists. Getters
 * for an unset source, destination or stops return fresh empty objects that are not stored, so
 * changes made to them are lost.
 */
package ru.zenrenix.www.misc;

import java.io.Serializable;
import java.util.ArrayList;

//
//	Посылка данных об заказе между Activity
//
public class OrderBox implements Serializable {
    /**
     * Stays -1 until setOrderId is called.
     */
    private int mOrderId = -1;
    private double mOrderTripDist; //Км
    private long mOrderTripTime; //Секунды
    private float sum;
    private boolean orderSuccess;
    private boolean borderAspect;
    private int mBorderTariffType;
    private String mOrderBillExtra;
    private int mMsgId;
    private long startTime;
    private long finishTime;
    private long waitTime;
    /**
     * Starts empty, so getCashlessPayment returns a list even if its setter is never called.
     */
    private ArrayList<PaymentInfo> cashlessPayment = new ArrayList<>();
    private float cashSum;
    private float cashlessSum;
    /**
     * Starts at -1, unlike the other sums, which start at 0.
     */
    private float totalSum = -1;
    private float bonusSum;
    private float bankCardSum;//безнал банковской картой
    private float costForDriver = 0; // Сумма к перечислению водителю, заполняется только при создании извне из субсчетов, не учитывается в отображении итоговой стоимости заказа.
    private int tariffId = -1;
    private boolean useOnlyOperSum; //был ли заказ завершён из апи оператора. Используется для отображения общей стоимости в праве на отображении в истории заказа.
    private RoutePoint source = null;
    private RoutePoint destination = null;
    private RoutePoints stops = null;
    private ArrayList<Integer> stopDurations = new ArrayList<>();
    private String taximeterLog = ""; //Данные отлика с таксометра. Сохраняются там же где исходный заказ, если закрыли в приложении таксометра.
    private String borderGuid = "";

    public void setOrderId(final int pOrderId) {
        mOrderId = pOrderId;
    }

    public void setSum(final float pOrderAmount) {
        sum = pOrderAmount;
    }

    public void setOrderSuccess(final boolean pOrderSuccess) {
        orderSuccess = pOrderSuccess;
    }

    /**
     * A null argument is ignored and keeps the previous value, so once set, the field cannot be
     * cleared back to null.
     */
    public void setOrderBillExtra(final String pOrderBillExtra) {
        if (!(pOrderBillExtra == null)) {
            mOrderBillExtra = pOrderBillExtra;
        }
    }

    public int getOrderId() {
        return mOrderId;
    }

    public float getSum() {
        return sum;
    }

    public boolean getOrderSuccess() {
        return orderSuccess;
    }

    /**
     * Returns an empty string for both null and empty, so callers never receive null.
     */
    public String getOrderBillExtra() {
        if (mOrderBillExtra == null || mOrderBillExtra.length() == 0) {
            return "";
        } else {
            return mOrderBillExtra;
        }
    }

    public void setBorderAspect(final boolean pBorder) {
        borderAspect = pBorder;
    }

    public boolean isBorder() {
        return borderAspect;
    }

    public void setOrderTripDistance(final double pTripDist) {
        mOrderTripDist = pTripDist;
    }

    public void setOrderTripTime(final long pTripTime) {
        mOrderTripTime = pTripTime;
    }

    public double getOrderTripDistance() {
        return mOrderTripDist;
    }

    public long getOrderTripTime() {
        return mOrderTripTime;
    }

    public void setBorderTariffType(final int pBorderTariffType) {
        mBorderTariffType = pBorderTariffType;
    }

    public int getBorderTariffType() {
        return mBorderTariffType;
    }

    public void setOrderMsgId(int pMsgId) {
        mMsgId = pMsgId;
    }

    public int getOrderMsgId() {
        return mMsgId;
    }

    /**
     * Задает время начала заказа, время с 1970 года
     **/
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long pVal) {
        startTime = pVal;
    }

    /**
     * Задает время окончания заказа, время с 1970 года
     **/
    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long pVal) {
        finishTime = pVal;
    }

    /**
     * Задает время ожидания клиентом в подаче заказа
     **/
    public long getWaitTime() {
        return waitTime;
    }

    /**
     * Converts seconds to whole minutes, rounding up. For example, 125 s gives 125/60 = 2, plus 1
     * for the remaining 5 s, so 3; 120 s gives exactly 2. The int cast is applied to waitTime
     * before the division.
     */
    public int getWaitTimeMinutes() {
        if (waitTime == 0) {
            return 0;
        } else {
            int result = (int) waitTime / 60;
            if ((waitTime % 60) > 0) {
                result++;
            }
            return result;
        }
    }

    public void setWaitTime(long pVal) {
        waitTime = pVal;
    }

    /**
     * Задает сколько и каким образом оплачено внутри приложения
     **/
    public ArrayList<PaymentInfo> getCashlessPayment() {
        // Returns the stored list itself, so changes made by the caller change this box.
        return cashlessPayment;
    }

    /**
     * Copies the list, so later changes to the argument do not reach this box. The ArrayList copy
     * constructor throws NullPointerException for a null argument.
     */
    public void setCashlessPayment(ArrayList<PaymentInfo> pCashlessPayment) {
        cashlessPayment = new ArrayList<>(pCashlessPayment);
    }

    public float getCashSum() {
        return cashSum;
    }

    public void setCashSum(float pSum) {
        cashSum = pSum;
    }

    public float getCashlessSum() {
        return cashlessSum;
    }

    public void setCashlessSum(float pSum) {
        cashlessSum = pSum;
    }

    public float getBonusSum() {
        return bonusSum;
    }

    public void setBonusSum(float pSum) {
        bonusSum = pSum;
    }

    public float getBankCardSum() {
        return bankCardSum;
    }

    public void setBankCardSum(float pVal) {
        bankCardSum = pVal;
    }

    public float getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(float pVal) {
        totalSum = pVal;
    }

    public float getCostForDriver() {
        return costForDriver;
    }

    public void setCostForDriver(float pVal) {
        costForDriver = pVal;
    }

    public int getTariffId() {
        return tariffId;
    }

    public void setTariffId(int pVal) {
        tariffId = pVal;
    }

    public boolean getUseOnlyOperSum() {
        return useOnlyOperSum;
    }

    public void setUseOnlyOperSum(boolean pVal) {
        useOnlyOperSum = pVal;
    }

    public RoutePoint getSource() {
        // When no source was set, returns a new empty point on each call without storing it.
        return source == null ? new RoutePoint() : source;
    }

    public void setSource(RoutePoint pPoint) {
        source = createNotNullPoint(pPoint);
    }

    public RoutePoint getDestination() {
        return destination == null ? new RoutePoint() : destination;
    }

    public String getTaximeterLog() {
        return taximeterLog;
    }

    public void setTaximeterLog(String tmLog) {
        taximeterLog = tmLog;
    }

    public void setDestination(RoutePoint pPoint) {
        destination = createNotNullPoint(pPoint);
    }

    //Setup border ID
    public void setBorderGuid(String borderGuid) {
        this.borderGuid = borderGuid;
    }

    public String getBorderGuid() {
        return borderGuid;
    }

    public void setStops(RoutePoints pPoints) {
        // Copies the points into a new RoutePoints list, replacing null entries with empty points
        // and normalising names. The points themselves stay the caller's instances. A null
        // argument clears the stops, after which getStops returns a new empty list.
        if (pPoints != null) {
            stops = new RoutePoints(pPoints.size());
            for (RoutePoint rp : pPoints) {
                stops.add(createNotNullPoint(rp));
            }
        } else {
            stops = null;
        }
    }

    public RoutePoints getStops() {
        return stops == null ? new RoutePoints() : stops;
    }

    /**
     * Запоминает продолжительность отстоя таксометра на остановках
     * Используется в тех случаях, когда закрыли в приложении таксометра
     * В момент отбивки таксометр сам знает сколько отсидел на остановках,
     * но мы не знаем когда ему отбивка придёт и должны сохранять на будущее
     *
     * @param durations
     */
    public void setStopDurations(ArrayList<Integer> durations) {
        // Copies the durations. A null argument stores null, which getStopDuration() then returns
        // as is, while getStopDuration(int) returns 0.
        if (durations != null) {
            stopDurations = new ArrayList<>(durations.size());
            stopDurations.addAll(durations);
        } else {
            stopDurations = null;
        }
    }

    public ArrayList<Integer> getStopDuration() {
        return stopDurations;
    }

    public int getStopDuration(int regId) {
        // Gives the duration at index regId, or 0 when the list is null or regId is outside
        // 0..size-1. For example, regId 3 with two stored durations gives 0.
        if (stopDurations != null && regId >= 0 && regId < stopDurations.size()) {
            return stopDurations.get(regId);
        }
        return 0;
    }

    private RoutePoint createNotNullPoint(RoutePoint pPoint) {
        // Substitutes a new RoutePoint for null and sets a null name to an empty string on the
        // given object itself. The caller's point is therefore changed and stored, not copied.
        if ((pPoint == null)) {
            pPoint = new RoutePoint();
        }
        if (pPoint.name == null) {
            pPoint.name = "";
        }

        return pPoint;
    }

    @Override
    public String toString() {
        // Reads the source field directly, so an unset source prints as null. Sums appear as
        // cash/sum/total, for example [100.0/120.0/-1.0] before setTotalSum is called.
        return "OrderBox: " + mOrderId + " sum:[" + cashSum + "/" + sum + "/" + totalSum + "]" + source;
    }
}
