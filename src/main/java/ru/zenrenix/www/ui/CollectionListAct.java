/*
 * Base for list screens backed by an ArrayList of TMDriverClasses.ListItem, supplying the item
 * count, the items and row rendering to CommonListAct. Subclasses fill list. The settings and
 * delete buttons are hidden for rows whose tag is a system CollectionType, in addition to whatever
 * the superclass decides.
 */
package ru.zenrenix.www.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.TMDriverClasses;

public abstract class CollectionListAct extends CommonListAct {
	protected ArrayList<TMDriverClasses.ListItem> list = new ArrayList<TMDriverClasses.ListItem>();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }

	@Override
	protected int getListCount() {
		return list.size();
	}

	@Override
	protected TMDriverClasses.ListItem getListItem(int position) {
		return list.get(position);
	}
	
	@Override
	protected boolean isSettingsBtnVisibility(int position) {
		TMDriverClasses.ListItem item = getListItem(position); 
		// The tag is cast to Enums.CollectionType, so every item in list must carry one as its
		// tag.
		return (super.isSettingsBtnVisibility(position) && item != null && !((Enums.CollectionType)item.tag).isSystem());
	}

	@Override
	protected boolean isDeleteBtnVisibility(int position) {
		TMDriverClasses.ListItem item = getListItem(position); 
		return (super.isDeleteBtnVisibility(position) && item != null && !((Enums.CollectionType)item.tag).isSystem());
	}
	
	@Override
	protected void configureView(final int position, final View v) {
		TMDriverClasses.ListItem item = getListItem(position); 
		if (item != null) {
			((TextView)v.findViewById(R.id.tv_text)).setText(item.name);
			TextView tv = (TextView)v.findViewById(R.id.tv_info);
			// When the description is null or empty, the info line is set to GONE, so it takes no
			// space in the row.
			if (TextUtils.isEmpty(item.description)) {
				tv.setVisibility(View.GONE);
			} else {
				tv.setText(item.description);
				tv.setVisibility(View.VISIBLE);
			}
			ImageView iv = ((ImageView)v.findViewById(R.id.iv_add)); 
			// An icon id of zero or below means no icon; iv may be absent from the row, so both
			// branches check it for null.
			if (iv != null && item.icon > 0) {
				iv.setImageResource(item.icon);
				iv.setVisibility(View.VISIBLE);
			} else
				if (iv != null) iv.setVisibility(View.GONE);
			v.setBackgroundResource(item.highlighted ? R.drawable.sel_row_green : R.drawable.sel_row_day);
		} else {
			update();
		}
	}
}
