/*
 * Test double for ResourceInstance whose getProperty reads only an in-memory map, seeded with the
 * wrapped object under "RESOURCE" and with names from setName.
 */
package com.ibm.workplace.wcm.data.pzn;

import java.util.HashMap;

public class TestResourceInstance extends ResourceInstance
{

  HashMap props = new HashMap();
  
  public TestResourceInstance(Object pznResource)
  {
    super(pznResource);
    props.put("RESOURCE", pznResource);
  }

  public void setName(String name)
  {
    props.put("name", name);
    props.put("ibmcm:title", name);
  }
  
  public Object getProperty(String key)
  {
    return props.get(key);    
  }


}
