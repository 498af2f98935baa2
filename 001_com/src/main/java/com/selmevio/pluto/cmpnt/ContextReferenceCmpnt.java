/*
 * Looks up an object in the WebSphere personalization context of the current request and renders
 * one attribute of it as text, optionally wrapped in a start and end tag. The object is named
 * either by a key, which may be a short alias from a static table mapping to a prefixed path, or,
 * when no key is set, by a full path. An aliased path's prefix decides the type and overwrites
 * m_type on the instance, so that choice remains after resolve returns. isConsumed reports whether
 * type, reference and attribute are set well enough for a lookup.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.workplace.wcm.data.pzn.PersonalizationResource;
import com.ibm.workplace.wcm.data.pzn.PznObjectInstance;
import com.ibm.workplace.wcm.data.pzn.ResourceInstance;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContextReferenceCmpnt extends Cmpnt implements Consumable,
    WrappableCmpnt {

  private static final long serialVersionUID = 1L;

  public static final String TAG = "ContextReference";

  private String m_key = null;

  private String m_path = null;

  /**
   * Selects the lookup branch in resolve; only "applicationobject" and "user" are handled there
   * and accepted by isConsumed.
   */
  private String m_type = "applicationobject";

  private String m_attribute = null;

  private String m_format = null;

  /**
   * Passed to getPropertyAsString to join values; setSeparator ignores null, so this default stays
   * until a non-null value is set.
   */
  private String m_separator = ",";

  private String m_startTag = null;

  private String m_endTag = null;

  /**
   * Maps a short alias to a prefixed path; a "pzn.ss" prefix marks an application object and
   * "pzn.user" a user resource.
   */
  private static Map s_hiddenAppObjects = new HashMap();

  /**
   * Maps a prefixed application object path to the class name handed to getApplicationObject.
   */
  private static Map s_hiddenAppObjectClasses = new HashMap();

  private static List s_availableTypes = new ArrayList();

  static {
    s_hiddenAppObjects.put("actionbean", "pzn.ss.pzn.actbean");
    s_hiddenAppObjects
        .put(
            "actioncount",
            "pzn.ss.com.ibm.websphere.personalization.applicationObjects.ActionCountApplicationObject");
    s_hiddenAppObjects.put("browsercapability", "pzn.ss.pzn.browser");
    s_hiddenAppObjects.put("categorybean", "pzn.ss.pzn.catbean");
    s_hiddenAppObjects
        .put(
            "categorycount",
            "pzn.ss.com.ibm.websphere.personalization.applicationObjects.CategoryCountApplicationObject");
    s_hiddenAppObjects
        .put(
            "date",
            "pzn.ss.com.ibm.websphere.personalization.applicationObjects.DateApplicationObject");
    s_hiddenAppObjects
        .put(
            "portletattributes",
            "pzn.ss.com.ibm.websphere.personalization.applicationObjects.PortletAttributeApplicationObject");
    s_hiddenAppObjects
        .put(
            "request",
            "pzn.ss.com.ibm.websphere.personalization.applicationObjects.RequestApplicationObject");
    s_hiddenAppObjects
        .put(
            "session",
            "pzn.ss.com.ibm.websphere.personalization.applicationObjects.SessionAttributeApplicationObject");
    s_hiddenAppObjects.put("webcontent",
        "pzn.ss.com.ibm.workplace.wcm.pzn.resources.WcmContentResource");
    s_hiddenAppObjects.put("user", "pzn.user./.personalization/collections/ibmpzn:wpsUser");

    s_hiddenAppObjectClasses.put("pzn.ss.pzn.actbean",
        "com.ibm.websphere.personalization.applicationObjects.ActionBeanApplicationObject");
    s_hiddenAppObjectClasses.put("pzn.ss.pzn.browser",
        "com.ibm.websphere.personalization.util.BrowserCapability");
    s_hiddenAppObjectClasses.put("pzn.ss.pzn.catbean",
        "com.ibm.websphere.personalization.applicationObjects.CategoryBeanApplicationObject");

    s_availableTypes.add("applicationobject");
    s_availableTypes.add("user");
  }

  public ContextReferenceCmpnt() {
    super();
  }

  public ContextReferenceCmpnt(PersistencyConstructorArgument arg) {
    super(arg);
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.Cmpnt#resolve(com.selmevio.pluto.renderer.RenderContext)
   */
  public Cmpnt[] resolve(RenderContext context) throws AuthorisationException,
      RepositoryException, RenderException, ItemNotFoundException {
    String val = null;
    String path = m_key;
    PersonalizationResource pResource = null;
    PersonalizationContext pContext = PersonalizationContext
        .getRequestContext(context.getServletContext().getHttpServletRequest());
    boolean isFullPath = false;

    // A key wins over a path; only with no key is m_path used, and then as a full path.
    if (m_key == null) {
      path = m_path;
      isFullPath = true;
    }

    // HashMap accepts a null key here and, holding no null entry, returns false, so a path-only
    // cmpnt skips the alias table.
    if (s_hiddenAppObjects.containsKey(m_key)) {
      path = (String) s_hiddenAppObjects.get(m_key);

      if (path.startsWith("pzn.ss")) {
        m_type = "applicationobject";
        // Drops the prefix and its dot: "pzn.ss.pzn.browser" becomes "pzn.browser" (6 + 1
        // characters removed).
        path = path.substring("pzn.ss".length() + 1);
      } else if (path.startsWith("pzn.user")) {
        // The prefix is kept, so the user branch below adds nothing to it.
        m_type = "user";
      }
    }

    if ("applicationobject".equals(m_type)) {
      String appObjClass = null;

      if (!isFullPath) {
        // A path listed in s_hiddenAppObjectClasses gets the mapped class name; any other path is
        // passed as its own class name.
        if (s_hiddenAppObjectClasses.containsKey(path)) {
          appObjClass = (String) s_hiddenAppObjectClasses.get(path);
        } else {
          // isFullPath is false inside this block, so this always yields path.
          appObjClass = ((isFullPath == true) ? null : path);
        }
      }

      Object result = null;
      if (isFullPath) {
        // A full path lookup takes no class name, so appObjClass stays null on this branch.
        result = pContext.getApplicationObjectByPath(path);
      } else {
        result = pContext.getApplicationObject(path, appObjClass);
      }

      if (result != null) {
        // Resources and other objects get different wrappers so both can supply a property string
        // below.
        if (result instanceof Resource) {
          pResource = new ResourceInstance(result);
        } else {
          pResource = new PznObjectInstance(result);
        }
      }
    } else if ("user".equals(m_type)) {
      // Example: path "email" becomes "pzn.user.email"; an aliased "pzn.user..." path is left as
      // it is.
      if (!path.startsWith("pzn.user")) {
        path = "pzn.user." + path;
      }

      Object result = pContext.get(path);
      // A null result or one that is not a Resource leaves pResource null and the output text
      // null.
      if (result != null && result instanceof Resource) {
        pResource = new ResourceInstance(result);
      } else {
        pResource = null;
      }
    }

    // With no resource, or a type other than the two handled, val stays null and the text cmpnt is
    // built from null.
    if (pResource != null) {
      val = pResource.getPropertyAsString(m_attribute, m_format, m_separator, context.getLocale());
    }

    return CmpntUtils.appendTags(new Cmpnt[] {new TextCmpnt<String>(val)}, getStartTag(),
        getEndTag());
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.Consumable#setValue(java.lang.Object)
   */
  public void setValue(Object value) {
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.Cmpnt#checkNull()
   */
  public boolean checkNull() {
    // Always false, whatever is configured.
    return false;
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.Consumable#getValue()
   */
  public Object getValue() {
    // No value is held; setValue and setConsumed ignore their arguments.
    return null;
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.Consumable#getTag() */
  public String getTag() {
    return getConsumableType().toString();
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.Consumable#getConsumableType() */
  public ConsumableType getConsumableType() {
    return ConsumableType.CONTEXTREFERENCE;
  }

  public String getAttribute() {
    return m_attribute;
  }

  public void setAttribute(String attribute) {
    m_attribute = attribute;
  }

  public String getKey() {
    return m_key;
  }

  public void setKey(String key) {
    m_key = key;
  }

  public String getSeparator() {
    return m_separator;
  }

  public void setSeparator(String separator) {
    // Null keeps the previous separator, so this setter never clears it.
    if (separator != null) {
      m_separator = separator;
    }
  }

  public String getFormat() {
    return m_format;
  }

  public void setFormat(String format) {
    m_format = format;
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.Consumable#isConsumed()
   */
  public boolean isConsumed() {
    boolean bRtn = false;

    if (m_type != null) {
      if (s_availableTypes.contains(m_type)) {
        bRtn = true;

        // An application object needs a key or a path; a user needs a path, since a key alone
        // fails this test for that type. Example: type "user", key "user", no path gives false.
        bRtn = (bRtn && ((("applicationobject".equals(m_type) && (m_key != null || m_path != null)) || m_path != null)));

        // Without an attribute there is nothing to read from the resource.
        bRtn = bRtn && m_attribute != null;
      }
    }

    return bRtn;
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.Consumable#setConsumed(boolean)
   */
  public void setConsumed(boolean isConsumed) {
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.WrappableCmpnt#getEndTag() */
  public String getEndTag() {
    return m_endTag;
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.WrappableCmpnt#setEndTag(java.lang.String)
   */
  public void setEndTag(String tag) {
    m_endTag = tag;
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.WrappableCmpnt#getStartTag() */
  public String getStartTag() {
    return m_startTag;
  }

  /* (non-Javadoc)
   * @see com.selmevio.pluto.cmpnt.WrappableCmpnt#setStartTag(java.lang.String)
   */
  public void setStartTag(String tag) {
    m_startTag = tag;
  }

  public String getPath() {
    return m_path;
  }

  public void setPath(String path) {
    m_path = path;
  }

  public String getType() {
    return m_type;
  }

  public void setType(String type) {
    // Null is ignored, so the type stays at its default or last value.
    if (type != null) {
      m_type = type;
    }
  }

}
