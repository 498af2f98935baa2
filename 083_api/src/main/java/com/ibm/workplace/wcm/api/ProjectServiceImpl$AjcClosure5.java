/*
 * Resumes addItemToProject for AspectJ around advice, passing the service, workspace, project,
 * workflowed document and join point from state, and returns its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectServiceImpl$AjcClosure5 extends AroundClosure
{
  public ProjectServiceImpl$AjcClosure5(Object[] state)
  {
    super(state);
  }
  
  /**
   * The args parameter is not read.
   */
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return ProjectServiceImpl.addItemToProject_aroundBody4((ProjectServiceImpl)state[0], (Workspace)state[1], (Project)state[2], 
      (WorkflowedDocument)state[3], (JoinPoint)state[4]);
  }
}
