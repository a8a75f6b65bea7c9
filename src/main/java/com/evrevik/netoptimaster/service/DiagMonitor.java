/*
 * Collects GSM, LTE and WCDMA diagnostic values into static shared objects and lists, and forwards
 * changes to one registered DiagListener on the thread of the Handler made in the constructor.
 * startMonitor runs the native loop on its own thread. The private static update methods store new
 * values, and most of them post a listener call through the handler. Once a listener is
 * registered, check runnables run every 30000 ms on the handler thread: data not refreshed since
 * the previous check is marked invalid or removed, and the listener is told. The LTE neighbour and
 * GSM lists are guarded by the DiagMonitor.class lock, which the static synchronized methods also
 * take.
 */
package com.evrevik.netoptimaster.service;

import android.os.Handler;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;

public class DiagMonitor{
	
	/**
	 * Single receiver of every callback; each registerDiagListener call replaces it. Every update
	 * checks it for null before posting, so values still accumulate while no listener is set.
	 */
	static DiagListener diagListener = null;
	/**
	 * Set when a GSM neighbour report arrives and cleared by each GSM check, so a false value at
	 * check time means no report came in the last 30000 ms.
	 */
	static boolean gsmInfoUpdated = false;
	/**
	 * Rebuilt whole on each GSM report and emptied by a stale check; handed to the listener under
	 * the class lock.
	 */
	static ArrayList<GsmInfo> gsmInfoList = new ArrayList<GsmInfo>();
	/**
	 * Surrounding GSM cells keyed by arfcn, used only to copy bcc and ncc into GSM neighbour
	 * entries with the same arfcn.
	 */
	private static SparseArray<GsmSurroundingInfo> gsmSurroundingCellList = new SparseArray<GsmSurroundingInfo>();
	static LteServingInfo lteServingInfo = new LteServingInfo();
	static LteUeStatus lteUeStatus = new LteUeStatus();
	static LtePhysicalChannelInfo ltePhysicalChannelInfo = new LtePhysicalChannelInfo();
	/**
	 * At most six LTE neighbours kept in descending rsrp order; every change to it holds the
	 * DiagMonitor.class lock.
	 */
	static ArrayList<LteNeibourghInfo> lteNeibourghList = new ArrayList<LteNeibourghInfo>();
	static GsmStatusInfo gsmStatusInfo = new GsmStatusInfo();
	static LteSystemInfo lteSystemInfo = new LteSystemInfo();
	static LteDataThroughput lteDataThroughput = new LteDataThroughput();
	static boolean wcdmaInfoUpdated = false;
	/**
	 * Replaced by updateWcdmaNeibourghCellInfo without notifying; it reaches the listener only
	 * with the next measured-list report.
	 */
	static ArrayList<WcdmaNeibourghInfo> wcdmaNeibourghList = new ArrayList<WcdmaNeibourghInfo>();
	static ArrayList<WcdmaMeasuredResult> wcdmaMeasuredList = new ArrayList<WcdmaMeasuredResult>();
	static ArrayList<WcdmaNeighbor> wcdmaNeighborList = new ArrayList<WcdmaNeighbor>();
	static WcdmaSystemInfo wcdmaSystemInfo = new WcdmaSystemInfo();
	static WcdmaUeStatus wcdmaUeStatus = new WcdmaUeStatus();
	/**
	 * Bound to the looper of the thread that ran the constructor, so that thread runs every posted
	 * callback and check; a later DiagMonitor instance replaces it for all of them.
	 */
	static Handler uiHandler = null;
	/**
	 * Volatile because the loop thread clears it outside the lock while startMonitor reads it
	 * inside.
	 */
	static volatile boolean loopRunning = false;
	/**
	 * Per instance, unlike the static state, so it only stops this object from posting its checks
	 * twice.
	 */
	private boolean timersPosted = false;
	
	
	public DiagMonitor(){
		// Android's no-argument Handler constructor needs a Looper on the current thread and
		// throws otherwise, so the monitor must be built on a looper thread.
		uiHandler = new Handler();
	}
	
	/**
	 * loopRunning is set before the new thread starts, and startMonitorLoop blocks until the native
	 * loop ends. The flag therefore covers the whole run.
	 */
	public void startMonitor() {
		// The lock makes the test and the set one step, so two racing calls start only one loop
		// thread.
		synchronized(DiagMonitor.class) {
			if(!loopRunning) {
				loopRunning = true;
				new Thread(new Runnable() {
					public void run() {
						startMonitorLoop();
						// Cleared once the native loop returns, which lets a later startMonitor
						// call start a new loop.
						loopRunning = false;
					}
					
				}).start();
			}
		}
	}
	
	/**
	 * The first call schedules the 30000 ms checks. The check runnables re-post themselves, so
	 * later calls only replace the listener.
	 */
	public void registerDiagListener(DiagListener listener) {
		// Assigned before the timersPosted test, so a repeated call still swaps the listener.
		diagListener = listener;
		if(timersPosted) {
			return;
		}
		timersPosted = true;
		
		// Every runnable first runs 30000 ms after this registration.
		uiHandler.postDelayed(gsmRunnable, 30000);
		uiHandler.postDelayed(lteServingInfoRunnable, 30000);
		uiHandler.postDelayed(lteNeibourghCellInfoRunnable, 30000);
		uiHandler.postDelayed(lteUeStatusRunnable, 30000);
		uiHandler.postDelayed(ltePhysicalChannelInfoRunnable, 30000);
		uiHandler.postDelayed(gsmStatusInfoRunnable, 30000);
		uiHandler.postDelayed(lteSystemInfoRunnable, 30000);
		uiHandler.postDelayed(lteDataThroughputRunnable, 30000);
		uiHandler.postDelayed(wcdmaInfoRunnable, 30000);
		uiHandler.postDelayed(wcdmaSystemInfoRunnable, 30000);
		uiHandler.postDelayed(wcdmaUeStatusRunnable, 30000);
	}
	
	final native void startMonitorLoop();
	public native void disableL3Message();
	public native void enableL3Message();
	public native void stopMonitor();
	
	/**
	 * Sends an empty GSM list when no report came since the last check. The list is cleared only
	 * when a listener is present; the flag is reset and the check re-posted in both cases.
	 */
	Runnable gsmRunnable = new Runnable() {
		public void run() {
			synchronized(DiagMonitor.class) {
				if(!gsmInfoUpdated) {
					if(diagListener != null) {
						gsmInfoList.clear();
						diagListener.updateGsmNeibourghCellInfo(gsmInfoList);
					}
				}
				gsmInfoUpdated = false;
			}
			uiHandler.postDelayed(gsmRunnable, 30000);
		}
	};
	
	/**
	 * The same staleness check repeats below for each single-object state: a report at 10 s sets
	 * updated, the check at 30 s clears it, and if nothing arrives by 60 s that check finds it
	 * false, sets valid to false and sends the object so the listener can show it as stale. Only
	 * the stale case notifies; fresh data was already sent by its update method.
	 */
	Runnable lteServingInfoRunnable = new Runnable() {
		public void run() {
			if(!lteServingInfo.updated) {
				lteServingInfo.valid = false;
				if(diagListener != null)
					diagListener.updateLteServingInfo(lteServingInfo);
			}
			// Reset after every check so the next 30000 ms period starts with no update recorded.
			lteServingInfo.updated = false;
			uiHandler.postDelayed(lteServingInfoRunnable, 30000);
		}
	};
	
	Runnable lteUeStatusRunnable = new Runnable() {
		public void run() {
			if(!lteUeStatus.updated) {
				lteUeStatus.valid = false;
				if(diagListener != null)
					diagListener.updateLteUeStatus(lteUeStatus);
			}
			lteUeStatus.updated = false;
			uiHandler.postDelayed(lteUeStatusRunnable, 30000);
		}
	};
	
	Runnable ltePhysicalChannelInfoRunnable = new Runnable() {
		public void run() {
			if(!ltePhysicalChannelInfo.updated) {
				ltePhysicalChannelInfo.valid = false;
				if(diagListener != null)
					diagListener.updateLtePhysicalChannelInfo(ltePhysicalChannelInfo);
			}
			ltePhysicalChannelInfo.updated = false;
			uiHandler.postDelayed(ltePhysicalChannelInfoRunnable, 30000);
		}
	};
	
	/**
	 * Drops each neighbour not refreshed since the previous check and clears the flag on the rest,
	 * so an entry survives only while reports keep naming it. The listener hears only when
	 * something was dropped, and removal goes through the iterator so the list can shrink during
	 * the loop.
	 */
	Runnable lteNeibourghCellInfoRunnable = new Runnable() {
		public void run() {
			synchronized(DiagMonitor.class) {
				Iterator<LteNeibourghInfo> iterator = lteNeibourghList.iterator();
				boolean updated = false;
				while(iterator.hasNext()) {
					LteNeibourghInfo info = iterator.next();
					if(!info.updated) {
						iterator.remove();
						updated = true;
						continue;
					}
					info.updated = false;
				}
				if(updated && diagListener != null) {
					// The live list is passed while the lock is still held.
					diagListener.updateLteNeibourghCellInfo(lteNeibourghList);
				}
			}
			uiHandler.postDelayed(lteNeibourghCellInfoRunnable, 30000);
		}
	};

	Runnable gsmStatusInfoRunnable = new Runnable() {
		public void run() {
			if(!gsmStatusInfo.updated) {
				gsmStatusInfo.valid = false;
				if(diagListener != null) {
					diagListener.updateGsmStatusInfo(gsmStatusInfo);
				}
			}
			
			gsmStatusInfo.updated = false;
			uiHandler.postDelayed(gsmStatusInfoRunnable, 30000);
		}
	};
	
	Runnable lteSystemInfoRunnable = new Runnable() {
		public void run() {
			if(!lteSystemInfo.updated) {
				lteSystemInfo.valid = false;
				if(diagListener != null) {
					diagListener.updateLteSystemInfo(lteSystemInfo);
				}
			}
			lteSystemInfo.updated = false;
			uiHandler.postDelayed(lteSystemInfoRunnable, 30000);
		}
	};
	
	Runnable lteDataThroughputRunnable = new Runnable() {
		public void run() {
			if(!lteDataThroughput.updated) {
				lteDataThroughput.valid = false;
				if(diagListener != null) {
					diagListener.updateLteDataThroughput(lteDataThroughput);
				}
			}
			lteDataThroughput.updated = false;
			uiHandler.postDelayed(lteDataThroughputRunnable, 30000);
		}
	};
	
	private Runnable wcdmaInfoRunnable = new Runnable() {
		public void run() {
			if(!wcdmaInfoUpdated) {
				
			}
			wcdmaInfoUpdated = false;

		}
	};
	
	Runnable wcdmaSystemInfoRunnable = new Runnable() {
		public void run() {
			if(!wcdmaSystemInfo.updated) {
				wcdmaSystemInfo.valid = false;
				if(diagListener != null) {
					diagListener.updateWcdmaSystemInfo(wcdmaSystemInfo);
				}
			}
			wcdmaSystemInfo.updated = false;
			uiHandler.postDelayed(wcdmaSystemInfoRunnable, 30000);

		}
	};
	
	Runnable wcdmaUeStatusRunnable = new Runnable() {
		public void run() {
			if(!wcdmaUeStatus.updated) {
				wcdmaUeStatus.valid = false;
				if(diagListener != null) {
					diagListener.updateWcdmaUeStatus(wcdmaUeStatus);
				}
			}
			
			wcdmaUeStatus.updated = false;
			uiHandler.postDelayed(wcdmaUeStatusRunnable, 30000);

		}
	};
	
	/**
	 * These getters return the shared static objects themselves, so callers see later in-place
	 * updates made from other threads.
	 */
	public LteServingInfo getLteServingInfo() {
		return lteServingInfo;
	}
	
	public LteUeStatus getLteUeStatus() {
		return lteUeStatus;
	}
	
	public LtePhysicalChannelInfo getLtePhysicalChannelInfo() {
		return ltePhysicalChannelInfo;
	}
	
	/**
	 * The live list is returned; its writers hold the DiagMonitor.class lock.
	 */
	public ArrayList<LteNeibourghInfo> getLteNeibourghList(){
		return lteNeibourghList;
	}
	
	public ArrayList<GsmInfo> getGsmInfoList() {
		return gsmInfoList;
	}
	
	public GsmStatusInfo getGsmStatusInfo() {
		return gsmStatusInfo;
	}
	
	public LteSystemInfo getLteSystemInfo() {
		return lteSystemInfo;
	}
	
	public LteDataThroughput getLteDataThroughput() {
		return lteDataThroughput;
	}
	
	public WcdmaUeStatus getWcdmaUeStatus() {
		return wcdmaUeStatus;
	}
	
	public WcdmaSystemInfo getWcdmaSystemInfo() {
		return wcdmaSystemInfo;
	}
	
	public ArrayList<WcdmaNeibourghInfo> getWcdmaNeibourghInfo(){
		return wcdmaNeibourghList;
	}
	

	/**
	 * Expects the new serving values to be stored in lteServingInfo before the call. As a static
	 * synchronized method it holds the DiagMonitor.class lock while editing the neighbour list.
	 */
	private static synchronized void updateLteServingInfo() {
		lteServingInfo.updated = true;
		lteServingInfo.valid = true;
		Iterator<LteNeibourghInfo> iterator = lteNeibourghList.iterator();
		while(iterator.hasNext()) {
			LteNeibourghInfo info = iterator.next();
			// A neighbour with the serving cell's pci and e_arfcn is removed, so the serving cell
			// never shows as its own neighbour.
			if(info.cell_id == lteServingInfo.pci && info.e_arfcn == lteServingInfo.e_arfcn) {
				iterator.remove();
			}
		}
		
		// Example: sinr0 12.5 and sinr1 9.0 give sinr 12.5.
		lteServingInfo.sinr = Math.max(lteServingInfo.sinr0, lteServingInfo.sinr1);
		
		if(diagListener != null) {
			uiHandler.post(new Runnable() {
				public void run() {
					// The serving callback runs outside the lock; only the list callback takes it,
					// because updates on other threads edit the list under the same lock.
					diagListener.updateLteServingInfo(lteServingInfo);
					synchronized(DiagMonitor.class) {
						diagListener.updateLteNeibourghCellInfo(lteNeibourghList);
					}
				}
			});
			
		}		
	}
	
	private static void updateLteUeStatus() {
		lteUeStatus.updated = true;
		lteUeStatus.valid = true;
		if(diagListener != null) {
			uiHandler.post(new Runnable() {
				public void run() {
					diagListener.updateLteUeStatus(lteUeStatus);
				}
			});
			
		}
	}
	
	private static void updateLtePhysicalChannelInfo(){
		ltePhysicalChannelInfo.updated = true;
		ltePhysicalChannelInfo.valid = true;
		if(diagListener != null) {
			uiHandler.post(new Runnable() {
				public void run() {
					diagListener.updateLtePhysicalChannelInfo(ltePhysicalChannelInfo);
				}
			});
			
		}
	}
	
	/**
	 * Merges a report of cellCount cells that share one e_arfcn; each array needs at least
	 * cellCount entries. For each cell, pos counts existing entries with a higher rsrp, which is
	 * the insert index that keeps the list in descending order.
	 */
	private static synchronized void updateLteNeibourghCellInfo(int cellCount, int e_arfcn, int[] cell_ids, float[] rsrp, float[] rsrq) {
		for(int i = 0; i < cellCount; i++) {
			int index = -1;
			int pos = 0;
			for(int j = 0; j < lteNeibourghList.size(); j++) {
				// A matching cell_id and e_arfcn is excluded from pos because that entry is removed
				// before the insert. If cell_id appears twice, the last match wins.
				if(cell_ids[i] == lteNeibourghList.get(j).cell_id && e_arfcn == lteNeibourghList.get(j).e_arfcn) {
					index = j;
				} else if(rsrp[i] < lteNeibourghList.get(j).rsrp) {
					pos++;
				}
			}
			
			// A cell whose pos is 6 or more is built or removed here but not inserted below, so an
			// existing entry that weakens that far leaves the list.
			LteNeibourghInfo info;
			if(index == -1) {
				info = new LteNeibourghInfo();
				info.updated = true;
				info.e_arfcn = e_arfcn;
				info.cell_id = cell_ids[i];
				info.rsrp = rsrp[i];
				info.rsrq = rsrq[i];
			} else {
				// The old entry is taken out first, and because pos skipped it the index still
				// fits. Example: rsrp -80, -85, -90 with the -85 cell now at -95 gives pos 2,
				// removal leaves -80, -90, and the insert gives -80, -90, -95.
				info = lteNeibourghList.remove(index);
				info.updated = true;
				info.rsrp = rsrp[i];
				info.rsrq = rsrq[i];
			}
			
			// keep the list ordered by descending rsrp; cells ranked sixth or lower are dropped
			if(pos < 6) {
				lteNeibourghList.add(pos, info);
				// a cell pushed down to the seventh place leaves the list
				if(lteNeibourghList.size() > 6) {
					lteNeibourghList.remove(6);
				}
			}
		}
		if(diagListener != null) {
			uiHandler.post(new Runnable() {
				public void run() {
					synchronized(DiagMonitor.class) {
						diagListener.updateLteNeibourghCellInfo(lteNeibourghList);
					}
				}
			});
			
		}
	}
	
	/**
	 * Replaces the GSM neighbour list with this report and marks gsmInfoUpdated for the next
	 * check. bcc and ncc come from the last surrounding-cell report with the same arfcn and stay 0
	 * when there is none, so they depend on that report arriving first.
	 */
	private static synchronized void updateGsmNeibourghCellInfo(int cellCount, int[] arfcn, int[] rxlev, int[] c1, int[] c2) {
		gsmInfoUpdated = true;
		gsmInfoList.clear();
		for(int i = 0; i < cellCount; i++) {
			GsmInfo info = new GsmInfo();
			info.arfcn = arfcn[i];
			info.rxlev = rxlev[i];
			info.c1 = c1[i];
			info.c2 = c2[i];
			GsmSurroundingInfo surroundingInfo = gsmSurroundingCellList.get(info.arfcn);
			if(surroundingInfo != null) {
				info.bcc = surroundingInfo.bcc;
				info.ncc = surroundingInfo.ncc;

			}
			gsmInfoList.add(info);
		}
		
		if(diagListener != null) {
			uiHandler.post(new Runnable() {
				public void run() {
					synchronized(DiagMonitor.class) {
						diagListener.updateGsmNeibourghCellInfo(gsmInfoList);
					}
				}
			});
			
		}

	}
	
	/**
	 * Rebuilds the arfcn-keyed map; a repeated arfcn keeps the later entry. It takes no lock and
	 * sends nothing, so its data shows only through later GSM neighbour reports.
	 */
	private static void updateGsmSurroundingCellInfo(int cellCount, int[] arfcn, int[] band, int[] power, int[] bcc, int[] ncc) {
		gsmSurroundingCellList.clear();
		for(int i = 0; i < cellCount; i++) {
			GsmSurroundingInfo info = new GsmSurroundingInfo();
			info.arfcn = arfcn[i];
			info.band = band[i];
			info.rxPower = power[i];
			info.bcc = bcc[i];
			info.ncc = ncc[i];
			gsmSurroundingCellList.put(arfcn[i], info);
		}
	}
	
	private static void updateGsmStatusInfo() {
		gsmStatusInfo.updated = true;
		gsmStatusInfo.valid = true;
		if(diagListener != null) {
			uiHandler.post(new Runnable() {
				public void run() {
					diagListener.updateGsmStatusInfo(gsmStatusInfo);
				}
			});
			
		}
	}
	
	private static void updateLteSystemInfo() {
		lteSystemInfo.updated = true;
		lteSystemInfo.valid = true;
		if(diagListener != null) {
			uiHandler.post(new Runnable() {
				public void run() {
					diagListener.updateLteSystemInfo(lteSystemInfo);
				}
			});
			
		}
	}
	
	private static void updateLteDataThroughput() {
		lteDataThroughput.updated = true;
		lteDataThroughput.valid = true;
		if(diagListener != null) {
			uiHandler.post(new Runnable() {
				public void run() {
					diagListener.updateLteDataThroughput(lteDataThroughput);
				}
			});
			
		}
	}
		
	private static void updateWcdmaSystemInfo() {
		wcdmaSystemInfo.updated = true;
		wcdmaSystemInfo.valid = true;
		if(diagListener != null) {
			uiHandler.post(new Runnable() {
				public void run() {
					diagListener.updateWcdmaSystemInfo(wcdmaSystemInfo);
				}
			});
			
		}
	}
	
	private static void updateWcdmaUeStatus() {
		wcdmaUeStatus.updated = true;
		wcdmaUeStatus.valid = true;
		if(diagListener != null) {
			uiHandler.post(new Runnable() {
				public void run() {
					diagListener.updateWcdmaUeStatus(wcdmaUeStatus);
				}
			});
			
		}
	}
	
	/**
	 * Stores the measured list and sends it together with the current neighbour set and neighbour
	 * list. The other two WCDMA methods fill those lists without notifying, so their contents
	 * reach the listener only through this call.
	 */
	private static void updateWcdmaMeasuredList(int size, int[] psc, int[] ecno, int[] rscp) {
		wcdmaMeasuredList.clear();
		for(int i = 0; i < size; i++) {
			WcdmaMeasuredResult measuredResult = new WcdmaMeasuredResult();
			measuredResult.psc = psc[i];
			measuredResult.ecno = ecno[i];
			measuredResult.rscp = rscp[i];
			wcdmaMeasuredList.add(measuredResult);
		}
		
		if(diagListener != null) {
			uiHandler.post(new Runnable() {
				public void run() {
					diagListener.updateWcdmaNeibourghCellInfo(wcdmaNeighborList, wcdmaMeasuredList, wcdmaNeibourghList);
				}
			});
			
		}
	}
	
	/**
	 * Marks wcdmaInfoUpdated and replaces the list; no listener call is posted.
	 */
	private static void updateWcdmaNeibourghCellInfo(int size, int[]psc, int[] freq, int[] ecio, int[] rscp) {
		wcdmaInfoUpdated = true;
		wcdmaNeibourghList.clear();
		for(int i = 0; i < size; i++) {
			WcdmaNeibourghInfo info = new WcdmaNeibourghInfo();
			info.psc = psc[i];
			info.freq = freq[i];
			info.ecio = ecio[i];
			info.rscp = rscp[i];
			wcdmaNeibourghList.add(info);
		}
	}
	
	/**
	 * Every entry gets the same freq; only psc varies.
	 */
	private static void updateWcdmaNeighborSet(int size, int freq, int[] psc) {
		wcdmaNeighborList.clear();
		for(int i = 0; i < size; i++) {
			WcdmaNeighbor neighbor = new WcdmaNeighbor();
			neighbor.freq = freq;
			neighbor.psc = psc[i];
			wcdmaNeighborList.add(neighbor);
		}
	}
	
	/**
	 * Nothing is sent when no listener is set at call time. With the limit of 2, "RRC/Setup" gives
	 * name RRC and type Setup, "A/B/C" gives A and B/C, and text without '/' yields one part, so
	 * that message is dropped.
	 */
	private static void updateL3Message(final long timeStamp, final int direct, final String protocalMessage, final String body) {
		if(diagListener != null) {
			uiHandler.post(new Runnable() {
				public void run() {
					// protocol name and message type are separated by '/'
					String[] strs = protocalMessage.split("/", 2);
					if(strs != null && strs.length == 2) {
						diagListener.updateL3Message(timeStamp, direct, strs[0], strs[1], body);
					}
				}
			});
			
		}
	}
	
	/**
	 * Unlike the other update methods, this is not posted: it runs on the caller's thread and
	 * ignores diagListener.
	 */
	private static void updateCcEvent(String event) {
		VoiceCallManager.getInstance().setCallStateText(event);
	}
	
	/**
	 * Callbacks run on the uiHandler thread. List arguments are the live shared lists, so an
	 * implementation that keeps one sees later changes to it.
	 */
	public interface DiagListener {
		void updateGsmNeibourghCellInfo(ArrayList<GsmInfo> infoList);
		void updateGsmStatusInfo(GsmStatusInfo statusInfo);
		void updateLteNeibourghCellInfo(ArrayList<LteNeibourghInfo> infoList);
		void updateLteDataThroughput(LteDataThroughput throughput);
		void updateLtePhysicalChannelInfo(LtePhysicalChannelInfo info);
		void updateLteServingInfo(LteServingInfo servingInfo);
		void updateLteSystemInfo(LteSystemInfo systemInfo);
		void updateLteUeStatus(LteUeStatus ueStatus);
		void updateWcdmaNeibourghCellInfo(ArrayList<WcdmaNeighbor> neighborInfo, ArrayList<WcdmaMeasuredResult> measuredInfo, ArrayList<WcdmaNeibourghInfo> neibourghInfo);
		void updateWcdmaUeStatus(WcdmaUeStatus ueStatus);
		void updateWcdmaSystemInfo(WcdmaSystemInfo systemInfo);
		void updateL3Message(long timeStamp, int direction, String protocalName, String msgType, String body);
	}
	
	/**
	 * One GSM neighbour entry; bcc and ncc are copied from the surrounding-cell map and the rest
	 * come from the report.
	 */
	public static class GsmInfo {
		public int arfcn = 0;
		public int rxlev = 0;
		public int c1 = 0;
		public int c2 = 0;
		public int bcc = 0;
		public int ncc = 0;
	}
	
	/**
	 * Here and in the other classes with the pair, updated is package-private and used only by the
	 * 30000 ms check, while valid tells the listener whether the fields are current.
	 */
	public static class GsmStatusInfo {
		boolean updated = false;
		public boolean valid = false;
		public int txPowerLevel = 0;
		public int ta = 0;
		public int dtx = 0;
		public int rl_timout_cur = 0;
		public int bcc = 0;
		public int ncc = 0;
		public int cellId = 0;
		public	String laiCell = "";
		public int dcc = 0;
		public String cipheringAlgorithm = "";
		
		public String channelMode = "";
		public String channelType = "";
		public int subChannelNumber = 0;
		public int timeSlot = 0;
		public int maio = 0;
		public int hoppingSequenceNumber = 0;
		public int rl_timeout_max = 0;
		public int arfcn = 0;
		public int band = 0;
		
		public int rxLevFull = 0;
		public int rxLevSub = 0;
		public int rxQualFull = 0;
		public int rxQualSub = 0;
		
		public String freqList = "";
	}
	
	public static class GsmSurroundingInfo {
		public int arfcn = 0;
		public int band = 0;
		public int rxPower = 0;
		public int bcc = 0;
		public int ncc = 0;
	}
	
	public static class LteDataThroughput {
		boolean updated = false;
		public boolean valid = false;
		
		public int pdcpDlStat;
		public int pdcpUlStat;
		public int rlcDlStat;
		public int rlcUlStat;
	}
	
	/**
	 * updated is set by each report naming the cell and cleared at each check, and an entry still
	 * cleared at the next check is removed; e_arfcn and cell_id together identify the cell.
	 */
	public static class LteNeibourghInfo {
		boolean updated = false;
		public int e_arfcn = 0;
		public int cell_id = 0;
		public float rsrp = 0;
		public float rsrq = 0;
	}
	
	public static class LtePhysicalChannelInfo {
		boolean updated = false;
		public boolean valid = false;
		
		public int prachTxPower = 0;
		public int rachTimingAdvance = 0;
		public int puschTransmitPower = 0;
		public int pucchTransmitPower = 0;
		public int srsTransmitPower = 0;
		public int dlPathLoss = 0;
		public int mcsIndex = 0;
		public int nRBs = 0;
		public int rnti = 0;
		public String rntiType = "";
		public int cRnti = 0;
		public int tmMode;
	}
	
	/**
	 * Only sinr is computed in this code, as the larger of sinr0 and sinr1; pci and e_arfcn also
	 * select the serving cell to remove from the neighbour list.
	 */
	public static class LteServingInfo {
		boolean updated = false;
		public boolean valid = false;
		public int e_arfcn = 0;
		public int pci = 0;
		
		public float rsrp0 = 0;
		public float rsrp1 = 0;
		public float rsrp = 0;
		public float rsrq0 = 0;
		public float rsrq1 = 0;
		public float rsrq  = 0;
		public float rssi0 = 0;
		public float rssi1 = 0;
		public float rssi = 0;
		public float sinr0 = 0;
		public float sinr1 = 0;
		public float sinr = 0;
	}
	
	public static class LteSystemInfo {
		boolean updated = false;
		public boolean valid = false;
		
		public int pci = 0;
		public int dlFreq = 0;
		public int upFreq = 0;
		public String dlBandwith = "";
		public String ulBandwith = "";
		public int ci = 0;
		public int tac = 0;
		public int freqBandIndicator = 0;
		public int mcc = 0;
		public int mnc = 0;
		public int duplexMode = 0;
	}
	
	public static class LteUeStatus {
		boolean updated = false;
		public boolean valid = false;
		
		public int qci = 0;
		
		public String emmState = "";
		public String emmSubState = "";
		public int nmeGroupId = 0;
		public int mmeCode = 0;
		public String mtmsi = "0";
		public int raRnti = 0;
		public int cRnti = 0;
		public int rrcState = 0;
	}
	
	public static class WcdmaMeasuredResult {
		public int psc;
		public int ecno;
		public int rscp;
	}
	
	public static class WcdmaNeibourghInfo {
		public int psc;
		public int freq;
		public int ecio;
		public int rscp;
	}
	
	public static class WcdmaNeighbor {
		public int psc;
		public int freq;
	}
	
	public static class WcdmaSystemInfo {
		boolean updated = false;
		public boolean valid = false;
		
		public String callAccess;
		public String mcc;
		public String mnc;
		public String cellId;
		public String uraId;
		public int lacId;
		public String cellBarred;
		public int psc;
		public String networkOpMode;
		public int racId;
		public String serviceType;
		public int dlChannel;
		public int ulChannel;
		public int txPower;
		public int maxTxPower;
		public String ueCamped;
		public int preambleTx;
		public int maxPreambleTx;
	}
	
	public static class WcdmaUeStatus {
		boolean updated = false;
		public boolean valid = false;
		
		public int rxAgc0;
		public int rxAgc1;
		public int txAgc;
		public String mmState;
		public String rrcState;
		public int sduUlStat;
		public int sduDlStat;
	}
}
