/*
 * Builds a list screen by pairing, by position, two asset sources: the asset names that parse as
 * integers once ".html" is removed, and the non-blank lines of catalogue.txt. Each catalogue line
 * becomes a row title. Tapping a row opens DetailsActivity with the asset name paired to that row.
 * fileArr must be filled before readCatalogue runs, because both the URL assignment and the stop
 * condition read its size.
 */
package com.fenreno.mytitlebar02;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.teltenix.R;

public class MentionActivity extends Activity {
	ArrayList<Catalogue> catalogueList;//目录实体数据集
	ArrayList<String> fileArr;//资产目录下的文件数据集
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mention_activity);
		//初始化头部内容
				TextView headTitleTv = (TextView)findViewById(R.id.headTitle);
				headTitleTv.setText(getString(R.string.strategy));
				//在activity中显示新闻部分
				ArrayList<HashMap<String,Object>> data = new ArrayList<HashMap<String,Object>>();
				//listView
				ListView mention_lv_replyme = (ListView)findViewById(R.id.mention_lv_replyme);
				catalogueList= new ArrayList<Catalogue>();
				fileArr = new ArrayList<String>();
				//从资产目录中得到以数字命名的文件
				try {
					// Lists the root of the assets folder; names such as "1.html" pass the parse
					// check below, while others such as "catalogue.txt" throw and are skipped. No
					// sorting is done, so pairing follows the order in which the array is
					// returned.
					String[] tmpFileArr = this.getResources().getAssets().list("");
					if(tmpFileArr != null){
						for(String filePath:tmpFileArr){
							try{
								Integer.parseInt(filePath.replace(".html", ""));
								fileArr.add(filePath);
							}catch(Exception e){}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				//从本地的catalogue.txt中读取数据
				readCatalogue();
				// Rows carry only the title; the URL stays in catalogueList and is looked up by
				// position on click, so row indexes and list indexes must stay equal.
				for(Catalogue c:catalogueList){
					HashMap<String,Object> map = new HashMap<String,Object>();
					map.put("title", c.getTitle());
					data.add(map);
				}
				//simpleAdapter的内容主要从map中取到，把map显示到界面上
				SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.item, new String[] {"title"}, new int[] {R.id.tv_cataloguetitle});//只带一个属性的
				//最后将listView与adapter结合
				mention_lv_replyme.setAdapter(adapter);
				//跳转到详情界面
				mention_lv_replyme.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						//实例化一个跳转的（意图）新目标
						Intent intent = new Intent(MentionActivity.this , DetailsActivity.class);
						//在这边进行数据的组装
						intent.putExtra("url",catalogueList.get(position).getUrl());
						//启动这个intent,开始执行这个跳转动作
						startActivity(intent);
					}
				});
		
	}
	
	/**
	 * Reads catalogue.txt line by line and skips empty lines. It stops at end of file or once it
	 * holds as many entries as there are numbered files, so 12 files and 15 title lines give 12
	 * entries. With no numbered files, the first entry is added and then index 1 >= 0 ends the
	 * loop, leaving one entry. Any read error, including a missing file, is swallowed and keeps
	 * whatever was added so far.
	 */
	private void readCatalogue(){
		try{
			InputStream in = getResources().getAssets().open("catalogue.txt");
			InputStreamReader sr = new InputStreamReader(in);
			BufferedReader br = new BufferedReader(sr);
			int index=0;
			String line;
			while(true){
				line=br.readLine();
				if(line == null){
					break;
				}
				if(line.equals("")){
					continue;
				}
				Catalogue catalogue = new Catalogue();
				catalogue.setTitle(line);
				// With fewer than ten numbered files no URL is set at all, and every entry keeps a
				// null URL.
				if(fileArr.size()>9){
					catalogue.setUrl(fileArr.get(index));
				}
				catalogueList.add(catalogue);
				index++;
				if(index>=fileArr.size()){
					break;
				}
			}
			br.close();
			sr.close();
			in.close();
		}catch(Exception e){}
	}
}
