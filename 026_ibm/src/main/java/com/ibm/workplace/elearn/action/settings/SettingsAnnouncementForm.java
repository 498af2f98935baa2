/*
 * Holds the state of an announcement settings form as plain bean properties: the text, match type,
 * match string, language, selected index, user event and list of announcements. prepopulate looks
 * up a preference store for the request's language through the facade. getLanguages and
 * getMatchTypes build their choice lists from that store, so prepopulate must run on this instance
 * before either is read. getMatchTypeString calls prepopulate itself, then maps a numeric match
 * type to its label from the same store.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.PreferenceStore;
import com.ibm.workplace.elearn.taglib.LabelValueBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class SettingsAnnouncementForm extends LMSActionForm implements ActionConstants
{
    private static final long serialVersionUID = 1L;
    private String mUserEvent = null;
    private String mSelectedIndex = null;
    private String mText = null;
    private String mMatchType = null;
    private String mMatch = null;
    private I18nFacade mFacade = null;
    private PreferenceStore mPreferenceStore = null;
    private Locale mLanguage = null;
    private String mLang = null;
    /**
     * Only setAnnouncements sets this, and it stays null until then.
     */
    private List mAnns = null;

    public SettingsAnnouncementForm()
    {
        // Records the Announcement model class in the inherited mBeanName field.
        mBeanName = com.ibm.workplace.elearn.model.Announcement.class;
    }

    public List getAnnouncements()
    {
        List anns = mAnns;
        // A null list yields a new empty ArrayList that is not stored back. Items added to the
        // returned list are therefore lost, and the next call returns another empty list.
        if(anns == null)
        {
            anns = new ArrayList();
        }
        return anns;
    }

    public void setAnnouncements(List anns)
    {
        mAnns = anns;
    }

    public String getLanguage()
    {
        return mLang;
    }

    public void setLanguage(String lang)
    {
        // A null argument is ignored, so the previous language stays instead of being cleared.
        if(null != lang)
        {
            mLang = lang;
        }
    }

    public ArrayList getLanguages()
    {
        ArrayList langs = new ArrayList();
        // Throws NullPointerException if prepopulate has not yet set mPreferenceStore.
        ArrayList available_langs = mPreferenceStore.getLanguages();

        // A '*' entry, with '*' as both label and value, always comes before the store's
        // languages.
        langs.add(new LabelValueBean("*", "*"));
        for(int i = 0; i < available_langs.size(); i++)
        {
            String[] lang = (String[])available_langs.get(i);
            // Each store entry is a String array whose index 0 is the submitted value and index 1
            // the shown label. An entry {"a", "A"} shows A and submits a.
            langs.add(new LabelValueBean(lang[1], lang[0]));
        }
        return langs;
    }

    public String getAnnouncement_Text()
    {
        return mText;
    }

    public void setAnnouncement_Text(String text)
    {
        mText = text;
    }

    public String getMatchType()
    {
        return mMatchType;
    }

    public void setMatchType(String matchtype)
    {
        mMatchType = matchtype;
    }

    public String getMatch_String()
    {
        return mMatch;
    }

    public void setMatch_String(String match)
    {
        mMatch = match;
    }

    public ArrayList getMatchTypes()
    {
        ArrayList matches = new ArrayList();
        ArrayList available_match = mPreferenceStore.getMatchTypes();

        for(int i = 0; i < available_match.size(); i++)
        {
            String[] match = (String[])available_match.get(i);
            // Uses the same index order as getLanguages, with index 1 as the label and index 0 as
            // the value, but adds no '*' entry.
            matches.add(new LabelValueBean(match[1], match[0]));
        }
        return matches;
    }

    public String getMatchTypeString(int mattype,HttpServletRequest request)
    {
        String matchType = null;
        String mT = Integer.toString(mattype);
        // Reloads the facade, language and store from this request, replacing whatever an earlier
        // prepopulate left on the form.
        prepopulate(request);
        ArrayList available_match = mPreferenceStore.getMatchTypes();

        for(int i = 0; i < available_match.size(); i++)
        {
            String[] match = (String[])available_match.get(i);
            // Compares the decimal text of mattype with each entry's index 0, ignoring case. For
            // mattype 3 the text "3" is compared, and the first entry that matches supplies its
            // index-1 label.
            if(mT.equalsIgnoreCase(match[0]))
            {
                matchType = match[1];
                break;
            }
        }
        // Null when no entry matches.
        return matchType;
    }

    public String getSelectedIndex()
    {
        return mSelectedIndex;
    }

    public void setSelectedIndex(String str)
    {
        mSelectedIndex = str;
    }

    public String getUserEvent()
    {
        return mUserEvent;
    }

    public void setUserEvent(String userEvent)
    {
        mUserEvent = userEvent;
    }

    public void prepopulate(HttpServletRequest hsr)
    {
        // getSession() with no argument creates a session when the request has none; the returned
        // session is not kept.
        hsr.getSession();
        mFacade = JspUtil.getFacade(hsr);
        
        mLanguage = JspUtil.getLanguage(hsr);
        // The store is chosen by the request's language, so lists built afterwards follow that
        // language.
        mPreferenceStore = mFacade.getPreferenceStoreInstance(mLanguage);
    }
}
