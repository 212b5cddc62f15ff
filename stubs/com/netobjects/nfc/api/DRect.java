// Stand-in for NetObjects Fusion's component API (the host program can't be had here):
// a rectangle on a page.
package com.netobjects.nfc.api;

public class DRect
{
	private int left, top, right, bottom;

	public DRect(int left, int top, int right, int bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getLeft()
	{
		return left;
	}

	public int getTop()
	{
		return top;
	}

	public int getRight()
	{
		return right;
	}

	public int getBottom()
	{
		return bottom;
	}
}
