/*
 * Shows a bitmap that can be zoomed and panned, with colored track dots and event icons drawn over
 * it at bitmap pixel positions. Touch input goes to touchListener, which is linked to
 * scaleListener. This view observes scaleListener's ZoomState, and each change reaches update,
 * which invalidates. aspect receives view and bitmap sizes in onLayout and setImage, and onDraw
 * combines its scale with the ZoomState's offsets to pick the part of the bitmap to show.
 */
package com.evrevik.netoptimaster.dash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.evrevik.netoptimaster.R;

import java.io.BufferedWriter;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ZoomImageView extends View implements Observer{
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    Bitmap image;

    final Rect srcRect = new Rect();
    final Rect dstRect = new Rect();

    /**
     * Fed with view and bitmap sizes by updateScale; onDraw reads getScale from it, and
     * scaleListener gets it as its scale source.
     */
    final ZoomScaleObservable aspect = new ZoomScaleObservable(this);

    ZoomState zoomState;
	ViewPager viewPager = null;
	Context activityContext = null;
	int monitorValue = 0;
	boolean canAddPoint = true;
	ArrayList trackData;

	private ArrayList eventData;
	/**
	 * Event icons are drawn only once this is true; only addEvents sets it, and nothing in this
	 * class resets it.
	 */
	private boolean trackUpdated = false;
	
	private BufferedWriter outWriter = null;
	
    
    private ZoomStateController scaleListener = new ZoomStateController(this);
    private ZoomTouchListener touchListener = new ZoomTouchListener(this);

    private Bitmap iconType0;
	private Bitmap iconType1;
	private Bitmap iconType2;
	private Bitmap iconType3;
	private Bitmap iconType4;
	private Bitmap iconType5;


	
	
	
    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch listener is linked to the controller before it is installed, and the view
        // observes the controller's state from the start.
        touchListener.setController(scaleListener);
        setZoomState(scaleListener.getState());
        setOnTouchListener(touchListener);
        scaleListener.setScaleSource(getAspectQuotient());
        trackData = new ArrayList();
       
        eventData = new ArrayList();

        // The six event icons are decoded once and picked in onDraw by an event point's color
        // value 0 to 5.
        iconType0 = BitmapFactory.decodeResource(getResources(), R.drawable.marker_15);
    	iconType1 = BitmapFactory.decodeResource(getResources(), R.drawable.marker_16);
    	iconType2 = BitmapFactory.decodeResource(getResources(), R.drawable.marker_14);
    	
    	iconType3 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_marka);
    	iconType4 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_markb);
    	iconType5 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_markc);

    }

    private ZoomScaleObservable getAspectQuotient() {
        return aspect;
    }

    private void setZoomState(ZoomState state) {
        // The old state is dropped as observer target, so only the current state triggers
        // repaints.
        if (zoomState != null) {
            zoomState.deleteObserver(this);
        }
        zoomState = state;
        zoomState.addObserver(this);
        invalidate();
    }

    public void clearTrack(){
    	trackData.clear();
    	invalidate();
    }
    
    /**
     * A null list is ignored; elements must be TrackPoint, and one invalidate covers the whole
     * batch.
     */
    public void appendTrack(ArrayList points){
    	if (points != null){
    		for (TrackPoint point : (ArrayList<TrackPoint>)points)
    			trackData.add(point);
    		invalidate();
    	}
    }
    public void clearEvents(){
    	eventData.clear();
		invalidate();
    }
    /**
     * Besides appending, this turns on event drawing through trackUpdated.
     */
    public void addEvents(ArrayList points){
    	if (points != null){
    		for (TrackPoint point : (ArrayList<TrackPoint>)points)
    			eventData.add(point);
    		trackUpdated = true;
    		invalidate();
    	}
    }
    
    public void removeLastTrack(){
    	// Does nothing on an empty track.
    	if (trackData.size() > 0){
    		trackData.remove(trackData.size()-1);
    		invalidate();
    	}
    		
    }
    
    /**
     * Returns the live list, so changes by the caller show on the next repaint.
     */
    public ArrayList getEventData(){
    	return this.eventData;
    }
    
    public ArrayList getTrackData(){
    	return this.trackData;
    }

   
    @Override
    protected void onDraw(Canvas canvas) {

        if (image != null && zoomState != null) {
            final float panX = zoomState.getOffsetX();
            final float panY = zoomState.getOffsetY();
            // Screen pixels per bitmap pixel: if scaledWidth gives 2, the view is 1000 px wide and
            // the image 500 px, zoomX is 2*1000/500 = 4.
            final float zoomX = zoomState.scaledWidth(aspect.getScale()) * getWidth() / image.getWidth();
            final float zoomY = zoomState.scaledHeight(aspect.getScale()) * getHeight() / image.getHeight();

            // The pan offsets are fractions of the bitmap size marking the view center. With panX
            // 0.5 on that 500 px image and zoomX 4, left = 250 − 1000/8 = 125 and right = 125 +
            // 250 = 375.
            srcRect.left = (int) (panX * image.getWidth() - getWidth() / (zoomX * 2));
            srcRect.top = (int) (panY * image.getHeight() - getHeight() /  (zoomY * 2));
            srcRect.right = (int) (srcRect.left + getWidth() /  zoomX);
            srcRect.bottom = (int) (srcRect.top + getHeight() /  zoomY);

            dstRect.left = 0;
            dstRect.top = 0;
            dstRect.right = getWidth();
            dstRect.bottom = getHeight();
         
            // When the source rectangle runs past the bitmap, it is cut to the bitmap and the
            // matching destination edge moves inward by the cut times the zoom. For example, left
            // −50 at zoomX 4 gives dstRect.left 200, so the scale stays the same and a margin
            // shows.
            if (srcRect.left < 0) {
                dstRect.left += -srcRect.left * zoomX;
                srcRect.left = 0;
            }
            if (srcRect.right > image.getWidth()) {
                dstRect.right -= (srcRect.right - image.getWidth()) * zoomX;
                srcRect.right = image.getWidth();
            }
            if (srcRect.top < 0) {
                dstRect.top += -srcRect.top * zoomY;
                srcRect.top = 0;
            }
            if (srcRect.bottom > image.getHeight()) {
                dstRect.bottom -= (srcRect.bottom - image.getHeight()) * zoomY;
                srcRect.bottom = image.getHeight();
            }
            
            canvas.drawBitmap(image, srcRect, dstRect, paint);
            // draw the track points
            for (TrackPoint point : (ArrayList<TrackPoint>)trackData){
            	paint.setColor(point.color);
            	// Bitmap coordinates map to screen as (x − srcRect.left) * zoomX + dstRect.left,
            	// which stays correct after clipping. Dots keep a 10 px radius at any zoom.
            	canvas.drawCircle((point.x-srcRect.left)*zoomX+dstRect.left, (point.y-srcRect.top)*zoomY+dstRect.top, 10, paint);
            }
            
            if (trackUpdated){
            	
            	
            	Bitmap bitmaps = null;
    			Rect src = new Rect();
    			
    			Rect dst = new Rect();
            	
	        	for (TrackPoint point : (ArrayList<TrackPoint>)eventData){
	        		
	        		// Picks the icon by the event's color value; only the values 0 to 5 select an
	        		// icon.
	        		switch(point.color){
					case 0:
						bitmaps = this.iconType0;
						break;
					case 1:
						bitmaps = this.iconType1;
						break;
					case 2:
						bitmaps = this.iconType2;
						break;
					case 3:
						bitmaps = this.iconType3;
						break;
					case 4:
						bitmaps = this.iconType4;
						break;
					case 5:
						bitmaps = this.iconType5;
						break;
					}
	        		src.top = 0;
	        		src.left = 0;
	        		src.right = bitmaps.getWidth();
	        		src.bottom = bitmaps.getHeight();
	        		// For a 64x64 icon the drawn box is 32x32 with its top-left 16 px up and left
	        		// of the point.
	        		dst.left = (int)((point.x-srcRect.left)*zoomX+dstRect.left - bitmaps.getWidth()/4.0);
	        		dst.top  = (int)((point.y-srcRect.top)*zoomY+dstRect.top  - bitmaps.getHeight()/4.0);
	        		// The icon is drawn at half size, and the offset is half of that drawn size, so
	        		// the icon is centered on the point.
	        		dst.right = dst.left + bitmaps.getWidth()/2;
	        		dst.bottom = dst.top + bitmaps.getHeight()/2;
	            	canvas.drawBitmap(bitmaps, src, dst, paint);
	        	} 
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Recomputes the scale from the new view size and the current bitmap, then notifies
        // aspect's observers.
        aspect.updateScale(right - left, bottom - top, image.getWidth(), image.getHeight());
        aspect.notifyObservers();
    }

    /**
     * Observer callback; the argument is ignored and any notification just schedules a repaint.
     */
    public void update(Observable o, Object arg) {
        // could be a scale or pan change
        invalidate();
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

	public void setActivityContext(Context context) {
		this.activityContext = context;
		
	}
	
	public void setCanAddPoint(boolean b){
		canAddPoint = b;
	}
	
	public void setEventDataList(ArrayList list){
        // Appends without invalidating and without setting trackUpdated, so these events appear
        // only after a repaint once addEvents has run.
        for (TrackPoint point : (ArrayList<TrackPoint>)list){
        	eventData.add(point);
        }
    }
	
	public void setImage(Bitmap map) {
		this.image = map;
        // Before the first layout getWidth and getHeight are 0, and onLayout repeats this with the
        // real size.
        aspect.updateScale(getWidth(), getHeight(), image.getWidth(), image.getHeight());
        aspect.notifyObservers();
        invalidate();
	}
	
	public void setMonitorValue(int value){
		monitorValue = value;
	
	}
	
	public void setTrackDataList(ArrayList list){
        // Appends without invalidating; the points show on the next repaint.
        for (TrackPoint point : (ArrayList<TrackPoint>)list)
        	trackData.add(point);
    }
	
	public void setViewPager(ViewPager view) {
		this.viewPager = view;
	}
	public void setout1Value(BufferedWriter buffw){
		this.outWriter = buffw;
	}

}
