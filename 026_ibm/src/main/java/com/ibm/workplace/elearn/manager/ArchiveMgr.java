package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.elearn.module.BusinessException;

public interface ArchiveMgr 
{
    /**
     * The interface's fully qualified name written out as a literal, so it must follow any rename
     * or move of this interface.
     */
    public final static String SERVICE_NAME = "com.ibm.workplace.elearn.manager.ArchiveMgr";
    
    /**
     * Processes the enrollments that are to be archived.
     * 
     * @throws BusinessException
     */
    public void handleArchivedEnrollments() throws BusinessException;
}
