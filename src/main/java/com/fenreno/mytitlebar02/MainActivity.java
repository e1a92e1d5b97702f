/*
 * Shows the tab bar layout and wires its two radio buttons so that each click starts its own
 * screen, MentionActivity or MoreActivity, on top of this one.
 */
package com.fenreno.mytitlebar02;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import org.teltenix.R;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintabs_activity);
		//底部栏：攻略、更多，每次点击都打开对应的界面
		RadioButton radio_mention=(RadioButton)findViewById(R.id.radio_mention);
		RadioButton radio_more=(RadioButton)findViewById(R.id.radio_more);
		// A click listener, not a checked-change listener, so tapping the button that is already
		// checked still starts its screen again.
		radio_mention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,MentionActivity.class));
			}
		});
		radio_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,MoreActivity.class));
			}
		});
	}
}
