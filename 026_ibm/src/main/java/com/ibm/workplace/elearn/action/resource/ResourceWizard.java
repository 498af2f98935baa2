package com.ibm.workplace.elearn.action.resource;

/**
 * Resource Wizard Interface implemented by wizard beans 
 * of all Resource entity types
 */
public interface ResourceWizard
{
    /** @return the OID of the Resource instance */
    public String getOid();

    /** @return the name of the Resource instance */
    public String getName();

}
