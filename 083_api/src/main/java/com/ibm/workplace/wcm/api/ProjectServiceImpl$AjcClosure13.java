/*
 * Resumes the createProject call that takes a DocumentId for AspectJ around advice, using the
 * service, workspace, id and join point in state, in that order.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectServiceImpl$AjcClosure13 extends AroundClosure
{
  public ProjectServiceImpl$AjcClosure13(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return ProjectServiceImpl.createProject_aroundBody12((ProjectServiceImpl)state[0], (Workspace)state[1], (DocumentId)state[2], 
      (JoinPoint)state[3]);
  }
}
