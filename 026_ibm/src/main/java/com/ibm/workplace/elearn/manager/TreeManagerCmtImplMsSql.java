package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.service.ServiceException;

import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

/**
 * <p>
 * Title: TreeManagerCmtImplMsSql.java
 * </p>
 * <p>
 * Description: An implementation of the {@link TreeManager} that is based on
 * Celko Manager Tree implementation. The Celko algorithm implementation is left
 * in the parent since much of that algorithm is the same. Overridden in this
 * class are the Celko queries that are actually different, using the MS SQL
 * <code>len</code> function.
 * </p>
 */
public class TreeManagerCmtImplMsSql extends TreeManagerCmtImpl
{
    public TreeManagerCmtImplMsSql()
    {}

    /**
     * Get the manager for given tree node class. Each node type has its own
     * tree. This constructor proper schema info depending on
     * <code>nodeClass</code>.
     * @param nodeClass is class implementation of {@link TreeNode} that
     *            represents node to manipulate
     * @throws MappingException if node persistance info is corrupt
     * @throws ServiceException if TreeManagerConfig is incorrect
     */
    public TreeManagerCmtImplMsSql(Class nodeClass)
        throws
            ServiceException,
            MappingException
    {
        super(nodeClass);
    }

    /**
     * Return the list containing the entire immediate children of parent node
     * represented by parent position. Celko Tree implementation is used to find
     * children.
     * @param p1 is parent position for items
     */
    protected List getImmediateChildrenByPos(String p1)
        throws
            MappingException,
            SQLException
    {
        ColumnInfo c2 = null;
    
        // Immediate children have positions exactly LEVEL_CHARS longer than the parent. For
        // example, with LEVEL_CHARS 4 and an 8-character parent, children are 12 characters long.
        int l1 = p1.length() + LEVEL_CHARS;
        String str = "";
        str = getLikeClauseForCmtPosition( p1);
    
        // The column name is the SQL expression itself, so the criterion renders as len(POSITION)
        // = l1. MS SQL len does not count trailing blanks.
        ColumnInfo c1 = new ColumnInfo(mTREE_TABLE, "len(POSITION)",
                Types.INTEGER);
        /*
         * The query is select * from TREE d where d.POSITION LIKE '<p1>.%' and
         * len(d.POSITION) = '<l1>';
         */
    
        SQLQuery q1 = new SQLQuery();
    
        q1.addSelect(mTREE_TABLE);
        q1.addFrom(mTREE_TABLE);
    
        Criteria crit = new Criteria();
    
        c2 = mTREE_TABLE.getColumn(COL_POSITION);
        // LIKE alone matches every descendant; the length test below keeps only the next level.
        crit.addElement(c2, " LIKE ", str);
    
        crit.addElement(c1, "=", new Integer(l1));
    
        q1.setCriteria(crit);
    
        return (mPM.getListOfObjects(mTreeNodeClass, q1));
    }

    /**
     * Return the list containing the entire immediate children of parent as the
     * input parameter position indicates. Returned node's type must be same as
     * argument. Celko Tree implementation is used to find children.
     * @param p1 is parent position for items
     * @param c2 is the type column
     * @param v2 is type for result nodes.
     */
    protected List getImmediateChildrenByPosAndType( String p1,
                                                   ColumnInfo c2,
                                                   int v2
                                                 )
        throws
            MappingException,
            SQLException
    {
    
        int l1 = p1.length() + LEVEL_CHARS;
        String str = "";
        str = getLikeClauseForCmtPosition( p1);
    
        ColumnInfo c1 = new ColumnInfo(mTREE_TABLE, "len(POSITION)",
                Types.INTEGER);

        SQLQuery q1 = new SQLQuery();

        q1.addSelect(mTREE_TABLE);
        q1.addFrom(mTREE_TABLE);

        Criteria crit = new Criteria();

        ColumnInfo c3 = mTREE_TABLE.getColumn(COL_POSITION);
        crit.addElement(c3, " LIKE ", str);
        crit.addElement(c1, "=", new Integer(l1));

        // The type filter is a third AND term on top of the position and length tests.
        crit.addElement(c2, "=", new Integer(v2));

        q1.setCriteria(crit);
    
        return (mPM.getListOfObjects(mTreeNodeClass, q1));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.manager.TreeManagerCmtImpl#getImmediateChildPositions(java.lang.String)
     */
    protected List getImmediateChildPositions(String p1)
        throws
            MappingException,
            SQLException
    {
        List list = null;
        ValueList vl = null;
        int l1 = p1.length() + LEVEL_CHARS;
        String str = "";
        str = getLikeClauseForCmtPosition(p1);
        ColumnInfo l1ColName = new ColumnInfo(mTREE_TABLE, "len(POSITION)",
                Types.INTEGER);

        SQLQuery q1 = new SQLQuery();
    
        q1.addSelect(mTREE_TABLE.getColumn(COL_POSITION));
        q1.addFrom(mTREE_TABLE);
    
        Criteria crit = new Criteria();
        crit.addElement(mTREE_TABLE.getColumn(COL_POSITION), " LIKE ", str);
        crit.addElement(l1ColName, "=", new Integer(l1));
        q1.setCriteria(crit);
    
        // A null ValueList makes this method return null rather than an empty list, so callers
        // must check for null.
        vl = mPM.getListOfValues(q1);
        if (null != vl)
        {
            list = vl.getValues();
        }
    
        return list;
    }

}
