package com.obvelix.connect.business.web;

import com.obvelix.connect.business.ResponseMerger;
import com.obvelix.connect.utils.ObjectFactory;

/**
 * The <code>ResponseMergerFactory</code> is responsible for creating a <code>{@link ResponseMerger}</code>
 * based on the passed in name in the create() method.
 */
public class ResponseMergerFactory extends ObjectFactory
   {
   /**
 	* {@inheritDoc}
 	*/
   @Override
   public String getConfigLocation()
      {
      return "ResponseMergerConfig";    //$NON-NLS-1$
      }

   /**
    * Create the object by calling the superclass method createObject.
    *
    * @param name the name of the <code>ResponseMerger</code> to construct
    * @return the matched and constructed <code>ResponseMerger</code> or null
    */
   public ResponseMerger create(String name)
      {
      return (ResponseMerger) createObject(name);
      }
   }
