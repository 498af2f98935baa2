/*
 * Acts as a rendering plugin named ifNotEmpty: render returns true when the inherited isEmpty
 * check finds the model not empty, and the title and description come from a resource bundle. Each
 * public method builds a join point from a static part set at class load. It then either passes a
 * closure to the workspace aspect's around advice or calls its static Impl body directly. The
 * render, description and title bodies raise counter 0 while running, so advised methods reached
 * from inside them skip the advice.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class IfNotEmptyPlugin extends AbstractIfEmptyPlugin {
  private static final String PLUGIN_NAME = "ifNotEmpty";
  /**
   * Static join point parts, one per advised method, are filled by initStaticParts and shared by
   * all instances.
   */
  private static JoinPoint.StaticPart nameStaticPart;
  private static JoinPoint.StaticPart renderStaticPart;
  private static JoinPoint.StaticPart descriptionStaticPart;
  private static JoinPoint.StaticPart titleStaticPart;

  static {
    // Runs once at class load, so the static parts are set before any method builds a join point
    // from them.
    initStaticParts();
  }

  // Each public method runs its body through the workspace aspect unless already inside
  // the aspect's control flow, in which case the body is called directly.
  @Override
  public String getName() {
    // The join point is built even when the advice is skipped, because the Impl methods take it as
    // a parameter.
    JoinPoint point = Factory.makeJP(nameStaticPart, this, this);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
        && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      // Slot order must match the casts in IfNotEmptyPlugin$AjcClosure1.run, with the plugin first
      // and the join point last.
      Object[] args = new Object[2];
      args[0] = this;
      args[1] = point;
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
          new IfNotEmptyPlugin$AjcClosure1(args), point);
    }
    return nameImpl(this, point);
  }

  @Override
  public boolean render(RenderingPluginModel model) throws RenderingPluginException {
    JoinPoint point = Factory.makeJP(renderStaticPart, this, this, model);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
        && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      // Slots follow the casts in IfNotEmptyPlugin$AjcClosure3.run, in the order plugin, model,
      // join point.
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = model;
      args[2] = point;
      // The advice returns Object, so the Boolean boxed by the closure is unboxed back to the
      // boolean that render promises.
      return Conversions.booleanValue(
          aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
              new IfNotEmptyPlugin$AjcClosure3(args), point));
    }
    return renderImpl(this, model, point);
  }

  @Override
  public String getDescription(Locale locale) {
    JoinPoint point = Factory.makeJP(descriptionStaticPart, this, this, locale);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
        && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = locale;
      args[2] = point;
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
          new IfNotEmptyPlugin$AjcClosure5(args), point);
    }
    return descriptionImpl(this, locale, point);
  }

  @Override
  public String getTitle(Locale locale) {
    JoinPoint point = Factory.makeJP(titleStaticPart, this, this, locale);
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
        && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] args = new Object[3];
      args[0] = this;
      args[1] = locale;
      args[2] = point;
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
          new IfNotEmptyPlugin$AjcClosure7(args), point);
    }
    return titleImpl(this, locale, point);
  }

  /**
   * Unlike the other bodies, this one does not raise the counter; it only returns the constant
   * ifNotEmpty.
   */
  static final String nameImpl(IfNotEmptyPlugin self, JoinPoint point) {
    return PLUGIN_NAME;
  }

  // The bodies below mark themselves as inside the aspect's control flow while they run.
  static final boolean renderImpl(IfNotEmptyPlugin self, RenderingPluginModel model, JoinPoint point) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    // Declared outside the try so the result is used after the counter is lowered; for example,
    // isEmpty returning true makes render return false.
    boolean empty;
    try {
      empty = self.isEmpty(model);
    } finally {
      // The finally lowers the counter even if isEmpty throws, so later calls still reach the
      // advice.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
    return !empty;
  }

  static final String descriptionImpl(IfNotEmptyPlugin self, Locale locale, JoinPoint point) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      // Looks up IF_NOT_EMPTY_PLUGIN_DESC in the com.ibm.workplace.wcm.api.api bundle for the
      // given locale; the finally keeps the counter balanced if the lookup throws.
      return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
            "IF_NOT_EMPTY_PLUGIN_DESC", locale);
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  static final String titleImpl(IfNotEmptyPlugin self, Locale locale, JoinPoint point) {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      // Uses the same bundle as the description, with the IF_NOT_EMPTY_PLUGIN_TITLE key.
      return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
          "IF_NOT_EMPTY_PLUGIN_TITLE", locale);
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }

  // Builds the static join point parts handed to the workspace aspect.
  private static void initStaticParts() {
    // The factory records the source file name and class that every static part reports.
    Factory factory = new Factory("IfNotEmptyPlugin.java", IfNotEmptyPlugin.class);
    // Each part describes a public method execution; the string 1 is the public modifier flag, and
    // the trailing integer is the line number the part reports.
    nameStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getName", "com.ibm.workplace.wcm.api.IfNotEmptyPlugin", "", "", "",
            "java.lang.String"), 32);
    // The render signature lists its model parameter type and name, plus the exception it
    // declares.
    renderStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "render", "com.ibm.workplace.wcm.api.IfNotEmptyPlugin",
            "com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel", "p_model",
            "com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException", "boolean"), 38);
    descriptionStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getDescription", "com.ibm.workplace.wcm.api.IfNotEmptyPlugin",
            "java.util.Locale", "p_locale", "", "java.lang.String"), 44);
    titleStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "getTitle", "com.ibm.workplace.wcm.api.IfNotEmptyPlugin", "java.util.Locale",
            "p_locale", "", "java.lang.String"), 50);
  }
}
