/*
 * Checks the welcomeActivity splash and its update check: a local server answers /panduan.txt, and
 * each reply leads to the main screen, an update dialog that starts zzds, or a no-network dialog.
 * splash() runs the shared steps in order, answer() inspects and presses the dialog, and the
 * server is stopped after each test.
 */
package com.fenreno.mytitlebar02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.teltenix.R;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	HttpServer server;
	welcomeActivity activity;

	@After
	public void stop() {
		// server stays null after splash(null), since no server is started then.
		if (server != null) server.stop(0);
	}

	/** Starts the splash with the given check reply (null: no server), lets 2 s pass and waits for the check. */
	void splash(String reply) throws Exception {
		// The reply is encoded as GB2312, so the Chinese notice matches only if the app decodes
		// those bytes with that charset.
		if (reply != null) server = Helpers.serve(Map.of("/panduan.txt", reply.getBytes("gb2312")));
		activity = Robolectric.setupActivity(welcomeActivity.class);
		// A tap before two seconds pass must start nothing and the background must still be fm;
		// after idleFor it must have become bj.
		Helpers.tap(activity);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(R.drawable.fm, shadowOf(activity.ll_main.getBackground()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(R.drawable.bj, shadowOf(activity.ll_main.getBackground()).getCreatedFromResId());
		Helpers.waitFor(() -> activity.netType != 0);
		Helpers.tap(activity);
	}

	/** Checks the showing dialog's message, then presses its button. */
	void answer(String message, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tapAfterSplashOpensMainScreenWhenNoUpdate() throws Exception {
		splash("false");
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void updateNoticeStartsDownloadService() throws Exception {
		// Traced: the reply true|新版本&请更新 must become a message holding the text after |, with &
		// turned into a line break.
		splash("true|新版本&请更新");
		answer("新版本\n请更新", DialogInterface.BUTTON_POSITIVE);
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(zzds.class.getName(), service.getComponent().getClassName());
		assertEquals(activity.getString(R.string.DownUrl), service.getStringExtra("DownUrl"));
		assertEquals(activity.getString(R.string.app_name), service.getStringExtra("ApkName"));
	}

	@Test
	public void updateWithoutNoticeShowsDefaultTextAndCancelCloses() throws Exception {
		// A bare true, with no | part, must fall back to the default question, and Cancel must
		// finish the activity without starting a service.
		splash("true");
		answer("检测到有新版本，您需要更新才能正常使用本软件，您要更新吗？", DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void noServerShowsNoNetworkDialogWhoseOkCloses() throws Exception {
		// With nothing listening on the port, the check's request fails, which must lead to the
		// no-network dialog.
		splash(null);
		answer("检测到当前无网络\n本应用需要开启网络状态方可使用\n请检查再打开本应用", DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
