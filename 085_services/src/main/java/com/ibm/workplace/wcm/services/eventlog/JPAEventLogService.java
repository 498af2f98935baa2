package com.ibm.workplace.wcm.services.eventlog;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.domain.AtomicAction;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.eventlog.model.LibraryEntry;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.factory.EntityFactory;
import com.ibm.workplace.wcm.jpa.JPAEntity;
import com.ibm.workplace.wcm.services.jpa.JPAIdentityService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.FlushModeType;

import org.apache.openjpa.persistence.OpenJPAEntityManagerFactory;

public interface JPAEventLogService extends JPAIdentityService
{
    
    /**
     * Fully qualified name of the event log persistence unit. Callers and implementers share this
     * one string, so any change must also match the name under which the unit is declared.
     */
    String PERSISTENCE_UNIT_NAME = "com.ibm.workplace.wcm.eventlog.managers.EventLogPersistenceUnit";
   
    /**
     * Locate an instance of Virtual Portal Entry for the given virtual portal context
     * 
     * @return null if the given portal does not have Virtual Portal Entry
     */
    VirtualPortalEntry getVirtualPortalEntry(VirtualPortalContext context);
    
    /**
     * Locate an instance of Virtual Portal Entry for current portal
     * 
     * @return null if current portal does not have Virtual Portal Entry
     */
    VirtualPortalEntry getVirtualPortalEntry();
     
    /**
     * Locate an instance of Library Entry for library passed as parameter.
     * If such entry is not found then managed instance is created.
     * 
     * @return never null value
     */
    LibraryEntry getLibraryEntry(Library library);
    
    /**
     * Locate entity implementation class for entity interface
     */
    <E> Class<E> getEntityImpl(Class<? super E> clazz);
    
    /**
     * The map is keyed by raw Class, so it holds at most one EntityFactory per class, and a second
     * entry for the same class replaces the first.
     */
    void addTransformerFactory(Map<Class, EntityFactory> map);
    /**
     * Retrieves the actual entity associated with the supplied 
     * Controllable from the local store
     * @param controllable value to locate corresponding entry
     * @return actual entry or null if one was not found
     */
    <E extends JPAEntity<?>> E find(Controllable controllable, VirtualPortalContext context, Class<E> entityClazz);

    /**
     * Retrieves all currently loaded entries matching supplied item entry
     */
    List<ControllableEntry> queryControllablesByID(Identity<?> item);
    /**
     * Retrieves all currently loaded entries matching supplied item entry
     */
    List<ControllableEntry> queryControllablesByID(Identity<?> item, ItemState withState);
    
    
    /**
     * Query entities by provided entity class
     * 
     * @param <E> - entity class
     * @param entityClass - query navigation class 
     * @return non null list of all entries for given entities
     */
    <E extends JPAEntity<?>> List<E> query(Class<E> entityClass);
    
    /**
     * Query database with an example entity. Not null fields will be used to filter out results. 
     * 
     * @param <E> - entity class
     * @param entityClass - query navigation class 
     * @param example - example entry    
     * @return non null list of entries that match example entry
     */
    <E>List<E> queryByExample(Class<E> entityClass, E example);

     
    /**
     * Add or update entry associated with the supplied Controllable to the event log store based on the supplied
     * VirtualPortalContext. Sets all attributes of the new entry, adds it to the Map and returns it.
     * @param controllable the Controllable for which to create an entry
     * @param context the VirtualPortal for which to create the entry
     * @return new ControllableEntry
     */
    <E extends JPAEntity<?>> E save(Controllable controllable, VirtualPortalContext context);

    /**
     * Add or update entry associated with the supplied Item to the event log store.
     * Sets all attributes of the new entry, adds it to the Map and returns it.
     * @param controllable the Controllable for which to create an entry
     * @return new ControllableEntry
     */
    <E extends JPAEntity<?>> E save(Controllable controllable);
    
    /**
     * Add entry associated with the supplied Item to the event log store based on the supplied VirtualPortalContext.
     * Sets all attributes of the new entry, adds it to the Map and returns it.
     * @param controllable the Controllable for which to create an entry
     * @param context the VirtualPortal for which to create the entry
     * @return new ControllableEntry
     */
    <E extends JPAEntity<?>> E create(Controllable controllable, VirtualPortalContext context, Class<E> entityClazz);
    
    /**
     * Add or update entry associated with the supplied Item to the event log store based on the supplied VirtualPortalContext.
     * Sets all attributes of the new entry, adds it to the Map and returns it. Forces update of entry
     * @param controllable the Controllable for which to create an entry
     * @param context the VirtualPortal for which to create the entry
     * @return new ControllableEntry
     */
    <E extends JPAEntity<?>> E save(Controllable controllable, VirtualPortalContext context, Class<E> entityClazz);
    
    /**
     * Creates copy of ControllableEntry tied with given Identity.
     * Immutable state version is expected on input. Source is identifier by Identity for specific VirtualPortalEntry.
     * Output version will not have Id value and its actualVersionNumber attribute will be incremented.
     * @param source
     */
    void saveVersion(Identity<?> source, Date lockStamp);
    
    /**
     * Creates copy of ControllableEntry tied with given Identity.
     * Immutable state version is expected on input. Source is identifier by Identity for specific VirtualPortalEntry.
     * Output version will not have Id value and its actualVersionNumber attribute will be incremented.
     * @param source
     */
    void saveVersion(Identity<?> source, Date lockStamp, VirtualPortalContext context);
    /**
     * Modifies identity referenced object based on supplied identity, new state, new version stamp and filter class
     */
    <E extends JPAEntity<?>> E alter(Identity<?> source, VirtualPortalContext context, ItemState newState, Date refVersion, Class<E> entityClazz);    
    
    <E extends JPAEntity<?>> E alter(Identity<?> source, ItemState newState);

    <E extends JPAEntity<?>> E alter(Identity<?> source, VirtualPortalContext context, ItemState newState);
    
    <E extends JPAEntity<?>> E alter(Identity<?> source, VirtualPortalContext context, ItemState newState, Class<E> entityClazz);
    
    <E extends JPAEntity<?>> E alter(Controllable controllable, VirtualPortalContext context, ItemState newState, Class<E> entityClazz);
    
    
    
    /**
     * Moves the entry identified by the source identity to the target identity between libraries
     * in the given virtual portal context.
     */
    void move(Identity<?> source, Identity<?> target, Library sourceLibrary, Library targetLibrary, VirtualPortalContext context);
    
    /**
     * Moves the entry identified by the source identity to the target identity between libraries.
     */
    void move(Identity<?> source, Identity<?> target, Library sourceLibrary, Library targetLibrary);

    /**
     * Perform action that does not throw any checked exceptions and execute it as one transaction operation.
     * 
     * @param <T> Action result type 
     * @param action Action to be executed
     * @return Result from action
     */
    <T> T perform(final AtomicAction<T> action);
    
    /**
     * Perform action that does not throw any checked exceptions and execute it as one transaction operation.
     * 
     * @param <T> Action result type 
     * @param action Action to be executed
     * @param defaultFlushMode Default flush model for action
     * @return Result from action
     */
    <T> T perform(final AtomicAction<T> action, FlushModeType defaultFlushMode);
    
    /**
     * Perform action that does not throw any checked exceptions and execute it as one transaction operation.
     * 
     * @param <T> Action result type 
     * @param action Action to be executed
     * @param transactionTimeout Transaction timeout to override default timeout. Timeout is translated to int seconds. 
     * @return Result from action
     */
    <T> T perform(final AtomicAction<T> action, int transactionTimeout);
    
    /**
     * Perform action that does not throw any checked exceptions and execute it as one transaction operation.
     * 
     * @param <T> Action result type 
     * @param action Action to be executed
     * @param transactionTimeout Transaction timeout to override default timeout. Timeout is translated to int seconds. 
     * @param defaultFlushMode Default flush model for action
     * @return Result from action
     */
    <T> T perform(final AtomicAction<T> action, FlushModeType defaultFlushMode, int transactionTimeout);
    
    /**
     * Checks flag that indicates if rebuild is in progress
     */
    boolean isRebuildActive();
    /**
     * Changes flag for repository rebuild
     * @param state boolean value on or off
     */
    void setRebuildActive(boolean state);
    /** 
     * Obtains the entity manager factory
     */
    OpenJPAEntityManagerFactory getEntityManagerFactory();
}
