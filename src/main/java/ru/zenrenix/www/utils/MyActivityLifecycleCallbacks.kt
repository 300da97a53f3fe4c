/*
 * Tracks, as an injected singleton, whether MainActivity currently exists and whether it is
 * started, using application-wide activity lifecycle callbacks. Only MainActivity instances change
 * the two flags. Any activity start closes the StandOut windows, and any activity stop asks
 * StandOut to show the at-place view.
 */
package ru.zenrenix.www.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import javax.inject.Inject
import javax.inject.Singleton

import ru.zenrenix.www.core.domain.LogUtils
import ru.zenrenix.www.mainactivity.presentation.MainActivity
import ru.zenrenix.www.standout.StandOutWrapper

/** Слушатель состояния Activity. */
@Singleton
class MyActivityLifecycleCallbacks @Inject constructor() : Application.ActivityLifecycleCallbacks {

  /** True, если Main Activity создано. */
  var isMainActivityCreated: Boolean = false
    private set

  /** True, если Main Activity запущено и ещё не остановлено. */
  var isMainActivityStarted: Boolean = false
    private set

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    if (activity is MainActivity) {
      isMainActivityCreated = true
    }
  }

  override fun onActivityStarted(activity: Activity) {
    if (activity is MainActivity) {
      isMainActivityStarted = true
    }
    // A failure while closing windows is logged and swallowed, so the activity start continues.
    try {
      //При запуске любой Activity приложения закрываем все окна StandOut.
      StandOutWrapper.closeAll()
    } catch (e: Throwable) {
      LogUtils.error(e)
    }
  }

  override fun onActivityStopped(activity: Activity) {
    if (activity is MainActivity) {
      isMainActivityStarted = false
    }
    // Runs on every activity stop, not only MainActivity's. By that point the flag has already
    // been cleared when the stopped activity is MainActivity.
    StandOutWrapper.showAtPlaceView()
  }

  override fun onActivityDestroyed(activity: Activity) {
    if (activity is MainActivity) {
      isMainActivityCreated = false
    }
  }

  override fun onActivityPaused(activity: Activity) {}

  override fun onActivityResumed(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
