/*
 * Shows the current shift text with buttons to buy a shift and to open shift history. ShiftManager
 * decides whether each button is visible, handles both button requests and supplies the text,
 * which update() writes into the text view.
 */
package ru.zenrenix.www.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Shift.ShiftManager;

public class MyShiftFragment extends CommonFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_my_shift, container, false);
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment itself is the click listener for both buttons. Their visibility is set only
        // once here and is not rechecked on resume.
        view.findViewById(R.id.btn_shift_buy).setOnClickListener(this);
        view.findViewById(R.id.btn_shift_hist).setOnClickListener(this);

        setViewVisibility(R.id.btn_shift_buy, ShiftManager.isCanBuy());
        setViewVisibility(R.id.btn_shift_hist, ShiftManager.isVisibleHist());
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_shift_buy: {
                ShiftManager.requestShiftBuy();
                break;
            }
            case R.id.btn_shift_hist: {
                ShiftManager.requestShiftHist();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is registered with ShiftManager only between onResume and onPause.
        ShiftManager.setUpdateCurrentShiftAct(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the registration on pause leaves ShiftManager without a reference to this
        // fragment while it is paused.
        ShiftManager.setUpdateCurrentShiftAct(null);
    }

    @Override
    public void update() {
        setTextInTextView(R.id.tv_text, ShiftManager.getCurrentShiftText(getActivity()));
    }
}
