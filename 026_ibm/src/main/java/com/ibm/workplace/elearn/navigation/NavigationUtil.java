package com.ibm.workplace.elearn.navigation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * <p>Utility methods for accessing and constructing the navigation framework.</p>
 *
 */
public class NavigationUtil {

      /**
      * Converts the given URL string into the Action mapping
      * name (e.g., /userRegistration.do => /userRegistration). Any
      * query string (i.e., ?nav=xxxx&gogo=abcd) is removed as well.
      */
    public static final String getActionMappingName(String url)
        {
                // Example: /admin/user.do?nav=a.b gives /admin/user. The query is cut first. Only
                // a dot after the last slash counts as an extension, so /a.b/c stays as it is, and
                // c.do becomes /c.
                String name  = url;
                int    index = name.indexOf( "?" );
                if ( index >= 0 )
                        name = name.substring( 0, index );

                index = name.lastIndexOf( "/" );
                int last = name.lastIndexOf( "." );
                if ( ( last >= 0 ) && ( last > index ) )
                        name = name.substring( 0, last );

                if ( name.startsWith( "/" ) )
                        return name;
                else
                    return ( "/" + name );
        }

    /**
     * Convers a url string to an action mapping URL (e.g., /userRegistration.do => /elearn/userRegistration.do)
     * @param String url, the url string
     * @param PageContext pageContext the jsp page context
     * @return String the href of the action mapping.
     */
   public static final String getActionMappingURL(final String url, final PageContext pageContext)
   {
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      StringBuffer result = new StringBuffer(request.getContextPath());
      String acturlMappingName = (String)pageContext.getAttribute("org.apache.struts.action.SERVLET_MAPPING",
                                                                      PageContext.APPLICATION_SCOPE);
      if (acturlMappingName != null) {
         String paramStr = null;
         int index = url.indexOf("?");
         if (index >= 0)
            paramStr = url.substring(index);
         String mappingName = getActionMappingName(url);
         // For a mapping of neither form, only the query string is appended after the context
         // path.
         if ( acturlMappingName.startsWith( "*." ) )
         {
              result.append(mappingName); // append action's mapping name
         result.append(acturlMappingName.substring( 1 ));
          } else if ( acturlMappingName.endsWith( "/*" )) {
          result.append (acturlMappingName.substring( 0, acturlMappingName.length()-2 ));
          result.append(mappingName);
          }

         if (paramStr != null)
            result.append(paramStr);

      }
      else {
         // Without a Struts servlet mapping the url is kept whole, query included, with one
         // leading slash ensured.
         if (!url.startsWith("/"))
            result.append("/");
         result.append(url);
      }

      return result.toString();
   }


    /**
     * <p>Extracts the current navigation key from query parameters, either set as
     * attributes or included on the query string.</p>
     * @param request, the <code>HttpServletReques</code>.
     */
    public static String getNavKey( final HttpServletRequest request )
    {
        // A request attribute takes precedence over the query parameter of the same name.
        String navKey = ( String ) request.getAttribute( "nav" );
        if ( navKey == null )
        {
            navKey = request.getParameter( "nav" );
        }
        return navKey;
    }


}
