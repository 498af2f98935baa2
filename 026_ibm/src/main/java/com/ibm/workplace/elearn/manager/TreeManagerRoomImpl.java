/*
 * Serves a fixed three-level tree: one root reference, location nodes and room nodes. Each node is
 * named by a reference string whose first character gives its type. Paths and levels are worked
 * out from that prefix, and a room's location is read through the RoomMgr service fetched at
 * construction. Child tests parse both references into _position values and compare types and OIDs
 * without touching the database.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class TreeManagerRoomImpl
    implements BaseTreeManager
{
    /*****************************************************************
     * the internal _position class 
     *****************************************************************/

    private static class _position
        {
            /** the node type: R, L, ... */
            public char   mType = ' ';
            /** the node oid */
            public String mOid  = null;
            /** the parent node oid */
            public String mParentOid = null;
            
            /** the constructor
             * @param pathToRoot a string containing the path information
             */
            public _position (String pathToRoot)
            {
                // An empty string leaves mType blank and both OIDs null. Callers treat a
                // blank-typed parent as the top of the tree. Example: "R123 456" gives type R,
                // mOid 123 and mParentOid 456.
                if (pathToRoot.length() > 0) {
                    mType = pathToRoot.charAt(0);
                    StringTokenizer st =
                        new StringTokenizer(pathToRoot.substring(1)," ");
                    if (st.hasMoreTokens()) {
                        mOid = st.nextToken();
                    }
                    if (st.hasMoreTokens()) {
                        mParentOid = st.nextToken();
                    }
                }
            }
        }
    /**
     * This is looked up once in the constructor and used only by getOidPathToRoot.
     */
    private RoomMgr		mRoomMgr     = null;

    public TreeManagerRoomImpl()
        throws ServiceException
    {
	mRoomMgr =
            (RoomMgr)ServiceLocator.getService(RoomMgr.SERVICE_NAME);
    }
    
    /**
     * The path always starts with the fixed root reference. For "R42", it appends the location OID
     * and OID stored on room 42's bean. For the root reference, it appends nothing more. For any
     * other reference, it appends the reference itself. An empty argument throws
     * StringIndexOutOfBoundsException from substring.
     */
    public List getOidPathToRoot(String objectRefOid)
        throws MappingException, SQLException
    {
        List dst = new ArrayList();

        dst.add("FOOO0000000000000000");
        String objectType = objectRefOid.substring(0,1);
        String objectOid = objectRefOid.substring(1);
        if (objectType.equals("R")) {
            RoomBean room = mRoomMgr.findRoomByOID(objectOid);
            dst.add(room.getLocationOid());
            dst.add(room.getOid());
        } else if (objectRefOid.equals("FOOO0000000000000000")) {
            ;
        } else {
            dst.add(objectRefOid);
        }
        
        return dst;
    }
    
    /**
     * Each reference maps to exactly one node, so the list holds only the argument.
     */
    public List getNodeOidsByRefOid(String objectRefOid)
        throws MappingException, SQLException
    {
        List dst = new ArrayList();
        dst.add(objectRefOid);
        return dst;
    }
    
    /**
     * Rooms are level 2 and locations are level 1. Any other prefix gives 0.
     */
    public int getNodeLevel(String objectRefOid)
    {
        int nodeLevel = 0;
        String objectType = objectRefOid.substring(0,1);
        if (objectType.equals("R")) {
            nodeLevel = 2;
        } else if (objectType.equals("L")) {
            nodeLevel = 1;
        }
        return nodeLevel;
    }
    
    public boolean isImmediateChild(String childObjectOid,
                                    String parentObjectOid)
    {
        boolean isImmediateChild = false;
        _position childPos  = new _position(childObjectOid);
        _position parentPos = new _position(parentObjectOid);
        // A room is an immediate child when its parent OID equals the parent's OID. A location is
        // one only when the parent is blank-typed, as from an empty reference. Any other child
        // type gives false.
        if (childPos.mType == ' ') {
            isImmediateChild = false;
        } else if (childPos.mType == 'R') {
            isImmediateChild = childPos.mParentOid.equals(parentPos.mOid);
        } else if (childPos.mType == 'L') {
            isImmediateChild = parentPos.mType == ' ';
        }
        return isImmediateChild;
    }

    public boolean isChild(String childObjectOid, String parentObjectOid)
    {
        boolean isChild = false;
        _position childPos  = new _position(childObjectOid);
        _position parentPos = new _position(parentObjectOid);
        // A blank-typed parent contains everything and a room contains nothing. A location
        // contains children whose parent OID equals its OID. Any other parent type gives false.
        if (parentPos.mType == ' ') {
            isChild = true;
        } else if (parentPos.mType == 'R') {
            isChild = false;
        } else if (parentPos.mType == 'L') {
            isChild = childPos.mParentOid != null
                && childPos.mParentOid.equals(parentPos.mOid);
        }
        return isChild;
    }
}
