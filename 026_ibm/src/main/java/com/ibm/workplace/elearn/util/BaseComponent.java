package com.ibm.workplace.elearn.util;

import com.ibm.workplace.elearn.service.Initializable;

/**
 * Base class of the services that the service locator creates and initializes. Subclasses set
 * themselves up in init and call super.init() first.
 */
public abstract class BaseComponent implements Initializable
{
    public BaseComponent()
    {
    }

    public void init() throws Exception
    {
    }
}
