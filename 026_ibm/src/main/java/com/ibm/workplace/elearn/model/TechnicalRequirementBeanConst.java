/*
 * Three int codes for requirement kinds: operating system, browser and other.
 */
package com.ibm.workplace.elearn.model;

public interface TechnicalRequirementBeanConst { 

    // type of technical requirements
    int REQ_TYPE_OS         = 0;
    int REQ_TYPE_BROWSER    = 1;
    int REQ_TYPE_OTHER      = 2;
}
