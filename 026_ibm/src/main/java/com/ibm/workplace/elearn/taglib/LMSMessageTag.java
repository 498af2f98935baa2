package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Class <code>LMSMessageTag</code> implements a custom tag that retrieves a
 * message from a message catalog.
 */
public class LMSMessageTag extends BodyTagSupport {

  /**
   * Serial Version UID needed for Serializable objects which extend
   * Action{Form,Servlet}
   */
  private static final long serialVersionUID = 1L;

  private String            mCategory        = null;

  private String            mKey             = null;

  /**
   * list of bean names. This is used to provide value substitution for message
   * parameters.
   */
  private List              mNames           = null;

  /**
   * list of bean properties. This is used to provide value substitution for
   * message parameters.
   */
  private List              mProperties      = null;

  /**
   * flag describing if the output should be filtered
   */
  private boolean           mFilter          = true;

  /**
   * Add a name property pair to the list.
   * 
   */
  public void addNamePropertyPair( String name, String property )
  {
    // Names and properties are appended together, so index i of each list describes the same
    // parameter.
    if( mNames == null )
    {
      mNames = new ArrayList( 2 );
    }

    if( mProperties == null )
    {
      mProperties = new ArrayList( 2 );
    }
    mNames.add( name );
    mProperties.add( property );
  }

  public int doAfterBody() throws JspException
  {
    // The body is evaluated once and its content is never used.
    return ( SKIP_BODY );
  }

  /**
   * Process the end of this tag This method will get the parameters objects and
   * use them to substitute parameter values in the message
   * 
   */
  public int doEndTag() throws JspException
  {

    // Initialize variables
    HttpServletRequest requestObj = ( HttpServletRequest ) pageContext.getRequest();

    // Get the language that the locale wants from the request
    Locale l = JspUtil.getLanguage( requestObj );
    I18nFacade i18n = JspUtil.getFacade( requestObj );

    // formatted value to use as output
    String formattedValue = null;
    
    // With a category set, the key is looked up within that category.
    if( mCategory != null )
    {
      formattedValue = i18n.getString( l, mCategory, mKey );
    }
    else
    {
      formattedValue = i18n.getString( l, mKey );
    }

    // get the parameters for this message
    if( mNames != null && mNames.size() > 0 )
    {
      // Parameter i fills placeholder {i}. For example, "Hello {0}" with a property value of "Ann"
      // becomes "Hello Ann".
      Object[] params = new Object[mNames.size()];
      for( int i = 0; i < mNames.size(); i++ )
      {
        params[i] = BeanUtil.findProperty( ( String ) mNames.get( i ), ( String ) mProperties.get( i ), pageContext );
   
      } // rof

      // MessageFormat runs only when parameters exist. Only then is a single quote an escape
      // character: "It's {0}" renders as "Its {0}", while a message without parameters keeps its
      // apostrophe.
      formattedValue = new MessageFormat( formattedValue ).format( params );
    }

    // strip leading and trailing spaces
    formattedValue = formattedValue.trim();
    // HTML-sensitive characters are escaped unless filter is false.
    ResponseUtils.write( pageContext, filter( formattedValue ) );

    return EVAL_PAGE;

  }

  public int doStartTag() throws JspException
  {
    mNames = null;
    mProperties = null;
    return ( EVAL_BODY_BUFFERED );
  }

  /**
   * Apply the specified filter conditionally. Pass in the incoming body value
   * and return the filtered result.
   * 
   * @param bodyValue
   *          Value to be filtered if necessary
   * 
   */
  protected String filter( String bodyValue )
  {

    String bodyResult = null;
    if( mFilter )
    {
      bodyResult = ResponseUtils.filter( bodyValue );
    }
    else
    {
      bodyResult = bodyValue;
    }

    // Filter or return the raw value
    return ( bodyResult );

  }

  public String getCategory()
  {
    return mCategory;
  }

  /**
   * @getter filter
   */
  public boolean getFilter()
  {
    return mFilter;
  }

  /**
   * @getter key
   */
  public String getKey()
  {
    return mKey;
  }

  /** release state */
  public void release()
  {
    // Clearing the lists keeps a reused handler from carrying parameters from its previous use.
    super.release();
    mCategory = null;
    mKey = null;
    mNames = null;
    mProperties = null;
    mFilter = true;
  }

  /**
   * @setter category
   */
  public void setCategory( String category )
  {
    mCategory = category;
  }

  /**
   * @setter filter
   */
  public void setFilter( boolean filter )
  {
    mFilter = filter;
  }

  /**
   * @setter key
   */
  public void setKey( String key )
  {
    mKey = key;
  }

}
