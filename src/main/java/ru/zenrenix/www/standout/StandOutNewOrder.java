/*
 * Floating overlay window that shows an incoming order's caption, address text and a refuse button
 * labelled with a countdown. The wrapper's timer sends it a Bundle each tick, and onReceiveData
 * updates the texts and stores orderId, the queue flag and the auction flag in fields. The click
 * listeners set up in onShow read those fields when clicked, so refusing always acts on the most
 * recently received order. The window takes no focus and posts no notification.
 */
package ru.zenrenix.www.standout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.consts.StandOutFlags;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.view.SimpleButton;

public class StandOutNewOrder extends StandOutWindow {
    /**
     * Taken from the last bundle that carried both "timeSec" and "orderId"; stays 0 until such a
     * bundle arrives.
     */
    private int orderId = 0;
    /**
     * Kept across bundles: a bundle without the "newOrderInQueue" key leaves the previous value in
     * place.
     */
    private boolean newOrderInQueue = false;
    private boolean isAuction = false;

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public void createView(final int id, final FrameLayout frame) {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // The theme is set on the inflater's context before inflating, so the layout's theme
        // attributes resolve against the theme chosen in preferences.
        inflater.getContext().setTheme(Preferences.getTheme());
        inflater.inflate(R.layout.stand_out_new_order, frame, true);
    }

    @Override
    public StandOutLayoutParams getParams(final int id, final Window window) {
        return new StandOutLayoutParams(id, StandOutLayoutParams.WRAP_CONTENT, StandOutLayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getFlags(final int id) {
        // ORs onto the base flags instead of replacing them, so base behaviour is kept while focus
        // and the notification are turned off.
        return super.getFlags(id) |
                StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE |
                StandOutFlags.FLAG_WINDOW_NOTIFICATION_DISABLE;
    }

    @Override
    public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
        super.onReceiveData(id, requestCode, data, fromCls, fromId);

        if (data == null) {
            return;
        }

        Window window = getWindow(id);
        if (window == null) {
            return;
        }

        // Every view is null-checked and every key is optional, so a partial bundle updates only
        // the fields it carries.
        TextView tvCaption = (TextView) window.findViewById(R.id.tv_caption);
        if (tvCaption != null && data.containsKey("caption")) {
            tvCaption.setText(data.getString("caption"));
        }

        TextView tvText = (TextView) window.findViewById(R.id.tv_text);
        if (tvText != null && data.containsKey("text")) {
            tvText.setText(data.getString("text"));
        }

        if (data.containsKey("newOrderInQueue")) {
            newOrderInQueue = data.getBoolean("newOrderInQueue");
        }

        SimpleButton btnRefuse = (SimpleButton) window.findViewById(R.id.btn_refuse);
        // Button state is recomputed only when both seconds and order id arrive; other bundles
        // leave the button as it was.
        if (btnRefuse != null && data.containsKey("timeSec") && data.containsKey("orderId")) {
            orderId = data.getInt("orderId", 0);
            isAuction = data.containsKey("isAuction") && data.getBoolean("isAuction");
            // Hiding wins over showing: the resource flag, or for a non-auction order the need for
            // a refusal-reasons dialog, forces GONE whatever needShowButton says. Example: auction
            // order with the resource false gives needHide false and needShow true, so the button
            // is VISIBLE.
            boolean needHideButton = (!isAuction && Core.isNeedShowRefusalReasonsDialog(orderId, false, newOrderInQueue)) ||
                    getResources().getBoolean(R.bool.hide_refuse_button);
            boolean needShowButton = isAuction || Orders.canRefuseOrderFromQueueAfterConfirm()  || Orders.canRefuseOrderAfterConfirm();
            // Disabled when Core.sDriverCancelOrderId equals this order and the order is not a
            // queued one.
            btnRefuse.setEnabled(Core.sDriverCancelOrderId != orderId || newOrderInQueue);
            if (needHideButton) {
                btnRefuse.setVisibility(View.GONE);
            } else {
                btnRefuse.setVisibility(needShowButton ? View.VISIBLE : View.GONE);
            }
            btnRefuse.setText(Orders.timeSecToStrForStandOutRefuse(this, data.getInt("timeSec", 0)));
        }
    }

    @Override
    public boolean onShow(final int id, final Window window) {
        try {
            // Initial visibility here comes only from the resource flag; later bundles in
            // onReceiveData can hide it further.
            SimpleButton btnRefuse = (SimpleButton) window.findViewById(R.id.btn_refuse);
            if (btnRefuse != null) {
                btnRefuse.setVisibility(getResources().getBoolean(R.bool.hide_refuse_button) ? View.GONE : View.VISIBLE);
                btnRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Auction orders, or any order while a start activity exists, go to
                        // Core.cancelOrder with the stored fields; otherwise the main screen is
                        // brought up instead. The window closes either way.
                        if (isAuction || Core.getStartActivity() != null) {
                            Core.cancelOrder(Core.getStartActivity(), orderId, false, newOrderInQueue, isAuction);
                        } else {
                            Core.showTMDriver();
                        }
                        close(id);
                    }
                });
            }

            SimpleButton btnMyOrder = (SimpleButton) window.findViewById(R.id.btn_my_order);
            if (btnMyOrder != null) {
                btnMyOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Core.showTMDriver();
                        close(id);
                    }
                });
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return super.onShow(id, window);
    }

    @Override
    public int getAppIcon() {
        return R.drawable.border_men;
    }
}
