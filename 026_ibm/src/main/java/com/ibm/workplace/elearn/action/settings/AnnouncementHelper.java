package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.PreferenceStore;
import com.ibm.workplace.elearn.model.Announcement;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Helper class to hold onto the content for a single announcement.
 * The content for the announcement is translated from the integer value
 * for the matching type, and the Date value is stripped off 
 * announcement object & set for access.
 */
public class AnnouncementHelper
{
    // The unique identifier of the announcement.
    private String mOid = null;

    // The text of the announcement.
    private String mText = null;

    // The type of match associated with display of the announcement.
    private String mMatchType = null;

    // Where to search in order to determine whether the announcement
    // should be displayed.
    private String mMatchString = null;
    
    // The Date the Announcement was created.
    private Date mCreateDate = null;

    // Builds the presentation data for the given announcement.
    public AnnouncementHelper(Announcement ann, HttpServletRequest pRequest)
    {
        // Copy the data out of the announcement that we need to support the
        // presentation layer.

        mOid = ann.getOid();
        mText= ann.getAnnouncementText();
        int matchType = ann.getMatchType();
        mMatchString = ann.getMatchString();
        // The creation date is kept as the same Date reference that the announcement returns.
        mCreateDate = ann.getCreatedate();
        
        // Set the search match value to a string.  First get the language.
        @SuppressWarnings("deprecation")
		I18nFacade facade = JspUtil.getFacade(pRequest);
        pRequest.getSession();
        Locale language = JspUtil.getLanguage(pRequest);
        // Labels come from the preference store for the request's language, so one announcement
        // can show different labels per language.
        PreferenceStore prefs = facade.getPreferenceStoreInstance(language);
        
        // retrieve the matchtypes from the preference store      
        String match = Integer.toString(ann.getMatchType());
        // If no row matches, mMatchType stays null and getMatchType returns null.
        ArrayList<String[]> matches = prefs.getMatchTypes();
        // Linear scan where the first row whose first element equals the numeric type as text
        // wins. For example, type 3 is compared as "3", and that row's second element becomes the
        // label.
        for (int k = 0; k < matches.size(); k++)
        {
        	String[] item = matches.get(k);
        	if( match.equalsIgnoreCase(item[0]) != false)
        	{
        		mMatchType = item[1];
        		break;
        	}
        	
        }
        
    }

    /**
     * Getter for the unique identifier of the announcement.
     */
    public String getOid()
    {
        return mOid;
    }

    /**
     * Getter for the text of the announcement.
     */
    public String getText()
    {
        return mText;
    }

    /**
     * Getter for the type of match associated with display of the
     * announcement.
     */
    public String getMatchType()
    {
        return mMatchType;
    }

    /**
     * Getter for where to search in order to determine whether the
     * announcement should be displayed.
     */
    public String getMatchString()
    {
        return mMatchString;
    }
    
    /**
     * Getter for the Date the Announcement was created
     */
    public Date getCreateDate()
    {
        return mCreateDate;
    }
    
}
