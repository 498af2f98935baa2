package com.selmevio.pluto.util;

import com.selmevio.pluto.cmpnt.codec.CmpntFragment;
import com.selmevio.pluto.cmpnt.codec.Fragment;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.cmpnt.codec.SXMLParser;
import com.selmevio.pluto.cmpnt.codec.SXMLPrinter;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementConstants;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;

/**
 * Rewrites image src attributes in tagged content so that servlet-relative paths get a context or
 * full URL prefix.
 */
public class ArrayComponentContentUtils
{
    private static final Logger s_log = WCMLogger
            .getLogger(ArrayComponentContentUtils.class);

    public static final String IMG_TAG_TOKEN = "img";

    public static final String IMG_TAG_SRC = "src";

    public static final String FORWARD_SLASH = "/";
    
    public static final String BACK_SLASH = "\\";


    /**
     * This method will insert the WCM context path to all relative URLs in the images in the tagged content.
     * 
     * @param content The tagged content.
     * @return The transformed tagged content.
     */
    public static String insertContextPath(String content)
    {
        String contextPath = WCMConfig.getString("wcm.context.path", null);
        
        return insertContextPath(content, contextPath);
    }

    /**
     * This method will insert the WCM context path to all relative URLs in the images in the tagged content. In addition it will prepend the wcm.server.base.url value.
     * 
     * @param content The tagged content.
     * @return The transformed tagged content.
     */
    public static String insertFullyQualifiedContextPath(String content)
    {
        String contextPath = WCMConfig.getString("wcm.context.path", null);
        String wcmServerUri = WCMConfig.getString("wcm.server.base.url", null);
        
        // The base URL is followed directly by the context path, with no separator added between
        // them.
        String fullContextPath = wcmServerUri + contextPath;
        
        return insertContextPath(content, fullContextPath);
    }

    
    /**
     * This method will insert the WCM context path to all relative URLs in the images in the tagged content. In addition it will prepend the scheme, server name and port of the given request.
     * 
     * @param content The tagged content.
     * @param request The request supplying scheme, server name and port.
     * @return The transformed tagged content.
     */
    public static String insertFullyQualifiedContextPath(String content, ServletRequest request)
    {
        String contextPath = WCMConfig.getString("wcm.context.path", null);

        StringBuilder buff = new StringBuilder();
        buff.append(request.getScheme());
        buff.append("://");
        buff.append(request.getServerName());
        buff.append(":");
        buff.append(request.getServerPort());
        buff.append(contextPath);
        
        String fullContextPath = buff.toString();
        
        return insertContextPath(content, fullContextPath);
    }

    /**
     * This method will insert the provided context path as a prefix to all relative URLs in the images in the tagged content.
     * 
     * @param content The tagged content.
     * @param toInsert The prefix to insert.
     * @return The transformed tagged content.
     */
    private static String insertContextPath(String content, String toInsert)
    {
        // Null or empty content is returned unchanged. On a parse or print error, the error is
        // logged and the original content is returned.
        String newCont = null;
        if(content != null && content.length() > 0)
        {
            String servletPath = WCMConfig.getString("wcm.servlet.path", null);
            String sslServletPath = UserManagementConstants.SECURE_SERVLET_PATH;
            
            try
            {
                StringReader reader = new StringReader(content);
                
                Fragment[] parts = SXMLParser.parse(reader);

                ArrayComponentContentUtils.insertContextIntoFragments(parts, servletPath, sslServletPath, toInsert, false);
                                
                reader.close();
                
                StringWriter writer = new StringWriter();
                
                SXMLPrinter.print(writer, parts);
                
                newCont = writer.toString();

            }
            catch (IOException e)
            {
                s_log.log(Level.SEVERE, null, e);
            }
            catch (SXMLException e)
            {
                s_log.log(Level.SEVERE, null, e);
            }            
        }
        if(newCont == null)
        {
            newCont = content;
        }
        return newCont;
    }

    /*
     * Check the src element in embedded images. If the src paths uses the WCM Servlet path
     * then prepend the given servletURL. Unless isReadOnlyView is set, component fragments
     * without src and without body are replaced by their original text.
     */
    public static void insertContextIntoFragments(Fragment[] parts, String servletPath, String sslServletPath, String servletURL, boolean isReadOnlyView)
    {
        // parts is changed in place: src attributes are rewritten and some entries are replaced.
        for (int i = 0; i < parts.length; i++)
        {
            // Matches on the exact class name, so subclasses of CmpntFragment are not processed.
            if(parts[i].getClass().getName().equalsIgnoreCase(CmpntFragment.class.getName()))
            {
                CmpntFragment frag = (CmpntFragment)parts[i];
                
                Fragment[] subParts = frag.getBodyFragments();
                
                if(subParts != null && subParts.length > 0)
                {
                    // Nested body fragments are rewritten before this fragment's own src.
                    insertContextIntoFragments(subParts, servletPath, sslServletPath, servletURL, isReadOnlyView);
                }
                
                String src = frag.getAttribute("src");
                if(src != null)
                {
                    // Only src is lower-cased, so the servlet paths match only if they are
                    // themselves lower case. For example, prefix /ctx and src /servlet/x.gif give
                    // /ctx/servlet/x.gif.
                    if(src.toLowerCase().startsWith(servletPath) || src.toLowerCase().startsWith(sslServletPath))
                    {
                        frag.putAttribute("src", servletURL + src);
                    }
                }
                else if(!isReadOnlyView)
                {
                    if(subParts == null || subParts.length == 0)
                    {
                        // A component with neither src nor body is turned back into its original
                        // text.
                        parts[i] = frag.getOriginalTextFragment();
                    }
                }              
            }
        }
    }
}
