package com.ibm.workplace.wcm.jpa;

import com.ibm.workplace.wcm.util.log.Trace;

import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceContextType;

/**
 * Container for openjpa managed access allowing ones to persist and refresh entities surrounded by a 
 * transaction.
 */
public abstract  class XAWrappedPersistenceUnit <P extends XAWrappedPersistenceUnit<P>> extends JTAPersistenceUnit <P>
{
   public final static String CLASS_NAME = XAWrappedPersistenceUnit.class.getName();
   private PersistenceContextType m_context = null;
   private String m_persistentUnitName = null;
   private ReentrantLock m_transactionLock = new ReentrantLock();
   private EntityManager m_entityManager = null;
   private EntityManagerFactory m_factory = null;
   
   /**
    * Base constructor that setup up a given persistence unit.
    * @param p_factory - the factory creating the entity managers.
    * @param p_persistentUnitName - the name of the persistence unit.
    * @param p_context - the type of persistence context be it extended or transactional.
    */
   protected XAWrappedPersistenceUnit(EntityManagerFactory p_factory, String p_persistentUnitName, PersistenceContextType p_context)
   {
      super();
   
      m_persistentUnitName = p_persistentUnitName;
      m_context = p_context;
      m_factory = p_factory;
   }
   
   
   
   /**
    * Only entity managers created after this call come from the new factory. An open manager is
    * kept.
    */
   public void setFactory(EntityManagerFactory factory)
   {
      m_factory = factory;
   }

   /**
    * @see PersistenceUnit#getPersistentUnitName()
    */
   public String getPersistentUnitName()
   {
      return m_persistentUnitName;
   }
   /**
    * All entities passed in one call share a single begin and commit. If a persist throws, commit
    * is skipped and nothing is rolled back here.
    */
   public <T> void persist(final T... p_entities)
   {
      begin();
    
      EntityManager em = getEntityManager();
      for(Object  o : p_entities)
      {
         em.persist(o);
      }
      
      commit();
   }
   public <T> void persist(final T p_entity)
   {
      begin();
     getEntityManager().persist(p_entity);
     commit();
   }
   
   public <T> void refresh(final T p_entity)
   {
      // Even a refresh runs inside its own begin and commit.
      begin();
      getEntityManager().refresh(p_entity);
      commit();
   }

   public PersistenceContextType getPersistenceContextType() 
   {
      return m_context;
   }

   @Override
   public EntityManager getEntityManager()
   {
      // The lock keeps two threads from both creating a manager when none is open.
      m_transactionLock.lock();
      try 
      {
         // A closed manager is never handed out, and a new one replaces it on the next call.
         if ((m_entityManager == null) || (m_entityManager != null && !m_entityManager.isOpen()))
         {
            m_entityManager = m_factory.createEntityManager();
            if (Trace.doTrace(XAWrappedPersistenceUnit.class, Level.FINEST))
            {
               String message = "created a new EntityManager [new: " + m_entityManager + "]";
               Trace.finest(XAWrappedPersistenceUnit.class, message);
            }
         }
         return m_entityManager;
      } finally 
      {
         m_transactionLock.unlock();
      }
   }
}
