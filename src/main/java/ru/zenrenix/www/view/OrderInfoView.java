/*
 * Builds an order card inside a LinearLayout, rebuilding every row from the current order, state
 * and flags whenever update() runs. setOrder and setTypeInfo store their inputs and call update()
 * at once, but update() does nothing until setActivity has supplied an activity, because
 * inflation, the fragment manager and the call-button lookup all go through it. typeInfo selects
 * one of three row sets, and most rows appear only when an OEC access check or a ServerSettings
 * visibility rule allows them. One AddressOrderItem is created lazily and reused across rebuilds,
 * with its navigation, call and chat buttons wired to the listener fields declared here. The call
 * flow can open an item picker whose answer comes back through a fragment result listener
 * registered in create(), and both call paths may lock the call button for CALL_PERIOD.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Order;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Attributes.Attribute;
import ru.zenrenix.www.Storage.Market.Market;
import ru.zenrenix.www.Storage.Market.MarketsStorage;
import ru.zenrenix.www.Storage.OrderBundle.OrderBundleStorage;
import ru.zenrenix.www.core.data.analytics.EventModel;
import ru.zenrenix.www.core.data.database.AppDatabase;
import ru.zenrenix.www.core.data.database.dao.ClientDao;
import ru.zenrenix.www.core.data.database.entity.ClientEntity;
import ru.zenrenix.www.core.domain.LogUtils;
import ru.zenrenix.www.core.presentation.extensions.TextViewExtensionsKt;
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.core.presentation.notification.chat.ParcelableChatOpponent;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.mainactivity.presentation.MainActivity;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

@AndroidEntryPoint(LinearLayout.class)
public class OrderInfoView extends Hilt_OrderInfoView implements UpdateListener {

    @Inject
    MainActivityRouter mainActivityRouter;

    @Inject
    MapNavigatorDelegate mapNavigator;

    /**
     * The same key is given to showItemPickerDialog in call() and to the listener registered in
     * create(); the picker's answer reaches this view only while the two match.
     */
    private final String CALL_LIST_ITEM_PICKER_REQUEST_CODE = "CALL_LIST_ITEM_PICKER_REQUEST_CODE";
    /**
     * Time in milliseconds that the call button stays disabled after a call request, 10000 ms
     * being 10 seconds.
     */
    private final int CALL_PERIOD = 10000;

    /**
     * Values for typeInfo; each one makes update() build a different set of rows.
     */
    public static final int FULL_INFO = 0;
    public static final int RATING_INFO = 1;
    public static final int SPECIAL_INFO = 2;

    /**
     * Defaults to the full row set with the navigation button shown.
     */
    protected int typeInfo = FULL_INFO;
    protected boolean isNavigationVisible = true;

    /**
     * Used to inflate rows, to reach the fragment manager and to find the call button; update()
     * returns early while this is null.
     */
    protected AppCompatActivity activity;

    protected Order order;
    protected Enums.OrderState state;
    protected boolean isCars;
    protected boolean isMyPrior;

    /**
     * Created once in create() and reused; its view is added again on each rebuild after
     * removeAllViews().
     */
    protected AddressOrderItem addressOrderItem;

    public void setActivity(AppCompatActivity activity){
        this.activity = activity;
    }

    /**
     * Rebuilds immediately, so the activity must already be set or the new data is not shown until
     * a later update().
     */
    public void setOrder(Order order, Enums.OrderState state, boolean isCars, boolean isMyPrior){
        this.order = order;
        this.state = state;
        this.isCars = isCars;
        this.isMyPrior = isMyPrior;
        update();
    }

    /**
     * Shortcut that sets the activity first and then always treats the order as Inside with isCars
     * false.
     */
    public void setOrder(AppCompatActivity activity, Order order, boolean isMyPrior){
        setActivity(activity);
        setOrder(order, Enums.OrderState.Inside, false, isMyPrior);
    }

    /**
     * Changing the mode or the navigation flag rebuilds the rows straight away.
     */
    public void setTypeInfo(int typeInfo, boolean isNavigationVisible) {
        this.typeInfo = typeInfo;
        this.isNavigationVisible = isNavigationVisible;
        update();
    }

    public OrderInfoView(Context context) {
        super(context);
    }

    public OrderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The first check hides the button unless isMyPrior is set or the order has a positive id and
     * is accepted or at place, or is inside while Core allows the button for inside orders. With
     * order.id 0 and isMyPrior false it returns false, while isMyPrior true skips this check even
     * for id 0. The rest follows the same three branches as call(), so the button is shown only
     * when its click can act.
     */
    protected boolean isVisibleCall(boolean isMyPrior) {
        if ((order.id <= 0 || (!state.isAcceptedOrAtPlace() && (!state.isInside() || !Core.isVisibleCallButtonInInsideOrder()))) && !isMyPrior) {
            return false;
        }

        // Direct calling defers to the phone-visibility setting; connecting client and driver
        // always shows the button; otherwise it depends on a configured, non-empty service phone.
        if (isUseCall(order)) {
            return ServerSettings.isVisiblePhone(state, isCars, order.clientAbsent);
        } else if (isCanConnectClientAndDriver(order)) {
            return true;
        } else {
            return ServerSettings.isUseCallServicePhone() && !TextUtils.isEmpty(ServerSettings.getServicePhone());
        }
    }

    /**
     * The chat button is shown only when taximeter data exists and already holds a client chat for
     * this order id.
     */
    protected boolean isVisibleChat() {
        return Core.isTaximeterNotNull() && Core.getTaximeterData().isExistClientChat(order.id);
    }

    /**
     * A resource flag forces direct calling; otherwise OEC orders follow the setting of the market
     * that created them and other orders follow the global server setting.
     */
    protected boolean isUseCall(Order order) {
        return Core.getBoolean(R.bool.always_use_call) ||
                (order.isOECOrder() && MarketsStorage.isUseCall(order.creatorTaxiMarketId)) ||
                (!order.isOECOrder() && ServerSettings.isUseCallForConnectClientAndDriver());
    }

    /**
     * Same OEC versus non-OEC split as isUseCall, applied to connecting client and driver.
     */
    boolean isCanConnectClientAndDriver(Order order){
        return  ((!order.isOECOrder() && ServerSettings.isCanConnectClientAndDriver()) ||
                (order.isOECOrder() && MarketsStorage.isCanConnectClientAndDriver(order.creatorTaxiMarketId)));
    }

    /**
     * Runs on every update(); FragmentManager keeps one listener per request key, so registering
     * again replaces the previous listener instead of adding another, and the activity as
     * lifecycle owner detaches it when destroyed.
     */
    protected void create() {
        if (addressOrderItem == null) {
            addressOrderItem = new AddressOrderItem(activity);
        }

        activity.getSupportFragmentManager().setFragmentResultListener(CALL_LIST_ITEM_PICKER_REQUEST_CODE, activity, (requestKey, result) -> {
            // Negative results are ignored; an id of 0 passes true to callWithResult and any
            // positive id passes false, after the call button is locked for CALL_PERIOD.
            int id = result.getInt("DIALOG_RESULT");
            if (id >= 0) {
                setTemporaryDisabledCallButton();
                Core.callWithResult(id == 0);
            }
        });
    }

    /**
     * Rebuilds the whole card from the stored order, state, typeInfo and navigation flag.
     */
    @Override
    public void update() {
        if (activity == null) return;

        create();

        // Without clearing first, each update() would append a second copy of every row.
        this.removeAllViews();

        LogUtils.INSTANCE.debug("removeAllViews");

        // A null order leaves the card empty, as does any typeInfo outside the three constants.
        if (order != null) {
            // Within each case the call order is the top-to-bottom order of the rows on screen.
            switch (typeInfo) {
                case FULL_INFO :
                    addOrderTitle();
                    addWarning();
                    addAddressOrderItem();
                    addInfo();
                    addStandardAttributes();
                    addAttributes();
                break;

                case RATING_INFO :
                    addAddressOrderItem();
                    addCustomer();
                    addPaymentType();
                break;

                case SPECIAL_INFO :
                    addSpecialType();
                    addAddressOrderItem();
                    addComments();
                break;
            }
        }
    }

    /**
     * The address view is added before its buttons are configured, and update() then fills it with
     * the current order data.
     */
    protected void addAddressOrderItem() {
        addView(addressOrderItem.getView(), getLLAddressLayoutParams());
        // The navigation listeners are protected fields, so a subclass can swap in real behaviour;
        // here the click does nothing and the long click only consumes the event.
        addressOrderItem.setNavButtonOnClickListener(isNavigationVisible, navigationButtonOnClickListener, navigationButtonOnLongClickListener);
        addressOrderItem.setCallButtonOnClickListener(isVisibleCall(isMyPrior), callButtonOnClickListener);
        addressOrderItem.setChatButtonOnClickListener(isVisibleChat(), chatButtonOnClickListener);
        addressOrderItem.update(this.order, this.state, this.isCars);
    }

    /**
     * Each helper decides for itself whether its row appears, so this sequence only fixes the
     * order of the rows that do.
     */
    protected void addInfo() {
        addClientSmsStatus();
        addCallBackToClientState();
        addCustomer();
        addClientName();
        addClientRating();
        addTariffName();
        addPaymentType();
        addUdsName();
        addComments();
        addClientInfo();
        addPassenger();
        addAmount();
        addOrderType();
        addClientPhone();
        addCreatorTaxi();
        addFlightNumber();
    };

    /**
     * Uses the colour overload, so both icon and time are tinted blue and the text is bold.
     */
    protected void addDateTime() {
        addIconAndText(
                R.drawable.ic_access_alarm,
                order.getSourceTimeStr(),
                R.color.blue_main
                );
    }

    /**
     * Shows the name that OrderBundleStorage returns for the order's bundle type id.
     */
    protected void addSpecialType() {
        addIconAndText(
                R.drawable.ic_order_bundle,
                OrderBundleStorage.INSTANCE.getNameById(order.orderBundleTypeId)
        );
    }

    /**
     * Adds a navigation image button, which also makes the address bold at 18 sp.
     */
    protected void addSource() {
        addIconAndText(R.drawable.ring, order.getSourceAddress(state, isCars), R.drawable.ic_navigation_button, navigationButtonOnClickListener);
    };

    /**
     * The row appears only when the distance is still above zero after RoundSumm with 2 digits.
     */
    protected void addDistance() {
        if (Utils.RoundSumm(order.distFromCrew, 2) > 0) {
            addIconAndText(
                R.drawable.ic_spec_trans,
                order.getDistFromCrewText()
            );
        }
    };

    /**
     * Orders returns null when there is no status to show, and then no row is added;
     * addCallBackToClientState below follows the same rule.
     */
    protected void addClientSmsStatus() {
        String clientSmsStatus = Orders.getClientSmsStatus(activity, this.order, this.state, this.isCars);
        if (clientSmsStatus != null) {
            addOrderInfo(R.string.order_str_client_sms_status, clientSmsStatus);
        }
    }

    protected void addCallBackToClientState() {
        String callBackToClientState = Orders.getCallBackToClientState(activity, this.order, this.state, this.isCars);
        if (callBackToClientState != null) {
            addOrderInfo(R.string.order_str_call_back_to_client_state, callBackToClientState);
        }
    }

    /**
     * The title reads as legal or natural person depending on isJurPerson, and the row needs a
     * non-empty name plus OEC access or the client-group visibility rule.
     */
    protected void addClientName() {
        if (!Utils.isEmpty(order.clientName)) {
            if (order.isOECOrderWithAccess(state, isCars) ||
                    Orders.isClientNameVisible(
                            state,
                            order.clientGroupId,
                            isCars
                    )
            ) {
                addOrderInfo(
                        this.order.isJurPerson() ? R.string.order_str_jur_person : R.string.order_str_fiz_person,
                        order.clientName
                );
            }
        }
    }

    protected void addClientRating() {
        // Only ratings in the range (0, 5] are drawn, so 0 or 5.5 add no row even when the setting
        // allows ratings.
        if (order.clientRating > 0 && order.clientRating <= 5 && ServerSettings.isVisibleClientRating(state, isCars, order.clientAbsent)) {
            addRating(order.clientRating);
        }
    }

    protected void addTariffName() {
        String tariffName = order.getTariffName(state, isCars);
        if ((order.isOECOrderWithAccess(state, isCars) ||
                ServerSettings.isVisibleTariff(state, isCars)) &&
                !Utils.isEmpty(tariffName)
        ) {
            addOrderInfo(R.string.order_str_tariff, tariffName);
        }
    }

    protected void addUdsName() {
        if (!Utils.isEmpty(order.udsName) &&
                (order.isOECOrderWithAccess(state, isCars) ||
                ServerSettings.isVisibleUdsName(state, isCars)
        )) {
            addOrderInfo(R.string.order_str_uds, order.udsName);
        }
    }


    /**
     * The order comment needs a visibility check but the bundle comment does not. With comments
     * "Door 3" and bundle comment "Fragile" the text is "Door 3\n\nFragile"; with only the bundle
     * comment there is no leading blank line.
     */
    protected void addComments() {
        String comment = "";

        if ((order.isOECOrderWithAccess(state, isCars) || ServerSettings.isVisibleComment(state, isCars)) &&
                !Utils.isEmpty(order.comments)) {
            comment = order.comments;
        }

        if (!Utils.isEmpty(order.orderBundleComment)) {
            comment += ((!TextUtils.isEmpty(comment)) ? "\n\n" : "");
            comment += order.orderBundleComment;
        }

        if (!TextUtils.isEmpty(comment)) {
            addOrderComment(R.string.order_str_comment, comment);
        }
    }

    protected void addClientInfo() {
        if ((order.isOECOrderWithAccess(state, isCars) || ServerSettings.isVisibleClientInfo(state, isCars, order.clientAbsent)) &&
                !Utils.isEmpty(order.clientInfo)) {
            addOrderComment(R.string.order_str_client_info, order.clientInfo);
        }
    }

    /**
     * Appends a colon to the localized title, so "Comment" becomes "Comment:".
     */
    protected void addOrderComment(int title, CharSequence text) {
        addView(getRowOrderComment(getContext().getString(title).concat(":"), text), getLLLayoutParams());
    }

    /**
     * Inflated without a parent, so the caller's addView supplies the layout params; renderLinks
     * fills the text view, and an empty title hides the title view.
     */
    protected View getRowOrderComment(CharSequence title, CharSequence text) {
        View rowOrderComment = activity.getLayoutInflater().inflate(R.layout.row_order_comment, null);

        TextView tvTitle = rowOrderComment.findViewById(R.id.tv_order_comment_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        TextView tvText = rowOrderComment.findViewById(R.id.tv_order_comment_text);

        TextViewExtensionsKt.renderLinks(tvText, text.toString(), true);

        return rowOrderComment;
    }

    protected void addPassenger() {
        if (!Utils.isEmpty(order.passenger)) {
            addOrderInfo(R.string.order_str_passenger, order.passenger);
        }
    }

    /**
     * For cashless orders with a positive costForDriver the driver's cost is shown instead of the
     * amount: amount 500 and costForDriver 420 give 420 when cashless and 500 otherwise; an amount
     * of 0 adds no row.
     */
    protected void addAmount() {
        if (order.amount > 0 &&
                (order.isOECOrderWithAccess(state, isCars) || ServerSettings.isVisibleAmount(state, isCars))) {
            addOrderInfo(R.string.s_stat_text_summ, Utils.amnt2Str(order.costForDriver > 0 && order.cashless ? order.costForDriver : order.amount));
        }
    }

    /**
     * Without cashless or bank card the row says not cashless; cashless without bank card or bonus
     * says cashless; any order paid by bank card, or cashless with bonus, gets no payment row.
     */
    protected void addPaymentType() {
        if (order.isOECOrderWithAccess(state, isCars) || ServerSettings.isVisiblePaymentType(state, isCars)) {
            if (!order.isCashless() && !order.clientUseBankCard) {
                addOrderInfo(R.string.payment_type, R.string.order_str_not_cashless);
            } else if (order.isCashless() && !order.clientUseBankCard && !order.isUseBonus()) {
                addOrderInfo(R.string.payment_type, R.string.order_str_cashless);
            }
        }
    }

    protected void addCustomer() {
        if ((order.isOECOrderWithAccess(state, isCars) || ServerSettings.isVisibleCustomer(state, isCars)
        ) && !Utils.isEmpty(order.customer)) {
            addOrderInfo(R.string.order_str_customer, order.customer);
        }
    }

    protected void addOrderType() {
        if ((order.isOECOrderWithAccess(state, isCars) || ServerSettings.isVisibleOrderType(state, isCars)) && order.isHourly) {
            addOrderInfo(R.string.order_str_type, R.string.order_str_hourly);
        }
    }

    protected void addClientPhone() {
        if (!Utils.isEmpty(order.clientPhone) && (
                order.isOECOrderWithAccess(state, isCars) ||
                ServerSettings.isVisiblePhone(state, isCars, order.clientAbsent)
        )) {
            addOrderInfo(R.string.order_str_phone, order.clientPhone);
        }
    }

    /**
     * Needs a creator market id and name, a non-null state and two server settings; the market
     * must also be known locally and allow its name to be shown, so an unknown market id adds
     * nothing.
     */
    protected void addCreatorTaxi() {
        if (order.creatorTaxiMarketId > 0 && !Utils.isEmpty(order.creatorTaxiName) && state != null
                && ServerSettings.isVisibleCreatorTaxiName(state, isCars, order.clientAbsent) &&
                ServerSettings.isVisibleMarketOrderFlag(state, isCars, order.clientAbsent)
        ) {
            Market market = MarketsStorage.getMarketById(order.creatorTaxiMarketId);
            if (market != null && market.showCreatorTaxiName) {
                addOrderInfo(R.string.order_str_service_creator, order.creatorTaxiName);
            }
        }
    }

    protected void addFlightNumber() {
        if (!Utils.isEmpty(order.flightNumber)) {
            addOrderInfo(R.string.flightNumber, order.flightNumber);
        }
    }

    /**
     * The id is put after the title, so id 1234 shows as " №1234".
     */
    protected void addOrderTitle() {
        if (ServerSettings.isShowOrderId() && order.id > 0) {
            addOrderInfo(R.string.s_order, " №" + order.id);
        }
    };

    /**
     * These checks are independent, so several warnings can stack; the last pair picks the more
     * specific text when the driver already holds an order.
     */
    protected void addWarning() {
        if (state.isConfirmed()) {
            addWarning(R.string.order_wait_accepted);
        }

        if (order.isPersonalOrder) {
            addWarning(R.string.order_personal_from_customer);
        }

        if (!order.crewCanGetOrder && state.isNone() && Core.isTaximeterNotNull() && Core.getTaximeterData().isExistOrder()) {
            addWarning(R.string.you_cant_get_exist_order);
        } else if (!order.crewCanGetOrder && state.isNone()) {
            addWarning(R.string.order_crew_cant_get_order);
        }
    }

    /**
     * Icon padding is set in raw pixels, 8 on the left, not in dp.
     */
    protected void addStandardAttributes() {
        for (Order.StandardAttribute a : order.getStandardAttribute(state, isCars)) {
            View v = activity.getLayoutInflater().inflate(R.layout.row_standart_attribute, null);
            ((ImageView) v.findViewById(R.id.icon)).setImageResource(a.iconId);
            v.findViewById(R.id.icon).setPadding(8, 0, 0, 0);
            v.findViewById(R.id.icon).setVisibility(View.VISIBLE);
            ((TextView) v.findViewById(R.id.text)).setText(a.stringId);

            addView(v, getLLLayoutParams());
        }
    }

    /**
     * Hidden attributes are skipped; a non-empty current value is appended as "name = value", and
     * the short-name badge shows only when a short name exists.
     */
    protected void addAttributes() {
        for (Attribute a : order.getAttributes()) {
            if (a.isHidden) {
                continue;
            }

            View v = activity.getLayoutInflater().inflate(R.layout.row_attribute, null);
            AttributeView av = v.findViewById(R.id.av_short_name);
            av.setAttribute(a);
            av.setVisibility(a.isExistShortName() ? View.VISIBLE : View.GONE);
            TextView tv = v.findViewById(R.id.tv_name);

            String attrName = a.name;

            if (a.curValue != null && !a.curValue.isEmpty()) {
                attrName = attrName.concat(" = ").concat(a.curValue);
            }
            // The meeting attribute is underlined and drawn blue only while the order is inside,
            // at place or accepted; otherwise it is plain text like the rest.
            if(a.id == ServerSettings.getMeetingAttribute() && state.isInsideOrAtPlaceOrAccepted()){
                SpannableString spanStr = new SpannableString(attrName);
                spanStr.setSpan(new UnderlineSpan(), 0, spanStr.length(), 0);
                tv.setText(spanStr);
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_main));
            } else {
                tv.setText(attrName);
            }

            addView(v, getLLLayoutParams());
        }
    }

    /**
     * Passes name id 0, so addRedValueText leaves the name empty and getRowOrderInfo hides the
     * name view.
     */
    protected void addWarning(int resId) {
        addRedValueText(0, getContext().getString(resId));
    }

    protected void addGreenValueText(int nameId, CharSequence text) {
        View v = getRowOrderInfo(getContext().getString(nameId), text);
        ((TextView) v.findViewById(R.id.tv_text)).setTextColor(getResources().getColor(R.color.green_main));

        addView(v, getLLLayoutParams());
    }

    /**
     * The value is drawn red and bold with the blink animation; a nameId of 0 or less gives an
     * empty name.
     */
    protected void addRedValueText(int nameId, CharSequence text) {
        View v = getRowOrderInfo(
                nameId > 0 ? getContext().getString(nameId) : "",
                text);
        TextView tvText = v.findViewById(R.id.tv_text);
        tvText.setTextColor(getResources().getColor(R.color.red_main));
        tvText.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_blink_start_button));
        tvText.setTypeface(null, Typeface.BOLD);

        addView(v, getLLLayoutParams());
    }

    protected void addOrderInfo(int nameId, int textId) {
        addView(getRowOrderInfo(getContext().getString(nameId), getContext().getString(textId)), getLLLayoutParams());
    }

    protected void addOrderInfo(int nameId, CharSequence text) {
        addView(getRowOrderInfo(getContext().getString(nameId), text), getLLLayoutParams());
    }

    protected void addRating(float rating) {
        View v = activity.getLayoutInflater().inflate(R.layout.row_rating, null);
        ((TextView) v.findViewById(R.id.tv_name)).setText(R.string.rating);
        RatingBar ratingBar = v.findViewById(R.id.rating_bar);
        ratingBar.setRating(rating);
        ratingBar.isIndicator();
        addView(v, getLLLayoutParams());
    }

    /**
     * The -1 values mean no image button and no tint in the full overload.
     */
    protected void addIconAndText(int resIdIcon, CharSequence text) {
        addIconAndText(resIdIcon, text, -1, null, -1);
    }

    protected void addIconAndText(int resIdIcon, CharSequence text, int resIdImageButton, OnClickListener onClickListenerImageButton) {
        addIconAndText(resIdIcon, text, resIdImageButton, onClickListenerImageButton, -1);
    }

    protected void addIconAndText(int resIdIcon, CharSequence text, int color) {
        addIconAndText(resIdIcon, text, -1, null, color);
    }

    /**
     * A colour other than -1 tints the icon, colours the text and makes it bold. The image button
     * is shown only when both a listener and a positive resource id are given, and then the text
     * is also bold at 18 sp.
     */
    protected void addIconAndText(int resIdIcon, CharSequence text, int resIdImageButton, OnClickListener onClickListenerImageButton, int color) {
        View v = activity.getLayoutInflater().inflate(R.layout.row_order_info_with_icon, null);

        ImageView imageView = v.findViewById(R.id.imageView);
        imageView.setImageResource(resIdIcon);
        TextView textView = v.findViewById(R.id.textView);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);

        if (color != -1){
            int cl = getResources().getColor(color);
            imageView.setColorFilter(cl, PorterDuff.Mode.SRC_ATOP);
            textView.setTextColor(cl);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        ImageView button = v.findViewById(R.id.button);

        if (onClickListenerImageButton != null && resIdImageButton > 0) {
            button.setImageResource(resIdImageButton);
            button.setOnClickListener(onClickListenerImageButton);
            button.setVisibility(View.VISIBLE);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(18);
        } else {
            button.setVisibility(View.GONE);
        }

        addView(v, getLLLayoutParams());
    }

    /**
     * An empty name hides the name view, so the value row stands alone, as the warning rows do.
     */
    protected View getRowOrderInfo(CharSequence name, CharSequence text) {
        View v = activity.getLayoutInflater().inflate(R.layout.row_order_info, null);
        TextView tvName = v.findViewById(R.id.tv_name);
        tvName.setText(name);
        tvName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        ((TextView) v.findViewById(R.id.tv_text)).setText(text);
        return v;
    }

    /**
     * Margin factor 1 gives 4 dp side margins and wrap-content height for the address block.
     */
    protected LinearLayout.LayoutParams getLLAddressLayoutParams() {
        return createLayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
        );
    }

    /**
     * Margin factor 4 gives 16 dp side margins for ordinary rows.
     */
    protected LinearLayout.LayoutParams getLLLayoutParams() {
        return createLayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            4
        );
    }

    /**
     * Width is always match_parent with weight 1; only height and the side margins vary by caller.
     */
    protected LinearLayout.LayoutParams createLayoutParams(int height, int margin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        lp.weight = 1;

        // Side margins are 4 × margin dp converted to pixels: margin 4 on a density of 2.0 gives
        // 16 dp, that is 32 px. Top and bottom margins are fixed at 4 dp.
        int valueInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4 * margin, getContext().getResources().getDisplayMetrics());
        lp.leftMargin = valueInPixels;
        lp.rightMargin = valueInPixels;

        valueInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());
        lp.topMargin = valueInPixels;
        lp.bottomMargin = valueInPixels;
        return lp;
    }

    /**
     * Tries direct calling, then connecting client and driver, then the service phone, in the same
     * order as isVisibleCall. In the connect branch, a creator-taxi phone opens a picker whose
     * answer comes back through create()'s listener; otherwise the connect request is sent and the
     * button is locked at once.
     */
    protected void call(View viewCallButton) {
        if (isUseCall(order)) {
            Core.call(order.getClientPhone(state, isCars));
        } else if (isCanConnectClientAndDriver(order)) {
            if (Core.isTaximeterNotNull() && Core.getTaximeterData().isCanCallCreatorTaxiPhone()) {
                mainActivityRouter.showItemPickerDialog(
                        CALL_LIST_ITEM_PICKER_REQUEST_CODE,
                        Core.getString(R.string.s_connect),
                        Core.getCallList(),
                        -1,
                        "-1"
                );
            } else {
                Core.connectClientAndDrive(order.id);
                setTemporaryDisabledCallButton();
            }
        } else if (ServerSettings.isUseCallServicePhone()) {
            Core.call(ServerSettings.getServicePhone());
        }

        // The statistics event is sent on every click from a MainActivity, even when no branch
        // above placed a call.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).sendStatEvent(new EventModel("on_client_call"));
        }
    }

    /**
     * Method reference, so the address item's call button runs call() with the clicked view.
     */
    protected OnClickListener callButtonOnClickListener = this::call;

    protected OnClickListener navigationButtonOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Intentionally does nothing
        }
    };

    protected OnLongClickListener navigationButtonOnLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    };

    /**
     * Orders without a positive id open no chat.
     */
    protected OnClickListener chatButtonOnClickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (order.id <= 0) {
                return;
            }
            // The visible client name is trimmed; otherwise a generic client label names the
            // opponent.
            final String opponentName = (Orders.isClientNameVisible(state, order.clientGroupId, isCars) && !order.clientName.isEmpty())
                ? order.clientName.trim()
                : getResources().getString(R.string.opponent_name_client);

            ClientDao clientDao = AppDatabase.Companion.getInstance(activity).getClientDao();

            try {
                // The DAO lookup runs on the io scheduler, but blockingGet makes the click handler
                // wait for its result before opening the chat.
                ClientEntity client = Single.fromCallable(() ->
                        clientDao.getClientInstance(opponentName, order.id)
                ).subscribeOn(Schedulers.io()).blockingGet();

                mainActivityRouter.showChat(
                        new ParcelableChatOpponent.Client(
                                client.getId(),
                                client.getName(),
                                order.id
                        )
                );

                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).sendStatEvent(new EventModel("on_open_chat"));
                }
            } catch (Exception e) {
                // Any failure in the lookup or in opening the chat is logged, and then no chat
                // screen opens.
                Logger.error(e);
            }
        }
    };

    /**
     * Converts the unix time to text through Utils and shows it under the moving-to-source title.
     */
    protected void addMovingToSourceAddressTime(int unixDateTime) {
        addView(getRowOrderInfo(getContext().getString(R.string.s_moving_to_source_address_time), Utils.unixDateTime2Text(getContext(), unixDateTime)), getLLLayoutParams());
    }

    // Disables the call button for CALL_PERIOD milliseconds
    private void setTemporaryDisabledCallButton() {
        // Looks the button up across the whole activity, not only this view; when it is absent
        // nothing is locked.
        View viewCallButton = activity.findViewById(R.id.makeCallButton);

        if (viewCallButton == null) {
            return;
        }

        viewCallButton.setEnabled(false);
        ((AppCompatImageView) viewCallButton).setImageDrawable(Core.getDrawable(R.drawable.ic_call_disabled_button));

        // A Handler on the main looper receives one empty message after CALL_PERIOD, then
        // re-enables the button and restores its normal icon; it keeps a reference to the button
        // until then.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                viewCallButton.setEnabled(true);
                ((AppCompatImageView) viewCallButton).setImageDrawable(Core.getDrawable(R.drawable.ic_call_button));
            }
        }.sendEmptyMessageDelayed(0, CALL_PERIOD);
    }
}
