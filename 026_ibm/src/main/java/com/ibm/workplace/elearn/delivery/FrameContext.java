package com.ibm.workplace.elearn.delivery;

import java.util.Set;

/**
 * An interface for providing access to the frames (framesets) contained in the output response and processing
 * the state of those frames. May be used to extend the functionality available from the DeliveryContext.
 * Component of the delivery model.
 * 
 */
public interface FrameContext {

  /**
   * Key the value of which is the FrameContext
   */
  public static final String KEY = "frame_context";

  /**
   * Adds the name of a frame to the instruction set requesting it to be reloaded when processed on the client.
   * The name of the frame on the page is the same as the frame name */
  public void addFrameToReload(String frameName);

  /** Returns the name of the frame currently selected for performing an action. May return <code>null</code> */
  public String getActionFrame();

  /** Returns a <code>Set</code> of <code>String</code>s being the frames to reload */
  public Set getFramesToReload();

  /** Sets the name of the frame which has been selected for performing an action */
  public void setActionFrame(String actionFrameName);

}
