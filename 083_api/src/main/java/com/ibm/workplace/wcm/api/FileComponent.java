package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;

/**
 * A content component holding a file.
 */
public interface FileComponent extends ContentComponent
{
    public IDigitalAsset getDigitalAssetInfo();

    public boolean isDigitalAssetManaged();
}
