/*
 * Starts the launcher activity with native graphics. It prints the text of every visible,
 * non-empty TextView in the window and in each showing dialog, then paints them into a 480×800 PNG
 * under target. The decor view is drawn first at full width. Each showing dialog is then drawn on
 * top of it, shifted by 24, 240 into a 432-pixel-wide area. save and restore keep each shift from
 * carrying over to the next dialog.
 */
package com.evrevik.netoptimaster;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): runs the launcher activity in Robolectric, prints the texts on screen, dialogs included,
 * and writes target/start.png. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		NetOptiMaster activity = Robolectric.buildActivity(NetOptiMaster.class).setup().get();
		ShadowLooper.idleMainLooper();
		View decor = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		print(decor);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		draw(decor, canvas, 480, 800);
		// getShownDialogs also lists dialogs that were dismissed, so only those still showing are
		// printed and drawn.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (!dialog.isShowing())
				continue;
			View view = dialog.getWindow().getDecorView();
			System.out.println("== dialog");
			print(view);
			canvas.save();
			canvas.translate(24, 240);
			draw(view, canvas, 432, 320);
			canvas.restore();
		}
		File out = new File("target/start.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("== screenshot: " + out.getAbsolutePath());
	}

	/**
	 * Measures at an exact width and at most the given height, then lays the view out at its
	 * measured height. This way a dialog draws at the height it needs, within the bounds it is
	 * given.
	 */
	private static void draw(View view, Canvas canvas, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, width, view.getMeasuredHeight());
		view.draw(canvas);
	}

	/**
	 * Walks the tree depth first. A view that is not VISIBLE is skipped together with its whole
	 * subtree, so hidden text is never printed.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
