/*
 * Lets the user highlight a range of lines in the signalling detail text by tapping. A first tap
 * selects one line, the next extends the range to the tapped line, and then the state resets so
 * the following tap starts a new range. The highlight is one yellow span held in the analyser.
 * Each tap replaces it and shows it by setting the text again.
 */
package com.evrevik.netoptimaster.log;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

class LineSelectTouchListener implements View.OnTouchListener {
    final SignalingDetailAnalyser analyser;
    /**
     * True between the first and second tap of a range.
     */
    private boolean selecting;
    private long touchDownTime;
    private int startLine;
    private int endLine;

    LineSelectTouchListener(SignalingDetailAnalyser analyser) {
        this.analyser = analyser;
        this.selecting = false;
        this.startLine = 0;
        this.endLine = 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = Calendar.getInstance().getTimeInMillis();
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            long touchUpTime = Calendar.getInstance().getTimeInMillis();
            // 短按：第一次点击选中起始行，第二次点击扩展选中范围
            if (touchUpTime - touchDownTime < 200) {
                TextView text = (TextView)view;

                Layout layout = text.getLayout();
                int y = (int) event.getY();
                int currentLine = layout.getLineForVertical(y);

                if(selecting) {
                    selecting = false;
                    if (currentLine < startLine) {
                        startLine = currentLine;
                    } else {
                        endLine = currentLine;
                    }
                } else {
                    selecting = true;
                    startLine = currentLine;
                    endLine = currentLine;
                }

                analyser.detailSpannable.removeSpan(analyser.highlightSpan);
                analyser.highlightSpan = new BackgroundColorSpan(Color.YELLOW);

                analyser.detailSpannable.setSpan(analyser.highlightSpan, layout.getLineStart(startLine), layout.getLineEnd(endLine), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                analyser.detailTextView.setText(analyser.detailSpannable);
            }
        }

        return true;
    }
}
