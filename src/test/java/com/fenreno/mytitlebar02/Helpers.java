/*
 * Test helpers shared by several test classes: a local HTTP server on the port of the app's update
 * URL, a wait that keeps running main-looper work until a condition holds, and a single touch-down
 * dispatch.
 */
package com.fenreno.mytitlebar02;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.teltenix.R;

class Helpers {
	/** Serves path → body on the port that the app's update URLs name; any other path gets 404. */
	static HttpServer serve(Map<String, byte[]> pages) throws Exception {
		int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.panduanurl)).getPort();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			byte[] body = pages.get(exchange.getRequestURI().getPath());
			// A length of -1 sends the 404 with no body; a hit sends its exact byte count as the
			// content length.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	/** Runs the main looper until the condition holds, for 15 s at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		// Each pass idles the main looper so posted messages run, then sleeps 20 ms so other
		// threads can progress; the final assert fails the test once 15 s are up.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	static void tap(Activity activity) {
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN at (10, 10) is sent, with no matching ACTION_UP, so only code that
		// reacts to the down event sees this tap.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
