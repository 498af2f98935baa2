/*
 * Copies the attribute name, operator, value, search context and description from a PartitionBean
 * into a holder with getters only. It also collects user oids against that partition. After
 * construction, addUserOid is the only way its state changes.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.model.PartitionBean;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ManagePartitionsHelper
{    
    private String mOid = null;
    
    private String mAttributeName = null;
    
    private String mAttributeOperator = null;
    
    private String mAttributeValue = null;
    
    private String mSearchContext = null;
    
    private String mDescription = null;

    /**
     * Starts empty; it grows only through addUserOid or through the list returned by getUserOids.
     */
    private ArrayList mUserOids = new ArrayList();

    public ManagePartitionsHelper(PartitionBean parition, HttpServletRequest request)
    {
        // The oid comes from this object's toString rather than from the bean. The class does not
        // override toString, so it is Object's class-name-and-hash form, which identifies this
        // helper instance rather than the partition.
        mOid = this.toString();
        mAttributeName = parition.getAttributeName();
        mDescription = parition.getDescription();
        mAttributeValue = parition.getAttributeValue();
        mSearchContext = parition.getSearchContext();
        mAttributeOperator = parition.getAttributeOperator();
    }
    
    /**
     * @return Returns the mOid.
     */
    public String getOid()
    {
        return mOid;
    }
    
    /**
     * @return Returns the mDescription.
     */
    public String getDescription()
    {
        return mDescription;
    }
    
    /**
     * @return Returns the mAttributeName.
     */
    public String getAttributeName()
    {
        return mAttributeName;
    }
    
    /**
     * @return Returns the mAttributeOperator.
     */
    public String getAttributeOperator()
    {
        return mAttributeOperator;
    }
    
    /**
     * @return Returns the mAttributeValue.
     */
    public String getAttributeValue()
    {
        return mAttributeValue;
    }
    
    /**
     * @return Returns the mSearchContext.
     */
    public String getSearchContext()
    {
        return mSearchContext;
    }
    
    /**
     * Returns the internal list itself, so changes made through it are changes to this helper.
     */
    public List getUserOids()
    {
        return mUserOids;
    }

    /**
     * Null oids are dropped. Duplicates are kept, since no uniqueness check is made.
     */
    public void addUserOid(String userOid)
    {
        if (null != userOid)
        {
            mUserOids.add(userOid);
        }
    }
}
