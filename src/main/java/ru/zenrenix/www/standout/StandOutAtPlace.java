/*
 * Floating overlay with a single tap target. Depending on server settings and the driver's state,
 * a tap either reports starting the move to the source address or reports being at the place.
 * createView chooses the label with the same state check onTap uses, and the window starts on the
 * disabled background. onReceiveData sends an in-app broadcast. When the data has an "enabled"
 * key, it also stores that flag and swaps the background. onClose saves the window position, which
 * getParams reads back on the next opening.
 */
package ru.zenrenix.www.standout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.consts.StandOutFlags;
import ru.zenrenix.www.utils.Logger;

public class StandOutAtPlace extends StandOutWindow {
    /**
     * Static, so every window of this class shares the flag and it survives reopening. Only data
     * carrying an "enabled" key changes it.
     */
    private static boolean isAtPlaceEnabled = false;
    public static final String STANDOUT_ON_AT_PLACE_ACTION = "STANDOUT_ON_AT_PLACE_ACTION";
    public static final String STANDOUT_ON_AT_PLACE_ENABLED_ARGUMENT = "STANDOUT_ON_AT_PLACE_ENABLED_ARGUMENT";


    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public void createView(int id, FrameLayout frame) {
        LayoutInflater inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        // Without an inflater the frame stays empty.
        if (inflater == null)
            return;
        inflater.inflate(R.layout.stand_out_in_place, frame, true);
        final LinearLayout layout = (LinearLayout) frame.findViewById(R.id.layout);
        if (layout != null)
            layout.setBackgroundResource(R.drawable.taximeter_window_disabled);

        final TextView tvTextView = (TextView) frame.findViewById(R.id.tv_text_sum);
        if (tvTextView != null)
            tvTextView.setText(isShowBeforeMovingToSourceAddressState() ? R.string.btn_moving_to_source_address : R.string.s_im_here);
    }

    @Override
    public StandOutLayoutParams getParams(int id, Window window) {
        // Position comes from the keys onClose writes. Before anything is saved, x defaults to
        // Integer.MIN_VALUE and y to 0.
        return new StandOutLayoutParams(id, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Preferences.getInt("StandOutAtPlace.x", Integer.MIN_VALUE),
            Preferences.getInt("StandOutAtPlace.y", 0));
    }

    @Override
    public int getFlags(int id) {
        return super.getFlags(id) |
            StandOutFlags.FLAG_BODY_MOVE_ENABLE |
            StandOutFlags.FLAG_ADD_FUNCTIONALITY_DROP_DOWN_DISABLE |
            StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE |
            StandOutFlags.FLAG_WINDOW_NOTIFICATION_DISABLE;
    }

    @Override
    protected void onTap(int id, Window window, View view, MotionEvent event) {
        // In at-place mode a tap acts only after "enabled" arrived as true; otherwise it just
        // closes the window. The moving-to-source mode acts whatever the flag.
        if (!isShowBeforeMovingToSourceAddressState() && !isAtPlaceEnabled) {
            close(id);
            return;
        }

        // The state is read again rather than cached from createView, so the action follows the
        // current state even if the label shown was chosen earlier.
        if (isShowBeforeMovingToSourceAddressState()) {
            if (Orders.getCurrentOrder() != null) {
                Orders.onClickMovingToSourceAddress(Orders.getCurrentOrder());
            }
        } else {
            Orders.atPlace(Core.getApplication());
        }

        // After either action Core.showTMDriver runs and the overlay closes, so a tap acts at most
        // once per opening.
        Core.showTMDriver();
        close(id);
    }

    private boolean isShowBeforeMovingToSourceAddressState() {
        // True only when the server setting allows it and the driver is not yet moving to the
        // source address.
        return ServerSettings.isCanSetMovingToSourceAddressState() && Core.getTaximeterData().isNotDriverMovingToSourceAddress();
    }

    @Override
    public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
        super.onReceiveData(id, requestCode, data, fromCls, fromId);


        // Отправляем бродкаст об обновлении состояния
        final Intent intent = new Intent(STANDOUT_ON_AT_PLACE_ACTION);
        intent.putExtra(STANDOUT_ON_AT_PLACE_ENABLED_ARGUMENT, true);
        // Restricts delivery to receivers inside this app's package.
        intent.setPackage(getPackageName());
        // Sent on every data delivery, before any null check. It always carries true, whatever the
        // received flag says.
        sendOrderedBroadcast(intent, null);

        // From here on a missing bundle, window or layout only skips the background update; the
        // broadcast has already gone out.
        if (data == null)
            return;
        Window window = getWindow(id);
        if (window == null)
            return;

        LinearLayout layout = (LinearLayout) window.findViewById(R.id.layout);
        if (layout == null)
            return;
        // Without the key, both the flag and the background stay as they were.
        if (data.containsKey("enabled")) {
            isAtPlaceEnabled = data.getBoolean("enabled", false);
            if (isAtPlaceEnabled == true)
                layout.setBackgroundResource(R.drawable.taximeter_window);
            else
                layout.setBackgroundResource(R.drawable.taximeter_window_disabled);
        }
    }

    @Override
    public boolean onClose(int id, Window window) {
        try {
            // Stores originalParams.x and originalParams.y under the keys getParams reads. Any
            // failure is logged and closing still goes on.
            Preferences.setValue("StandOutAtPlace.x", window.originalParams.x);
            Preferences.setValue("StandOutAtPlace.y", window.originalParams.y);
        }
        catch (Exception e) {
            Logger.error(e);
        }
        return super.onClose(id, window);
    }

    @Override
    public int getAppIcon() {
        return R.drawable.icon;
    }
}
