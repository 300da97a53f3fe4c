/*
 * Keeps bill rows in order and turns them into text or views. Rows are added with the sum
 * formatted to two decimals. setText, setValue and setSum change only the last row added, so they
 * act on a row right after it is created. getBillExtra joins the rows into lines. configureView
 * inflates one layout per row, choosing the short layout when the value is empty. addQrCode
 * appends the receipt image.
 */
package ru.zenrenix.www.misc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;
import ru.zenrenix.www.utils.Utils;

/**
 * The bill of an order: rows built by the tariff script (a code, then its text, value and sum) or
 * by the taximeter itself.
 */
public class Bill extends ArrayList<BillRow> {

    public void addRow(String code, String text, float sum) {
        // The value is empty, so configureView shows this row with the short layout.
        add(new BillRow(code, text, "", formatSum(sum)));
    }

    public void addRow(String code, String text, String value, float sum) {
        add(new BillRow(code, text, value, formatSum(sum)));
    }

    public void setText(String text) {
        // On an empty bill this does nothing.
        if (!isEmpty())
            get(size() - 1).text = text;
    }

    public void setValue(String value) {
        if (!isEmpty())
            get(size() - 1).value = value;
    }

    public void setSum(String sum) {
        if (!isEmpty())
            get(size() - 1).sum = sum;
    }

    /**
     * The rows as text for the order's extra bill info, one "text value sum" line each.
     */
    public String getBillExtra() {
        StringBuilder sb = new StringBuilder();
        for (BillRow row : this) {
            // Rows are separated by newlines with none at the end; for example, rows (Trip, 10
            // min, empty sum) and (Total, no value, 250.00) give "Trip 10 min: " and "Total:
            // 250.00" on two lines.
            if (sb.length() > 0)
                sb.append('\n');
            sb.append(row.text);
            if (!Utils.isEmpty(row.value))
                sb.append(' ').append(row.value);
            sb.append(": ").append(row.sum);
        }
        return sb.toString();
    }

    public void configureView(Activity activity, LinearLayout layout) {
        // A missing activity or layout leaves everything as it was.
        if (activity == null || layout == null)
            return;
        // Old rows are removed first, so calling this again replaces them instead of adding
        // duplicates.
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (BillRow row : this) {
            boolean withValue = !Utils.isEmpty(row.value);
            // Inflated with attachToRoot false so the parent's layout params apply, then added
            // explicitly.
            View view = inflater.inflate(withValue ? R.layout.bill_row : R.layout.bill_row_short, layout, false);
            ((TextView) view.findViewById(R.id.textText)).setText(row.text);
            ((TextView) view.findViewById(R.id.sumText)).setText(row.sum);
            if (withValue)
                ((TextView) view.findViewById(R.id.valueText)).setText(row.value);
            layout.addView(view);
        }
    }

    /**
     * Shows the QR code of the fiscal receipt under the bill.
     */
    public void addQrCode(LinearLayout layout, Context context, Bitmap qrCode) {
        // A missing layout, context or bitmap adds nothing.
        if (layout == null || context == null || qrCode == null)
            return;
        ImageView image = new ImageView(context);
        // adjustViewBounds with full width and wrap_content height keeps the image's aspect ratio.
        image.setAdjustViewBounds(true);
        image.setImageBitmap(qrCode);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A bill without a tariff script: the trip time, the distance and the sum.
     */
    public static Bill createStandBill(Context context, int tripTimeSec, double tripDistance, float sum) {
        Bill bill = new Bill();
        bill.addRow("TRIP_TIME", context.getString(R.string.bill_trip_time), Utils.sec2String(tripTimeSec), 0);
        // addRow always formats a sum, so the sum is blanked here; otherwise the row would show
        // 0.00.
        bill.get(bill.size() - 1).sum = "";
        bill.addRow("TRIP_DISTANCE", context.getString(R.string.bill_trip_distance), Core.getStringDist(tripDistance), 0);
        bill.get(bill.size() - 1).sum = "";
        bill.addRow("TOTAL_SUM", context.getString(R.string.s_summ), sum);
        return bill;
    }

    private static String formatSum(float sum) {
        // Locale.ENGLISH keeps a dot as the decimal separator on every device; for example, 250f
        // gives 250.00 and 1234.5f gives 1234.50, with no grouping.
        return String.format(Locale.ENGLISH, "%.2f", sum);
    }
}
