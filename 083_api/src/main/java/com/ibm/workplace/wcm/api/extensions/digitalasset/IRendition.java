package com.ibm.workplace.wcm.api.extensions.digitalasset;

/**
 * A rendition of a digital asset.
 */
public interface IRendition
{
}
