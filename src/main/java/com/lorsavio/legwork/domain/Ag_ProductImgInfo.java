package com.lorsavio.legwork.domain;

import java.io.Serializable;

/**
 * 商品图片：图片名称（id），文件名和下载到本地的路径
 */
public class Ag_ProductImgInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String imgpath;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImgpath() {
		return imgpath;
	}
	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}
}
