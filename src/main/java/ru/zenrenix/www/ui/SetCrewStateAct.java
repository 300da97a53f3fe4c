/*
 * Lets the user pick a crew state from the states that CrewStates reports as available. The list
 * is read once in onCreate. ListAdapter draws each state's name, and ListOnItemClickListener sends
 * the chosen state's id through Network and closes the screen. update refreshes the adapter and
 * shows a no-states message when the list is empty. show starts the screen from any Context.
 */
package ru.zenrenix.www.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zenrenix.www.CrewStates;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.CrewState;

public class SetCrewStateAct extends CommonAct {
    /**
     * Kept so the adapter can inflate rows.
     */
    private Activity context;
    private ArrayList<CrewState> list;
    private ListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        setContentView(R.layout.simple_list);

        TextView tv = findViewById(R.id.tv_caption);
        tv.setText(R.string.s_instal_state);

        // Read only here; update redraws this same list and does not fetch it again.
        list = CrewStates.getAvailableCrewStates();

        ListView listView = findViewById(R.id.linearLayout);
        listAdapter = new ListAdapter();
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new ListOnItemClickListener());
        update();
    }

    public void update() {
        listAdapter.notifyDataSetChanged();

        TextView tv = findViewById(R.id.tv_no_data);
        if (list.size() == 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(R.string.not_state);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**************************************************************************
     * Listeners
     */
    private class ListOnItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // A position outside the list sends nothing and keeps the screen open.
            if (pos < list.size()) {
                Network.getInstance().sendSetCrewState(list.get(pos).id);
                finish();
            }
        }
    }

    private class ListAdapter extends BaseAdapter {
        public int getCount() {
            return list.size();
        }

        public Object getItem(int p) {
            return null;
        }

        public long getItemId(int p) {
            return p;
        }

        public View getView(int pos, View convertView, ViewGroup parent) {
            View v = convertView;
            // A row passed back by the ListView is reused; only a missing row is inflated.
            if (convertView == null) {
                v = context.getLayoutInflater().inflate(R.layout.simple_list_1row, null);
            }
            TextView tv;
            tv = v.findViewById(R.id.text);
            if (pos < list.size()) {
                tv.setText(list.get(pos).name);
            } else {
                // A position past the end shows a dash instead of failing.
                tv.setText("-");
            }
            return v;
        }
    }

    public static boolean show(final Context context) {
        try {
            Intent intent = new Intent(context, SetCrewStateAct.class);
            // Brings an existing instance to the front instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Returning false tells the caller the screen could not be started.
            return false;
        }
    }

}
