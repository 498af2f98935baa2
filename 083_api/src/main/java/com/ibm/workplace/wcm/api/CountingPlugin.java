package com.ibm.workplace.wcm.api;

import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginDefinition;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginTypes;
import com.ibm.workplace.wcm.util.language.LocaleUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base rendering plugin that counts the distinct content items rendered within one request.
 */
public abstract class CountingPlugin implements RenderingPluginDefinition {

  private static JoinPoint.StaticPart getTypeStaticPart;

  private static JoinPoint.StaticPart getLocalesStaticPart;

  static {
    // Must run before the first getType or getLocales call, since both read the static parts set
    // here.
    initStaticParts();
  }

  private static final Logger s_log = Logger.getLogger(CountingPlugin.class.getName());

  protected static final int START_VALUE = 1;

  protected static final String PREV_ID = "prevId";

  protected static final String PARAM_COUNT = "count";

  /**
   * Returns the 1-based position of the current result within this request, kept in request
   * attributes. Only a repeat of the immediately previous id is left uncounted: ids A, A, B, A
   * give 1, 1, 2, 3.
   */
  protected Integer doCount(RenderingPluginModel model) {
    // keeps the workspace aspect from advising the calls made while counting
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      if (s_log.isLoggable(Level.FINER)) {
        s_log.log(Level.FINER, "Entering doCount: p_model: " + model);
      }
      RenderingContext context = model.getRenderingContext();
      ServletRequest servletRequest = model.getRequest();
      Integer count;

      /**
       * For count, we first look for an attribute "count" in the request. If it exists we will get it from there and
       * increment it. If it deosnt exist, we will start the request at START_VALUE.
       * 
       * Now we want to draw a distinction between the case where we have encountered this content item before and where
       * it is a new item. So we will check another request attribute called "prevId". If it doesnt exist, just set it to
       * the current content item Id. If it does exist, we check to see if it is equal to the current content item. If it
       * is not, we increment the count.
       */
      DocumentId currentDocumentId = context.getCurrentResultId();
      if (currentDocumentId == null) {
        // without a current result there is nothing to count
        s_log
            .finer("doCount: The current DocumentId was null, meaning that the component is not countable. Returning 0.");
        // Neither request attribute is read or written on this path, so the running count is left
        // as it was.
        return 0;
 
      }
      String currentId = currentDocumentId.getID();

      String prevId = (String) servletRequest.getAttribute(PREV_ID);
      s_log.finer("doCount: currentId: " + currentId + ", prevId: " + prevId);
      count = (Integer) servletRequest.getAttribute(PARAM_COUNT);
      if (count == null) {
        // The first countable render in the request starts at 1. It is stored at once so the next
        // call finds it even if the count never changes.
        count = START_VALUE;
        servletRequest.setAttribute(PARAM_COUNT, count);
      }

      // check if the previous id is not null. this will be true when we are
      // on second and subsequent renders
      if (prevId != null) {
        // have we seen this presentation component before, if so do nothing.
        if (!prevId.equals(currentId)) {
          // prevId changes only together with the count, so it always holds the last counted id.
          servletRequest.setAttribute(PREV_ID, currentId);
          count ++;
          servletRequest.setAttribute(PARAM_COUNT, count);
        }
      } else {
        // first time we have ever come here
        servletRequest.setAttribute(PREV_ID, currentId);
      }
      if (s_log.isLoggable(Level.FINER)) {
        s_log.log(Level.FINER, "Exiting doCount: count: " + count);
      }
      return count;
    } finally {
      // Runs even when doCount throws, so inc and dec stay balanced. An unmatched inc would leave
      // the counter valid, and later getType and getLocales calls would skip the aspect.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  /**
   * Marks this plugin as a CONTENT type plugin.
   */
  @Override
  public RenderingPluginType getType() {
    // Built on every call, because the body takes it whether or not the aspect runs.
    JoinPoint joinPoint = Factory.makeJP(getTypeStaticPart, this, this);
    // run through the workspace aspect unless already inside its control flow
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      // The closure reads index 0 as the plugin and index 1 as the join point, so this order must
      // stay.
      Object[] state = new Object[] { this, joinPoint };
      return (RenderingPluginType) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
          new CountingPlugin$AjcClosure1(state), joinPoint);
    }
    return getType_aroundBody0(this, joinPoint);
  }

  /**
   * Returns the locales supported by WCM.
   */
  @Override
  public ListModel<Locale> getLocales() {
    JoinPoint joinPoint = Factory.makeJP(getLocalesStaticPart, this, this);
    // run through the workspace aspect unless already inside its control flow
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, joinPoint };
      return (ListModel) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
          new CountingPlugin$AjcClosure3(state), joinPoint);
    }
    return getLocales_aroundBody2(this, joinPoint);
  }

  static final RenderingPluginType getType_aroundBody0(CountingPlugin plugin, JoinPoint joinPoint) {
    // Keeps the aspect from advising calls made inside the body, as doCount does.
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      return RenderingPluginTypes.CONTENT;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  static final ListModel getLocales_aroundBody2(CountingPlugin plugin, JoinPoint joinPoint) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      return LocaleUtils.getSupportedLocales();
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  private static void initStaticParts() {
    Factory factory = new Factory("CountingPlugin.java", CountingPlugin.class);
    getTypeStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getType", "com.ibm.workplace.wcm.api.CountingPlugin", "", "", "",
            "com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType"), 124);
    getLocalesStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getLocales", "com.ibm.workplace.wcm.api.CountingPlugin", "", "", "",
            "com.ibm.portal.ListModel"), 131);
  }
}
