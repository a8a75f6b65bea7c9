/*
 * Stand-in for the modem side of libmdiag, the native diagnostics library (a device: the phone's
 * baseband and its DIAG port). stubs/native/mdiag.c exports one JNI function for every native
 * method the app declares and hands each call here. Every call is printed to System.out with its
 * arguments ("mdiag: lockLteEarfcnPci 1650 100") and does this plain work:
 *
 *  - startMonitorLoop replays modem reports from the text file named by the system property
 *    "mdiag.replay" (format below) into DiagMonitor, as the library's monitor loop does: it fills
 *    the public fields of DiagMonitor's static report objects and calls DiagMonitor's private
 *    static update methods. It blocks until the file's end or until stopMonitor; without the
 *    property it only waits for stopMonitor. L3 message reports are passed on only while L3
 *    messages are enabled (they are until disableL3Message, and again after enableL3Message).
 *  - startLogRecording(folder) creates (empties) folder/data.qmdl, the recording's data file.
 *  - parseSingleBlock(folder, offset) returns the raw bytes of one record of the log's data file
 *    (folder/data.qmdl, else folder/data_l3.qmdl; a plain file path is read as is), from offset
 *    through the next 0x7E byte (the flag that ends each HDLC-framed record of a QMDL file) or the
 *    file's end, as upper-case hex, 16 bytes a line ("10 00 2A ..."), undecoded. Empty text when
 *    there is no such file or the offset lies outside it.
 *  - createL3DataFile(folder) writes folder/data_l3.qmdl as a copy of folder/data.qmdl, every
 *    record as it is (the stand-in cannot tell L3 records from others).
 *  - The other index builders write nothing; lock, call, auto-answer, baseband reboot,
 *    compatible-mode and stopLogRecording calls only print.
 *
 * Replay file format (UTF-8, one report a line; the file may be a named pipe, whose reports are
 * replayed as they are written):
 *  - Blank lines and lines starting with '#' are skipped.
 *  - "wait MS" pauses the replay MS milliseconds (stopMonitor ends the pause and the loop).
 *  - Otherwise a line is "REPORT ARG ...": REPORT is the name of DiagMonitor's update method without
 *    "update"; ARGs are separated by blanks; a double-quoted part of an ARG (the whole ARG, or the
 *    VALUE after '=') may hold blanks and the escapes \" \\ \n \t, and loses its quotes.
 *  - Object reports, REPORT one of LteServingInfo, LteUeStatus, LtePhysicalChannelInfo,
 *    GsmStatusInfo, LteSystemInfo, LteDataThroughput, WcdmaSystemInfo, WcdmaUeStatus: each ARG is
 *    FIELD=VALUE, FIELD a public field of the DiagMonitor class of that name (int, long, float,
 *    boolean or String); the fields not named keep their last value. Example:
 *      LteServingInfo e_arfcn=1650 pci=100 rsrp0=-85.5 rsrp1=-88 rsrp=-85.5 rsrq=-9.5 sinr0=12 sinr1=14.5
 *      LteUeStatus emmState=EMM_REGISTERED emmSubState=NORMAL_SERVICE rrcState=3 mtmsi=3232293425
 *      GsmStatusInfo arfcn=60 band=900 bcc=3 ncc=5 cellId=12345 laiCell="460/00/4567" rxLevFull=40
 *    (mtmsi is the decimal M-TMSI, shown in hex by the page; laiCell is "MCC/MNC/LAC")
 *  - List reports give the update method's arguments in order, an array as comma-separated values
 *    ("-" for an empty one); the leading count argument is left out and taken from the length of
 *    the first array (every array must be that long):
 *      GsmNeibourghCellInfo ARFCNS RXLEVS C1S C2S           GsmNeibourghCellInfo 60,62 40,33 30,22 32,20
 *      GsmSurroundingCellInfo ARFCNS BANDS POWERS BCCS NCCS  GsmSurroundingCellInfo 60,62 900,900 -70,-77 3,1 5,5
 *      LteNeibourghCellInfo EARFCN PCIS RSRPS RSRQS          LteNeibourghCellInfo 1650 101,102 -90.5,-97 -11,-13.5
 *      WcdmaNeighborSet FREQ PSCS                            WcdmaNeighborSet 10713 21,37
 *      WcdmaNeibourghCellInfo PSCS FREQS ECIOS RSCPS         WcdmaNeibourghCellInfo 21,37 10713,10713 -8,-12 -80,-91
 *      WcdmaMeasuredList PSCS ECNOS RSCPS                    WcdmaMeasuredList 21,37 -7,-11 -79,-90
 *    (the WCDMA page is told on WcdmaMeasuredList, sending the two lists given before it as well).
 *  - "L3Message TIMESTAMP DIRECTION PROTOCOL/MESSAGE BODY": TIMESTAMP as the modem stamps it (the
 *    log page turns it into a clock time as DIAG time: /(1024*1024*50) seconds since 1980-01-06),
 *    DIRECTION an int, then "protocol/message type" and the decoded message text, e.g.
 *      L3Message 58970404413440000 0 "LTE RRC/BCCH_DL_SCH" "SystemInformationBlockType1\n  tac: 4660"
 *  - "CcEvent EVENT": a call-control event handed to the voice call manager, e.g. CcEvent CONNECT
 */
package mdiag;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class MdiagDevice {

	private static final Object lock = new Object();
	private static boolean monitorRunning = false;
	private static volatile boolean l3Enabled = true;

	private MdiagDevice() {
	}

	private static void print(String call, Object... args) {
		StringBuilder sb = new StringBuilder("mdiag: ").append(call);
		for (Object a : args) {
			// control characters are shown escaped, so that each call prints as one line
			sb.append(' ').append(String.valueOf(a).replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t"));
		}
		System.out.println(sb);
	}

	// ---- DiagMonitor ----

	/** Blocks until the replay file's end or stopMonitor. */
	public static void startMonitorLoop(Object monitor) {
		String replay = System.getProperty("mdiag.replay");
		if (replay == null) {
			print("startMonitorLoop");
		} else {
			print("startMonitorLoop", replay);
		}
		synchronized (lock) {
			monitorRunning = true;
		}
		try {
			if (replay == null) {
				synchronized (lock) {
					while (monitorRunning) {
						lock.wait();
					}
				}
			} else {
				replay(monitor.getClass(), new File(replay));
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (IOException e) {
			System.out.println("mdiag: replay " + replay + " failed: " + e);
		} finally {
			synchronized (lock) {
				monitorRunning = false;
			}
		}
		print("startMonitorLoop", "ended");
	}

	public static void stopMonitor(Object monitor) {
		print("stopMonitor");
		synchronized (lock) {
			monitorRunning = false;
			lock.notifyAll();
		}
	}

	public static void enableL3Message(Object monitor) {
		print("enableL3Message");
		l3Enabled = true;
	}

	public static void disableL3Message(Object monitor) {
		print("disableL3Message");
		l3Enabled = false;
	}

	private static boolean running() {
		synchronized (lock) {
			return monitorRunning;
		}
	}

	private static void replay(Class<?> monitorClass, File file) throws IOException, InterruptedException {
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		try {
			String line;
			int lineNo = 0;
			while (running() && (line = in.readLine()) != null) {
				lineNo++;
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				try {
					List<String> tokens = tokenize(line);
					String report = tokens.get(0);
					if (report.equals("wait")) {
						long end = System.currentTimeMillis() + Long.parseLong(tokens.get(1));
						synchronized (lock) {
							long left;
							while (monitorRunning && (left = end - System.currentTimeMillis()) > 0) {
								lock.wait(left);
							}
						}
					} else if (report.equals("L3Message") && !l3Enabled) {
						continue;
					} else {
						deliver(monitorClass, report, tokens.subList(1, tokens.size()));
					}
				} catch (InterruptedException e) {
					throw e;
				} catch (Exception e) {
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					System.out.println("mdiag: replay " + file + ":" + lineNo + " skipped: " + cause);
				}
			}
		} finally {
			in.close();
		}
	}

	/** Fills the report's fields or arguments and calls DiagMonitor's update method for it. */
	private static void deliver(Class<?> monitorClass, String report, List<String> args) throws Exception {
		Method update = null;
		for (Method m : monitorClass.getDeclaredMethods()) {
			if (m.getName().equals("update" + report) && Modifier.isStatic(m.getModifiers())) {
				update = m;
			}
		}
		if (update == null) {
			throw new IllegalArgumentException("no report " + report);
		}
		update.setAccessible(true);
		Class<?>[] types = update.getParameterTypes();
		if (types.length == 0) {
			Object target = null;
			for (Field f : monitorClass.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && f.getType().getSimpleName().equals(report)) {
					f.setAccessible(true);
					target = f.get(null);
				}
			}
			if (target == null) {
				throw new IllegalArgumentException("no report object " + report);
			}
			for (String arg : args) {
				int eq = arg.indexOf('=');
				if (eq <= 0) {
					throw new IllegalArgumentException("not FIELD=VALUE: " + arg);
				}
				Field field = target.getClass().getField(arg.substring(0, eq));
				field.set(target, scalar(field.getType(), arg.substring(eq + 1)));
			}
			update.invoke(null);
			return;
		}
		boolean counted = false;
		for (Class<?> t : types) {
			counted |= t.isArray();
		}
		int first = counted ? 1 : 0;
		if (args.size() != types.length - first) {
			throw new IllegalArgumentException(report + " takes " + (types.length - first) + " values, got " + args.size());
		}
		Object[] values = new Object[types.length];
		int count = -1;
		for (int i = first; i < types.length; i++) {
			String arg = args.get(i - first);
			if (types[i].isArray()) {
				String[] items = arg.equals("-") ? new String[0] : arg.split(",");
				Class<?> c = types[i].getComponentType();
				Object array = java.lang.reflect.Array.newInstance(c, items.length);
				for (int j = 0; j < items.length; j++) {
					java.lang.reflect.Array.set(array, j, scalar(c, items[j].trim()));
				}
				if (count < 0) {
					count = items.length;
				} else if (items.length != count) {
					throw new IllegalArgumentException(report + ": arrays of different lengths");
				}
				values[i] = array;
			} else {
				values[i] = scalar(types[i], arg);
			}
		}
		if (counted) {
			values[0] = Integer.valueOf(count);
		}
		update.invoke(null, values);
	}

	private static Object scalar(Class<?> type, String s) {
		if (type == int.class) {
			return Integer.valueOf(Integer.parseInt(s));
		} else if (type == long.class) {
			return Long.valueOf(Long.parseLong(s));
		} else if (type == float.class) {
			return Float.valueOf(Float.parseFloat(s));
		} else if (type == boolean.class) {
			return Boolean.valueOf(Boolean.parseBoolean(s));
		} else if (type == String.class) {
			return s;
		}
		throw new IllegalArgumentException("unsupported type " + type);
	}

	/**
	 * Splits on blanks; a double-quoted part of a token (a whole token or a value after '=') may
	 * hold blanks and the escapes \" \\ \n \t; the quotes are dropped.
	 */
	private static List<String> tokenize(String line) {
		List<String> tokens = new ArrayList<String>();
		int i = 0;
		int n = line.length();
		while (i < n) {
			if (Character.isWhitespace(line.charAt(i))) {
				i++;
				continue;
			}
			StringBuilder sb = new StringBuilder();
			boolean quoted = false;
			while (i < n && (quoted || !Character.isWhitespace(line.charAt(i)))) {
				char c = line.charAt(i++);
				if (c == '"') {
					quoted = !quoted;
				} else if (quoted && c == '\\' && i < n) {
					char e = line.charAt(i++);
					sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
				} else {
					sb.append(c);
				}
			}
			if (quoted) {
				throw new IllegalArgumentException("unclosed quote");
			}
			tokens.add(sb.toString());
		}
		return tokens;
	}

	// ---- DiagLogManager ----

	public static void startLogRecording(String folder) {
		print("startLogRecording", folder);
		try {
			new FileOutputStream(new File(folder, "data.qmdl")).close();
		} catch (IOException e) {
			System.out.println("mdiag: startLogRecording failed: " + e);
		}
	}

	public static void stopLogRecording() {
		print("stopLogRecording");
	}

	// ---- DiagLogParserUtil ----

	public static void switchCompatibleMode(int mode) {
		print("switchCompatibleMode", mode);
	}

	public static String parseSingleBlock(String path, int offset) {
		print("parseSingleBlock", path, offset);
		File file = new File(path);
		if (file.isDirectory()) {
			file = new File(path, "data.qmdl");
			if (!file.isFile()) {
				file = new File(path, "data_l3.qmdl");
			}
		}
		StringBuilder sb = new StringBuilder();
		if (!file.isFile() || offset < 0 || offset >= file.length()) {
			return sb.toString();
		}
		try {
			RandomAccessFile raf = new RandomAccessFile(file, "r");
			try {
				raf.seek(offset);
				int b;
				int count = 0;
				while ((b = raf.read()) >= 0) {
					sb.append(String.format("%02X", b));
					count++;
					sb.append(count % 16 == 0 ? '\n' : ' ');
					if (b == 0x7E) {
						break;
					}
				}
				sb.setCharAt(sb.length() - 1, '\n');
			} finally {
				raf.close();
			}
		} catch (IOException e) {
			System.out.println("mdiag: parseSingleBlock failed: " + e);
		}
		return sb.toString();
	}

	// ---- DiagLogIndexUtil ----

	public static void createLogIndex(String path) {
		print("createLogIndex", path);
	}

	public static void createIeIndex(String path, String ieName, int ieId, String filterString) {
		print("createIeIndex", path, ieName, ieId, filterString);
	}

	public static void createTopicDataIndex(String path) {
		print("createTopicDataIndex", path);
	}

	public static void createL3DataFile(String path) {
		print("createL3DataFile", path);
		try {
			java.nio.file.Files.copy(new File(path, "data.qmdl").toPath(), new File(path, "data_l3.qmdl").toPath());
		} catch (IOException e) {
			System.out.println("mdiag: createL3DataFile failed: " + e);
		}
	}

	// ---- DiagLockManager ----

	public static void lockLteEarfcnPci(int earfcn, int pci) {
		print("lockLteEarfcnPci", earfcn, pci);
	}

	public static void lockGsmBand(int band) {
		print("lockGsmBand", band);
	}

	public static void lockRat(int rat) {
		print("lockRat", rat);
	}

	public static void lockWcdmaFreq(int uarfcn) {
		print("lockWcdmaFreq", uarfcn);
	}

	public static void lockTdFreqCell(int uarfcn, int syncId, int subFrame) {
		print("lockTdFreqCell", uarfcn, syncId, subFrame);
	}

	public static void rebootBP() {
		print("rebootBP");
	}

	// ---- VoiceCallManager ----

	public static void setAutoAnswerNative(boolean on) {
		print("setAutoAnswerNative", on);
	}

	public static void makeCall(String number) {
		print("makeCall", number);
	}

	public static void endCall() {
		print("endCall");
	}
}
