package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Service that manages CatalogEntryDeploymentBeans.
 *
 */
public interface CatalogEntryDeploymentMgr {
   /**
    * Derived from the class, so the value is always this interface's fully qualified name and
    * follows a rename or move automatically.
    */
   public static final String SERVICE_NAME = CatalogEntryDeploymentMgr.class.getName();

   /**
    * create a CatalogEntryDeploymentBean
    *
    */
   public void createCatalogEntryDeploymentBean(CatalogEntryDeploymentBean bean)
         throws MappingException, SQLException;

   /**
    * update a CatalogEntryDeploymentBean
    *
    */
   public void updateCatalogEntryDeploymentBean(CatalogEntryDeploymentBean bean)
         throws MappingException, SQLException;

   /**
    * delete a CatalogEntryDeploymentBean
    *
    */
   public void deleteCatalogEntryDeploymentBean(String oid)
         throws MappingException, SQLException;

   /**
    * delete a list of CatalogEntryDeploymentBeans
    *
    */
   public void deleteCatalogEntryDeploymentBeans(List oids)
         throws MappingException, SQLException;

   /**
    * retrieve a CatalogEntryDeploymentBean by oid
    *
    */
   public CatalogEntryDeploymentBean findCatalogEntryDeploymentBeanByOid(String oid)
         throws MappingException, SQLException;

   /**
    * retrieve a CatalogEntryDeploymentBean by catalogEntry oid and deployment oid
    *
    */
   public CatalogEntryDeploymentBean findCatalogEntryDeploymentBean(
         String catalogEntryOid, String contentServerOid)
         throws MappingException, SQLException;

   /**
    * find all CatalogEntryDeploymentBeans by catalogEntry oid
    * @param catalogEntryOid, String
    * @return List, a list of CatalogEntryDeploymentBeans
    */
   public List findCatalogEntryDeploymentBeans(String catalogEntryOid)
         throws MappingException, SQLException;

   /**
    * find all CatalogEntryDeploymentBeans by a list of catalog entry oids 
    *
    */
   public List findCatalogEntryDeploymentBeans(List catalogEntryOids)
         throws MappingException, SQLException;

   /**
    * find all CatalogEntryDeploymentBeans by content server oid
    *
    */
   public List findCatalogEntryDeploymentBeansByContentServerOid(String
         contentServerOid)
         throws MappingException, SQLException;

}
