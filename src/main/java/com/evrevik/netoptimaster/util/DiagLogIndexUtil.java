/*
 * Maps a log directory to fixed CSV index file names and, for some of them, builds the file
 * through the native mdiag library when it is missing. Getters that call createLogIndex or
 * createIeIndex generate the file on demand; the rest only build the File and never check whether
 * it exists. Each name is joined to path with a slash. The static initializer loads the library
 * when the class is initialized, before any native method here can run.
 */
package com.evrevik.netoptimaster.util;

import java.io.File;

public class DiagLogIndexUtil {
	static {
		System.loadLibrary("mdiag");
	}
	
	/**
	 * Runs createLogIndex when index.csv is missing, then returns the same File; the return does
	 * not confirm that the native call produced it.
	 */
	public static File getIndexFile(String path) {
		File f = new File(path + "/" + "index.csv");
		if (!f.exists()) {
			createLogIndex(path);
		}
		return f;
	}
	
	/**
	 * Returned as-is, with no generation, unlike getIndexFile.
	 */
	public static File getL3IndexFile(String path) {
		File f = new File(path + "/" + "index_l3.csv");
		return f;
	}
	
	public static File getLteServingIndexFile(String path) {
		File f = new File(path + "/" + "index_LteServing.csv");
		return f;
	}
	
	public static File getRlcDlIndexFile(String path) {
		File f = new File(path + "/" + "index_RlcDl.csv");
		return f;
	}
	
	public static File getRlcUlIndexFile(String path) {
		File f = new File(path + "/" + "index_RlcUl.csv");
		return f;
	}
	
	public static File getPdcpUlIndexFile(String path) {
		File f = new File(path + "/" + "index_PdcpUl.csv");
		return f;
	}
	
	public static File getPdcpDlIndexFile(String path) {
		File f = new File(path + "/" + "index_PdcpDl.csv");
		return f;
	}
	
	/**
	 * Each of these getters passes createIeIndex a short name matching its index_ file suffix, a
	 * numeric id, and a regex whose one group captures the text after the label up to the newline.
	 * Several GSM getters share id 0x513a or 0x5076 and differ only in the pattern.
	 */
	public static File getRxLevIndexFile(String path) {
		File f = new File(path + "/" + "index_RxLev.csv");
		if (!f.exists()) {
			createIeIndex(path, "RxLev", 0x51fc, "Serving RX Level Average : (.*)\n");
		}
		return f;
	}
	
	public static File getGsmRxLevFullIndexFile(String path) {
		File f = new File(path + "/" + "index_GsmRxLevFull.csv");
		if (!f.exists()) {
			createIeIndex(path, "GsmRxLevFull", 0x513a, "RxLev Full Average : (.*)\n");
		}
		return f;
	}
	
	public static File getGsmRxLevSubIndexFile(String path) {
		File f = new File(path + "/" + "index_GsmRxLevSub.csv");
		if (!f.exists()) {
			createIeIndex(path, "GsmRxLevSub", 0x513a, "RxLev Subset Average : (.*)\n");
		}
		return f;
	}
	
	public static File getGsmRxQualFullIndexFile(String path) {
		File f = new File(path + "/" + "index_GsmRxQualFull.csv");
		if (!f.exists()) {
			createIeIndex(path, "GsmRxQualFull", 0x513a, "RxQual Full Average : (.*)\n");
		}
		return f;
	}
	
	public static File getGsmRxQualSubIndexFile(String path) {
		File f = new File(path + "/" + "index_GsmRxQualSub.csv");
		if (!f.exists()) {
			createIeIndex(path, "GsmRxQualSub", 0x513a, "RxQual Subset Average : (.*)\n");
		}
		return f;
	}
	
	public static File getGsmArfcnIndexFile(String path) {
		File f = new File(path + "/" + "index_GsmArfcn.csv");
		if (!f.exists()) {
			createIeIndex(path, "GsmArfcn", 0x5076, "ARFCN : (.*)\n");
		}
		return f;
	}
	
	public static File getGsmTxPowerIndexFile(String path) {
		File f = new File(path + "/" + "index_GsmTxPower.csv");
		if (!f.exists()) {
			createIeIndex(path, "GsmTxPower", 0x5076, "TX Power Level : (.*)\n");
		}
		return f;
	}
	
	public static File getGsmTaIndexFile(String path) {
		File f = new File(path + "/" + "index_GsmTA.csv");
		if (!f.exists()) {
			createIeIndex(path, "GsmTA", 0x5076, "Timing Advance : (.*)\n");
		}
		return f;
	}
	
	public static File getVoiceCallIndexFile(String path) {
		File f = new File(path + "/" + "index_VoiceCall.csv");
		return f;
	}
	
	public static File getSipCallIndexFile(String path) {
		File f = new File(path + "/" + "index_SipCall.csv");
		return f;
	}
	
	public static File getHandoverIndexFile(String path) {
		File f = new File(path + "/" + "index_handover.csv");
		return f;
	}
	
	/**
	 * Generates data_l3.qmdl through native code only when it is missing; returns nothing, so
	 * callers build the path themselves.
	 */
	public static void ensureL3DataFile(String path) {
		File f = new File(path + "/" + "data_l3.qmdl");
		if (!f.exists()) {
			createL3DataFile(path);
		}
	}
	
	/**
	 * Implemented in the mdiag native library; each takes the log directory path.
	 */
	public static native void createIeIndex(String path,String ieName,int ieId,String filterString);
	public static native void createLogIndex(String path);
	public static native void createTopicDataIndex(String path);
	public static native void createL3DataFile(String path);
}
