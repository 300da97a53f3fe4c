/*
 * Sends address lookup, address search and route calculation either to the server through Network
 * or to ApiWrapper, choosing per call from ServerSettings. For a server call it stores the
 * caller's listener in a field and bumps a per-kind request counter. The matching set method later
 * delivers the reply only if its reqId equals the latest counter, so a reply to an earlier request
 * is dropped once a newer one is sent. Calculated routes are cached in a serialized file of up to
 * three input/result pairs, which calcFullRoute checks before asking for a new route.
 */
package ru.zenrenix.www;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.misc.GeoInfo;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;
import ru.zenrenix.www.utils.ApiWrapper;
import ru.zenrenix.www.utils.Utils;

public class RouteManager {
    private static final RouteManager ourInstance = new RouteManager();
    /**
     * Latest request id for each kind. Each send pre-increments, so the first id is 1 and a reply
     * carrying any older id is ignored.
     */
    private int reqIdGetAddressLike = 0,
            reqIdFindNearestAddress = 0,
            reqIdCalcFullRoute = 0;
    private static final int ADDRESS_COUNT = 20;
    /**
     * Only one listener per kind is kept. A new server request replaces the previous listener,
     * which then never gets its reply.
     */
    private IGeoInfoListener geoInfoListener = null;
    private IAddressListener addressListener = null;
    /**
     * Shared by calcFullRoute and calcOrderRouteFromTariff, so whichever of them ran last receives
     * the results of setFullRoute.
     */
    private IRouteReceiver resultRouteReciver = null;
    /**
     * Name of the cache file that checkRouteList reads and writeToRouteList reads and rewrites.
     */
    private static final String FILE_FOR_ROUTE_LIST = "RouteResultListFile";

    public interface IAddressListener {
        void onResult(final String address);
    }

    public interface IGeoInfoListener {
        void onResult(final List<GeoInfo> geoInfo);
    }

    public interface IRouteReceiver {
        void success(final RoutePoints routePoints);
        void failed();
    }

    public static RouteManager getInstance() {
        return ourInstance;
    }

    private boolean isUseTMForCalcRoute() {
        return ServerSettings.isUseTMForCalcRoute();
    }

    public void findNearestAddress(final Context context, final GeoPoint geoPoint, final IAddressListener listener) {
        if (isUseTMForCalcRoute()) {
            // The listener is stored only on the server path. ApiWrapper gets it directly and
            // answers it itself.
            addressListener = listener;
            Network.getInstance().sendFindNearestAddress(++reqIdFindNearestAddress,
                    geoPoint.getLatitude(),
                    geoPoint.getLongitude());
        }
        else {
            ApiWrapper.reverseGeoCode(context, geoPoint, listener);
        }
    }

    /**
     * Reply handler for findNearestAddress. It passes the point's name, or null when result is
     * false or no point came back.
     */
    public void setNearestAddress(int reqId, boolean result, RoutePoint formatAddress) {
        if (addressListener != null && reqId == reqIdFindNearestAddress) {
            String address = null;
            if (result && formatAddress != null)
                address = formatAddress.name;
            addressListener.onResult(address);
        }
    }

    public void getAddressLike(final Context context, GeoPoint geoPoint, final String q,
            final IGeoInfoListener listener) {
        if (isUseTMForCalcRoute()) {
            geoInfoListener = listener;
            Network.getInstance().sendGetAddressLike(++reqIdGetAddressLike, ADDRESS_COUNT, q);
        }
        else {
            ApiWrapper.forwardGeoCode(context, geoPoint, q, listener);
        }
    }

    public void setAddressLike(int reqId, boolean result, RoutePoints addresses) {
        if (geoInfoListener != null && reqId == reqIdGetAddressLike) {
            // A failed reply delivers null to the listener rather than an empty list.
            geoInfoListener.onResult(result ? addresses.getGeoInfoList() : null);
        }
    }

    /**
     * Возвращает ранее рассчитанный маршрут из истории, если он там найден;
     * иначе запрашивает расчёт маршрута и сохраняет полученный результат в историю.
     */
    public void calcFullRoute(final Context context, final RoutePoints original, final IRouteReceiver route) {
        // A cache hit answers synchronously, before any request is sent or the receiver field is
        // changed.
        RoutePoints result = checkRouteList(original);
        if (result != null) {
            route.success(result);
            return;
        }

        // This wrapper saves each successful result together with its input to the cache before
        // passing it on. Failures are not cached.
        resultRouteReciver = new IRouteReceiver() {
            @Override
            public void success(RoutePoints fullRoute) {
                writeToRouteList(new FullRoute(original, fullRoute));
                route.success(fullRoute);
            }

            @Override
            public void failed() {
                route.failed();
            }
        };

        if (isUseTMForCalcRoute()) {
            Network.getInstance().sendCalcFullRoute(++reqIdCalcFullRoute, original);
        }
        else {
            // ApiWrapper gets the caching wrapper, not the caller's receiver, so routes from this
            // path are cached too.
            ApiWrapper.getMapQuestRoute(context, original, resultRouteReciver);
        }
    }

    /**
     * Always uses the server and bypasses the cache for both reading and writing. It returns the
     * request id so the caller can match the reply. Because it shares the counter and receiver
     * field with calcFullRoute, it supersedes any calcFullRoute request still pending.
     */
    public int calcOrderRouteFromTariff(final RoutePoints tariffRoute, final IRouteReceiver routeReciever) {
         resultRouteReciver = new IRouteReceiver() {
            @Override
            public void success(RoutePoints route) {
                routeReciever.success(route);
            }

            @Override
            public void failed() {
                routeReciever.failed();
            }
        };

        Network.getInstance().sendCalcFullRoute(++reqIdCalcFullRoute, tariffRoute);

        return reqIdCalcFullRoute;
    }


    /**
     * Сохранение предыдущего оригинального маршрута (который пользователь ввел руками)
     * и полученного результата.
     */
    private static class FullRoute implements Serializable {
        private RoutePoints route, fullRoute;

        FullRoute(RoutePoints route, RoutePoints fullRoute) {
            this.route = route;
            this.fullRoute = fullRoute;
        }
    }

    private static class FullRouteList implements Serializable {
        private List<FullRoute> list = new ArrayList<>();

        FullRouteList() {}

        /**
         * Keeps at most three entries, oldest first. Adding a fourth makes the size 4, so index 0
         * is dropped. Nothing is added while list is null.
         */
        void add(FullRoute fullRoute) {
            if (list != null) {
                list.add(fullRoute);

                if (list.size() > 3)
                    list.remove(0);
            }
        }

        void setList(List<FullRoute> list) {
            this.list = list;
        }

        List<FullRoute> getList() {
            return list;
        }
    }

    /**
     * The time and distance values are written onto route before isSuccess is checked, so they are
     * set even on failure.
     */
    public void setFullRoute(int reqId, boolean isSuccess, int tsecs, float totalDist,
            float cityOData, float countryOData, RoutePoints route) {
        if (resultRouteReciver != null && reqId == reqIdCalcFullRoute) {
            route.timeInMinute = tsecs;
            route.totalDist = totalDist;
            route.cityDist = cityOData;
            route.countryDist = countryOData;

            if (isSuccess) {
                resultRouteReciver.success(route);
            } else {
                resultRouteReciver.failed();
            }
        }
    }

    private static RoutePoints checkRouteList(final RoutePoints original) {
        // The whole cache is read from disk on every call.
        FullRouteList routeList = (FullRouteList) Utils.loadFileBySerializable(FILE_FOR_ROUTE_LIST);

        // A missing file, or one without a list, is deleted so the next write starts a fresh list.
        if (routeList != null && routeList.getList() != null) {
            for (FullRoute route : routeList.getList()) {
                // An entry with a different number of points is never matched.
                if (route.route == null || route.route.size() != original.size())
                    continue;

                // Both endpoint distances must be under 100 for a hit. The first such entry in
                // list order, oldest first, is returned.
                double dist1 = Utils.accurateCalcSegmentLength(route.route.get(0).lon, route.route.get(0).lat,
                        original.get(0).lon, original.get(0).lat);
                double dist2 = Utils.accurateCalcSegmentLength(route.route.get(route.route.size() - 1).lon, route.route.get(route.route.size() - 1).lat,
                        original.get(original.size() - 1).lon, original.get(original.size() - 1).lat);
                // Сравниваем только первую и последнюю точки маршрута
                if (dist1 < 100 && dist2 < 100)
                    return route.fullRoute;
            }
        } else
            Core.getApplication().deleteFile(FILE_FOR_ROUTE_LIST);

        return null;
    }

    /**
     * Read-modify-write: loads the list, starts a new one if none is found, adds the entry
     * (evicting beyond three) and saves the whole list back.
     */
    private static void writeToRouteList(FullRoute route) {
        FullRouteList routeList = (FullRouteList) Utils.loadFileBySerializable(FILE_FOR_ROUTE_LIST);

        if (routeList == null)
            routeList = new FullRouteList();

        routeList.add(route);

        Utils.saveFileBySerializable(FILE_FOR_ROUTE_LIST, routeList);
    }
}
