/*
 * Maps InlineEditCmpntReference through the reference handling inherited from
 * CmpntReferenceTransformer, overriding only the reported class.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.InlineEditCmpntReference;

import javax.jcr.Node;

public class InlineEditReferenceCmpntTransformer extends CmpntReferenceTransformer
{
    @Override
    public Class getObjectClass(Node jcrNode)
    {
      return InlineEditCmpntReference.class;
    }
}
