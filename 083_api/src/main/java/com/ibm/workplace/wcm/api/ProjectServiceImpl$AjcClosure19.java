/*
 * Resumes findProjectsByName for AspectJ around advice, passing the service, workspace, name
 * string and join point from state, and returns its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectServiceImpl$AjcClosure19 extends AroundClosure
{
  public ProjectServiceImpl$AjcClosure19(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    return ProjectServiceImpl.findProjectsByName_aroundBody18((ProjectServiceImpl)state[0], (Workspace)state[1], (String)state[2], 
      (JoinPoint)state[3]);
  }
}
