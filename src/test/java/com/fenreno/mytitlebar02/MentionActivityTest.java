/*
 * Checks that the MentionActivity list shows titles whose clicks open DetailsActivity with a url
 * extra, and that DetailsActivity loads that asset file in its WebView and closes from its header.
 */
package com.fenreno.mytitlebar02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teltenix.R;

@RunWith(RobolectricTestRunner.class)
public class MentionActivityTest {
	@Test
	public void listOpensThePageOfEachTitle() {
		Activity mention = Robolectric.setupActivity(MentionActivity.class);
		assertEquals("攻略", ((TextView) mention.findViewById(R.id.headTitle)).getText().toString());
		ListView list = (ListView) mention.findViewById(R.id.mention_lv_replyme);
		assertEquals(10, list.getAdapter().getCount());
		// Only the first three of the ten rows are checked, in the order the adapter gives them,
		// where 10.html comes second, before 2.html.
		String[][] expected = {{"新手入门", "1.html"}, {"版本更新", "10.html"}, {"基础操作", "2.html"}};
		for (int i = 0; i < expected.length; i++) {
			// A null convertView makes getView inflate a fresh row, so its text comes straight
			// from the adapter's data for position i.
			View item = list.getAdapter().getView(i, null, list);
			assertEquals(expected[i][0], ((TextView) item.findViewById(R.id.tv_cataloguetitle)).getText().toString());
			// performItemClick passes i as both position and id; the started intent is then
			// consumed, so each row is matched to its own click.
			list.performItemClick(item, i, i);
			Intent details = shadowOf(mention).getNextStartedActivity();
			assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
			assertEquals(expected[i][1], details.getStringExtra("url"));
		}
	}

	@Test
	public void detailsLoadsTheAssetPageAndBackCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("url", "10.html");
		Activity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
		TextView header = (TextView) details.findViewById(R.id.news_tv);
		// The header text must match exactly, including its two spaces.
		assertEquals("详  情", header.getText().toString());
		WebView web = (WebView) details.findViewById(R.id.details_webview);
		assertEquals("file:///android_asset/10.html", shadowOf(web).getLastLoadedUrl());
		((ViewGroup) header.getParent()).getChildAt(0).performClick();
		// The back control is taken as the first child of the header's parent, by position rather
		// than id, so a layout reorder would break this check.
		assertTrue(details.isFinishing());
	}
}
