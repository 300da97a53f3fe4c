/*
 * Fragment form of the crews list. It inflates its own layout with a ListView and a no-data label,
 * and an inner BaseAdapter reads Core.getParkingCrews() on every call. Between onResume and
 * onPause a timer repeatedly requests park info, just as the activity does. Its Handler is
 * registered on the Network singleton in onCreateView and again in onResume, and cleared in
 * onPause. Every reply calls update(), which notifies the adapter and toggles the no-data label. A
 * tap on a row goes through the adapter's shared click listener to onClickItem, which may open a
 * chat with the driver.
 */
package ru.zenrenix.www.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;
import ru.zenrenix.www.TMDriverApplication;
import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.core.data.network.chat.ChatNetwork;
import ru.zenrenix.www.core.data.network.chat.ChatSettingsResponse;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent;
import ru.zenrenix.www.misc.TMDriverClasses;

@AndroidEntryPoint(CommonListFragment.class)
public class CrewsListFragment extends Hilt_CrewsListFragment {

    @Inject
    MainActivityRouter mainActivityRouter;

    @Inject
    ChatNetwork chatNetwork;

    private TextView noData;
    private CrewListAdapter crewListAdapter;
    /**
     * Kept in a field so onResume can put the same handler back into Network after onPause cleared
     * it.
     */
    private Handler parkingCrewsHandler;

    /**
     * Ticks send the request only while Network reports a server connection.
     */
    private final EverySecTimer timer = new EverySecTimer(5000) {
        @Override
        public void onTick() {
            if (Network.getInstance().isConnectionServer())
                Network.getInstance().sendParkInfoReq(Core.getCrewsListParkId());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On each reply the handler re-registers itself before refreshing, so the shared slot
        // still points at it.
        parkingCrewsHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Network.getInstance().setParkingCrewsHandler(this);
                update();
            }
        };
        Network.getInstance().setParkingCrewsHandler(parkingCrewsHandler);
        return inflater.inflate(R.layout.fragment_crew_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noData = view.findViewById(R.id.tv_no_data);
        ListView listView = view.findViewById(R.id.lv_crews);
        listView.setAdapter(crewListAdapter = new CrewListAdapter());
        // At this point the label shows only when the list is null; an empty but non-null list
        // keeps it hidden until update() runs.
        setViewVisibility(noData, Core.getParkingCrews() == null);
    }

    protected Object getListItem(int position) {
        // Out-of-range positions, including the -1 that the click listener uses for untagged rows,
        // give null.
        return (Core.getParkingCrews() != null && position >= 0 && position < Core.getParkingCrews().size())
                ? Core.getParkingCrews().get(position) : null;
    }

    protected void configureView(int position, View row) {
        TMDriverClasses.CarListItem item = (TMDriverClasses.CarListItem) getListItem(position);
        if (item != null) {
            TextView tvInfo = row.findViewById(R.id.text);
            tvInfo.setText(item.toString());
        }
    }

    protected int getListCount() {
        return Core.getParkingCrews() != null ? Core.getParkingCrews().size() : 0;
    }

    /**
     * The flag comes from the first chat-settings value, read while blocking, or from a default
     * response if the stream errors. The id lookup by trimmed callsign runs on the io scheduler,
     * and the caller waits for it.
     */
    protected void onClickItem(int position, View v) {
        TMDriverClasses.CarListItem item = (TMDriverClasses.CarListItem) getListItem(position);
        if (item != null && chatNetwork.observeChatSettings()
                .onErrorReturnItem(new ChatSettingsResponse())
                .blockingFirst().isCanSendMessageToDriver() && !item.name.isEmpty()) {
            String driverCallsign = item.name.trim();
            AppDatabase database = AppDatabase.Companion.getInstance(TMDriverApplication.getInstance());
            long driverId = Single.fromCallable(() -> database.getDriverDao().getDriverInstance(driverCallsign).getId())
                    .subscribeOn(Schedulers.io())
                    .blockingGet();
            mainActivityRouter.showChat(new ParcelableChatOpponent.Driver(driverId, driverCallsign));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering again here matters because onPause cleared the slot; without it, a fragment
        // that resumes would get no replies.
        Network.getInstance().setParkingCrewsHandler(parkingCrewsHandler);
        timer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        timer.stop();
        // The handler is removed while paused, so replies that arrive while paused do not refresh
        // this fragment.
        Network.getInstance().setParkingCrewsHandler(null);
    }

    @Override
    public void update() {
        // Uses the adapter and label assigned in onViewCreated, so it must not run before the view
        // has been created.
        crewListAdapter.notifyDataSetChanged();
        noData.setVisibility(Core.getParkingCrews().size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * This starts CrewsListAct, the activity form of the list, not this fragment.
     */
    public static boolean show(final Context context) {
        try {
            context.startActivity(new Intent(context, CrewsListAct.class));
            return true;
        } catch (ActivityNotFoundException ignored) {
            return false;
        }
    }

    protected int getRowLayoutResource() {
        return R.layout.simple_list_1row;
    }

    protected int getTextNotDataResource() {
        return R.string.s_no_crews;
    }

    /**
     * Adapts the crew list to the ListView by delegating count, item and row binding to the
     * fragment's own methods.
     */
    private class CrewListAdapter extends BaseAdapter {

        private final View.OnClickListener itemOnClickListener = view -> {
            // The row's position comes from its tag; a view without an Integer tag gives -1, for
            // which getListItem returns null, so the click does nothing.
            int position = view.getTag() instanceof Integer ? (int) view.getTag() : -1;
            onClickItem(position, view);
        };

        @Override
        public int getCount() {
            return getListCount();
        }

        @Override
        public Object getItem(int position) {
            return getListItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = getLayoutInflater();
                // Padding is set only on newly inflated rows; recycled rows keep the padding they
                // got when they were first created.
                convertView = inflater.inflate(getRowLayoutResource(), null);
                convertView.setPadding(Math.round(getResources().getDimension(R.dimen.standard_margin)), 0, 0, 0);
            }
            // The tag is reset on every bind because a recycled row still carries the position it
            // was last drawn for.
            convertView.setTag(position);
            convertView.setOnClickListener(itemOnClickListener);

            configureView(position, convertView);
            return convertView;
        }
    }
}
