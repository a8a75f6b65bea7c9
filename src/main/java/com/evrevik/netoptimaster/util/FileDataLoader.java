/*
 * Reads comma-separated log index files line by line into lists of records or timed value series,
 * and scales some series by type. It places samples on an indoor or outdoor track by linear
 * interpolation in time, colouring each point by a SignalLevelUtil level for the chosen type. The
 * load methods chain the steps: readIndoorInfo gives the track, readValueSeries gives the samples,
 * and interpolateColored or interpolateOutdoor merges them. It also computes the bounds of an
 * outdoor track, pairs two value series through CellInfoUtil, and loads station lists whose GPS
 * coordinates are converted by the map SDK. The only shared state is the static context set by
 * setContext, which loadStationPoints needs for its toasts; most readers print or log errors and
 * return whatever they parsed.
 */
package com.evrevik.netoptimaster.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.evrevik.netoptimaster.dash.TrackPoint;
import com.evrevik.netoptimaster.log.LogEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 绘图工具包 加载原始log条目
 */
public class FileDataLoader {
	/**
	 * Set through setContext and used only as the Toast context in loadStationPoints, so it must
	 * be assigned before that method meets a short row; it keeps the last value passed in until
	 * replaced.
	 */
	private static Context context;
	// 呼叫释放原因值及其描述
	@SuppressLint({ "UseSparseArrays" })
	public static final Map<Integer, String> causeDescriptions = new HashMap<Integer, String>();
	static {
		// Keys are integer cause values, with -1 as the entry for errors that have no specific
		// code; a get on any unlisted value returns null from the HashMap, so callers need their
		// own fallback text.
		causeDescriptions.put(-1, "Other unkown errors");
		causeDescriptions.put(1, "Unassigned (unallocated) number");
		causeDescriptions.put(3, "No route to destination");
		causeDescriptions.put(6, "Channel unacceptable");
		causeDescriptions.put(8, "Operator determined barring");
		causeDescriptions.put(16, "Normal call clearing");
		causeDescriptions.put(17, "User busy");
		causeDescriptions.put(18, "No user responding");
		causeDescriptions.put(19, "User alerting, no answer");
		causeDescriptions.put(21, "Call rejected");
		causeDescriptions.put(22, "Call rejected due to feature at the destination");
		causeDescriptions.put(24, "Number changed");
		causeDescriptions.put(25, "Pre-emption");
		causeDescriptions.put(26, "Non selected user clearing");
		causeDescriptions.put(27, "Destination out of order");
		causeDescriptions.put(28, "Invalid number format (incomplete number)");
		causeDescriptions.put(29, "Facility rejected");
		causeDescriptions.put(30, "Response to STATUS ENQUIRY");
		causeDescriptions.put(31, "Normal, unspecified");
		causeDescriptions.put(34, "No circuit/channel available");
		causeDescriptions.put(38, "Network out of order");
		causeDescriptions.put(41, "Temporary failure");
		causeDescriptions.put(42, "Switching equipment congestion");
		causeDescriptions.put(43, "Access information discarded");
		causeDescriptions.put(44, "requested circuit/channel not available");
		causeDescriptions.put(47, "Resources unavailable, unspecified");
		causeDescriptions.put(49, "Quality of service unavailable");
		causeDescriptions.put(50, "Requested facility not subscribed");
		causeDescriptions.put(55, "Incoming calls barred within the CUG");
		causeDescriptions.put(57, "Bearer capability not authorized");
		causeDescriptions.put(58, "Bearer capability not presently available");
		causeDescriptions.put(63, "Service or option not available, unspecified");
		causeDescriptions.put(65, "Bearer service not implemented");
		causeDescriptions.put(68, "ACM equal to or greater than ACMmax");
		causeDescriptions.put(69, "Requested facility not implemented");
		causeDescriptions.put(70, "Only restricted digital information bearer capability is available");
		causeDescriptions.put(79, "Service or option not implemented, unspecified");
		causeDescriptions.put(81, "Invalid transaction identifier value");
		causeDescriptions.put(87, "User not member of CUG");
		causeDescriptions.put(88, "Incompatible destination");
		causeDescriptions.put(91, "Invalid transit network selection");
		causeDescriptions.put(95, "Semantically incorrect message");
		causeDescriptions.put(96, "Invalid mandatory information");
		causeDescriptions.put(97, "Message type non-existent or not implemented");
		causeDescriptions.put(98, "Message type not compatible with protocol state");
		causeDescriptions.put(99, "Information element non-existent or not implemented");
		causeDescriptions.put(100, "Conditional IE error");
		causeDescriptions.put(101, "Message not compatible with protocol state");
		causeDescriptions.put(102, "Recovery on timer expiry");
		causeDescriptions.put(111, "Protocol error, unspecified");
		causeDescriptions.put(127, "Interworking, unspecified");
	}

	/**
	 * 根据时间范围读取指数记录
	 */
	public static ArrayList<TimedValue> readRecordsInRange(long startTime, long endTime, File file, int type,
			int columnIndex) {
		// Each line is "timestamp,v0,v1,..." so column columnIndex+1 is read while column 0 holds
		// the time, and the value is scaled by type before the range test. If opening or parsing
		// throws, the loop stops and the records collected so far are returned, with the exception
		// only printed.
		FileInputStream fin = null;
		BufferedReader bufferedReader = null;
		ArrayList<TimedValue> records = new ArrayList<>();
		try {
			fin = new FileInputStream(file);
			bufferedReader = new BufferedReader(new InputStreamReader(fin));
			String lineString = null;
			while ((lineString = bufferedReader.readLine()) != null) {
				String[] terms = lineString.split(",");
				float value = Float.parseFloat(terms[columnIndex + 1]);
				// Types 3 and 4 are multiplied by 0.0078125, that is divided by 128, so a raw 1280
				// becomes 10.0; types 5, 6 and 7 are shifted by -110.5, so a raw 60 becomes -50.5.
				// Every other type keeps the raw value. readValueSeries applies the same rule.
				if ((type == 3) || (type == 4)) {
					value = (float) (0.0078125 * value);
				} else if ((type == 5) || (type == 6) || (type == 7)) {
					value = (float) (value - 110.5);
				}
				long timeStamp = Long.parseLong(terms[0]);
				// The range is inclusive at both ends and applies only when both bounds are given;
				// -1 in either bound turns filtering off, so startTime=100 with endTime=-1 keeps
				// every line. Every line is tested, so the file need not be sorted.
				if ((startTime != -1) && (endTime != -1)) {
					if ((timeStamp >= startTime) && (timeStamp <= endTime)) {
						records.add(new TimedValue(timeStamp, value));
					}
				} else {
					records.add(new TimedValue(timeStamp, value));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				bufferedReader.close();
				fin.close();
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		return records;
	}

	/**
	 * 读取index记录条目
	 */
	public static ArrayList<IndexRecord> readIndexRecords(File file) {
		// Each line must hold at least 13 fields, six ints followed by seven longs, passed to
		// IndexRecord in file order. A short line or a bad number ends reading, and the list built
		// so far is returned.
		FileInputStream fin = null;
		BufferedReader bufferedReader = null;
		ArrayList<IndexRecord> records = new ArrayList<IndexRecord>();

		try {
			fin = new FileInputStream(file);
			bufferedReader = new BufferedReader(new InputStreamReader(fin));
			String lineString = null;
			while ((lineString = bufferedReader.readLine()) != null) {
				String[] terms = lineString.split(",");
				records.add(new IndexRecord(Integer.parseInt(terms[0]), Integer.parseInt(terms[1]),
						Integer.parseInt(terms[2]), Integer.parseInt(terms[3]), Integer.parseInt(terms[4]),
						Integer.parseInt(terms[5]), Long.parseLong(terms[6]), Long.parseLong(terms[7]),
						Long.parseLong(terms[8]), Long.parseLong(terms[9]), Long.parseLong(terms[10]),
						Long.parseLong(terms[11]), Long.parseLong(terms[12])));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				bufferedReader.close();
				fin.close();

			} catch (Exception exp) {
				exp.printStackTrace();
			}

		}
		return records;
	}

	/**
	 * 返回某个文件的数值序列
	 */
	public static ArrayList<TimedValue> readValueSeries(File file, int type, int columnIndex) {
		// Same column choice and type scaling as readRecordsInRange, without the time filter. The
		// series keeps file order, which interpolateColored and matchSeries treat as ascending
		// time. A file that cannot be opened gives an empty list after the exception is printed.
		BufferedReader bufferedReader = null;
		FileInputStream fin = null;
		ArrayList<TimedValue> valueSeries = new ArrayList<TimedValue>();
		try {
			fin = new FileInputStream(file);
			bufferedReader = new BufferedReader(new InputStreamReader(fin));
			String lineString = null;
			while ((lineString = bufferedReader.readLine()) != null) {
				String[] terms = lineString.split(",");
				float value = Float.parseFloat(terms[columnIndex + 1]);
				if ((type == 3) || (type == 4)) {
					value = (float) (0.0078125 * value);
				} else if ((type == 5) || (type == 6) || (type == 7)) {
					value = (float) (value - 110.5);
				}
				valueSeries.add(new TimedValue(Long.parseLong(terms[0]), value));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				bufferedReader.close();
				fin.close();

			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		return valueSeries;
	}

	/**
	 * Reads the indoor track, then the handover index series with type -1, so its values are
	 * neither scaled nor mapped: interpolateColored uses each value, truncated to int, directly as
	 * the point colour. The result is null when the track or the series is empty.
	 */
	public static ArrayList<TrackPoint> loadIndoorTrack(String path) {
		ArrayList<TrackPoint> trackPoints = readIndoorInfo(path + "/indoor.info");
		ArrayList<TimedValue> values = readValueSeries(DiagLogIndexUtil.getHandoverIndexFile(path), -1, 0);
		return interpolateColored(trackPoints, values, -1);
	}

	/**
	 * 加载含有固定颜色的点
	 */
	public static ArrayList<TrackPoint> loadIndoorPoints(String path, int type) {
		// For types 0 to 2 the LTE serving index file is read directly: column 3, 4 or 5 gives the
		// level colour, column 7 becomes x and column 6 y, and rows whose column 7 is 0 are
		// dropped. For types 3 to 13 a value series is read from that type's own index file and
		// interpolated along the indoor track.
		ArrayList<TrackPoint> trackPoints = readIndoorInfo(path + "/indoor.info");
		ArrayList<TrackPoint> result = null;
		if ((type == 0) || (type == 1) || (type == 2)) {
			result = new ArrayList<TrackPoint>();
			FileInputStream fin = null;
			BufferedReader bufferedReader = null;
			try {
				fin = new FileInputStream(DiagLogIndexUtil.getLteServingIndexFile(path));
				bufferedReader = new BufferedReader(new InputStreamReader(fin));

				String lineString = null;
				while ((lineString = bufferedReader.readLine()) != null) {

					String[] terms = lineString.split(",");
					int colorValue = Color.BLACK;
					if (type == 0) {
						colorValue = SignalLevelUtil.getLevel(Float.parseFloat(terms[3]));
					} else if (type == 1) {
						colorValue = SignalLevelUtil.getLevelIndex1(Float.parseFloat(terms[4]));
					} else if (type == 2) {
						colorValue = SignalLevelUtil.getLevelIndex2(Float.parseFloat(terms[5]));
					}
					if (Float.parseFloat(terms[7]) != 0) {
						result.add(new TrackPoint(Long.parseLong(terms[0]), Float.parseFloat(terms[7]),
								Float.parseFloat(terms[6]), colorValue));

					}
				}
			} catch (Exception ex) {
				// A bad row ends reading here, but the points already added are kept, so types 0
				// to 2 return a list that may be empty, never null.
				ex.printStackTrace();
			} finally {
				try {
					bufferedReader.close();
					fin.close();

				} catch (Exception exp) {
					exp.printStackTrace();
				}
			}
		} else {
			// Any type outside 0 to 13 leaves file null; readValueSeries then catches the failure
			// and returns an empty list, so interpolateColored makes the result null.
			File file = null;
			switch (type) {
			case 3:
				file = DiagLogIndexUtil.getRlcDlIndexFile(path);
				break;
			case 4:
				file = DiagLogIndexUtil.getRlcUlIndexFile(path);
				break;
			case 5:
				file = DiagLogIndexUtil.getRxLevIndexFile(path);
				break;
			case 6:
				file = DiagLogIndexUtil.getGsmRxLevFullIndexFile(path);
				break;
			case 7:
				file = DiagLogIndexUtil.getGsmRxLevSubIndexFile(path);
				break;
			case 8:
				file = DiagLogIndexUtil.getGsmRxQualFullIndexFile(path);
				break;
			case 9:
				file = DiagLogIndexUtil.getGsmRxQualSubIndexFile(path);
				break;
			case 10:
				file = DiagLogIndexUtil.getGsmTxPowerIndexFile(path);
				break;
			case 11:
				file = DiagLogIndexUtil.getGsmTaIndexFile(path);
				break;
			case 12:
				file = DiagLogIndexUtil.getPdcpUlIndexFile(path);
				break;
			case 13:
				file = DiagLogIndexUtil.getPdcpDlIndexFile(path);
				break;
			}
			// Column 0 after the timestamp is read, and the type is passed on so types 3 to 7 are
			// scaled before their levels are taken.
			ArrayList<TimedValue> values = readValueSeries(file, type, 0);
			result = interpolateColored(trackPoints, values, type);
		}
		return result;
	}

	/**
	 * 为数值序列匹配数值
	 */
	public static ArrayList<TimedValue> matchSeries(ArrayList<TimedValue> timedValuesRx,
			ArrayList<TimedValue> timedValuesPower) {
		// Sweeps both series once, each assumed ascending in time: an Rx sample whose time lies in
		// [t_i, t_i+1] of two consecutive power samples is combined with power sample i through
		// CellInfoUtil.getRxLevel, both values truncated to int. Example: power at times 0 and 10
		// and Rx at 5 gives one output at time 5 built from power[0]. Rx samples before the first
		// power time are skipped, ones after the last are never reached, and with fewer than two
		// power samples the result is empty.
		int size1 = timedValuesRx.size();
		int size2 = timedValuesPower.size();
		ArrayList<TimedValue> result = new ArrayList<TimedValue>();
		if ((size1 > 0) && (size2 > 0)) {
			int j = 0;
			for (int i = 0; i < size2 - 1; i++) {
				long time1 = timedValuesPower.get(i).timestamp;
				long time2 = timedValuesPower.get(i + 1).timestamp;
				for (; j < size1;) {
					long time = timedValuesRx.get(j).timestamp;
					// j is shared across intervals, so an Rx sample at exactly t_i+1 is matched by
					// interval i and consumed, not reused by interval i+1.
					if ((time >= time1) && (time <= time2)) {
						float rxLev = CellInfoUtil.getRxLevel((int) (timedValuesPower.get(i).value),
								(int) (timedValuesRx.get(j).value));
						result.add(new TimedValue(time, rxLev));
						j++;
						continue;
					} else if (time > time2) {
						break;
					}
					j++;
				}
				// Once every Rx sample is used no later interval can add output, so the outer loop
				// stops early.
				if (j == size1) {
					break;
				}
			}
			return result;
		} else {
			return result;
		}
	}

	/**
	 * 对序列进行插值有颜色值
	 */
	public static ArrayList<TrackPoint> interpolateColored(ArrayList<TrackPoint> trackPoints,
			ArrayList<TimedValue> timedValueSeries, int type) {
		// The result is null, not an empty list, when either input is null or empty, so callers
		// must check for null.
		ArrayList<TrackPoint> indoorLocationSeries = new ArrayList<TrackPoint>();
		// 拿到的时间点个数
		int trackPointSize = 0;
		// 需要插入的point个数
		int needIntrpointSize = 0;
		if ((trackPoints != null) && (timedValueSeries != null)) {
			trackPointSize = trackPoints.size();
			needIntrpointSize = timedValueSeries.size();
		} else {
			indoorLocationSeries = null;
			return indoorLocationSeries;
		}
		if ((trackPointSize == 0) || (needIntrpointSize == 0)) {
			indoorLocationSeries = null;

		} else {
			indoorLocationSeries = new ArrayList<TrackPoint>();
			int j = 0;
			// Both lists must be sorted by time because j only moves forward through the samples.
			// Example: track points at times 0 and 10 with x 0 and 100 and a sample at time 4 give
			// x = 0 + 100*4/10 = 40, and y is found the same way. Samples before the first track
			// time are skipped, samples after the last track time are never emitted, and a sample
			// at a shared boundary goes only to the earlier segment.
			for (int i = 0; i < trackPointSize - 1; i++) {
				long time1 = trackPoints.get(i).time;
				long time2 = trackPoints.get(i + 1).time;
				for (; j < needIntrpointSize;) {
					long time = timedValueSeries.get(j).timestamp;
					if ((time >= time1) && (time <= time2)) {
						float x1 = trackPoints.get(i).x;
						float x2 = trackPoints.get(i + 1).x;
						float y1 = trackPoints.get(i).y;
						float y2 = trackPoints.get(i + 1).y;
						float x = x1 + (float) ((x2 - x1) * (time - time1)) / (float) (time2 - time1);
						float y = y1 + (float) ((y2 - y1) * (time - time1)) / (float) (time2 - time1);
						int color = Color.BLACK;
						// Type -1 uses the sample value as the colour, and since -1 matches no
						// case below it stays; every other type without a case keeps Color.BLACK.
						if (type == -1) {
							color = (int) (timedValueSeries.get(j).value);
						}
						switch (type) {
						case 0:
							color = SignalLevelUtil.getLevel(timedValueSeries.get(j).value);
							break;
						case 1:
							color = SignalLevelUtil.getLevelIndex1(timedValueSeries.get(j).value);
							break;
						case 2:
							color = SignalLevelUtil.getLevelIndex2(timedValueSeries.get(j).value);
							break;
						case 3:
							color = SignalLevelUtil.getLevelIndex3(timedValueSeries.get(j).value);
							break;
						case 4:
							color = SignalLevelUtil.getLevelIndex4(timedValueSeries.get(j).value);
							break;

						case 5:
							color = SignalLevelUtil.getLevelIndex5(timedValueSeries.get(j).value);

							break;
						case 6:
							color = SignalLevelUtil.getLevelIndex6(timedValueSeries.get(j).value);
							break;
						case 7:
							color = SignalLevelUtil.getLevelIndex7(timedValueSeries.get(j).value);
							break;
						case 8:
							color = SignalLevelUtil.getLevelIndex8(timedValueSeries.get(j).value);
							break;
						case 9:
							color = SignalLevelUtil.getLevelIndex9(timedValueSeries.get(j).value);
							break;
						case 10:
							color = SignalLevelUtil.getLevelIndex10(timedValueSeries.get(j).value);
							break;
						case 11:
							color = SignalLevelUtil.getLevelIndex11(timedValueSeries.get(j).value);
							break;
						case 12:
							color = SignalLevelUtil.getLevelIndex12(timedValueSeries.get(j).value);
							break;
						case 13:
							color = SignalLevelUtil.getLevelIndex13(timedValueSeries.get(j).value);
							break;
						}
						// The point carries the sample's own time, not a track time, so the output
						// follows the sample series.
						indoorLocationSeries.add(new TrackPoint(time, x, y, color));
						j++;
						continue;
					} else if (time > time2) {
						break;
					}
					j++;
				}
				// Once all samples are used the remaining segments cannot produce points, so the
				// outer loop ends.
				if (j == needIntrpointSize){
					break;
				}
			}
		}
		return indoorLocationSeries;
	}

	/**
	 * Must be called before loadStationPoints can show its format toasts; the stored context is
	 * kept until another call replaces it.
	 */
	public static void setContext(Context context) {
		FileDataLoader.context = context;
	}

	/**
	 * 读取session记录
	 */
	public static ArrayList<SessionRecord> readSessionRecords(File file) {
		// Each line must hold eleven fields: an int, three longs and seven ints, in that order. A
		// failure ends reading and returns the records parsed so far.
		FileInputStream fin = null;
		BufferedReader bufferedReader = null;
		ArrayList<SessionRecord> records = new ArrayList<SessionRecord>();

		try {
			fin = new FileInputStream(file);
			bufferedReader = new BufferedReader(new InputStreamReader(fin));

			String lineString = null;
			while ((lineString = bufferedReader.readLine()) != null) {
				String[] terms = lineString.split(",");
				records.add(new SessionRecord(Integer.parseInt(terms[0]), Long.parseLong(terms[1]),
						Long.parseLong(terms[2]), Long.parseLong(terms[3]), Integer.parseInt(terms[4]),
						Integer.parseInt(terms[5]), Integer.parseInt(terms[6]), Integer.parseInt(terms[7]),
						Integer.parseInt(terms[8]), Integer.parseInt(terms[9]), Integer.parseInt(terms[10])));
			}

		} catch (Exception ex) {

			ex.printStackTrace();
		} finally {
			try {
				bufferedReader.close();
				fin.close();

			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		return records;
	}

	/**
	 * 加载户外含有固定颜色的点
	 */
	public static ArrayList<TrackPoint> loadOutdoorPoints(String path, int type) {

		// Works like loadIndoorPoints but reads outdoor.info and interpolates with
		// interpolateOutdoor. Types 0 to 2 and 14 read the LTE serving file directly, type 14
		// giving black points, and these points also carry columns 1 and 2 as ints.
		ArrayList<TrackPoint> trackPoints = readIndoorInfo(path + "/outdoor.info");
		ArrayList<TrackPoint> result = null;
		if ((type == 0) || (type == 1) || (type == 2) || (type == 14)) {
			result = new ArrayList<TrackPoint>();
			FileInputStream fin = null;
			BufferedReader bufferedReader = null;
			try {
				fin = new FileInputStream(DiagLogIndexUtil.getLteServingIndexFile(path));
				bufferedReader = new BufferedReader(new InputStreamReader(fin));

				String lineString = null;
				while ((lineString = bufferedReader.readLine()) != null) {

					String[] terms = lineString.split(",");
					int colorValue = Color.BLACK;
					if (type == 0) {
						colorValue = SignalLevelUtil.getLevel(Float.parseFloat(terms[3]));
					} else if (type == 1) {
						colorValue = SignalLevelUtil.getLevelIndex1(Float.parseFloat(terms[4]));
					} else if (type == 2) {
						colorValue = SignalLevelUtil.getLevelIndex2(Float.parseFloat(terms[5]));
					} else if (type == 14) {
						colorValue = Color.BLACK;
					}
					// Rows whose column 7 is 0 are dropped, and column 7 becomes x while column 6
					// becomes y, as in the indoor case.
					if (Float.parseFloat(terms[7]) != 0) {
						result.add(new TrackPoint(Long.parseLong(terms[0]), Float.parseFloat(terms[7]),
								Float.parseFloat(terms[6]), colorValue, Integer.parseInt(terms[1]),
								Integer.parseInt(terms[2])));

					}

				}

			} catch (Exception ex) {

				ex.printStackTrace();

			} finally {
				try {
					bufferedReader.close();
					fin.close();

				} catch (Exception exp) {
					exp.printStackTrace();
				}

			}
		} else {
			File file = null;
			switch (type) {
			case 3:
				file = DiagLogIndexUtil.getRlcDlIndexFile(path);
				break;
			case 4:
				file = DiagLogIndexUtil.getRlcUlIndexFile(path);
				break;
			case 5:
				file = DiagLogIndexUtil.getRxLevIndexFile(path);
				break;
			case 6:
				file = DiagLogIndexUtil.getGsmRxLevFullIndexFile(path);
				break;
			case 7:
				file = DiagLogIndexUtil.getGsmRxLevSubIndexFile(path);
				break;
			case 8:
				file = DiagLogIndexUtil.getGsmRxQualFullIndexFile(path);
				break;
			case 9:
				file = DiagLogIndexUtil.getGsmRxQualSubIndexFile(path);
				break;
			case 10:
				file = DiagLogIndexUtil.getGsmTxPowerIndexFile(path);
				break;
			case 11:
				file = DiagLogIndexUtil.getGsmTaIndexFile(path);
				break;
			case 12:
				file = DiagLogIndexUtil.getPdcpUlIndexFile(path);
				break;
			case 13:
				file = DiagLogIndexUtil.getPdcpDlIndexFile(path);
				break;
			}
			ArrayList<TimedValue> values = readValueSeries(file, type, 0);
			result = interpolateOutdoor(trackPoints, values, type);
		}
		return result;
	}

	/**
	 * 对户外的测试点进行插值
	 */
	private static ArrayList<TrackPoint> interpolateOutdoor(ArrayList<TrackPoint> trackPoints,
			ArrayList<TimedValue> timedValueSeries, int type) {
		// Unlike interpolateColored, each track segment rescans the whole sample list, so samples
		// need not be sorted, but a sample whose time equals a shared segment boundary is emitted
		// once for each segment. There is no type -1 colouring, and the cost grows with segments
		// times samples. Null or empty input gives null.
		ArrayList<TrackPoint> indoorLocationSeries = null;
		ArrayList<TimedValue> timedValueSeries2 = new ArrayList<>();
		ArrayList<Long> offsets = new ArrayList<>();
		ArrayList<Float> timedValueSeries3 = new ArrayList<>();
		// 拿到的时间点
		int trackPointSize = 0;
		// 需要插入的point个数
		int needIntrpointSize = 0;
		if ((trackPoints != null) && (timedValueSeries != null)) {
			trackPointSize = trackPoints.size();
			needIntrpointSize = timedValueSeries.size();
		} else {
			return null;
		}
		if ((trackPointSize == 0) || (needIntrpointSize == 0)) {
			indoorLocationSeries = null;
		} else {
			for (int i = 0; i < needIntrpointSize; i++) {

				offsets.add(timedValueSeries.get(i).timestamp);
			}
			indoorLocationSeries = new ArrayList<>();
			// Each pair of consecutive track points forms one segment, so a track with a single
			// point yields an empty list rather than null.
			for (int i = 0; i < trackPointSize - 1; i++) {
				long time1 = trackPoints.get(i).time;
				long time2 = trackPoints.get(i + 1).time;
				for (int j = 0; j < needIntrpointSize; j++) {
					long time = timedValueSeries.get(j).timestamp;
					// 如果在offset之间 就凿一个点
					if ((time >= time1) && (time <= time2)) {
						float x1 = trackPoints.get(i).x;
						float x2 = trackPoints.get(i + 1).x;
						float y1 = trackPoints.get(i).y;
						float y2 = trackPoints.get(i + 1).y;
						// Same linear blend as interpolateColored: the offset of the sample time
						// within the segment, divided by the segment length, scales the step from
						// the first point to the second.
						float x = x1 + (float) ((x2 - x1) * (time - time1)) / (float) (time2 - time1);
						float y = y1 + (float) ((y2 - y1) * (time - time1)) / (float) (time2 - time1);
						int color = Color.BLACK;
						switch (type) {
						case 0:
							color = SignalLevelUtil.getLevel(timedValueSeries.get(j).value);
							break;
						case 1:
							color = SignalLevelUtil.getLevelIndex1(timedValueSeries.get(j).value);
							break;
						case 2:
							color = SignalLevelUtil.getLevelIndex2(timedValueSeries.get(j).value);
							break;
						case 3:
							color = SignalLevelUtil.getLevelIndex3(timedValueSeries.get(j).value);
							break;
						case 4:
							color = SignalLevelUtil.getLevelIndex4(timedValueSeries.get(j).value);
							break;

						case 5:
							color = SignalLevelUtil.getLevelIndex5(timedValueSeries.get(j).value);
							break;
						case 6:
							color = SignalLevelUtil.getLevelIndex6(timedValueSeries.get(j).value);
							break;
						case 7:
							color = SignalLevelUtil.getLevelIndex7(timedValueSeries.get(j).value);
							break;
						case 8:
							color = SignalLevelUtil.getLevelIndex8(timedValueSeries.get(j).value);
							break;
						case 9:
							color = SignalLevelUtil.getLevelIndex9(timedValueSeries.get(j).value);
							break;
						case 10:
							color = SignalLevelUtil.getLevelIndex10(timedValueSeries.get(j).value);
							break;
						case 11:
							color = SignalLevelUtil.getLevelIndex11(timedValueSeries.get(j).value);
							break;
						case 12:
							color = SignalLevelUtil.getLevelIndex12(timedValueSeries.get(j).value);
							break;
						case 13:
							color = SignalLevelUtil.getLevelIndex13(timedValueSeries.get(j).value);
							break;
						}
						// The point is stamped with the sample time.
						indoorLocationSeries.add(new TrackPoint(time, x, y, color));
					}
				}
			}

		}
		return indoorLocationSeries;
	}

	/**
	 * 提取某条数据记录的最小和最大的经纬度
	 * {最大经度，最大纬度，最小经度，最小纬度}
	 */
	public static double[] getOutdoorBounds(String indexPath) {
		// Null when outdoor.info does not exist or holds no row with at least three fields.
		// Example: points (2,5) and (4,1) give {4,5,2,1}, ordered max x, max y, min x, min y.
		double[] result = null;
		if (new File(indexPath + "/outdoor.info").exists()) {
			ArrayList<TrackPoint> trackPoints = readIndoorInfo(indexPath + "/outdoor.info");
			if (trackPoints.size() != 0) {
				double[] ys = new double[trackPoints.size()];
				double[] xs = new double[trackPoints.size()];
				for (int i = 0; i < trackPoints.size(); i++) {
					xs[i] = trackPoints.get(i).x;
					ys[i] = trackPoints.get(i).y;
				}
				// 找出最值，
				double ymax = ys[0];
				double ymin = ys[0];
				double xmax = xs[0];
				double xmin = xs[0];
				// Starting from the first point and comparing from index 1 lets a single-point
				// track give equal maxima and minima.
				for (int i = 1; i < ys.length; i++) {
					if (ys[i] > ymax) {
						ymax = ys[i];
					}
					if (ys[i] < ymin) {
						ymin = ys[i];
					}
					if (xs[i] > xmax) {
						xmax = xs[i];
					}
					if (xs[i] < xmin) {
						xmin = xs[i];
					}
				}
				result = new double[] { xmax, ymax, xmin, ymin };
			}
		}
		return result;
	}

	/**
	 * 读取小区记录
	 */
	public static ArrayList<CellRecord> readCellRecords(File file) {
		// Each line must hold six fields: two ints, three longs and a float. A failure ends
		// reading and returns the records parsed so far.
		BufferedReader bufferedReader = null;
		ArrayList<CellRecord> records;
		FileInputStream fin = null;
		records = new ArrayList<CellRecord>();
		try {
			fin = new FileInputStream(file);
			bufferedReader = new BufferedReader(new InputStreamReader(fin));
			String lineString = null;
			while ((lineString = bufferedReader.readLine()) != null) {
				String[] terms = lineString.split(",");
				records.add(new CellRecord(Integer.parseInt(terms[0]), Integer.parseInt(terms[1]),
						Long.parseLong(terms[2]), Long.parseLong(terms[3]), Long.parseLong(terms[4]),
						Float.parseFloat(terms[5])));
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		} finally {
			try {
				bufferedReader.close();
				fin.close();
			} catch (Exception exp) {
				exp.printStackTrace();
			}

		}
		return records;
	}

	/**
	 * 读取室内任务的标注信息
	 */
	public static ArrayList<TrackPoint> readIndoorInfo(String filePath) {
		// Lines with fewer than three fields are skipped; the first three give time, x and y. A
		// directory path or a missing file is logged and gives an empty list. A malformed number
		// is not caught here and reaches the caller.
		ArrayList<TrackPoint> indoorLabels = new ArrayList<TrackPoint>();
		File file = new File(filePath);
		if (file.isDirectory())
			Log.d("IndoorReport", "The File doesn't not exist.");
		else {
			try {
				InputStream instream = new FileInputStream(file);
				if (instream != null) {
					InputStreamReader inputreader = new InputStreamReader(instream);
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					while ((line = buffreader.readLine()) != null) {
						String terms[] = line.split(",");
						if (terms.length > 2) {
							indoorLabels.add(new TrackPoint(Long.parseLong(terms[0]), Float.parseFloat(terms[1]),
									Float.parseFloat(terms[2])));
						}
					}
					instream.close();
				}
			} catch (FileNotFoundException e) {
				Log.d("IndoorReport", "The File doesn't not exist.");
			} catch (IOException e) {
				Log.d("IndoorReport", e.getMessage());
			}
		}
		return indoorLabels;
	}

	public static ArrayList<com.evrevik.netoptimaster.log.CellRecord> loadStationPoints(String filePath, int mode) {
		// Each row's GPS coordinate is converted by the map SDK's CoordinateConverter before it is
		// stored, and the file is decoded as GB2312. The converter is set up once and reused for
		// every row.
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordType.GPS);
		ArrayList<com.evrevik.netoptimaster.log.CellRecord> stationPoints = new ArrayList<com.evrevik.netoptimaster.log.CellRecord>();
		File file = new File(filePath);
		if (file.isDirectory())
			Log.d("stationfile", "The File doesn't not exist.");
		else {
			InputStream instream = null;
			try {
				instream = new FileInputStream(file);
				if (instream != null) {
					InputStreamReader inputreader = new InputStreamReader(instream, "gb2312");
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					// mode 为 0 时每行至少 7 列，否则跳过首行且每行至少 37 列
					if (mode == 0) {
						while ((line = buffreader.readLine()) != null) {
							String terms[] = line.split(",");
							// A short row shows a format toast through the static context and
							// stops reading; rows parsed before it are still returned.
							if (terms.length < 7) {
								Toast.makeText(context, "文件格式不对，请检查文件格式是否符合要求！", Toast.LENGTH_LONG).show();
								break;
							} else {
								// LatLng takes latitude first, so column 1 is latitude and column
								// 0 longitude; columns 2 to 6 fill the other CellRecord fields in
								// order, and the last argument is always 0.
								LatLng pt = new LatLng(Double.parseDouble(terms[1]), Double.parseDouble(terms[0]));
								converter.coord(pt);
								LatLng desLatLng = converter.convert();
								stationPoints.add(new com.evrevik.netoptimaster.log.CellRecord(desLatLng.latitude, desLatLng.longitude,
										Float.parseFloat(terms[2]), terms[3].toString(), terms[4].toString(),
										Integer.parseInt(terms[5]), Integer.parseInt(terms[6]), 0));
							}
						}
					} else {
						int lineNum = 0;
						while ((line = buffreader.readLine()) != null) {
							lineNum++;
							// The line counter only skips the first line; the later rows use fixed
							// column positions.
							if (lineNum > 1) {// 去掉第一行文件的标签信息
								String terms[] = line.split(",");
								if (terms.length < 37) {
									Toast.makeText(context, "文件格式不对，请检查文件格式是否符合要求！", Toast.LENGTH_LONG).show();
									break;
								} else {
									// In this layout latitude is column 15 and longitude column
									// 14, and the other fields come from columns 23, 34, 10, 36
									// and 35, in that order.
									LatLng pt = new LatLng(Double.parseDouble(terms[15]), Double.parseDouble(terms[14]));
									converter.coord(pt);
									LatLng desLatLng = converter.convert();
									stationPoints.add(new com.evrevik.netoptimaster.log.CellRecord(desLatLng.latitude, desLatLng.longitude,
											Float.parseFloat(terms[23]), terms[34].toString(), terms[10].toString(),
											Integer.parseInt(terms[36]), Integer.parseInt(terms[35]), 0));
								}
							}
						}
					}
					instream.close();
				}
			} catch (FileNotFoundException e) {
				Log.d("stationfile", "The File doesn't not exist.");
			} catch (IOException e) {
				Log.d("stationfile", e.getMessage());
			} catch (Exception e) {
				// Any other failure, such as a bad number, is logged, and the rows parsed before
				// it are returned.
				Log.i("stationfile", "exception");
			} finally {
				// Closing here also covers the case where parsing throws before the close inside
				// the try.
				if (instream != null) {
					try {
						instream.close();
					} catch (IOException exp) {
						exp.printStackTrace();
					}
				}
			}
		}
		return stationPoints;
	}

	/**
	 * 从原始的log文件中读取时间
	 */
	public static ArrayList<LogEntry> readLogRecords(File file) {
		// Each line must hold three fields: two longs and an int, in that order. A failure ends
		// reading and returns the entries parsed so far.
		BufferedReader bufferedReader = null;
		ArrayList<LogEntry> records = new ArrayList<LogEntry>();
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(file);
			bufferedReader = new BufferedReader(new InputStreamReader(fin));
			String lineString = null;
			while ((lineString = bufferedReader.readLine()) != null) {
				String[] terms = lineString.split(",");
				records.add(new LogEntry(Long.parseLong(terms[0]), Long.parseLong(terms[1]), Integer.parseInt(terms[2])));
			}
		}

		catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				bufferedReader.close();
				fin.close();
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		return records;
	}
}
