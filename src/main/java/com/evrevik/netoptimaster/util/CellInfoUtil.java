package com.evrevik.netoptimaster.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Turns raw radio values of the modem reports into display values: network generation, band,
 * carrier frequency, state names and GSM transmit power.
 */
public class CellInfoUtil {

	/**
	 * LTE operating bands (3GPP TS 36.101): band, lowest downlink MHz, downlink EARFCN offset,
	 * highest downlink EARFCN, lowest uplink MHz, uplink EARFCN offset, highest uplink EARFCN. TDD
	 * bands use one range for both directions.
	 */
	private static final double[][] LTE_BANDS = {
		{ 1, 2110, 0, 599, 1920, 18000, 18599 },
		{ 2, 1930, 600, 1199, 1850, 18600, 19199 },
		{ 3, 1805, 1200, 1949, 1710, 19200, 19949 },
		{ 4, 2110, 1950, 2399, 1710, 19950, 20399 },
		{ 5, 869, 2400, 2649, 824, 20400, 20649 },
		{ 7, 2620, 2750, 3449, 2500, 20750, 21449 },
		{ 8, 925, 3450, 3799, 880, 21450, 21799 },
		{ 9, 1844.9, 3800, 4149, 1749.9, 21800, 22149 },
		{ 12, 729, 5010, 5179, 699, 23010, 23179 },
		{ 13, 746, 5180, 5279, 777, 23180, 23279 },
		{ 17, 734, 5730, 5849, 704, 23730, 23849 },
		{ 20, 791, 6150, 6449, 832, 24150, 24449 },
		{ 26, 859, 8690, 9039, 814, 26690, 27039 },
		{ 28, 758, 9210, 9659, 703, 27210, 27659 },
		{ 33, 1900, 36000, 36199, 1900, 36000, 36199 },
		{ 34, 2010, 36200, 36349, 2010, 36200, 36349 },
		{ 38, 2570, 37750, 38249, 2570, 37750, 38249 },
		{ 39, 1880, 38250, 38649, 1880, 38250, 38649 },
		{ 40, 2300, 38650, 39649, 2300, 38650, 39649 },
		{ 41, 2496, 39650, 41589, 2496, 39650, 41589 },
	};

	/**
	 * "2G", "3G" or "4G" for a mobile connection, "WIFI" for Wi-Fi, "UNKNOWN" for other types and
	 * "" when there is no active network (null).
	 */
	public static String getNetworkType(NetworkInfo info) {
		if (info == null) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return "UNKNOWN";
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_GSM:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_LTE:
		case TelephonyManager.NETWORK_TYPE_IWLAN:
			return "4G";
		default:
			return "UNKNOWN";
		}
	}

	/**
	 * WCDMA service domain code (0 none, 1 CS, 2 PS, 3 CS+PS, 4 camped only) as text; a value that
	 * is not a number is shown as given.
	 */
	public static String getServiceMode(String serviceType) {
		if (serviceType == null) {
			return "";
		}
		try {
			switch (Integer.parseInt(serviceType.trim())) {
			case 0:
				return "无服务";
			case 1:
				return "CS";
			case 2:
				return "PS";
			case 3:
				return "CS+PS";
			case 4:
				return "CAMPED";
			default:
				return serviceType;
			}
		} catch (NumberFormatException e) {
			return serviceType;
		}
	}

	/**
	 * WCDMA RRC state code (0 disconnected, 1 connecting, 2 CELL_FACH, 3 CELL_DCH, 4 CELL_PCH,
	 * 5 URA_PCH) as text; a value that is not a number is shown as given.
	 */
	public static String getRrcState(String rrcState) {
		if (rrcState == null) {
			return "";
		}
		try {
			switch (Integer.parseInt(rrcState.trim())) {
			case 0:
				return "DISCONNECTED";
			case 1:
				return "CONNECTING";
			case 2:
				return "CELL_FACH";
			case 3:
				return "CELL_DCH";
			case 4:
				return "CELL_PCH";
			case 5:
				return "URA_PCH";
			default:
				return rrcState;
			}
		} catch (NumberFormatException e) {
			return rrcState;
		}
	}

	/**
	 * LTE RRC state code as reported by the modem, as text; unknown codes are shown as numbers.
	 */
	public static String getConnectionState(int rrcState) {
		switch (rrcState) {
		case 0:
			return "INACTIVE";
		case 1:
			return "IDLE_NOT_CAMPED";
		case 2:
			return "IDLE_CAMPED";
		case 3:
			return "CONNECTING";
		case 4:
			return "CONNECTED";
		case 5:
			return "SUSPENDED";
		case 6:
			return "IRAT_TO_LTE_STARTED";
		case 7:
			return "CLOSING";
		default:
			return String.valueOf(rrcState);
		}
	}

	/**
	 * Downlink carrier frequency in MHz of an LTE EARFCN, e.g. 1650 (band 3) gives 1850.0; 0 for an
	 * EARFCN outside the known bands.
	 */
	public static double getDlFrequency(int earfcn) {
		for (double[] b : LTE_BANDS) {
			if (earfcn >= b[2] && earfcn <= b[3]) {
				return Math.round((b[1] + 0.1 * (earfcn - b[2])) * 10) / 10.0;
			}
		}
		return 0;
	}

	/**
	 * Uplink carrier frequency in MHz of an uplink EARFCN, e.g. 19650 (band 3) gives 1755.0; 0 for
	 * an EARFCN outside the known bands.
	 */
	public static double getUlFrequency(int earfcn) {
		for (double[] b : LTE_BANDS) {
			if (earfcn >= b[5] && earfcn <= b[6]) {
				return Math.round((b[4] + 0.1 * (earfcn - b[5])) * 10) / 10.0;
			}
		}
		return 0;
	}

	/**
	 * LTE band number of a downlink EARFCN, e.g. 1650 gives 3 and 38950 gives 40; 0 if unknown.
	 */
	public static int earfcnToBand(int earfcn) {
		for (double[] b : LTE_BANDS) {
			if (earfcn >= b[2] && earfcn <= b[3]) {
				return (int) b[0];
			}
		}
		return 0;
	}

	/**
	 * Name of the GSM band of an ARFCN; "" if the ARFCN belongs to none.
	 */
	public static String getBandName(int arfcn) {
		if (arfcn >= 1 && arfcn <= 124) {
			return "GSM900";
		} else if (arfcn == 0 || (arfcn >= 975 && arfcn <= 1023)) {
			return "EGSM900";
		} else if (arfcn >= 128 && arfcn <= 251) {
			return "GSM850";
		} else if (arfcn >= 512 && arfcn <= 885) {
			return "DCS1800";
		}
		return "";
	}

	/**
	 * Transmit power in dBm of a GSM power control level on the band of the ARFCN (3GPP TS
	 * 45.005): on 850/900 MHz level 2 is 39 dBm and each level 2 dB less down to 5 dBm, on
	 * 1800 MHz level 0 is 30 dBm down to 0 dBm (levels 29-31 give 36, 34, 32 dBm). 0 when the
	 * ARFCN is in no known band.
	 */
	public static float getRxLevel(int arfcn, int txPowerLevel) {
		if ((arfcn >= 0 && arfcn <= 124) || (arfcn >= 975 && arfcn <= 1023)
				|| (arfcn >= 128 && arfcn <= 251)) {
			if (txPowerLevel <= 2) {
				return 39;
			}
			if (txPowerLevel >= 19) {
				return 5;
			}
			return 39 - 2 * (txPowerLevel - 2);
		} else if (arfcn >= 512 && arfcn <= 885) {
			if (txPowerLevel == 29) {
				return 36;
			} else if (txPowerLevel == 30) {
				return 34;
			} else if (txPowerLevel == 31) {
				return 32;
			} else if (txPowerLevel >= 15) {
				return 0;
			}
			return 30 - 2 * Math.max(txPowerLevel, 0);
		}
		return 0;
	}
}
