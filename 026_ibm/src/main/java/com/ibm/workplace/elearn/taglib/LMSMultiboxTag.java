package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.util.BeanUtil;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.struts.action.Action;
import org.apache.struts.taglib.html.MultiboxTag;
import org.apache.struts.util.ResponseUtils;

/**
 * Custom tag implementing a checkbox.
 */
public class LMSMultiboxTag extends MultiboxTag {

  /**
   * Serial Version UID needed for Serializable objects which extend
   * Action{Form,Servlet}
   */
  private static final long serialVersionUID = 1L;

  String                    mId              = null;

  String                    mOnClick         = null;

  String                    mDisabled        = "";

  /**
   * If the component needs to be disabled
   * 
   * @param disabled
   */
  public void setDisabled( String disabled )
  {

    // Only "true" (in any case) disables the box; any other value enables it.
    if( disabled != null && disabled.equalsIgnoreCase( "true" ) )
    {
      mDisabled = " disabled ";
    }
    else
    {
      mDisabled = "";
    }
  }

  /**
   * @setter _id
   */
  public void setId( String id )
  {
    mId = id;
  }

  /**
   * @setter javascript function
   */
  public void setOnClick( String onclick )
  {
    mOnClick = onclick;
  }

  /**
   * Responds to the end of tag event
   * 
   * @throws JspException
   *           if a JSP exception has occurred
   */
  public int doEndTag() throws JspException
  {

    // Construct the required input tag
    StringBuffer results = new StringBuffer( "<input type=\"checkbox\"" );

    results.append( " name=\"" );
    // The property name is written as the input name without filtering.
    results.append( property );
    results.append( "\"" );

    if( accesskey != null )
    {
      results.append( " accesskey=\"" );
      results.append( accesskey );
      results.append( "\"" );
    }

    if( mOnClick != null )
    {
      results.append( " onClick=\"" );
      results.append( mOnClick );
      results.append( "\"" );
    }

    if( mId != null )
    {
      results.append( " id=\"" );
      results.append( mId );
      results.append( "\"" );
    }

    if( tabindex != null )
    {
      results.append( " tabindex=\"" );
      results.append( tabindex );
      results.append( "\"" );
    }

    results.append( " value=\"" );

    // The value attribute takes precedence over the body constant. With neither, rendering fails.
    String value = this.value;
    if( value == null )
    {
      value = constant;

    }

    if( value == null )
    {
      JspException e = new JspException( messages.getMessage( "multiboxTag.value" ) );
      // The exception is stored in request scope under the Struts key before being thrown.
      pageContext.setAttribute( Action.EXCEPTION_KEY, e, PageContext.REQUEST_SCOPE );

      throw e;
    }

    results.append( ResponseUtils.filter( value ) );
    results.append( "\"" );

    // Retrieve the required property value
    Object bean = pageContext.findAttribute( name );
    Object results1 = null;
    // The bean named by name is searched in every scope.
    if( bean == null )
    {
      throw new JspException( messages.getMessage( "getter.bean", name ) );
    }

    try
    {
      // The property must hold a String[]. A null becomes an empty array, so the box renders
      // unchecked.
      results1 = BeanUtil.getArrayProperty( bean, property );
      if( results1 == null )
      {
        results1 = new String[0];
      }
    }
    catch( IllegalAccessException e )
    {
      throw new JspException( messages.getMessage( "getter.access", property, name ) );
    }
    catch( InvocationTargetException e )
    {
      Throwable t = e.getTargetException();
      throw new JspException( messages.getMessage( "getter.result", property, t.toString() ) );
    }
    catch( NoSuchMethodException e )
    {
      throw new JspException( messages.getMessage( "getter.method", property, name ) );
    }
    catch( Exception e )
    {

      // Report some other troubles
      throw new JspException( messages.getMessage( "getter.method", property, name ) );
    }

    for( int i = 0; i < ( ( String[] ) results1 ).length; i++ )
    {
      // The box is checked when its value equals any element. For example, value "b" against
      // {"a","b"} is checked.
      if( value.equals( ( ( String[] ) results1 )[i] ) )
      {
        results.append( " checked=\"checked\"" );
        break;
      }
    }

    // " disabled " is empty unless setDisabled received "true".
    results.append( prepareEventHandlers() );
    results.append( prepareStyles() );
    // Support for disabling the component
    results.append( mDisabled );

    results.append( ">" );

    // Render this element to our writer
    ResponseUtils.write( pageContext, results.toString() );

    return ( EVAL_PAGE );

  }

  /** release state */
  public void release()
  {
    super.release();
    mId = null;
    mOnClick = null;
    mDisabled = "";

  }
}
