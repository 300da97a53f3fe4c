/*
 * Base activity that the app's screens extend. On creation it applies the stored theme, a light
 * status bar for the day theme, media volume keys and optional keep-screen-on, and it subscribes
 * to app-wide event streams from Core that open toasts, dialogs or other screens on top of it.
 * While resumed it registers itself with Core as the foreground activity and clears that on pause.
 * Dialogs handed to setAlertDialog are tracked so finish and onDestroy can dismiss any still
 * showing, and onDestroy disposes all subscriptions together. The camera key, or Enter followed by
 * volume-up within one second, triggers Core.alarm.
 */
package ru.zenrenix.www.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.core.domain.LogUtils;
import ru.zenrenix.www.core.presentation.extensions.ActivityExtensionKt;
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.view.ImgButton;

/**
 * класс активити со стандартными/общими методами
 */
public class CommonAct extends AppCompatActivity {

    /**
     * Event time in milliseconds of the last Enter key-down; onKeyDown compares a later volume-up
     * against it to detect the Enter plus Vol+ combination.
     */
    private long keyDownEnterEventTime = 0;
    /**
     * Created lazily by setAlertDialog and stays null until a dialog is registered, which is why
     * finish and onDestroy check it for null first.
     */
    private ArrayList<AlertDialog> alertDialogs = null;
    /**
     * Holds every subscription made in initSubscribers; it is disposed once in onDestroy so no
     * Core event reaches this activity afterwards.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Hook for subclasses to pick another theme; onCreate calls it before super.onCreate because
     * setTheme has to run before the window content is built.
     */
    protected void onSetTheme() {
        setTheme(Preferences.getTheme());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onSetTheme();
        // The light status bar flag exists only from API 23 (M); it makes the status bar icons
        // dark so they stay visible on the white bar set for the day theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Preferences.isDayTheme()) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(Color.WHITE);
        }

        // Subscriptions are made before super.onCreate, so they are already active when a subclass
        // continues its own onCreate after the super call.
        initSubscribers();

        super.onCreate(savedInstanceState);

        LogUtils.INSTANCE.debug(getClass().getSimpleName() + ": onCreate");

        // Hardware volume keys then change the media stream rather than the ringer while this
        // activity has focus.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (Preferences.getNoScreenTimeout()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * A missing id gives null, which the overload below ignores.
     */
    protected void setViewVisibility(int id, boolean visibility) {
        setViewVisibility(findViewById(id), visibility);
    }

    /**
     * False hides with GONE, so the view also gives up its layout space, not only its pixels.
     */
    protected void setViewVisibility(View v, boolean visibility) {
        if (v != null) {
            v.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    protected void setTextInTextView(int idTextView, int textResId) {
        setTextInTextView(idTextView, getString(textResId));
    }

    /**
     * Does nothing when the id is missing or names a view that is not a TextView.
     */
    protected void setTextInTextView(int idTextView, CharSequence text) {
        View v = findViewById(idTextView);
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            tv.setText(text);
        }
    }


    /**
     * Функция добавляет AlertDialog в список (для закрытия при закрытии активити)
     *
     * @param dialog AlertDialog
     */
    public void setAlertDialog(AlertDialog dialog) {
        // Null dialogs are ignored; adding the same dialog twice stores it twice, which the
        // isShowing check during dismissal makes harmless.
        if (dialog == null) {
            return;
        }
        if (alertDialogs == null) {
            alertDialogs = new ArrayList<>();
        }
        alertDialogs.add(dialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        Logger.info("CommonAct onStop " + this.toString());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The camera key raises the alarm at once; the boolean from Core.alarm is returned as
        // whether the key was consumed, so when it is true the default handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return Core.alarm(this);
        }

        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Only the time is recorded here; the Enter key still falls through to the default
            // handling below.
            keyDownEnterEventTime = event.getEventTime();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if ((event.getEventTime() - keyDownEnterEventTime) <= 1000) { //если нажали Enter и Vol+ < 1 сек, то вызываем тревогу
                return Core.alarm(this);
            }
        }
        // Reached for every other key and for a volume-up more than one second after Enter; in
        // that case the volume changes as usual.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        Logger.info("CommonAct onPause " + this.toString());
        super.onPause();
        // Cleared after super.onPause so Core no longer treats this activity as the one on screen;
        // the next activity's onResume registers itself.
        Core.setActivityOnFirstPlane(null);
    }

    @Override
    protected void onResume() {
        Logger.info("CommonAct onResume " + this.toString());

        super.onResume();

        Core.setActivityOnFirstPlane(this);

        if (Core.needUpdateGoogleService && Preferences.isUseGoogleService()) { //Показ окна обновления или установки сервисов гугл
            // The flag is cleared before showing, so the prompt appears once, in whichever
            // activity resumes first, rather than on every resume.
            Core.needUpdateGoogleService = false;
            showWarningNeedUpdateGoogleService();
        }
    }

    @Override
    public void finish() {
        Logger.info("CommonAct finish " + this.toString());
        super.finish();

        // Runs after super.finish; onDestroy repeats the same loop, and the isShowing check keeps
        // the second pass from acting on a dialog already closed.
        if (alertDialogs != null && !alertDialogs.isEmpty()) {
            for (AlertDialog ad : alertDialogs) {
                if (ad != null && ad.isShowing()) {
                    ad.dismiss();
                }
            }
        }
    }

    private void showWarningNeedUpdateGoogleService() {
        // The positive button opens the services package page through a market URI. The negative
        // button navigates to the functional preferences screen.
        new DialogMsg(this).showMessageWithOkAndCancel(R.string.warning,
                R.string.warn_need_install_or_update_gms,
                R.string.warn_can_off_use_gs,
                R.string.s_update,
                R.string.btn_setting,
                new DialogMsg.IDialogQuestionListener() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) { //в маркет
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=com.google.android.gms"));
                            startActivity(intent);
                        } else { //в функциональные
                            RouterMediatorImpl.INSTANCE.navigateToPreferencesFunctional(CommonAct.this);
                        }
                    }
                });
    }

    /**
     * Проверка на то, выгрузило ли приложение главное окно из памяти
     *
     * @return true - нужно выйти из активити
     */
    private boolean appUnloadedFromMemory() {
        if (Core.getStartActivity() == null) {
            try {
                finish();
            } catch (NullPointerException e) {
                Logger.error(e);
            }

            if (Core.getTMService() == null) System.exit(0);
            return true;
        }
        return false;
    }

    /**
     * Starts blinking with argument 10 only for an ImgButton that is both enabled and visible; any
     * other view is left unchanged.
     */
    protected void setBlinkedInImgButton(View iv) {
        if (iv instanceof ImgButton && iv.isEnabled() && (iv.getVisibility() == View.VISIBLE))
            ((ImgButton) iv).startBlink(10);
    }

    /**
     * Returns false instead of throwing when no activity matches the class, after logging the
     * error.
     */
    protected static boolean show(Context context, Class<?> cls) {
        try {
            Intent intent = new Intent(context, cls);
            context.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            Logger.error(e);
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.INSTANCE.debug(getClass().getSimpleName() + ": onDestroy");
        // Disposed before super.onDestroy so no stream handler can open a dialog or screen from
        // this activity while it is being torn down.
        compositeDisposable.dispose();
        if (alertDialogs != null) {
            for (AlertDialog ad : alertDialogs) {
                if (ad != null && ad.isShowing()) {
                    ad.dismiss();
                }
            }
        }
        super.onDestroy();
    }

    private void initSubscribers() {
        // Each stream maps one Core event to a UI action started from this activity. These are a
        // long custom toast built from a pair, the message screen, the order view for the next
        // queued order, the driver alarm screen, and a warning about an installed banned package.
        compositeDisposable.addAll(
                Core.observeCustomToastMessage().subscribe(
                        pair -> ActivityExtensionKt.showCustomToastLong(this, pair.first, pair.second)),

                Core.observeNewMessage().subscribe(pair -> MessageAct.show(this, pair.first, pair.second)),

                Core.observeNextOrderInQueue().subscribe(orderId ->
                        Orders.showOrderView(this, orderId, Enums.OrderViewActEnum.InQueueOrder, -4, false)),

                Core.observeAlarmFromDrivers().subscribe(bundle -> DriverAlarmAct.show(this, bundle)),

                Core.observeBannedApplication().subscribe(packageNameList -> {
                    // Stops at the first listed package that is installed, so at most one warning
                    // appears per emission. getPackageInfo throws for a package that is not
                    // installed; that exception is caught and logged, and the loop moves on to the
                    // next name.
                    for (String packageName : packageNameList) {
                        try {
                            if (getPackageManager().getPackageInfo(packageName, 0) != null) {
                                ActivityExtensionKt.showBannedApplicationListAttention(this, packageName);
                                break;
                            }
                        } catch (Exception ex) {
                            Logger.error(ex);
                        }
                    }
                })
        );
    }
}
