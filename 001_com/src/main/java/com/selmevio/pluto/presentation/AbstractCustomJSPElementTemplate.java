/*
 * Keeps a custom JSP component under one key of the inherited attribute map and reaches its JSP
 * path through that component. getCustomJspPath yields null while no component is stored, and
 * setCustomJspPath creates one on first use, so all four accessors work on the same stored object.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.JSPCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

/**
 * An abstract base class for implementations of the CustomJSPElementTemplate.
 */
public abstract class AbstractCustomJSPElementTemplate
  extends AbstractSerialisableTemplate
  implements ElementTemplate, CustomJSPElementTemplate
{
  /**
   * Key of the embedded custom JSP component.
   */
  private final static String JSP_CMPNT = "JSP_CMPNT";

  /**
   * Constructor.
   */
  public AbstractCustomJSPElementTemplate()
  {
    super();
  }

  /**
   * Persistence constructor (so as to allow for direct subclasses).
   */
  protected AbstractCustomJSPElementTemplate(PersistencyConstructorArgument po)
  {
    // The persistence argument is ignored; construction matches the no-argument constructor.
    super();
  }

  /**
   * {@inheritDoc}
   */
  public String getCustomJspPath()
  {
    String sPath =
      null;
    if (getCustomJSP() != null) {
      sPath = getCustomJSP().getJspPath();
    }
    return sPath;

  }

  /**
   * {@inheritDoc}
   */
  public void setCustomJspPath(String jspPath)
  {
    if (getCustomJSP() == null) {
      // Creating and storing the component first lets the next line set the path on the object
      // that getCustomJSP later returns.
      setCustomJSP(new JSPCmpnt());
    }
    getCustomJSP().setJspPath(jspPath);

  }

  /**
   * {@inheritDoc}
   */
  public JSPCmpnt getCustomJSP()
  {
    // Null until a component has been set, since the attribute map starts empty.
    return (JSPCmpnt) getAttribute(JSP_CMPNT);
  }

  /**
   * {@inheritDoc}
   */
  public void setCustomJSP(JSPCmpnt jspCmpnt)
  {
    setAttribute(JSP_CMPNT, jspCmpnt);

  }

  /**
   * {@inheritDoc}
   */
  public MessageContainer validateTemplate(TemplatedControllable controllable,
                                           Cmpnt namespace,
                                           Locale locale)
  {
    // Returns a new, empty container whatever the arguments.
    return new MessageContainer();
  }

}
