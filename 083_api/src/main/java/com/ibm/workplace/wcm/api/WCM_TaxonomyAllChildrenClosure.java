/*
 * Closure that lets the workspace aspect's around advice continue getAllChildren by calling
 * getAllChildrenImpl with the stored taxonomy and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_TaxonomyAllChildrenClosure extends AroundClosure
{
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        return WCM_Taxonomy.getAllChildrenImpl((WCM_Taxonomy)state[0], (JoinPoint)state[1]);
    }

    public WCM_TaxonomyAllChildrenClosure(Object[] reference)
    {
        super(reference);
    }
}
