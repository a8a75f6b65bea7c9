/*
 * Holds the zoom factor and the normalized center offsets of the zoomed image. Each setter marks
 * the state changed only when the value differs. Observers hear of it only when the caller then
 * calls notifyObservers.
 */
package com.evrevik.netoptimaster.dash;

import java.util.Observable;

class ZoomState extends Observable {
	final ZoomImageView view;
	ZoomState(ZoomImageView view){
		this.view= view;
	}
	private float zoom;
	private float offsetX, offsetY;
	
	public float getOffsetX() {
		return offsetX;
	}
	
	/**
	 * Visible size in image units; zoom 2 with aspect 0.5 gives width 1 and height 2.
	 */
	public float scaledWidth(float imageAspect) {
		return Math.min(zoom, zoom * imageAspect);
	}
	
	public float getOffsetY() {
		return offsetY;
	}
	
	public float scaledHeight(float imageAspect) {
		return Math.min(zoom, zoom / imageAspect);
	}
	
	public float getZoom() {
		return zoom;
	}
	
	public void setOffsetX(float newOffsetX) {
		if (newOffsetX != offsetX) {
			offsetX = newOffsetX;
			setChanged();
		}
	}
	
	public void setOffsetY(float newOffsetY) {
		if (newOffsetY != offsetY) {
			offsetY = newOffsetY;
			setChanged();
		}
	}
	
	public void setZoom(float newZoom) {
		if (newZoom != zoom) {
			zoom = newZoom;
			setChanged();
		}
	}
}
