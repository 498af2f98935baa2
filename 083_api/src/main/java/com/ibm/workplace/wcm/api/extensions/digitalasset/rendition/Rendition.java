package com.ibm.workplace.wcm.api.extensions.digitalasset.rendition;

/**
 * A rendition of a digital asset.
 */
public interface Rendition
{
}
