/*
 * Compound row that inflates two label and value pairs into itself. setLabels fills the label
 * views, setValues fills the value views, and getText reads the values back. hideDivider blanks
 * the divider view.
 */
package com.evrevik.netoptimaster.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

public class TwoKVTblRowCtrl  extends LinearLayout {
	private TextView L1,R1,L2,R2;
	private View div1;
	public TwoKVTblRowCtrl(Context context) {
		this(context, null);
	}
	
	public TwoKVTblRowCtrl(Context context, AttributeSet as) {
        super(context, as);
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.two_kv_tbl_row_ctrl, this);
        
        // Field names differ from the ids: R1 holds view L2, and the value views V1 and V2 are
        // held as L2 and R2.
        L1 = (TextView)this.findViewById(R.id.L1);
        R1 = (TextView)this.findViewById(R.id.L2);
        L2 = (TextView)this.findViewById(R.id.V1);
        R2 = (TextView)this.findViewById(R.id.V2);
        div1 = (View)this.findViewById(R.id.View4);
	}
	
	/**
	 * Index 0 returns the first value; any other index, negatives included, returns the second.
	 */
	public String getText(int idx) {
		switch(idx) {
		case 0:
			return L2.getText().toString();
		default:
			return R2.getText().toString();
		}
	}
	
	public void hideDivider() {
		// INVISIBLE hides the divider but keeps its space in the layout.
		div1.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * A null argument leaves that text unchanged; anything else is shown through String.valueOf,
	 * so Integer 5 shows as 5.
	 */
	public void setValues(Object a, Object b) {
		if(a!=null)
			L2.setText(String.valueOf(a));
		if(b!=null)
			R2.setText(String.valueOf(b));
	}
	
	public void setLabels(String a, String b) {
		L1.setText(a);
		R1.setText(b);
	}
}
