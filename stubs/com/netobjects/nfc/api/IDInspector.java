// Stand-in for NetObjects Fusion's component API (the host program can't be had here):
// the host's inspector, handed to PropertyListener and not called by it.
package com.netobjects.nfc.api;

public interface IDInspector
{
}
