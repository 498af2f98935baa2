/*
 * Lets AspectJ around advice proceed into isMarkupEditorAccessInherited_aroundBody98, returning
 * its boolean result boxed as an object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ADocument$AjcClosure99
  extends AroundClosure
{
  public WCM_ADocument$AjcClosure99(Object[] closureState)
  {
    super(closureState);
  }
  
  public Object run(Object[] args)
  {
    Object[] closureState = this.state;
    // The state array set in the constructor supplies both arguments, the document then the join
    // point, so args goes unused here.
    return Conversions.booleanObject(WCM_ADocument.isMarkupEditorAccessInherited_aroundBody98((WCM_ADocument)closureState[0], (JoinPoint)closureState[1]));
  }
}
