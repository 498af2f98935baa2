package com.ibm.workplace.elearn.util;

import com.ibm.workplace.elearn.module.BaseMdl;

/**
 * Base class of the module services. The method checker, the persistence module and the
 * per-transaction cache are those of BaseMdl, which BaseModule takes over unchanged.
 */
public abstract class BaseModule extends BaseMdl
{
    public BaseModule()
    {
    }
}
