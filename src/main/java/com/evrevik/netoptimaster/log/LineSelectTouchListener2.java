package com.evrevik.netoptimaster.log;

import android.text.Layout;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class LineSelectTouchListener2 implements View.OnTouchListener
{
    final LogDetailAnalyser analyser;
    
    LineSelectTouchListener2(final LogDetailAnalyser analyser) {
        this.analyser = analyser;
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Only the initial press is handled; the touch is always consumed, so the text view sees
        // no other touch events.
        if (motionEvent.getAction() == 0) {
            final Layout layout = ((TextView)view).getLayout();
            final int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int)motionEvent.getY()), (int)motionEvent.getX());
            // Looks back from the character before the touch point for the line break. With no
            // earlier break the line starts at 0; otherwise the span starts just after the break.
            final int lastIndex = this.analyser.currentBlock.lastIndexOf('\n', offset - 1);
            int lineStart;
            if (lastIndex < 0) {
                lineStart = 0;
            }
            else {
                lineStart = lastIndex + 1;
            }
            // When the touched line has no following newline, the highlight runs to the end of
            // the block.
            int index = this.analyser.currentBlock.indexOf(10, offset);
            if (index < 0) {
                index = this.analyser.currentBlock.length();
            }
            if (index >= lineStart) {
                this.analyser.spannable.removeSpan(this.analyser.placeholder);
                // The previous highlight is removed first, so only one line is ever marked.
                this.analyser.placeholder = new BackgroundColorSpan(-256);
                this.analyser.spannable.setSpan(this.analyser.placeholder, lineStart, index, 33);
                this.analyser.textView.setText(this.analyser.spannable);
            }
        }
        return true;
    }
}
