package ru.zenrenix.www.ui;

import android.view.View;

import ru.zenrenix.www.ui.fragments.CommonFragment;

/**
 * Base of the older order screens: a CommonFragment whose clicks are handled by the listeners the
 * screen sets on its own views, and which refreshes itself in update().
 */
public abstract class CommonOrderFragment extends CommonFragment {

    @Override
    public void onClick(View v) {
    }
}
