package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.sequencing.GlobalState;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Contains information necessary to process a request, provides access to all other objects which may be
 * required for processing.
 */
public interface HttpDeliveryContext extends LocalizableDeliveryContext, GlobalState 
{

  /**
   * Key under which the HttpDeliveryContext is stored.
   */
  public static final String KEY = "delivery_context";

  /**
   * Sets the <code>TrackingSession</code> identifier.
   * 
   * @param trackingID
   *          <code>String</code> value, which corresponds to the identifier of the
   *          <code>TrackingSession</code>
   */
  void setTrackingID(String trackingID);

  /**
   * Indicates whether the current frame request processing cycle is a bifurcated choice event.
   */
  boolean isBifurcatedChoiceRequest();

  /**
   * Indicates whether the current frame request processing cycle is a bifurcated continue event.
   * 
   * @return <code>boolean</code> value, which corresponds to <code>true</code> if the current frame request
   *         processing cycle is a bifurcated continue task.
   */
  boolean isBifurcatedContinueRequest();

  /**
   * Indicates whether the current frame request processing cycle is a bifurcated exit event.
   * 
   * @return <code>boolean</code> value, which corresponds to <code>true</code> if the current frame request
   *         processing cycle is a bifurcated exit task.
   */
  boolean isBifurcatedExitRequest();

  /**
   * Indicates whether the current frame request processing cycle is a bifurcated previous event.
   */
  boolean isBifurcatedPreviousRequest();

  /**
   * Resets the target URL used by the content frame while processing bifurcated "continue" and "previous"
   * navigation requests.
   * 
   * @param bifurcatedNavigationRequestTarget
   *          <code>String</code> value, which corresponds to the URL to load into the content frame.
   */
  void setBifurcatedNavigationRequestTarget(String bifurcatedNavigationRequestTarget);

  /**
   * Returns the target URL, which is to be used by the content frame while processing bifurcated
   * <code>PREVIOUS</code> and <code>CONTINUE</code> navigation requests.
   * 
   * @return <code>String</code> value, which corresponds to the URL to be loaded into the content frame, in
   *         case of processing previous bifurcated navigation requests, its value may be <code>null</code>.
   */
  String getBifurcatedNavigationRequestTarget();

  /**
   * This sets the request type for the second request in a bifurcated navigation request. This lets us access
   * the request type for the second (DELIVER) request and compare it for determining whether we should process
   * it as a simple REFRESH request.
   */
  void setBifurcatedNavigationRequestType(int requestType);

  /**
   * Returns currently selected <code>ActivityTreeNode</code> within the <code>ActivityTree</code>.
   * 
   * @return <code>ActivityTreeNode</code> value, which corresponds to the most recently selected node within
   *         the active <code>ActivityTree</code>.
   */
  ActivityTreeNode getDisplayNode();

  /**
   * Sets the <code>ActivityTreeNode</code> currently selected within the active
   * <code>ActivityTree</code>.
   */
  void setDisplayNode(ActivityTreeNode displayNode);

  /** Returns the identifier of the root node of the visible subtree within the active activity tree. */
  String getDisplayRootNodeID();

  /**
   * Sets the root <code>ActivityTreeNode</code> identifier within the <code>ActivityTree</code>. The node to
   * be marked as the root node corresponds to the root of the visible subtree within the active
   * <code>ActivityTree</code>.
   */
  void setDisplayRootNodeID(String displayRootNodeID);

  /**
   * Returns the Integer value which will be used while adjusting the position of icons within the
   * <code>ActivityTree</code>. The larger that value is the more space will be given to separate ItemNodes.
   */
  Integer getDisplayIndentLevel();

  /**
   * Sets the Integer value which will be used while adjusting the position of icons within the
   * <code>ActivityTree</code>. The larger that value is the more space will be give to separate icons.
   */
  void setDisplayIndentLevel(Integer displayIndentLevel);

  /**
   * Sets the identifier of the latest <code>ActivityTreeNode</code> within the active
   * <code>ActivityTree</code> processed from the user request.
   */
  void setSelectedNodeID(String selectedNodeID);

  /**
   * Sets the <code>boolean</code> value which indicates whether content window opening is forced by the
   * browser or it occurs as an outcome of a bifurcated processing request.
   */
  void setForceLaunchInNewWindow(boolean forceLaunchInNewWindow);

  /**
   * Indicates whether content window opening is forced by the browser or it occurs as an outcome of a
   * bifurcated processing request.
   * 
   * @return <code>boolean</code> value, which corresponds to <code>true</code> if content window opening
   *         occurs as an outcome of a bifurcated processing request.
   */
  boolean getForceLaunchInNewWindow();

  /**
   * Indicates whether content window has to be opened.
   * 
   * @return <code>boolean</code> value, which corresponds to <code>true</code> if content window has to be
   *         opened.
   */
  boolean getOpenContentWindow();

  /**
   * Indicates whether content window has to be closed.
   * 
   * @return <code>boolean</code> value, which corresponds to <code>true</code> if content window has to be
   *         closed.
   */
  boolean getCloseContentWindow();

  /** Returns the nodeID of the node just launched before forward processing */
  String getLaunchedNodeIDForFrame();

  /** Returns the nodeID of the node just launched before forward processing */
  String getLaunchedNodeIDForWindow();

  /** Sets the nodeID of the node just launched before forward processing */
  void setLaunchedNodeIDForFrame(String launchedNodeIDForFrame);

  /** Sets the nodeID of the node just launched before forward processing */
  void setLaunchedNodeIDForWindow(String launchedNodeIDForWindow);

  /**
   * Retrieves the localized string identified by the key
   * 
   * @param key
   *          the string identifier
   * @return the correct message for the HTTP request locale
   */
  String getString(String key);

  /**
   * Gets the sequencing error key for this request.
   * 
   * @param requestType
   *          a constant base error number
   * @return overall error code for manifest error codes
   */
  String getSequencingErrorKey(int requestType, int errorCode);

  /**
   * Gets the sequencing error key for this request.
   */
  String getErrorMessageKey();

  /**
   * Sets the sequencing error key for this request.
   */
  void setErrorMessageKey(String errorMessageKey);

  /** Returns the <code>HttpRequest</code> associated with this context. */
  HttpServletRequest getRequest();

  /** Returns the <code>HttpResponse</code> associated with this context. */
  HttpServletResponse getResponse();

  /* return the selected node id */
  String getSelectedNodeID();

  /**
   * Sets whether the node is expanded in the activity tree.
   */
  void setNodeExpanded(String nodeID, boolean isExpanded);

  /* Returns whether the node is expanded. */
  boolean isNodeExpanded(String nodeID);
}
