/*
 * Stand-in for the settings list adapter of the ATOL driver (ATOL Driver 10,
 * ru.atol.drivers10.fptr.settings), which is not served by any registry. Each row shows the
 * setting's title and its value (or its description while empty).
 */
package ru.atol.drivers10.fptr.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class OptionItemArrayAdapter extends ArrayAdapter<OptionItem> {

    public OptionItemArrayAdapter(Context context, List<OptionItem> items) {
        super(context, android.R.layout.simple_list_item_2, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        OptionItem item = getItem(position);
        String value = item.getValueAsString();
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(value == null || value.isEmpty() ? item.getDescription() : value);
        return view;
    }
}
