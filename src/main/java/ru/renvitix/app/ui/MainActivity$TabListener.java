package ru.renvitix.app.ui;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

class MainActivity$TabListener implements ActionBar.TabListener {
    final MainActivity activity;

    private MainActivity$TabListener(MainActivity activity) {
        this.activity = activity;
    }

    // Lets the activity create the listener despite the private constructor.
    MainActivity$TabListener(MainActivity activity, byte ignored) {
        this(activity);
    }

    // Keeps the pager in step with the selected tab.
    @Override
    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        int position = tab.getPosition();
        if (this.activity.pager != null && this.activity.pager.getCurrentItem() != position) {
            this.activity.pager.setCurrentItem(position);
        }
    }

    @Override
    public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
