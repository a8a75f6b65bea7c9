/*
 * Shows a popup for locking the radio to a RAT, a GSM band, a WCDMA frequency, a TD-SCDMA
 * frequency/cell or an LTE EARFCN/PCI, and for clearing every lock. Lock state lives in the shared
 * DiagLockManager taken from the NetOptiMaster context. The direct lock buttons set its locked
 * flag and lockInfo label, refresh the status text and the SpeedTestView lock icon, then send the
 * radio command. The LTE shortcut buttons are filled from the DiagMonitor's serving cell and its
 * first two neighbours. Except on two listed models, LTE lock and unlock show a blocking progress
 * dialog and run a baseband reboot on a worker thread through LteLockTask or UnlockTask.
 */
package com.evrevik.netoptimaster;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evrevik.netoptimaster.service.DiagLockManager;
import com.evrevik.netoptimaster.service.DiagMonitor;
import com.evrevik.netoptimaster.service.DiagMonitor.LteNeibourghInfo;
import com.evrevik.netoptimaster.service.DiagMonitor.LteServingInfo;
import com.evrevik.netoptimaster.service.GsmBand;
import com.evrevik.netoptimaster.service.RatMode;
import com.evrevik.netoptimaster.service.TdLockMode;

import java.util.ArrayList;

public class LockPopup implements View.OnClickListener{
	private PopupWindow popupWindow;
    private View popupView;
    private View anchorView;
    Context context;
    private Button unlockButton;
    private TextView lockStatusText;
    private Button lteServingButton;
    private Button neighbour1Button;
    private Button neighbour2Button;
    /**
     * Taken from the NetOptiMaster context in the constructor and used for the serving and
     * neighbour lists and for the stop/start around a reboot.
     */
    private DiagMonitor monitor = null;
    /**
     * Its lock icon mirrors lockManager.locked through refreshLockStatus.
     */
    private SpeedTestView lockState;
    /**
     * Package-visible so that LteLockTask can resend the LTE lock commands after the reboot.
     */
    DiagLockManager lockManager = null;
    
    public LockPopup(Context context, View anchorView, SpeedTestView lockState){
    	this.context = context;
    	this.anchorView = anchorView;
    	this.lockState = lockState;
    	LayoutInflater inflater = LayoutInflater.from(context);
    	popupView = inflater.inflate(R.layout.activity_popup_lock, null);
    	
    	lockStatusText = (TextView)popupView.findViewById(R.id.lockStatusText);
    	View closebutton = popupView.findViewById(R.id.lockCloseButton);
        closebutton.setOnClickListener(this);
        unlockButton = (Button)popupView.findViewById(R.id.unlockButton);
        unlockButton.setOnClickListener(this);
        popupView.findViewById(R.id.gsmButton).setOnClickListener(this);
        popupView.findViewById(R.id.gsm900Button).setOnClickListener(this);
        popupView.findViewById(R.id.gsm1800Button).setOnClickListener(this);
        popupView.findViewById(R.id.wcdmaButton).setOnClickListener(this);
        popupView.findViewById(R.id.wcdmaFreqLock).setOnClickListener(this);
        popupView.findViewById(R.id.tdButton).setOnClickListener(this);
        popupView.findViewById(R.id.tdFreqCellLock).setOnClickListener(this);
        popupView.findViewById(R.id.lteButton).setOnClickListener(this);
        popupView.findViewById(R.id.lteFreqCellLock).setOnClickListener(this);
        
        lteServingButton = (Button)popupView.findViewById(R.id.ltePcellBt);
        lteServingButton.setOnClickListener(this);
        
        neighbour1Button = (Button)popupView.findViewById(R.id.lteNeighbour1Bt);
        neighbour1Button.setOnClickListener(this);
        
        neighbour2Button = (Button)popupView.findViewById(R.id.lteNeighbour2Bt);
        neighbour2Button.setOnClickListener(this);
    
        // The final true makes the window focusable.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Both casts require the context to be a NetOptiMaster; any other Context throws
        // ClassCastException here.
        lockManager = ((NetOptiMaster)context).getDiagLockManager();
        monitor = ((NetOptiMaster)context).getDiagMonitor();
        
        // Shows a lock already held by the shared lockManager, so reopening the popup shows the
        // earlier lock.
        refreshLockStatus();
        
        LteServingInfo lteServingInfo= monitor.getLteServingInfo();
        // An e_arfcn of 0 is taken to mean there is no LTE serving cell, so all three LTE shortcut
        // buttons are hidden.
        if (lteServingInfo.e_arfcn == 0){
        	lteServingButton.setVisibility(View.GONE);
        	neighbour1Button.setVisibility(View.GONE);
        	neighbour2Button.setVisibility(View.GONE);
        }
        else {
        	// onClick splits this "earfcn/pci" label on "/" to get the lock values; for example
        	// "1300/125" becomes lockLte(1300, 125).
        	lteServingButton.setText(lteServingInfo.e_arfcn + "/" + lteServingInfo.pci);
        	ArrayList<LteNeibourghInfo> lteNeighbourList = monitor.getLteNeibourghList();
        	// Only the first two neighbours are offered; with three entries, entries 0 and 1 are
        	// shown. A neighbour label puts cell_id in the second slot, and onClick passes it to
        	// lockLte as the pci.
        	if (lteNeighbourList.size() == 0){
        		neighbour1Button.setVisibility(View.GONE);
            	neighbour2Button.setVisibility(View.GONE);
        	}
            else if (lteNeighbourList.size() == 1){
            	neighbour1Button.setText(lteNeighbourList.get(0).e_arfcn + "/" + lteNeighbourList.get(0).cell_id);
            	neighbour2Button.setVisibility(View.GONE);
            }
           
            else {
            	neighbour1Button.setText(lteNeighbourList.get(0).e_arfcn + "/" + lteNeighbourList.get(0).cell_id);
            	neighbour2Button.setText(lteNeighbourList.get(1).e_arfcn + "/" + lteNeighbourList.get(1).cell_id);
            }
        }
       
    }
    
    void lockWcdma(int freq){
    	// State and label are set before the radio call so the status text and lock icon update at
    	// once.
    	// The prompt offers 0 to unlock, so 0 leaves the lock state cleared.
    	lockManager.locked = freq != 0;
    	// With freq 0 the label becomes "WCDMA/0", but refreshLockStatus shows lockInfo only while
    	// locked, so that label never appears.
    	lockManager.lockInfo = "WCDMA/" + freq;
    	refreshLockStatus();
    	lockManager.lockWcdmaFreq(freq);
    }
    
    /**
     * Sends the frequency/cell lock before narrowing the RAT to TD only, and labels the lock
     * "TD/freq/cell".
     */
    final void lockTd(int freq, int cell){
    	lockManager.locked = true;
    	lockManager.lockInfo = "TD/" + freq + "/" + cell;
    	refreshLockStatus();
    	lockManager.lockTdFreqCell(TdLockMode.TD_LOCK_FREQ_CELL.ordinal(), freq, cell);
    	lockManager.lockRat(RatMode.RAT_TD_ONLY.ordinal());
    }
    
    /**
     * Blocks its caller for about 17 seconds, so it runs on the threads started for LteLockTask
     * and UnlockTask. It reboots the baseband, stops the monitor, waits 15 s, restarts the
     * monitor, waits 2 s more and then dismisses the dialog. An interrupted sleep is only printed,
     * so the wait can end early.
     */
    void rebootAndRestart(ProgressDialog pd){
    	
    	lockManager.rebootBP();
    	monitor.stopMonitor();
    	try {
			Thread.sleep(15000);
		} catch (InterruptedException e) {
		
			e.printStackTrace();
		}
		monitor.startMonitor();
		
		try {
			Thread.sleep(2000);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		pd.dismiss();

    }
    
    /**
     * The unlock button is enabled in both branches; only the status text and the icon differ, and
     * the text is empty when unlocked.
     */
    private void refreshLockStatus(){
    	if (lockManager.locked == true){
    		unlockButton.setEnabled(true);
    		lockStatusText.setText(lockManager.lockInfo);
    		lockState.setLockIcon(true);
    	}
    	else{
    		unlockButton.setEnabled(true);
    		lockStatusText.setText("");
    		lockState.setLockIcon(false);
    	}
    }
    
    final void lockLte(int earfcn, int pci){
    	lockManager.locked = true;
    	lockManager.lockInfo = "LTE/" + earfcn + "/" + pci;
    	refreshLockStatus();
    	// The pair is sent at once; LteLockTask sends it again after the reboot.
    	lockManager.lockLteEarfcnPci(earfcn, pci);
    	if (Build.MODEL.equals("NX505J")||Build.MODEL.equals("X9180"))
			Toast.makeText(context, "设置已完成，请重启手机", Toast.LENGTH_LONG).show();
		else {
			// Indeterminate and not cancelable, so the user can't dismiss it; rebootAndRestart
			// does that when it ends.
			ProgressDialog pd = ProgressDialog.show(context, "Locking", "Please wait...", true, false);
			new Thread(new LteLockTask(this, pd, earfcn, pci)).start();
		}
    }
     
    /**
     * If the popup is already showing it is only updated; otherwise it is centred in the anchor's
     * window, 10 pixels below centre.
     */
    public void showPopup(){
    	if (popupWindow != null){
	        if (popupWindow.isShowing()) {
	        	popupWindow.update(); 
	        } else {
	        	popupWindow.showAtLocation(anchorView,Gravity.CENTER,0,10);
	        }
    	}
    }

	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		
		switch(clickId){
			case R.id.lockCloseButton:
				if ((popupWindow != null) && (popupWindow.isShowing()))
					popupWindow.dismiss();
				break;
			case R.id.unlockButton:
				// Clears every lock kind in turn: all RATs, LTE pair 0xFFFF/0xFFFF, TD lock none
				// and WCDMA frequency 0.
				lockManager.locked = false;
				lockManager.lockRat(RatMode.RAT_ALL.ordinal());
				lockManager.lockLteEarfcnPci(0xFFFF, 0xFFFF);
		    	lockManager.lockTdFreqCell(TdLockMode.TD_LOCK_NONE.ordinal(), 0, 0);
		    	lockManager.lockWcdmaFreq(0);
				refreshLockStatus();
				// lockInfo still holds the old label here and is cleared only afterwards, so the
				// reboot cycle runs only when an LTE lock is being undone.
				if (lockManager.lockInfo.startsWith("LTE/")){
					if (Build.MODEL.equals("NX505J")||Build.MODEL.equals("X9180"))
						Toast.makeText(context, "设置已完成，请重启手机", Toast.LENGTH_LONG).show();
					else {
						ProgressDialog pd = ProgressDialog.show(context, "Unlocking", "Please wait...", true, false);
						new Thread(new UnlockTask(this, pd)).start();
					}
				}
				lockManager.lockInfo = "";
				
				break;
			case R.id.gsmButton:
				lockManager.locked = true;
				lockManager.lockInfo = "GSM";
				lockManager.lockRat(RatMode.RAT_GSM_ONLY.ordinal());
				refreshLockStatus();
				break;
			// The GSM band locks change the band only and send no RAT command.
			case R.id.gsm900Button:
				lockManager.locked = true;
				lockManager.lockInfo = "GSM/900";
				lockManager.lockGsmBand(GsmBand.GSM_BAND_900_ONLY.ordinal());
				refreshLockStatus();
				break;
			case R.id.gsm1800Button:
				lockManager.locked = true;
				lockManager.lockInfo = "GSM/1800";
				lockManager.lockGsmBand(GsmBand.GSM_BAND_1800_ONLY.ordinal());
				refreshLockStatus();
				break;
			case R.id.wcdmaButton:
				lockManager.locked = true;
				lockManager.lockInfo = "WCDMA";
				lockManager.lockRat(RatMode.RAT_WCDMA_ONLY.ordinal());
				refreshLockStatus();
				break;
			// The EditText and this popup go to the confirm listener, which reads the typed value.
			case R.id.wcdmaFreqLock:
				AlertDialog.Builder builderWcdma = new AlertDialog.Builder(context);  
				builderWcdma.setTitle("WCDMA FREQ LOCK");
                // 设置对话框的内容
				EditText freqEdit = new EditText(context); 
				builderWcdma.setView(freqEdit);
                builderWcdma.setMessage("Input WCDMA Frequency: (锁定后需要重启手机生效，输入0解锁）");
                // 设置确定按钮
                builderWcdma.setPositiveButton("OK", new IntValueConfirmListener(this, freqEdit));
                // 设置取消按钮
                builderWcdma.setNegativeButton("Cancel", new DialogCancelListener(this));
              
                // 使用show()方法显示对话框
                builderWcdma.show();
				break;
			case R.id.tdButton:
				lockManager.locked = true;
				lockManager.lockInfo = "TD";
				lockManager.lockRat(RatMode.RAT_TD_ONLY.ordinal());
				refreshLockStatus();
				break;
			case R.id.tdFreqCellLock:	
				AlertDialog.Builder builderTd = new AlertDialog.Builder(context);  
				builderTd.setTitle("TDSCDMA FREQ/CELL LOCK");
                // 设置对话框的内容
				EditText tdEdit = new EditText(context); 
				builderTd.setView(tdEdit);
				builderTd.setMessage("Input TDSCDMA Frequency/Cell:");
                // 设置确定按钮
				builderTd.setPositiveButton("OK", new RangeConfirmListener(this, tdEdit));
                // 设置取消按钮
				builderTd.setNegativeButton("Cancel", new RangeCancelListener(this));
              
                // 使用show()方法显示对话框
				builderTd.show();
				break;
			case R.id.lteButton:
				lockManager.locked = true;
				lockManager.lockInfo = "LTE";
				lockManager.lockRat(RatMode.RAT_LTE_ONLY.ordinal());
				refreshLockStatus();
				break;
			case R.id.lteFreqCellLock:
				AlertDialog.Builder builderLte = new AlertDialog.Builder(context);  
				builderLte.setTitle("LTE FREQ/CELL LOCK");
                // 设置对话框的内容
				EditText lteEdit = new EditText(context); 
				builderLte.setView(lteEdit);
				builderLte.setMessage("Input LTE Frequency/Cell:");
                // 设置确定按钮
				builderLte.setPositiveButton("OK", new PairConfirmListener(this, lteEdit));
                // 设置取消按钮
				builderLte.setNegativeButton("Cancel", new PairCancelListener(this));
              
                // 使用show()方法显示对话框
				builderLte.show();
				break;
			case R.id.ltePcellBt:
				// The label exists only when the constructor saw a nonzero e_arfcn; text that
				// isn't two numbers makes Integer.parseInt throw NumberFormatException.
				String ltePcell = lteServingButton.getText().toString();
				String freq[] = ltePcell.split("/");
				lockLte(Integer.parseInt(freq[0]), Integer.parseInt(freq[1]));
				break;
			case R.id.lteNeighbour1Bt:
				// The second number here is the neighbour's cell_id and is passed to lockLte as
				// the pci.
				String lteN1 = neighbour1Button.getText().toString();
				String freqN1[] = lteN1.split("/");
				lockLte(Integer.parseInt(freqN1[0]), Integer.parseInt(freqN1[1]));
				break;
			case R.id.lteNeighbour2Bt:
				String lteN2 = neighbour2Button.getText().toString();
				String freqN2[] = lteN2.split("/");
				lockLte(Integer.parseInt(freqN2[0]), Integer.parseInt(freqN2[1]));
				break;
			default:
				break;
				
		}
	}

	
}
