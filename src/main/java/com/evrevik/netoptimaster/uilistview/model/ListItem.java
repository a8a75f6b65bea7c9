/*
 * Row holding a title plus optional icon, subtitle and text color; no setters exist, so everything
 * except the title keeps its default.
 */
package com.evrevik.netoptimaster.uilistview.model;

public class ListItem implements Row {
	
	private boolean clickable = true;

	/**
	 * -1 means no icon, because UiListView applies icon and text color only when they are above
	 * -1.
	 */
	private int iconRes = -1;
	
	private String title;
	
	private String subtitle;
	
	private int textColor = -1;
	
	public ListItem(String title) {
		this.title = title;
	}

	public int getIconRes() {
		return iconRes;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getSubtitle() {
		return subtitle;
	}
	
	public int getTextColor() {
		return textColor;
	}
	
	@Override
	public boolean isClickable() {
		return clickable;
	}
}
