/*
 * Shows parking lots as pages of buttons in a ViewPager, taking the per-page grid from Preferences
 * according to screen rotation. Tapping a button opens that lot's parking orders through the
 * router and requests the lot's details from the server. Each emission of
 * Core.updateParkingSubject refreshes the pager on the main thread. The current page is saved to
 * Preferences when the view is destroyed and restored on a fresh start.
 */
package ru.zenrenix.www.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.core.data.analytics.AnalyticsSender;
import ru.zenrenix.www.core.data.analytics.EventModel;
import ru.zenrenix.www.core.presentation.navigation.MainActivityRouter;
import ru.zenrenix.www.misc.ParkingItem;

@AndroidEntryPoint(CommonFragment.class)
public class ParkFragment extends Hilt_ParkFragment {
    @Inject
    MainActivityRouter mainActivityRouter;
    @Inject
    AnalyticsSender analyticsSender;

    ParkingAdapter parkingAdapter;
    ViewPager viewPager;

    /**
     * Button rows and columns per page. setDisplayParams fills them before any adapter is built.
     */
    private int parkRowCount = 0;
    private int parkColCount = 0;
    private int pageNum = 0;

    /**
     * Holds the parking-update subscription for the life of the view. Calling clear() disposes it
     * but keeps the container usable when the view is created again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_park, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.viewPagerParking);
        setDisplayParams();
        // setDisplayParams runs first so that the adapter gets the current grid size rather than
        // the zero defaults.
        parkingAdapter = new ParkingAdapter(Core.getParkingList(), parkRowCount, parkColCount, parkButtonListener);
        viewPager.setAdapter(parkingAdapter);
        // Если это старт программы, переходим на запомненную страницу
        if (savedInstanceState == null) {
            // When savedInstanceState is non-null the view is being recreated, and the stored page
            // is not applied.
            pageNum = Preferences.getParkingPage();
            viewPager.setCurrentItem(pageNum, false);
        }
        updatePageCounter();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updatePageCounter();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        parkingAdapter.notifyDataSetChanged();

        analyticsSender.trackEvent(new EventModel("on_show_parking"));

        // Every emission, whatever its value, runs updateViewPager on the main thread, because
        // that method touches views.
        compositeDisposable.add(Core.updateParkingSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> updateViewPager()));
    }

    @Override
    public void onDestroyView() {
        // The subscription is cleared in onDestroyView, so each newly created view holds only its
        // own subscription.
        compositeDisposable.clear();
        // Запоминаем текущую страницу
        Preferences.setParkingPage(viewPager.getCurrentItem());
        super.onDestroyView();
    }

    private void setDisplayParams() {
        // Rotation 0 or 180 selects the portrait grid, and 90 or 270 the landscape one. For
        // example, a device turned sideways reports ROTATION_90 and gets getLandParkRows by
        // getLandParkCols.
        int rotation = ((WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            parkRowCount = Preferences.getPortParkRows();
            parkColCount = Preferences.getPortParkCols();
        } else {
            parkRowCount = Preferences.getLandParkRows();
            parkColCount = Preferences.getLandParkCols();
        }
    }

    private void updateViewPager() {
        setDisplayParams();
        if (parkingAdapter.getParkingCount() != Core.getParkingList().size()) { // Если количество парков изменилось, то просто пересоздаём адаптер
            parkingAdapter = new ParkingAdapter(Core.getParkingList(), parkRowCount, parkColCount, parkButtonListener);
            viewPager.setAdapter(parkingAdapter);
        } else {
            // When the park count is unchanged, the existing adapter is kept and only refreshes
            // its buttons before the redraw.
            parkingAdapter.updateParkButtons();
            parkingAdapter.notifyDataSetChanged();
        }
        updatePageCounter();
    }

    private void showParksDialog(final ParkingItem parkingItem) {
        // Records the tapped lot's id in Core, then sends the park-info request for that same id.
        Core.setCrewsListParkId(parkingItem.id);
        Network.getInstance().sendParkInfoReq(parkingItem.id);
    }

    private void updatePageCounter() {
        // Returns early when there is no view, for a call that arrives after the view is gone.
        if (getView() == null) return;
        TextView textCounter = getView().findViewById(R.id.textCounter);
        // The counter shows only with more than one page and while attached. For example, on the
        // second of three pages it reads the s_page string followed by 2/3, since getCurrentItem
        // counts from zero.
        if (parkingAdapter.getCount() > 1 && getContext() != null) {
            textCounter.setText(getContext().getString(R.string.s_page) + (viewPager.getCurrentItem() + 1) + "/" + parkingAdapter.getCount());
            textCounter.setVisibility(View.VISIBLE);
        } else {
            textCounter.setVisibility(View.GONE);
        }
    }

    private final View.OnClickListener parkButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on the adapter having set a ParkingItem as each Button's tag. Any other view
            // or tag fails the casts.
            ParkingItem parkingItem = (ParkingItem) ((Button) v).getTag();
            mainActivityRouter.showParkingOrders(parkingItem.id);
            showParksDialog(parkingItem);
        }
    };

    @Override
    public void update() {

    }
}
