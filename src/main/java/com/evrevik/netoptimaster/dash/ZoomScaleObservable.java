package com.evrevik.netoptimaster.dash;

import java.util.Observable;

// Holds the ratio of the image aspect to the view aspect and marks itself
// changed when a new ratio differs from the current one.
class ZoomScaleObservable extends Observable {
	final ZoomImageView view;
	ZoomScaleObservable(ZoomImageView view){
		this.view= view;
	}
	private float scale;
	
	public float getScale() {
		return scale;
	}
	
	public void updateScale(float windowWidth, float windowHeight,
			float imageWidth, float imageHeight) {
		// The image aspect is divided by the window aspect. A 2:1 image in a 1:1 window gives 2; a
		// value above 1 means the image is relatively wider.
		float newScale = (imageWidth / imageHeight) / (windowWidth / windowHeight);
		// Observers are notified only when the ratio actually changes and notifyObservers is then
		// called.
		if (newScale != scale) {
			scale = newScale;
			setChanged();
		}
	}
}
