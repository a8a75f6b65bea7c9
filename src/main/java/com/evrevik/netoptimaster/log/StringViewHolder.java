/*
 * Caches a row's layout and label so recycled rows skip findViewById.
 */
package com.evrevik.netoptimaster.log;

import android.widget.LinearLayout;
import android.widget.TextView;

class StringViewHolder {
    LinearLayout rowLayout;
    TextView label;
}
