package com.ibm.workplace.wcm.services.transaction;

import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class UnitOfWorkServiceImpl implements UnitOfWorkService
{
    private static Logger s_log = WCMLogger.getLogger(UnitOfWorkServiceImpl.class);
    
    /*
     * The config key is used to disable transactions.
     * 
     * When this is set to true, units of work are created without transactional features.
     */
    private static final String DISABLE_TRANSACTIONS_CONFIG_KEY = "UOWManager.disableTransactions";
    
    public UnitOfWork createUnitOfWork()
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Creating Unit of work.");
        }
        boolean useTransactions = !WCMConfig.getBoolean(DISABLE_TRANSACTIONS_CONFIG_KEY, false);
        return new TxUnitOfWork(useTransactions);
    }
}
