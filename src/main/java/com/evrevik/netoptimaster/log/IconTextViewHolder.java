/*
 * Caches a row's label, icon and layout so recycled rows skip findViewById.
 */
package com.evrevik.netoptimaster.log;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class IconTextViewHolder {
    TextView label;
    ImageView icon;
    LinearLayout rowLayout;
}
