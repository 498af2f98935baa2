package com.ibm.workplace.wcm.services.digitalasset;

import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.ibm.workplace.wcm.api.ContentComponent;
import com.ibm.workplace.wcm.api.LibraryComponent;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetChooser;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetID;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetIDSerializationException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetMetaData;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetMetaDataSerializationException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.api.extensions.digitalasset.rendition.DigitalAssetRenditionProvider;
import com.ibm.workplace.wcm.services.WCMService;

import java.io.InputStream;
import java.util.List;

/**
 * <p>Service for managing digital assets: resource management, asset choosers,
 * metadata serialization, asset retrieval and renditions.</p>
 */
public interface DigitalAssetManagerService extends WCMService
{

    public boolean isEnabled();
    
    /** 
     * Get the URL of the given digital asset.
     * @param daObj - The Digital Asset whose URL is to be determined.
     * @return The path to the DA.
     */
    public String getDigitalAssetURL(IDigitalAsset daObj);

    /** 
     * Get the URL of the given digital asset for the given rendition identifier.
     * @param daObj - The Digital Asset whose URL is to be determined.
     * @return The path to the DA or a renderable version of the DA.
     */
    public String getDigitalAssetURL(IDigitalAsset daObj, String renditionIdentifier);

    /** <p>Copies all assets from a resource component into the WCM Managed space. </p> 
     * @param resource - The resource component to be converted
     * @return true - if componet has been updated
     */
	public boolean copyAssetIntoWCM(ResourceCmpnt resource);
    
    /**
     * <p>Copies all the Digital Assets from a ContentComponent into the WCM
     * managed space.</p>
     * @param content - The content component to copy
     * @return boolean - true if any assets have been copied
     */
	public boolean copyAssetIntoWCM(ContentComponent content);
    
    /**
     * <p>Copies all the Digital Assets from a LibraryComponent into the WCM
     * managed space.</p>
     * @param content - The library component to copy
     * @return boolean - true if any assets have been copied
     */
	public boolean copyAssetIntoWCM(LibraryComponent content);
    
    /** 
     * <p>Given an ID, retrieves the digital asset.</p> 
     */
    public IDigitalAsset getDigitalAsset(DigitalAssetID id);
    
    /** 
     * Creates the asset id for the given digital asset.
     */
    public DigitalAssetID createDigitalAssetID(IDigitalAsset metaData);
    
    /** 
     * Provides an inputstream that can be used to pull the contents of a digital 
     * asset.
     */
    public InputStream getAssetInputStream(IDigitalAsset digitalAsset) throws DigitalAssetException;
    public IDigitalAsset consumeSelectedAsset(List<String> params, String buttontext) throws DigitalAssetException;

    
    /**
     * DigitalAsset stores ids with serializeDigitalAssetId, and SerializedDigitalAssetID turns
     * them back with deserializeDigitalAssetId. An id must therefore survive the round trip
     * through its string form.
     */
    public  String serializeDigitalAssetId(DigitalAssetID digitalAssetID) throws DigitalAssetIDSerializationException;
    public  DigitalAssetID deserializeDigitalAssetId(String id) throws DigitalAssetIDSerializationException;
    /**
     * DigitalAsset passes its own id, which may be null, along with the metadata. The string form
     * must parse back with deserializeDigitalAssetMetaData so that getMetaData still works after
     * the object is reloaded.
     */
    public  String serializeDigitalAssetMetaData(DigitalAssetID digitalAssetID, DigitalAssetMetaData metaData) throws DigitalAssetMetaDataSerializationException;
    public  DigitalAssetMetaData deserializeDigitalAssetMetaData(DigitalAssetID digitalAssetID, String meta) throws DigitalAssetMetaDataSerializationException;
    public  IDigitalAsset unwrapInternalID(IDigitalAsset asset);   
    public List <DigitalAssetChooser> getAllDigitalAssetChoosers();
    public DigitalAssetChooser resolveDigitalAssetChooser(List<String> arguments);
    public DigitalAssetChooser retrieveDigitalAssetChooser(String chooserClassName);

    /**
     * DigitalAsset.getURL(IRendition) uses this provider with the asset's own id on every call.
     */
    public DigitalAssetRenditionProvider getDigitalAssetRenditionProvider(DigitalAssetID digitalAssetID);
    
}
