/*
 * Shows a status row for the crew: a state label, GPS and server icons, a distribution switch with
 * its label and icon, and a filter icon. Construction inflates the row layout into this view and
 * registers two static listeners, one for crew state updates and one for shift changes. Detaching
 * unregisters them, but only if this instance was the last one to register. Several update methods
 * post their work to the UI thread through the hosting Activity, so the context must be an
 * Activity. User changes to the switch go to the listener set through setDistribStateListener.
 */
package ru.zenrenix.www.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.CrewStates;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.interfaces.UpdateValueListener;
import ru.zenrenix.www.misc.CrewState;

public class StateView extends ConstraintLayout {

    /**
     * Shared by all instances, this holds the hash code of the view that subscribed most recently,
     * so unSubscribe clears the static listeners only for that view. Example: view A subscribes,
     * then view B subscribes and overwrites the field; when A detaches, its hash no longer matches
     * and B's listeners stay in place. It starts at -1 before any view subscribes.
     */
    private static int hashCode = -1;


    /**
     * Receives user toggles of distribution from the switch or its label; while it is null,
     * toggles only move the switch.
     */
    private DistribStateListener distribStateListener;

    /**
     * Registered with CrewStates; the label update is posted to the hosting Activity's UI thread,
     * so it works whichever thread delivers the state.
     */
    private CrewStates.UpdateCrewStateListener stateListener = new CrewStates.UpdateCrewStateListener() {
        @Override
        public void update(CrewState state) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    TextView tv = (TextView) findViewById(R.id.currentCrewStateLabel);

                    // Red is kept for any state that is neither free nor on a break; a free state
                    // turns the label green and a break turns it orange.
                    int color = R.color.red_main;

                    if (state != null && tv != null) {
                        tv.setText(state.name);

                        if (state.isFree())
                            color = R.color.green_main;
                        else if (state.isOnBreak())
                            color = R.color.orange_main;

                        // The theme-aware getColor exists only from API 23 (M); older devices use
                        // the single-argument form.
                        tv.setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(color, getContext().getTheme()) : getResources().getColor(color));
                    } else {
                        // With a null state the text is cleared and the last color stays; with no
                        // label view nothing changes.
                        if (tv != null)
                            tv.setText("");
                    }
                }
            });
        }
    };

    /**
     * Shift changes arrive as an Object that is unboxed to a boolean: true shows the crew state
     * label, false hides it with GONE, and a null or non-Boolean value throws on the cast.
     */
    private UpdateValueListener onShiftListener = new UpdateValueListener() {
        @Override
        public void update(Object o) {
            setViewVisibility(R.id.currentCrewStateLabel, (boolean) o);
        }
    };


    public StateView(Context context) {
        super(context);

        init();
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Inflating with this view as parent adds the row layout's views as its children, so every
     * findViewById here searches them. Subscribing here rather than on attach means a view that is
     * detached and then attached again stays unsubscribed.
     */
    protected void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.row_state, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.surface));
        // Нужно подписаться на события.
        subscribe();
    }

    /**
     * Installs both click listeners, so the switch reports no toggles until this is called;
     * addMenu shows or hides the switch and its label together. On the first call, setChecked runs
     * before any listener is installed, so the starting value does not reach toggleDistribution.
     */
    public void setInitialState(boolean addMenu, boolean checked) {
        SwitchCompat switchCompat = findViewById(R.id.switch1);

        switchCompat.setChecked(checked);
        switchCompat.setVisibility(addMenu ? View.VISIBLE : View.GONE);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                // Only presses reach toggleDistribution; programmatic setChecked calls, such as
                // those from setSwitchSettings, are ignored here. A tap on the label flips the
                // switch and calls toggleDistribution itself, so that change is filtered out
                // here.
                if (compoundButton.isPressed())
                    toggleDistribution(value);
            }
        });


        TextView switchText = (TextView) findViewById(R.id.switch_text);

        switchText.setVisibility(addMenu ? View.VISIBLE : View.GONE);
        switchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean value = !switchCompat.isChecked();
                switchCompat.setChecked(value);
                toggleDistribution(value);
            }
        });
    }

    /**
     * Unsubscribing before the parent call stops the static sources from reaching this view once
     * it has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Перво-наперво отписываемся.
        unSubscribe();

        // Вызываем родительскую фанкцию.
        super.onDetachedFromWindow();
    }

    /**
     * Runs only from init, so each view registers once, when it is built.
     */
    private void subscribe() {
        // Фиксируем хэш-код объекта, чтобы потом отписаться, если все четко.
        hashCode = this.hashCode();

        CrewStates.setUpdateCrewStateListener(stateListener);

        ShiftManager.setOnShiftListener(onShiftListener);
    }

    private void unSubscribe() {
        // Отписываемся по хэш-коду.
        if (hashCode == this.hashCode()) {
            CrewStates.setUpdateCrewStateListener(null);

            ShiftManager.setOnShiftListener(null);
        }
    }

    /**
     * Green tint when a location is available, red otherwise; only the color changes, not the
     * icon.
     */
    public void updateLocationState(boolean isLocation) {
        setTintInIcon(isLocation ? R.color.green_main : R.color.red_main, R.id.icon_gps);
    }

    /**
     * Swaps the server icon and tints it in two UI-thread posts that run in order: online gives
     * the connect icon in green, offline gives the not-connect icon in red.
     */
    public void updateConnectionState(boolean isOnline) {
        setServerImageIcon(isOnline ? R.drawable.ic_connect : R.drawable.ic_not_connect);
        setTintInIcon(isOnline ? R.color.green_main : R.color.red_main, R.id.icon_server);
    }

    private void setTextColorForSwitch(int colorResId) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                TextView tv = (TextView) findViewById(R.id.switch_text);

                if (tv != null)
                    tv.setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(colorResId, getContext().getTheme()) : getResources().getColor(colorResId));
            }
        });

    }

    /**
     * SRC_ATOP paints the color only over the icon's opaque pixels, so the shape stays and only
     * its color changes.
     */
    private void setTintInIcon(final int colorResId, final int imageViewIdResId) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView tint = findViewById(imageViewIdResId);

                if (tint != null)
                    tint.setColorFilter(getResources().getColor(colorResId), PorterDuff.Mode.SRC_ATOP);
            }
        });
    }

    private void setServerImageIcon(final int drawableResId) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView iv = (ImageView) findViewById(R.id.icon_server);

                if (iv != null)
                    iv.setImageResource(drawableResId);
            }
        });
    }

    private void setViewVisibility(final int viewIdResId, final boolean isVisible) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = findViewById(viewIdResId);

                if (view != null)
                    view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * A ColorStateList with one empty state set matches every state, so the thumb and the track
     * each keep a single color whether checked, pressed or disabled.
     */
    private void setSwitchSettings(final boolean checked, final int thumbColorResId, final int trackColorResId) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.switch1);

                if (switchCompat != null) {
                    switchCompat.setChecked(checked);

                    switchCompat.setThumbTintList(new ColorStateList(new int[][]{new int[]{}}, new int[]{getContext().getResources().getColor(thumbColorResId)}));
                    switchCompat.setTrackTintList(new ColorStateList(new int[][]{new int[]{}}, new int[]{getContext().getResources().getColor(trackColorResId)}));
                }
            }
        });
    }

    public void setDistribStateListener(DistribStateListener listener) {
        distribStateListener = listener;
    }

    /**
     * Enable and disable go to separate listener methods; with no listener set, the toggle only
     * moves the switch.
     */
    private void toggleDistribution(boolean isEnable) {
        if (distribStateListener != null) {
            if (isEnable)
                distribStateListener.onDistribEnable();
            else
                distribStateListener.onDistribDisable();
        }
    }

    /**
     * The three controls show only when login succeeded and the network layer allows turning
     * distribution off; with failed auth the network side is never asked, because && stops early.
     */
    public void setDistribVisibility() {
        boolean availableDistribState = Core.getSuccessAuth() && Network.getInstance().getOrderDistribsNetwork().canTurnOffDistrib();

        setViewVisibility(R.id.switch1, availableDistribState);
        setViewVisibility(R.id.switch_text, availableDistribState);
        setViewVisibility(R.id.icon_distrib, availableDistribState);
    }

    /**
     * Maps the two flags to colors and an icon. Enabled with the default subscription gives green,
     * a green_pass track and ic_distrib_on; enabled otherwise gives orange, a translucent yellow
     * track and ic_distrib_my; disabled gives red, a translucent red track and ic_distrib_off,
     * whatever the second flag is. The icon is set directly, so this must run on the UI thread,
     * while the label and switch updates are posted.
     */
    public void setDistribState(boolean isEnable, boolean isDefaultSubscribeState) {
        ImageView iv = (ImageView) findViewById(R.id.icon_distrib);

        int colorIdRes;
        int secondColorIdRes;
        int drawableIdRes;

        if (isEnable) {
            colorIdRes = isDefaultSubscribeState ? R.color.green_main : R.color.orange_main;

            secondColorIdRes = isDefaultSubscribeState ? R.color.green_pass_main : R.color.c_translucent_yelloo;
            drawableIdRes = isDefaultSubscribeState ? R.drawable.ic_distrib_on : R.drawable.ic_distrib_my;

        } else {
            colorIdRes = R.color.red_main;

            secondColorIdRes = R.color.c_translucent_low_red;
            drawableIdRes = R.drawable.ic_distrib_off;
        }

        iv.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableIdRes));

        setTextColorForSwitch(colorIdRes);

        setSwitchSettings(isEnable, colorIdRes, secondColorIdRes);
    }

    /**
     * Only isCustomFilter picks the icon: true gives ic_filter_my and false gives ic_filter_off.
     * The icon is set directly, so this must be called on the UI thread.
     */
    public void setFilterState(boolean isCustomFilter, boolean isActiveFilter) {

        ImageView iv = (ImageView) findViewById(R.id.icon_filter);
        int drawableIdRes;

        if (isCustomFilter) {
            drawableIdRes = R.drawable.ic_filter_my;
        } else {
            drawableIdRes = R.drawable.ic_filter_off;
        }

        iv.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableIdRes));
    }

    public void setFilterVisibility(boolean isFilter) {
        setViewVisibility(R.id.icon_filter, isFilter);
    }

    /**
     * Implemented by the owner to react when the user turns distribution on or off through this
     * view.
     */
    public interface DistribStateListener {
        void onDistribEnable();

        void onDistribDisable();
    }
}
