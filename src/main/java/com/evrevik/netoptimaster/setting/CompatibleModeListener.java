/*
 * Handles the save button on the Compatiblemode screen. It compares the stored mode with the
 * checked radio button, switches the parser mode and asks for a restart when the two differ, then
 * saves the mode in preferences.
 */
package com.evrevik.netoptimaster.setting;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.evrevik.netoptimaster.util.DiagLogParserUtil;

class CompatibleModeListener 
	implements View.OnClickListener {
  CompatibleModeListener(Compatiblemode activity) {
    owner = activity;
  }

  public void onClick(View view) {
	// Switches only when the stored mode and the checked button disagree; for example, stored 0
	// with mode one checked gives 1.
	if (owner.savedMode==0&&owner.modeOneButton.isChecked()){
		owner.savedMode=1;
		DiagLogParserUtil.switchCompatibleMode(owner.savedMode);
		owner.showRestartDialog();
	}
	if (owner.savedMode==1&&owner.modeZeroButton.isChecked()){
		owner.savedMode=0;
		DiagLogParserUtil.switchCompatibleMode(owner.savedMode);
		owner.showRestartDialog();
	}
	// A mode of -1 is not written to preferences; any other value is saved as a string under the
	// key "temp".
	if (owner.savedMode!=-1){
		SharedPreferences.Editor editor = owner.prefs.edit();
		editor.putString("temp",  String.valueOf(owner.savedMode));
		editor.commit();
	}
    // The success toast is shown every time, even when nothing changed or nothing was saved.
    Toast.makeText(owner, "保存成功！", Toast.LENGTH_LONG).show();
  }

  final Compatiblemode owner;
}
