/*
 * Splash screen that shows one background, switches to a second after 2 s, then waits for a tap.
 * Meanwhile a worker thread fetches a status string from the panduanurl resource and sets netType
 * and IsOpenSwitch. gotoActivity reads them to open MainActivity, show an update prompt, or show a
 * no-network dialog. The static pBar and its static helpers let code outside this activity show
 * and drive a horizontal progress dialog while this activity exists.
 */
package com.fenreno.mytitlebar02;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.teltenix.R;

public class welcomeActivity extends Activity {
	RelativeLayout ll_main;
	Handler handler;
	String tishimsg="";
	int nowScore;
	/**
	 * Written by the worker in initPanduan and read on the main thread in gotoActivity; it stays 0
	 * until a fetch has finished.
	 */
	int netType=0;
	//0-不知类型		1-有网且显示公告				2-有网不显示公告				3-无网
	boolean isCanTouch=false;
	boolean IsOpenSwitch;
	static ProgressDialog pBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pBar=new ProgressDialog(this);      
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		ll_main=(RelativeLayout)findViewById(R.id.ll_main);
		ll_main.setBackgroundResource(R.drawable.fm);
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==1){
					//切换背景图片
					ll_main.setBackgroundResource(R.drawable.bj);
					isCanTouch=true;
				}
				else if(msg.what==2){
					//跳转到activity
					Intent intent=new Intent(welcomeActivity.this,MainActivity.class);
					//在开启新的activity
					welcomeActivity.this.startActivity(intent);
					welcomeActivity.this.finish();
				}
				else if(msg.what==3){
					gotoActivity();//到主ACTIVITY
				}
			}
		};

		//提前发送消息，让界面刷好2000ms之后才给图片变化
		handler.sendEmptyMessageDelayed(1, 2000);

		//判断是否需要显示更新提示，以及是否需要显示通知
		initPanduan(false);//false就是执行了initPanduan();，但是不执行handler发送信息，不执行gotoActivity
	}

	//判断是否需要显示更新与通知的方法
	private void initPanduan(final boolean isSend) {
		Thread thread=new Thread(new Runnable() {

			@Override
			public void run() {
				// On failure GetHtml returns the exception text, which falls into the netType=3
				// branch unless that text contains "true" or "false". "true" is checked first,
				// anywhere in the string.
				String htmlcode=GetHtml(getString(R.string.panduanurl),"gb2312");//通过网络获得服务器上的字符串
				if(htmlcode.indexOf("true")!=-1){
					// For example, "true|Hi [积分]&bye" splits into two parts and gives "Hi 0" and
					// "bye" on two lines when nowScore is at its default 0. Any other part count
					// keeps the default prompt.
					String[] vars=htmlcode.split("\\|");
					//判断是否空最后检查长度
					if(vars.length==2&&!vars[1].trim().equals("")){
						tishimsg=vars[1].trim().replace("[积分]",nowScore+"").replace("&", "\n");
					}
					netType=1;
					IsOpenSwitch=true;
				}
				else if(htmlcode.indexOf("false")!=-1){
					netType=2;//连接服务器成功
					IsOpenSwitch=false;
				}
				else{
					netType=3;//连接服务器失败
				}
				// isSend is true only on the retry path from gotoActivity; what=3 then calls
				// gotoActivity again once netType is set.
				if (isSend) {
					handler.sendEmptyMessage(3);
				}

			}
		});
		thread.start();
	}
	//判断应该跳转到主ACTIVITY
	private void gotoActivity(){
		// A tap that arrives before the first fetch finishes finds 0 here and starts a second
		// fetch. That fetch calls back through what=3.
		if(netType==0){//还要判断
			initPanduan(true);//再次初始化，传入true就是要执行下面的所有步骤
		}
		else if(netType==1){//执行更新操作
			if(IsOpenSwitch){
				showDialog(1);
			}
			else{//不要跳出提示更新
				Intent intent=new Intent(this,MainActivity.class);
				startActivity(intent);
				finish();
			}
		}
		else if(netType==2){//直接跳到主activity
			Intent intent=new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
		}
		else if(netType==3){
			// showDialog builds the dialog through onCreateDialog only the first time and reuses
			// it afterwards.
			showDialog(2);
		}
	}




	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		pBar=null;
	}
	//获得服务器上面的数据
	public String GetHtml(String url,String code){
		// Sends a GET with 8 s connect and read timeouts and decodes the reply with the given
		// charset. It returns "" when there is no entity and the exception's toString on any
		// failure. The connection manager is shut down on every path.
		HttpClient hc = new DefaultHttpClient();
		try{
			HttpGet get = new HttpGet(url);
			HttpParams httpParameters = hc.getParams(); 
			HttpConnectionParams.setConnectionTimeout(httpParameters, 8000);
			HttpConnectionParams.setSoTimeout(httpParameters, 8000);
			HttpResponse hr=hc.execute(get);
			HttpEntity htentity = hr.getEntity();
			if(htentity!=null){
				InputStream inputstream=htentity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputstream, code));
				StringBuilder builder = new StringBuilder();
				String line;
				while(true){
					line=reader.readLine();
					if(line==null){
						break;
					}
					// Line breaks are dropped, so a multi-line reply becomes one string before
					// initPanduan splits it on "|".
					builder.append(line);
				}
				return builder.toString();
			}
			return "";
		}
		catch(Exception eo){
			return eo.toString();
		}
		finally{
			hc.getConnectionManager().shutdown();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN counts. The flag is cleared first, so further taps during a fetch or an
		// open dialog are ignored.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			if(isCanTouch){
				isCanTouch=false;
				gotoActivity();
			}
		}
		return super.onTouchEvent(event);
	}

	//创建dialog弹出框
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder dialog=null;
		String msgstr;
		switch(id){
		case 1://检测到有新版本,需要更新
			msgstr="检测到有新版本，您需要更新才能正常使用本软件，您要更新吗？";
			// Server text prepared by initPanduan replaces the default update message when
			// present.
			if(tishimsg!=""){
				msgstr=tishimsg;
			}
			dialog=new AlertDialog.Builder(this).setTitle("提示\u02be").setMessage(msgstr)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							//开启一个服务对其进行更新操作
							Intent service=new Intent(welcomeActivity.this,zzds.class);
							service.putExtra("DownUrl", getString(R.string.DownUrl));
							service.putExtra("ApkName",getString(R.string.app_name));
							startService(service);
							isCanTouch=true;
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							isCanTouch=true;
							finish();
						}
					});
			//按键时允许再次点击屏幕
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
				@Override
				public boolean onKey(DialogInterface dialog,
						int keyCode, KeyEvent event) {

					// Returning false leaves normal key handling in place, so Back can still close
					// the dialog, and taps are allowed again.
					isCanTouch=true;
					return false;
				}
			});
			break;
		case 2://未连接网络
			dialog=new AlertDialog.Builder(this).setTitle("友情提示\u02be")
			.setMessage("检测到当前无网络\n本应用需要开启网络状态方可使用\n请检查再打开本应用")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			// Every key is consumed, so the OK button, which finishes the activity, is the only
			// way out.
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
				@Override
				public boolean onKey(DialogInterface dialog,
						int keyCode, KeyEvent event) {
					return true;
				}
			});   
			break;
		}	
		// An id other than 1 or 2 returns null.
		Dialog mdials=null;  
		if(dialog != null){
			mdials=dialog.create();
			mdials.setCanceledOnTouchOutside(false); 
		}
		return mdials;
	}

	/**升级APK部分**/
	//显示提示进程框
	public static void ShowProgressBar(int max,String title,String msg) {
		// pBar is static, created in onCreate and dropped in onDestroy; outside that it shows nothing.
		if(pBar==null){
			return;
		}
		// An empty msg keeps the previous message. Every key is consumed, so the user cannot back
		// out of the bar.
		pBar.setTitle(title);
		if(!"".equals(msg)){
			pBar.setMessage(msg);
		}
		pBar.setCanceledOnTouchOutside(false);
		pBar.setOnKeyListener(new DialogInterface.OnKeyListener(){
			@Override
			public boolean onKey(DialogInterface dialog,
					int keyCode, KeyEvent event) {
				return true;
			}
		});
		pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);   
		// max sets the scale for updateProgressBar; with max 100, progress 40 fills 40%.
		pBar.setMax(max);
		pBar.show();
	}   

	//更新水平进程条
	public static void updateProgressBar(String msg,int prograss) {
		// Does nothing once onDestroy has cleared pBar; an empty msg leaves the text unchanged.
		if(pBar!=null){  
			if(!"".equals(msg)){
				pBar.setMessage(msg);
			}
			pBar.setProgress(prograss);
		}
	}

	//关闭提示进程框
	public static void cencelProgressBar() {
		if(pBar!=null){
			pBar.cancel();
		}
	}  
}
