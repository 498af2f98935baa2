/*
 * Edition service for portlet requests that keeps the current portlet request, response and
 * workspace for later calls. reset creates a join point and, unless either control-flow counter of
 * the workspace aspect is valid, hands a closure to that aspect's around advice; otherwise it
 * calls the body directly. The body, reset_aroundBody0, overwrites the request, the response and
 * the inherited m_workspace. resetStaticPart is built in the static initializer and passed to
 * Factory.makeJP on every reset. dispose only logs entry and exit, and the nested HomeDependencies
 * restates the content service accessor.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.WcmContentService;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PortletEditionServiceImpl extends EditionServiceImpl {
  protected static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
      + "5724-E76, 5724-E77," + " 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All "
      + "Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final String LOG_CLASS = PortletEditionServiceImpl.class.getName();
  /**
   * Tracing output appears only when the logger is enabled for FINER.
   */
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Built once at class load and shared by all instances; each reset call wraps it in a new join
   * point.
   */
  private static JoinPoint.StaticPart resetStaticPart;

  static {
    // Runs at class load, before any reset can use resetStaticPart.
    initJoinPoints();
  }

  ///////////////////////////////////////////////////////////////////////////
  // Properties
  ///////////////////////////////////////////////////////////////////////////
  private final Dependencies dependencies;

  ///////////////////////////////////////////////////////////////////////////
  // Property Attributes
  ///////////////////////////////////////////////////////////////////////////
  private PortletRequest request;
  /**
   * Null until reset first runs; each later reset replaces both values.
   */
  private PortletResponse response;

  ///////////////////////////////////////////////////////////////////////////
  // Constructors
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Creates an instance of PortletEditionService.
   *
   * @param p_dependencies
   *          encapsulated dependencies for use here.
   */

  protected PortletEditionServiceImpl(Dependencies p_dependencies) {
    // The constructor is protected, so outside this package only subclasses can create instances.
    // The dependencies go to the superclass and are also kept in this class's own field.
    super(p_dependencies);
    this.dependencies = p_dependencies;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Implemented interfaces
  ///////////////////////////////////////////////////////////////////////////

  /**
   * @see com.ibm.workplace.wcm.api.editions.EditionServiceImpl#dispose()
   */
  @Override
  public void dispose() {
    // Reading the level once keeps the entering and exiting records consistent within a single
    // call.
    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "dispose");
    }

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "dispose");
    }
  }

  /**
   * Initializes the service to work in request, response and workspace context.
   *
   * @param p_request
   *          request to be serviced with reset call.
   * @param p_response
   *          response to be used with reset call.
   * @param workspace
   *          work space to be used with reset call.
   */
  public void reset(PortletRequest p_request, PortletResponse p_response, Workspace workspace)
      throws ServiceNotAvailableException, OperationFailedException {
    // A new join point is built on every call from the shared static part, with this instance and
    // the three arguments in declaration order.
    JoinPoint joinPoint = Factory.makeJP(resetStaticPart, this, this,
        new Object[] { p_request, p_response, workspace });
    // run through the workspace aspect unless already inside its control flow
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
        && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      // The array order must match what the closure's run method reads: this, request, response,
      // workspace, join point. The advice then decides whether the body runs.
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
          new PortletEditionServiceImpl$AjcClosure1(
              new Object[] { this, p_request, p_response, workspace, joinPoint }),
          joinPoint);
      // Without this return the body would also run directly after the advice had already handled
      // the call.
      return;
    }
    // A valid counter means this call is already nested inside the aspect's control flow, so the
    // body runs here without going through the advice again.
    reset_aroundBody0(this, p_request, p_response, workspace, joinPoint);
  }

  /**
   * Body of {@link #reset}, run either directly or from the workspace aspect.
   */
  static final void reset_aroundBody0(PortletEditionServiceImpl service, PortletRequest p_request,
      PortletResponse p_response, Workspace workspace, JoinPoint joinPoint) {
    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) {
      // Only the request and response are logged on entry, not the workspace.
      LOGGER.entering(LOG_CLASS, "reset", new Object[] { p_request, p_response });
    }

    // set properties based on parameters
    service.request = p_request;
    // The values are assigned without checks, so passing null clears the stored context.
    service.response = p_response;
    // m_workspace belongs to the superclass, so this replaces the workspace held by the superclass
    // part of this instance.
    service.m_workspace = workspace;

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "reset");
    }
  }

  private static void initJoinPoints() {
    // The name and class given here label every join point that this factory produces.
    Factory factory = new Factory("PortletEditionServiceImpl.java", PortletEditionServiceImpl.class);
    // The parameter types, parameter names and both declared exceptions are colon-separated
    // strings, so they must be edited whenever reset's declaration changes.
    resetStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "reset", "com.ibm.workplace.wcm.api.editions.PortletEditionServiceImpl",
            "javax.portlet.PortletRequest:javax.portlet.PortletResponse:com.ibm.workplace.wcm.api.Workspace",
            "p_request:p_response:workspace",
            "com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException:com.ibm.workplace.wcm.api.exceptions.OperationFailedException",
            "void"), 104);
  }

  ///////////////////////////////////////////////////////////////////////////
  // Interfaces
  ///////////////////////////////////////////////////////////////////////////
  public interface HomeDependencies extends Dependencies {
    @Override
    public WcmContentService wcmContentService();
  }
}
