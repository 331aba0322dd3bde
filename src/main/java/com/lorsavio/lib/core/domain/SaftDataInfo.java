package com.lorsavio.lib.core.domain;

import java.io.Serializable;

/**
 * 软件（帮助手册）信息对象，对应表t_saft_data的一行。
 */
public class SaftDataInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String id;
	private String html_url;
	private String icon_url;
	private String softname;
	private String packagename;

	public String getId()
	{
		return id;
	}

	public String getHtml_url()
	{
		return html_url;
	}

	public String getIcon_url()
	{
		return icon_url;
	}

	public String getSoftname()
	{
		return softname;
	}

	public String getPackagename()
	{
		return packagename;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setHtml_url(String html_url)
	{
		this.html_url = html_url;
	}

	public void setIcon_url(String icon_url)
	{
		this.icon_url = icon_url;
	}

	public void setSoftname(String softname)
	{
		this.softname = softname;
	}

	public void setPackagename(String packagename)
	{
		this.packagename = packagename;
	}

}
