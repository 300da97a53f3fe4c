/*
 * Tracks card and online payments from start to result. Payment records are persisted to
 * "Payments.dat" and sent to the server through Network. Card payments launch an external reader
 * app through a URI and parse its reply URI into a PaymentInfo. Kind 0 goes to the taximeter data
 * and other kinds to the stored list; without a taximeter the reply is parked in "Payment.dat"
 * until responseCardReaderApp(Application) runs. Online top-ups go through PayGateAPI, and pending
 * ones are polled by a shared timer until they need confirmation, end, or time out.
 */
package ru.zenrenix.www;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.PayGate.PayGateAPI;
import ru.zenrenix.www.Storage.BankCard.BankCard;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.PaymentInfo;
import ru.zenrenix.www.misc.QueryParams;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

public class PaymentInfoStorage {

	/**
	 * Null until load() runs; every accessor loads it lazily before use.
	 */
	private static ArrayList<PaymentInfo> paymentInfoList;
	/**
	 * Passed to the polling timer's constructor; 5*3000 evaluates to 15000.
	 */
	private static final int WAIT_TIME_IN_MSEC = 5*3000;
	/**
	 * Created on first use by addPaymentInfoInWaitList. The timer, the gateway callbacks and
	 * deletePaymentInWaitPaymentList all read and change it.
	 */
	private static LinkedList<PaymentPendingConfirm> paymentPendingConfirmList;
	/**
	 * On each tick it asks the gateway about every pending payment and drops entries older than
	 * their timeout. It stops itself once the list is empty or null; addPaymentInfoInWaitList
	 * restarts it.
	 */
	private static EverySecTimer paymentPendingConfirmTimer = new EverySecTimer(WAIT_TIME_IN_MSEC) {
		@Override
		public void onTick() {
			try{
				if(paymentPendingConfirmList == null || paymentPendingConfirmList.isEmpty()){
					stop();
				}else{
					for (Iterator<PaymentPendingConfirm> iterator = paymentPendingConfirmList.iterator(); iterator.hasNext(); ) {
						PaymentPendingConfirm paymentPendingConfirm = iterator.next();
						requestPaymentInfo(paymentPendingConfirm.paymentId);
						if(paymentPendingConfirm.isOverTime()){
							iterator.remove();
						}
					}
				}
			}catch(Exception e){
				Logger.error(e);
			}
		}
	};
	/**
	 * Set once a confirmation dialog is shown and cleared by its callback, so repeated polls do
	 * not stack dialogs.
	 */
	private static boolean isShowingConfirmDialog = false;

	/**
	 * Loads the stored list first if needed, so the list is non-null afterwards.
	 */
	private static boolean isExistPaymentInfo(){
        if (paymentInfoList == null) load();
        return paymentInfoList.size() > 0;
    }

	/**
	 * A payment waiting for confirmation stays in the wait list, so later ticks ask again. A
	 * finished payment shows its result text and is dropped. With a connection but no PaymentInfo
	 * it is dropped silently. Without a connection it stays for a retry.
	 */
	private static void requestPaymentInfo(final String paymentId){
		PayGateAPI.getPayment(Core.getStartActivity(), paymentId, (hasConnection, pi) -> {
            if(hasConnection && pi != null){
                if(pi.isWaitingConfirm()){
                    paymentConfirm(pi);
                }else if(!pi.isPending()){
                    Core.showMessage(pi.getResponseText(Core.getApplication()));
                    deletePaymentInWaitPaymentList(paymentId);
                }
            }else if(hasConnection){
                deletePaymentInWaitPaymentList(paymentId);
            }
        });
	}

	/**
	 * Web-form confirmation opens the confirmation path only while the main activity is started;
	 * otherwise nothing happens until a later poll.
	 */
	private static void paymentConfirm(PaymentInfo pi){
		if(pi.isUseWebFormConfirm()){
            if(TMDriverApplication.getInstance().getActivityLifecycleCallbacks().isMainActivityStarted()){
                Core.openUri(Core.getStartActivity(), pi.getConfirmationPath());
            }
        }else{
            showDialogConfirmPayment(pi);
        }
	}

    /**
     * Prefers the foreground activity and falls back to the start activity. OK sends the entered
     * code to confirm the payment, and cancel deletes the payment at the gateway.
     */
    private static void showDialogConfirmPayment(final PaymentInfo pi){
        if(!isShowingConfirmDialog){
            final Activity activity;
            if(Core.getActivityOnFirstPlane() != null){
                activity = Core.getActivityOnFirstPlane();
            }else{
                activity = Core.getStartActivity();
            }
            activity.runOnUiThread(() -> {
                String message = activity.getString(R.string.s_confirm_payment_with_code, Utils.amnt2Str(pi.amount));
                new DialogMsg(activity).showEditText(message, "", "", (ok, checkedItem) -> {
                    isShowingConfirmDialog = false;
                    if(ok){
                        PayGateAPI.confirmPayment(activity, pi.payment, checkedItem);
                    }else {
                        PayGateAPI.deletePayment(activity, pi.payment);
                    }
                });
                isShowingConfirmDialog = true;
            });
        }
    }

	/**
	 * Matching uses PaymentPendingConfirm.equals, which compares only paymentId, so the new
	 * instance's createTime does not matter.
	 */
	private static void deletePaymentInWaitPaymentList(final String paymentId){
		try{
			if(paymentPendingConfirmList != null && !paymentPendingConfirmList.isEmpty()){
                paymentPendingConfirmList.remove(new PaymentPendingConfirm(paymentId));
            }
		}catch(Exception e){
            Logger.error(e);
        }
	}

	/**
	 * Adding a payment also starts the polling timer if it is not already running.
	 */
	private static void addPaymentInfoInWaitList(PaymentInfo pi){
		if(paymentPendingConfirmList == null){
			paymentPendingConfirmList = new LinkedList<>();
		}
		paymentPendingConfirmList.add(new PaymentPendingConfirm(pi.payment));
		if(!paymentPendingConfirmTimer.isLaunched()) paymentPendingConfirmTimer.startNow();
	}

	/**
	 * Resends every stored record; with none stored it returns before touching Network.
	 */
	public static void sendAllPaymentInfo() {
		if(!isExistPaymentInfo()) return;
		for(PaymentInfo pi : paymentInfoList){
			Network.getInstance().sendPaymentInfo(0, pi);
		}
	}

	/**
	 * A record already present by equals is neither saved nor sent again; a new one is persisted
	 * before it is sent.
	 */
	private static void addPaymentInfo(PaymentInfo pi) {
		if(paymentInfoList == null) load();
		if(!paymentInfoList.contains(pi)) {
			paymentInfoList.add(pi);
			save();
			Network.getInstance().sendPaymentInfo(0, pi);
		}
	}

	/**
	 * Removes the first record whose payment id matches and saves. The loop breaks right after the
	 * removal, so iteration does not continue over the changed list.
	 */
	public static void removePaymentInfo(String payment) {
		if(paymentInfoList == null) load();
		for(PaymentInfo pi : paymentInfoList){
			if(pi.payment.equals(payment)){
				paymentInfoList.remove(pi);
				save();
				break;
			}
		}
	}

	/**
	 * Falls back to an empty list when the file cannot be loaded.
	 */
	public static void load() {
		PreservingClassPaymentInfo preservingClassPaymentInfo = (PreservingClassPaymentInfo)Utils.loadFileBySerializable("Payments.dat");
		paymentInfoList = preservingClassPaymentInfo != null ? preservingClassPaymentInfo.list : new ArrayList<>();
	}

	public static void save() {
		Utils.saveFileBySerializable("Payments.dat", new PreservingClassPaymentInfo(paymentInfoList));
	}

	/**
	 * Builds the query for the card-reader app. The return code travels as additional_data, and
	 * parseLifePayResponse reads it back to tell a balance top-up from an order payment. The phone
	 * number is added only if it converts and validates.
	 */
	private static void openLifePay(Float Price, String OrderDescription, String ClientPhone, String ReturnCode) {
		try{
			QueryParams qp = new QueryParams(false)
					.add("description", OrderDescription)
					.add("amount", Price)
					.add("currency", 643)
					.add("app_id", "111111")
					.add("additional_data", ReturnCode);

			String phone = convertPhoneForLifePay(ClientPhone);
			if(!phone.isEmpty() && Utils.isValidNumberPhone(phone)){
				qp.add("customer_phone", phone);
			}

			Logger.debug("lifepay://?" + qp.toString());
			try {
				Core.getStartActivity().startActivity(new Intent().setData(Uri.parse("lifepay://?" + qp.toString())));
			} catch (ActivityNotFoundException e) {
				Core.showToastLong(String.format(Core.getString(R.string.err_app_not_found), "LifePay"), 0);
			}
		}catch(Exception e){
			Logger.error(e);
		}
	}

	/**
	 * Normalises to +7 followed by ten digits. For example, "9001234567" becomes "+79001234567",
	 * "89001234567" becomes "79001234567" and then "+79001234567", and a correct "+79001234567" is
	 * kept as is. Any other length, or an 11-digit number starting with neither 8 nor 7, gives "".
	 */
	private static String convertPhoneForLifePay(String clientPhone) {
		if (clientPhone.startsWith("+7") && clientPhone.length() == 12) {
			// номер уже в нужном формате
		} else if (clientPhone.length() == 10) {
			clientPhone = "+7" + clientPhone;
		} else if (clientPhone.length() == 11) {
			if (clientPhone.startsWith("8")) {
				clientPhone = "7" + clientPhone.substring(1);
			}

			if (!clientPhone.startsWith("7")) {
				clientPhone = "";
			} else {
				clientPhone = "+" + clientPhone;
			}
		} else {
			clientPhone = "";
		}
		return clientPhone;
	}

	/**
	 * Returns null for a null URI, a missing additional_data parameter, or any parsing error. The
	 * error is logged.
	 */
	private static PaymentInfo parseLifePayResponse(Uri result){
		PaymentInfo pi = null;
		if(result != null){
			try{
				URLDecoder.decode(result.getQuery(), "utf-8");
				String additional_data = result.getQueryParameter("additional_data");
				if(additional_data != null){
					boolean isBalance = additional_data.equals("balance");
					pi = new PaymentInfo(result, isBalance);
				}
			}catch(Exception e){
				Logger.error(e);
			}
		}
		return pi;
	}

	private static void saveResponsePaymentInfo(PaymentInfo pi){
		Utils.saveFileBySerializable("Payment.dat", pi);
	}

	/**
	 * An order number above 0 is appended to the order description; otherwise the other
	 * description string is used. With several readers, the chosen spinner index plus one is
	 * passed to parseOf. With one reader, the first list entry is used, so at least one reader
	 * must be configured.
	 */
	public static void orderPayByBankCard(final Activity activity, final int order, final float cost, final String driverPhone) {
		String orderDescription = order > 0 ? activity.getString(R.string.s_description_order) + order : activity.getString(R.string.s_description_border);

		if(Preferences.getMPosReaderList().size() > 1){
			final String finalOrderDescription = orderDescription;
			String[] mPosReaderList = Utils.arrayListObjectToMassiv(Preferences.getMPosReaderList());
			new DialogMsg(activity).showSpinner(R.string.s_choose_paysystem, mPosReaderList, -1, (ok, mPosReaderInt) -> {
                if(ok){
                    openCardReaderApp(cost, finalOrderDescription, driverPhone, true, Enums.MPosReaderEnum.parseOf(mPosReaderInt+1));
                }
                return true;
            });
		}else{
			openCardReaderApp(cost, orderDescription, driverPhone, true, (Enums.MPosReaderEnum) Preferences.getMPosReaderList().get(0));
		}
	}

    /**
     * Pending payments join the wait list for polling, and the gateway's response text is shown
     * either way. A missing connection or missing PaymentInfo only shows an error toast.
     */
    public static void putBalanceOnline(final Context context, final String description, final Float putCash, BankCard card){
        try{
            PayGateAPI.createPayment(context, card.id, putCash, description, (hasConnection, pi) -> {
                if(hasConnection && pi != null){
                    if(pi.isPending()) addPaymentInfoInWaitList(pi);
                    Core.showMessage(pi.getResponseText(context));
                }else {
                    Core.showToast(R.string.s_payment_error_create);
                }
            });
        }catch(Exception e){
            Logger.error(e);
        }
    }

	public static void putBalanceCardReader(String description, float putCash, final Enums.MPosReaderEnum mPosReader) {
		openCardReaderApp(putCash, description, "", false, mPosReader);
	}

	/**
	 * The amount is rounded to two decimals first. Calls with an empty description, a description
	 * over 255 characters, or an amount above 9.9999999999E08 return silently. Only the one reader
	 * kind checked here launches anything.
	 */
	private static void openCardReaderApp(float amount, String orderDescription, String driverPhone, boolean paid, final Enums.MPosReaderEnum mPosReader) {
        amount = Utils.RoundSumm(amount, 2);

        if(orderDescription.equals("") || orderDescription.length() > 255 || amount > 9.9999999999E08)
            return;

		if(mPosReader.equals(Enums.MPosReaderEnum.LifePay)){
			String returnCode = paid ? "order" : "balance";
			openLifePay(amount, orderDescription, driverPhone, returnCode);
		}
	}

    public static void responseLifePay(Uri result){
        try{
            PaymentInfo pi = parseLifePayResponse(result);
            responseCardReaderApp(pi);
        }catch(Exception e){
            Logger.error(e);
        }
    }

    /**
     * Deletes the parked file after reading it, so a saved reply is handled at most once.
     */
    public static void responseCardReaderApp(Application app){
        PaymentInfo paymentInfo = (PaymentInfo)Utils.loadFileBySerializable("Payment.dat");
        app.deleteFile("Payment.dat");
        responseCardReaderApp(paymentInfo);
    }

	/**
	 * Without a taximeter the reply is parked in "Payment.dat" for later. Kind 0 goes into the
	 * taximeter data and shows the taximeter after 1100 ms; any other kind is stored and sent as a
	 * payment record.
	 */
	private static void responseCardReaderApp(PaymentInfo pi){
		Logger.debug("responseCardReaderApp pi = " + pi);
		if(pi != null){
			try{
				if(!Core.isTaximeterNotNull()){
                    saveResponsePaymentInfo(pi);
				}else{
					if(pi.kind == 0){
						Core.getTaximeterData().addPaymentInfo(pi);
                        Core.showTaximeterHandler.sendEmptyMessageDelayed(0, 1100);
					}else{
						addPaymentInfo(pi);
					}
				}
			}catch(Exception e){
				Logger.error(e);
			}
		}
	}

	private static class PreservingClassPaymentInfo implements Serializable {
		public ArrayList<PaymentInfo> list;

		private PreservingClassPaymentInfo(ArrayList<PaymentInfo> list) {
			this.list = list;
		}
	}

	/**
	 * Equality depends only on paymentId, which lets a fresh instance find and remove an existing
	 * entry.
	 */
	private static class PaymentPendingConfirm {
		String paymentId;
		long createTime;
		/**
		 * Compared with a millisecond difference: 15*60*1000 = 900000 ms, which is 15 minutes.
		 */
		private static final int MAX_WAIT_TIME_IN_SEC = 15*60*1000; //15 минут таймаут подтверждения платежа

		PaymentPendingConfirm(String paymentId) {
			createTime = System.currentTimeMillis();
			this.paymentId = paymentId;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj instanceof PaymentPendingConfirm){
				PaymentPendingConfirm ppc = (PaymentPendingConfirm)obj;
				return paymentId.equals(ppc.paymentId);
			}
			return super.equals(obj);
		}

		boolean isOverTime(){
			return System.currentTimeMillis() - createTime > MAX_WAIT_TIME_IN_SEC;
		}
	}
}
