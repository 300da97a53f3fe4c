/*
 * Passes on only SMS retriever broadcasts and reads their status from the extras. On success it
 * forwards the whole intent to one listener kept in a static field; any other status calls its
 * failure method. The waiting screen sets that listener and can pass null to detach it.
 */
package ru.zenrenix.www.authorization

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS retriever broadcast and hands it to the listener of the screen that waits for
 * the code.
 */
class SmsReceiver : BroadcastReceiver() {

    interface SmsBroadcastReceiverListener {
        fun onSuccess(intent: Intent)
        fun onFailure()
    }

    companion object {
        /**
         * Shared by every receiver instance; while no listener is set, broadcasts are dropped
         * without effect.
         */
        private var listener: SmsBroadcastReceiverListener? = null

        @JvmStatic
        fun setSmsBroadcastReceiverListener(smsListener: SmsBroadcastReceiverListener?) {
            listener = smsListener
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        @Suppress("DEPRECATION")
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
        // A null status, for example when the extra is absent or is not a Status, falls into the
        // else branch and reports failure.
        when (status?.statusCode) {
            CommonStatusCodes.SUCCESS -> listener?.onSuccess(intent)
            else -> listener?.onFailure()
        }
    }
}
