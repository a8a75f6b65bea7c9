/*
 * Common contract for list rows; UiListView reads isClickable to decide whether a cell takes
 * clicks.
 */
package com.evrevik.netoptimaster.uilistview.model;

public interface Row {
	boolean isClickable();
}
