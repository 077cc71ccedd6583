/*
 * Shows the news items held by the injected News object as a read-only list, linking web URLs and
 * phone numbers in each row, and marks the news as read whenever the page becomes visible to the
 * user. Dependencies are injected once the activity exists. The list is then built at once from
 * whatever News already holds, and a refresh is started. Each NewsLoadedEvent from the Otto bus
 * rebuilds the adapter. The fragment is registered on the bus only between onResume and onPause,
 * so events posted while it is paused never reach it.
 */
package ru.renvitix.app.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import ru.renvitix.app.BaseActionBarActivity;
import ru.renvitix.app.News;
import ru.renvitix.app.otto.BackPressedEvent;
import ru.renvitix.app.otto.NewsLoadedEvent;
import ru.renvitix.app.otto.NewsReadEvent;

public class NewsFragment extends ListFragment {

    @Inject
    protected News news;
    @Inject
    protected Bus eventBus;
    @Inject
    protected SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the same fragment instance across activity re-creation, so the injected fields
        // stay set.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActionBarActivity) getActivity()).inject(this);
        // Shows the data News holds now, before the refresh finishes; null is fine because
        // showNews never reads its event argument.
        showNews(null);
        news.refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the page becomes visible, the visit is logged, the newest id is stored as
            // read, and NewsReadEvent tells other bus subscribers that the news was read.
            FlurryAgent.logEvent("NEWS_VIEWED");
            news.saveLastNewsId();
            eventBus.post(new NewsReadEvent());
        }
    }

    @Subscribe
    public void showNews(NewsLoadedEvent e) {
        // A fresh adapter is set on every call, built from the current news.getNews() list.
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, news.getNews()) {
            @Override
            public boolean isEnabled(int position) {
                // Every row is reported disabled, so rows cannot be clicked or selected; links
                // inside the text still work.
                return false;
            }

            @Override
            public boolean areAllItemsEnabled() {
                return false;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                Linkify.addLinks(tv, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
                // Only even positions get a white background, so rows 0, 2, 4 are white and odd
                // rows keep the default; convertView reuse can keep white on a recycled odd row.
                if (position%2 == 0) {
                    tv.setBackgroundColor(Color.WHITE);
                }
                return tv;
            }
        });
    }

    @Subscribe
    public void finish(BackPressedEvent e) {
        // A back press finishes the activity here only while this fragment is the one the user
        // sees.
        if (getUserVisibleHint()) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }
}
