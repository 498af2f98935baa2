package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.ContentLocationBean;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Custom tag used to display a content location.
 */
public class ContentLocationLocationTag extends TagSupport implements TagLibConstants {

    private static LogMgr _logger = TaglibLogMgr.get();

    /** name attribute of the bean */
    private String mName;
    /** property attribute of the bean */
    private String mProperty;

    /**
     * Paths longer than this many characters are shortened by trimPathToLength. A path of three or
     * fewer names is still shown whole when it is longer.
     */
    private static final int MAX_LOCATION_LENGTH = 50;


    /**
     * Property setter for name
     */
    public void setName(String Name) {

        mName = Name;

    } // end setter - name


    /**
     * Property getter for name
     */
    public String getName() {

        return mName;

    } // end getter - name


    /**
     * Property setter for property
     */
    public void setProperty(String Property) {

        mProperty = Property;

    } // end setter - property


    /**
     * Property getter for property
     */
    public String getProperty() {

        return mProperty;

    } // end getter - property


    /**
     * Render the HTML for this tag's body
     */
    public int doStartTag() throws JspException {

        HttpServletRequest lRequest = (HttpServletRequest) pageContext.getRequest();
        I18nFacade lFacade = JspUtil.getFacade(lRequest);

        Object lBean = BeanUtil.findProperty(mName, mProperty, pageContext);

        if (lBean != null) {
            if (lBean instanceof ContentLocationBean) {
                ContentLocationBean lCLB = (ContentLocationBean) lBean;
                String lDisplayString = null;
                if (lCLB.isContentLocationFileSystem()) {
                    String lFileSystemLocation = lCLB.getLocation();
                    // A relative location is made absolute first, resolved against the JVM's
                    // current working directory, so the display shows the full path.
                    String lTrimmedValueOfLocationString =
                        trimPathToLength((new File(lFileSystemLocation)).getAbsolutePath(),
                                         MAX_LOCATION_LENGTH);
                    lDisplayString = lTrimmedValueOfLocationString;
                }
                else {

                    // Trim string to length
                    String lFtpLocation = lCLB.getLocation();
                    String lTrimmedValueOfLocationString =
                        trimPathToLength(lFtpLocation, MAX_LOCATION_LENGTH);
                    lDisplayString =
                        "ftp://" + lCLB.getFtpUser() + "@" + lCLB.getFtpHost() + "/" + lTrimmedValueOfLocationString;

                }
                // The whole display string, including the FTP user and host, is HTML-escaped
                // before writing.
                ResponseUtils.write(pageContext, ResponseUtils.filter(lDisplayString));
            }
            else {
                // A bean of another type and a missing bean both write an empty string instead of
                // failing.
                if (_logger.isTraceDebugEnabled()) {
                    _logger.traceDebug("ContentLocationLocationTag", "doStartTag", _logger
                        .getString("DebugMessageId2"));
                }
                ResponseUtils.write(pageContext, "");
            }
        }
        else {
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("ContentLocationLocationTag", "doStartTag", _logger
                    .getString("DebugMessageId3"));
            }
            ResponseUtils.write(pageContext, "");
        }
        return super.SKIP_BODY;
    }


    /**
     * Trim path to set maximum length.
     *
     * @param pPath The string which to trim.
     * @param pMaxLength The maximum length to trim to.
     *
     * @return The string in the maximum length.
     */
    private String trimPathToLength(String pPath, int pMaxLength) {
        final String delims = "/\\";
        String lPath = pPath;

        // Each pass replaces one section with "..." and recurses. It stops once the text fits or
        // no more than three names remain. Every pass merges "..." into a neighbouring name, so
        // the name count drops by one and the recursion ends.
        if (!(pPath.length() <= pMaxLength)) {
            // Delimiters are not returned here, so this counts only the names between slashes or
            // backslashes.
            StringTokenizer lST = new StringTokenizer(pPath, delims);

            if (!(lST.countTokens() <= 3)) {
                lPath = removeSection(pPath, delims, 2);
                lPath = trimPathToLength(lPath, pMaxLength);
            }

        }

        return lPath;
    }


    /**
     * Remove part of a string by taking the N-th "token" and replacing it with "..." within the
     * string.
     *
     * Tokenization is done with a specified list of delimiters.
     *
     * @param pPath -- String
     * @param pDelims -- String
     * @param pTokenNum -- int
     *
     * @return The string with the specified token/delimiter value replaced with "..."
     */
    private String removeSection(String pPath, String pDelims, int pTokenNum) {
        StringBuffer lResult = new StringBuffer();
        // Delimiters are returned as tokens, and each section is one token plus the token after
        // it. For example, "C:\x\y\z\w" gives the sections "C:\", "x\", "y\", "z\" and "w".
        // Removing section 2 yields "C:\x\...z\w".
        StringTokenizer lST = new StringTokenizer(pPath, pDelims, true);

        int lCountSections = 0;
        while (lST.hasMoreTokens()) {
            StringBuffer lSection = new StringBuffer(lST.nextToken());

            if (lST.hasMoreTokens()) {
                lSection.append(lST.nextToken());
            }

            if (lCountSections != pTokenNum) {
                lResult.append(lSection.toString());
            }
            else {
                lResult.append("...");
            }
            lCountSections++;
        }

        return lResult.toString();
    }


    /**
     * Process the end tag.
     */
    public int doEndTag() throws JspException {

        return (EVAL_PAGE);

    } // end doEndTag()


    /**
     * Release any acquired resources.
     */
    public void release() {

        mName = null;
        mProperty = null;

    }
}
