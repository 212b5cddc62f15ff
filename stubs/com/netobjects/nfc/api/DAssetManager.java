// Stand-in for NetObjects Fusion's component API (the host program can't be had here):
// the site's link assets, by id, each kept while it has a use.
package com.netobjects.nfc.api;

import java.util.Map;
import java.util.TreeMap;

public class DAssetManager
{
	private static class Link
	{
		String location, target;
		int uses = 1;
	}

	private TreeMap<Integer, Link> links = new TreeMap<Integer, Link>();
	private int lastId;

	public int AddLink(String location, String target)
	{
		Link link = new Link();
		link.location = location;
		link.target = target;
		links.put(++lastId, link);
		return lastId;
	}

	public void CopyAsset(int id)
	{
		links.get(id).uses++;
	}

	public void RemoveAsset(int id)
	{
		if (--links.get(id).uses == 0)
			links.remove(id);
	}

	public String GetAssetRelativeLocation(int id, int site, int kind)
	{
		return links.containsKey(id) ? links.get(id).location : "";
	}

	public String GetTargetFromLink(int id)
	{
		return links.containsKey(id) ? links.get(id).target : "";
	}

	public int LinkHasFrames(int id)
	{
		return 0;
	}

	public String toString()
	{
		StringBuffer list = new StringBuffer();
		for (Map.Entry<Integer, Link> link : links.entrySet())
			list.append("Link " + link.getKey() + ": " + link.getValue().location + ", target " + link.getValue().target + ", uses " + link.getValue().uses + "\n");
		return list.toString();
	}
}
