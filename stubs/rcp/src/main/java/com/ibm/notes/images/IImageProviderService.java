/*
 * Stand-in for the desktop mail client's image service (com.ibm.notes.images): the OSGi service
 * that gives the icons of the client's commands, by command id and image key ("tb:" and the
 * offset in the client's tool bar image strip).
 */
package com.ibm.notes.images;

public interface IImageProviderService
{
    /**
     * The icon, or null when the client has none for the command.
     */
    public ImageEntry getImageEntry(String commandId, String imageKey);
}
