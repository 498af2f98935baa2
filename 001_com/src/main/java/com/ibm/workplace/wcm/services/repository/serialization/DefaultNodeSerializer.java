/*
 * Serializes nodes with the inherited WPS node serializer, except that the locks-element hook is
 * overridden empty, so exports carry no lock data.
 */
package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.icm.jcr.serialization.serializer.ext.AbstractWPSNodeSerializer;

import javax.jcr.Node;

public class DefaultNodeSerializer extends AbstractWPSNodeSerializer
{
   protected void writeLocksElement(Node p_Node) throws com.ibm.icm.jcr.serialization.SerializationException
   {
     // Does nothing. No locks element is written.
   }

}
