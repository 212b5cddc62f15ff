// Stand-in for NetObjects Fusion's component API (the host program can't be had here):
// the abstract class that Fusion loads and calls for each component.
package com.netobjects.nfc.api;

public abstract class ComponentApp implements java.io.Serializable
{
	public abstract String onInstall(DAssetManager as, String loc);

	public abstract void onUnInstall(DAssetManager as);

	public abstract void onDrop(DLayout myLayout, DRect destRect, int dropReason);

	public abstract void onInspect(CStringArray propertyNames, CStringArray propertyTypes);

	public abstract String PropertyListener(String propertyName, String newValue, int getSet, int elementId, IDInspector inspect);

	public abstract void onPublish(DAssetManager as, int site);

	public abstract void onCopy();

	protected abstract void onFinalize();
}
