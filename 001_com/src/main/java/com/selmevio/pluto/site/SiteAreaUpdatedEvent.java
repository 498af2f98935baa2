package com.selmevio.pluto.site;

import com.selmevio.pluto.event.UpdatedEvent;

/**
 * Site area updated event.
 *
 * @see UpdatedEvent
 */
public class SiteAreaUpdatedEvent extends UpdatedEvent {

  /**
   * Serial UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   *
   * @param p_source The object on which the event initially occurred
   * @param p_oldSiteArea Old site area before the update
   * @param p_newSiteArea New site area after the update
   */
  public SiteAreaUpdatedEvent(Object p_source, SiteArea p_oldSiteArea,
    SiteArea p_newSiteArea) {

    // Argument order matters. The old state comes before the new, and swapping them would report
    // the update backwards.
    super(p_source, p_oldSiteArea, p_newSiteArea);
  }
}
