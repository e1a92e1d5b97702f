/*
 * Drives one run of the splash screen and only prints where it ended, since no local server is
 * started and the outcome depends on whatever answers at the address in the strings.
 */
package com.fenreno.mytitlebar02;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the app as a device would: splash, update check against the server that the strings name, one tap. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		welcomeActivity welcome = Robolectric.setupActivity(welcomeActivity.class);
		// Two simulated seconds pass on the main looper first, then the test waits up to 15 s of
		// real time for netType to leave 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Helpers.waitFor(() -> welcome.netType != 0);
		Helpers.tap(welcome);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// If neither an activity nor a dialog appeared, nothing is printed and the test still
		// passes.
		if (next != null) {
			System.out.println("Reached: " + next.getComponent().getShortClassName());
		} else if (dialog != null) {
			System.out.println("Reached a dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
		}
	}
}
