package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * A library component holding an image.
 */
public interface LibraryImageComponent extends LibraryComponent
{
    /** Uploads the image: its file name and its bytes. */
    public void setImage(String imageFileName, byte[] image) throws OperationFailedException;
}
