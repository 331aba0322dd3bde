/*
 * Serializable pair of a user id and display name, set together in the constructor and changeable
 * separately through setters.
 */
package com.lorsavio.lib.core.module.map.domain;

import java.io.Serializable;

/* 
 * 实体类实现可序列化接口
 */
public class TrackSalesModule implements Serializable{

	private static final long serialVersionUID = -2715046615585889352L;
	/**
	 * 用户ID
	 */
	private String id;
	
	/**
	 * 用户名称
	 */
	private String name;
	
	public TrackSalesModule(String id,String name){
		this.id=id;
		this.name=name;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
