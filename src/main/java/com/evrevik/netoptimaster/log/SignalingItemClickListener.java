/*
 * Shows the decoded detail of a tapped signalling message. The row map's "offset" locates the
 * message in blockData for parseSingleBlock. The text goes into the detail panel and into a fresh
 * spannable, which LineSelectTouchListener later highlights. Rows whose "marked" value equals "M"
 * also restore their comment and, when start is not negative, a yellow highlight from start to
 * end.
 */
package com.evrevik.netoptimaster.log;

import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.AdapterView;

import com.evrevik.netoptimaster.util.DiagLogParserUtil;

import java.util.Map;

class SignalingItemClickListener implements AdapterView.OnItemClickListener {
    final SignalingDetailAnalyser analyser;
    private final String blockData;

    SignalingItemClickListener(SignalingDetailAnalyser analyser, String blockData) {
        this.analyser = analyser;
        this.blockData = blockData;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        analyser.selectedPosition = i;
        Map<String, String> itemMap = (Map<String, String>) adapterView.getItemAtPosition(i);
        analyser.selectedName = DiagLogParserUtil.parseSingleBlock(blockData, Integer.parseInt(itemMap.get("offset")));
        analyser.detailTextView.setText(analyser.selectedName);
        // A new spannable on each tap drops any highlight left from the previous message.
        analyser.detailSpannable = Spannable.Factory.getInstance().newSpannable(analyser.selectedName);
        analyser.detailPanel.setVisibility(View.VISIBLE);
        analyser.detailPanel.setBackgroundColor(Color.LTGRAY);

        // The list scrolls only when the row is more than 10 below the first visible one. For
        // example, with row 12 at the top, tapping row 25 scrolls and tapping row 20 does not. The
        // scroll is posted so it runs after this click returns.
        if (i - analyser.messageListView.getFirstVisiblePosition() > 10) {
            analyser.messageListView.post(new ScrollToPositionTask(this, i));
        }

        if (itemMap.get("marked").equals("M")) {
            analyser.commentTextView.setText(itemMap.get("comment"));

            int start = Integer.parseInt(itemMap.get("start"));
            int end = Integer.parseInt(itemMap.get("end"));

            if (start >= 0) {

                analyser.highlightSpan = new BackgroundColorSpan(Color.YELLOW);
                analyser.detailSpannable.setSpan(analyser.highlightSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                analyser.detailTextView.setText(analyser.detailSpannable);
            }
        } else {
            analyser.commentTextView.setText("");
        }
    }
}
