package com.ibm.workplace.presence.api.rls;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home interface for the RLSListener bean.
 */
public interface RLSListenerLocalHome extends EJBLocalHome {
    /**
     * Creates an EJBObject for the Bean.
     * 
     * @return EJBObject for the Bean
     */
    RLSListenerLocal create() throws CreateException;
}
