package ru.renvitix.app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class MainActivity$PagerAdapter extends FragmentStatePagerAdapter {
    private Fragment[] fragments;
    final MainActivity activity;

    public MainActivity$PagerAdapter(MainActivity activity, FragmentManager manager, Fragment[] fragments) {
        super(manager);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments[position];
    }

    @Override
    public int getCount() {
        return this.fragments.length;
    }
}
