package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.acl.ACLMgr;
import com.ibm.workplace.elearn.action.ACLWizard;
import com.ibm.workplace.elearn.action.ManageAclAction;
import com.ibm.workplace.elearn.action.ManageAclForm;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * This class accepts requests from the Manage Folder ACLs JSP. It must be able
 * to determine if it is operating in the Master Catalog or the Offerings
 * Catalog, and modify the ACLs (folder) accordingly.
 * 
 */
public class ManageFolderAclAction extends ManageAclAction {
    /**
     * Determine the domain id based on the wizard. If wizard type is '
     * CatalogOfferingsWizard ' then domain id is for offerings, if
     * 'CatalogMasterWizard' then domain id is for masters.
     * 
     * @param wizard The wizard that is currently active.
     * @return String The domain id string.
     * @throws MethodCheckException Does the calling user have permissions.
     * @throws ServiceException Problems occur within the underlying services
     *             layer.
     */
    protected String getDomainId(Object wizard) throws MethodCheckException,
          ServiceException {
       // Only the two catalog wizards map to a type; any other wizard passes -1 to getACLDomainId.
       int typeId = -1;
       if (wizard instanceof CatalogOfferingsWizard) {
          typeId = 1;
       } else if (wizard instanceof CatalogMastersWizard) {
          typeId = 0;
       }

      CatalogModule catalogModule = 
             (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);      
       return catalogModule.getACLDomainId(typeId);
    }

    /**
     * Determine the navigation key based on the wizard. If wizard type is '
     * CatalogOfferingsWizard ' then use
     * "catalog.manageOfferings.folderAcl', if 'CatalogMasterWizard' then use
     * "catalog.manageMasters.folderAcl".
     * 
     * @param wizard The wizard that is currently active.
     * @return String The navigation key string.
     */
    protected String getAclNavKey(Object wizard) {
       // Returns null for any wizard other than the two catalog wizards.
       String navKey = null;
       if (wizard instanceof CatalogOfferingsWizard) {
          navKey = "catalog.manageOfferings.folderAcl";
       } else if (wizard instanceof CatalogMastersWizard) {
          navKey = "catalog.manageMasters.folderAcl";
       }
       return navKey;
    }

	/**
	 * Collects the ACLs of the folders on this node's path so they can be shown as inherited. A
	 * path of one node has no other folders, so nothing is set.
	 */
	protected void processInheritedAcls(ACLWizard targetWizard,
			ManageAclForm form, HttpServletRequest request)
			throws MethodCheckException,
			ServiceException,
			MappingException, SQLException, SystemBusinessException {

		String nodeOid = targetWizard.getNodeOid();
		CatalogWizard wizard = (CatalogWizard) targetWizard;
        CatalogModule catalogModule = 
              (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);      
		List catalogTreeNodes = catalogModule.getPathToRoot(wizard.getCatalog(), nodeOid);
		if (null != catalogTreeNodes && catalogTreeNodes.size() > 1) {
			List inheritedAclList = new ArrayList(catalogTreeNodes.size());

			Iterator nodeIter = catalogTreeNodes.iterator();
			ACLMgr aclMgr = (ACLMgr) ServiceLocator
					.getService("com.ibm.workplace.elearn.acl.ACLMgr");
			while (nodeIter.hasNext()) {
				CatalogTreeNode node = (CatalogTreeNode) nodeIter.next();
				String nodeOidTemp = node.getOid();
				// The node itself is on its own path, and its own ACLs are not inherited, so it is
				// skipped.
				if (nodeOidTemp.equals(nodeOid)) {
					continue;
				}
				// The domain id depends only on the wizard, so every folder on the path is read in
				// the same domain.
				List aclList = aclMgr.findByNodeOid(getDomainId(targetWizard),
						nodeOidTemp);
				// Folders without ACLs are left out rather than shown empty.
				if (null != aclList && aclList.size() > 0) {
					InheritedAcl inheritedAcl = new InheritedAcl();
					inheritedAcl.setFolderTitle(node.getTitle());
					inheritedAcl.setAcls(convertAcls(aclList, request));

					inheritedAclList.add(inheritedAcl);
				}
			}

			// When no folder had ACLs, the form is left untouched. Otherwise the list is reversed
			// from the order getPathToRoot returned.
			if (inheritedAclList.size() != 0) {
				// Before we set it in the form tell the form that it is ok to
				// show this list
				Collections.reverse(inheritedAclList);
				form.setInheritedAcls(inheritedAclList);
				form.setInheritedAclsPresent(true);
			}
		}
	}

}
