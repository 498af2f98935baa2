package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;

/**
 * Mapping for SearchIndexResult beans.
 */
public class SearchIndexResultBean extends BaseObject {
	
   private static final long serialVersionUID = 1L;

   /**
    * Column dirty bits run from 1 to 4 and this is the next free index. Adding a column means
    * taking 5 and raising this value.
    */
   static final public int UNUSEDBIT = 5;
   
   private String transactionOid;
   
   private Timestamp searchTime;
   
   private String catalogentryOid;
   
   private int insertOrder;
   
   /**
    * Default constructor.
    */
   public SearchIndexResultBean() {
      super();
   }

  /**
   * constructor which takes an oid 
   * @param aOid oid 
   */
  public SearchIndexResultBean(String aOid) {
     super(aOid);
  }
	
  /**
   * The getter of transactionOid property.
   * 
   * @return property transactionOid.
   */
  public String getTransactionOid() {
     return transactionOid;
  }
 
  public boolean isTransactionOidDirty()
  {
     return getBit(1);
  }
  
  /**
   * The setter of transactionOid property.
   * 
   * @param aTransactionOid The property.
   */
  public void setTransactionOid(String aTransactionOid) {
     // Only a real change, including to or from null, sets bit 1. No setter here ever clears a
     // bit.
     if ((null == aTransactionOid && null != transactionOid) || (null != aTransactionOid && !aTransactionOid.equals(transactionOid))) {
       transactionOid = aTransactionOid;
       setBit(1, true);
     }
  }
  
  
  /**
   * The getter of searchTime property.
   * 
   * @return property searchTime.
   */
  public Timestamp getSearchTime() {
     return searchTime;
  }
 
  public boolean isSearchTimeDirty()
  {
     return getBit(2);
  }
  
  /**
   * The setter of searchTime property.
   * 
   * @param aSearchTime The property.
   */
  public void setSearchTime(Timestamp aSearchTime) {
     // This compares references, not equals. An equal but separate Timestamp instance still counts
     // as a change, and a new bean is always marked dirty.
     if (aSearchTime != searchTime || isNew()) {
        searchTime = aSearchTime;
        setBit(2, true);
     }
  }
  
  /**
   * The getter of catalogentryOid property.
   * 
   * @return property catalogentryOid.
   */
  public String getCatalogentryOid() {
     return catalogentryOid;
  }
 
  public boolean isCatalogentryOidDirty()
  {
     return getBit(3);
  }
  
  /**
   * The setter of catalogentryOid property.
   * 
   * @param aCatalogentryOid The property.
   */
  public void setCatalogentryOid(String aCatalogentryOid) {
     if ((null == aCatalogentryOid && null != catalogentryOid) || (null != aCatalogentryOid && !aCatalogentryOid.equals(catalogentryOid))) {
        catalogentryOid = aCatalogentryOid;
       setBit(3, true);
     }
  }
  
  /**
   * The getter of insert order property.
   * 
   * @return property insertOrder.
   */
  public int getInsertOrder() {
     return insertOrder;
  }

  public boolean isInsertOrderDirty()
  {
     return getBit(4);
  }
  
  /** 
   * The setter of insertOrder property.
   * 
   * @param aInsertOrder The property.
   */
  public void setInsertOrder(int aInsertOrder) {
     // An int cannot be null, so a new bean marks the bit dirty even when the value is unchanged.
     // That way a default 0 is still marked.
     if (aInsertOrder != insertOrder || isNew()) {
        insertOrder = aInsertOrder;
        setBit(4, true);
     }
  }

}
