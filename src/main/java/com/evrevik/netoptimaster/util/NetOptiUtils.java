/*
 * Static helpers and shared tables for a network measurement app: parallel arrays name handover
 * events, chart KPIs, categories and chart types, and methods cover distance and index math,
 * display formatting, file output under external storage, defaults for settings lists, and per-KPI
 * colour bands. All arrays are public, mutable and static, so every caller in the process reads
 * and writes the same copies. The file methods build their paths from
 * Environment.getExternalStorageDirectory(), and writeLicenseFile and hasLicenseFile agree on one
 * file name. Nearest-cell lookup chains haversineDistance into indexOfMinimum. Errors in the I/O
 * helpers are printed and swallowed, so callers learn of failure only through return values or
 * missing files.
 */
package com.evrevik.netoptimaster.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.log.CellRecord;
import com.evrevik.netoptimaster.ui.DeviceInfo;
import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.ui.ScanInfo;
import com.evrevik.netoptimaster.ui.ServerEntry;
import com.evrevik.netoptimaster.ui.SettingItem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class NetOptiUtils {
	/****
	 * 以下是handover事件相关的定义
	 * 
	 */
	public static String handoverEvents[] = new String[] {
			"GSM_HO_START", "GSM_HO_SUCCESS", "GSM_HO_FAIL", "LTE_HO_START", "LTE_HO_SUCCESS", "LTE_HO_FAIL"
	};
	/**
	 * Parallel to handoverEvents by position: entry i switches event i on or off, so both arrays
	 * must keep the same length and order.
	 */
	public static boolean handoverEnabled[] = { true, true, true, true, true, true };
	/**
	 * Also six entries, one per handoverEvents slot; Java initialises every element to false.
	 */
	public static boolean handoverTriggered[] = new boolean[6];
	
	/****
	 * 以下是kpi chart相关的定义
	 */
	public static int lineColors[] = { Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, 
		Color.rgb(180, 205, 205), Color.MAGENTA, Color.YELLOW, 
		Color.GRAY,    Color.LTGRAY,
		Color.rgb(255, 222, 173), Color.rgb(0, 134, 139), Color.rgb(105, 139, 105), 
		Color.rgb(139, 139, 0),   Color.rgb(139, 58, 58) 
	};
	public static String[] kpiNames = new String[] {
		"LTE RSRP", "LTE RSRQ", "LTE SINR", "LTE RLC DL", "LTE RLC UL",
		"GSM RxLev", "RxLevFull", "RxLevSub", "RxQualFull", "RxQualSub", "TxPower", "TA",
		"Pdcp Ul", "Pdcp Dl"
	};
	/**
	 * Parallel to kpiNames; only the first two entries, LTE RSRP and LTE RSRQ, start enabled.
	 */
	public static boolean[] bandEnabled = { true, true, false, false, false, false, false, false, false, false, false, false, false, false };
	
	public static String[] categoryNames = new String[] {
		"LTE", "GSM", "FTP", "PCI"
	};

	/**
	 * One row per entry of categoryNames, in the same order, so both arrays have four entries.
	 */
	public static String[][] kpiGroups = new String[][] {
		{ "RSRP", "RSRQ", "SINR" },
		{ "GSM RX Level", "RxLevFull", "RxLevSub", "RxQualFull", "RxQualSub", "TxPower", "TA" },
		{ "LTE RLC DL", "LTE RLC UL", "PDCP UL", "PDCP DL" },
		{ "根据pci画图" }
	};
	
	/**
	 * Parallel to chartTypeNames: icon i is shown with name i.
	 */
	public static int[] iconIds = new int[] {
		R.drawable.bar_chart,
		R.drawable.bubbles
	};
	
	public static String[] chartTypeNames = new String[] {
		"柱形图分析", "饼图分析"
	};
	
	
	/**
	 * Same result as Math.toRadians; e.g. 180 degrees gives Math.PI.
	 */
	private static double toRadians(final double degrees) {
		return Math.PI * degrees / 180;
	}
	
	/**
	 * 返回两个经纬度之间的距离，单位：米
	 * @param lon1 longitude1
	 * @param lat1 latitude1
	 * @param lon2 longitude2
	 * @param lat2 latitude2
	 * @return result in meters
	 */
	public static double haversineDistance(double lon1, double lat1, double lon2, double lat2) {
		// Standard haversine: a = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlon/2), and c =
		// 2·asin(√a) is the central angle in radians.
		double radLat1 = NetOptiUtils.toRadians(lat1);
		double radLat2 = NetOptiUtils.toRadians(lat2);
		// The sign of the difference does not matter because it is only used squared inside sin².
		double dLon = NetOptiUtils.toRadians(lon1) - NetOptiUtils.toRadians(lon2);
		
		double dLatTerm = Math.pow(Math.sin((radLat1 - radLat2)/2), 2);
		
		double a = Math.cos(radLat1) * Math.cos(radLat2) * 
				Math.pow(Math.sin(dLon/2), 2) + dLatTerm;
		
		double c = 2 * Math.asin(Math.sqrt(a));
		// Earth's WGS84 equatorial radius in metres, so c*R is a distance in metres.
		double R = 6378137;
		// Rounded to four decimal places, e.g. 1234.56789 m becomes 12345679 / 10000.0 = 1234.5679.
		return  Math.round(c*R * 10000) / 10000.0;
	}
	
	
	/**
	 * Takes a raw list whose elements must all be Double, or the casts throw ClassCastException.
	 * The strict comparison keeps the first of equal minima; for [3.0, 1.0, 1.0] the result is 1.
	 * An empty list returns 0, the same as a minimum at index 0.
	 */
	public static int indexOfMinimum(ArrayList arr) {
		int minIndex = 0;
		int size = arr.size();
		if( size >= 1 ) {
			double min = (Double)arr.get(0);
			// Starting at 0 compares the first element with itself, which never changes min, so
			// the result is unaffected.
			for( int i = 0; i < size; i++ ) {
				double a = (Double)arr.get(i);
				if( min > a ) {
					min = a;
					minIndex = i;
				}
			}
		}
		return minIndex;
	}

	/**
	 * Mirror of indexOfMinimum: elements must be Double, ties keep the earliest index, and an
	 * empty list returns 0.
	 */
	public static int indexOfMaximum(ArrayList arr) {
		int maxIndex = 0;
		int size = arr.size();
		if( size >= 1 ) {
			double max = (Double)arr.get(0);
			for( int i = 0; i < size; i++ ) {
				double a = (Double) arr.get(i);
				if( max < a ) {
					max = a;
					maxIndex = i;
				}
			}
		}
		return maxIndex;
	}
	/**
	 * 返回距离给定位置最近的小区在数组中的位置
	 * @return 数组为空时返回0
	 */
	public static int findNearestIndex( ArrayList<CellRecord> arr, LatLng p ) {
		// distance keeps the order of arr, so the index of the smallest distance is also the index
		// of that cell in arr.
		ArrayList<Double> distance = new ArrayList<Double>();
		for( CellRecord cell : arr ) {
			distance.add(
					haversineDistance(
							cell.longitude,
							cell.latitude,
							p.longitude,
							p.latitude
					)
			);
		}
		return indexOfMinimum(distance);
	}
	
	/**
	 * 把数字型的cellid转换到"RNC-CellId"的样式；
	 */
	public static String formatCellId( int cellId ) {
		String result = "";
		if( cellId > 0 ) {
			result = String.valueOf(cellId >> 8) + "-" + String.valueOf( cellId & 0xff );
		}
		return result;
	}
	
	/**
	 * Turns milliseconds into HH:MM:SS. Hours are taken modulo 24, so whole days are dropped:
	 * 3725000 ms gives 01:02:05, and 90000000 ms (25 h) gives 01:00:00.
	 */
	public static String formatDuration(long duration) {
		final long hour = (duration % (24*3600*1000) / (3600*1000));
		final long min = ((duration % (3600*1000)) / (60*1000));
		final long sec = ((duration % (60*1000)) / 1000);
		
		String value = null;
		value = String.format("%02d:%02d:%02d", hour, min, sec);
		return value;
	}

	/**
	 * 把图片以JPEG格式保存到指定文件夹，失败时返回空字符串
	 * @param bm
	 * @param folder
	 * @param picName
	 */
	public static String saveBitmap(Bitmap bm, String folder, String picName) {
		// A null bitmap skips all work and returns "". The path is plain folder + picName with no
		// separator added, so folder must end with one, e.g. "/sdcard/pics/" + "a.jpg".
		File foder = null;
		String picPath = "";
		if (bm != null) {
			foder = new File(folder);
			if (!foder.exists()) {
				// mkdirs creates any missing parents too; its boolean result is not checked, so a
				// failure here surfaces as an IOException when the stream opens.
				foder.mkdirs();
			}
			picPath =  folder + picName;
			File pic = new File(picPath);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(pic);
				// JPEG at quality 90 of 100.
				bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.flush();
				fos.close();
			} catch (IOException e) {
				// On any I/O failure the method reports it by returning "" rather than a partial
				// path.
				picPath = "";
			} finally {
				// Runs even when compress or flush throws before the explicit close; closing an
				// already closed FileOutputStream has no effect.
				closeQuietly(fos);
			}
		}
		return picPath;
	}

	/**
	 * Accepts null so callers can pass a stream that was never opened.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads the bundled asset ftpServers.txt line by line. Each line is split on ';' into
	 * DeviceInfo objects, and a list of them is returned. Fields 0 and 6 are skipped. Each line
	 * needs at least nine fields with numeric fields 7 and 8. A shorter line or a non-numeric
	 * coordinate throws an unchecked exception that this catch does not handle. A missing asset or
	 * read error is printed and the entries read so far are returned.
	 */
	public static ArrayList loadFtpServers(Context context) {
		ArrayList<DeviceInfo> result = new ArrayList<DeviceInfo>();
		InputStreamReader isr = null;
		DeviceInfo di;
		String[] iotem;
		try {
			isr = new InputStreamReader(context.getResources().getAssets().open("ftpServers.txt"));
			BufferedReader rd = new BufferedReader(isr);
			String line;
			while( (line = rd.readLine()) != null ) {
				iotem = line.split(";");
				di = new DeviceInfo();
				di.setSerialNumber( iotem[1] );
				di.setOperatorName( iotem[2] );
				di.setNetworkType( iotem[3] );
				di.setImei( iotem[4] );
				di.setImsi( iotem[5] );
				// Field 7 is latitude and field 8 is longitude, the reverse of the argument order
				// haversineDistance takes.
				di.setLatitude(Double.parseDouble(iotem[7]));
				di.setLongitude(Double.parseDouble(iotem[8]));
				result.add(di);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the InputStreamReader also closes the asset stream it wraps; the
			// BufferedReader holds no separate resource.
			closeQuietly(isr);
		}
		return result;
	}
	
	
	/**
	 * 设置移动数据的开关
	 * @param enabled true enable, or disable
	 */
    public static void toggleMobileData( Context context, boolean enabled ) {
    	// Looks up setMobileDataEnabled(boolean) by reflection on the runtime class of the
    	// ConnectivityManager instance. Any failure, such as NoSuchMethodException, an access
    	// error or an exception thrown inside the call, is caught, printed, and ends the method
    	// without changing anything.
    	try {
    		ConnectivityManager mgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    		Class cls = mgr.getClass();
    		Method setMobileDataEnabled = cls.getMethod("setMobileDataEnabled", Boolean.TYPE);
    		setMobileDataEnabled.invoke(mgr, enabled);
    		
    	}catch (Exception e) {
    		e.printStackTrace();
    		System.out.println("移动数据设置错误: " + e.toString());
    	}
    }	
	
	
    public static String getSdCardPath() {
        // Only a mounted state counts as available; any other state leaves sdDir null.
        boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File sdDir = null;
        if(exist){
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }
	
    /**
     * 适应ListView的高度，用于同Scrollview嵌套的时候
     * @param listView ListView本身
     * @param height 每个item的高度
     */
	public static void fitListViewHeight( ListView listView, int height ) {
	    // Sets the ListView's height to item count × the given per-item height, with no measuring
	    // of items. E.g. 5 items at 80 px give 400 px. Without an adapter the layout is left as it
	    // is.
	    ListAdapter listAdapter = listView.getAdapter();
	    if (listAdapter == null) { 
	        return; 
	    } 
	    ViewGroup.LayoutParams params = listView.getLayoutParams(); 
	    int totalHeight = listAdapter.getCount() * height; 
	    params.height = totalHeight;
	    // setLayoutParams stores the new height, and requestLayout asks the hierarchy to lay out
	    // again with it.
	    listView.setLayoutParams(params); 
	    listView.requestLayout();
	}	
	
	/**
	 * 清除原先的授权文件；
	 * 把新的授权写进去；
	 */
	public static void writeLicenseFile( String info ) {
		// 清除；
		String filePath = Environment.getExternalStorageDirectory() + "/NetOptiMaster_license.dat";
		// Deleting first means the new content fully replaces the old; opening with append=false
		// below would truncate in any case.
		File file = new File(filePath);
		if( file.exists() ) {
			file.delete();
		}
		//转化；
		DataOutputStream out = null;
		try {
			out = new DataOutputStream(new FileOutputStream(filePath, false));
			// Reads info as pairs of lowercase hex digits and writes one byte per pair. E.g. "a1"
			// gives 10*16 + 1 = 161. With an odd length the last character is ignored, because the
			// loop runs length/2 times.
			char[] c = info.toCharArray();
			final String hex = "0123456789abcdef";
			for (int i = 0; i< info.length()/2; i++)
			{
				int iHex1= hex.indexOf(c[i*2]);
				int iHex2= hex.indexOf(c[i*2+1]);
				int n = iHex1 *16 + iHex2;
				// DataOutputStream.write(int) writes only the low eight bits of n.
				out.write(n);
			}
			out.flush();
		} catch( Exception e ) {
			e.printStackTrace();
		}finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        
	}
	
	/**
	 * 查看文件是否存在；
	 */
	public static boolean hasLicenseFile() {
		// Only checks that the path exists; the content written by writeLicenseFile is not read or
		// checked here.
		String filePath = Environment.getExternalStorageDirectory() + "/NetOptiMaster_license.dat";
		File file = new File(filePath);
		if( file.exists() ) {
			return true;
		}
		return false;
	}
	
	/**
	 * 得到默认显示的各个网站的名称
	 */
	public static ArrayList getDefaultWebsites() {
		// Six fixed entries, each with a display title, the site URL as key, and enabled set to
		// true.
		ArrayList<SettingItem> result = new ArrayList<SettingItem>();
		SettingItem item;
		item = new SettingItem();
		item.setTitle("百度");
		item.setKey("http://www.baidu.com");
		item.setEnabled(true);
		result.add(item);
		
		item = new SettingItem();
		item.setTitle("京东");
		item.setKey("http://www.jd.com");
		item.setEnabled(true);
		result.add(item);
		
		item = new SettingItem();
		item.setTitle("淘宝");
		item.setKey("http://www.taobao.com");
		item.setEnabled(true);
		result.add(item);
		
		item = new SettingItem();
		item.setTitle("网易");
		item.setKey("http://www.163.com");
		item.setEnabled(true);
		result.add(item);
		
		item = new SettingItem();
		item.setTitle("搜狐");
		item.setKey("http://www.sohu.com");
		item.setEnabled(true);
		result.add(item);
		
		item = new SettingItem();
		item.setTitle("新浪");
		item.setKey("http://www.sina.com.cn");
		item.setEnabled(true);
		result.add(item);
		
		return result;
	}
	
	/**
	 * 得到默认的文件收发设置
	 */
	public static ArrayList getDefaultFileTypes() {
		// Three fixed entries whose size numbers 10, 100 and 1024 are stored as strings in the
		// host field, all enabled.
		ArrayList<ServerEntry> result = new ArrayList<ServerEntry>();
		ServerEntry entry;
		entry = new ServerEntry();
		entry.setName("小文件");
		entry.setHost( String.valueOf(10) );
		entry.setEnabled(true);
		result.add(entry);
		
		entry = new ServerEntry();
		entry.setName("一般文件");
		entry.setHost( String.valueOf(100));
		entry.setEnabled(true);
		result.add(entry);

		entry = new ServerEntry();
		entry.setName("大文件");
		entry.setHost( String.valueOf(1024) );
		entry.setEnabled(true);
		result.add(entry);		
		
		return result;
	}
	
	/**
	 * 为14项指标创建默认的分档配置（颜色及上下限）
	 */
	public static ArrayList createBandConfigs() {
		// Builds fourteen ScanInfo configs, i = 0..13, one per KPI position. Each config holds an
		// ordered list of PositionInfo bands. The radius field holds a colour, latitude holds the
		// band's upper bound and longitude its lower bound. Bands run from lowest (red) to highest
		// (green), with −∞ and +∞ closing the ends. setIndex records how many bands are used, 4 or
		// 6.
		ArrayList<ScanInfo> result = new ArrayList<ScanInfo>();
		ScanInfo bandConfig;
		ArrayList<PositionInfo> cells;
		PositionInfo pos, pos2, pos3, pos4, pos5, pos6;
		for (int i = 0; i < 14; i++) {
	        bandConfig = new ScanInfo();
	        bandConfig.setCount(i);
	        cells = new ArrayList<PositionInfo>();
	        pos = new PositionInfo();
	        pos2 = new PositionInfo();
	        pos3 = new PositionInfo();
	        pos4 = new PositionInfo();
	        pos5 = new PositionInfo();
	        pos6 = new PositionInfo();
	        pos.setRadius(Color.RED);
	        pos2.setRadius(Color.MAGENTA);
	        pos3.setRadius(Color.rgb(205, 205, 0));
	        pos4.setRadius(Color.CYAN);
	        pos5.setRadius(Color.rgb(30, 144, 255));  
	        pos6.setRadius(Color.GREEN);
	        
	        // E.g. for i = 0 a value of −95 lies between pos3's lower bound −105 and upper bound
	        // −90, so it takes colour rgb(205,205,0).
	        if (i == 0) {
	            pos.setLatitude(-140.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(-105.0f);
	            pos2.setLongitude(-140.0f);
	            pos3.setLatitude(-90.0f);
	            pos3.setLongitude(-105.0f);
	            pos4.setLatitude(-80.0f);
	            pos4.setLongitude(-90.0f);
	            pos5.setLatitude(-40.0f);
	            pos5.setLongitude(-80.0f);
	            pos6.setLatitude(Float.POSITIVE_INFINITY);
	            pos6.setLongitude(-40.0f);
	            bandConfig.setIndex(6);
	        } else if (i == 1) {
	            pos.setLatitude(-40.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(-25.0f);
	            pos2.setLongitude(-40.0f);
	            pos3.setLatitude(-15.0f);
	            pos3.setLongitude(-25.0f);
	            pos4.setLatitude(-10.0f);
	            pos4.setLongitude(-15.0f);
	            pos5.setLatitude(1.0f);
	            pos5.setLongitude(-10.0f);
	            pos6.setLatitude(Float.POSITIVE_INFINITY);
	            pos6.setLongitude(1.0f);
	            bandConfig.setIndex(6);
	        } else if (i == 2) {
	            pos.setLatitude(1.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(5.0f);
	            pos2.setLongitude(1.0f);
	            pos3.setLatitude(10.0f);
	            pos3.setLongitude(5.0f);
	            pos4.setLatitude(15.0f);
	            pos4.setLongitude(10.0f);
	            pos5.setLatitude(20.0f);
	           pos5.setLongitude(15.0f);
	            pos6.setLatitude(Float.POSITIVE_INFINITY);
	            pos6.setLongitude(20.0f);
	            bandConfig.setIndex(6);
	        } else if (i == 3) {
	            // Four-band configs set only pos to pos4; pos4's upper bound is +∞, and pos5/pos6
	            // keep default values and are never added.
	            pos.setLatitude(1000.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(5000.0f);
	            pos2.setLongitude(1000.0f);
	            pos3.setLatitude(15000.0f);
	            pos3.setLongitude(5000.0f);
	            pos4.setLatitude(Float.POSITIVE_INFINITY);
	            pos4.setLongitude(15000.0f);
	            bandConfig.setIndex(4);
	        } else if (i == 4) {
	            pos.setLatitude(1000.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(5000.0f);
	            pos2.setLongitude(1000.0f);
	            pos3.setLatitude(10000.0f);
	            pos3.setLongitude(5000.0f);
	            pos4.setLatitude(Float.POSITIVE_INFINITY);
	            pos4.setLongitude(10000.0f);
	            bandConfig.setIndex(4);
	        } else if (i == 5) {
	            pos.setLatitude(-110.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(-100.0f);
	            pos2.setLongitude(-110.0f);
	            pos3.setLatitude(-90.0f);
	            pos3.setLongitude(-100.0f);
	            pos4.setLatitude(-80.0f);
	            pos4.setLongitude(-90.0f);
	            pos5.setLatitude(-70.0f);
	            pos5.setLongitude(-80.0f);
	            pos6.setLatitude(Float.POSITIVE_INFINITY);
	            pos6.setLongitude(-70.0f);
	            bandConfig.setIndex(6);
	        } else if (i == 6) {
	            pos.setLatitude(-110.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(-100.0f);
	            pos2.setLongitude(-110.0f);
	            pos3.setLatitude(-90.0f);
	            pos3.setLongitude(-100.0f);
	            pos4.setLatitude(-80.0f);
	            pos4.setLongitude(-90.0f);
	            pos5.setLatitude(-70.0f);
	            pos5.setLongitude(-80.0f);
	            pos6.setLatitude(Float.POSITIVE_INFINITY);
	            pos6.setLongitude(-70.0f);
	            bandConfig.setIndex(6);
	        } else if (i == 7) {
	            pos.setLatitude(-110.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(-100.0f);
	            pos2.setLongitude(-110.0f);
	            pos3.setLatitude(-90.0f);
	            pos3.setLongitude(-100.0f);
	            pos4.setLatitude(-80.0f);
	            pos4.setLongitude(-90.0f);
	            pos5.setLatitude(-70.0f);
	            pos5.setLongitude(-80.0f);
	            pos6.setLatitude(Float.POSITIVE_INFINITY);
	            pos6.setLongitude(-70.0f);
	            bandConfig.setIndex(6);
	        } else if (i == 8) {
	            pos.setLatitude(2.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(4.0f);
	            pos2.setLongitude(2.0f);
	            pos3.setLatitude(6.0f);
	            pos3.setLongitude(4.0f);
	            pos4.setLatitude(Float.POSITIVE_INFINITY);
	            pos4.setLongitude(6.0f);
	            bandConfig.setIndex(4);
	        } else if (i == 9) {
	            pos.setLatitude(2.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(4.0f);
	            pos2.setLongitude(2.0f);
	            pos3.setLatitude(6.0f);
	            pos3.setLongitude(4.0f);
	            pos4.setLatitude(Float.POSITIVE_INFINITY);
	            pos4.setLongitude(6.0f);
	            bandConfig.setIndex(4);
	        } else if (i == 10) {
	            pos.setLatitude(10.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(20.0f);
	            pos2.setLongitude(10.0f);
	            pos3.setLatitude(30.0f);
	            pos3.setLongitude(20.0f);
	            pos4.setLatitude(Float.POSITIVE_INFINITY);
	            pos4.setLongitude(30.0f);
	            bandConfig.setIndex(4);
	        } else if (i == 11) {
	            pos.setLatitude(1.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(2.0f);
	            pos2.setLongitude(1.0f);
	            pos3.setLatitude(3.0f);
	            pos3.setLongitude(2.0f);
	            pos4.setLatitude(Float.POSITIVE_INFINITY);
	            pos4.setLongitude(3.0f);
	            bandConfig.setIndex(4);
	        } else if (i == 12) {
	            pos.setLatitude(1000.0f);
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(10000.0f);
	            pos2.setLongitude(1000.0f);
	            pos3.setLatitude(20000.0f);
	            pos3.setLongitude(10000.0f);
	            pos4.setLatitude(30000.0f);
	            pos4.setLongitude(20000.0f);
	            pos5.setLatitude(40000.0f);
	            pos5.setLongitude(30000.0f);
	            pos6.setLatitude(Float.POSITIVE_INFINITY);
	            pos6.setLongitude(40000.0f);
	            bandConfig.setIndex(6);
	        } else if (i == 13) {
	            pos.setLatitude(1000.0f );
	            pos.setLongitude(Float.NEGATIVE_INFINITY);
	            pos2.setLatitude(10000.0f);
	            pos2.setLongitude(1000.0f);
	            pos3.setLatitude(30000.0f);
	            pos3.setLongitude(10000.0f);
	            pos4.setLatitude(50000.0f);
	            pos4.setLongitude(30000.0f);
	            pos5.setLatitude(70000.0f);
	            pos5.setLongitude(50000.0f);
	            pos6.setLatitude(Float.POSITIVE_INFINITY);
	            pos6.setLongitude(70000.0f);
	            bandConfig.setIndex(6);
	        }

	        // The first four bands are common to every config; the order added is the order from
	        // lowest to highest range.
	        cells.add(pos);
	        cells.add(pos2);
	        cells.add(pos3);
	        cells.add(pos4);

	        // 下面这几项指标分为6档
	        if (i == 0 || i == 1 || i == 2 || i == 5 || i == 6 || i == 7
	                || i == 12 || i ==13) {
	            cells.add(pos5);
	            cells.add(pos6);
	        }
	        
	        // The list set on bandConfig is a new one each loop pass, so configs share no band
	        // objects.
	        bandConfig.setCells(cells);
	        result.add(bandConfig);
		}
		return result;
	}
	
	/**
	 * 检查/sdcard/NetOptiMaster/station是否存在， 不存在就创建文件夹，并创建默认的csv文件；
	 * 软件标准工参（参考）.csv
	 * 联通标准工参（参考）.csv
	 */
	public static void createStationCsvFiles() {
		// 文件存在判断 ，不存在就創建
		String stationDir = Environment.getExternalStorageDirectory() + "/NetOptiMaster/station";
		// mkdirs creates NetOptiMaster and station in one call if needed.
		File dir = new File(stationDir);
		if( !dir .exists() ) {
			dir.mkdirs();
		}
		FileOutputStream fos = null;
		
		String softStd = stationDir + "/软件标准工参（参考）.csv";
		File file = new File(softStd);
		// Files that already exist are left untouched, so user edits survive later calls; only
		// missing files get their sample content.
		if( !file .exists() ) {
			OutputStreamWriter osw;
			BufferedWriter bw = null;
			try {
				fos = new FileOutputStream(softStd);
				// Written in GB2312 with CRLF line endings.
				osw = new OutputStreamWriter(fos, "gb2312");
				bw = new BufferedWriter(osw);
				bw.write("120.763,31.2911,0,LTE,琅琊阁,1650,267\r\n");
				bw.write("120.763,31.2911,120,GSM,天泉山庄,1130,247\r\n");
				bw.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closing bw flushes and closes the whole writer chain, including fos; the second
				// close on fos has no effect.
				closeQuietly(bw);
				closeQuietly(fos);
			}
		}
		
		String unicomStd = stationDir + "/联通标准工参（参考）.csv";
		file = new File(unicomStd);
		// Same pattern as above. fos is reused and is closed in the previous block before being
		// reassigned here.
		if( !file .exists() ) {
			OutputStreamWriter osw;
			BufferedWriter bw = null;
			try {
				fos = new FileOutputStream(unicomStd);
				osw = new OutputStreamWriter(fos, "gb2312");
				bw = new BufferedWriter(osw);
				// The header row comes first, followed by one sample data row whose column count
				// follows this header.
				bw.write("国家,省份,城市,区域,TAL,TAC,MCC,MNC,簇,基站名,小区名,小区序号,基站ID,小区ID,经度,纬度,站址,所属机房,厂家,网元类型,设备型号,机柜类型,塔诡类型,方向角,机械下倾角,电子下倾角,天线俯仰角,天线类型,极化方式,天线挂高,天线增益,水平半功率,垂直半功率,设计期别,LTE制式,PCI,下行频点,上行频点,运行状态,建站日期,站点配置,扇区号,3G对应LAC,3G对应RAC,3G对应RNC,3G对应基站名称,3G对应基站编号,3G对应小区名称,3G对应小区编号,基站类型,场景分类,根序列索引,总发射功率,RS发射功率,PA,PB,塔形,天线类型,天线合路情况,共建共享\r\n");
				bw.write("中国,北京,北京,二区,   ,4124,460,1,中关村,中关村南,中关村南_1,1,1000,10001,116.3185241,39.9775,福州晋安东区水厂,金山2#楼,华为,0,,,,120,3,3,7,UXM-1710-2170-65-18i-A-D,双极化,22,18,60,6.5,一期,FDD,330,1675,9763,在网,20150501,,,,,,,,,,,,,,,,,,,,\r\n");
				bw.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				closeQuietly(bw);
				closeQuietly(fos);
			}
		}
		
	}
	
}
