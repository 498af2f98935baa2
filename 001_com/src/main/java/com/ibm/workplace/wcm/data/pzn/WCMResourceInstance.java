/*
 * Adds nothing to CmResourceInstance; the constructor passes the reference straight through.
 */
package com.ibm.workplace.wcm.data.pzn;

public class WCMResourceInstance extends CmResourceInstance
{

  public WCMResourceInstance(Object componentReference)
  {
    super(componentReference);
  }

}
