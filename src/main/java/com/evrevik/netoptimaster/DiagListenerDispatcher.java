/*
 * Routes each diagnostic callback from the DiagMonitor to the dash fragment that shows it, reached
 * through the activity held by the service connection. GSM data goes to the GSM dash and WCDMA
 * data to the WCDMA info page. LTE serving, system and neighbour data go to the LTE info page,
 * while LTE throughput, physical channel and UE status go to the LTE UE page. Layer-3 messages go
 * to the log page. Each method looks the fragment up again on every call and drops the update when
 * it is null, so data that arrives before the pager has created that page is discarded, not
 * queued.
 */
package com.evrevik.netoptimaster;

import com.evrevik.netoptimaster.dash.GsmDashFragment;
import com.evrevik.netoptimaster.dash.LogFragment;
import com.evrevik.netoptimaster.dash.LteInfoFragment;
import com.evrevik.netoptimaster.dash.LteUeFragment;
import com.evrevik.netoptimaster.dash.WcdmaInfoFragment;
import com.evrevik.netoptimaster.service.DiagMonitor.DiagListener;
import com.evrevik.netoptimaster.service.DiagMonitor.GsmStatusInfo;
import com.evrevik.netoptimaster.service.DiagMonitor.LteDataThroughput;
import com.evrevik.netoptimaster.service.DiagMonitor.LtePhysicalChannelInfo;
import com.evrevik.netoptimaster.service.DiagMonitor.LteServingInfo;
import com.evrevik.netoptimaster.service.DiagMonitor.LteSystemInfo;
import com.evrevik.netoptimaster.service.DiagMonitor.LteUeStatus;
import com.evrevik.netoptimaster.service.DiagMonitor.WcdmaSystemInfo;
import com.evrevik.netoptimaster.service.DiagMonitor.WcdmaUeStatus;

import java.util.ArrayList;

class DiagListenerDispatcher implements DiagListener {

	/**
	 * Used only for its owner field, the activity whose fragment getters are called here.
	 */
	final DiagServiceConnection connection;

	DiagListenerDispatcher(DiagServiceConnection diagServiceConnection) {
		connection = diagServiceConnection;
	}

	/**
	 * The raw list is forwarded unchanged, whatever element type the monitor supplies.
	 */
	@Override
	public void updateGsmNeibourghCellInfo(
			ArrayList infoList) {
		GsmDashFragment fragment = connection.owner.getGsmDashFragment();
		if (fragment != null)
			fragment.updateNeighbourCells(infoList);
	}

	@Override
	public void updateGsmStatusInfo(GsmStatusInfo statusInfo) {
		GsmDashFragment fragment = connection.owner.getGsmDashFragment();
		if (fragment != null)
			fragment.updateGsmStatus(statusInfo);
	}

	/**
	 * Page 4 of MainPagerAdapter is the LogFragment; PageSelectListener calls enableL3Message when
	 * page 1 or 4 is selected and disableL3Message on any other page.
	 */
	@Override
	public void updateL3Message(long timestamp, int direction,
			String messageName, String channelType, String data) {
		LogFragment fragment = connection.owner.getLogFragment();
		if (fragment != null) {
			fragment.addLogRow(timestamp, direction, messageName, channelType, data);
		}
	}

	@Override
	public void updateLteDataThroughput(LteDataThroughput throughput) {
		// Throughput, physical channel and UE status all go to the fragment returned by
		// getDashFragment; MainPagerAdapter creates it for page 3 as owner.dashFragment.
		LteUeFragment fragment = connection.owner.getDashFragment();
		if (fragment != null) {
			fragment.showThroughput(throughput);
		}
	}

	@Override
	public void updateLteNeibourghCellInfo(ArrayList infoList) {
		LteInfoFragment fragment = connection.owner.getLteInfoFragment();
		if (fragment != null)
			fragment.showNeighbourList(infoList);
	}

	@Override
	public void updateLtePhysicalChannelInfo(LtePhysicalChannelInfo channelInfo) {
		LteUeFragment fragment = connection.owner.getDashFragment();
		if (fragment != null) {
			fragment.showPhysicalChannel(channelInfo);
		}
	}

	@Override
	public void updateLteServingInfo(LteServingInfo servingInfo) {
		LteInfoFragment fragment = connection.owner.getLteInfoFragment();
		if (fragment != null)
			fragment.showServingInfo(servingInfo);
	}

	@Override
	public void updateLteSystemInfo(LteSystemInfo systemInfo) {
		LteInfoFragment fragment = connection.owner.getLteInfoFragment();
		if (fragment != null)
			fragment.showSystemInfo(systemInfo);
	}

	@Override
	public void updateLteUeStatus(LteUeStatus ueStatus) {
		LteUeFragment fragment = connection.owner.getDashFragment();
		if (fragment != null) {
			fragment.showUeStatus(ueStatus);
		}
	}

	/**
	 * The three lists are passed on in the same order: serving, active set, monitored set.
	 */
	@Override
	public void updateWcdmaNeibourghCellInfo(
			ArrayList servingInfo,
			ArrayList activeSetInfo,
			ArrayList monitorSetInfo) {
		WcdmaInfoFragment fragment = connection.owner.getWcdmaInfoFragment();
		if (fragment != null)
			fragment.updateNeighborRows(servingInfo, activeSetInfo, monitorSetInfo);
	}

	@Override
	public void updateWcdmaSystemInfo(WcdmaSystemInfo wcdmaInfo) {
		WcdmaInfoFragment fragment = connection.owner.getWcdmaInfoFragment();
		if (fragment != null)
			fragment.updateSystemInfo(wcdmaInfo);
	}

	@Override
	public void updateWcdmaUeStatus(WcdmaUeStatus ueStatus) {
		WcdmaInfoFragment fragment = connection.owner.getWcdmaInfoFragment();
		if (fragment != null)
			fragment.updateUeStatus(ueStatus);
	}
}
