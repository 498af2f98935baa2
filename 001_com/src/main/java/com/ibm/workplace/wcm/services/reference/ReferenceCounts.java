/*
 * Holds a fixed pair of counts, total references and accessible references, set once through the
 * package-private constructor and read through getters; it is Serializable with a fixed
 * serialVersionUID.
 */
package com.ibm.workplace.wcm.services.reference;

import java.io.Serializable;

public class ReferenceCounts implements Serializable
{
    private static final long serialVersionUID = 1L;
    private long m_totalReferenceCount;
    private long m_accessibleReferenceCount;
    
    ReferenceCounts(long totalReferenceCount, long accessibleReferenceCount)
    {
        m_totalReferenceCount = totalReferenceCount;
        m_accessibleReferenceCount = accessibleReferenceCount;
    }
    
    public long getAccessibleReferenceCount()
    {
        return m_accessibleReferenceCount;
    }
    
    public long getTotalReferenceCount()
    {
        return m_totalReferenceCount;
    }
}
