/*
 * Exercises the zzds download service against a local server that serves a 10000-byte file at the
 * path of DownUrl. download() starts the service as the update dialog does and waits for a started
 * activity or a toast; the tests then check the installer intent, the file written under external
 * storage, the pBar progress dialog and the failure toast.
 */
package com.fenreno.mytitlebar02;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.teltenix.R;

@RunWith(RobolectricTestRunner.class)
public class ZzdsTest {
	byte[] apk = new byte[10000];
	HttpServer server;
	File target;
	String url;

	@Before
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String name = RuntimeEnvironment.getApplication().getString(R.string.app_name);
		target = new File(Environment.getExternalStorageDirectory(), name + "/" + name + ".apk");
		// A nonzero last byte makes the file differ from zero-filled bytes, so a file of the right
		// length with an unwritten tail fails assertArrayEquals.
		apk[9999] = 7;
		url = RuntimeEnvironment.getApplication().getString(R.string.DownUrl);
		// serve listens on the port from panduanurl, so DownUrl must name that same port for these
		// requests to arrive.
		server = Helpers.serve(Map.of(Uri.parse(url).getPath(), apk));
		// A welcomeActivity is created first; the tests later read its static pBar.
		Robolectric.setupActivity(welcomeActivity.class);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** Starts zzds as the update dialog does and returns the activity that it starts, if any. */
	Intent download(String url) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), zzds.class)
				.putExtra("DownUrl", url)
				.putExtra("ApkName", RuntimeEnvironment.getApplication().getString(R.string.app_name));
		Robolectric.buildService(zzds.class, intent).create().startCommand(0, 1);
		// peekNextStartedActivity leaves the intent queued for the return line to take; the result
		// is null when only a toast appeared.
		Helpers.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
				|| ShadowToast.getLatestToast() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	void assertInstaller(Intent installer) {
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(Uri.fromFile(target), installer.getData());
	}

	@Test
	public void downloadsWithProgressThenStartsInstaller() throws Exception {
		assertInstaller(download(url));
		assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
		assertSame(welcomeActivity.pBar, ShadowDialog.getLatestDialog());
		assertEquals(apk.length, welcomeActivity.pBar.getMax());
		assertFalse(welcomeActivity.pBar.isShowing());
	}

	@Test
	public void wholeFileGoesStraightToInstaller() throws Exception {
		target.getParentFile().mkdirs();
		Files.write(target.toPath(), apk);
		assertInstaller(download(url));
		// With the whole file already present, no progress dialog is ever created before the
		// installer starts.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void missingOrCutFileEndsInFailureToast() throws Exception {
		assertNull(download(url + ".missing"));
		String failed = "下载" + RuntimeEnvironment.getApplication().getString(R.string.app_name) + "失败：网络异常";
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
		// The toast is reset so the next wait and check see only the toast from the cut transfer.
		ShadowToast.reset();
		server.createContext("/cut.apk", exchange -> {
			// The header promises apk.length bytes but only 100 are written before the close, so
			// the client gets a short body.
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk, 0, 100);
			exchange.close();
		});
		// HttpServer picks the longest matching context path, so /cut.apk serves this request only
		// when DownUrl's path is /update.apk; otherwise the / context answers 404.
		assertNull(download(url.replace("update.apk", "cut.apk")));
		assertEquals(failed, ShadowToast.getTextOfLatestToast());
	}
}
