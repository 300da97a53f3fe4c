/*
 * Movable floating taximeter panel showing fare sum, trip duration and distance on a rounded
 * background whose colour follows the meter state. Each data bundle carries the three preformatted
 * strings, while the request code carries a state number that TaximeterStateWindowEnum maps to a
 * colour resource. A tap either brings up the main screen or, when the app is in the foreground
 * and the always-use preference is on, shows the current order and sends an ordered broadcast
 * inside the package. The position is written to preferences on close and read back in getParams,
 * so the panel reopens where it was left.
 */
package ru.zenrenix.www.standout;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.consts.StandOutFlags;
import ru.zenrenix.www.utils.Logger;

public class StandOutTaximeter extends StandOutWindow {
    public static final String BROADCAST_TAP_TAXIMETER = "BROADCAST_TAP_TAXIMETER";
    public static final String BROADCAST_TAP_ARGUMENT = "BROADCAST_TAP_ARGUMENT";

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public void createView(int id, FrameLayout frame) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.stand_out_taximeter, frame, true);
        }
    }

    @Override
    public StandOutLayoutParams getParams(int id, Window window) {
        // Coordinates come from the keys written in onClose; with nothing saved, x is
        // Integer.MIN_VALUE and y is 0.
        return new StandOutLayoutParams(id, StandOutLayoutParams.WRAP_CONTENT, StandOutLayoutParams.WRAP_CONTENT,
                Preferences.getInt("StandOutTaximeter.x", Integer.MIN_VALUE),
                Preferences.getInt("StandOutTaximeter.y", 0));
    }

    @Override
    public int getFlags(final int id) {
        return (super.getFlags(id) |
                StandOutFlags.FLAG_BODY_MOVE_ENABLE |
                StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE |
                StandOutFlags.FLAG_WINDOW_NOTIFICATION_DISABLE |
                StandOutFlags.FLAG_ADD_FUNCTIONALITY_DROP_DOWN_DISABLE);
    }

    @Override
    public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
        super.onReceiveData(id, requestCode, data, fromCls, fromId);

        Window window = getWindow(id);

        if (data == null || window == null) {
            return;
        }

        // The background is rebuilt on every bundle; parseOf maps unknown request codes to start.
        // Example: request code 2 gives pause and its colour resource.
        setLayoutDrawable(window, TaximeterStateWindowEnum.parseOf(requestCode).getColor());

        TextView tvSum = (TextView) window.findViewById(R.id.tv_text_sum);
        if (tvSum != null) {
            // Bundle.getString returns null for a missing key, and setText(null) shows empty text,
            // so an absent value blanks the field.
            tvSum.setText(data.getString("text_sum"));
        }

        TextView tvDuration = (TextView) window.findViewById(R.id.tv_text_duration);
        if (tvDuration != null) {
            tvDuration.setText(data.getString("text_duration"));
        }

        TextView tvKm = (TextView) window.findViewById(R.id.tv_text_km);
        if (tvKm != null) {
            tvKm.setText(data.getString("text_km"));
        }
    }

    @Override
    public void onTap(int id, Window window, View view, MotionEvent event) {
        // The in-app path is taken only when the app is in the foreground and the preference is
        // on; in every other case the main screen is shown.
        boolean isForeground = !Core.isApplicationBroughtToBackground();
        boolean isNeedHandled = Preferences.getAlwaysUseStandoutTaximeter();

        if (!isForeground || !isNeedHandled) {
            Core.showTMDriver();
        } else {
            Core.showCurrentOrder();
            Core.updateMainActivity(true);
            Intent intent = new Intent("BROADCAST_STANDOUT_WINDOW_ACTION");
            intent.putExtra("BROADCAST_TAP_ON_TAXIMETER_ARGUMENT", true);
            // setPackage limits delivery to receivers in this app, and the ordered broadcast
            // delivers to them one at a time by priority.
            intent.setPackage(StandOutTaximeter.this.getPackageName());
            StandOutTaximeter.this.sendOrderedBroadcast(intent, null);
        }
    }

    @Override
    public boolean onClose(int id, Window window) {
        try {
            // Saved inside try so a failure while reading the params is logged and the close still
            // goes ahead.
            Preferences.setValue("StandOutTaximeter.x", window.originalParams.x);
            Preferences.setValue("StandOutTaximeter.y", window.originalParams.y);
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return super.onClose(id, window);
    }

    private void setLayoutDrawable(Window window, int idColor) {
        GradientDrawable shape = new GradientDrawable();
        // Radius 50 and stroke 3 are in pixels; getColor turns the resource id passed in into an
        // actual colour value.
        shape.setCornerRadius(50);
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(this.getResources().getColor(idColor));
        shape.setStroke(3, this.getResources().getColor(R.color.white));

        window.findViewById(R.id.layoutTaximeter).setBackground(shape);
    }

    @Override
    public int getAppIcon() {
        return R.drawable.icon;
    }

    /**
     * number is the value the wrapper sends as the request code; color is a colour resource id,
     * not a colour value.
     */
    public enum TaximeterStateWindowEnum {
        start(0, R.color.c_translucent_green),
        stop(1, R.color.c_translucent_yelloo),
        pause(2, R.color.c_translucent_red);

        private int number;
        private int color;

        TaximeterStateWindowEnum(int number, int color) {
            this.number = number;
            this.color = color;
        }

        public int getNumber() {
            return number;
        }

        public int getColor() {
            return color;
        }

        /**
         * Linear search over the three values; any number without a match, e.g. 7, yields start.
         */
        public static TaximeterStateWindowEnum parseOf(int value) {
            for (TaximeterStateWindowEnum val : values()) {
                if (val.number == value) {
                    return val;
                }
            }
            return TaximeterStateWindowEnum.start;
        }
    }
}
