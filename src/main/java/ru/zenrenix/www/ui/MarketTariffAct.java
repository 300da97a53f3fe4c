/*
 * Shows the tariff text for one order, chosen according to how the order was opened. show() passes
 * the order id and view type as extras. onCreate uses the current order for the current and inside
 * views, and otherwise looks the order up by id. It then shows the text from
 * Orders.getOECTariffText, and finishes at once when no extras are present.
 */
package ru.zenrenix.www.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import ru.zenrenix.www.OrderListItem;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.Enums;

public class MarketTariffAct extends CommonAct
{
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		setContentView(R.layout.order_market);

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// A missing id reads as 0, which still passes the check for zero or more below.
			Integer orderId = extras.getInt("orderid", 0);

			Enums.OrderViewActEnum viewType = (Enums.OrderViewActEnum) extras.get("viewType");
			OrderListItem item = null;
			// For these view types the id is ignored. If the id is negative, item stays null and
			// null is passed to getOECTariffText.
			if (viewType == Enums.OrderViewActEnum.CurrentOrder || viewType == Enums.OrderViewActEnum.InsideOrder)
			{
				item = Orders.getCurrentOrder();
			}
			else if (orderId >= 0)
			{
				item = Orders.getOrderById(orderId);
			}
			final TextView orderTextView = (TextView) findViewById(R.id.orderText);
			orderTextView.setText(Orders.getOECTariffText(item, orderTextView.getContext()));
		}
		else
			finish();
	}

	public static boolean show(final Context context, final int orderid, final Enums.OrderViewActEnum viewType)
	{
		try
		{
			// The enum view type goes in as a Serializable extra and is read back with extras.get
			// and a cast.
			Intent intent = new Intent(context, MarketTariffAct.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtra("orderid", orderid).putExtra("viewType", viewType);
			context.startActivity(intent);
			return true;
		}
		catch (android.content.ActivityNotFoundException ex)
		{
			return false;
		}
	}
}
