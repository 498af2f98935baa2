package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.Resettable;

/**
 * A simple interface that designates the objects as <b>Requirement</b>
 * for the purpose of sorting them.
 */

public interface Requirement 
extends Resettable
{
    /**
     * Type codes returned by getRequirementType.
     */
    public static final int REQUIREMENT_TYPE_BOOKING = 1;
    public static final int REQUIREMENT_TYPE_LVC = 2;
    
    int getRequirementType();
    String getOid();
    /**
     * The display order is the sort key used by RequirementComparator.
     */
    int getDispOrder();
    void setDispOrder(int aDispOrder);
    void resetState();
}
