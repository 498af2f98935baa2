package com.ibm.workplace.util.lightpersist;

/**
 * The data store context inside the application server: connections come
 * from the server's database helpers, and transactions from its transaction
 * control, as DataStoreContextBase sets them up.
 */
public final class DataStoreContextJ2ee extends DataStoreContextBase
{
   public
   DataStoreContextJ2ee()
   {
      super();
   }
}
