/*
 * Mutable holder for two strings, title and url, each with a plain getter and setter.
 */
package com.fenreno.mytitlebar02;

//目录实体：标题和对应的资产页面
public class Catalogue {
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
