/*
 * Sends REST requests to the pay gate and hands the replies back as JSON or as PaymentInfo. Each
 * public call goes through request, which builds the URL from the pay_gate_url resource, the
 * current market crew id and a relative path, sends it asynchronously on one shared OkHttp client,
 * and parses a successful body into a JSONObject. deliver then posts the result to the main
 * thread. createPayment first loads and caches the pay gate settings in a static field, then calls
 * itself again to send the payment. observeMarketCrewId polls the same crew id source once a
 * second.
 */
package ru.zenrenix.www.PayGate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.EntryPointAccessors;
import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import ru.zenrenix.www.R;
import ru.zenrenix.www.TMDriverApplication;
import ru.zenrenix.www.misc.PaymentInfo;
import ru.zenrenix.www.utils.Logger;

/**
 * REST client of the pay gate for the older payment code: the same resources as
 * account.core.data.AccountNetworkApi, parsed with org.json into the legacy classes. Every call
 * is scoped by the market crew id from the dispatch server; listeners run on the main thread.
 */
public final class PayGateAPI {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=UTF-8");
    /**
     * Query value sent as operation_type when reading the agreement texts and the pay gate
     * settings.
     */
    private static final String OPERATION_TYPE_REPLENISH = "driver";

    /**
     * One client is shared by every request, so they all use the same connection pool and
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp runs its callbacks on its own threads; deliver posts through this handler so that
     * listeners run on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until a settings request parses, and is then kept for the life of the process. It
     * is written inside a listener, which runs on the main thread.
     */
    private static PayGateSettings payGateSettings;

    public interface AgreementTextListener {
        void onResult(String cardAgreementText, String purseAgreementText);
    }

    /**
     * hasConnection is false when the pay gate could not be reached; paymentInfo is null when it
     * answered with an error or a reply that does not parse.
     */
    public interface PaymentListener {
        void onResult(boolean hasConnection, PaymentInfo paymentInfo);
    }

    private interface JsonListener {
        void onResult(boolean hasConnection, JSONObject json);
    }

    private PayGateAPI() {
    }

    /**
     * The first read happens at once and then one per second. distinctUntilChanged passes on only
     * changes, so ids A, A, B come out as A, B.
     */
    public static Observable<String> observeMarketCrewId() {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(tick -> getMarketCrewId())
                .distinctUntilChanged();
    }

    /**
     * Both agreement texts come in one reply; a failed request gives two empty texts.
     */
    static void getAgreementText(final Context context, final AgreementTextListener listener) {
        request(context, "GET", "agreement?operation_type=" + OPERATION_TYPE_REPLENISH, null, (hasConnection, json) -> {
            // Missing "data" or "attributes" gives two empty texts. optString gives "" for a
            // missing "text" or "purse_text".
            JSONObject attributes = json != null ? json.optJSONObject("data") : null;
            attributes = attributes != null ? attributes.optJSONObject("attributes") : null;
            if (attributes != null) {
                listener.onResult(attributes.optString("text"), attributes.optString("purse_text"));
            } else {
                listener.onResult("", "");
            }
        });
    }

    public static void getPayment(final Context context, final String paymentId, final PaymentListener listener) {
        // paymentId is joined into the path as given, for example "payments/abc" under the crew's
        // URL.
        request(context, "GET", "payments/" + paymentId, null, toPaymentInfo(context, listener));
    }

    /**
     * The payment is created in the pay gate's currency, read once from its settings.
     */
    public static void createPayment(final Context context, final String bankCardId, final Float amount,
                                     final String description, final PaymentListener listener) {
        // On the first call the settings are fetched, and on success this method is called again.
        // That second pass skips this branch because payGateSettings is now set. If the settings
        // are missing or do not parse, the listener gets null, with hasConnection taken from the
        // settings request.
        if (payGateSettings == null) {
            request(context, "GET", "pay_gate_settings?operation_type=" + OPERATION_TYPE_REPLENISH, null, (hasConnection, json) -> {
                try {
                    // If parsing throws, the assignment does not happen and payGateSettings keeps
                    // its old value, which is null here.
                    payGateSettings = json != null ? PayGateSettings.parse(json.optJSONObject("data")) : null;
                } catch (JSONException e) {
                    Logger.error(e);
                }
                if (payGateSettings != null) {
                    createPayment(context, bankCardId, amount, description, listener);
                } else {
                    listener.onResult(hasConnection, null);
                }
            });
            return;
        }
        try {
            JSONObject attributes = new JSONObject();
            // Locale.US always writes a dot as the decimal separator with two digits, so 150.5f is
            // sent as "150.50" whatever the device locale.
            attributes.put("sum", String.format(Locale.US, "%.2f", amount));
            attributes.put("currency", payGateSettings.currency);
            attributes.put("description", description);

            JSONObject data = new JSONObject();
            data.put("type", "payments");
            data.put("attributes", attributes);

            request(context, "POST", "bank_cards/" + bankCardId + "/payments", new JSONObject().put("data", data),
                    toPaymentInfo(context, listener));
        } catch (JSONException e) {
            Logger.error(e);
            // Building the request body failed locally, so this is reported as connected but with
            // no payment.
            listener.onResult(true, null);
        }
    }

    /**
     * The reply carries no result: the payment's new status is read by getPayment.
     */
    public static void confirmPayment(final Context context, final String paymentId, final String code) {
        try {
            JSONObject param = new JSONObject().put("meta", new JSONObject().put("code", code));
            // A null listener means the reply is dropped. The caller reads the result later with
            // getPayment.
            request(context, "POST", "payments/" + paymentId + "/confirmation", param, null);
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    public static void deletePayment(final Context context, final String paymentId) {
        request(context, "DELETE", "payments/" + paymentId, null, null);
    }

    private static JsonListener toPaymentInfo(final Context context, final PaymentListener listener) {
        // PaymentInfo.parse gets the application context rather than the caller's, so nothing
        // holds on to an Activity.
        return (hasConnection, json) ->
                listener.onResult(hasConnection, json != null ? PaymentInfo.parse(appContext(context), json) : null);
    }

    private static Context appContext(final Context context) {
        // A null context falls back to the application instance.
        return context != null ? context.getApplicationContext() : TMDriverApplication.getInstance();
    }

    private static String getMarketCrewId() {
        // Looked up through the Hilt entry point on every call, so each request uses the crew id
        // current at that moment.
        return EntryPointAccessors.fromApplication(TMDriverApplication.getInstance(), PayGateProvider.class)
                .getAccountNetwork()
                .getMarketCrewId();
    }

    /**
     * A 2xx reply with a body is handed over as JSON; any other reply as null with
     * hasConnection = true, and no reply at all with hasConnection = false.
     */
    private static void request(final Context context, final String method, final String path,
                                final JSONObject body, final JsonListener listener) {
        // For example, the path "payments/7" becomes pay_gate_url + "market_crews/<crew
        // id>/payments/7". The pay_gate_url resource must end with a slash for this to join
        // correctly.
        final String url = appContext(context).getString(R.string.pay_gate_url) + "market_crews/" + getMarketCrewId() + "/" + path;
        // GET and DELETE pass no body, which OkHttp requires for GET. The POST calls here always
        // pass one, which OkHttp requires for POST.
        final RequestBody requestBody = body != null ? RequestBody.create(MEDIA_TYPE_JSON, body.toString()) : null;
        final Request request = new Request.Builder().url(url).method(method, requestBody).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error(e);
                deliver(listener, false, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json = null;
                // try-with-resources closes the body even when reading or parsing throws.
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody != null ? responseBody.string() : "";
                    // A non-2xx status or an empty body leaves json null.
                    if (response.isSuccessful() && !text.isEmpty()) {
                        json = new JSONObject(text);
                    }
                } catch (IOException | JSONException e) {
                    Logger.error(e);
                }
                // Any reply, even one that failed to parse, counts as a connection; only onFailure
                // reports false.
                deliver(listener, true, json);
            }
        });
    }

    private static void deliver(final JsonListener listener, final boolean hasConnection, final JSONObject json) {
        // Fire-and-forget calls pass a null listener, and their result is dropped.
        if (listener != null) {
            mainHandler.post(() -> listener.onResult(hasConnection, json));
        }
    }
}
