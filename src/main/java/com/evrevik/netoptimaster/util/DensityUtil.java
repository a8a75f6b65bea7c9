package com.evrevik.netoptimaster.util;

import android.content.Context;

/**
 * Turns density-independent pixels into screen pixels for the current display.
 */
public class DensityUtil {

	/**
	 * Rounds to the nearest pixel, e.g. 80 dp at density 1.5 gives 120 px.
	 */
	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
