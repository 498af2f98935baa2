package com.ibm.workplace.wcm.api.extensions.digitalasset;

/**
 * A digital asset that a file or image component refers to.
 */
public interface IDigitalAsset
{
    public DigitalAssetMetaData getAssetMeta();

    public boolean isManagedExternally();

    public String getAssetPath();

    public ResourceManagementOption getResourceManagementOption();

    public void setManagedExternally(boolean value);

    public DigitalAssetMetaData getMetaData();

    public DigitalAssetID getId();

    public String getPath();

    public DigitalAssetID getAssetId();

    /**
     * When a digital asset is copied into web content.
     */
    public enum ResourceManagementOption
    {
        CopyNow, CopyViaWorkflow, CopyNever
    }
}
