/*
 * Closure that lets the workspace aspect's around advice continue getChildren by calling
 * getChildrenImpl with the stored taxonomy and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_TaxonomyChildrenClosure extends AroundClosure
{
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        return WCM_Taxonomy.getChildrenImpl((WCM_Taxonomy)state[0], (JoinPoint)state[1]);
    }

    public WCM_TaxonomyChildrenClosure(Object[] reference)
    {
        super(reference);
    }
}
