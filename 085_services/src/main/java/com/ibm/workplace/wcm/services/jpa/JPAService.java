package com.ibm.workplace.wcm.services.jpa;

import com.ibm.workplace.wcm.jpa.PersistenceUnit;
import com.ibm.workplace.wcm.services.WCMService;

/**
 * Mediator for exchanging JPA entities.
 * 
 */
public interface JPAService extends WCMService
{
    /**
     * @param <P> Persistence unit type
     * @return Persistence unit for particular JPA service
     */
    <P extends PersistenceUnit<? super P>> P getPersistenceUnit();
    
}
