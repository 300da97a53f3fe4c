/*
 * Inflates its layout once; update fills the source, stop and destination texts from an Order, and
 * the setters wire each button's listener together with its visibility. getView returns the same
 * view every time, taking it out of its old parent first.
 */
package ru.zenrenix.www.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ru.zenrenix.www.Order;
import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.utils.Utils;

/**
 * The address block of the order card: source, stops and destination, with the navigator, call
 * and chat buttons under them. The view is kept and re-added by the card on every rebuild.
 */
public class AddressOrderItem {

    private final AppCompatActivity activity;
    private final View view;

    public AddressOrderItem(AppCompatActivity activity) {
        this.activity = activity;
        // Inflated with no parent, so the view stays unattached until the card adds it.
        this.view = activity.getLayoutInflater().inflate(R.layout.address_order_item, null);
    }

    /**
     * Detached from a previous parent first, so the card can add it again after removeAllViews.
     */
    public View getView() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public void setNavButtonOnClickListener(boolean isVisible, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        // Each setter binds listeners and visibility together; a hidden button is GONE and takes
        // no space.
        View button = view.findViewById(R.id.navButton);
        button.setOnClickListener(onClickListener);
        button.setOnLongClickListener(onLongClickListener);
        button.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setCallButtonOnClickListener(boolean isVisible, View.OnClickListener onClickListener) {
        View button = view.findViewById(R.id.makeCallButton);
        button.setOnClickListener(onClickListener);
        button.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setChatButtonOnClickListener(boolean isVisible, View.OnClickListener onClickListener) {
        View button = view.findViewById(R.id.chatButton);
        button.setOnClickListener(onClickListener);
        button.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops and the destination are shown only where the server lets this state see the
     * destination.
     */
    public void update(Order order, Enums.OrderState state, boolean isCars) {
        ((TextView) view.findViewById(R.id.tv_source_address)).setText(withDescription(order.getSourceAddress(state, isCars), order.sourcePointDescription));

        // One check governs both stops and destination, so they are shown or hidden together.
        boolean isVisibleDest = order.isVisibleDest(state, isCars);
        LinearLayout llStops = view.findViewById(R.id.ll_stops);
        // Old rows are removed first so repeated updates do not stack stops.
        llStops.removeAllViews();
        if (isVisibleDest && order.stops != null) {
            for (String stop : order.stops) {
                // Empty entries are skipped, e.g. stops A, empty, B give two rows.
                if (Utils.isEmpty(stop)) {
                    continue;
                }
                // Inflated against llStops for its layout params but not attached, so addView
                // below adds it exactly once.
                View row = activity.getLayoutInflater().inflate(R.layout.row_order_info_with_icon, llStops, false);
                ((ImageView) row.findViewById(R.id.imageView)).setImageResource(R.drawable.ic_address_stop);
                ((TextView) row.findViewById(R.id.textView)).setText(stop);
                // Stop rows have no action, so the row's button is hidden.
                row.findViewById(R.id.button).setVisibility(View.GONE);
                llStops.addView(row);
            }
        }

        // The destination shows only when allowed and not empty; otherwise its text is cleared so
        // an earlier address cannot remain behind the hidden block.
        boolean hasDest = isVisibleDest && !Utils.isEmpty(order.destAddress);
        view.findViewById(R.id.ll_dest_address).setVisibility(hasDest ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_dest_address)).setText(hasDest ? withDescription(order.destAddress, order.destPointDescription) : "");
    }

    private String withDescription(String address, String description) {
        // An empty description leaves the address alone; otherwise the description goes on a
        // second line under the address.
        return Utils.isEmpty(description) ? address : address + "\n" + description;
    }
}
