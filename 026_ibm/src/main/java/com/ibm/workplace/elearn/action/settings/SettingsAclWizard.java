/*
 * Catalog wizard subclass that reports a null node OID and position, and -1 as its catalog number.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.catalog.CatalogWizard;

/**
 * Wizard to drive the ACL roles.
 */
public class SettingsAclWizard extends CatalogWizard {

    private static final long serialVersionUID = 1L;

	public String getNodeOid() {
		return null;
	}

	public String getNodePosition() {
		return null;
	}
	
	public int getCatalog() {
		return -1;
	}
}
