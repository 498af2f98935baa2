/*
 * Empty marker interface; WorkflowStateConstants and ProjectStateConstants both extend it.
 */
package com.ibm.workplace.wcm.data;

public interface StateConstants
{

}
