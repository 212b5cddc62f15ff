// Stand-in for NetObjects Fusion's component API (the host program can't be had here):
// a list of strings that a component fills and the host reads back in order.
package com.netobjects.nfc.api;

import java.util.ArrayList;

public class CStringArray
{
	private ArrayList<String> strings = new ArrayList<String>();

	public void Set(String s)
	{
		strings.add(s);
	}

	public int GetSize()
	{
		return strings.size();
	}

	public String Get(int i)
	{
		return strings.get(i);
	}
}
