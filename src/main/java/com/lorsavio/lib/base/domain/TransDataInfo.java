/*
 * Tracks one file transfer: an id, a progress value, an upload or download task, and the views
 * that show its progress. TYPE_SEND and TYPE_RECV tell the two directions apart, and a new
 * instance starts as TYPE_SEND.
 */
package com.lorsavio.lib.base.domain;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.net.FileDownloadTask;
import app.net.FileUploadTask;

public class TransDataInfo {

	public static int TYPE_SEND = 1;
	public static int TYPE_RECV = 2;

	private String id;
	/**
	 * Stored as given, with no range check.
	 */
	private int progress;
	private FileUploadTask post;
	private FileDownloadTask download;
	/**
	 * Holding these views keeps them, and the Context they belong to, reachable for as long as
	 * this object is reachable.
	 */
	private ProgressBar progressBar;
	private TextView progressNumView;
	private int type = TYPE_SEND;

	public FileDownloadTask getDownload() {
		return download;
	}

	public String getId() {
		return id;
	}

	public FileUploadTask getPost() {
		return post;
	}

	public int getProgress() {
		return progress;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public TextView getProgressNumView() {
		return progressNumView;
	}

	public int getType() {
		return type;
	}

	public void setDownload(FileDownloadTask download) {
		this.download = download;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPost(FileUploadTask post) {
		this.post = post;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public void setProgressNumView(TextView progressNumView) {
		this.progressNumView = progressNumView;
	}

	public void setType(int type) {
		this.type = type;
	}
}
