/*
 * Shows a bundled HTML page from the app's assets in a WebView with no title bar, taking the asset
 * name from the "url" extra that the list screen puts on its Intent; back() is the header button
 * handler and only closes this screen.
 */
package com.fenreno.mytitlebar02;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import org.teltenix.R;

public class DetailsActivity extends Activity {
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_details);
		
		// 获取传入来的数据
		Intent intent = getIntent();
		String url=intent.getStringExtra("url");
		
		// 修改头部信息
		TextView newsTv=(TextView)findViewById(R.id.news_tv);
		newsTv.setText("详  情");
		
		//显示webview
		webView=(WebView)findViewById(R.id.details_webview);
		WebSettings ws=webView.getSettings();
		ws.setJavaScriptEnabled(true);
		String url2="file:///android_asset/"+url;
		webView.loadUrl(url2);
	}
	

	
	//头部返回按钮点击的事件
	public void back(View v){
		//退出当前的activity
		finish();
	}
}
