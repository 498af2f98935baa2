/*
 * Holds the settings for one persistence unit class and turns them into the constructor arguments
 * PersistenceUnitFactory needs. The constructor fills a JPA property map with the schema, the JTA
 * data source and the transaction mode's property; getEntityManagerFactory creates or reuses an
 * EntityManagerFactory for the unit name plus those properties, and geObjectConstructor packs it
 * with the unit name, context type and flush mode.
 */
package com.ibm.workplace.wcm.factory;

import com.ibm.workplace.wcm.jpa.PersistenceUnit;
import com.ibm.workplace.wcm.jpa.TransactionMode;
import com.ibm.workplace.wcm.services.J2EEEnvironmentConstants;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.persistence.EntityManagerFactory;
import javax.persistence.FlushModeType;
import javax.persistence.Persistence;
import javax.persistence.PersistenceContextType;

public class PersistenceUnitConfig<P extends PersistenceUnit<? super P>> implements FactoryConfig,
        J2EEEnvironmentConstants
{

   private Map<String, String> m_config = null;
   private PersistenceContextType m_context = null;
   private Class<P> m_persistenceUnitImpl = null;
   private TransactionMode m_transactionMode;
   /**
    * Static: one factory for each unit name and properties, created on the first call to
    * getEntityManagerFactory of a config that has them and shared by the later ones.
    */
   private static Map<Object, EntityManagerFactory> m_emfs = new HashMap<Object, EntityManagerFactory>();
   private FlushModeType m_flushMode;

   public PersistenceUnitConfig(Class<P> persistenceUnitImpl, TransactionMode transactionMode,
         String jtaDataSource, FlushModeType flushMode)
   {
      // Defaults the persistence context type to TRANSACTION.
      this(persistenceUnitImpl, PersistenceContextType.TRANSACTION, transactionMode,
            jtaDataSource, flushMode);
   }

   public PersistenceUnitConfig(Class<P> persistenceUnitImpl, PersistenceContextType context,
         TransactionMode transactionMode, String jtaDataSource, FlushModeType flushMode)
   {
      m_context = context;
      m_persistenceUnitImpl = persistenceUnitImpl;
      m_transactionMode = transactionMode;
      m_flushMode = flushMode;
      m_config = new HashMap<String, String>();
      // The schema comes from WCMConfig key eventLog.schema, with jcr as the default.
      m_config.put("openjpa.jdbc.Schema", WCMConfig.getString("eventLog.schema", "jcr"));
      m_config.put("javax.persistence.jtaDataSource", jtaDataSource);
      // The transaction mode contributes one property named by its own key; if that key equals one
      // already set, its value replaces the earlier one.
      m_config.put(m_transactionMode.getKey(), m_transactionMode.getValue());
   }

   public Map<String, String> getValue()
   {
      return m_config;
   }

   /**
    * A value added later makes getEntityManagerFactory answer the factory of the new properties.
    */
   public void addConfigValue(String key, String value)
   {
      m_config.put(key, value);
   }

   public PersistenceContextType getContext()
   {
      return m_context;
   }

   @Override
   public Object[] geObjectConstructor()
   {

      // The order must match the constructor of the persistence unit class, whose first parameter
      // PersistenceUnitFactory types as EntityManagerFactory.
      return new Object[]
      {
         getEntityManagerFactory(), getPersistenceUnitImpl().getName(), m_context, m_flushMode
      };
   }

   public EntityManagerFactory getEntityManagerFactory()
   {
      // The key is a list of the unit name and a copy of the properties; lists compare element by
      // element, so configs with the same name and equal properties share one factory, and the
      // copy keeps a stored key from changing when addConfigValue later edits m_config.
      Object key = Arrays.asList(new Object[] {m_persistenceUnitImpl.getName(), new HashMap<String, String>(m_config)});
      synchronized (m_emfs)
      {
         EntityManagerFactory emf = m_emfs.get(key);
         if (emf == null)
         {
            emf = Persistence.createEntityManagerFactory(m_persistenceUnitImpl.getName(), m_config);
            m_emfs.put(key, emf);
            if (Trace.doTrace(PersistenceUnitConfig.class, Level.FINEST))
            {
               Trace.finest(PersistenceUnitConfig.class,
                     "Created new EntityManagerFactory for TransactionMode " + m_transactionMode);
            }
         }
         return emf;
      }
   }

   public Class<P> getPersistenceUnitImpl()
   {
      return m_persistenceUnitImpl;
   }

}
