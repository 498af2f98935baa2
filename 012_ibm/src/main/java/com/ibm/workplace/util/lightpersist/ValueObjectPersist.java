package com.ibm.workplace.util.lightpersist;

/**
 * Classes extending the ValueObjectPersist imply that
 * they are value objects (ie. normally result rows
 * from a DB query that can be treated (carried around)
 * as one simple entity).  This class just basically
 * holds a reference to a Data Connector that is utilized
 * by the extending class to communicate with the data
 * storage (DB) implementation.
 */
public abstract class ValueObjectPersist
{

    /**
     * Transient, so the connector is left out when a subclass is serialized and stays null after
     * deserialization until set again.
     */
    private transient DataConnector _dataConnector = null;

  /**
   * Retrieve the Data Connector reference
   * @return ref to data connector
   */
    public DataConnector getDataConnector()
    {
        return _dataConnector;
    }

  /**
   * Set the Data Connector reference
   * @param dataConnector
   */
    public void setDataConnector(DataConnector dataConnector)
    {
        _dataConnector = dataConnector;
    }
}
