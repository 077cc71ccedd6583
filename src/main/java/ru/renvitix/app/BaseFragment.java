/*
 * Base for fragments hosted by a BaseActionBarActivity: the view is inflated from the class's
 * @ContentView layout and bound once created. Injection waits for onActivityCreated, after the
 * host's onCreate has built its graph, and the bus is registered only between onResume and
 * onPause.
 */
package ru.renvitix.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Views;

import com.squareup.otto.Bus;

import javax.inject.Inject;

public class BaseFragment extends Fragment {

	@Inject
	protected Bus bus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getClass().getAnnotation(ContentView.class).layoutId(), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Views.inject(this, view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((BaseActionBarActivity) getActivity()).inject(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// bus was injected in onActivityCreated, which runs before onResume.
		bus.register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		bus.unregister(this);
	}

}
