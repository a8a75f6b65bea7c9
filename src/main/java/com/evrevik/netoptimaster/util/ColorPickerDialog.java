/*
 * Dialog that builds a ColorPickerView sized to half the display height and 70% of its width and
 * makes it the content. The dialog passes itself to the view along with the context. The listener,
 * initial color and selected color are kept in fields set by the constructor.
 */
package com.evrevik.netoptimaster.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

public class ColorPickerDialog extends Dialog {
	ColorSelectListener listener;
	Context context;
	int initialColor;
	private String selectedColor;

	private final boolean autoDismiss = true;
	
	private final String title = "ColorPicker";

	public ColorPickerDialog(Context _context, int _initialColor,String selectedColor, ColorSelectListener _listener) {
		super(_context);
		context = _context;
		listener = _listener;
		initialColor = _initialColor;
		this.selectedColor = selectedColor;
	}
	
    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		float portHeightFactor = (float) 0.5;
		float portWidthFactor = (float) 0.7;

		WindowManager m = getWindow().getWindowManager();
		// On a 1280 by 720 display this gives a height of 640 and a width of 504; the int casts
		// truncate toward zero.
		int height = (int) (m.getDefaultDisplay().getHeight() * portHeightFactor);
		int width = (int) (m.getDefaultDisplay().getWidth() * portWidthFactor);

		setContentView(new ColorPickerView(this, context, height, width));
		this.setSelectedColor(selectedColor);
	}
}
