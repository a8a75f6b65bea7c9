package com.evrevik.netoptimaster.util;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.evrevik.netoptimaster.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Table adapter for rows of five columns keyed "1STC" to "5FHC" (VolteReport's per-session
 * table), shown side by side in the order of the option bar above the list.
 */
public class TopicListAdapter extends SimpleAdapter {

	public TopicListAdapter(Context context, ArrayList<Map<String, String>> rows) {
		super(context, rows, R.layout.volte_list_item,
				new String[] { "1STC", "2NDC", "3RDC", "4FHC", "5FHC" },
				new int[] { R.id.volte_col1, R.id.volte_col2, R.id.volte_col3, R.id.volte_col4, R.id.volte_col5 });
	}
}
