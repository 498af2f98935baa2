/*
 * Declares the image content component: removing the image, reading and setting its border, alt
 * text, name tag, width and height as strings, and reading its size, MIME type and resource URL.
 * It also links the image to digital asset information, with a flag telling whether the image is
 * managed that way.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;

/**
 * A content component holding an image.
 */
public interface ImageComponent extends ContentComponent
{
    /**
     * Only removeImage and the border, width and height setters declare OperationFailedException.
     * The alt text and name tag setters declare no checked exception.
     */
    public void removeImage() throws OperationFailedException;

    public String getBorder();

    public void setBorder(String str) throws OperationFailedException;

    public String getAltText();

    public void setAltText(String str);

    public String getNameTag();

    public void setNameTag(String str);

    public String getWidth();

    public void setWidth(String str) throws OperationFailedException;

    public String getHeight();

    public void setHeight(String str) throws OperationFailedException;

    /**
     * Unlike the other getters, this returns a long and declares authorization and property
     * retrieval failures, so callers must handle both.
     */
    public long getSize() throws AuthorizationException, PropertyRetrievalException;

    public String getMimeType();

    public String getResourceURL();

    public IDigitalAsset getDigitalAssetInfo();

    public boolean isDigitalAssetManaged();

    public void setDigitalAssetInfo(IDigitalAsset p_daInfo);
}
