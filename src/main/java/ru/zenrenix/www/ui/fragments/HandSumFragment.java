/*
 * Lets the driver type a hand sum for the running taximeter order, shows how it splits into cash,
 * cashless, bonus and bank card parts, and closes the calculation. Every edit of the sum field
 * calls update, which stores the sum in the taximeter data held by Core, recalculates the parts
 * and refreshes the rows and buttons. onPause stores the sum as well. A long press on the calc
 * button checks the minimum, may ask for confirmation, marks the stored current order as
 * calculated, finishes the taximeter and moves to the bill or main screen. While the screen is
 * resumed, a per-second timer refreshes the release button and a Handler reacts to tariff button
 * changes.
 */
package ru.zenrenix.www.ui.fragments;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import kotlin.Pair;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.core.data.database.converter.order.DBOrderStatus;
import ru.zenrenix.www.core.data.database.dao.order.CurrentOrderDao;
import ru.zenrenix.www.core.data.database.dao.order.OrderSettingsDao;
import ru.zenrenix.www.core.data.database.entity.order.CurrentOrderEntity;
import ru.zenrenix.www.core.data.database.entity.order.OrderSettingsEntity;
import ru.zenrenix.www.core.data.network.alarm.AlarmSettingsResponse;
import ru.zenrenix.www.core.data.usersource.UserSource;
import ru.zenrenix.www.core.presentation.alarm.AlarmDelegate;
import ru.zenrenix.www.core.presentation.extensions.OptionalExtensionsKt;
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl;
import ru.zenrenix.www.core.presentation.view.ImageViewWithProgress;
import ru.zenrenix.www.interfaces.FinishActivityListener;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.OrderData;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.order.core.presentation.RouteForNavigatorKt;
import ru.zenrenix.www.service.TaximeterData;
import ru.zenrenix.www.ui.ListAct;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;
import ru.zenrenix.www.view.SimpleButton;

@AndroidEntryPoint(CommonFragment.class)
public class
HandSumFragment
			extends Hilt_HandSumFragment
			implements UpdateListener, FinishActivityListener, View.OnClickListener, View.OnLongClickListener
{
	@Inject
	AlarmDelegate alarmDelegate;

	@Inject
	MainActivityRouter mainActivityRouter;

	@Inject
	CurrentOrderDao currentOrderDao;

	@Inject
	OrderSettingsDao orderSettingsDao;

	@Inject
	MapNavigatorDelegate mapNavigator;

	@Inject
	UserSource userSource;

	private
	EditText sumEdit;

	private
	SimpleButton btnRelease;

	private
	EverySecTimer releaseTimer = null;
	/**
	 * Cached copy of the sum typed in the field; 0 means nothing entered and shows an empty field.
	 */
	private float curHandSum = 0.0f;
	private ImageView btnOrderInfo;
	private ConstraintLayout layoutBtnInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Without taximeter data the cached sum stays 0, and onViewCreated later closes the
		// screen.
		if (Core.isTaximeterNotNull())
		{
			curHandSum = Core.getTaximeterData().getCurHandSum();
		}

		// onCreate runs before onCreateView, so sumEdit is assigned in onViewCreated.
		if (getView() != null)
		{
			sumEdit = getView().findViewById(R.id.textSumEdit);
			sumEdit.getText().clear();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_hand_sum, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		AlarmSettingsResponse alarmSettings = alarmDelegate.getAlarmSettings();
		ImageViewWithProgress alarmView = view.findViewById(R.id.hand_sum_alarm);
		alarmView.setImage(R.drawable.ic_alarm);
		alarmView.setVisibility(alarmSettings.isAlarmEnabled() ? View.VISIBLE : View.GONE);
		alarmView.setLongClickEnabled(alarmSettings.isUsedLongClick());
		alarmDelegate.setClickListener(alarmView, null);

		// An exception anywhere in setup is logged and the remaining setup is skipped, which is
		// why later code checks sumEdit, btnRelease and layoutBtnInfo for null.
		try
		{
			TaximeterData taximeterData = Core.isTaximeterNotNull() ? Core.getTaximeterData() : null;
			// With no taximeter data there is nothing to calculate, so the screen goes back
			// through the router.
			if (taximeterData == null)
			{
				finish();
				return;
			}

			taximeterData.start();

			{
				SimpleButton btn = view.findViewById(R.id.calcBtn);
				btn.setAnimView(view.findViewById(R.id.topmostView));
				// The calc button has only a long-click listener, so a plain tap does not start
				// the calculation.
				btn.setOnLongClickListener(this);
				// The label depends on the use_coorp boolean resource.
				btn.setText(getResources().getBoolean(R.bool.use_coorp) ? R.string.btn_finish : R.string.btn_calc);
			}

			{
				btnRelease = view.findViewById(R.id.btn_release);
				btnRelease.setAnimView(view.findViewById(R.id.topmostView));
				btnRelease.setOnLongClickListener(this);
				btnRelease.setOnClickListener(this);
				setViewVisibility(btnRelease, ServerSettings.isUseDriverRelease());
			}

			sumEdit = view.findViewById(R.id.textSumEdit);
			sumEdit.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					// Each keystroke runs update, so the breakdown rows follow the typed sum at
					// once; update may also close the screen if the order has gone.
					update();
				}
			});

			float curHandSum = this.curHandSum;
			// Setting text here already fires the watcher above, so update runs during setup.
			if (curHandSum > 0)
			{
				sumEdit.setText(Utils.convertFloatToString(curHandSum));
			}
			else
			{
				sumEdit.getText().clear();
			}

			sumEdit.setTextColor(getResources().getColor(Preferences.getSumEditColor()));
			// A focus change in either direction clears the hint.
			sumEdit.setOnFocusChangeListener((final View v, boolean hasFocus) -> sumEdit.setHint(""));

			layoutBtnInfo = view.findViewById(R.id.layoutBtnInfo);

			btnOrderInfo = view.findViewById(R.id.btn_order_info);
			btnOrderInfo.setOnClickListener(this);
			setViewVisibility(btnOrderInfo, false);

			view.findViewById(R.id.btn_map).setOnClickListener(this);
			view.findViewById(R.id.btn_more).setOnClickListener(this);
			setViewVisibility(R.id.btn_more, taximeterData.isVisibleTariffButton());
			setButtonMore();

			// The tick period is 1000; the timer starts in onResume and stops in onPause, so the
			// release label refreshes only while the screen is visible.
			releaseTimer = new EverySecTimer(1000)
			{
				@Override
				public void onTick()
				{
					updateBtnRelease();
				}
			};

			showSum();
		}
		catch (Exception ex)
		{
			Logger.error(ex);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		float curHandSum = this.curHandSum;
		// Restores the cached sum on resume; a zero sum clears the field. Either branch fires the
		// text watcher and thus update.
		if (sumEdit != null && curHandSum == 0)
		{
			sumEdit.getText().clear();
		}
		else if (sumEdit != null)
		{
			sumEdit.setText(Utils.convertFloatToString(curHandSum));
		}

		// Core calls finish on this listener while the screen is resumed; onPause unregisters it.
		Core.setFinishTaximeterListener(this);

		if (releaseTimer != null)
		{
			releaseTimer.start();
		}

		if (Core.getTaximeterDataNullable() != null)
		{
			// The Handler receives tariff button change messages only between onResume and
			// onPause.
			Core.getTaximeterData().setUpdateTariffButton(updateTariffButton );
		}
	}

	@Override
	public void onPause()
	{
		// Stops the timer and unregisters both callbacks first, then stores the typed sum while
		// the view still exists, so the value survives leaving the screen.
		if (releaseTimer != null)
		{
			releaseTimer.stop();
		}

		Core.setFinishTaximeterListener(null);

		if (Core.getTaximeterDataNullable() != null)
		{
			Core.getTaximeterData().setUpdateTariffButton(null);

			if (sumEdit != null)
			{
				updateSum();
			}
		}

		super.onPause();
	}

	// Reopens the tariff button list or refreshes the "more" button when the taximeter changes the buttons
	private final Handler updateTariffButton = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The list id 1 matches the id passed to ListAct.show in openListTariffButton. If that
			// list is open it is rebuilt, which also clears the changed flag; otherwise only the
			// more button is refreshed, and the flag stays set.
			if (ListAct.isShowed(1) && Core.isTaximeterNotNull() && Core.getTaximeterData().getTariffButtonsChanged())
			{
				openListTariffButton();
			}
			else if (Core.isTaximeterNotNull() && Core.getTaximeterData().getTariffButtonsChanged())
			{
				setButtonMore();
			}
		}
	};

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_order_info:
				if (Core.isTaximeterNotNull())
				{
					mainActivityRouter.showCurrentOrderInfo(Core.getTaximeterData().getOrderId());
				}
				break;
			case R.id.btn_map:
				showMapNavigator(false);
				break;
			case R.id.btn_more:
				openListTariffButton();
				break;
			case R.id.btn_release:
				// A short press opens driver release; a long press instead returns
				// Core.calcTimeForDriverRelease's result as whether the press was handled.
				RouterMediatorImpl.INSTANCE.navigateToDriverRelease(requireContext());
				break;
		}
	}

	@Override
	public boolean onLongClick(View view)
	{
		switch (view.getId())
		{
			case R.id.calcBtn:
				calc();
				return true;
			case R.id.btn_release:
				return Core.calcTimeForDriverRelease(getActivity());
			case R.id.btn_map:
				// A long press asks the navigator for a route from the taximeter, while a tap
				// opens it without that request.
				showMapNavigator(true);
				return true;
			default:
				return false;
		}
	}

	private void showMapNavigator(boolean isRequestRouteFromTM)
	{
		// Takes the first combined emission of the user's current order and order settings.
		// blockingFirst holds the calling thread until both sources have emitted at least once.
		final long currentUserId = userSource.getUser().getId();

		Observable<Optional<CurrentOrderEntity>> currentOrderSource =
				currentOrderDao.observeCurrentOrder(currentUserId);

		Observable<OrderSettingsEntity> orderSettingsSource =
				orderSettingsDao.observeOrderSettings(currentUserId);

		Observable<Pair<Optional<CurrentOrderEntity>, OrderSettingsEntity>> sourcesPair =
				Observable.combineLatest(currentOrderSource, orderSettingsSource, Pair::new);

		Pair<Optional<CurrentOrderEntity>, OrderSettingsEntity> sourcesPairValue = sourcesPair
				.subscribeOn(Schedulers.io())
				.blockingFirst();

		CurrentOrderEntity currentOrderEntity = OptionalExtensionsKt.getOrNull(sourcesPairValue.getFirst());
		OrderSettingsEntity orderSettingsEntity = sourcesPairValue.getSecond();

		// With no current order the navigator is still opened, with an empty route.
		List routePoints = Collections.emptyList();

		if (currentOrderEntity != null)
		{
			routePoints = RouteForNavigatorKt.getCurrentOrderRouteForMapNavigator(
					currentOrderEntity,
					orderSettingsEntity,
					Preferences.getMapNavigatorType()
			);
		}

		mapNavigator.showNavigator(routePoints, isRequestRouteFromTM);
	}

	@Override
	public void update()
	{
		TaximeterData taximeterData = Core.isTaximeterNotNull() ? Core.getTaximeterData() : null;
		// The screen closes when there is no taximeter data, no order data, or the order state is
		// None.
		if (taximeterData == null || taximeterData.getOrderData() == null || taximeterData.getOrderState() == Enums.OrderState.None)
		{
			finish();
			return;
		}

		// The typed sum is stored before recalculating, so the parts are computed from the value
		// just entered.
		updateSum();

		OrderData od = taximeterData.getOrderData();
		taximeterData.orderRecalcSumParts(taximeterData.getCurHandSum());

		// The rows are filled only after orderRecalcSumParts has run on the order data.
		setTextInTextView(R.id.cashAmntText, Utils.amnt2Str(od.cashSum));
		setTextInTextView(R.id.cashlessAmntText, Utils.amnt2Str(od.cashlessSum));
		setTextInTextView(R.id.bonusAmntText, Utils.amnt2Str(od.bonusSum));
		setTextInTextView(R.id.bankCardAmntText, Utils.amnt2Str(taximeterData.getBankCardSum()));

		setViewVisibility(R.id.btn_map, Preferences.isUseNavigator());
		setViewVisibility(R.id.bonusRow, od.isCanUseBonus());
		setViewVisibility(R.id.bankcardRow, taximeterData.isVisibleBankCardRow());
		setViewVisibility(R.id.btn_more, taximeterData.isVisibleTariffButton());
		// The order info button is shown only while Orders has a current order.
		setViewVisibility(btnOrderInfo, Orders.getCurrentOrder() != null);

		setViewEnabled(R.id.calcBtn, taximeterData.isEnableCalcButton());

		updateBtnRelease();
		setButtonMore();
	}

	private void updateBtnRelease()
	{
		// Skipped when setup failed before both views were found.
		if (layoutBtnInfo != null && btnRelease != null)
		{
			int color = R.color.white;
			// The text is yellow when the queue order list is not empty, and white otherwise.
			boolean haveFreeQueueList = !Orders.getQueueOrderList().isEmpty();
			if (haveFreeQueueList)
				color = R.color.yellow;

			Resources resources = getResources();

			// getDimension gives pixels as a float; the rounded value is used for both sides, so
			// the button stays square.
			int buttonReleaseSize = (int) Math.round(resources.getDimension(R.dimen.round_button_size));

			ConstraintLayout.LayoutParams lpBtnRelase = (ConstraintLayout.LayoutParams) btnRelease.getLayoutParams();
			ConstraintLayout.LayoutParams lpLayoutBtnInfo = (ConstraintLayout.LayoutParams) layoutBtnInfo.getLayoutParams();
			lpLayoutBtnInfo.setMargins(0,0, 0, 0);
			lpBtnRelase.height = buttonReleaseSize;
			lpBtnRelase.width = buttonReleaseSize;
			btnRelease.setLayoutParams(lpBtnRelase);

			btnRelease.setTextColor(resources.getColor(color));

			String free = "FREE";
			// The label is "FREE" followed by Core.getReleaseBtnText(), rebuilt on every timer
			// tick and update.
			String text = free + Core.getReleaseBtnText();
			btnRelease.setText(text);
			layoutBtnInfo.setLayoutParams(lpLayoutBtnInfo);
		}
	}

	@Override
	public void finish()
	{
		// Also called by Core through the finish listener registered in onResume.
		mainActivityRouter.back();
	}

	private void openListTariffButton()
	{
		if (!Core.isTaximeterNotNull())
		{
			return;
		}
		// Clearing the flag first stops the Handler from reopening the list for the same change.
		Core.getTaximeterData().setTariffButtonsChanged(false);
		ArrayList<TMDriverClasses.ListItem> listTariffButton = Core.getTaximeterData().getScriptBtnsList();
		// A single enabled button with an icon is pressed directly instead of showing the list
		if (listTariffButton.size() == 1 && listTariffButton.get(0).icon > 0 && listTariffButton.get(0).enabled)
		{
			// The listener receives a null view, so tariff button listeners must not depend on
			// their view argument.
			listTariffButton.get(0).listener.onClick(null);
		}
		else if (listTariffButton.size() > 0)
		{
			// An empty list shows nothing; id 1 lets the Handler tell whether this list is open.
			ListAct.show(Core.getString(R.string.taximetr_select_button), R.drawable.ic_more, getContext(), listTariffButton, 1);
		}
	}

	private void setButtonMore()
	{
		// This dereferences the taximeter data directly, and each caller has already checked that
		// it exists.
		ArrayList<TMDriverClasses.ListItem> listTariffButton = Core.getTaximeterData().getScriptBtnsList();

		if (getView() != null && listTariffButton.size() == 1)
		{
			ImageView imageView = getView().findViewById(R.id.btn_more);
			TMDriverClasses.ListItem btn = listTariffButton.get(0);
			// A positive icon id replaces the more button image, which is tinted white so it looks
			// like the default.
			if (imageView != null && btn.icon > 0)
			{
				imageView.setImageResource(btn.icon);
				imageView.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
			}
		}
		setViewVisibility(R.id.btn_more, Core.getTaximeterData().isVisibleTariffButton());
	}

	private void updateSum()
	{
		// The field text is parsed with 0 as the default, so an empty field stores a zero sum.
		curHandSum = Utils.str2Float(sumEdit.getText().toString(), 0);

		Core.getTaximeterData().setCurHandSum(curHandSum);
	}

	private void showSum()
	{
		// Worked case: a stored 150.0 gives "150.0", which is trimmed to "150". A stored 0.0 gives
		// "0", which becomes "". A stored 12.5 stays "12.5".
		String id = Core.getTaximeterData().getCurHandSum() + "";

		// Drop a trailing zero fraction only
		if (id.endsWith(".0") || id.endsWith(",0"))
		{
			id = id.substring(0, id.length() - 2);
		}

		if (id.equals("0"))
		{
			id = "";
		}

		// The field is written only when there is a non-zero sum and the field already has text,
		// so an empty field is never filled here.
		if (!id.isEmpty() && !sumEdit.getText().toString().isEmpty())
		{
			sumEdit.setText(id);
		}
	}

	/**
	 * Order of steps: store the sum, check the minimum, mark the stored order as calculated, then
	 * finish the taximeter and move to the bill or the main screen.
	 */
	private void calc()
	{
		updateSum();

		final TaximeterData taximeterData = Core.getTaximeterData();

		// When the sum is below the order's minimum and the restriction is on, a 4000 ms snackbar
		// warns, the stored sum is reset to 0, and the calculation stops.
		if (taximeterData.getCurHandSum() < taximeterData.getOrderData().minHandSum
				&& taximeterData.getHandSumLessRestrict())
		{
			String strWarn = getString(R.string.min_hand_sum_oper);
			mainActivityRouter.showSnackBar(getView(), null, Gravity.BOTTOM, strWarn, 4000, null, null);

			taximeterData.setCurHandSum(0);
			showSum();
			return;
		}

		// With combined orders, marking, terminate and the finish and navigation steps wait for the
		// driver to confirm the dialog.
		if (!taximeterData.getOrderData().combinedOrders.isEmpty())
		{
			showCombinedOrderWarnDialog(taximeterData);
			return;
		}

		completeCalc(taximeterData);
	}

	private void completeCalc(final TaximeterData taximeterData)
	{
		// Takes one emission of the current order on the io scheduler and blocks until it arrives.
		// If an order is present, its state is set to CALCULATED with the current local time.
		final long currentUserId = userSource.getUser().getId();

		// Mark the current order as calculated before finishing the taximeter
		currentOrderDao.observeCurrentOrder(currentUserId)
				.take(1L)
				.doOnNext((currentOrderEntityOptional) -> {
					if (currentOrderEntityOptional.isPresent())
					{
						CurrentOrderEntity entity = currentOrderEntityOptional.get();
						currentOrderDao.updateCurrentOrderState(
								currentUserId,
								entity.getRemoteId(),
								DBOrderStatus.CALCULATED,
								LocalDateTime.now()
						);
					}
				})
				.subscribeOn(Schedulers.io())
				.blockingFirst();

		// terminate and finishTaximeterWorking run only after the order has been marked.
		taximeterData.terminate();

		taximeterData.finishTaximeterWorking();

		// The bill is closed automatically only when auto-close is on and rating is off; otherwise
		// the bill screen is shown.
		if (ServerSettings.isAutoCloseBill() && !ServerSettings.isCanRateOrder())
		{
			// Core is read again instead of using taximeterData, and the terminate step is skipped
			// if it now returns null.
			if (Core.getTaximeterDataNullable() != null)
			{
				Core.getTaximeterDataNullable().terminateOrder(true);
			}

			mainActivityRouter.showMain();
		}
		else
		{
			mainActivityRouter.showBill();
		}
	}

	private void showCombinedOrderWarnDialog(final TaximeterData taximeterData)
	{
		DialogMsg dialog = new DialogMsg(getContext());

		dialog.showMessageWithOkAndCancel(
				R.string.warning,
				getString(R.string.warning_close_combined_order),
				R.string.btn_ok,
				(ok) -> {
					// On cancel nothing further happens; the sum already stored by updateSum stays
					// in the taximeter data.
					if (ok) {
						completeCalc(taximeterData);
					}
				}
		);
	}
}
