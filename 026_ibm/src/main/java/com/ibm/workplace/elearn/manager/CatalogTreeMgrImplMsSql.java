package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

/**
 * SQL Server variant of the tree manager. It overrides the queries that must match direct children
 * only, which it does by comparing LEN(POSITION) with the parent's length plus one level.
 */
public class CatalogTreeMgrImplMsSql extends CatalogTreeMgrImpl
{
    private static LogMgr _logger = ManagerLogMgr.get();

    /**
     * Find a node in a catalog tree by searching for its REF_OID among the
     * immediate children of the given parent.
     * Returns null if there is no result.
     *
     * @param catalog, the type of the tree master/offering
     * @param refOid, the REF_OID to search for
     * @param rootPosition, the OID of the parent node (optional)
     * @return the OID of the found node
     * @exception com.ibm.workplace.db.persist.MappingException
     * @exception java.sql.SQLException
     */
    public String findNodeOidByRefOid(int catalog, String refOid, String rootPosition)
            throws MappingException, SQLException
        {
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceEntry("com.ibm.workplace.elearn.manager.CatalogTreeMgrImplMsSql", 
                    "findNodeOidByRefOid", new Object[] {new Integer(catalog), refOid, rootPosition});
                    
            String oid = null;

            Class cls = null;
            // Catalog 0 selects the master tree and 1 the offering tree. Any other value leaves
            // cls null, and null is what reaches getTableInfo.
            if (0 == catalog)
            {
                // The bean class is loaded once and kept in a static field. Concurrent first calls
                // may each call Class.forName, which yields the same Class.
                cls =  masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = CatalogTreeMgrImplMsSql.classForName("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass;
            }
            else if (1 == catalog)
            {
                cls =  offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = CatalogTreeMgrImplMsSql.classForName("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass;
            }

            TableInfo tableInfo = mPM.getTableInfo(cls);
            
            
            String rootpos;
            // Despite its name, rootPosition holds the parent's OID, and its position is read from
            // the node found by that OID. A null parent means the root level: an empty position,
            // whose children are the top-level nodes of LEVEL_CHARS characters.
            if (null != rootPosition)
            {
              CatalogTreeNode rootNode = findNodeByOid(catalog,rootPosition);
              rootpos = rootNode.getPosition();
            }
            else
            {
                rootpos = "";
            }

            int rootPosCount =  rootpos.length();
            
            String sQuery = mCatMgrHelper.getLikeClauseForCmtPosition(rootpos);
        
            // Length of a direct child's position. For example, with LEVEL_CHARS of 4 and a parent
            // position of 8 characters, children have 12.
            int lenCoordSize = TreeManagerCmtImpl.LEVEL_CHARS + rootPosCount;
            // Restricts the match to positions exactly one level below the parent
            ColumnInfo positionlenColumnInfo = 
                     new ColumnInfo(tableInfo, "len(POSITION)",
                     Types.INTEGER);
             
            SQLQuery sqlStatement = new SQLQuery();
            sqlStatement.addSelect(tableInfo.getColumn(CatalogTreeMgr.COL_OID));
                       
            sqlStatement.addFrom(tableInfo);
            
            Criteria criteria = new Criteria();
            criteria.addElement(tableInfo.getColumn(CatalogTreeMgr.COL_REF_OID), "=", refOid); 
            criteria.addElement(tableInfo.getColumn(CatalogTreeMgr.COL_POSITION), " LIKE ", sQuery); 
            criteria.addElement(positionlenColumnInfo, "=", new Integer(lenCoordSize));
            sqlStatement.setCriteria(criteria);
            // More than one child may carry the same REF_OID.
            ValueList valueList = mPM.getListOfValues(sqlStatement);
            List listOid = valueList.getValues();
            int listOidSize = listOid.size();
            // Whatever the number of rows, the value returned is the first row's OID. It is null
            // only when no row matches.
            for (int i = 0; i < listOidSize; ++i)
            {
               oid = ((String) listOid.get(0));
            }

            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.manager.CatalogTreeMgrImplMsSql", "findNodeOidByRefOid");

            return oid;
        }
        
          /**
           * Returns true if the given title is unique among the immediate
           * children of the parent.   
           * @param catalog the catalog type
           * @param parentOid is the oid of the parent
           * @param title is the title of the node to be added/edited to the tree
           * @param nodeOid is the oid of the node to be edited(note: for add mode this is null)
           * @return true if unique
           */
         public boolean catTreeNodeTitleIsUnique(int catalog, String parentOid, String nodeOid, String title)
         throws MappingException, SQLException
          {
            // Uniqueness covers only the direct children of the parent, or the top level when
            // parentOid is null.
            boolean isUnique = false;
            
            Class cls = null;
            if (0 == catalog)
            {
                cls =  masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = CatalogTreeMgrImplMsSql.classForName("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass;
            }
            else if (1 == catalog)
            {
                cls =  offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = CatalogTreeMgrImplMsSql.classForName("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass;
            }
            TableInfo tableInfo = mPM.getTableInfo(cls);
            
            
            String rootpos;
            if (null != parentOid)
            {
              CatalogTreeNode rootNode = findNodeByOid(catalog,parentOid);
              rootpos = rootNode.getPosition();
            }
            else
            {
                rootpos = "";
            }

            int rootPosCount =  rootpos.length();
            String sQuery = mCatMgrHelper.getLikeClauseForCmtPosition(rootpos);
        
            // Restricts the match to positions exactly one level below the parent
            ColumnInfo positionlenColumnInfo = 
                     new ColumnInfo(tableInfo, "len(POSITION)",
                     Types.INTEGER);
            
            int lenCoordSize = TreeManagerCmtImpl.LEVEL_CHARS + rootPosCount;
            
            SQLQuery sqlStatement = new SQLQuery();
            // count(*) is declared with type 4 (JDBC INTEGER). The cast to Integer below depends
            // on that declaration.
            String customSQL = "count(*)";
            sqlStatement.addCustomSelect(customSQL, 4, tableInfo );
            
            sqlStatement.addFrom(tableInfo);
            
            Criteria criteria = new Criteria();
            criteria.addElement(tableInfo.getColumn(CatalogTreeMgr.COL_TITLE), "=", title);
            criteria.addElement(tableInfo.getColumn(CatalogTreeMgr.COL_POSITION), " LIKE ", sQuery); 
            criteria.addElement(positionlenColumnInfo, "=", new Integer(lenCoordSize));
            
            // If this is a modification, exclude current node, otherwise, new node title
            // can't match itself
            if (null != nodeOid)
              criteria.addElement(tableInfo.getColumn(CatalogTreeMgr.COL_OID), "<>", nodeOid);
           
            sqlStatement.setCriteria(criteria);
            ValueList list = mPM.getListOfValues(sqlStatement);
                
            int count = 0;
            // A null result list leaves count at 0, so the title is reported unique.
            if (null != list)
            {
             Object countObj = list.getValues().get(0);
             count = ((Integer)countObj).intValue();
            }
            if (count == 0)
              isUnique = true;
            return isUnique;
          }
          
            
        /**
         * Get the OIDS of the immediate children of the node specified whose type is one of
         * the caller's catItemTypes.
         *
         * @param catalog      The catalog type
         * @param treeNode     The parent node; if null, the root level is used
         * @param catItemTypes The item types to match
         * @return             List of OIDs of the matching children
         *
         * @exception MappingException
         */
        protected List getImmediateCatalogItemOids(int catalog, CatalogTreeNode treeNode, List catItemTypes)
            throws MappingException,
            SQLException
        {
            if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry("com.ibm.workplace.elearn.manager.CatalogTreeMgrImplMsSql","getImmediateCatalogItemOids",
                        new Object[] { new Integer(catalog), treeNode, catItemTypes });
                        // Variant filtered by item type. It uses the same direct-child test as the
                        // unfiltered overload below, plus TYPE IN catItemTypes.
                        List oidList = null;

            TableInfo tableInfo = null;
            
            if (1 == catalog)
                tableInfo = mPM.getTableInfo
                    (offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = CatalogTreeMgrImplMsSql.classForName("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass);
            
            else if (0 == catalog)
                tableInfo =  mPM.getTableInfo
                    (masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = CatalogTreeMgrImplMsSql.classForName("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass);
            
            // A null treeNode queries the root level, where positions are exactly LEVEL_CHARS
            // long.
            String rootpos = "";

            if (null != treeNode)
                rootpos = treeNode.getPosition();

            String sQuery = mCatMgrHelper.getLikeClauseForCmtPosition(rootpos);

            int len = rootpos.length() + TreeManagerCmtImpl.LEVEL_CHARS;

            // Restricts the match to positions exactly one level below the parent
            ColumnInfo positionlenColumnInfo =
                new ColumnInfo(tableInfo, "len(POSITION)",
                Types.INTEGER);
            
            SQLQuery sqlStatement = new SQLQuery();
            sqlStatement.addSelect(tableInfo.getColumn(CatalogTreeMgr.COL_OID));
            
            sqlStatement.addFrom(tableInfo);
            
            Criteria criteria = new Criteria();
            criteria.addElement(tableInfo.getColumn(CatalogTreeMgr.COL_TYPE), " IN ", catItemTypes);
            criteria.addElement(tableInfo.getColumn(CatalogTreeMgr.COL_POSITION), " LIKE ", sQuery);
            criteria.addElement(positionlenColumnInfo, "=", new Integer(len));
            
            sqlStatement.setCriteria(criteria);
            ValueList valueList = mPM.getListOfValues(sqlStatement);
            oidList = valueList.getValues();
                      
            if (_logger.isTraceEntryExitEnabled()) _logger.traceExit("com.ibm.workplace.elearn.manager.CatalogTreeMgrImplMsSql", "getImmediateCatalogItemOids");
            
            return oidList;
        }
        
        
        /**
         * Get all the OIDs from the immediate children of treeNode.
         *
         * @param catalog    The catalog to access
         * @param treeNode   The parent node; if null, the root level is used
         *
         * @return           List of OIDs of the immediate children of treeNode.
         *
         * @exception MappingException
         */
        protected List getImmediateCatalogItemOids(int catalog, CatalogTreeNode treeNode)
            throws MappingException,
            SQLException
        {
            if (_logger.isTraceEntryExitEnabled()) _logger.traceEntry("com.ibm.workplace.elearn.manager.CatalogTreeMgrImplMsSql", "getImmediateCatalogItemOids",
                        new Object[] { new Integer(catalog), treeNode });
                        List oidList = null;
            
            TableInfo tableInfo = null;
            
            if (1 == catalog)
                tableInfo = mPM.getTableInfo
                    (offeringTreeNodeBeanClass == null ? (offeringTreeNodeBeanClass = CatalogTreeMgrImplMsSql.classForName("com.ibm.workplace.elearn.model.OfferingTreeNodeBean")) : offeringTreeNodeBeanClass);
            
            else if (0 == catalog)
                tableInfo =  mPM.getTableInfo
                    (masterTreeNodeBeanClass == null ? (masterTreeNodeBeanClass = CatalogTreeMgrImplMsSql.classForName("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass);
            
            // A null treeNode queries the root level, where positions are exactly LEVEL_CHARS
            // long.
            String rootpos = "";
            if (null != treeNode)
                rootpos = treeNode.getPosition();

            String sQuery = mCatMgrHelper.getLikeClauseForCmtPosition(rootpos);

            int len = rootpos.length() + TreeManagerCmtImpl.LEVEL_CHARS;

            // Restricts the match to positions exactly one level below the parent
            ColumnInfo positionlenColumnInfo =
                new ColumnInfo(tableInfo, "len(POSITION)",
                Types.INTEGER);
            
            SQLQuery sqlStatement = new SQLQuery();
            sqlStatement.addSelect(tableInfo.getColumn(CatalogTreeMgr.COL_OID));
            
            sqlStatement.addFrom(tableInfo);
            
            Criteria criteria = new Criteria();
            criteria.addElement(tableInfo.getColumn(CatalogTreeMgr.COL_POSITION), " LIKE ", sQuery);
            criteria.addElement(positionlenColumnInfo, "=", new Integer(len));

            sqlStatement.setCriteria(criteria);
            ValueList valueList = mPM.getListOfValues(sqlStatement);
            oidList = valueList.getValues();
                      
            if (_logger.isTraceEntryExitEnabled()) _logger.traceExit("com.ibm.workplace.elearn.manager.CatalogTreeMgrImplMsSql", "getImmediateCatalogItemOids");
            
            return oidList;
        }
        
        
         /**
          * Loads a class by name and turns the checked ClassNotFoundException into
          * NoClassDefFoundError, keeping the original as its cause. This lets the lazy-caching
          * expressions call it without declaring the exception.
          */
         static Class classForName(String className)
         {
            try
            {
                return Class.forName(className);
            }
            catch (ClassNotFoundException ex) 
            {
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
            }            
          }
          /**
           * Filled on first use and shared by every instance. Null until then.
           */
          static Class masterTreeNodeBeanClass;
          static Class offeringTreeNodeBeanClass;

                     
    }
