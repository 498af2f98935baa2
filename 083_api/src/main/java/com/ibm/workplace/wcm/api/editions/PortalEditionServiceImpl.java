/*
 * Edition service for servlet requests that holds the current request, response and workspace so
 * later calls run in that context. reset builds a join point and, unless either control-flow
 * counter of the workspace aspect is valid, passes a closure to the aspect's around advice;
 * otherwise it runs the body directly. The body, reset_aroundBody0, stores the three values on the
 * instance, and the workspace goes into the inherited m_workspace field. The static initializer
 * fills resetStaticPart, which every reset call hands to Factory.makeJP. dispose only logs its
 * entry and exit.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.Workspace;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PortalEditionServiceImpl extends EditionServiceImpl {
  protected static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
      "5724-E76, 5724-E77," + " 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All "
      + "Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final String LOG_CLASS = PortalEditionServiceImpl.class.getName();
  /**
   * Entry and exit tracing happens only when this logger accepts FINER or finer.
   */
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Describes the execution of reset; it is set once when the class loads and reused for each join
   * point that reset creates.
   */
  private static JoinPoint.StaticPart resetStaticPart;

  static {
    // This must run before any reset call, or Factory.makeJP would receive a null static part.
    initJoinPoints();
  }

  ///////////////////////////////////////////////////////////////////////////
  // Properties
  ///////////////////////////////////////////////////////////////////////////
  private final HomeDependencies dependencies;

  ///////////////////////////////////////////////////////////////////////////
  // Property Attributes
  ///////////////////////////////////////////////////////////////////////////
  private HttpServletRequest request;
  /**
   * Both stay null until the first reset call assigns them, and each later reset replaces them.
   */
  private HttpServletResponse response;

  ///////////////////////////////////////////////////////////////////////////
  // Constructors
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Creates an instance of PortalEditionService.
   *
   * @param p_dependencies
   *          encapsulated dependencies for use here.
   */

  public PortalEditionServiceImpl(HomeDependencies p_dependencies) {
    super(p_dependencies);
    // The same dependencies go to the superclass and are also kept in this class's own field.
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
    // The level is checked once, so the entering and exiting records stay paired even if the level
    // changes during the call.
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
  public void reset(HttpServletRequest p_request, HttpServletResponse p_response,
      Workspace workspace) throws EditionServiceNotAvailableException {
    // A new join point is made on every call, holding this instance as both this and target, plus
    // the three arguments in declaration order.
    JoinPoint joinPoint = Factory.makeJP(resetStaticPart, this, this,
        new Object[] { p_request, p_response, workspace });
    // run through the workspace aspect unless already inside its control flow
    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
        && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
      // The closure array repeats the order that the closure's run method unpacks: this, request,
      // response, workspace, then the join point. Whether and when the body runs is up to the
      // advice.
      WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
          new PortalEditionServiceImpl$AjcClosure1(
              new Object[] { this, p_request, p_response, workspace, joinPoint }),
          joinPoint);
      // Returning here stops the body from running a second time after the advice has handled the
      // call.
      return;
    }
    // This is reached when a counter is valid, meaning the call is already nested inside the
    // aspect's control flow, so the body runs without the advice being applied again.
    reset_aroundBody0(this, p_request, p_response, workspace, joinPoint);
  }

  /**
   * Body of {@link #reset}, run either directly or from the workspace aspect.
   */
  static final void reset_aroundBody0(PortalEditionServiceImpl service, HttpServletRequest p_request,
      HttpServletResponse p_response, Workspace workspace, JoinPoint joinPoint) {
    // entering logs the request and response but not the workspace.
    boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (bIsLogging) {
      LOGGER.entering(LOG_CLASS, "reset", new Object[] { p_request, p_response });
    }

    // set properties based on parameters
    service.request = p_request;
    // Each value is overwritten unconditionally, null included, so the previous context is fully
    // replaced.
    service.response = p_response;
    // m_workspace is inherited, not declared here, so setting it changes the workspace held by the
    // superclass part of this instance.
    service.m_workspace = workspace;

    if (bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "reset");
    }
  }

  private static void initJoinPoints() {
    // The file name and class passed here label every join point that this factory describes.
    Factory factory = new Factory("PortalEditionServiceImpl.java", PortalEditionServiceImpl.class);
    // The type, name and exception lists are colon-separated strings that must match reset's
    // declaration, so a change to reset's parameters or throws clause has to be copied here.
    resetStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "reset", "com.ibm.workplace.wcm.api.editions.PortalEditionServiceImpl",
            "javax.servlet.http.HttpServletRequest:javax.servlet.http.HttpServletResponse:com.ibm.workplace.wcm.api.Workspace",
            "p_request:p_response:workspace",
            "com.ibm.workplace.wcm.api.editions.EditionServiceNotAvailableException", "void"), 88);
  }

  ///////////////////////////////////////////////////////////////////////////
  // Interfaces
  ///////////////////////////////////////////////////////////////////////////
  public interface HomeDependencies extends EditionServiceImpl.Dependencies {

  }
}
