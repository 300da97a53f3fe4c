package ru.zenrenix.www;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.BoolRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import ru.zenrenix.www.core.presentation.extensions.ContextExtensionsKt;

public final class Core {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Core() {
    }

    public static Application getApplication() {
        return TMDriverApplication.getInstance();
    }

    public static String getString(@StringRes int resId) {
        return getApplication().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return getApplication().getString(resId, formatArgs);
    }

    public static boolean getBoolean(@BoolRes int resId) {
        return getApplication().getResources().getBoolean(resId);
    }

    public static int getInt(@IntegerRes int resId, int defaultValue) {
        try {
            return getApplication().getResources().getInteger(resId);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(getApplication(), resId);
    }

    public static void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    public static void showToast(String text) {
        mainHandler.post(() -> Toast.makeText(getApplication(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showToastLong(@StringRes int resId, int pos) {
        showToastLong(getString(resId), pos);
    }

    public static void showToastLong(String text, int pos) {
        mainHandler.post(() -> ContextExtensionsKt.showToastLong(getApplication(), text, pos));
    }
}
