/*
 * Lets the workspace aspect's around advice resume getRepository on a proxy: the closure holds the
 * proxy and its join point, and run passes both to the static body, which does the lookup and the
 * delegation.
 */
package com.ibm.workplace.wcm.api.pagecontext;

import com.ibm.workplace.wcm.api.Repository;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LazyWebContentServiceProxy$AjcClosure1 extends AroundClosure {
  public LazyWebContentServiceProxy$AjcClosure1(Object[] closureState) {
    super(closureState);
  }
  
  public Object run(Object[] args) {
    // The args given to run are not read, so the call's inputs come from the captured state alone.
    Object[] closureState = (Object[])this.state;
    LazyWebContentServiceProxy lazyWebContentServiceProxy = (LazyWebContentServiceProxy)closureState[0];
    JoinPoint joinPoint = (JoinPoint)closureState[1];
    Repository repository = LazyWebContentServiceProxy.getRepository_aroundBody0(lazyWebContentServiceProxy, joinPoint);
    return repository;
  }
}
