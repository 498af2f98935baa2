/*
 * Resumes createProjectTemplate for AspectJ around advice, passing the service, workspace and join
 * point from state, and returns its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectServiceImpl$AjcClosure9 extends AroundClosure
{
  public ProjectServiceImpl$AjcClosure9(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return ProjectServiceImpl.createProjectTemplate_aroundBody8((ProjectServiceImpl)state[0], (Workspace)state[1], (JoinPoint)state[2]);
  }
}
