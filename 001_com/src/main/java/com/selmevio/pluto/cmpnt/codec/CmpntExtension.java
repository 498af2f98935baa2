package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;

/**
 * Converts between a typed Cmpnt and its CmpntFragment form. Callers should check the matching
 * canHandle first; AttributeResourceCmpntExtension throws IllegalArgumentException when it is
 * false.
 */
public interface CmpntExtension
{
    /**
     * @return the tag name of the element this extension handles
     */
    public String getTag();

    /**
     * 
     * @param cmpnt
     * @return  true if this handler understands the format of the
     *          Cmpnt and can write out a CmpntFragment.
     */
    public boolean canHandle(Cmpnt cmpnt);

    /**
     * Called to determine if this component knows how to handle
     * this CmpntFragment
     * 
     * @param entry data entry
     * @return true if canHandle
     */
    public boolean canHandle(CmpntFragment entry);

    /**
     * Called to generate a typed Cmpnt from a data entry
     * 
     * @param entry         data entry to deserialize
     * @return              a typed Cmpnt instance
     * @throws SXMLException
     * @throws InvalidCmpntFragmentException 
     */
    public Cmpnt generateCmpnt(CmpntFragment entry) throws SXMLException, InvalidCmpntFragmentException;

    /**
     * Called to generate a data entry from a typed Cmpnt
     * 
     * @param cmpnt     Cmpnt to serialize
     * @return          new CmpntFragment containing the Cmpnt's data
     * @throws SXMLException
     */
    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException;
}
