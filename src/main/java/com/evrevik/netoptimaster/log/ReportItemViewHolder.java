/*
 * Holds the views of one report tile so that a recycled row skips repeated lookups.
 */
package com.evrevik.netoptimaster.log;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ReportItemViewHolder {
        RelativeLayout container;
        TextView nameView;
        TextView timeView;
        TextView valueView;
        int position;
}
