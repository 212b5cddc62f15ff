/*
 * Tests the RenreRix_2 ticker component by making the calls its host makes: install, drop,
 * inspect, property reads and writes, publish, copy and finalize. Before each test, the ticker is
 * installed into a fresh asset manager and dropped on an empty page. Properties go through
 * PropertyListener only. Each check reads either the page's rendered applet text or the asset
 * manager's list of links with their use counts.
 */
package RenreRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class RenreRix_2Test
{
	/**
	 * JUnit builds a new instance for each test, so these three objects start fresh every time.
	 */
	DAssetManager assets = new DAssetManager();
	DLayout page = new DLayout();
	RenreRix_2 ticker = new RenreRix_2();
	String installedName;

	@Before
	public void dropTicker()
	{
		installedName = ticker.onInstall(assets, "Components/");
		// The rectangle from 10,20 to 410,60 gives the 400 by 40 applet size that a later test
		// checks.
		ticker.onDrop(page, new DRect(10, 20, 410, 60), 1);
	}

	String set(String name, String value)
	{
		// A getSet of 0 writes the value; elementId and inspector are not used by these tests.
		return ticker.PropertyListener(name, value, 0, 0, null);
	}

	String get(String name)
	{
		// A getSet of 1 reads the value, so the empty value passed here is only filler.
		return ticker.PropertyListener(name, "", 1, 0, null);
	}

	String published()
	{
		// The page already holds the dropped applet, and AddParam replaces a param of the same
		// name, so publishing twice leaves one copy of each param.
		ticker.onPublish(assets, 0);
		return page.toString();
	}

	void assertParam(String name, String value, String page)
	{
		// The whole param tag must match exactly, quotes included, so a value is never matched by
		// part of a longer one.
		assertTrue(name + "=" + value + " in " + page, page.contains("<param name=\"" + name + "\" value=\"" + value + "\">"));
	}

	ArrayList<String> list(CStringArray strings)
	{
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < strings.GetSize(); i++)
			list.add(strings.Get(i));
		return list;
	}

	@Test
	public void installReturnsTheComponentName()
	{
		assertEquals("RenreRix Ticker Tape", installedName);
	}

	@Test
	public void dropPutsOneAppletWithTheDefaults()
	{
		// Splitting on the tag yields one more piece than there are tags; one applet at the start
		// gives an empty piece plus the rest, so 2 - 1 = 1.
		assertEquals(1, page.toString().split("<applet ").length - 1);
		assertTrue(page.toString().startsWith("<applet code=\"Components/TickerTape.class\" width=\"400\" height=\"40\">"));
		assertEquals(Arrays.asList(1, 25, 6, 0, 5, 0, 2), Arrays.asList(ticker.numImages, ticker.Speed, ticker.Frame, ticker.Background, ticker.LED, ticker.LEDType, ticker.LEDSize));
	}

	@Test
	public void reopenedDropAddsNothingAndMendsLEDSize()
	{
		RenreRix_2 reopened = new RenreRix_2();
		DLayout other = new DLayout();
		reopened.onInstall(assets, "Components/");
		// Drop reason 2, unlike the fixture's 1, is expected to add no applet yet still set
		// LEDSize to 2.
		reopened.onDrop(other, new DRect(0, 0, 400, 40), 2);
		assertEquals("", other.toString());
		assertEquals(2, reopened.LEDSize);
	}

	@Test
	public void paletteListsEachMessageThenTheTickersProperties()
	{
		set("Number of Messages", "2");
		// Both arrays are filled in step, so the name at each index goes with the type at the same
		// index.
		CStringArray names = new CStringArray(), types = new CStringArray();
		ticker.onInspect(names, types);
		String colors = "Set(Black,Blue,Cyan,Dark Gray,Gray,Green,Light Gray,Magenta,Orange,Pink,Red,White,Yellow)";
		// Setting two messages puts a text entry and a URL entry for each message ahead of the
		// fixed properties.
		assertEquals(Arrays.asList("Number of Messages", "Text for Message 1", "URL for Message 1", "Text for Message 2", "URL for Message 2",
			"Messages Separator", "Speed", "Frame Color", "Background Color", "LED Color", "LED Type", "LED Font Size"), list(names));
		assertEquals(Arrays.asList("Collection", "String", "Link", "String", "Link",
			"String", "Collection", colors, colors, colors, "Collection", "Collection"), list(types));
	}

	@Test
	public void propertiesReadBackWhatIsSet()
	{
		String[][] values = { { "Number of Messages", "3" }, { "Text for Message 3", "Hello" }, { "Messages Separator", " - " }, { "Speed", "40" },
			{ "Frame Color", "10" }, { "Background Color", "11" }, { "LED Color", "1" }, { "LED Type", "2" }, { "LED Font Size", "7" } };
		for (String[] value : values)
			set(value[0], value[1]);
		for (String[] value : values)
			assertEquals(value[0], value[1], get(value[0]));
	}

	@Test
	public void propertiesAreHeldToTheirLimits()
	{
		// Each row holds a property, the value written and the value expected back; a message
		// count of 0 reads back as 50, not 1.
		String[][] cases = { { "Speed", "0", "1" }, { "Speed", "51", "50" }, { "LED Type", "-1", "0" }, { "LED Type", "3", "2" },
			{ "LED Font Size", "0", "1" }, { "LED Font Size", "11", "10" }, { "Number of Messages", "60", "50" }, { "Number of Messages", "0", "50" } };
		for (String[] limit : cases)
		{
			set(limit[0], limit[1]);
			assertEquals(limit[0] + "=" + limit[1], limit[2], get(limit[0]));
		}
	}

	@Test
	public void settingAMessageURLTakesTheLinksTarget()
	{
		// A fresh asset manager numbers its links from 1, and each new link starts with one use.
		int link = assets.AddLink("sale.html", "_blank");
		set("URL for Message 1", Integer.toString(link));
		assertEquals(Integer.toString(link), get("URL for Message 1"));
		assertEquals("_blank", ticker.linkTargets[0]);
	}

	@Test
	public void publishWritesTheAppletsParameters()
	{
		set("Text for Message 1", "Sale");
		set("URL for Message 1", Integer.toString(assets.AddLink("sale.html", "_blank")));
		set("Messages Separator", " | ");
		set("Frame Color", "10");
		set("LED Type", "1");
		String page = published();
		// The spaces in the separator are expected to be published as &32;.
		assertParam("messagesSeparator", "&32;|&32;", page);
		assertParam("framecolor", "red", page);
		assertParam("ledtype", "0", page);
		assertParam("text1", "Sale", page);
		assertParam("link1", "sale.html", page);
		assertParam("target1", "_blank", page);
		set("LED Font Size", "3");
		assertParam("ledtype", "1", published());
	}

	@Test
	public void copyKeepsTextsLinksAndTargetsAndTakesAUse()
	{
		int link = assets.AddLink("sale.html", "_blank");
		set("Text for Message 1", "Sale");
		set("URL for Message 1", Integer.toString(link));
		ticker.onCopy();
		String page = published();
		assertParam("text1", "Sale", page);
		assertParam("link1", "sale.html", page);
		assertParam("target1", "_blank", page);
		// The copy adds one use to the existing link, taking it from 1 to 2, and does not create a
		// second link.
		assertEquals("Link 1: sale.html, target _blank, uses 2\n", assets.toString());
	}

	@Test
	public void deleteGivesBackEachLinksUse()
	{
		set("URL for Message 1", Integer.toString(assets.AddLink("sale.html", "_blank")));
		// Each RemoveAsset takes off one use, and the link is dropped once its count reaches zero,
		// which leaves the list empty.
		ticker.onFinalize();
		assertEquals("", assets.toString());
	}
}
