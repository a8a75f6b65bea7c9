/*
 * Callback that receives a chosen color as an int value.
 */
package com.evrevik.netoptimaster.util;

public interface ColorSelectListener {
	void onColorSelected(int color);
}
