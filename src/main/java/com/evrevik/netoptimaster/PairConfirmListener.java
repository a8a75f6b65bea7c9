/*
 * Confirm-button handler that reads a "pci/earfcn" entry from an EditText, splits it on the slash
 * into two integers and hands them to LockPopup.lockLte.
 */
package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

 class PairConfirmListener implements android.content.DialogInterface.OnClickListener {

		private final EditText text;
		final LockPopup lockPopup;
		
		
		PairConfirmListener(LockPopup lockpopup,EditText edittext) {
			lockPopup = lockpopup;
			text = edittext;
		}
	   	 public void onClick(DialogInterface dialoginterface, int i) {
	   		 
				Integer pci = null;
				Integer earfcn = null;
				try {
					// Input "301/1650" gives pci 301 and earfcn 1650. A missing slash makes
					// itemInput[1] throw, and non-digits fail to parse; both are caught and shown
					// as a toast. Parts after the second slash are ignored.
					String [] itemInput = text.getText().toString().split("/");
					pci =  Integer.parseInt(itemInput[0]);
					earfcn = Integer.parseInt(itemInput[1]);
					lockPopup.lockLte(pci, earfcn);
				} catch ( Exception e){
					Toast.makeText(lockPopup.context, "格式错误", Toast.LENGTH_SHORT).show();
				}
		  } 
	 }
