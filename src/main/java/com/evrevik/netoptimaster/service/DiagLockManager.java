/*
 * Declares native methods that take channel, cell and band numbers, plus the public fields locked
 * and lockInfo, which this class never changes. Calling a native method before its library is
 * loaded throws UnsatisfiedLinkError.
 */
package com.evrevik.netoptimaster.service;

public class DiagLockManager {
	public boolean locked = false;
	public String lockInfo = "";
	
	public native void lockLteEarfcnPci(int earfcn,int pci);
	public native void lockGsmBand(int band);
	public native void lockRat(int rat);
	public native void lockWcdmaFreq(int uarfcn);
	public native void lockTdFreqCell(int uarfcn,int syncId,int subFrame);
	public native void rebootBP();
	
}
