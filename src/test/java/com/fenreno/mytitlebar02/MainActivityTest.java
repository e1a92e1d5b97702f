/*
 * Checks that each tab-bar radio button in MainActivity starts its screen every time it is
 * clicked, including a repeated click.
 */
package com.fenreno.mytitlebar02;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teltenix.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	void assertOpens(Activity main, int radio, Class<?> screen) {
		main.findViewById(radio).performClick();
		// getNextStartedActivity removes the intent it returns, so each check sees only the start
		// caused by its own click.
		assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void everyClickOnTheBarOpensItsScreen() {
		Activity main = Robolectric.setupActivity(MainActivity.class);
		assertOpens(main, R.id.radio_mention, MentionActivity.class);
		assertOpens(main, R.id.radio_more, MoreActivity.class);
		// A second click on radio_more, which is already checked, must still start MoreActivity.
		assertOpens(main, R.id.radio_more, MoreActivity.class);
	}
}
