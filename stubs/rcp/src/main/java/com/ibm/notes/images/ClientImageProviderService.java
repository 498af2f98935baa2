/*
 * Stand-in for the desktop mail client's image service (com.ibm.notes.images), which the host
 * registers for the plug-ins: the host has no tool bar image strip of the client's, so no command
 * has an icon and the toolbar's items show their names.
 */
package com.ibm.notes.images;

public class ClientImageProviderService implements IImageProviderService
{
    public ImageEntry getImageEntry(String commandId, String imageKey)
    {
        return null;
    }
}
