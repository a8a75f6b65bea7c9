/*
 * Applies pan and zoom gestures to a ZoomState it owns and keeps that state within bounds: zoom
 * between 1 and 16, and offsets that keep the visible window inside the image. setScaleSource must
 * be called before pan, zoom or an update, since each of them reads the aspect scale from it. pan
 * and zoom notify the state's observers after clamping; a scale change re-clamps and marks changes
 * but does not notify.
 */
package com.evrevik.netoptimaster.dash;

import java.util.Observable;
import java.util.Observer;

class ZoomStateController implements Observer {
	final ZoomImageView view;
	private final ZoomState state;
	private ZoomScaleObservable scaleSource;

	ZoomStateController(ZoomImageView view){
		this.view= view;
		state = new ZoomState(view);
	}
	private float edgeSlack(float scaledSize) {
		// Half the hidden fraction of the image. A scaled size of 2 gives 0.25, so the center may
		// range from 0.25 to 0.75; sizes of 1 or less give 0 and pin the center at 0.5.
		return Math.max(0.0f, 0.5f * ((scaledSize - 1.0f) / scaledSize));
	}
	
	private void clampScale(){
		if(state.getZoom()<1.0f){
			state.setZoom(1.0f);
		}
		else if(state.getZoom()>16.0f)
			state.setZoom(16.0f);
	}
	
	private void clampOffsets() {
		float aspectScale = scaleSource.getScale();
		float sw = state.scaledWidth(aspectScale);
		float sh = state.scaledHeight(aspectScale);
		float ml = 0.5f - edgeSlack(sw);
		float mr = edgeSlack(sw) + 0.5f;
		float mt = 0.5f - edgeSlack(sh);
		float mb = edgeSlack(sh) + 0.5f;
		if (state.getOffsetX() < ml) {
			state.setOffsetX(ml);
		}
		if (state.getOffsetX() > mr) {
			state.setOffsetX(mr);
		}
		if (state.getOffsetY() < mt) {
			state.setOffsetY(mt);
		}
		if (state.getOffsetY() > mb) {
			state.setOffsetY(mb);
		}
	}
	public ZoomState getState() {
		return state;
	}

	public void pan(float deltaX, float deltaY) {
		float aspectScale = scaleSource.getScale();
		state.setOffsetX(state.getOffsetX() + deltaX / state.scaledWidth(aspectScale));
		state.setOffsetY(state.getOffsetY() + deltaY / state.scaledHeight(aspectScale));
		clampOffsets();
		state.notifyObservers();
	}

	public void zoom(float scaleFactor, float originX, float originY) {
		float aspectScale = scaleSource.getScale();
		float originalWidth = state.scaledWidth(aspectScale);
		float originalHeight = state.scaledHeight(aspectScale);
		state.setZoom(state.getZoom() * scaleFactor);
		clampScale();
		float newWidth = state.scaledWidth(aspectScale);
		float newHeight = state.scaledHeight(aspectScale);
		// Shifts the center so the image point under the gesture origin stays put: going from
		// width 1 to width 2 with originX 1 adds 0.25.
		state.setOffsetX((1.0f / originalWidth - 1.0f / newWidth) * (originX - 0.5f) + state.getOffsetX());
		state.setOffsetY((1.0f / originalHeight - 1.0f / newHeight) * (originY - 0.5f) + state.getOffsetY());
		clampOffsets();
		state.notifyObservers();
	}
	
	public void setScaleSource(ZoomScaleObservable scaleSource) {
		if (this.scaleSource != null) {
			this.scaleSource.deleteObserver(this);
		}
		this.scaleSource = scaleSource;
		this.scaleSource.addObserver(this);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		clampScale();
		clampOffsets();
	}
}
