/*
 * Drives the bottom toolbar of NetOptiMaster against local servers. Apache FtpServer serves
 * upload, download and timed runs; JDK HttpServers serve web pages and an HTTP download. It also
 * covers local ping, attach cycles, the lock popup and voice calls. Before each test, the test
 * name can pick a modem replay script, System.out is teed into a buffer so that mdiag lines can be
 * asserted, the main screen is opened, and three TD entries get hosts "1" to "3". The app works on
 * its own threads in real time, so waitFor alternates short sleeps with advancing the main looper
 * by the same span. After each test, calls and the diag monitor are stopped before the next
 * service starts.
 */
package com.evrevik.netoptimaster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;

import com.evrevik.netoptimaster.ui.CellLists;
import com.evrevik.netoptimaster.ui.ServerEntry;
import com.evrevik.netoptimaster.util.PrefsObjectStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The data tests of the bottom toolbar, from the data icon, against servers on 127.0.0.1. The panel's TabHost
 * runs its own code (Robolectric's stand-in for it looks its TabWidget up in the activity, not in the popup).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ToolbarTest.RealTabHost.class, ToolbarTest.RealTabSpec.class })
public class ToolbarTest {
	// An empty shadow that extends ShadowViewGroup. Only view-group behaviour is shadowed, and
	// none of TabHost's own methods are replaced.
	@Implements(TabHost.class)
	public static class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {
	}

	// An empty shadow, so TabSpec's own builder methods run together with TabHost's.
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	NetOptiMaster activity;
	SpeedTestView bar;
	FtpServer ftp;
	File ftpRoot;
	// Holds a copy of everything printed during the test. Each mdiag assertion below reads from
	// it.
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	// Holds System.out as it was when the instance was made. start() replaces it and stop() puts
	// it back.
	PrintStream stdout = System.out;
	// FTP command names in arrival order, each followed by a space. A StringBuffer is used because
	// the server's threads append to it.
	final StringBuffer commands = new StringBuffer();

	// Counts the command followed by a space. Limit -1 keeps trailing empty pieces, so "RETR RETR
	// ".split("RETR ", -1) gives 3 parts and a count of 2.
	int count(String command) {
		return commands.toString().split(command + " ", -1).length - 1;
	}

	// Lets start() see which test is about to run, so it can pick a replay script.
	@org.junit.Rule
	public org.junit.rules.TestName name = new org.junit.rules.TestName();

	@Before
	public void start() throws Exception {
		// The replay must be named before MainScreen.open starts DiagService. Only testCalls and
		// lockPopup get one.
		if (name.getMethodName().equals("testCalls"))
			MainScreen.replay("wait 2500\nCcEvent ALERTING\n");
		if (name.getMethodName().equals("lockPopup"))
			MainScreen.replay("LteServingInfo e_arfcn=1650 pci=100\nLteNeibourghCellInfo 1650 101,102 -90.5,-97 -11,-13.5\n");
		// Autoflush is on, and the tee sends each byte both to the console and to out.
		System.setOut(new PrintStream(new TeeStream(stdout, out), true));
		activity = MainScreen.open().get();
		// Runs what open() posted before mapTab is read.
		idle(10);
		bar = activity.mapTab;
		// the settings screen's file sizes: 1, 2 and 3 MB
		PrefsObjectStore store = new PrefsObjectStore(activity, "base64");
		CellLists settings = (CellLists) store.getObject("setting", CellLists.class);
		for (int i = 0; i < 3; i++)
			((ServerEntry) settings.getTdCells().get(i)).setHost(String.valueOf(i + 1));
		// Written back through the same store, so the panel reads these hosts when it opens.
		store.putObject("setting", settings);
		// The FTP user's home directory. CMDI_TEST is created even if a test never starts the
		// server, so serve() can place files before startFtp, as timedRepeatsAndCancel does.
		ftpRoot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ftp");
		new File(ftpRoot, "CMDI_TEST").mkdirs();
	}

	@After
	public void stop() {
		// as DiagService.onDestroy: the next test's service starts its own loop and call series
		activity.getVoiceCallManager().stopCall();
		activity.getDiagMonitor().stopMonitor();
		// Gives the stopped threads time to wind down before the server and stdout are reset.
		sleep(300);
		if (ftp != null)
			ftp.stop();
		System.setOut(stdout);
		// Clears the replay, so the next test's service starts without one unless start() names a
		// new one.
		System.clearProperty("mdiag.replay");
	}

	/** Apache FtpServer on 127.0.0.1:2121 (ftpServers.txt), 30 ms a command, 1 MB/s each way. */
	void startFtp() throws Exception {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(2121);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("nettest");
		user.setPassword("nettest123");
		user.setHomeDirectory(ftpRoot.getAbsolutePath());
		// 1 << 20 is 1,048,576 bytes per second each way, so a 1 MB transfer takes about a second.
		user.setAuthorities(Arrays.<Authority>asList(new WritePermission(), new TransferRatePermission(1 << 20, 1 << 20)));
		factory.getUserManager().save(user);
		// Records each command for count(), then delays it by 30 ms before the server handles it.
		factory.getFtplets().put("latency", new DefaultFtplet() {
			@Override
			public FtpletResult beforeCommand(FtpSession session, FtpRequest request) {
				commands.append(request.getCommand()).append(' ');
				sleep(30);
				return FtpletResult.DEFAULT;
			}
		});
		ftp = factory.createServer();
		ftp.start();
	}

	/** A file of the given length in the FTP folder. */
	void serve(String name, long length) throws Exception {
		// setLength sizes the file without writing any data, which is enough for a download of
		// that length.
		try (RandomAccessFile f = new RandomAccessFile(new File(ftpRoot, "CMDI_TEST/" + name), "rw")) {
			f.setLength(length);
		}
	}

	String shown() {
		return bar.resultText.getText().toString();
	}

	/** Opens the panel from the data icon and returns its view. */
	View openPanel() {
		// The data icon opens the panel as a popup window. The newest popup Robolectric recorded
		// is taken to be that panel.
		bar.dataTestIcon.performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** The FTP tab: mode 0 upload / 1 download, and one of the three mode checkboxes. */
	void runFtp(int mode, int check) {
		View panel = openPanel();
		((Spinner) panel.findViewById(R.id.modeSpinner)).setSelection(mode);
		((CheckBox) panel.findViewById(check)).setChecked(true);
		panel.findViewById(R.id.okButton).performClick();
	}

	void clickDialogOk() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
	}

	/** Runs the main looper along with real time (its clock too) until the condition holds. */
	void waitFor(BooleanSupplier condition, long ms) {
		// The deadline is in nanoseconds: 20000 ms becomes 20,000,000,000 ns.
		long end = System.nanoTime() + ms * 1000000L;
		while (!condition.getAsBoolean()) {
			// Once the deadline passes, this fails with the result text in its message, which
			// shows where the run stopped.
			assertTrue("timed out, shown: " + shown(), System.nanoTime() < end);
			idle(10);
		}
	}

	// Sleeps in real time first so background threads can progress, then moves the looper's clock
	// by the same span so messages due in that span run.
	static void idle(long ms) {
		sleep(ms);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Rethrown unchecked, so that lambdas and the Ftplet can call sleep without declaring
			// InterruptedException.
			throw new RuntimeException(e);
		}
	}

	@Test
	public void ftpUpload() throws Exception {
		startFtp();
		activity.getDiagLogManager().startRecording("uplog", "");
		runFtp(0, R.id.limitCheck);
		// The chart appears while the transfer runs and is gone again once it reports Done.
		waitFor(() -> activity.chartView != null, 20000);
		waitFor(() -> shown().endsWith("Done"), 10000);
		// 1024.0KB is the 1 MB upload. The pattern also accepts a comma as the decimal separator,
		// for locales that use one.
		assertTrue(shown(), shown().matches("T: 1024[.,]0KB U: [0-9.,]+KB S: [0-9.,]+KB/S Done"));
		assertNull(activity.chartView);
		// The server's copy is exactly 1 << 20 = 1,048,576 bytes.
		assertEquals(1 << 20, new File(ftpRoot, "CMDI_TEST/fake1048576.data").length());
		assertFalse(activity.getNetTestManager().getResults().isEmpty());
		assertTrue(activity.getNetTestManager().getResults().get(0).toString().startsWith("1,0,"));
	}

	@Test
	public void ftpDownload() throws Exception {
		// Three stages. Before the server starts, the connection fails. With the server up but no
		// files, the app asks for an upload first. Only after files are served does the download
		// run.
		runFtp(1, R.id.limitCheck);
		waitFor(() -> shown().equals("Connect fail, please use another server!"), 20000);
		startFtp();
		bar.dataTestIcon.performClick(); // hides the result bar
		runFtp(1, R.id.limitCheck);
		waitFor(() -> shown().equals("No file, please test UPLOAD first!"), 20000);
		serve("small.data", 100000);
		// A 100,000-byte file and a 3 MB file (3 << 20 = 3,145,728 bytes) are served. The expected
		// Done text reports 1024.0KB, less than the big file.
		serve("big.data", 3 << 20);
		bar.dataTestIcon.performClick();
		runFtp(1, R.id.limitCheck);
		waitFor(() -> activity.chartView != null, 20000);
		waitFor(() -> shown().endsWith("Done"), 20000);
		assertTrue(shown(), shown().matches("T: 1024[.,]0KB D: 1024[.,]0KB S: [0-9.,]+KB/S Done"));
		assertNull(activity.chartView);
		assertFalse(activity.getNetTestManager().isDownloading());
	}

	@Test
	public void timedRepeatsAndCancel() throws Exception {
		serve("big.data", 3 << 20);
		startFtp();
		View panel = openPanel();
		// Sets a timed length of 1, two repeats, an interval of 1 and a delay of 30. With download
		// mode and the timed checkbox, this should give exactly two runs.
		for (int[] field : new int[][] { { R.id.timedLengthEdit, 1 }, { R.id.countEdit, 2 }, { R.id.intervalEdit, 1 }, { R.id.delayEdit, 30 } })
			((EditText) panel.findViewById(field[0])).setText(String.valueOf(field[1]));
		((Spinner) panel.findViewById(R.id.modeSpinner)).setSelection(1);
		((CheckBox) panel.findViewById(R.id.timedCheck)).setChecked(true);
		panel.findViewById(R.id.okButton).performClick();
		waitFor(() -> shown().contains("第1次Done"), 20000);
		waitFor(() -> shown().contains("第2次Done"), 20000);
		// An extra 1.5 s lets any third run start before RETR is counted. Exactly two RETR
		// commands show the repeat count is kept.
		idle(1500);
		assertEquals(commands.toString(), 2, count("RETR"));
		bar.dataTestIcon.performClick();
		// unlimited upload runs on until cancelled from the data icon
		runFtp(0, R.id.unlimitedCheck);
		waitFor(() -> shown().contains("KB/S"), 20000);
		// While a test runs, a click on the icon asks for confirmation instead of hiding the
		// result bar.
		bar.dataTestIcon.performClick();
		assertEquals("您确定取消当前数据业务测试吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		clickDialogOk();
		// Waits past the cancel, so one STOR shows that the unlimited upload did not start again.
		idle(1500);
		assertEquals(1, count("STOR"));
		assertFalse(activity.getNetTestManager().isDownloading());
	}

	/** Opens the panel on the given tab with the given text fields set, and presses OK. */
	View runTab(int tab, int... fields) {
		View panel = openPanel();
		((TabHost) panel.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
		// Fields come in pairs of view ID and value, so runTab(2, R.id.sizeEdit01, 64) sets that
		// field to "64". The returned panel is left for the caller to press OK.
		for (int i = 0; i < fields.length; i += 2)
			((EditText) panel.findViewById(fields[i])).setText(String.valueOf(fields[i + 1]));
		return panel;
	}

	@Test
	public void ping() throws Exception {
		// The "pinglog" recording name is the folder the ping output is written to.
		activity.getDiagLogManager().startRecording("pinglog", "");
		// Tab 2 is the ping tab: 64-byte packets, sent 2 times.
		View panel = runTab(2, R.id.sizeEdit01, 64, R.id.ccEdit, 2);
		((EditText) panel.findViewById(R.id.urlEdit01)).setText("127.0.0.1");
		panel.findViewById(R.id.okButton).performClick();
		File txt = new File(Environment.getExternalStorageDirectory(), "NetOptiMaster/pinglog/ping.txt");
		waitFor(txt::exists, 20000);
		assertTrue(shown(), shown().contains("packet loss") || shown().contains("rtt"));
		String written = new String(java.nio.file.Files.readAllBytes(txt.toPath()), "UTF-8");
		assertTrue(written, written.contains("IP地址：127.0.0.1\n包长度：64\n次数：2\n"));
		assertTrue(written, written.contains("2 packets transmitted"));
		// a phone without /system/bin/ping: the process cannot start
		java.nio.file.Path ping = java.nio.file.Paths.get("/system/bin/ping"), aside = java.nio.file.Paths.get("/system/bin/ping.aside");
		// Moves this machine's own /system/bin/ping aside, so the run needs that path and write
		// access to it. The finally block puts it back even if the wait fails.
		java.nio.file.Files.move(ping, aside);
		try {
			runTab(2).findViewById(R.id.okButton).performClick();
			waitFor(() -> shown().contains("Start ping failed"), 20000);
		} finally {
			java.nio.file.Files.move(aside, ping);
		}
	}

	@Test
	public void webPages() throws Exception {
		com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		// Every path gets the same small page with status 200.
		http.createContext("/", exchange -> {
			byte[] page = "<html><body>page</body></html>".getBytes();
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		http.start();
		String base = "http://127.0.0.1:" + http.getAddress().getPort();
		try {
			PrefsObjectStore store = new PrefsObjectStore(activity, "base64");
			CellLists settings = (CellLists) store.getObject("setting", CellLists.class);
			((com.evrevik.netoptimaster.ui.SettingItem) settings.getGsmCells().get(1)).setKey(base + "/one");
			((com.evrevik.netoptimaster.ui.SettingItem) settings.getGsmCells().get(3)).setKey(base + "/two");
			store.putObject("setting", settings);
			View panel = runTab(3);
			((CheckBox) panel.findViewById(R.id.chk02)).setChecked(true);
			((CheckBox) panel.findViewById(R.id.chk04)).setChecked(true);
			panel.findViewById(R.id.okButton).performClick();
			android.webkit.WebView web = (android.webkit.WebView) activity.findViewById(R.id.webView1);
			// the WebView: answers progress 100 once a page is in, and loads each URL with the client's callbacks
			final Object provider = org.robolectric.util.ReflectionHelpers.getField(web, "mProvider");
			Class<?> type = Class.forName("android.webkit.WebViewProvider");
			org.robolectric.util.ReflectionHelpers.setField(web, "mProvider", java.lang.reflect.Proxy.newProxyInstance(
					type.getClassLoader(), new Class<?>[] { type },
					(proxy, method, args) -> method.getName().equals("getProgress") ? 100 : method.invoke(provider, args)));
			java.util.List<String> loaded = new ArrayList<String>();
			// The app loads the pages one after another. For each new URL, the test plays the
			// client's start and finish callbacks around a real fetch of that URL.
			for (int i = 0; i < 2; i++) {
				waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && !loaded.contains(shadowOf(web).getLastLoadedUrl()), 10000);
				String url = shadowOf(web).getLastLoadedUrl();
				loaded.add(url);
				android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
				client.onPageStarted(web, url, null);
				java.io.InputStream in = new java.net.URL(url).openStream();
				// Reading byte by byte, idling 5 ms per byte, stretches the fetch so each measured
				// LoadTime is at least 1 ms.
				while (in.read() != -1)
					idle(5);
				in.close();
				client.onPageFinished(web, url);
			}
			idle(600);
			assertEquals(Arrays.asList(base + "/one", base + "/two"), loaded);
			// (?s) lets the pattern span line ends. Each URL gets one line of the form "URL
			// \tLoadTime: 37ms \r\n", in load order.
			assertTrue(shown(), shown().matches("(?s)" + base + "/one \tLoadTime: [1-9][0-9]*ms \r\n" + base + "/two \tLoadTime: [1-9][0-9]*ms \r\n"));
			assertFalse(activity.getNetTestManager().isDownloading());
		} finally {
			http.stop(0);
		}
	}

	@Test
	public void httpDownload() throws Exception {
		// Binds port 80, the HTTP default, which is where the app's download request is expected
		// to arrive. Binding it needs permission for a low port.
		com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 80), 0);
		StringBuffer paths = new StringBuffer();
		http.createContext("/", exchange -> {
			paths.append(exchange.getRequestURI().getPath());
			// Declares 2 << 20 = 2,097,152 bytes and sends 32 chunks of 64 << 10 = 65,536 bytes,
			// exactly that total. The chunks go 20 ms apart, so the body takes at least 640 ms.
			exchange.sendResponseHeaders(200, 2 << 20);
			byte[] chunk = new byte[64 << 10];
			for (int i = 0; i < 32; i++) {
				exchange.getResponseBody().write(chunk);
				sleep(20);
			}
			exchange.close();
		});
		http.start();
		try {
			runTab(4).findViewById(R.id.okButton).performClick();
			// Either decimal separator is accepted. The total shows before Avg, so the two are
			// awaited separately.
			waitFor(() -> shown().startsWith("Total: 2.0MB Download: ") || shown().startsWith("Total: 2,0MB Download: "), 20000);
			waitFor(() -> shown().contains("Avg:"), 20000);
			assertTrue(shown(), shown().matches("Total: 2[.,]0MB Download: 2048[.,]0KB Avg:[0-9.,-]+ KB/S"));
			// Checks that the request path ends with the app's fixed file name.
			assertTrue(paths.toString(), paths.toString().endsWith("com.qihoo360.launcher_7110.apk"));
		} finally {
			http.stop(0);
		}
	}

	@Test
	public void attachCycles() throws Exception {
		// Tab 1 is the attach tab: 3 cycles, interval 3.
		runTab(1, R.id.attachCountEdit, 3, R.id.attachIntervalEdit, 3).findViewById(R.id.okButton).performClick();
		assertEquals("第1次  Attach", shown());
		assertEquals(0, activity.getCycleCount()); // the RAT switch waits off the UI thread
		waitFor(() -> activity.getCycleCount() == 1, 8000);
		bar.dataTestIcon.performClick();
		assertEquals("您确定取消当前连接测试吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		clickDialogOk();
		// Waits past the cancel so any late step would show. A single lockRat 1 followed by
		// lockRat 4, the call the LTE button makes in lockPopup, shows the cycle stopped there.
		idle(3500);
		String printed = out.toString("UTF-8");
		assertTrue(printed, printed.contains("mdiag: lockRat 1\nmdiag: lockRat 4\n"));
		assertEquals(printed.indexOf("mdiag: lockRat 1"), printed.lastIndexOf("mdiag: lockRat 1"));
		assertEquals("第1次  Attach 测试结束", shown());
		// the RRC choice: mobile data off and on, counted, ends after the count
		bar.dataTestIcon.performClick(); // hides the result bar
		View panel = runTab(1, R.id.attachCountEdit, 2, R.id.attachIntervalEdit, 1);
		((CheckBox) panel.findViewById(R.id.rrcCheck)).setChecked(true);
		// With rrcCheck, the result reads RRC. After 2 cycles the run ends by itself, and the
		// later idle confirms the count stays at 2.
		panel.findViewById(R.id.okButton).performClick();
		assertEquals("第1次  RRC", shown());
		waitFor(() -> activity.getCycleCount() == 2, 5000);
		assertEquals("第2次  RRC  测试结束", shown());
		idle(1500);
		assertEquals(2, activity.getCycleCount());
	}

	/** Presses OK on the latest dialog after typing into its EditText. */
	void enter(String text) {
		// The dialog's custom view is taken to be its EditText.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		clickDialogOk();
	}

	String printed() throws Exception {
		return out.toString("UTF-8");
	}

	@Test
	public void lockPopup() throws Exception {
		org.robolectric.shadows.ShadowBuild.setModel("NX505J"); // no baseband reboot, the user is asked to restart
		// The replay from start() supplies serving cell 1650/100 and neighbours 101 and 102 on the
		// same EARFCN. This waits until the monitor has parsed all of them.
		waitFor(() -> activity.getDiagMonitor().getLteServingInfo().e_arfcn == 1650
				&& activity.getDiagMonitor().getLteNeibourghList().size() == 2, 10000);
		android.widget.ImageView lockIcon = (android.widget.ImageView) bar.resultText.getRootView().findViewById(R.id.lockIcon);
		lockIcon.performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		android.widget.TextView status = (android.widget.TextView) popup.findViewById(R.id.lockStatusText);
		assertEquals("1650/100", ((android.widget.Button) popup.findViewById(R.id.ltePcellBt)).getText().toString());
		assertEquals("1650/101", ((android.widget.Button) popup.findViewById(R.id.lteNeighbour1Bt)).getText().toString());
		assertEquals("1650/102", ((android.widget.Button) popup.findViewById(R.id.lteNeighbour2Bt)).getText().toString());
		int[] buttons = { R.id.gsmButton, R.id.wcdmaButton, R.id.tdButton, R.id.lteButton, R.id.gsm900Button, R.id.gsm1800Button };
		String[] labels = { "GSM", "WCDMA", "TD", "LTE", "GSM/900", "GSM/1800" };
		String[] calls = { "lockRat 1", "lockRat 2", "lockRat 3", "lockRat 4", "lockGsmBand 0", "lockGsmBand 1" };
		// Each RAT or band button must print its mdiag call last and set the status label to its
		// name. After these clicks the icon shows the locked drawable.
		for (int i = 0; i < buttons.length; i++) {
			popup.findViewById(buttons[i]).performClick();
			assertTrue(calls[i], printed().endsWith("mdiag: " + calls[i] + "\n"));
			assertEquals(labels[i], status.getText().toString());
		}
		assertEquals(R.drawable.lock_icon2, shadowOf(lockIcon.getDrawable()).getCreatedFromResId());
		popup.findViewById(R.id.wcdmaFreqLock).performClick();
		enter("10713");
		assertTrue(printed().endsWith("mdiag: lockWcdmaFreq 10713\n"));
		assertEquals("WCDMA/10713", status.getText().toString());
		popup.findViewById(R.id.tdFreqCellLock).performClick();
		enter("10055/33");
		// A TD lock of 10055/33 prints the cell lock with first argument 2, then also locks the
		// RAT to 3.
		assertTrue(printed().endsWith("mdiag: lockTdFreqCell 2 10055 33\nmdiag: lockRat 3\n"));
		popup.findViewById(R.id.lteFreqCellLock).performClick();
		enter("1650-100");
		// A dash instead of a slash is rejected with a toast.
		assertEquals("格式错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		popup.findViewById(R.id.lteFreqCellLock).performClick();
		enter("1850/7");
		assertTrue(printed().endsWith("mdiag: lockLteEarfcnPci 1850 7\n"));
		popup.findViewById(R.id.lteNeighbour2Bt).performClick();
		assertTrue(printed().endsWith("mdiag: lockLteEarfcnPci 1650 102\n"));
		assertEquals("LTE/1650/102", status.getText().toString());
		assertEquals("设置已完成，请重启手机", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		popup.findViewById(R.id.unlockButton).performClick();
		// Unlock prints four resets in this order, empties the status label and brings back the
		// unlocked icon.
		assertTrue(printed().endsWith("mdiag: lockRat 0\nmdiag: lockLteEarfcnPci 65535 65535\nmdiag: lockTdFreqCell 0 0 0\nmdiag: lockWcdmaFreq 0\n"));
		assertEquals("", status.getText().toString());
		assertEquals(R.drawable.lock_icon, shadowOf(lockIcon.getDrawable()).getCreatedFromResId());
		// other models: baseband reboot, then LTE only and the chosen cell again
		org.robolectric.shadows.ShadowBuild.setModel("MI 4LTE");
		popup.findViewById(R.id.ltePcellBt).performClick();
		// The expected order is the cell lock, then rebootBP, then lockRat 4 and the same cell
		// lock again. The last two come after the reboot, so the wait is allowed up to 30 s.
		waitFor(() -> out.toString().endsWith("mdiag: lockRat 4\nmdiag: lockLteEarfcnPci 1650 100\n"), 30000);
		assertTrue(printed().contains("mdiag: lockLteEarfcnPci 1650 100\nmdiag: rebootBP\n"));
	}

	@Test
	public void testCalls() throws Exception {
		View voiceIcon = bar.voiceIcon;
		voiceIcon.performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((CheckBox) popup.findViewById(R.id.multi_dial_checkbox)).setChecked(true);
		String[][] fields = { { "dial_number_edittext", "10010" }, { "call_duration_edittext", "1" },
				{ "redial_times_edittext", "2" }, { "redial_interval_edittext", "1" }, { "call_limit_edittext", "2" } };
		for (String[] f : fields)
			((EditText) popup.findViewById(activity.getResources().getIdentifier(f[0], "id", activity.getPackageName()))).setText(f[1]);
		android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
		assertEquals("10010 1 2 1", prefs.getString("pref_dial_number", "") + " " + prefs.getString("pref_call_duration", "") + " "
				+ prefs.getString("pref_redial_times", "") + " " + prefs.getString("pref_redial_interval", ""));
		EditText limit = popup.findViewById(R.id.call_limit_edittext);
		limit.setText("");
		popup.findViewById(R.id.decide_button).performClick(); // no limit: asked for, no call
		assertEquals("请输入接通等待(秒)", ShadowToast.getTextOfLatestToast());
		assertFalse(printed().contains("mdiag: makeCall"));
		limit.setText("2");
		popup.findViewById(R.id.decide_button).performClick();
		// start() gave testCalls a replay that waits 2500 ms and then reports ALERTING. The result
		// therefore shows call 1 with no state, then with ALERTING, then call 2.
		waitFor(() -> shown().equals("Total: 2 Current: 1 "), 5000);
		waitFor(() -> shown().equals("Total: 2 Current: 1 ALERTING"), 5000);
		waitFor(() -> shown().equals("Total: 2 Current: 2 "), 10000);
		waitFor(() -> bar.resultContainer.getVisibility() == View.GONE, 10000);
		// For a series of 2, exactly two dials and two hang-ups must be printed.
		assertEquals(printed(), 2, printed().split("mdiag: makeCall 10010\n", -1).length - 1);
		assertEquals(printed(), 2, printed().split("mdiag: endCall\n", -1).length - 1);
		// a longer series, cancelled from the voice icon
		voiceIcon.performClick();
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.decide_button).performClick(); // the call limit as the popup opens
		waitFor(() -> shown().equals("Total: 2 Current: 1 "), 5000);
		// While calls run, a click on the icon asks for confirmation to cancel.
		voiceIcon.performClick();
		assertEquals("您确定取消当前语音呼叫测试吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		clickDialogOk();
		waitFor(() -> bar.resultContainer.getVisibility() == View.GONE, 5000);
		assertFalse(activity.getVoiceCallManager().isCallActive());
		// MT: auto answer
		org.robolectric.shadows.ShadowBuild.setModel("NX505J");
		voiceIcon.performClick();
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((TabHost) popup.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		((CheckBox) popup.findViewById(R.id.auto_answer_checkbox)).setChecked(true);
		popup.findViewById(R.id.decide_button).performClick();
		assertTrue(printed().endsWith("mdiag: setAutoAnswerNative true\n"));
		assertTrue(activity.getVoiceCallManager().isAutoAnswer());
	}

	// Writes each byte to a and then b while holding the stream's lock, so both copies get bytes
	// from concurrent threads in the same order. Only the single-byte write is overridden, so the
	// inherited array writes pass through it one byte at a time.
	static class TeeStream extends java.io.OutputStream {
		final java.io.OutputStream a, b;

		TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
			this.a = a;
			this.b = b;
		}

		@Override
		public synchronized void write(int c) throws java.io.IOException {
			a.write(c);
			b.write(c);
		}
	}
}
