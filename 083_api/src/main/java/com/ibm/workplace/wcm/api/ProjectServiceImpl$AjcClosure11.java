/*
 * Resumes a createProject call for AspectJ around advice, using the service, workspace and join
 * point captured in the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectServiceImpl$AjcClosure11 extends AroundClosure
{
  public ProjectServiceImpl$AjcClosure11(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    // The args parameter is ignored, so only the captured state is used.
    Object[] state = this.state;
    return ProjectServiceImpl.createProject_aroundBody10((ProjectServiceImpl)state[0], (Workspace)state[1], (JoinPoint)state[2]);
  }
}
