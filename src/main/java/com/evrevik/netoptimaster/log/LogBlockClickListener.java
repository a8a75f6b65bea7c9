/*
 * Handles taps on LogDetailAnalyser's list. The tapped block becomes currentBlock, is shown in the
 * text view, and is copied into a new spannable for line highlighting before the panel is
 * revealed; taps far down the list also scroll it.
 */
package com.evrevik.netoptimaster.log;

import android.text.Spannable;
import android.view.View;
import android.widget.AdapterView;

import com.evrevik.netoptimaster.util.DiagLogParserUtil;

import java.util.Map;

/**
 * Opens the tapped log block in the detail panel, parsing it from the log folder's data file at the
 * item's stored offset.
 */
class LogBlockClickListener implements AdapterView.OnItemClickListener
{
    private final String logText;
    final LogDetailAnalyser analyser;
    
    LogBlockClickListener(final LogDetailAnalyser analyser, final String logText) {
        this.analyser = analyser;
        this.logText = logText;
    }
    
    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final Map map = (Map)adapterView.getItemAtPosition(position);
        // The item keeps its offset as a String; a non-numeric value makes parseInt throw
        // NumberFormatException.
        this.analyser.currentBlock = DiagLogParserUtil.parseSingleBlock(this.logText, Integer.parseInt((String)map.get("offset")));
        this.analyser.textView.setText(this.analyser.currentBlock);
        // Built from the same currentBlock, so the character offsets LineSelectTouchListener2
        // computes on currentBlock match the spannable it colours; a new tap also starts without
        // any earlier highlight.
        this.analyser.spannable = Spannable.Factory.getInstance().newSpannable(this.analyser.currentBlock);
        this.analyser.blockPanel.setVisibility(View.VISIBLE);
        this.analyser.blockPanel.setBackgroundColor(-3355444);
        // Scrolls only when the tapped row is more than 10 rows below the first visible one: with
        // first visible 5, position 16 gives 11 and scrolls, while position 15 gives 10 and is
        // left as is.
        if (position - this.analyser.listView.getFirstVisiblePosition() > 10) {
            // Posted to the list's message queue, so setSelection runs after this click has been
            // handled.
            this.analyser.listView.post(new ScrollToPositionRunnable(this, position));
        }
    }
}
