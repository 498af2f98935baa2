/*
 * Resumes findProjectsByState for AspectJ around advice with the service, workspace, state
 * selector and join point from the state array.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectServiceImpl$AjcClosure23 extends AroundClosure
{
  public ProjectServiceImpl$AjcClosure23(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The third entry must be a ProjectStateSelectors.State, or the cast throws a
    // ClassCastException.
    return ProjectServiceImpl.findProjectsByState_aroundBody22((ProjectServiceImpl)state[0], (Workspace)state[1], 
      (ProjectStateSelectors.State)state[2], (JoinPoint)state[3]);
  }
}
