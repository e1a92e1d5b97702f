/*
 * Covers the four rows of MoreActivity: feedback dialog, share chooser, about dialog, and the
 * clear-apk confirmation whose result is reported as counts in a toast. Each test gets a fresh
 * activity from open(), and click() idles the main looper so work posted by a click runs before
 * the asserts.
 */
package com.fenreno.mytitlebar02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.teltenix.R;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	Activity more;

	@Before
	public void open() {
		more = Robolectric.setupActivity(MoreActivity.class);
	}

	void click(int id) {
		more.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void feedbackButtonClosesDialogAndThanks() {
		click(R.id.rl_feedback);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// btn_feedback is found in the dialog's view tree, so it must belong to the dialog's
		// layout, not the activity's.
		dialog.findViewById(R.id.btn_feedback).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("您的反馈已经提交，请耐心等待审核！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersPlainTextToChooser() {
		click(R.id.rl_share);
		Intent chooser = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("邀请朋友", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The share intent travels inside the chooser as EXTRA_INTENT and is unpacked here to
		// check its action, type and text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("下载本应用有惊喜哦！", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsTheAppName() {
		click(R.id.rl_about);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals(more.getString(R.string.app_name), ((TextView) about.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void clearDeletesApksFourLevelsDownAndCounts() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File root = Environment.getExternalStorageDirectory();
		File deep = new File(root, "a/b/c");
		// full.apk becomes a directory holding file x, so deleting it fails while its name still
		// ends in .apk; mkdirs also creates a/b/c for the real files.
		File locked = new File(deep, "full.apk");
		locked.mkdirs();
		// Traced counts: the four real files delete and the non-empty full.apk does not, giving 5
		// found, 4 deleted and 1 failed; 3.apk sits four directory levels down, counting root.
		File[] apks = {new File(root, "0.apk"), new File(root, "a/1.apk"), new File(root, "a/b/2.apk"), new File(deep, "3.apk")};
		File other = new File(root, "a/b/notes.txt");
		for (File f : apks) f.createNewFile();
		other.createNewFile();
		new File(locked, "x").createNewFile();
		click(R.id.rl_clearApk);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The toast is awaited for up to 15 s, so the scan may finish after the button click
		// returns.
		Helpers.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("本次一共成功检索出5个apk文件，删除成功4次，删除失败1次", ShadowToast.getTextOfLatestToast());
		for (File f : apks) assertFalse(f.exists());
		// A non-.apk file in the same tree must survive the clear.
		assertTrue(other.exists());
	}
}
