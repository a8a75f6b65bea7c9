package com.evrevik.netoptimaster.ui;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder of raw cell lists per RAT. Each list is null until set, and every element
 * must be serializable for the holder to serialize.
 */
public class CellLists implements Serializable{
	
	private ArrayList wcdmaCells;
	private ArrayList gsmCells;
	private ArrayList lteCells;
	private ArrayList tdCells;
	
	public ArrayList getWcdmaCells() {
		return wcdmaCells;
	}
	public void setWcdmaCells(ArrayList wcdmaCells) {
		this.wcdmaCells = wcdmaCells;
	}
	
	public ArrayList getGsmCells() {
		return gsmCells;
	}
	public void setGsmCells(ArrayList gsmCells) {
		this.gsmCells = gsmCells;
	}
	
	
	public ArrayList getLteCells() {
		return lteCells;
	}
	public void setLteCells(ArrayList lteCells) {
		this.lteCells = lteCells;
	}
	public ArrayList getTdCells() {
		return tdCells;
	}
	public void setTdCells(ArrayList tdCells) {
		this.tdCells = tdCells;
	}
}
