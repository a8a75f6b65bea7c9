/*
 * Opens a dialog with a text field for typing a comment in the signalling analyser. OK goes to
 * MarkCommentOkListener and Cancel to MarkDialogCancelListener.
 */
package com.evrevik.netoptimaster.log;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class CommentClickListener implements View.OnClickListener {
    final SignalingDetailAnalyser analyser;

    CommentClickListener(SignalingDetailAnalyser analyser) {
        this.analyser = analyser;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(analyser);
        inputDialog.setTitle("批注");
        // The same field is handed to the OK listener so it can read the typed text.
        EditText commentText = new EditText(analyser);
        inputDialog.setView(commentText);
        inputDialog.setMessage("请输入批注");

        inputDialog.setPositiveButton("OK", new MarkCommentOkListener(this, commentText)).setNegativeButton("Cancel", new MarkDialogCancelListener(this));
        inputDialog.show();
    }
}
