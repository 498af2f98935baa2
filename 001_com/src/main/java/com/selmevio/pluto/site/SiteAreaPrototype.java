package com.selmevio.pluto.site;

import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.util.PersistencyConstructorArgument;

/**
 * Prototype site area object.
 *
 * @see SiteArea
 */
public class SiteAreaPrototype extends SiteArea {

  static {
    new ObjectCreator() {
      public Object createObject() {
        return new SiteAreaPrototype(new PersistencyConstructorArgument());
      }
    };
  }

  // ------------------------------------------------------------------------
  // Construction
  // ------------------------------------------------------------------------

  /**
   * Default constructor.
   */
  public SiteAreaPrototype() {
  }

  /**
   * Constructor called while PersistencyConstructorArgument object is used
   * by site area object during object re-creation.
   * 
   * @param p_arg Not used
   */
  public SiteAreaPrototype(PersistencyConstructorArgument p_arg) {
    // Public, unlike the protected SiteArea equivalent, so code outside the package can re-create
    // a prototype with it.
    super(p_arg);
  }
}
