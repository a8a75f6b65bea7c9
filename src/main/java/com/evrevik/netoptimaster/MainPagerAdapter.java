/*
 * Supplies the seven pages of the main ViewPager, building each fragment on first request and
 * caching it in a field of the owner activity. Position picks the page: 0 GSM dash, 1 WCDMA info,
 * 2 LTE info, 3 LTE UE dash, 4 log, 5 map, 6 outdoor map tab. The instances live on the activity,
 * not in the adapter, so other code can reach them through those fields. Page titles come from the
 * navi_item_array string resource.
 */
package com.evrevik.netoptimaster;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrevik.netoptimaster.dash.GsmDashFragment;
import com.evrevik.netoptimaster.dash.LogFragment;
import com.evrevik.netoptimaster.dash.LteInfoFragment;
import com.evrevik.netoptimaster.dash.LteUeFragment;
import com.evrevik.netoptimaster.dash.MapFragment;
import com.evrevik.netoptimaster.dash.OutDoorMapFragmentTab;
import com.evrevik.netoptimaster.dash.WcdmaInfoFragment;

import java.util.Locale;

public class MainPagerAdapter extends FragmentPagerAdapter {
	final NetOptiMaster owner;

	public MainPagerAdapter(NetOptiMaster netopti, FragmentManager fm) {
		super(fm);
		owner = netopti;
	}

	@Override
	public int getCount() {
		// This count must match the cases in getItem and the length of navi_item_array; a higher
		// count would produce null pages or index past the titles array.
		return 7;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions outside 0 to 6 fall through the switch and return null.
		Fragment fragment = null;
		switch (position) {
		case 0:
			// The first call builds the fragment and later calls reuse it, so each page has a
			// single instance per activity.
			if (owner.gsmDashFragment == null)
				owner.gsmDashFragment = new GsmDashFragment();
			fragment = owner.gsmDashFragment;
			break;
		case 1:
			if (owner.wcdmaInfoFragment == null)
				owner.wcdmaInfoFragment = new WcdmaInfoFragment();
			fragment = owner.wcdmaInfoFragment;
			break;
		case 2:
			if (owner.lteInfoFragment == null)
				owner.lteInfoFragment = new LteInfoFragment();
			fragment = owner.lteInfoFragment;
			break;
		case 3:
			if (owner.dashFragment == null)
				owner.dashFragment = new LteUeFragment();
			fragment = owner.dashFragment;
			break;
		case 4:
			if (owner.logFragment == null)
				owner.logFragment = new LogFragment();
			fragment = owner.logFragment;
			break;
		case 5:
			if (owner.mapFragment == null)
				owner.mapFragment = new MapFragment();
			fragment = owner.mapFragment;
			break;
		case 6:
			if (owner.outDoorMapTab == null)
				owner.outDoorMapTab = new OutDoorMapFragmentTab();
			fragment = owner.outDoorMapTab;
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		Locale l = Locale.getDefault();
		String[] titles = owner.getResources().getStringArray(
				R.array.navi_item_array);
		// Titles are upper-cased in the default locale; a position past the end of the array
		// throws ArrayIndexOutOfBoundsException.
		return titles[position].toUpperCase(l);
	}
}
