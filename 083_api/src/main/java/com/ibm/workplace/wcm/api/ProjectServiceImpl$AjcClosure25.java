/*
 * Resumes markItemForDeletion for AspectJ around advice, passing the service, workspace, project,
 * document and join point from state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectServiceImpl$AjcClosure25 extends AroundClosure
{
  public ProjectServiceImpl$AjcClosure25(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    ProjectServiceImpl.markItemForDeletion_aroundBody24((ProjectServiceImpl)state[0], (Workspace)state[1], (Project)state[2], 
      (Document)state[3], (JoinPoint)state[4]);
    // The wrapped method is void, so run returns null.
    return null;
  }
}
