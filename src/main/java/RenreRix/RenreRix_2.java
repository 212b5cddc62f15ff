/*
 * Places a ticker applet on a page layout, keeps each message's text, link asset id and link
 * target in parallel arrays, exposes them to an inspector as properties, and writes everything out
 * as applet parameters when the site is published. The other methods rely on onInstall having set
 * MaxImages and stored the asset manager. onDrop with reason 1 sets defaults, allocates the arrays
 * and creates the applet object. PropertyListener reads and writes the fields through localized
 * property names, and onPublish turns them into name/value parameters, with SetColor mapping color
 * indexes to color names.
 */
package RenreRix;

import com.netobjects.nfc.api.CStringArray;
import com.netobjects.nfc.api.ComponentApp;
import com.netobjects.nfc.api.DAssetManager;
import com.netobjects.nfc.api.DDrawJava;
import com.netobjects.nfc.api.DLayout;
import com.netobjects.nfc.api.DRect;
import com.netobjects.nfc.api.IDInspector;

import java.util.ResourceBundle;

public class RenreRix_2 extends ComponentApp
{
	static final long serialVersionUID = -3238717140016679597L;
	/**
	 * Frame, Background and LED are color indexes that SetColor maps for 0 to 12. The setters
	 * clamp Speed to 1..50, LEDType to 0..2 and LEDSize to 1..10.
	 */
	int Speed,Frame,Background,LED,LEDType,LEDSize;
	/**
	 * numImages is the count of active messages. MaxImages is the array capacity, set to 50 by
	 * onInstall.
	 */
	int numImages,MaxImages;
	String messagesSeparator="";
	DAssetManager assetMan;
	DDrawJava theJavaApplet;
	/**
	 * imageNames, imageURLs and linkTargets are parallel arrays indexed by message, and an
	 * imageURLs entry of -1 means the message has no link.
	 */
	String imageNames[];
	int imageURLs[];
	String linkTargets[];

	/**
	 * Creates all three arrays at length n and fills them with "" and -1, so unset slots read as
	 * empty text with no link.
	 */
	void allocateImageArray(int n)
	{
		imageNames = new String[n];
		imageURLs = new int[n];
		linkTargets = new String[n];
		
		for (int i=0;i<n;i++)
		{
			imageURLs[i] = -1;
			imageNames[i] = "";
			linkTargets[i] = "";
		}
	}
		
    /**
     * Swaps in freshly allocated arrays so this component no longer shares arrays with the one it
     * was copied from, then registers each linked asset again through CopyAsset.
     */
    public void onCopy()
    {
		String tempNames[];
		int tempURLs[];
		String tempTargets[];

		tempNames = imageNames;
		tempURLs = imageURLs;
		tempTargets = linkTargets;
		// Allocating MaxImages slots rather than numImages keeps room for a later increase in the
		// message count.
		allocateImageArray(MaxImages);

		for (int i=0;i<numImages;i++)
		{
			imageNames[i] = new String(tempNames[i]);
			// linkTargets can be null here, which onPublish also allows for.
			if (tempTargets != null)
				linkTargets[i] = tempTargets[i];
			// Both 0 and -1 are skipped as "no asset", so only real ids are copied and registered.
			if (tempURLs[i] != 0 && tempURLs[i] != -1)
			{
				imageURLs[i] = tempURLs[i];
				assetMan.CopyAsset(tempURLs[i]);
			}
		}
    }
	
	/**
	 * A drop reason other than 1 keeps the existing settings and only replaces an LEDSize of 0
	 * with 2.
	 */
	public void onDrop(DLayout myLayout, DRect destRect, int dropReason)
	{
		try
		{
			if (dropReason != 1)
			{
				if (LEDSize == 0)
					LEDSize = 2;
				return;
			}

			//
			// default values
			//
			numImages = 1;

			Speed = 25;
			Frame = 6;
			Background = 0;
			LED = 5;
			LEDType = 0;
			LEDSize = 2;

			allocateImageArray(MaxImages);
			// The applet object is created only on a reason-1 drop and positioned at the drop
			// rectangle; onPublish and SetColor write their parameters to it.
			theJavaApplet = new DDrawJava();
			theJavaApplet.setImageFile(theJavaApplet.getCodeBase() + "TickerTape.jpg");
			theJavaApplet.setStretch(2);
			theJavaApplet.setAppletFileName(theJavaApplet.getCodeBase() + "TickerTape.class");
			theJavaApplet.SetPositionRect(destRect.getLeft(), destRect.getTop(), destRect.getRight(), destRect.getBottom());
			myLayout.AddObject(theJavaApplet);
		}
		catch (Throwable t)
		{
		}
	}

	/**
	 * Releases the asset behind each active message's link, skipping ids 0 and -1 as onCopy does.
	 */
	protected void onFinalize()
	{
		for (int i=0; i<numImages; i++)
		{
			if (imageURLs[i] != 0 && imageURLs[i] != -1)
				assetMan.RemoveAsset(imageURLs[i]);
		}
	}

	/**
	 * Lists the message count, then a text and a URL property for each message numbered from 1,
	 * then the separator and style properties. The names must match the strings PropertyListener
	 * builds, for example the Text_for_Message string plus " 3" for the third message.
	 */
	public void onInspect(CStringArray propertyNames, CStringArray propertyTypes)
	{
		propertyNames.Set(ResourceBundle.getBundle("RenreRix").getString("Number_of_Messages"));
		propertyTypes.Set("Collection");
		for (int i=0;i<numImages;i++)
		{
			propertyNames.Set(ResourceBundle.getBundle("RenreRix").getString("Text_for_Message") + " " + Integer.toString(i+1));
			propertyTypes.Set("String");
			propertyNames.Set(ResourceBundle.getBundle("RenreRix").getString("URL_for_Message") + " " + Integer.toString(i+1));
			propertyTypes.Set("Link");
		}
		propertyNames.Set(ResourceBundle.getBundle("RenreRix").getString("MessagesSeparator"));
		propertyTypes.Set("String");
		propertyNames.Set(ResourceBundle.getBundle("RenreRix").getString("Speed"));
		propertyTypes.Set("Collection");
		propertyNames.Set(ResourceBundle.getBundle("RenreRix").getString("Frame_Color"));
		propertyTypes.Set("Set(" + ResourceBundle.getBundle("RenreRix").getString("Color_List") + ")");
		propertyNames.Set(ResourceBundle.getBundle("RenreRix").getString("Background_Color"));
		propertyTypes.Set("Set(" + ResourceBundle.getBundle("RenreRix").getString("Color_List") + ")");
		propertyNames.Set(ResourceBundle.getBundle("RenreRix").getString("LED_Color"));
		propertyTypes.Set("Set(" + ResourceBundle.getBundle("RenreRix").getString("Color_List") + ")");
		propertyNames.Set(ResourceBundle.getBundle("RenreRix").getString("LED_Type"));
		propertyTypes.Set("Collection");
		propertyNames.Set(ResourceBundle.getBundle("RenreRix").getString("LED_Font_Size"));
		propertyTypes.Set("Collection");
	}

	public String onInstall(DAssetManager as, String loc)
	{
		// The capacity is fixed here, before any drop allocates the arrays.
		MaxImages = 50;
		assetMan = as;
		return ResourceBundle.getBundle("RenreRix").getString("Component_Name");
	}

    public void onPublish(DAssetManager as, int site)
    {
		int i;
		String wUrl;
		
		// A missing target array is rebuilt with numImages empty entries so the loop below can
		// index it.
		if (linkTargets == null)
		{
			linkTargets = new String[numImages];
			for (i=0;i<numImages;i++)
				linkTargets[i] = "";
		}
		if (messagesSeparator == null)
		{
			messagesSeparator = "";
		}
		// Every space in the separator is written as "&32;", so " | " is sent as "&32;|&32;".
		StringBuffer sbMessagesSeparator = new StringBuffer();
		int len = messagesSeparator.length();
		for (i = 0; i < len; i++)
		{
			if (messagesSeparator.charAt(i) != ' ')
			{
				sbMessagesSeparator.append(messagesSeparator.charAt(i));
			}
			else
			{
				sbMessagesSeparator.append("&32;");
			}
		}
		theJavaApplet.AddParam("messagesSeparator", "String", sbMessagesSeparator.toString());
		theJavaApplet.AddParam("speed","int",Integer.toString(Speed));
		SetColor("framecolor", Frame);
		SetColor("backcolor", Background);
		SetColor("ledcolor", LED);
		// LED type 1 is sent as 0 when LEDSize is below 3. For example, size 2 with type 1 gives
		// ledtype "0", while size 3 keeps "1".
		if (LEDSize < 3 && LEDType == 1)
		{
			theJavaApplet.AddParam("ledtype","int","0");
		}
		else
		{
			theJavaApplet.AddParam("ledtype","int",Integer.toString(LEDType));
		}
		// An LEDSize below 1 is reset to 2 before it is written, and the stored field is changed
		// as well.
		if (LEDSize < 1)
		{
			LEDSize = 2;
		}
		theJavaApplet.AddParam("LEDsize","int",Integer.toString(LEDSize));		
		// Parameters are numbered from 1, so message index 0 becomes text1, link1 and target1.
		for (i=0; i<numImages; i++)
		{
			theJavaApplet.AddParam("text" + Integer.toString(i+1),"String",imageNames[i]);
			// The asset manager resolves a linked asset's location relative to the given site, and
			// -1 publishes an empty link.
			if (imageURLs[i] != -1)
			{
				wUrl = assetMan.GetAssetRelativeLocation(imageURLs[i], site, 1);
			}
			else
				wUrl = "";
			theJavaApplet.AddParam("link" + Integer.toString(i+1),"String",wUrl);
			theJavaApplet.AddParam("target" + Integer.toString(i+1),"String",linkTargets[i]);
		}
    }
	
	public void onUnInstall(DAssetManager as)
	{
	}

	/**
	 * A getSet of 1 reads a property and returns its value as a string. Any other value writes
	 * newValue into the matching field and returns "". An unmatched name returns "" either way.
	 */
	public String PropertyListener(String propertyName, String newValue, int getSet, int elementId, IDInspector inspect)
	{
		if (getSet == 1)
		{
//		  GET process.
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("Number_of_Messages")) == 0)
			{
				newValue = Integer.toString(numImages);
				return newValue;
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("Speed")) == 0)
			{
				newValue = Integer.toString(Speed);
				return newValue;
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("Frame_Color")) == 0)
			{
				newValue = Integer.toString(Frame);
				return newValue;
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("Background_Color")) == 0)
			{
				newValue = Integer.toString(Background);
				return newValue;
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("LED_Color")) == 0)
			{
				newValue = Integer.toString(LED);
				return newValue;
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("LED_Type")) == 0)
			{
				newValue = Integer.toString(LEDType);
				return newValue;
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("LED_Font_Size")) == 0)
			{
				newValue = Integer.toString(LEDSize);
				return newValue;
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("MessagesSeparator")) == 0)
			{
				newValue = new String(messagesSeparator);
				return newValue;
			}
			// Per-message names are rebuilt and compared for each active index, so only messages
			// below numImages can be read.
			for (int i=0;i<numImages;i++)
			{
				if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("Text_for_Message") + " " + Integer.toString(i+1)) == 0)
				{
					newValue = new String(imageNames[i]);
					return newValue;
				}
				if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("URL_for_Message") + " " + Integer.toString(i+1)) == 0)
				{
					// Returns the stored asset id as text, not a resolved location.
					newValue = Integer.toString(imageURLs[i]);
					return newValue;
				}
			}
		}
		else
		{
//		  SET process.
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("Number_of_Messages")) == 0)
			{
				// Integer.parseInt throws NumberFormatException on non-numeric text, and the same
				// holds for the numeric setters below.
				int n = Integer.parseInt(newValue,10);
				// A count below 1 is ignored and leaves every field unchanged.
				if (n < 1)
					return "";
				numImages = n;
				if (numImages > MaxImages)
					numImages = MaxImages;
				// Clears the text and link id of each slot from index n upward. For example, going
				// from 5 messages to 3 resets slots 3 and 4, so growing back to 5 shows them
				// empty. When n exceeds MaxImages the loop does not run.
				for (int i=n; i<MaxImages; i++)
				{
					imageURLs[i] = -1;
					imageNames[i] = "";
				}
				return "";
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("Speed")) == 0)
			{
				// Out-of-range speeds are clamped rather than rejected, so 80 becomes 50 and 0
				// becomes 1.
				Speed = Integer.parseInt(newValue,10);
				if (Speed < 1)
				{
					Speed = 1;
				}
				else if (Speed > 50)
				{
					Speed = 50;
				}
				return "";
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("Frame_Color")) == 0)
			{
				Frame = Integer.parseInt(newValue,10);
				return "";
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("Background_Color")) == 0)
			{
				Background = Integer.parseInt(newValue,10);
				return "";
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("LED_Color")) == 0)
			{
				LED = Integer.parseInt(newValue,10);
				return "";
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("LED_Type")) == 0)
			{
				LEDType = Integer.parseInt(newValue,10);
				if (LEDType < 0)
				{
					LEDType = 0;
				}
				else if (LEDType > 2)
				{
					LEDType = 2;
				}
				return "";
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("LED_Font_Size")) == 0)
			{
				LEDSize = Integer.parseInt(newValue,10);
				if (LEDSize < 1)
				{
					LEDSize = 1;
				}
				else if (LEDSize > 10)
				{
					LEDSize = 10;
				}
				return "";
			}
			if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("MessagesSeparator")) == 0)
			{
				messagesSeparator = newValue;
				return "";
			}
			// Matching does not return early, and every active index is tested against both the
			// text name and the URL name.
			for (int i=0;i<numImages;i++)
			{
				if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("Text_for_Message") + " " + Integer.toString(i+1)) == 0)
				{
					imageNames[i] = newValue;
				}
				if (propertyName.compareTo(ResourceBundle.getBundle("RenreRix").getString("URL_for_Message") + " " + Integer.toString(i+1)) == 0)
				{
					// The link value arrives as an asset id. Its target is copied from the link
					// only when LinkHasFrames returns 0, and is cleared otherwise.
					imageURLs[i] = Integer.parseInt(newValue,10);
					if (assetMan.LinkHasFrames(imageURLs[i]) == 0)
					{
						linkTargets[i] = assetMan.GetTargetFromLink(imageURLs[i]);
					}
					else
					{
						linkTargets[i] = "";
					}
				}
			}
			return "";
		}
		return "";
	}
	/**
	 * Writes the color name for an index from 0 to 12. Any other index adds no parameter for that
	 * name.
	 */
	private void SetColor(String name, int color)
	{
		if (color == 0)
			theJavaApplet.AddParam(name,"String","black");
		else if (color == 1)
			theJavaApplet.AddParam(name,"String","blue");
		else if (color == 2)
			theJavaApplet.AddParam(name,"String","cyan");
		else if (color == 3)
			theJavaApplet.AddParam(name,"String","darkGray");
		else if (color == 4)
			theJavaApplet.AddParam(name,"String","gray");
		else if (color == 5)
			theJavaApplet.AddParam(name,"String","green");
		else if (color == 6)
			theJavaApplet.AddParam(name,"String","lightGray");
		else if (color == 7)
			theJavaApplet.AddParam(name,"String","magenta");
		else if (color == 8)
			theJavaApplet.AddParam(name,"String","orange");
		else if (color == 9)
			theJavaApplet.AddParam(name,"String","pink");
		else if (color == 10)
			theJavaApplet.AddParam(name,"String","red");
		else if (color == 11)
			theJavaApplet.AddParam(name,"String","white");
		else if (color == 12)
			theJavaApplet.AddParam(name,"String","yellow");
	}
}
