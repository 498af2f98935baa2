/*
 * Runs ScopedItemFacade against a real OpenJPA persistence unit on an H2 in-memory database. The
 * unit is registered with WcmPersistence so that a facade built with no arguments finds it. Each
 * test gets its own database, so rows never carry over between tests. The first test checks that
 * saving the same user, item and set twice updates one row, that sets, users and types are kept
 * apart, and that deleting from one set leaves the others. The second checks that a favorite
 * location is removed by its MD5 id alone.
 */
package com.ibm.workplace.wcm.domain.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.wcm.data.transaction.WcmPersistence;
import com.ibm.workplace.wcm.jpa.PersistenceUnitTypeConstants;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Persistence;

import org.apache.openjpa.persistence.OpenJPAEntityManagerFactory;
import org.apache.openjpa.persistence.OpenJPAPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A user's favorite and recent items kept through the facade on an in-memory database.
 */
public class ScopedItemFacadeTest
{
   private OpenJPAEntityManagerFactory m_factory;

   @Before
   public void setUp()
   {
      Map<String, String> properties = new HashMap<String, String>();
      properties.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
      properties.put("openjpa.ConnectionFactoryName", "");
      properties.put("openjpa.ConnectionDriverName", "org.h2.Driver");
      // nanoTime gives each test a fresh database name. DB_CLOSE_DELAY=-1 keeps the in-memory
      // database alive while no connection is open, so data is not lost between facade calls.
      properties.put("openjpa.ConnectionURL", "jdbc:h2:mem:scoped" + System.nanoTime() + ";DB_CLOSE_DELAY=-1");
      properties.put("openjpa.TransactionMode", "local");
      properties.put("openjpa.ConnectionFactoryMode", "local");
      properties.put("openjpa.Log", "none");
      m_factory = OpenJPAPersistence.cast(Persistence.createEntityManagerFactory(
         PersistenceUnitTypeConstants.SCOPED_ITEMS_PERSISTENCE_UNIT, properties));
      WcmPersistence.registerEntityManagerFactory(PersistenceUnitTypeConstants.SCOPED_ITEMS_PERSISTENCE_UNIT, m_factory, false);
   }

   @After
   public void tearDown()
   {
      // Clears the registration made in setUp before closing the factory it points to.
      WcmPersistence.clear();
      m_factory.close();
   }

   @Test
   public void savedItemIsFoundInItsSetAndUpdatedInPlace()
   {
      ScopedItemFacade facade = new ScopedItemFacade();
      facade.saveScopedItem("user-1", "item-1", "some.Type", "RECENT_ITEMS", new Date(1000L));
      // This uses the same user, item and set as the line above, so one row is expected, with its
      // date moved from 1000 to 2000.
      facade.saveScopedItem("user-1", "item-1", "some.Type", "RECENT_ITEMS", new Date(2000L));
      // The same item in another set is a separate entry, saved here with no date.
      facade.saveScopedItem("user-1", "item-1", "some.Type", "FAVORITE_ITEMS", null);
      facade.saveScopedItem("user-2", "item-2", "some.Type", "RECENT_ITEMS", new Date(3000L));

      List<ScopedItem> recent = facade.findByKeyAndType("user-1", "RECENT_ITEMS", "some.Type");
      assertEquals(1, recent.size());
      assertEquals(2000L, recent.get(0).getLastAccessedDate().getTime());
      // Filtering by a type that no item has gives an empty list rather than null.
      assertTrue(facade.findByKeyAndType("user-1", "RECENT_ITEMS", "other.Type").isEmpty());

      // Deleting from RECENT_ITEMS must leave the FAVORITE_ITEMS entry for the same item in place.
      facade.deleteItemByUserAndKeyAndId("user-1", "RECENT_ITEMS", "item-1");
      assertTrue(facade.findByKey("user-1", "RECENT_ITEMS").isEmpty());
      assertEquals(1, facade.findByKey("user-1", "FAVORITE_ITEMS").size());
   }

   @Test
   public void favoriteLocationIsRemovedByTheMd5OfItsMemento()
   {
      ScopedItemFacade facade = new ScopedItemFacade();
      facade.saveScopedLocation("user-1", "md5-a", "{\"path\":\"a\"}", "FAVORITE_LOCATIONS");
      facade.saveScopedLocation("user-1", "md5-b", "{\"path\":\"b\"}", "FAVORITE_LOCATIONS");

      // Only the MD5 id is passed, with no user or set, and only the md5-a entry is expected to
      // go.
      facade.deleteFavoriteLocationById("md5-a");

      List<ScopedItem> locations = facade.findByKey("user-1", "FAVORITE_LOCATIONS");
      assertEquals(1, locations.size());
      assertEquals("{\"path\":\"b\"}", locations.get(0).getMementoJSON());
   }
}
