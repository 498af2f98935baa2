package com.ibm.workplace.elearn.util;

import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.settings.PMSettings;

/**
 * Base class of the data managers. init() fetches the persistence module that the manager
 * reads and writes its beans through.
 */
public abstract class BaseManager implements Initializable
{
    protected PersistenceModule mPM = null;

    public BaseManager()
    {
    }

    public void init() throws Exception
    {
        mPM = PMSettings.getPersistenceModule();
    }

    public PersistenceModule getPersistenceModule()
    {
        return mPM;
    }
}
