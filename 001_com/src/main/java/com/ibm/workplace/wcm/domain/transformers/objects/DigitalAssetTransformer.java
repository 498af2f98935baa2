/*
 * Maps a digital asset onto five JCR node properties and back: asset id, path, metadata string,
 * the externally-managed flag and the management option name. explode writes each property from
 * the asset, using the digital asset manager service to serialize the id and, when needed, the
 * metadata; implode reads them into a fresh DigitalAsset. Each property has its own try block, so
 * one failure is logged (explode) or ignored (implode) and the others still go ahead, which can
 * leave a partly written node or partly filled asset.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAsset;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAssetManagerService;
import com.ibm.workplace.wcm.services.digitalasset.SerializedDigitalAssetID;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Transforms digital assets to and from JCR nodes.
 */
public class DigitalAssetTransformer implements ObjectTransformer<IDigitalAsset> {
	/**
	 * Every FINEST message is behind an isLoggable check, so the strings with asset values are
	 * only built when that level is on.
	 */
	private static Logger s_log = WCMLogger.getLogger(DigitalAssetTransformer.class);

	/**
	 * node property for digital asset id
	 */
	public final static String PROPERTY_ASSET_ID = "ibmcontentwcm:assetId";
	/**
	 * node property for digital asset meta data
	 */
	public final static String PROPERTY_ASSET_META = "ibmcontentwcm:assetMeta";
	/**
	 * node property for digital asset path
	 */
	public final static String PROPERTY_ASSET_PATH = "ibmcontentwcm:assetUrl";
	/**
	 * node property for 'externally managed' flag
	 */
	public final static String PROPERTY_EXTERNALLY_MANAGED = "ibmcontentwcm:externallyManaged";
	/**
	 * node property for resource management option
	 */
	public final static String PROPERTY_MGMT_OPTION = "ibmcontentwcm:managementOption";
	
	/**
	 * Only explode uses this service; implode builds its asset straight from the stored strings.
	 */
	DigitalAssetManagerService damService = null;

	/**
	 * Creates a new <code>DigitalAssetTransformer</code> object.
	 */
	public DigitalAssetTransformer() {
		// Looked up once at construction and shared by every later explode call.
		damService = WCMServiceManager.getService(DigitalAssetManagerService.class);
	}

	/**
	 *
	 * {@See ObjectTransformer#explode}
	 */
	@Override
	public Node explode(Node node, IDigitalAsset asset) {
		IDigitalAsset digitalAsset = asset;
		// Kept in its own try so that failing to serialize the id does not stop the path,
		// metadata, flag and option from being written.
		try {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'assetId'");
			}
			node.setProperty(PROPERTY_ASSET_ID, damService.serializeDigitalAssetId(digitalAsset.getAssetId()));
		} catch (DigitalAssetException e) {
			s_log.log(Level.WARNING, "", e);
		} catch (RepositoryException e) {
			s_log.log(Level.WARNING, "", e);
		}
		try {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'assetPath' " + digitalAsset.getAssetPath());
			}
			node.setProperty(PROPERTY_ASSET_PATH, digitalAsset.getAssetPath());
		} catch (RepositoryException e) {
			s_log.log(Level.WARNING, "", e);
		}
		try {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'assetMeta'");
			}
			// implode gives this stored string back to setMetaData, so an asset that already holds
			// a string form keeps it exactly as it was.
			String metaDataString = ((DigitalAsset)digitalAsset).getMetaDataString();
			// no string form held; serialize the meta data instead
			if(metaDataString == null)
			{
				metaDataString = damService.serializeDigitalAssetMetaData(digitalAsset.getAssetId(), digitalAsset.getAssetMeta());
			}
			node.setProperty(PROPERTY_ASSET_META, metaDataString);
		} catch (DigitalAssetException e) {
			s_log.log(Level.WARNING, "", e);

		} catch (RepositoryException e) {
			s_log.log(Level.WARNING, "", e);
		}
		try {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'externallyManaged' " + digitalAsset.isManagedExternally());
			}
			node.setProperty(PROPERTY_EXTERNALLY_MANAGED, digitalAsset.isManagedExternally());
		} catch (RepositoryException e) {
			s_log.log(Level.WARNING, "", e);
		}
		try {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'managementOption' " + digitalAsset.getResourceManagementOption());
			}
			// The enum is stored by name() so that implode can rebuild it with valueOf.
			node.setProperty(PROPERTY_MGMT_OPTION, digitalAsset.getResourceManagementOption().name());
		} catch (RepositoryException e) {
			s_log.log(Level.WARNING, "", e);
		}
		return node;
	}

	/**
	 *
	 * {@See ObjectTransformer#implode}
	 */
	@Override
	public IDigitalAsset implode(Node node) {
		// Any property that is missing or unreadable leaves its field at whatever a new
		// DigitalAsset holds.
		DigitalAsset asset = new DigitalAsset();
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Getting 'assetId'");
		}
		// If the property is absent, JCR getProperty throws PathNotFoundException, a
		// RepositoryException, so the id is left unset.
		try {
			Property property = node.getProperty(PROPERTY_ASSET_ID);
			// The stored id is wrapped as a serialized id, not decoded through the service.
			asset.setAssetId(new SerializedDigitalAssetID(property.getString()));
		} catch (RepositoryException e) {
			// ignore
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Getting 'assetUrl'");
		}
		try {
			asset.setAssetPath(node.getProperty(PROPERTY_ASSET_PATH).getString());
		} catch (RepositoryException e) {
			// ignore
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Getting 'assetMeta'");
		}
		try {
			asset.setMetaData(node.getProperty(PROPERTY_ASSET_META).getString());
		} catch (RepositoryException e) {
			// ignore
		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Getting 'externallyManaged'");
		}
		try {
			// A value that cannot convert to boolean throws a RepositoryException and is ignored
			// like an absent one.
			asset.setManagedExternally(node.getProperty(PROPERTY_EXTERNALLY_MANAGED).getBoolean());
		} catch (RepositoryException e) {
			// ignore
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.finest("Getting 'managementOption'");
		}
		try {
			Property property = node.getProperty(PROPERTY_MGMT_OPTION);
			// A present but unknown name, or a null string, falls back to DEFAULT_OPTION, while an
			// absent property leaves the option unset.
			try{
				asset.setResourceManagementOption(IDigitalAsset.ResourceManagementOption.valueOf(property.getString()));
			} catch (IllegalArgumentException | NullPointerException ex) {
				asset.setResourceManagementOption(DigitalAsset.DEFAULT_OPTION);
			}
		} catch (RepositoryException e) {
			// ignore
		}
		
		// Returned even when every read failed.
		return asset;
	}
}
