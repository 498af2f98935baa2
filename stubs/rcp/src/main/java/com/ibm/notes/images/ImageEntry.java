/*
 * Stand-in for the desktop mail client's image service (com.ibm.notes.images): the icon of a
 * command, enabled and disabled.
 */
package com.ibm.notes.images;

import org.eclipse.jface.resource.ImageDescriptor;

public class ImageEntry
{
    private ImageDescriptor _image;

    private ImageDescriptor _disabledImage;

    public ImageDescriptor getImageDescriptor()
    {
        return _image;
    }

    public void setImageDescriptor(ImageDescriptor image)
    {
        _image = image;
    }

    public ImageDescriptor getDisabledImageDescriptor()
    {
        return _disabledImage;
    }

    public void setDisabledImageDescriptor(ImageDescriptor image)
    {
        _disabledImage = image;
    }
}
