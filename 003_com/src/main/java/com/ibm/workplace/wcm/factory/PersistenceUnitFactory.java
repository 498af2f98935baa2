/*
 * Instantiates a persistence unit from its PersistenceUnitConfig: the config's argument array is
 * turned into parameter types, and the matching public constructor is looked up and invoked with
 * those arguments. Any failure is logged and yields null rather than an exception.
 */
package com.ibm.workplace.wcm.factory;

import com.ibm.workplace.wcm.jpa.PersistenceUnit;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;

public class PersistenceUnitFactory
{

   public static final String CLASS_NAME = PersistenceUnitFactory.class.getName();

   private static final PersistenceUnitFactory m_instance = new PersistenceUnitFactory();

   private PersistenceUnitFactory()
   {
      // prevent construction
   }

   public static <P extends PersistenceUnit<? super P>> P create(PersistenceUnitConfig<P> config)
   {
      return getInstance().doCreate(config);
   }

   protected static PersistenceUnitFactory getInstance()
   {
      return m_instance;
   }

   @SuppressWarnings("unchecked")
   private <P extends PersistenceUnit<? super P>> P doCreate(PersistenceUnitConfig<P> p_config)
   {

      Class<P> persistenceUnit = p_config.getPersistenceUnitImpl();
      P persistUnit = null;

      try
      {
         // geObjectConstructor is called here and again below; both calls return the same cached
         // EntityManagerFactory as long as the config properties are unchanged in between.
         Constructor<P> constr = persistenceUnit.getConstructor(getConstructorClasses(p_config
               .geObjectConstructor()));
         if (constr.isAccessible() == false)
            constr.setAccessible(true);
         persistUnit = constr.newInstance(p_config.geObjectConstructor());
      }
      catch (Exception ex)
      {
         Trace.warn(CLASS_NAME, "Couldn't create persistence unit. Cause: " + ex.getMessage());
         final Logger logger = WCMLogger.getLogger(PersistenceUnitFactory.class);
         logger.log(Level.SEVERE, "", ex);
      }

      return persistUnit;
   }

   private Class<?>[] getConstructorClasses(Object[] p_constr)
   {
      List<Class<?>> classes = new ArrayList<Class<?>>(p_constr.length);

      // The first slot is always typed EntityManagerFactory because the object there is a
      // provider's implementation class; the rest use runtime classes, e.g. String,
      // PersistenceContextType and FlushModeType for the arguments geObjectConstructor returns.
      classes.add(EntityManagerFactory.class);

      for (int i = 1; i < p_constr.length; i++)
      {
         classes.add(p_constr[i].getClass());
      }
      return classes.toArray(new Class<?>[classes.size()]);
   }
}
