// Stand-in for NetObjects Fusion's component API (the host program can't be had here):
// a Java applet placed on a page, written as the published page carries it.
package com.netobjects.nfc.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class DDrawJava
{
	private String imageFile, appletFileName;
	private int stretch, left, top, right, bottom;
	private LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	public String getCodeBase()
	{
		return "Components/";
	}

	public void setImageFile(String file)
	{
		imageFile = file;
	}

	public void setStretch(int s)
	{
		stretch = s;
	}

	public void setAppletFileName(String file)
	{
		appletFileName = file;
	}

	public void SetPositionRect(int left, int top, int right, int bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public void AddParam(String name, String type, String value)
	{
		params.put(name, value);
	}

	public String toString()
	{
		StringBuffer applet = new StringBuffer("<applet code=\"" + appletFileName + "\" width=\"" + (right - left) + "\" height=\"" + (bottom - top) + "\">\n");
		for (Map.Entry<String, String> param : params.entrySet())
			applet.append("<param name=\"" + param.getKey() + "\" value=\"" + param.getValue() + "\">\n");
		return applet.append("</applet>\n").toString();
	}
}
