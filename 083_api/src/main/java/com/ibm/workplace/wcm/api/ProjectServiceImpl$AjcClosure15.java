/*
 * Resumes deleteProject for AspectJ around advice with the service, workspace, project and join
 * point taken from the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectServiceImpl$AjcClosure15 extends AroundClosure
{
  public ProjectServiceImpl$AjcClosure15(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ProjectServiceImpl.deleteProject_aroundBody14((ProjectServiceImpl)state[0], (Workspace)state[1], (Project)state[2], (JoinPoint)state[3]);
    // The wrapped call returns nothing, so the closure yields null.
    return null;
  }
}
