/*
 * Represents a plugin tag that, once resolved, looks up the named rendering plugin and renders it
 * to text with this component's parameter map. The plugin service is fetched once and shared. The
 * plugin is cached per instance. If rendering returns true and a non-empty body is set, the
 * rendered text and the body are resolved together. A component that is not yet consumed resolves
 * to itself. Reference edits, inline controllables and force-loading all go only to the body. Any
 * failure while rendering is logged and yields the shared empty text response.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.plugin.CmpntParameterMappable;
import com.selmevio.pluto.cmpnt.plugin.CmpntParameterValueMap;
import com.selmevio.pluto.cmpnt.plugin.RenderingPluginService;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPlugin;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.StringWriter;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * i.e. &lt;plugin>
 */
public class RenderingPluginCmpnt extends Cmpnt implements WrappableCmpnt,
    Encodable, Consumable, CmpntParameterMappable {
  private static final long serialVersionUID = 1L;

  /** renderer logging */
  private static Logger s_log = WCMLogger.getLogger(RenderingPluginCmpnt.class);

  /** Shared response holding a single empty text component. */
  private static final Cmpnt[] EMPTY_RESPONSE = { new TextCmpnt<String> (
      "") };

  /** Rendering Plugin API service */
  private static RenderingPluginService s_service = null;

  /** is this consumable cmpnt? consumed? */
  private boolean m_consumed = false;

  /** starting brackets */
  private String m_start = null;

  /** ending brackets */
  private String m_end = null;

  /** Plugin name */
  private String m_pluginName = null;

  /** Plugin ID or value */
  private Object m_value = null;

  /**
   * Content nested inside the plugin tag; it is rendered only when the plugin's render call
   * returns true and this array holds at least one component.
   */
  private ArrayCmpnt m_pluginBodyContents = null;

  /** should we encode or not? */
  private Boolean m_encode = null;

  /**
   * Only stored and returned in this class; nothing here reads it while resolving.
   */
  private boolean m_computeAlways = false;

  /** plugin parameters */
  private CmpntParameterValueMap m_parameterMap = new CmpntParameterValueMap();

  /** Rendering plugin, cached for rendering */
  private transient RenderingPlugin m_plugin = null;

  /**
   * Marks the component consumed at once, so resolve renders the plugin instead of returning the
   * component itself.
   */
  public RenderingPluginCmpnt() {
    setConsumed(true);
  }

  /**
   * Leaves m_consumed false, so resolve returns this component unchanged until setValue or
   * setConsumed(true) is called.
   */
  public RenderingPluginCmpnt(PersistencyConstructorArgument arg) {
    super(arg);
  }

  public boolean checkNull() {
    return false;
  }

  /**
   * Resolve the component to its wcm components representation.
   * 
   * @param context
   *          render context
   * @return resolved components
   */
  public Cmpnt[] resolve(RenderContext context) throws AuthorisationException,
      RepositoryException, RenderException, ItemNotFoundException {
    boolean loggable = s_log.isLoggable(Level.FINER);
    if (loggable) {
      s_log.entering("RenderingPluginCmpntCmpnt", "resolve");
    }

    // Stays the shared empty response if the plugin name finds no plugin or if any exception is
    // caught below.
    Cmpnt[] response = EMPTY_RESPONSE;
    if (isConsumed()) {
      StringWriter contents = new StringWriter();
      try {
        // m_plugin is transient, so after deserialisation it is null and is looked up again by
        // name on the next resolve.
        if (null == m_plugin) {
          m_plugin = getService().getRenderingPlugin(m_pluginName);
        }
        if (m_plugin != null) {
          // See if we need to render any body content in the form of 
          // a rendering plugin, similar to an anchor cmpnt
          if (getService().render(m_plugin, contents, context,
              getParameterMap())
              && (null != m_pluginBodyContents)
              && (0 < m_pluginBodyContents.size())) {
            // Puts the plugin output first and the body after it, then resolves both through
            // resolveCmpnt so components inside the body are resolved against the same context.
            ArrayCmpnt arrCmpnt = new ArrayCmpnt();
            arrCmpnt.add(new TextCmpnt(contents.toString()));
            arrCmpnt.add(getBody());

            // render the combined cmpnt
            response = resolveCmpnt(context, arrCmpnt);
          } else {
            // Also used when render returns false; whatever the plugin wrote to the writer is
            // still returned as text.
            response = new Cmpnt[] { new TextCmpnt(contents.toString()) };
          }
        }
      } catch (Exception e) {
        // The exception and its stack trace are attached only when FINER logging is on; otherwise
        // only the formatted message with plugin name and error text is logged.
        if (loggable) {
          s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
              "com.selmevio.pluto.cmpnt.cmpnt",
              "RENDERING_PLUGIN_ERROR_RENDERING_2", new Object[] {
                  m_pluginName, e.getLocalizedMessage() }), e);
        } else {
          s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
              "com.selmevio.pluto.cmpnt.cmpnt",
              "RENDERING_PLUGIN_ERROR_RENDERING_2", new Object[] {
                  m_pluginName, e.getLocalizedMessage() }));

        }
      }

      if (loggable) {
        s_log.exiting("RenderingPluginCmpnt", "resolve", ((TextCmpnt) response[0]).getText());
      }
    } else {
      // Not consumed yet, so the component is handed back unresolved as a single-element array.
      response = new Cmpnt[] { this };
    }

    return response;
  }

  /** @see com.selmevio.pluto.cmpnt.WrappableCmpnt#getStartTag() */
  public String getStartTag() {
    return m_start;
  }

  /** @see com.selmevio.pluto.cmpnt.WrappableCmpnt#getEndTag() */
  public String getEndTag() {
    return m_end;
  }

  /** @see com.selmevio.pluto.cmpnt.WrappableCmpnt#setStartTag(java.lang.String) */
  public void setStartTag(String start) {
    m_start = start;
  }

  /** @see com.selmevio.pluto.cmpnt.WrappableCmpnt#setEndTag(java.lang.String) */
  public void setEndTag(String end) {
    m_end = end;
  }

  /** @see com.selmevio.pluto.cmpnt.Encodable#isEncode() */
  public boolean isEncode() {
    boolean encode;
    // A null m_encode means setEncode was never called, so Encodable.ENCODE_DEFAULT applies;
    // getEncode returns the raw Boolean so callers can tell "unset" from "false".
    if (m_encode == null) {
      encode = Encodable.ENCODE_DEFAULT;
    } else {
      encode = m_encode.booleanValue();
    }
    return encode;
  }

  /**
   * @see com.selmevio.pluto.cmpnt.plugin.CmpntParameterMappable#getParameterMap()
   */
  public CmpntParameterValueMap getParameterMap() {
    return m_parameterMap;
  }

  /** @return plugin name */
  public String getPluginName() {
    return m_pluginName;
  }

  /** set plugin name */
  public void setPluginName(String pluginName) {
    m_pluginName = pluginName;
  }

  /** @see com.selmevio.pluto.cmpnt.WrappableCmpnt#getEncode() */
  public Boolean getEncode() {
    return m_encode;
  }

  /** @see com.selmevio.pluto.cmpnt.WrappableCmpnt#setEncode(boolean) */
  public void setEncode(boolean encode) {
    m_encode = Boolean.valueOf(encode);
  }

  /** @see com.selmevio.pluto.cmpnt.Consumable#getTag() */
  public String getTag() {
    // Always the string form of ConsumableType.IDREF, because getConsumableType is fixed.
    return getConsumableType().toString();
  }

  /** @see com.selmevio.pluto.cmpnt.Consumable#getConsumableType() */
  public ConsumableType getConsumableType() {
    return ConsumableType.IDREF;
  }

  /** @see com.selmevio.pluto.cmpnt.Consumable#getValue() */
  public Object getValue() {
    return m_value;
  }

  /** @see com.selmevio.pluto.cmpnt.Consumable#isConsumed() */
  public boolean isConsumed() {
    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting("RenderingPluginCmpnt", "isConsumed", Boolean.valueOf(m_consumed));
    }

    return m_consumed;
  }

  /** @see com.selmevio.pluto.cmpnt.Consumable#setConsumed(boolean) */
  public void setConsumed(boolean consumed) {
    if (s_log.isLoggable(Level.FINER)) {
      s_log.exiting("RenderingPluginCmpnt", "setConsumed", new Object[] {
          Boolean.valueOf(consumed), Boolean.valueOf(m_consumed) });
    }

    m_consumed = consumed;
  }

  /** @see com.selmevio.pluto.cmpnt.Consumable#setValue(java.lang.Object) */
  public void setValue(Object value) {
    m_value = value;
    // Giving the component a value also marks it consumed, so the next resolve renders the plugin.
    setConsumed(true);
  }

  private RenderingPluginService getService()
      throws WCMServiceUnavailableException {
    // The service is fetched from WCMServiceManager on first use and kept in a static field shared
    // by all instances; WCMServiceUnavailableException propagates to resolve, where it is caught
    // and logged.
    if (s_service == null) {
      s_service = WCMServiceManager
          .getService(RenderingPluginService.class);
    }
    return s_service;
  }

  public String toString() {
    return "RenderingPluginCmpnt name: " + m_pluginName;
  }

  /**
   * Sets the body of the rendering plugin
   */
  public void setBody(ArrayCmpnt arrayComponent) {
    m_pluginBodyContents = arrayComponent;
  }

  /**
   * Gets the body of the rendering plugin
   */
  public ArrayCmpnt getBody() {
    return m_pluginBodyContents;
  }public RenderingPluginCmpnt clone() {
    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering("RenderingPluginCmpnt", "clone");
    } 
    // Other fields are as super.clone leaves them.
    RenderingPluginCmpnt clone = (RenderingPluginCmpnt) super.clone();
    // The clone gets its own copy of the parameter map, so parameter changes on one copy do not
    // show on the other.
    clone.m_parameterMap = (CmpntParameterValueMap)m_parameterMap.clone();
    return clone;
  }

  /**
   * Only the body is force-loaded; the plugin itself is still looked up lazily in resolve.
   */
  public void forceLoad() {
    if (m_pluginBodyContents != null) {
      m_pluginBodyContents.forceLoad();
    }
  }

  public List<Controllable> getInlineControllables() {
    // we have to search inside the rendering plugin anchor -
    List<Controllable> inlineControllables = 
      super.getInlineControllables();
    
    // The body array is added as a controllable itself, followed by everything inline inside it,
    // so callers see both the container and its nested controllables.
    if (m_pluginBodyContents != null) {
      inlineControllables.add(m_pluginBodyContents);
      List<Controllable> anchorCntrls = m_pluginBodyContents
          .getInlineControllables();
      if (! anchorCntrls.isEmpty()) {
        inlineControllables.addAll(anchorCntrls);
      }
    }
    return inlineControllables;
  }

/**
 * Only the body is searched; with no body this returns false and nothing is cleared.
 */
public boolean clearReference(String idRef) {
    
    boolean clear = false;

    if (m_pluginBodyContents != null) {
      clear = m_pluginBodyContents.clearReference(idRef);
    }    
    return clear;  
  }

  /**
   * Delegates to the body only; returns false when there is no body or the body found nothing to
   * replace.
   */
  public boolean replaceReference(String oldRef, IdentityReference newReference) {
    boolean replace = false;

    if (m_pluginBodyContents != null) {
      replace = m_pluginBodyContents.replaceReference(oldRef, newReference);
    }    
    return replace;
  }

  public boolean isComputeAlways() {
    return m_computeAlways;
  }

  public void setComputeAlways(boolean computeAlways) {
    this.m_computeAlways = computeAlways;
  }
}
