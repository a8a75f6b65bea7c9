/*
 * Robolectric tests of the help forum, run against a TopicServer on the local port. The screens
 * covered are the log summary's help request, topic list paging, topic detail, replying,
 * downloading signalling, and posting marked signalling rows. setUp creates the licence file,
 * gives the device a fixed IMEI and starts a fresh server over a temporary folder for each test;
 * tearDown stops it. The tests seed and read back the server through the HTTP helpers request,
 * newTopic and reply. The app's network work runs on its own threads, so the tests use await and
 * idleFor to keep the main looper turning until the results are posted.
 */
package com.evrevik.netoptimaster.log;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.evrevik.netoptimaster.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import topicserver.TopicServer;

/** The help forum's jobs against the replacement forum server on 127.0.0.1:8090. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
	/**
	 * The device id set in setUp. Posts made by the app are expected to carry it as their userId.
	 */
	static final String IMEI = "867530900000001";
	/**
	 * Must match the port passed to TopicServer in setUp.
	 */
	static final String BASE = "http://127.0.0.1:8090/";
	/** Two HDLC-framed records: offsets 0 and 5. */
	static final byte[] L3 = { 0x10, 0x00, 0x2A, 0x3B, 0x7E, 0x20, 0x01, 0x02, 0x7E };

	/**
	 * A new folder for each test, so every test starts with an empty topic store.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Application app;
	File sd;
	TopicServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		sd = Environment.getExternalStorageDirectory();
		// An empty licence file is created on external storage before any activity starts.
		new File(sd, "NetOptiMaster_license.dat").createNewFile();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		// Topic ids follow creation order from 1 on a fresh server. That is why the paging test
		// expects topic 23 to have id "23".
		server = new TopicServer(8090, tmp.newFolder());
		server.start();
	}

	@After
	public void tearDown() {
		// Stopping the server frees port 8090 for the next test's server.
		server.stop();
	}

	@Test
	public void helpRequestUploadsSignallingAndDescription() throws Exception {
		File log = new File(sd, "NetOptiMaster/drive1");
		log.mkdirs();
		// Ten summary lines: begin, end, duration, version, model, IMEI, IMSI, system version,
		// remark, and an empty note.
		Files.write(new File(log, "log_summary.txt").toPath(), ("1700000000000\n1700000060000\n60000\n1.0\nPixel\n" + IMEI
				+ "\n460001234567890\n14\nnote\n\n").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(log, "data.qmdl").toPath(), L3); // a recorded log: no data_l3.qmdl yet
		LogSummaryMain a = Robolectric.buildActivity(LogSummaryMain.class, new Intent(app, LogSummaryMain.class)
				.putExtra("name", "drive1").putExtra("from", "LogList")).setup().get();
		EditText note = a.findViewById(R.id.summaryNoteEdit);
		// An empty note is refused with a toast before anything is sent.
		note.setText("");
		a.findViewById(R.id.helpSummaryButton).performClick();
		assertEquals("请先输入详细说明", ShadowToast.getTextOfLatestToast());

		// The note's line break has to survive the upload, as the topic text check shows.
		note.setText("切换后掉话\n请帮忙分析");
		a.findViewById(R.id.helpSummaryButton).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提交日志信令及详细说明，求助问题分析？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> "提交求助成功".equals(ShadowToast.getTextOfLatestToast()));
		JSONArray topics = new JSONObject(get("topics?page=0")).getJSONArray("topicList");
		assertEquals(1, topics.length());
		assertEquals("切换后掉话\n请帮忙分析", topics.getJSONObject(0).getString("topic"));
		assertEquals(IMEI, topics.getJSONObject(0).getString("userId"));
		// The stored signalling equals the bytes of data.qmdl, so the recorded file is uploaded
		// unchanged.
		assertArrayEquals(L3, getBytes("topics/" + topics.getJSONObject(0).getString("topicId") + "/signaling"));
	}

	@Test
	public void topicListPagesAsItScrollsUntilAnEmptyPage() throws Exception {
		// Twenty-five topics, ids 1 to 25, each with L3 as its signalling.
		for (int i = 1; i <= 25; i++)
			newTopic("topic " + i, L3);
		LogList logList = Robolectric.buildActivity(LogList.class).setup().get();
		shadowOf(logList).clickMenuItem(R.id.topicList);
		TopicList a = Robolectric.buildActivity(TopicList.class, shadowOf(logList).getNextStartedActivity()).setup().get();
		ListView list = a.findViewById(R.id.listView1);
		// page 0, then page 1 at once: the rows shown reach within five rows of the end
		await(() -> list.getCount() == 20);
		// Waiting 500 ms shows that no third page is asked for until the list scrolls.
		idleFor(500);
		assertEquals(20, list.getCount());
		// Selecting row 19 brings the end within five rows, which asks for page 2. Page 2 holds
		// the last 5 of the 25 topics, which fits pages of 10: 10 + 10 + 5 = 25.
		list.setSelection(19);
		await(() -> list.getCount() == 25);
		// Newest first, so row i shows topic 25 − i.
		for (int i = 0; i < 25; i++)
			assertEquals("topic " + (25 - i), ((Map) list.getItemAtPosition(i)).get("topic"));
		// page 3 came back empty: paging has stopped, so it is not asked again though it now holds a topic
		idleFor(1000);
		for (int i = 26; i <= 31; i++)
			newTopic("topic " + i, L3);
		list.setSelection(24);
		idleFor(1000);
		assertEquals(25, list.getCount());

		// Position 2 shows topic 23, and its id is "23".
		list.performItemClick(null, 2, 2);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(TopicDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("23", detail.getStringExtra("topicId"));
	}

	@Test
	public void topicDetailShowsHeaderAndRepliesInFloorOrder() throws Exception {
		// 5000 zero bytes are shown as 4KB, so the size is rounded down (5000 / 1024 ≈ 4.9).
		String id = newTopic("RRC 连接失败", new byte[5000]);
		reply(id, "user2", "{\"comment\":\"先看第3条信令\"}");
		// A reply that marks one signalling row, given as time, direction, name, hex bytes and
		// comment.
		reply(id, "user3", "{\"replies\":[{\"time\":\"10:00:00.000\",\"dir\":\"⇩\",\"name\":\"RRCConnectionRelease\","
				+ "\"refer\":\"80 01\\n\",\"comment\":\"释放原因不对\"}]}");
		TopicDetail a = openDetail(id);
		await(() -> a.adapter.getCount() == 2);
		JSONObject server = new JSONObject(get("topics/" + id));
		// The header reuses views whose ids name other things: floor holds the description,
		// dateReply the reply count, and replyText the creation date.
		assertEquals("RRC 连接失败", text(a, R.id.floor));
		assertEquals("tester", text(a, R.id.userId));
		assertEquals("2", text(a, R.id.dateReply));
		assertEquals(server.getString("dateCreate"), text(a, R.id.replyText));
		assertEquals("信令回复（4KB）", text(a, R.id.reply_file));
		ListView replies = a.findViewById(R.id.replies);
		View first = a.adapter.getView(0, null, replies), second = a.adapter.getView(1, null, replies);
		// Replies are numbered from #1 in the order they were posted.
		assertEquals("#1", text(first, R.id.tdFloor));
		assertEquals("user2", text(first, R.id.userId));
		assertEquals("先看第3条信令", text(first, R.id.tdReply).trim());
		assertEquals("#2", text(second, R.id.tdFloor));
		// A marked reply is rendered with non-breaking spaces between its fields and between its
		// bytes, and no markup tags remain in the text.
		String marked = text(second, R.id.tdReply);
		assertTrue(marked, marked.contains("10:00:00.000\u00a0\u00a0⇩\u00a0\u00a0RRCConnectionRelease"));
		assertTrue(marked, marked.contains("80\u00a001") && marked.contains("释放原因不对") && !marked.contains("<"));
	}

	@Test
	public void replyPostsCommentAndReloadsWithNewFloor() throws Exception {
		String id = newTopic("求助", L3);
		TopicDetail a = openDetail(id);
		// Waits until the header has loaded and shows 0 replies, so the later count change can
		// only come from the new reply.
		await(() -> "0".equals(text(a, R.id.dateReply)));
		a.findViewById(R.id.reply).performClick();
		// Confirming the dialog with empty text gives a toast and posts nothing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("请先输入回复内容", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.reply).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("检查 \"A3\" 门限");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> a.adapter.getCount() == 1);
		assertEquals("1", text(a, R.id.dateReply));
		View row = a.adapter.getView(0, null, (ListView) a.findViewById(R.id.replies));
		assertEquals("#1", text(row, R.id.tdFloor));
		assertEquals(IMEI, text(row, R.id.userId));
		assertEquals("检查 \"A3\" 门限", text(row, R.id.tdReply).trim());
		// The server keeps each reply's posted body as a string in JSONString; a plain comment has
		// just one key.
		JSONObject posted = new JSONObject(new JSONObject(get("topics/" + id)).getJSONArray("replies").getJSONObject(0)
				.getString("JSONString"));
		assertEquals(1, posted.length());
		assertEquals("检查 \"A3\" 门限", posted.getString("comment"));
	}

	@Test
	public void downloadSignallingOpensAnalyserOnIt() throws Exception {
		String id = newTopic("求助", L3);
		TopicDetail a = openDetail(id);
		await(() -> "0".equals(text(a, R.id.dateReply)));
		a.findViewById(R.id.reply_file).performClick();
		// The download runs off the main thread, so the test polls until an activity has been
		// started.
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(SignalingDetailAnalyser.class.getName(), intent.getComponent().getClassName());
		// The analyser is given the folder path relative to NetOptiMaster.
		assertEquals("topic/" + id, intent.getStringExtra("name"));
		File folder = new File(sd, "NetOptiMaster/topic/" + id);
		assertArrayEquals(L3, Files.readAllBytes(new File(folder, "data_l3.qmdl").toPath()));

		writeL3Index(folder); // what the native createTopicDataIndex writes
		SignalingDetailAnalyser s = Robolectric.buildActivity(SignalingDetailAnalyser.class, intent).setup().get();
		assertEquals(2, s.messageListView.getCount());
		// Row 1 is read at offset 5 with length 4 from the index, which gives L3[5..8], that is 20
		// 01 02 7E.
		s.messageListView.performItemClick(null, 1, 1);
		assertEquals("20 01 02 7E", s.detailTextView.getText().toString().trim());
		assertEquals(View.VISIBLE, s.detailPanel.getVisibility());

		// a failed download takes its progress dialog down and opens nothing
		server.stop();
		a.findViewById(R.id.reply_file).performClick();
		// Taken straight after the click, while the download is still running.
		Dialog progress = ShadowDialog.getLatestDialog();
		await(() -> !progress.isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void saveAndExitPostsMarkedRowsAsOneReply() throws Exception {
		String id = newTopic("求助", L3);
		// The folder and index are prepared here, so the analyser opens without downloading
		// anything.
		File folder = new File(sd, "NetOptiMaster/topic/" + id);
		folder.mkdirs();
		Files.write(new File(folder, "data_l3.qmdl").toPath(), L3);
		writeL3Index(folder);
		SignalingDetailAnalyser s = Robolectric.buildActivity(SignalingDetailAnalyser.class,
				new Intent(app, SignalingDetailAnalyser.class).putExtra("name", "topic/" + id).putExtra("topicId", id))
				.setup().get();
		// Saving with no marks gives a toast and leaves the activity open.
		shadowOf(s).clickMenuItem(R.id.menu_save_and_exit);
		assertEquals("没有批注内容", ShadowToast.getTextOfLatestToast());
		assertFalse(s.isFinishing());

		// Row 0 is RRCConnectionSetup at offset 0 with length 5, so its bytes are 10 00 2A 3B 7E,
		// the value the posted refer must hold.
		s.messageListView.performItemClick(null, 0, 0);
		idle();
		tap(s.detailTextView); // selects the first line
		s.findViewById(R.id.l3RightControl).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("这条 Setup 重复了");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("M", ((Map) s.messageListView.getItemAtPosition(0)).get("marked"));
		shadowOf(s).clickMenuItem(R.id.menu_save_and_exit);
		// The activity finishes only after the post succeeds, so waiting for that also waits for
		// the upload.
		await(s::isFinishing);
		JSONObject reply = new JSONObject(get("topics/" + id)).getJSONArray("replies").getJSONObject(0);
		assertEquals(IMEI, reply.getString("userId"));
		// All marks go into one reply as an array under replies; here it holds one entry.
		JSONArray marks = new JSONObject(reply.getString("JSONString")).getJSONArray("replies");
		assertEquals(1, marks.length());
		JSONObject m = marks.getJSONObject(0);
		assertEquals("RRCConnectionSetup", m.getString("name"));
		assertEquals("⇩", m.getString("dir"));
		assertEquals("10 00 2A 3B 7E", m.getString("refer").trim());
		assertEquals("这条 Setup 重复了", m.getString("comment"));
	}

	// ---- helpers ----

	TopicDetail openDetail(String id) {
		return Robolectric.buildActivity(TopicDetail.class, new Intent(app, TopicDetail.class).putExtra("topicId", id))
				.setup().get();
	}

	/**
	 * The last two columns act as length and offset, matching the two frames of L3: 5 bytes at 0,
	 * then 4 bytes at 5.
	 */
	static void writeL3Index(File folder) throws Exception {
		Files.write(new File(folder, "index_l3.csv").toPath(), ("1700000000000,1,0,RRCConnectionSetup,5,0\n"
				+ "1700000000500,1,1,RRCConnectionSetupComplete,4,5\n").getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * A tap at (5, 5) near the view's top-left corner. Unlike the map test's tap, it does not idle
	 * afterwards.
	 */
	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/**
	 * Accepts either a view or an activity as the place to look the id up.
	 */
	static String text(Object in, int id) {
		View v = in instanceof View ? ((View) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	static void idle() {
		// Runs the main looper's tasks due in the next 100 ms of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Each step sleeps 20 ms of real time so worker threads can progress, then idles 100 ms of
	 * looper time. idleFor(500) thus runs 25 steps: 0.5 s real and 2.5 s of looper time.
	 */
	static void idleFor(int ms) throws InterruptedException {
		for (int i = 0; i < ms / 20; i++) {
			Thread.sleep(20);
			idle();
		}
	}

	/** Idles the main looper until the condition holds (the app's worker threads post their results there). */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// The deadline is 10 s of real time.
		long end = System.nanoTime() + 10_000_000_000L;
		while (!condition.getAsBoolean()) {
			// Fails as soon as the deadline has passed with the condition still false.
			assertTrue("timed out", System.nanoTime() < end);
			Thread.sleep(20);
			idle();
		}
	}

	/**
	 * Posts the bytes as the topic's signalling for user tester, with the description URL-encoded,
	 * and returns the topicId from the server's JSON answer.
	 */
	static String newTopic(String description, byte[] file) throws Exception {
		return new JSONObject(new String(request("POST", "topics?user=tester&description="
				+ URLEncoder.encode(description, "UTF-8"), file), StandardCharsets.UTF_8)).getString("topicId");
	}

	static void reply(String id, String user, String json) throws Exception {
		request("POST", "topics/" + id + "/replies?user=" + user, json.getBytes(StandardCharsets.UTF_8));
	}

	static String get(String path) throws Exception {
		return new String(getBytes(path), StandardCharsets.UTF_8);
	}

	static byte[] getBytes(String path) throws Exception {
		return request("GET", path, null);
	}

	/**
	 * A null body sends no request body. Any status other than 200 fails the calling test, and the
	 * whole response body is returned.
	 */
	static byte[] request(String method, String path, byte[] body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
		c.setRequestMethod(method);
		if (body != null) {
			c.setDoOutput(true);
			try (OutputStream os = c.getOutputStream()) {
				os.write(body);
			}
		}
		assertEquals(200, c.getResponseCode());
		try (InputStream is = c.getInputStream()) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			is.transferTo(bos);
			return bos.toByteArray();
		}
	}
}
