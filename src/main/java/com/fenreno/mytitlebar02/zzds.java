/*
 * Downloads an APK from the URL in the start intent into a folder named after the app on external
 * storage, then opens the package installer on it. onStartCommand reads the extras, builds the
 * target path, resets NowLength and starts an updateRunnable thread. That thread measures any
 * existing file, calls downloadUpdateFile, and turns its return value into a message for
 * updateHandler. Progress and results travel as Handler messages, so the toasts, the installer
 * launch and the welcomeActivity progress calls run on the handler's thread rather than the
 * download thread.
 */
package com.fenreno.mytitlebar02;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.teltenix.R;

@SuppressLint("HandlerLeak")
public class zzds extends Service{
	 private File updateDir = null; 
	    private File updateFile = null; 
	     /**
	      * Set from the response's content length. A value of 0 or below makes the download fail,
	      * and it is the maximum passed to the progress bar by message 100.
	      */
	     int updateTotalSize = 0;
	    private static final int DOWNLOAD_COMPLETE = 0; 
	    private static final int DOWNLOAD_FAIL = 1; 
	    private static final int DOWNLOAD_CENCEL = 2; 
	    /**
	     * Bytes already in updateFile before the download starts. The runnable reads it, and
	     * downloadUpdateFile compares it against updateTotalSize.
	     */
	    private long NowLength;
	    private String DownUrl;
	    private String ApkName;
	    /**
	     * Built with the no-argument constructor while the service is constructed, so
	     * handleMessage runs on that thread's Looper. Codes 100, 101 and 102 show, advance and
	     * close the progress bar, and 101 carries the byte count in arg1.
	     */
	    private Handler updateHandler = new Handler() { 
	        public void handleMessage(Message msg) { 
	            switch (msg.what) { 
	                case DOWNLOAD_COMPLETE: 
	                 //网路下载完成: 点击安装 使用Intent打开安装程序: 
	                	 Uri uri = Uri.fromFile(updateFile); 
	                    Intent installIntent = new Intent(Intent.ACTION_VIEW); 
	                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive"); 
	                    // FLAG_ACTIVITY_NEW_TASK is added above because a Service has no activity
	                    // task to start into.
	                    zzds.this.startActivity(installIntent); 
	                    break;
	                case DOWNLOAD_FAIL: 
	                	Toast.makeText(zzds.this, "下载"+ApkName+"失败："+msg.obj.toString(), Toast.LENGTH_SHORT).show();
	                    break;
	                case 100:
	                	welcomeActivity.ShowProgressBar(updateTotalSize, "正在下载"+ApkName, "");
	                	break;
	                case 101:
	                	welcomeActivity.updateProgressBar("", msg.arg1);
	                	break;
	                case 102:
	                	welcomeActivity.cencelProgressBar();
	                	break;
	            } 
	        } 
	    };

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent!=null) {
			DownUrl = intent.getStringExtra("DownUrl");
			ApkName = intent.getStringExtra("ApkName");
			if ( Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() ) ) { 
		        updateDir = new File(Environment.getExternalStorageDirectory(), zzds.this.getString(R.string.app_name)); 
		        // Only the last path segment of ApkName is kept, so "a/b" becomes b.apk.
		        updateFile = new File(updateDir.getPath(), new File(String.valueOf(ApkName)).getName()+".apk");
		    } 
			NowLength = 0;
			new Thread(new updateRunnable()).start(); //这个是下载的重点，是下载的过程
		}
		return super.onStartCommand(intent, flags, startId);
	}
	/**
	 * 从服务器下载最新更新文件
	 * @param urlStr
	 * @param fullname
	 * @return 1 if the file was already complete, the byte count after a download, -1 on failure
	 */
	public long downloadUpdateFile(String urlStr, File fullname) throws Exception { 
        // Any exception inside the try returns -1, yet the finally block still disconnects, closes
        // both streams and sends 102 to close the progress bar.
        int count = 0; 
        URL url = null;
        long result =-1;
        RandomAccessFile rndfos = null;
        HttpURLConnection httpConnection = null;
        InputStream is = null;
        boolean isDown=false;
        try{
	        url = new URL(urlStr);
	        httpConnection = (HttpURLConnection)url.openConnection(); 
	        httpConnection.setRequestProperty("User-Agent", "PacificHttpClient");
	        httpConnection.setConnectTimeout(30*1000);
	        httpConnection.setReadTimeout(30*1000);
	        updateTotalSize = httpConnection.getContentLength(); 
	
	        if (updateTotalSize <= 0) { 
	             throw new Exception("fail!");
	        }
	        // Example: with a content length of 5,000,000, an existing 5,000,000-byte file sets
	        // isDown and skips the network read, returning 1. A 2,000,000-byte file is deleted and
	        // rewritten from offset 0.
	        if (NowLength > 0) {
	        	if(NowLength == updateTotalSize)
	        		isDown = true;
	        	else
	        	{
	        		updateFile.delete();
		        	NowLength = 0;
		            updateFile.createNewFile();
	        	}
	        }
	        if(!isDown) {
	        	
	        	updateHandler.sendEmptyMessage(100);
	        	
	        	if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) { 
	        		throw new Exception("fail!"); 
	        	} 
	        	// Mode rwd writes each chunk's content through to storage. Inside this block
	        	// NowLength is always 0, because a nonzero length either matched and skipped the
	        	// block or was reset.
	        	rndfos = new RandomAccessFile(fullname, "rwd");
	        	rndfos.seek(NowLength);
	        	count = (int)NowLength;
	        	is = httpConnection.getInputStream(); 
	        	 byte[] buffer = new byte[4096]; 
	        	 int readsize = 0; 
	        	 while((readsize = is.read(buffer))>0){ 
	        		 rndfos.write(buffer,0,readsize); 
	        		 count += readsize; 
	        		 Message msg = new Message();
	        		 msg.what = 101;
	        		 msg.arg1 = count;
	        		 updateHandler.sendMessage(msg);			// 发送通知改变进度
	        	 } 
	        	 // A stream that ends early, for example at 3,000,000 of 5,000,000 bytes, is
	        	 // treated as a failure and returns -1.
	        	 if (count < updateTotalSize) { 
	        		 throw new Exception("fail!"); 
	        	 } 
	        }
        }catch(Exception e){
        	return result;
        }finally{
        	if (httpConnection != null) {
        		httpConnection.disconnect();
        	}
        	if (is != null) {
        		is.close();
        	}
       		if (rndfos != null) {
       			rndfos.close();
       		}
	        updateHandler.sendEmptyMessage(102);
        }
        // Returns 1 for an already-complete file; otherwise count is the byte total, which is at
        // least updateTotalSize here.
        result = isDown ? 1 : count;
        return result; 
    }

	   
	
	class updateRunnable implements Runnable{ 
		  /**
		   * One Message is obtained when the runnable is built and reused for whichever result run
		   * reports; each path sends it once.
		   */
		  Message message = updateHandler.obtainMessage();
		   public void run() { 
				message.what = DOWNLOAD_COMPLETE; 
			   try{
			     if(!updateDir.exists()){ 
			            updateDir.mkdirs(); 
			     } 
			     if(!updateFile.exists()){ 
			            updateFile.createNewFile();
			     }else{ //存在文件统计已下载大小
			    	 //打开文件流获取当前下载量
			    	FileInputStream is = new FileInputStream(updateFile);
			    	// available on a local file stream gives its remaining bytes, here the whole
			    	// file size, as an int.
			    	NowLength = is.available();
					is.close();
			     }
			
				long buffsize = downloadUpdateFile(DownUrl, updateFile); 
		         // Any positive result means the file is complete, so both branches send
		         // DOWNLOAD_COMPLETE.
		         if(buffsize > 0 ){
		        	 if(buffsize == 1){	//完成
		        		 updateHandler.sendMessage(message); 
		        	 }else{
		        		 updateHandler.sendMessage(message); 
		        	 }
		         }else if(buffsize == -2){
		        	 message.what = DOWNLOAD_CENCEL; 
		        	 updateHandler.sendMessage(message);
		         }else { 
		           	message.what = DOWNLOAD_FAIL; 
		           	message.obj = "网络异常";
		            updateHandler.sendMessage(message);
		         } 
			   }catch(Exception ex){ 
				  // Exceptions from creating the folder or file, or from reading its size, end
				  // here and are reported as DOWNLOAD_FAIL with the exception text when it has
				  // one.
				  ex.printStackTrace();
		          message.what = DOWNLOAD_FAIL;
		          if(ex.getMessage() != null){
		        	  
		        	  message.obj = ex.getMessage();
		          }else{
		        	  message.obj = "网络异常";
		          }
		          updateHandler.sendMessage(message);
		        } 
		   } 
	}
	
}
