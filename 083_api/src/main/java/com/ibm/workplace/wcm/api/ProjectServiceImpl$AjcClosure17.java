/*
 * Resumes getProjectById for AspectJ around advice, passing the service, workspace, document id
 * and join point held in state, and returns its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectServiceImpl$AjcClosure17 extends AroundClosure
{
  public ProjectServiceImpl$AjcClosure17(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return ProjectServiceImpl.getProjectById_aroundBody16((ProjectServiceImpl)state[0], (Workspace)state[1], (DocumentId)state[2], 
      (JoinPoint)state[3]);
  }
}
