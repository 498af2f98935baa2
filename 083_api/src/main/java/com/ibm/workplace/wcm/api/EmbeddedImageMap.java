package com.ibm.workplace.wcm.api;

import java.io.File;

/**
 * The images embedded in rich text, by their location.
 */
public interface EmbeddedImageMap
{
    public boolean containsKey(String imageLocation);

    public File getImage(String imageLocation);
}
