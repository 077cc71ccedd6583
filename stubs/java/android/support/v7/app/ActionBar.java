// Stand-in for the support library's ActionBar (android.support.v7.app), which no registry here serves:
// only the members that the app calls, handed on to the platform's own android.app.ActionBar.
package android.support.v7.app;

import android.app.FragmentTransaction;
import android.view.View;

public class ActionBar {

	public static final int NAVIGATION_MODE_TABS = android.app.ActionBar.NAVIGATION_MODE_TABS;

	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public void setNavigationMode(int mode) {
		actionBar.setNavigationMode(mode);
	}

	public void setDisplayShowTitleEnabled(boolean showTitle) {
		actionBar.setDisplayShowTitleEnabled(showTitle);
	}

	public void setDisplayShowHomeEnabled(boolean showHome) {
		actionBar.setDisplayShowHomeEnabled(showHome);
	}

	public Tab newTab() {
		return new Tab(actionBar.newTab());
	}

	public void addTab(Tab tab) {
		actionBar.addTab(tab.tab);
	}

	public Tab getSelectedTab() {
		final android.app.ActionBar.Tab selected = actionBar.getSelectedTab();
		return selected == null ? null : (Tab) selected.getTag();
	}

	public interface TabListener {
		void onTabSelected(Tab tab);

		void onTabUnselected(Tab tab);

		void onTabReselected(Tab tab);
	}

	public static class Tab {

		final android.app.ActionBar.Tab tab;

		Tab(android.app.ActionBar.Tab tab) {
			this.tab = tab;
			tab.setTag(this);
		}

		public Tab setCustomView(int layoutResId) {
			tab.setCustomView(layoutResId);
			return this;
		}

		public View getCustomView() {
			return tab.getCustomView();
		}

		public int getPosition() {
			return tab.getPosition();
		}

		public Tab setTabListener(final TabListener listener) {
			tab.setTabListener(new android.app.ActionBar.TabListener() {
				@Override
				public void onTabSelected(android.app.ActionBar.Tab selected, FragmentTransaction ft) {
					listener.onTabSelected(Tab.this);
				}

				@Override
				public void onTabUnselected(android.app.ActionBar.Tab unselected, FragmentTransaction ft) {
					listener.onTabUnselected(Tab.this);
				}

				@Override
				public void onTabReselected(android.app.ActionBar.Tab reselected, FragmentTransaction ft) {
					listener.onTabReselected(Tab.this);
				}
			});
			return this;
		}
	}

}
