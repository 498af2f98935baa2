package com.selmevio.pluto.site;

import com.selmevio.pluto.event.AddedEvent;

/**
 * Site area added event.
 *
 * @see AddedEvent
 */
public class SiteAreaAddedEvent extends AddedEvent {

  /**
   * Serial UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   *
   * @param p_source The object on which the event initially occurred
   * @param p_siteArea The site area that was added
   */
  public SiteAreaAddedEvent(Object p_source, SiteArea p_siteArea) {
    // The site area is handed to AddedEvent as the added object. The source is the object that
    // raised the event.
    super(p_source, p_siteArea);
  }
}
