package com.evrevik.netoptimaster.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evrevik.netoptimaster.ui.CellLists;
import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.ui.ScanInfo;

import java.util.ArrayList;

/**
 * Colours KPI values by the threshold bands of the settings (the 14 ScanInfo levels built by
 * NetOptiUtils.createBandConfigs, one per KPI in NetOptiUtils.kpiNames order: 0 RSRP, 1 RSRQ,
 * 2 SINR, 3 LTE RLC DL, 4 LTE RLC UL, 5 GSM RxLev, 6 RxLevFull, 7 RxLevSub, 8 RxQualFull,
 * 9 RxQualSub, 10 TxPower, 11 TA, 12 PDCP UL, 13 PDCP DL). In a band, longitude is the lower
 * bound, latitude the upper bound and radius the colour.
 */
public class SignalLevelUtil {
	private static ArrayList<ScanInfo> levels;

	/**
	 * Takes the threshold levels of the settings; later colour look-ups use them.
	 */
	public static void setManager(CellLists settings) {
		if (settings != null && settings.getWcdmaCells() != null) {
			levels = settings.getWcdmaCells();
		}
	}

	/**
	 * The bands of one KPI, lowest first; the defaults until setManager has been given settings.
	 * Null for an index that is no KPI.
	 */
	public static ArrayList<PositionInfo> getRanges(int kpi) {
		if (levels == null) {
			levels = NetOptiUtils.createBandConfigs();
		}
		for (ScanInfo level : levels) {
			if (level.getCount() == kpi) {
				return level.getCells();
			}
		}
		return null;
	}

	/**
	 * Writes "lower ~ upper" of each band of the KPI into the legend views, in band order, on the
	 * band's colour, and hides the views left over (KPIs with 4 bands, or all six for an index
	 * that is no KPI, such as -1).
	 */
	public static void showRanges(int kpi, TextView[] views) {
		ArrayList<PositionInfo> ranges = getRanges(kpi);
		for (int i = 0; i < views.length; i++) {
			if (ranges != null && i < ranges.size()) {
				PositionInfo band = ranges.get(i);
				views[i].setText(format(band.getLongitude()) + " ~ " + format(band.getLatitude()));
				views[i].setBackgroundColor(band.getRadius());
				views[i].setVisibility(View.VISIBLE);
			} else {
				views[i].setText("");
				views[i].setVisibility(View.GONE);
			}
		}
	}

	private static String format(float bound) {
		if (bound == Float.NEGATIVE_INFINITY) {
			return "-∞";
		} else if (bound == Float.POSITIVE_INFINITY) {
			return "∞";
		} else if (bound == (int) bound) {
			return String.valueOf((int) bound);
		}
		return String.valueOf(bound);
	}

	/**
	 * Colour of the band of the KPI that holds the value (lower bound included, upper excluded);
	 * black when no band holds it.
	 */
	private static int colorOf(int kpi, float value) {
		ArrayList<PositionInfo> ranges = getRanges(kpi);
		if (ranges != null) {
			for (PositionInfo band : ranges) {
				if (value >= band.getLongitude() && value < band.getLatitude()) {
					return band.getRadius();
				}
			}
		}
		return Color.BLACK;
	}

	/** RSRP (dBm). */
	public static int getLevel(float value) {
		return colorOf(0, value);
	}

	/** RSRQ (dB). */
	public static int getLevelIndex1(float value) {
		return colorOf(1, value);
	}

	/** SINR (dB). */
	public static int getLevelIndex2(float value) {
		return colorOf(2, value);
	}

	/** LTE RLC downlink throughput. */
	public static int getLevelIndex3(float value) {
		return colorOf(3, value);
	}

	/** LTE RLC uplink throughput. */
	public static int getLevelIndex4(float value) {
		return colorOf(4, value);
	}

	/** GSM RxLev (dBm). */
	public static int getLevelIndex5(float value) {
		return colorOf(5, value);
	}

	/** GSM RxLevFull (dBm). */
	public static int getLevelIndex6(float value) {
		return colorOf(6, value);
	}

	/** GSM RxLevSub (dBm). */
	public static int getLevelIndex7(float value) {
		return colorOf(7, value);
	}

	/** GSM RxQualFull. */
	public static int getLevelIndex8(float value) {
		return colorOf(8, value);
	}

	/** GSM RxQualSub. */
	public static int getLevelIndex9(float value) {
		return colorOf(9, value);
	}

	/** GSM transmit power (dBm). */
	public static int getLevelIndex10(float value) {
		return colorOf(10, value);
	}

	/** GSM timing advance. */
	public static int getLevelIndex11(float value) {
		return colorOf(11, value);
	}

	/** PDCP uplink throughput. */
	public static int getLevelIndex12(float value) {
		return colorOf(12, value);
	}

	/** PDCP downlink throughput. */
	public static int getLevelIndex13(float value) {
		return colorOf(13, value);
	}

	/**
	 * Share of the RSRP reporting range (-140 to -44 dBm) the value reaches, 0 to 1.
	 */
	public static float getNormalized0(float value) {
		return normalize(value, -140f, -44f);
	}

	/**
	 * Share of the RSRQ reporting range (-19.5 to -3 dB) the value reaches, 0 to 1.
	 */
	public static float getNormalized1(float value) {
		return normalize(value, -19.5f, -3f);
	}

	/**
	 * Share of the GSM RxLev range (-110 to -47 dBm) the value reaches, 0 to 1.
	 */
	public static float getNormalized5(float value) {
		return normalize(value, -110f, -47f);
	}

	private static float normalize(float value, float min, float max) {
		float f = (value - min) / (max - min);
		if (f < 0) {
			return 0;
		} else if (f > 1) {
			return 1;
		}
		return f;
	}
}
