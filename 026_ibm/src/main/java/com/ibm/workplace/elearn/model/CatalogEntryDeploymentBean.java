/*
 * Records where one catalog entry is deployed: the entry OID, the content server OID and the
 * deployment URL. Each setter sets a named dirty bit (1 to 3) only when its value actually
 * changes, so persistence can tell which of the three columns to write.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class CatalogEntryDeploymentBean extends BaseObject {

	/**
	 * First bit number not taken by the DIRTY_BIT constants, which use 1, 2 and 3.
	 */
	public static final int UNUSEDBIT = 4;
	public static final int DIRTY_BIT_CATALOGENTRYOID = 1;
	public static final int DIRTY_BIT_CONTENTSERVEROID = 2;
	public static final int DIRTY_BIT_DEPLOYMENTURL = 3;
	
	private String _oid;
	private String _catalogentryOid;
	private String _contentServerOid;
	private String _deploymentUrl;
	
	public String getCatalogentryOid() {
		return _catalogentryOid;
	}
	public void setCatalogentryOid(String catalogentryOid) {
		// Compares with null handled: repeating an equal OID sets nothing, while replacing a value
		// with null, or null with a value, sets DIRTY_BIT_CATALOGENTRYOID.
		boolean differs = (catalogentryOid == null && _catalogentryOid != null)
				|| (catalogentryOid != null && !catalogentryOid.equals(_catalogentryOid));
		if (differs) {
			_catalogentryOid = catalogentryOid;
			setBit(DIRTY_BIT_CATALOGENTRYOID, true);
		}
	}
	public boolean isCatalogentryOidDirty() {
		return getBit(DIRTY_BIT_CATALOGENTRYOID);
	}
	
	public String getContentServerOid() {
		return _contentServerOid;
	}
	public void setContentServerOid(String contentServerOid) {
		boolean differs = (contentServerOid == null && _contentServerOid != null)
				|| (contentServerOid != null && !contentServerOid.equals(_contentServerOid));
		if (differs) {
			_contentServerOid = contentServerOid;
			setBit(DIRTY_BIT_CONTENTSERVEROID, true);
		}
	}
	public boolean isContentServerOidDirty() {
		return getBit(DIRTY_BIT_CONTENTSERVEROID);
	}
	
	public String getDeploymentUrl() {
		return _deploymentUrl;
	}
	public void setDeploymentUrl(String deploymentUrl) {
		boolean differs = (deploymentUrl == null && _deploymentUrl != null)
				|| (deploymentUrl != null && !deploymentUrl.equals(_deploymentUrl));
		if (differs) {
			_deploymentUrl = deploymentUrl;
			setBit(DIRTY_BIT_DEPLOYMENTURL, true);
		}
	}
	public boolean isDeploymentUrlDirty() {
		return getBit(DIRTY_BIT_DEPLOYMENTURL);
	}
}
