package com.ibm.workplace.db.persist;

import java.util.List;

/**
 * Lists the parameter values of a statement part in the order its '?' markers appear; used to
 * trace the SQL that is run.
 */
public interface ParamsLister
{
    void listParameters(List l);
}
