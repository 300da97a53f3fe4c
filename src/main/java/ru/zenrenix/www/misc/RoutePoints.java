/*
 * An ArrayList of RoutePoint that also carries the route's city, country and total distances and
 * its duration in minutes. Helpers filter out unset coordinates, convert the points to osmdroid or
 * GeoInfo lists, and look points up through RoutePoint.equals. Two nested BaseAdapters feed list
 * views. RouteAdapter offers one or two route choices depending on how many points exist.
 * PointsAdapter draws every point with a start, intermediate or finish arrow, plus a checkbox for
 * intermediate stops. getPointsAdapter hands the adapter this very list, so checkbox changes write
 * straight into the route's own points and are published through Core.routeSubject.
 */
package ru.zenrenix.www.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.api.IGeoPoint;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;

/**
 * Список точек маршрута
 */
public class RoutePoints extends ArrayList<RoutePoint> implements Serializable {
    public float cityDist,
            countryDist,
            totalDist;

    public int timeInMinute;

    public RoutePoints() {
        super();
    }

    public RoutePoints(int startCount) {
        super(startCount);
    }

    public RoutePoints(ArrayList<RoutePoint> route) {
        super();
        // A null source yields an empty list instead of failing.
        if (route != null) {
            addAll(route);
        }
    }

    public RoutePoints getRouteWithOutNullCoords() {
        // The filtered copy keeps the same point objects, but its distances and time start at
        // their defaults, not at this route's values.
        RoutePoints result = new RoutePoints();
        for (RoutePoint item : this) {
            if (!item.isEmptyCoords()) {
                result.add(item);
            }
        }
        return result;
    }

    public static class RouteAdapter extends BaseAdapter {
        private ArrayList<String> elements;

        private Context context;

        /**
         * cnt is the number of route points. Exactly one point gives the single "route to point"
         * row, and any other count, including 0, gives the two rows "full route" and "route to
         * start point".
         */
        RouteAdapter(Context context, int cnt) {
            this.context = context;
            if (cnt == 1) { // маршрут только до точки
                elements = new ArrayList<>(1);
                elements.add(context.getString(R.string.route_to_point_text));
            } else {     // полный маршрут и маршрут до начальной точки
                elements = new ArrayList<>(2);
                elements.add(context.getString(R.string.route_full_text));
                elements.add(context.getString(R.string.route_to_startpoint_text));
            }
        }

        @Override
        public int getCount() {
            return elements != null ? elements.size() : 0;
        }

        @Override
        public String getItem(int i) {
            // Positions outside the list return null, and getView then leaves the row unfilled.
            return i > -1 && i < elements.size() ? elements.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so callers must go by position.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                //noinspection ConstantConditions
                view = inflater.inflate(R.layout.simple_list_1row, null);
            }
            String item = getItem(i);
            if (item != null) {
                // The first row (full route, or the only row) gets the start-finish icon, and the
                // second row gets the start-only icon.
                int drId = i == 0 ? R.drawable.r_start_finish : R.drawable.r_start;

                ((TextView) view.findViewById(R.id.text)).setText(item);
                AppCompatImageView iconStart = view.findViewById(R.id.icon);
                iconStart.setImageDrawable(AppCompatResources.getDrawable(context, drId));
                iconStart.setVisibility(View.VISIBLE);
                // Icon padding is set on every bind, so recycled rows stay consistent.
                iconStart.setPadding(Math.round(context.getResources().getDimension(R.dimen.padding_standard)), 0, 0, 0);
            }
            return view;
        }
    }

    public static class PointsAdapter extends BaseAdapter {
        private RoutePoints elements;
        private Context context;

        public PointsAdapter(Context context, RoutePoints elements) {
            this.elements = elements;
            this.context = context;
        }

        @Override
        public int getCount() {
            return elements != null ? elements.size() : 0;
        }

        @Override
        public RoutePoint getItem(int i) {
            return i > -1 && i < elements.size() ? elements.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                //noinspection ConstantConditions
                view = inflater.inflate(R.layout.route_list_row, null);
            }

            RoutePoint item = getItem(i);
            if (item != null) {

                int drId;
                boolean trueIfStop;
                if (i == 0) {
                    // With a single point, i is 0, so that row is drawn as the start and not as
                    // the finish.
                    drId = R.drawable.arrow_s;      // start
                    trueIfStop = false;
                } else if (i == elements.size() - 1) {
                    drId = R.drawable.arrow_f;      // fin
                    trueIfStop = false;
                } else {
                    drId = R.drawable.arrow_p;      // intermediate points
                    // Only rows strictly between the first and last are treated as stops that can
                    // be checked or numbered.
                    trueIfStop = true;
                }

                ((TextView) view.findViewById(R.id.text)).setText(item.name);
                final AppCompatImageView iconImageView = view.findViewById(R.id.icon);
                iconImageView.setImageDrawable(AppCompatResources.getDrawable(context, drId));
                iconImageView.setVisibility(View.VISIBLE);
                iconImageView.setPadding(Math.round(context.getResources().getDimension(R.dimen.padding_standard)), 0, 0, 0);

                AppCompatCheckBox box = view.findViewById(R.id.checkRoutePoint);
                TextView text = view.findViewById(R.id.text_number);
                // Reset on every bind so a recycled row never keeps a stop number it showed
                // earlier.
                text.setVisibility(View.GONE);

                // The checkbox is hidden for the end rows and for middle rows whose order does not
                // allow checking stops.
                if (trueIfStop) {
                    if (Core.canCheckStopsInOrder(item.routeOrderId)) {
                        box.setVisibility(View.VISIBLE);

                        // The listener finds its point through the tag rather than capturing i,
                        // because the same checkbox is reused for other positions.
                        box.setOnCheckedChangeListener((ch, checked) -> {
                            int pos = (int) ch.getTag();
                            RoutePoint pt = getItem(pos);
                            pt.checked = checked;
                            Core.routeSubject.onNext(pt);
                        });

                        // The new listener and tag are set before setChecked. If setChecked
                        // changes a recycled box's state, the listener then resolves this row's
                        // point, writes back the same value and still emits it on
                        // Core.routeSubject.
                        box.setTag(i);
                        box.setChecked(item.checked);
                    } else {
                        box.setVisibility(View.GONE);
                    }
                    if (Core.useStopNumberMarkers()) {
                        iconImageView.setVisibility(View.GONE);
                        text.setVisibility(View.VISIBLE);
                        // The number is the row index, so the first intermediate stop (i = 1)
                        // shows "1".
                        text.setText(Integer.toString(i));
                    }
                } else {
                    // Hidden on the start and finish rows, which are reached when trueIfStop is
                    // false.
                    box.setVisibility(View.GONE);
                }
            }
            return view;
        }
    }

    public PointsAdapter getPointsAdapter(Context context) {
        return new PointsAdapter(context, this);
    }

    public RouteAdapter getRouteAdapter(Context context) {
        // The route choice depends on the current size; see the RouteAdapter constructor.
        return new RouteAdapter(context, size());
    }

    public List<IGeoPoint> getIGeoPoints() {
        List<IGeoPoint> list = new ArrayList<>();
        for (RoutePoint point : this) {
            list.add(point.getGeoPoint());
        }
        return list;
    }

    public List<GeoInfo> getGeoInfoList() {
        List<GeoInfo> list = new ArrayList<>(size());
        for (RoutePoint point : this) {
            list.add(new GeoInfo(point));
        }
        return list;
    }

    public boolean isExistEmptyCoords() {
        for (RoutePoint pt : this) {
            if (pt.isEmptyCoords()) {
                return true;
            }
        }
        return false;
    }

    public boolean isVisiblePoint(RoutePoint pointWithCheckVisible) {
        for (RoutePoint pt : this) {
            // Matches by name and coordinates only. The first equal point decides the answer, and
            // a null or unmatched point counts as visible.
            if (pointWithCheckVisible != null && pointWithCheckVisible.equals(pt)) {
                return pt.visible;
            }
        }
        return true;
    }

    public boolean checkExist(RoutePoint destination) {
        for (RoutePoint pt : this) {
            // Besides name and coordinates, the orderId must also match. This tells apart
            // equal-looking points that belong to different orders.
            if (destination != null && destination.equals(pt) && pt.orderId == destination.orderId) {
                return true;
            }
        }
        return false;
    }
}
