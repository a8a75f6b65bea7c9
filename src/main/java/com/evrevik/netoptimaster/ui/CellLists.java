/*
 * Serializable holder of one cell list for each of four network types; WCDMA holds ScanInfo, GSM
 * SettingItem, LTE DeviceInfo and TD ServerEntry, as declared. Setters store the given list
 * reference and getters return it, so callers share one list. Each list is null until it is set.
 */
package com.evrevik.netoptimaster.ui;

import java.io.Serializable;
import java.util.ArrayList;

public class CellLists implements Serializable{
	
	private ArrayList<ScanInfo> wcdmaCells;
	private ArrayList<SettingItem> gsmCells;
	private ArrayList<DeviceInfo> lteCells;
	private ArrayList<ServerEntry> tdCells;
	
	public ArrayList<ScanInfo> getWcdmaCells() {
		return wcdmaCells;
	}
	public void setWcdmaCells(ArrayList<ScanInfo> wcdmaCells) {
		this.wcdmaCells = wcdmaCells;
	}
	
	public ArrayList<SettingItem> getGsmCells() {
		return gsmCells;
	}
	public void setGsmCells(ArrayList<SettingItem> gsmCells) {
		this.gsmCells = gsmCells;
	}
	
	
	public ArrayList<DeviceInfo> getLteCells() {
		return lteCells;
	}
	public void setLteCells(ArrayList<DeviceInfo> lteCells) {
		this.lteCells = lteCells;
	}
	public ArrayList<ServerEntry> getTdCells() {
		return tdCells;
	}
	public void setTdCells(ArrayList<ServerEntry> tdCells) {
		this.tdCells = tdCells;
	}
}
