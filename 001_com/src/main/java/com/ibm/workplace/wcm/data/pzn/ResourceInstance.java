package com.ibm.workplace.wcm.data.pzn;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a wrapper for the PZN Resource class.
 */
public class ResourceInstance extends PznObjectInstance
{
  private static final Logger s_log = WCMLogger.getLogger(ResourceInstance.class);

  /** The Resource instance we are encapsulating */
  protected Resource m_pznResource;

  public ResourceInstance(Object pznResource)
  {
    super(pznResource);
  }

  /**
   * The superclass setter runs first; anything that is not a Resource is then rejected, so
   * m_pznResource only ever holds a Resource.
   */
  protected void setResourceObject(Object pznResource)
  {
    super.setResourceObject(pznResource);
    
    if (pznResource instanceof Resource == false)
    {
      String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.data.pzn.pznresource", "DATA_PZN_CREATE_WRONG_TYPE_2", new Object[] {"ResourceInstance", pznResource.getClass().getName()});
      throw new IllegalArgumentException(msg);
    }

    m_pznResource = (Resource) pznResource;
  }

  public Resource getResourceObject()
  {
    return m_pznResource;
  }

  /**
   * Walks a dotted path one segment at a time, starting at the wrapped Resource. "dynamic" ends
   * the walk at once. "metadata" replaces the current resource with its getWPCPMetadata result.
   * Any other segment calls its getter and keeps element 0 of the returned array. The final lookup
   * reads the last segment from the resource the walk reached.
   */
  public Object getProperty(String propName)
  {
    int last = 0;
    int pos = 0;
    Resource resource = m_pznResource;
    // pos is the index just past the previous dot, and last marks where the current segment
    // starts.
    while ((pos = propName.indexOf(".", pos)) != -1)
    {
      String key = propName.substring(last, pos);
      pos++;
      last = pos;
      
      if (resource == null)
      {
        return null;
      }

      if ("dynamic".equals(key))
      {
        // Everything after "dynamic." becomes one key, so any dots after it are not split.
        return resource.get(propName.substring(pos));
      }

      if ("metadata".equals(key))
      {
        Method getMetadataMethod = getMethod(resource.getClass(), "getWPCPMetadata", null);      
        if (getMetadataMethod == null)
        {
          // A resource type without getWPCPMetadata gives null rather than an error.
          return null;
        }
        try
        {
          resource = (Resource) getMetadataMethod.invoke(resource, (Object[]) null);
          continue;
        }
        catch (Exception e)
        {
          String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.data.pzn.pznresource", "DATA_PZN_EXC_METADATA_2", new Object[] {resource.getClass().getName(), e.getMessage()});
          s_log.log(Level.WARNING, msg, e);
          return null;
        }
      }
      
      Method method = getMethod(resource.getClass(), generateGetterName(key), null);      
      if (method == null)
      {
        String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.data.pzn.pznresource", "DATA_PZN_EXC_MISSING_METHOD_2", new Object[] {resource.getClass().getName(), key});
        s_log.log(Level.WARNING, msg);          
      }

      try
      {
        resource = (Resource) ((Object[])method.invoke(resource, (Object[]) null))[0];
      }
      catch (Exception e)
      {
        String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.data.pzn.pznresource", "DATA_PZN_EXC_NESTED_3", new Object[] {resource.getClass().getName(), key, e.getMessage()});
        s_log.log(Level.WARNING, msg, e);
        return null;
      }      
    }
    
    // A getter in the walk may have returned null, so this check is needed before any lookup on
    // resource.
    if (resource == null)
    {
      return null;
    }

    /* Since there are a number of pseudo properties, we have to make sure we have
     * a matching getter before assuming we can do a simple getProperty() on the
     * Resource object
     */
    propName = propName.substring(last);
    Object rc = new PznObjectInstance(resource).getProperty(propName);
    // Falls back to the raw Resource value only when no getter matches the name, so a getter
    // that returned null is not overridden.
    if (rc == null)
    {
      Method method = getMethod(resource.getClass(), generateGetterName(propName), null);      
      if (method == null)
      {
        rc = resource.get(propName);
      }
    }
    return rc;
  }

}
