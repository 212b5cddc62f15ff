// Stand-in for NetObjects Fusion's component API (the host program can't be had here):
// a page, holding the objects dropped on it in order.
package com.netobjects.nfc.api;

import java.util.ArrayList;

public class DLayout
{
	private ArrayList<DDrawJava> objects = new ArrayList<DDrawJava>();

	public void AddObject(DDrawJava object)
	{
		objects.add(object);
	}

	public String toString()
	{
		StringBuffer page = new StringBuffer();
		for (DDrawJava object : objects)
			page.append(object);
		return page.toString();
	}
}
