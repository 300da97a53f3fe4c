/*
 * Shows the crews of one park as a list and lets the user open a chat with a crew's driver. While
 * the screen is resumed, a timer repeatedly asks the Network singleton for park info using the
 * park id held by Core. Replies arrive through a Handler registered on Network, and that Handler
 * refreshes the list with update(). Row count and row contents are read from
 * Core.getParkingCrews() on every call, so the list always shows what Core currently holds. The
 * shared handler slot is cleared when the activity finishes or is destroyed.
 */
package ru.zenrenix.www.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

@AndroidEntryPoint(CommonListAct.class)
public class CrewsListAct extends Hilt_CrewsListAct {

    @Inject
    MainActivityRouter mainActivityRouter;

    @Inject
    ChatNetwork chatNetwork;

    /**
     * Each tick sends a park-info request for Core's current park id, but only while Network
     * reports a server connection, so ticks while offline do nothing.
     */
    private final EverySecTimer timer = new EverySecTimer(5000) {
        @Override
        public void onTick() {
            if (Network.getInstance().isConnectionServer())
                Network.getInstance().sendParkInfoReq(Core.getCrewsListParkId());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before refreshing, the handler re-registers itself, so after every reply the shared slot
        // on Network still points at this handler.
        Network.getInstance().setParkingCrewsHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Network.getInstance().setParkingCrewsHandler(this);
                update();
            }
        });
    }

    @Override
    protected Object getListItem(int position) {
        // Positions outside the list give null instead of throwing; with 3 crews, positions -1 and
        // 3 both return null.
        return (Core.getParkingCrews() != null && position >= 0 && position < Core.getParkingCrews().size())
                ? Core.getParkingCrews().get(position) : null;
    }

    @Override
    protected void configureView(int position, View row) {
        // The cast assumes every entry in Core's parking-crew list is a CarListItem; a null item
        // leaves the row's text unchanged.
        TMDriverClasses.CarListItem item = (TMDriverClasses.CarListItem) getListItem(position);
        if (item != null) {
            TextView tvInfo = row.findViewById(R.id.text);
            tvInfo.setText(item.toString());
        }
    }

    @Override
    protected int getListCount() {
        return Core.getParkingCrews() != null ? Core.getParkingCrews().size() : 0;
    }

    @Override
    protected int getCaptionResource() {
        return R.string.s_crews_from_park;
    }

    @Override
    protected int getRowLayoutResource() {
        return R.layout.simple_list_1row;
    }

    @Override
    protected int getTextNotDataResource() {
        return R.string.s_no_crews;
    }

    @Override
    protected void onClickItem(int position, View row) {
        TMDriverClasses.CarListItem item = (TMDriverClasses.CarListItem) getListItem(position);
        // Chat settings are read by blocking for the first emitted value; if that stream fails, a
        // default ChatSettingsResponse takes its place and its flag decides. A chat opens only
        // when that flag allows messages to drivers and the crew name is not empty.
        if (item != null && chatNetwork.observeChatSettings()
                .onErrorReturnItem(new ChatSettingsResponse())
                .blockingFirst().isCanSendMessageToDriver() && !item.name.isEmpty()) {
            String driverCallsign = item.name.trim();
            AppDatabase database = AppDatabase.Companion.getInstance(TMDriverApplication.getInstance());
            // The driver id is looked up by the trimmed callsign on the io scheduler, and the
            // caller blocks until the result arrives.
            long driverId = Single.fromCallable(() -> database.getDriverDao().getDriverInstance(driverCallsign).getId())
                    .subscribeOn(Schedulers.io())
                    .blockingGet();
            mainActivityRouter.showChat(new ParcelableChatOpponent.Driver(driverId, driverCallsign));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer runs only between onResume and onPause, so requests stop while the screen is
        // not in the foreground.
        timer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.stop();
        // The shared handler is kept while merely paused, so a paused screen still
        // receives replies.
        if (isFinishing())
            Network.getInstance().setParkingCrewsHandler(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The slot is cleared here without any condition, so Network keeps no handler that calls
        // update() on a destroyed activity.
        Network.getInstance().setParkingCrewsHandler(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance is reused for a new intent, the list is redrawn from Core's
        // current data.
        update();
    }

    /**
     * Returns false instead of throwing when no activity can be resolved for the intent.
     */
    public static boolean show(final Context context) {
        try {
            context.startActivity(new Intent(context, CrewsListAct.class));
            return true;
        } catch (ActivityNotFoundException ignored) {
            return false;
        }
    }
}
