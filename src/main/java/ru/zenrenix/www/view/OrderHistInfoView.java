/*
 * Shows a finished order from history by reusing the base order info view, fed from an
 * OrderListItem. setOrder stores the activity and the order, passes the order to the base setOrder
 * in the Inside state, and calls setTypeInfo. The overrides here all read the stored order, so
 * setOrder must run before any of them. addInfo adds the rows one check at a time, mostly pairing
 * a non-empty value with a server visibility setting. isVisibleChat and isVisibleCall control the
 * action buttons, and call chooses how a call is placed.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.utils.Utils;

public class OrderHistInfoView extends OrderInfoView {
    public OrderHistInfoView(Context context) {
        super(context);
    }

    public OrderHistInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderHistInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set by setOrder. Every override below dereferences it, so none may run before setOrder.
     */
    protected OrderListItem order;

    public void setOrder(AppCompatActivity activity, final OrderListItem order) {
        setActivity(activity);

        this.order = order;
        setOrder(order, Enums.OrderState.Inside, false, false);
        setTypeInfo(0, false);
    }

    @Override
    protected boolean isVisibleChat() {
        return order.isVisibleChat();
    }

    @Override
    protected boolean isVisibleCall(boolean bRec) {
        // The call button shows only for orders that are not border orders, that finished within
        // the configured number of hours, and that have some way to call: a direct call, a
        // client-driver connection, or a non-empty service phone when that option is on. Because
        // && binds tighter than ||, the phone check applies only to the service-phone option.
        long period = ServerSettings.getСonnectToClientForFinishedOrderHours();

        // The cutoff is now minus the period; with a period of 24 at 15:00, the order qualifies
        // only if finishTime, in seconds, is later than 15:00 the day before. A period of 0 or
        // less hides the button.
        LocalDateTime nowDate = LocalDateTime.now().minusHours(period);
        long seconds = nowDate.toEpochSecond(ZoneOffset.UTC);

        return !order.isBorderOrder
                && (isUseCall(order) || isCanConnectClientAndDriver(order) || ServerSettings.isUseCallServicePhone()
                && !TextUtils.isEmpty(ServerSettings.getServicePhone()))
                && period > 0
                && order.finishTime > seconds;
    }

    @Override
    protected void addInfo() {
        // This check runs before the others, so the warning for a systemState of 3 is added ahead
        // of every other row.
        if (order.systemState == 3)
            addWarning(R.string.order_str_discontinued);

        if (!Utils.isEmpty(order.orderParamName))
            addOrderInfo(R.string.order_str_services, order.orderParamName);

        if (!Utils.isEmpty(order.customer) && ServerSettings.isVisibleCustomer(state, isCars))
            addOrderInfo(R.string.order_str_customer, order.customer);

        if (order.movingToSourceAddressTime > 0) {
            addMovingToSourceAddressTime();
        }

        if (order.finishTime > 0)
            addOrderInfo(R.string.order_str_finish_time, order.getFinishTimeStr());

        if (order.orderBundleTypeId > 0)
            addSpecialType();

        // The label depends on isJurPerson, and the name shows only when Orders allows it for this
        // client group.
        if (!Utils.isEmpty(order.counterName) && Orders.isClientNameVisible(state, order.clientGroupId, isCars))
            addOrderInfo(order.isJurPerson() ? R.string.order_str_jur_person
                    : R.string.order_str_fiz_person, order.counterName);

        // Cashless is listed as the payment type only when the cashless sum is positive, not just
        // when the flag is set.
        if (order.cashless && ServerSettings.isVisiblePaymentType(state, isCars) && order.cashlessSum > 0)
            addOrderInfo(R.string.payment_type, activity.getString(R.string.order_str_cashless));

        if (!Utils.isEmpty(order.counterTariff) && ServerSettings.isVisibleTariff(state, isCars))
            addOrderInfo(R.string.order_str_tariff, order.counterTariff);

        if (!Utils.isEmpty(order.comments) && ServerSettings.isVisibleComment(state, isCars)) {
            addOrderInfo(R.string.order_str_comment, order.comments);
        }

        // Every amount row is skipped when the use_coorp resource flag is true.
        if (!getResources().getBoolean(R.bool.use_coorp)) {
            if (order.amount > 0)
                addOrderInfo(R.string.s_stat_text_summ, Utils.amnt2Str(order.amount));

            if (order.useBalanceChange) {
                // With balance change in use, the cash sum is always shown, even at zero, while
                // the other sums must be positive to appear.
                addOrderInfo(R.string.s_cash, Utils.amnt2Str(order.cashSum));
                if (order.cashlessSum > 0)
                    addOrderInfo(R.string.s_cashless, Utils.amnt2Str(order.cashlessSum));
                if (order.bonusSum > 0)
                    addOrderInfo(R.string.s_bonus, Utils.amnt2Str(order.bonusSum));
                if (order.bankCardSum > 0)
                    addOrderInfo(R.string.s_bank_card, Utils.amnt2Str(order.bankCardSum));
                if (order.useBalanceChange) {
                    // A negative balance change shows in red; zero and positive show in green.
                    if (order.balanceChangeSum < 0)
                        addRedValueText(R.string.s_balance_change, Utils.amnt2Str(order.balanceChangeSum));
                    else
                        addGreenValueText(R.string.s_balance_change, Utils.amnt2Str(order.balanceChangeSum));
                }
            }
        }

        // isCountry wins when both flags are set.
        if ((order.isCountry || order.isHourly) && ServerSettings.isVisibleOrderType(state, isCars))
            addOrderInfo(R.string.order_str_type, activity.getString(order.isCountry ? R.string.order_str_country : R.string.order_str_hourly));

        if (!Utils.isEmpty(order.clientPhone) && ServerSettings.isVisiblePhone(state, isCars, true))
            addOrderInfo(R.string.order_str_phone, order.clientPhone);

    }

    @Override
    protected void call(final View viewCallButton) {
        // Tries the options in the same order as isVisibleCall: a direct call to the client phone,
        // then a client-driver connection, then the service phone.
        if (isUseCall(order)) {
            Core.call(order.clientPhone);
        } else if (isCanConnectClientAndDriver(order)) {
            Core.connectClientAndDrive(order.id);

            ((AppCompatImageView) viewCallButton).setImageDrawable(Core.getDrawable(R.drawable.ic_call_disabled_button));
            viewCallButton.setEnabled(false);

            new Handler() {
                @Override
                public void handleMessage(final Message msg) {
                    ((AppCompatImageView) viewCallButton).setImageDrawable(Core.getDrawable(R.drawable.ic_call_button));
                    viewCallButton.setEnabled(true);
                }
            }.sendEmptyMessageDelayed(0, 10 * 1000);
        } else if (ServerSettings.isUseCallServicePhone()) {
            Core.call(ServerSettings.getServicePhone());
        }
    }

    protected void addMovingToSourceAddressTime() {
        addMovingToSourceAddressTime(order.movingToSourceAddressTime);
    }
}
