package com.selmevio.pluto.site;

import com.selmevio.pluto.event.RemovedEvent;

/**
 * Site area removed event.
 *
 * @see RemovedEvent
 */
public class SiteAreaRemovedEvent extends RemovedEvent {

  /**
   * Serial UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   *
   * @param p_source The object on which the event initially occurred
   * @param p_siteArea The site area that was removed
   */
  public SiteAreaRemovedEvent(Object p_source, SiteArea p_siteArea) {
    // The site area is handed to RemovedEvent as the removed object. The source is the object that
    // raised the event.
    super(p_source, p_siteArea);
  }
}
