/*
 * Builds SQL Server criteria that limit a column to the OIDs reachable through a list of ACL
 * nodes. setAclIntersect appends an AND ... IN ( ... ) clause and fills the parentheses by calling
 * setAclUnions. setAclUnions adds one subquery per node, joined by UNION. Each subquery selects
 * oidColumnInfo from tableInfo and matches rows by one of three scopes: position pattern (1),
 * position pattern plus exact length (2), or node OID (3).
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.acl.ACLNode;

import java.sql.Types;

import java.util.List;

public class CatalogMgrHelperMsSql extends CatalogMgrHelperImpl
{
    /**
     * Utility method to set ACL intersect clause
     * @param columnInfo
     * the column restricted to the OIDs accessible through the ACL nodes
     * 
     */    
    public void setAclIntersect(ColumnInfo columnInfo, Criteria criteria, List aclNodeList, TableInfo tableInfo, ColumnInfo oidColumnInfo)
    {
        // A null or empty list adds nothing, so the criteria keep no ACL restriction at all.
        if (null != aclNodeList && aclNodeList.size() >0)
          {
                criteria.addOperator(Criteria.AND);
                criteria.addElement(columnInfo,"");
                criteria.addOperator(" IN (");
                // Must run between the opening IN ( and the closing parenthesis so that the
                // unioned subqueries form the IN list.
                setAclUnions(criteria, aclNodeList, tableInfo, oidColumnInfo);
                criteria.addOperator(" ) ");
          }
    }
    
    /**
     * Utility method to set a series of ACL UNION clauses.
     *
     * @param tableInfo 
     *   the TableInfo used in ACL criteria
     * 
     */
    public void setAclUnions(Criteria criteria, List aclNodeList, TableInfo tableInfo, ColumnInfo oidColumnInfo)
    {
        int unionCount = 0;
        int nodeSize = aclNodeList.size();
        for (int i = 0; i <  nodeSize; ++i)
        {
            ACLNode node = (ACLNode) aclNodeList.get(i);
            int scope = node.getScope();
            String position = node.getNodePosition();
            ++unionCount;
            if(1 == scope)
            {

              // Scope 1 matches every row whose POSITION fits the LIKE pattern built from the
              // node's position.
              String likeClause = this.getLikeClauseForCmtPosition(position);
              // The UNION operator goes before every subquery except the one for the first node in
              // the list, so the subqueries read as a single set.
              if (unionCount > 1)
               {
                   criteria.addOperator(" UNION ");
               }
               SQLQuery sqlQuery = new SQLQuery();
               sqlQuery.addSelect(oidColumnInfo);
               sqlQuery.addFrom(tableInfo);
               Criteria subCriteria = new Criteria();
               subCriteria.addElement(tableInfo.getColumn(CatalogTreeMgr.COL_POSITION), " LIKE ", likeClause);
               sqlQuery.setCriteria(subCriteria);
               sqlQuery.setUseOwnFromClause(true);
               criteria.addElement(sqlQuery);
             }
           else if(2 == scope)
           {
              int levelChars = TreeManagerCmtImpl.getLevelChars();
              // Length of a direct child's position: the parent position plus one level. For
              // example, an 8-character position with 4 level chars gives 12.
              int directChildrenLen = position.length() + levelChars;
              String likeClause = this.getLikeClauseForCmtPosition(position);
              // SQL Server len() is used as a column expression, so the length test below compares
              // the computed position length.
              ColumnInfo positionlenColumnInfo = new ColumnInfo(tableInfo, "len(POSITION)", Types.INTEGER);
              if (unionCount > 1)
              {
                 criteria.addOperator(" UNION ");
              }
               SQLQuery sqlQuery = new SQLQuery();
               sqlQuery.addSelect(oidColumnInfo);
               sqlQuery.addFrom(tableInfo);
               Criteria subCriteria = new Criteria();
               subCriteria.addElement(tableInfo.getColumn(CatalogTreeMgr.COL_POSITION), " LIKE ", likeClause);
               // The length test keeps only the LIKE matches exactly one level below the node, not
               // deeper descendants.
               subCriteria.addElement(positionlenColumnInfo, "=", new Integer(directChildrenLen));
               sqlQuery.setCriteria(subCriteria);   
               sqlQuery.setUseOwnFromClause(true);   
               criteria.addElement(sqlQuery);
           }
          
            else if(3 == scope)
            {
               String oid = node.getNodeOid();    
                if (unionCount > 1)
                {
                    criteria.addOperator(" UNION ");
                }
               SQLQuery sqlQuery = new SQLQuery();
               sqlQuery.addSelect(oidColumnInfo);
               sqlQuery.addFrom(tableInfo);
               Criteria subCriteria = new Criteria();
               // Scope 3 selects only the single node whose OID equals the ACL node's OID.
               subCriteria.addElement(tableInfo.getColumn(CatalogTreeMgr.COL_OID), "=", oid);
               sqlQuery.setCriteria(subCriteria);   
               sqlQuery.setUseOwnFromClause(true);   
               criteria.addElement(sqlQuery);
            }
      }
                
    }   

}
