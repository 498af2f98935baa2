/*
 * Pairs one PartitionBean with the list of its assignment beans, passes the field getters through
 * to the bean, and keeps a translated attribute name that is set separately.
 */
package com.ibm.workplace.elearn.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapper class for partition entities
 * 
 */
public class PartitionHelper
{
    private PartitionBean mPartition = null;

    private List mAssignees = null;

    /**
     * Both references are kept as given, not copied, so later changes to the caller's list appear
     * here.
     */
    public PartitionHelper(List pAssignees, PartitionBean pPartitionBean)
    {
        mPartition = pPartitionBean;
        mAssignees = pAssignees;
    }

    public String getOid()
    {
        return mPartition.getOid();
    }

    public String getDescription()
    {
        return mPartition.getDescription();
    }

    public String getAttributeName()
    {
        return mPartition.getAttributeName();
    }

    public String getAttributeOperator()
    {
        return mPartition.getAttributeOperator().trim();
    }

    public String getAttributeValue()
    {
        return mPartition.getAttributeValue();
    }

    public String getSearchContext()
    {
        return mPartition.getSearchContext();
    }

    public PartitionBean getPartitionBean()
    {
        return mPartition;
    }

    public List getPartitionAssignmentBeans()
    {
        return mAssignees;
    }

    /**
     * Builds a new list of user oids in assignee order. Every element must be a
     * PartitionAssignmentBean for the cast to succeed, and duplicate or null oids are carried over
     * unchanged.
     */
    public List getUserOids()
    {
        List altUsers = new ArrayList();

        for (Iterator iter = mAssignees.iterator(); iter.hasNext();)
        {
            PartitionAssignmentBean element = (PartitionAssignmentBean) iter
                    .next();
            altUsers.add(element.getUserOid());
        }

        return altUsers;
    }
    /**
     * Set only through setTranslatedAttributeName; it stays null until then and is never derived
     * from the bean's attribute name.
     */
    private String mAttributeNameTrans;

    public String getTranslatedAttributeName()
    {
        return mAttributeNameTrans;
    }

    public void setTranslatedAttributeName(String pAttributeNameTrans)
    {
        mAttributeNameTrans = pAttributeNameTrans;
    }
}
