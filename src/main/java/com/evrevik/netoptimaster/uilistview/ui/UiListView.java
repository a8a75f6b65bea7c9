/*
 * Custom LinearLayout that inflates a container layout once and, on rebuild, fills it with one
 * inflated cell per Row. Callers add titles with addItem, register an ItemClickListener, then call
 * rebuild. Each cell is tagged with its position so the shared click handlers can report it back
 * through the package-visible listener field. Styled attributes decide bold or centered titles,
 * arrow visibility, and whether cells use the overlay layout instead of top, middle and bottom
 * layouts chosen by position.
 */
package com.evrevik.netoptimaster.uilistview.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.uilistview.model.ListItem;
import com.evrevik.netoptimaster.uilistview.model.Row;
import com.evrevik.netoptimaster.uilistview.model.ViewItem;

import java.util.ArrayList;
import java.util.List;

public class UiListView extends LinearLayout{
    /**
     * Running position during rebuild; bindRow reads this field directly, so it must match the
     * cell being bound.
     */
    private int index = 0;
    /**
     * Holds Row objects in display order; in this class only addItem adds to it, and always a
     * ListItem.
     */
    private List items = new ArrayList();    
    
    private LayoutInflater inflater;
    private LinearLayout listContainer;
    
    private LinearLayout root;
    
    private boolean boldText, centerText, showArrow, noBackground;    
    
    /**
     * Package-visible so the click handlers can read it when a click happens; null means clicks
     * are ignored.
     */
    ItemClickListener listener;
    
    
    public UiListView(Context context, AttributeSet attrs) {
    	super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //create the root list view container
        root = (LinearLayout)inflater.inflate(R.layout.uilistview, null); 
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        
        
        // Styleable values are read by position: 0 centers text, 1 bolds titles, 2 shows the arrow
        // and 3 drops the background, each with the default shown.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UIListView, 0, 0);
        listContainer = (LinearLayout)root.findViewById(R.id.listLayout);
        boldText = a.getBoolean(1, true);
        centerText = a.getBoolean(0, false);
        showArrow = a.getBoolean(2, true);
        noBackground = a.getBoolean(3, false);                
        // recycle hands the TypedArray back for reuse, so every read must come before it.
        a.recycle();
        
        if (noBackground) {
        	listContainer.setBackgroundDrawable(null);
        }
        
        addView(root, params);       
    }
        
    /**
     * Fills a ListItem cell. The icon and title color are set only when above -1, and the subtitle
     * view is hidden when the subtitle is null. The arrow is hidden for rows that are not
     * clickable or when showArrow is off. Only clickable rows get an ItemClickHandler, which
     * depends on the Integer tag set here.
     */
    private void bindItem(View cell, ListItem item,  int index) {
    	if (item.getIconRes() > -1) {
    		((ImageView)cell.findViewById(R.id.cellIconLayout)).setBackgroundResource(item.getIconRes());
    	}
    	if (item.getSubtitle() != null) {
    		((TextView)cell.findViewById(R.id.cell_subtitle_text)).setText(item.getSubtitle());
    	}else{
    		((TextView)cell.findViewById(R.id.cell_subtitle_text)).setVisibility(View.GONE);
    	}    	
    	((TextView)cell.findViewById(R.id.cell_title_text)).setText(item.getTitle());
    	if (item.getTextColor() > -1) {
    		((TextView)cell.findViewById(R.id.cell_title_text)).setTextColor(item.getTextColor());
    	}
    	if (boldText) {
    		((TextView)cell.findViewById(R.id.cell_title_text)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    	}
    	if (centerText) {
    		((LinearLayout)cell.findViewById(R.id.textLayout)).setGravity(Gravity.CENTER);
    	}
    	
    	cell.setTag(Integer.valueOf(index));
    	if (item.isClickable()) {
    		cell.setOnClickListener(new ItemClickHandler(this));
    	} else {
    		((ImageView)cell.findViewById(R.id.arrowImage)).setVisibility(View.GONE);
    	}
    	if (!showArrow) {
    		((ImageView)cell.findViewById(R.id.arrowImage)).setVisibility(View.GONE);
    	}
    }
    
    /**
     * Dispatches on the concrete Row type; any other Row type is left unbound. It passes the field
     * index rather than the parameter, and rebuild keeps the two equal.
     */
    private void bindRow(View cell, Row item,  int index) {
    	if (item instanceof ListItem) {
    		bindItem(cell, (ListItem)item, this.index);
    	} else if (item instanceof ViewItem) {
    		bindViewItem(cell, (ViewItem)item, this.index);
    	}
    }
    
    /**
     * Replaces the custom container's children with the item's View. The tag and listener go on
     * that inner container rather than the cell, and only when the item is clickable.
     */
    private void bindViewItem(View cell, ViewItem item, int index) {
    	if (item.getView() != null) {
			LinearLayout customCell = (LinearLayout)cell.findViewById(R.id.customCellLayout);
			customCell.removeAllViews();
			customCell.addView(item.getView());		
			if (item.isClickable()) {
				customCell.setTag(Integer.valueOf(index));
				customCell.setOnClickListener(new ViewItemClickHandler(this));
			}
		}	    
    }

    /**
     * Inflates and appends one cell per row, counting from 0. With more than one row, each cell
     * gets cell_top, cell_middle or cell_bottom by position, unless noBackground selects
     * cell_overlay; three rows, for example, give top, middle and bottom. A single row always uses
     * cell_overlay, and an empty list adds nothing.
     */
    public void rebuild() {
    	index = 0;
    	
    	if (items.size() > 1) {
    		for(Row r:(List<Row>)items) {
    			
    			
    			View cellLayout = null; 
    			if(noBackground) {
    				cellLayout = inflater.inflate(R.layout.cell_overlay, null);
    	    	}
    			else {
    				if (index == 0) {
    					cellLayout = inflater.inflate(R.layout.cell_top, null);
    				} else if (index == items.size()-1) {
    					cellLayout = inflater.inflate(R.layout.cell_bottom, null);
    				} else {
    					cellLayout = inflater.inflate(R.layout.cell_middle, null);
    				}
    			}
    			
    			bindRow(cellLayout, r, index);
    			
    			cellLayout.setClickable(r.isClickable());
    			listContainer.addView(cellLayout);
    			index++;
    		}
    	} else if (items.size() == 1) {
    		View cellLayout = inflater.inflate(R.layout.cell_overlay, null);
    		Row r = (Row)items.get(0);
			bindRow(cellLayout, r, index);
			
			cellLayout.setClickable(r.isClickable());
			listContainer.addView(cellLayout);
    	}
    }   

    
    /**
     * Appends a row with only a title; it is shown only after the next rebuild.
     */
    public void addItem(String item) {
    	items.add(new ListItem(item));
    }    
    
	public int getCount() {
		return items.size();
	}
	
	public void setClickListener(ItemClickListener l) {
		listener = l;
	}
}
