/*
 * Hands the stored project and Project.CommentMode to setCommentMode_aroundBody32, then returns
 * null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure33 extends AroundClosure {

  public WCM_Project$AjcClosure33(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The casts follow the state order: project, mode, join point.
    WCM_Project.setCommentMode_aroundBody32((WCM_Project) state[0], (Project.CommentMode) state[1], (JoinPoint) state[2]);
    return null;
  }
}
