/*
 * Runs the "more" menu: a feedback dialog that only shows a toast, a plain-text share chooser, an
 * about dialog, and an APK cleanup that scans external storage on a worker thread and deletes
 * files named "*.apk". The worker writes the counters and dialogMsg, then sends what=3 to handler,
 * which reads them on the main thread to refresh the ProgressDialog; what=4 closes it.
 * ShowProgress, CencelProgress and showToast post through uiHandler, which belongs to the main
 * looper, so the worker thread may call them.
 */
package com.fenreno.mytitlebar02;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.teltenix.R;

public class MoreActivity extends Activity {
	ProgressDialog dialog;
	String rootpath;
	String applictionpath;
	File currentParent;
	File[] currentFiles;
	int totalApkFileCount=0;//定义总的apk文件搜索数
	int deleteSuc=0;//定义删除成功数
	int deleteFail=0;//定义删除失败数
	/**
	 * A non-empty value means a folder is being scanned. It is reset to "" at each APK hit, so the
	 * next what=3 update shows the running tallies instead of a path.
	 */
	String dialogMsg = "";//在正在搜索的过程中重新显示文字
	Handler uiHandler = new Handler();

	//构建用于显示信息更新的handler
	Handler handler = new Handler() {   
		public void handleMessage(Message msg) {   
			super.handleMessage(msg);
			// ShowProgress queues its dialog-building Runnable before the worker starts, and both
			// handlers share the main looper, so dialog exists before any what=3 is handled here.
			if(msg.what==3){
				if(!"".equals(dialogMsg)){
					dialog.setMessage("正在扫描文件夹："+dialogMsg);
				}
				else{
					dialog.setMessage("成功检索出"+totalApkFileCount+"个apk文件，删除成功"+deleteSuc+"次，删除失败"+deleteFail+"次");
				}
			}
			else if(msg.what==4){
				CencelProgress();
			}
		}
	};

	//显示提示进程框
	public void ShowProgress(final String title,final String message,final Boolean IsCanceledOnTouchOutside) {
		// The dialog field is set only when this posted Runnable runs. The key listener consumes
		// every key, Back included, so the user cannot dismiss the dialog during a scan.
		uiHandler.post(new Runnable(){
			public void run() {
				dialog=new ProgressDialog(MoreActivity.this);
				if(!"".equals(title)){
					dialog.setTitle(title);
				}
				dialog.setMessage(message);
				dialog.setCanceledOnTouchOutside(IsCanceledOnTouchOutside);
				dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
					@Override
					public boolean onKey(DialogInterface dialog,
							int keyCode, KeyEvent event) {
						return true;
					}
				});
				try{
					dialog.show();
				}catch(Exception e){}
			}
		});
	}  

	//关闭提示进程框
	public void CencelProgress() {
		// The null check runs on the calling thread, while cancel runs later on the main thread
		// against whatever dialog the field holds then.
		if(dialog!=null){
			uiHandler.post(new Runnable(){
				public void run() {
					dialog.cancel();
				}
			});
		}
	}    

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_activity);

		TextView headTitleTv=(TextView)findViewById(R.id.headTitle);// 获取头部标题的控件
		headTitleTv.setText(getString(R.string.more));
		//找到所有的功能相对应的布局
		RelativeLayout rl_feedback=(RelativeLayout)findViewById(R.id.rl_feedback);
		RelativeLayout rl_share=(RelativeLayout)findViewById(R.id.rl_share);
		RelativeLayout rl_about=(RelativeLayout)findViewById(R.id.rl_about);
		RelativeLayout rl_clear=(RelativeLayout)findViewById(R.id.rl_clearApk);
		//为所有的布局添加相应的点击事件
		//意见反馈的点击事件
		rl_feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				View view= LayoutInflater.from(MoreActivity.this).inflate(R.layout.feedback, null);
				Button btnFeedback=(Button)view.findViewById(R.id.btn_feedback);
				final Dialog dialog=new AlertDialog.Builder(MoreActivity.this,R.style.noTitledialog1).setView(view).create();
				btnFeedback.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View v) {
						dialog.cancel();
						Toast.makeText(MoreActivity.this, "您的反馈已经提交，请耐心等待审核！", Toast.LENGTH_LONG).show();
					}
				});
				dialog.show();
			}

		});

		//推荐给好友点击事件(分享)
		rl_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//调用系统的分享方法
				Intent localIntent = new Intent(android.content.Intent.ACTION_SEND);
				//意图过滤器仅接受“纯内容”的类型;
				localIntent.setType("text/plain");
				String str="下载本应用有惊喜哦！";
				localIntent.putExtra(Intent.EXTRA_TEXT,str);
				startActivity(Intent.createChooser(localIntent, "邀请朋友"));	  
			}
		});

		//关于点击事件
		rl_about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(MoreActivity.this).setTitle("关于")
						.setMessage(getString(R.string.app_name))
						.setPositiveButton("确定", null)
						.show();
			}
		});

		//清理缓存apk文件
		rl_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The counters are reset before each run, so the final toast reports only that
				// run.
				totalApkFileCount=0;
				deleteSuc=0;
				deleteFail=0;
				Dialog dialog=new AlertDialog.Builder(MoreActivity.this).setTitle("友情提示")
						.setMessage("清理做任务下载的apk文件需要耗时几秒到几十秒的时间，您确定要删除搜索到的APK缓存文件吗？")
						.setPositiveButton("确定",new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The scan starts from the external storage root. The progress
								// dialog is queued before the worker thread is started.
								currentParent=Environment.getExternalStorageDirectory();
								ShowProgress("apk文件扫描","正在扫描SD卡的所有apk文件，请稍后...",false);
								new Thread (new  Runnable (){
									public  void  run () {
										scanApkFiles();
										// what=4 reaches CencelProgress, which queues the cancel
										// through uiHandler. The toast is queued after that, and
										// the scan has already returned, so its counts are final.
										handler.sendEmptyMessage(4);//关闭进程框
										showToast("本次一共成功检索出"+totalApkFileCount+"个apk文件，删除成功"+deleteSuc+"次，删除失败"+deleteFail+"次");
									}
								}).start();

							}
						})
						.setNegativeButton("取消", null)
						.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

			}
		});
	}

	/**
	 * 从存储卡根目录开始扫描apk文件
	 */
	private void scanApkFiles(){ 
		// Takes the listing of the storage root and hands it to clearApkFiles. If listFiles
		// returns null, reading its length throws and the catch swallows it, so nothing is deleted
		// and all counts stay 0.
		try{		
			applictionpath=currentParent.getAbsolutePath();
			rootpath=applictionpath;

			File root=new File(applictionpath);

			if (root.exists()) {//判断存储卡是否存在
				currentParent=root;
				currentFiles =root.listFiles();
				clearApkFiles(currentFiles);
			}
		}catch(Exception e){}

	}
	/**
	 * 在当前文件列表及其下三层文件夹中统计apk文件
	 * @param files 当前的文件列表
	 */
	private void clearApkFiles(File[] files) {
		// Looks at the given list and three folder levels below it. From root /sdcard,
		// /sdcard/a/b/c/x.apk is reached (files, temp, temps, tempsk), but /sdcard/a/b/c/d/y.apk
		// is not. The match on ".apk" is case-sensitive, so "X.APK" is left alone.
		for(int i=0;i<files.length;i++){
			if(files[i].isDirectory()){//判断是否是文件夹
				dialogMsg = files[i].getAbsolutePath();
				handler.sendEmptyMessage(3);//更新进度框
				File[] temp=files[i].listFiles();
				if(temp!=null){
					for(int j=0;j<temp.length;j++){
						if(temp[j].isDirectory()){//判断还有没有是文件夹,第二层循环
							dialogMsg = temp[j].getAbsolutePath();
							handler.sendEmptyMessage(3);//更新进度框
							File[] temps=temp[j].listFiles();

							if(temps!=null){
								for(int k=0;k<temps.length;k++){
									if(temps[k].isDirectory()){//判断还有没有是文件夹,第三层循环
										dialogMsg = temps[k].getAbsolutePath();
										handler.sendEmptyMessage(3);//更新进度框
										File[] tempsk=temps[k].listFiles();

										if(tempsk!=null){
											// At this deepest level, folders are not entered; only
											// names ending in ".apk" count.
											for(File ff:tempsk){
												if(ff.getName().endsWith(".apk")){
													dialogMsg = "";
													totalApkFileCount++;

													// Each hit adds one to the total and one to either
													// deleteSuc or deleteFail, so total always equals
													// their sum.
													if(ff.delete()){deleteSuc++;}else{deleteFail++;}
													handler.sendEmptyMessage(3);//更新进度框
												}
											}

										}
									}
									else{//不是文件夹的话直接判断是否是apk文件
										if(temps[k].getName().endsWith(".apk")){
											dialogMsg = "";
											totalApkFileCount++;

											if(temps[k].delete()){deleteSuc++;}else{deleteFail++;}
											handler.sendEmptyMessage(3);//更新进度框
										}
									}

								}
							}
						}	 
						else{//不是文件夹的话直接判断是否是apk文件

							if(temp[j].getName().endsWith(".apk")){
								dialogMsg = "";
								totalApkFileCount++;

								if(temp[j].delete()){deleteSuc++;}else{deleteFail++;}
								handler.sendEmptyMessage(3);//更新进度框
							}
						}
					}
				}
			}		 
			else{
				if(files[i].getName().endsWith(".apk")){
					dialogMsg = "";
					totalApkFileCount++;

					if(files[i].delete()){deleteSuc++;}else{deleteFail++;}
					handler.sendEmptyMessage(3);//更新进度框
				}
			}

		}
	}
	//显示提示语
	public void showToast(final String text) {
		uiHandler.post(new Runnable(){
			public void run() {
				Toast.makeText(MoreActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}  
}
