package com.ibm.workplace.wcm.jpa;

import com.ibm.workplace.wcm.data.transaction.WcmPersistence;
import com.ibm.workplace.wcm.factory.PersistenceUnitConfig;
import com.ibm.workplace.wcm.factory.PersistenceUnitFactory;
import com.ibm.workplace.wcm.services.J2EEEnvironmentConstants;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.FlushModeType;

/**
 * Static helper class to track which persistence units are used by which a transaction context.  An internal store used
 * as local data in a thread local store household accessible for a transaction duration is responsible to hold and map
 * a persistence unit to the given calling thread.   Multiple persisteunce units can be registered under different schemes
 * as needed.  However, when registering, make sure to register the least descriptive persistence type and not a subtype.
 */
public class PersistenceUnits implements J2EEEnvironmentConstants
{
   /**
    * Keeps track of the assigned persistence units of the different types used by this context in the current thread.
    */
   private static final String WCM_PERSISTENCE_UNIT_STORE_KEY = "WCM_PersistenceUnitStore";

   private static final PersistenceUnits m_instance = new PersistenceUnits(); 
  
   public final static String WAS_WCM_DATASOURCE = "WCM_DATASOURCE";
   public final static String LOG_CLASS = PersistenceUnits.class.getName();
   private final static Logger s_log = WCMLogger.getLogger(PersistenceUnits.class);
   
   static
   {
      // The store key is registered with LocalDataManager once, when this class loads, before any
      // store is put under it.
      LocalDataManager.addOmnipresentKey(WCM_PERSISTENCE_UNIT_STORE_KEY);
   }
   
   /**
    * Clears all persisteunce unit stores.  (Helps guard against errant thread local allocations which cannot be garbage
    * collected if the thread is held on to.
    */
   public static void resetStores()
   {
      LocalDataManager.remove(WCM_PERSISTENCE_UNIT_STORE_KEY);
   }
   
   /**
    * Retrieves the currently assigned when one should be available for a given persistence type.  Otherwise, it will 
    * be create and assigned.  All these will be closed and released when the transaction closes or is released to the 
    * pool.
    */
   public static <P extends PersistenceUnit<? super P>>  P getPersistenceUnit(Class<P> p_type) 
   {
     // Each thread holds its own store, so one shared instance can serve all callers.
     return (P) m_instance.doGetPersistenceUnit(p_type).getPersistenceUnit();
   }

   public static <P extends PersistenceUnit<? super P>>  void setPersistenceUnit(Class<P> p_type, P p_persistenceUnit) 
   {
     // This builds a new store holding only this unit and puts it under the store key, instead of
     // adding to the store already on the thread.
     PersistenceUnitStore store = new PersistenceUnitStore();
     store.put(p_type, p_persistenceUnit);
     LocalDataManager.put(WCM_PERSISTENCE_UNIT_STORE_KEY, store);
     
   }
   /**
    * Procedure that actually gets the current persistence unit for a given requested add {@link PersistenceUnit} 
    * type.   If one doesnot exist, one will be created on demand and be made available in the assigned
    * thread local store.  
    * 
    * @param p_type - the restricted type of persistence unit to return.
    * @return - the persistence unit matching the requested type.
    */
   @SuppressWarnings("unchecked")
   private <P extends PersistenceUnit<? super P>> P doGetPersistenceUnit(Class<P> p_type) 
   {
      if(s_log.isLoggable(Level.FINER))s_log.entering(LOG_CLASS, "doGetPersistenceUnit", p_type);
      // This is null on the first call in a thread and again after resetStores or cleanup has
      // removed the store.
      PersistenceUnitStore store = (PersistenceUnitStore) LocalDataManager.get(WCM_PERSISTENCE_UNIT_STORE_KEY);
      PersistenceUnit<? super P> pu = null;
      
      if(store == null) {
        if(s_log.isLoggable(Level.FINER))s_log.finest("No PersistenceUnitStore on thread local creating new store");
        store = new PersistenceUnitStore();
      }
       
      // The lookup is keyed by the exact class requested, so register and request with the same
      // least descriptive type.
      pu = (PersistenceUnit<? super P>) store.get(p_type);
      if(pu == null)
      {
         // The first attempt uses a container managed transaction on this fixed JNDI name.
         String wasVariable =  "java:comp/env/jdbc/JCRDSRC";
         if(s_log.isLoggable(Level.FINER))s_log.finest("Persistence Unit is null Constructing new one for datasource " + wasVariable);
         pu = PersistenceUnitFactory.create(new PersistenceUnitConfig(p_type, TransactionMode.MANAGED, wasVariable, FlushModeType.AUTO));
         // When the managed attempt yields nothing, a second attempt is made in LOCAL mode with
         // the configured datasource variable.
         if(pu == null) {
            //try local transaction
            //TODO investigate strangeness with J2EEEnvironmentConstants.WAS_WCM_DATASOURCE and what on jboss
            //will come through here to be managed
            wasVariable = WCMConfig.getWASVariable(WAS_WCM_DATASOURCE);
            if(s_log.isLoggable(Level.FINEST))s_log.finest("Persistence Unit Store still null, trying with configured datasource" + wasVariable);
            pu = PersistenceUnitFactory.create(new PersistenceUnitConfig(p_type, TransactionMode.LOCAL, wasVariable, FlushModeType.AUTO));
            if(pu != null) store.put(p_type, pu);
         }else {
            if(s_log.isLoggable(Level.FINEST))s_log.finest("Storing persistence of type: "+ p_type + " unit: "+ pu);
            store.put(p_type, pu);
         }
        
         // The store is put back even when it was just created, so later calls on this thread find
         // it.
         LocalDataManager.put(WCM_PERSISTENCE_UNIT_STORE_KEY, store); 
      }
      if(s_log.isLoggable(Level.FINEST))s_log.exiting(LOG_CLASS, "doGetPersistenceUnit", pu);
      // This can return null when the LOCAL attempt also yields no unit.
      return (P) pu;
   }
   
   /**
    * Procedure to clean up the current persistence units utilized by the application.
    * Every persistence unit in the thread local store is closed and the store is removed.
    */
   public static void cleanup()
   {
      if(s_log.isLoggable(Level.FINER))s_log.entering(LOG_CLASS, "cleanup");
      WcmPersistence.clear();
      
      PersistenceUnitStore store = (PersistenceUnitStore) LocalDataManager.get(WCM_PERSISTENCE_UNIT_STORE_KEY);
      
      if(store != null)
      {
         // Every unit in the store is closed before the store itself is removed.
         for(PersistenceUnit<?> pu : store.values())
         {
            //TODO wish list for generecising instance.
            @SuppressWarnings("unchecked")
            PersistenceUnit pu2 = (PersistenceUnit)pu;
            pu2.close();
         }
      }
   
      
      // The key is removed even when no store was present, so the next call on this thread starts
      // with a fresh store.
      LocalDataManager.remove(WCM_PERSISTENCE_UNIT_STORE_KEY);
      if(s_log.isLoggable(Level.FINEST))s_log.exiting(LOG_CLASS, "cleanup");
   }
}
