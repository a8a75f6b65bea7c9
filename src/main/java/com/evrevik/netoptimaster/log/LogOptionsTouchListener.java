/*
 * Touch interceptor for LogOptionsPopup's window that consumes nothing: returning false passes
 * every touch on to the popup's usual handling.
 */
package com.evrevik.netoptimaster.log;

import android.view.MotionEvent;
import android.view.View;

class LogOptionsTouchListener implements View.OnTouchListener
{
    final LogOptionsPopup owner;
    
    LogOptionsTouchListener(final LogOptionsPopup owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        return false;
    }
}
