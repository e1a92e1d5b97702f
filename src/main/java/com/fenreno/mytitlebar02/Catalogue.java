package com.fenreno.mytitlebar02;

//目录实体：标题和对应的资产页面
public class Catalogue {
	private String phoneName;
	private String phoneUrl;

	public String getPhoneName() {
		return phoneName;
	}
	public void setPhoneName(String phoneName) {
		this.phoneName = phoneName;
	}
	public String getPhoneUrl() {
		return phoneUrl;
	}
	public void setPhoneUrl(String phoneUrl) {
		this.phoneUrl = phoneUrl;
	}
}
