/*
 * Callback that receives the clicked view and its position in the report list.
 */
package com.evrevik.netoptimaster.log;

import android.view.View;

public abstract interface OnItemClickCallback {
	public abstract void onItemClick(View view, int position);
}
