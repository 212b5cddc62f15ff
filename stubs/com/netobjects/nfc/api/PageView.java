// Stand-in for NetObjects Fusion's Page view (the host program can't be had here): it plays Fusion's part,
// so that every job of the RenreRix ticker runs from the command line. Standard input gives the Properties
// palette's entries, one "Property name=value" a line; a Link's value is "location target".
package com.netobjects.nfc.api;

import RenreRix.RenreRix_2;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PageView
{
	public static void main(String[] args) throws Exception
	{
		DAssetManager assets = new DAssetManager();
		ComponentApp ticker = new RenreRix_2();
		System.out.println("Installed: " + ticker.onInstall(assets, new DDrawJava().getCodeBase()));
		DLayout page = new DLayout();
		ticker.onDrop(page, new DRect(0, 0, 400, 40), 1);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			int equals = line.indexOf('=');
			if (equals < 0)
				continue;
			String name = line.substring(0, equals), value = line.substring(equals + 1);
			CStringArray names = new CStringArray(), types = new CStringArray();
			ticker.onInspect(names, types);
			for (int i = 0; i < names.GetSize(); i++)
			{
				if (names.Get(i).equals(name) && types.Get(i).equals("Link"))
				{
					String link[] = value.trim().split(" +", 2);
					value = Integer.toString(assets.AddLink(link[0], link.length > 1 ? link[1] : ""));
				}
			}
			ticker.PropertyListener(name, value, 0, 0, null);
		}

		System.out.println("\nProperties:");
		CStringArray names = new CStringArray(), types = new CStringArray();
		ticker.onInspect(names, types);
		for (int i = 0; i < names.GetSize(); i++)
			System.out.println(names.Get(i) + " (" + types.Get(i) + ") = " + ticker.PropertyListener(names.Get(i), "", 1, 0, null));

		ticker.onPublish(assets, 0);
		System.out.println("\nPublished:\n" + page);

		ticker.onCopy();
		ticker.onPublish(assets, 0);
		System.out.println("Published after the copy:\n" + page);

		ticker.onFinalize();
		System.out.println("Links left after the copy is deleted:\n" + assets);
		ticker.onUnInstall(assets);
	}
}
