package com.ibm.workplace.wcm.services.jpa;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.jpa.JPAEntity;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

/**
 * Generic service for identifiable JPA entities.
 * 
 */
public interface JPAIdentityService extends JPAService
{
    /**
     * Obtain object for given identity.
     * 
     * @param <E> Type of returned entity
     * @param identity Identity for obtained object
     * @param vpContext Context for entity data
     * @return Entity for provided identity, null if identity doesn't exist in virtual portal context
     */
    <E extends JPAEntity<?>> E findByID(Identity<?> identity, VirtualPortalContext vpContext);

    /**
     * Obtain object for given identity for all virtual portals
     * 
     * @param <E> Type of returned entity
     * @param identity Identity for obtained object
     * @return Entity for provided identity, null if identity doesn't exist in any virtual portal context.
     */
    <E extends JPAEntity<?>> E findByID(Identity<?> identity);
    
    /**
     * Find JPA entity using its primary key.
     * 
     * @param <E> JPA entity type
     * @param primaryKey Primary key value (type depends on given JPA entity)
     * @param entityClass JPA entity class
     * @return JPA entity for provided primary key
     */
    <E extends JPAEntity<?>> E findByPrimaryKey(Object primaryKey, Class<E> entityClass);

    /**
     * Obtain object for given identity for given class.
     * 
     * @param <E> Type of returned entity
     * @param identity Identity for obtained object
     * @param vpContext Context for entity data
     * @param clazz Expected class or subclass of returned object
     * @return Entity for provided identity and conditions, returns <code>null</code> if entity is not found, or it is not subclass of specified class
     */
    <E extends JPAEntity<?>> E findByID(Identity<?> identity, VirtualPortalContext vpContext, Class<?> clazz);

    /**
     * Check the existence of an object for given identity for given virtual portal context.
     * 
     * @param identity Identity for searched object
     * @param vpContext Virtual portal context
     * @return <code>true</code> if object exist, <code>false</code> otherwise
     */
    boolean exists(Identity<?> identity, VirtualPortalContext vpContext);

    /**
     * Remove object represented by identity and state from model.
     * 
     * @param identity Identity of removed object
     * @param state State of removed object (both object and state should exist in the context of virtual portal)
     * @param vpContext Virtual portal to be used
     */
    void remove(Identity<?> identity, ItemState state, VirtualPortalContext vpContext);

    /**
     * Remove object from all virtual portals contexts.
     * 
     * @param identity Identity of removed object (object should exist in at least one virtual portal context)
     * @param state State of removed object
     */
    void remove(Identity<?> identity, ItemState state);
}
