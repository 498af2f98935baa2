package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 This form bean provides property accessors for data entry on the
 course search page.
 */
public class CourseSearchForm extends BaseSearchForm
{
    private static final long serialVersionUID = 1L;

    protected String mKeyword = "";
    protected String mStartMonth = "";
    protected String mStartDay = "";
    protected String mStartYear = "";
    protected String mCourseCode = "";
    protected String mCourseTitle = "";
    protected String mCity = "";
    protected String mState = "";
    protected String mCountry = "";
    protected String mParentFolderId;
    protected String mEndMonth = "";
    protected String mEndDay = "";
    protected String mEndYear = "";
    protected int mDeliveryMedium = 0;
    protected List mDeliveryMediumOptionNames = null;
    protected String mDescription = null;
    protected String mLang = null;
    protected int mIsSchedulable = 3;
    protected List mIsSchedulableOptionNames = null;
    protected int mType = 0;
    protected int mCourseType = 0;
    protected List mCourseTypeOptionNames = null;
    protected boolean mIsSingleSelect = false;
    protected ArrayList mLanguageList = new ArrayList();
  
    protected boolean mAdminSearch = false;
     
    /**
     * Get whether the search form handle admin or non-admin search
     ** @JSProperty    
     * @return boolean
     */
    public boolean getIsAdminSearch()
    {
        return mAdminSearch;
    }
       
    
    /**
     * Set whether the search form handle admin or non-admin search
     * @JSProperty    
     * @param adminSearch
     */
    public void setIsAdminSearch(boolean adminSearch)
    {
    	mAdminSearch = adminSearch;   	

    }
    
    
    
    /**
     * Is this a single-select search?
     ** @JSProperty    
     * @return boolean
     */
    public boolean getIsSingleSelect()
    {
        return mIsSingleSelect;
    }
    /**
     * Specifies whether only one course may be selected.
     * @JSProperty    
     */
    public void setIsSingleSelect(boolean singleSelect)
    {
        mIsSingleSelect = singleSelect;
    }
    
    /**
     Returns keyword value.
     @return Keyword value.
     * @JSProperty
     */
    public String getKeyword()
    {
        return mKeyword;
    }
    
    /**
     Sets keyword value.
     @param keyword is keyword value.
     * @JSProperty
     */
    public void setKeyword(String keyword)
    {
        mKeyword = keyword;
    }
    
    /**
     Returns start month.
     @return start month
     * @JSProperty
     */
    public String getStartMonth()
    {
        return mStartMonth;
    }

    /**
     * Sets start month.
     * @param startMonth
     * @JSProperty
     */
    public void setStartMonth(String startMonth)
    {
        mStartMonth = startMonth;
    }

    /**
     Returns start day.
     @return start day value.
     * @JSProperty
     */
    public String getStartDay()
    {
        return mStartDay;
    }

    /**
     Sets start day.
     @param startDay is the start day value.
     * @JSProperty
     */
    public void setStartDay(String startDay)
    {
        mStartDay = startDay;
    }

   
    /**
     Returns start year.
     @return start year value.
     * @JSProperty
     */
    public String getStartYear()
    {
        return mStartYear;
    }

    /**
     Sets start year.
     @param startYear is start year value.
     * @JSProperty
     */
    public void setStartYear(String startYear)
    {
        mStartYear = startYear;
    }

    /**
     Returns course code value.
     @return Course code.
     * @JSProperty
     */
    public String getCourseCode()
    {
        return mCourseCode;
    }

    /**
     Sets course code value.
     @param courseCode is course code value.
     * @JSProperty
     */
    public void setCourseCode(String courseCode)
    {
        mCourseCode = courseCode;
    }
    
    /**
     Returns course title value.
     @return Course title value.
     * @JSProperty
     */
    public String getCourseTitle()
    {
        return mCourseTitle;
    }

    /**
     Sets course title value.
     @param courseTitle is the course title value.
     * @JSProperty
     */
    public void setCourseTitle(String courseTitle)
    {
        mCourseTitle = courseTitle;
    }
    /**
     Returns City search parameter value.
     @return City.
     * @JSProperty
     */
    public String getCity()
    {
        return mCity;
    }

    /**
     Sets City search parameter value.
     @param city the city parameter.
     * @JSProperty
     */
    public void setCity(String city)
    {
        mCity = city;
    }

    /**
     Returns State search parameter value.
     @return State.
     * @JSProperty
     */
    public String getState()
    {
        return mState;
    }

    /**
     Sets State search parameter value.
     @param state the state parameter.
     * @JSProperty
     */
    public void setState(String state)
    {
        mState = state;
    }

    /**
     Returns Country search parameter value.
     @return Country.
     * @JSProperty
     */
    public String getCountry()
    {
        return mCountry;
    }

    /**
     Sets Country search parameter value.
     @param country the Country parameter.
     * @JSProperty
     */
    public void setCountry(String country)
    {
        mCountry = country;
    }
    
    /**
     Returns end month value.
     @return end month value.
     * @JSProperty
     */
    public String getEndMonth()
    {
        return mEndMonth;
    }

    /**
     Sets end month.
     @param endMonth is the end month.
     * @JSProperty
     */
    public void setEndMonth(String endMonth)
    {
        mEndMonth = endMonth;
    }

    /**
     Returns end day.
     @return end day value.
     * @JSProperty
     */
    public String getEndDay()
    {
        return mEndDay;
    }

    /**
     Sets end day.
     @param endDay is the end day.
     * @JSProperty
     */
    public void setEndDay(String endDay)
    {
        mEndDay = endDay;
    }
    /**
     * Returns end year value.
     * @return end year value.
     * @JSProperty
     */

    public String getEndYear()
    {
        return mEndYear;
    }

    /**
     Sets end year value.
     @param endYear is end year value.
     * @JSProperty
     */
    public void setEndYear(String endYear)
    {
        mEndYear = endYear;
    }
    
    /**
     * Get the delivery medium option.
     ** @JSProperty
     * @return
     */
    public int getDeliveryMedium()
    {
        return mDeliveryMedium;
    }
    
    /**
     * Set the delivery medium option.
     * @JSProperty
     * @param deliveryMedium
     */
    public void setDeliveryMedium(int deliveryMedium)
    {
        this.mDeliveryMedium = deliveryMedium;
    }
    
    /**
     * List of valid options for deliveryMedium
     * @JSProperty
     * @return
     */
    public List getDeliveryMediumOptions()
    {
    	
        List deliveryMediumOptions = new ArrayList(4);
        deliveryMediumOptions.add(new Integer(0));
        deliveryMediumOptions.add(new Integer(2));
        deliveryMediumOptions.add(new Integer(1));
        deliveryMediumOptions.add(new Integer(3));
        return deliveryMediumOptions;
    }
    
    /**
     * May be called on to display the names of each delivery medium
     * option, typically in the same order returned by the
     * {@link #getDeliveryMediumOptions getDeliveryMediumOptions}
     * method.
     * Must be set by calling the
     * {@link #setDeliveryMediumOptionNames setDeliveryMediumOptionNames}
     * method.
     ** @JSProperty    
     ** @return
     */
    public List getDeliveryMediumOptionNames()
    {
        return mDeliveryMediumOptionNames;
    }
    
    /**
     * May be called to set the names of each delivery medium option.
     * @JSProperty
     * @param deliveryMediumOpts The list of names for each deliveryMedium option.
     */
    public void setDeliveryMediumOptionNames(List deliveryMediumOpts)
    {
        this.mDeliveryMediumOptionNames = deliveryMediumOpts;
    }
    
    /**
     * Get the description.
     * @JSProperty    
     * @return
     */
    public String getDescription()
    {
        return mDescription;
    }

    /**
     * Set the description.
     * @JSProperty
     * @param description The description.
     */
    public void setDescription(String description)
    {
        this.mDescription = description;
    }
    
    /**
     * Get the course language property value.
     * @JSProperty    
     * @return
     */
    public String getLang()
    {
        return mLang;
    }

    /**
     * Set the course language property value.
     * @JSProperty
     * @param lang The language.
     */
    public void setLang(String lang)
    {
        this.mLang = lang;
    }
    
    /**
     *  Get whether or not the course is schedulable or not.
     ** @JSProperty    
     ** @return
     */
    public int getIsSchedulable()
    {
        return mIsSchedulable;
    }
    
    /**
     *  Set whether or not the course is schedulable or not.
     ** @JSProperty    
     ** @param isSchedulable
     */
    public void setIsSchedulable(int isSchedulable)
    {
        this.mIsSchedulable = isSchedulable;
    }
    
    /**
     *  List of valid options for isSchedulable
     */
    public List getIsSchedulableOptions()
    {
        ArrayList options = new ArrayList(3);
        options.add(new Integer(3));
        options.add(new Integer(1));
        options.add(new Integer(0));
        return options;
    }
    
    /**
     *  May be called to set the names of each is schedulable option.
     ** @JSProperty    
     ** @param isSchedulableOpts The list of names for each is schedulable option.
     */
    public void setIsSchedulableOptionNames(List isSchedulableOpts)
    {
        mIsSchedulableOptionNames = isSchedulableOpts;
    }
    
    /**
     * May be called on to display the names of each is schedulable
     * option, typically in the same order returned by the getIsSchedulableOptions method.
     ** @JSProperty    
     ** @return
     */
    public List getIsSchedulableOptionNames()
    {
        return mIsSchedulableOptionNames;
    }
    
    
    /**
     *  Get the type.
     ** @JSProperty    
     ** @return
     */
    public int getType()
    {
        return mType;
    }
    
    /**
     *  Set the type.
     ** @JSProperty    
     ** @param type
     */
    public void setType(int type)
    {
        this.mType = type;
    }
    
    /**
     *  Get the course type.
     ** @JSProperty    
     ** @return
     */
    public int getCourseType()
    {
        return mCourseType;
    }
    
    /**
     *  Set the course type.
     * @JSProperty    
     * @param courseType
     */
    public void setCourseType(int courseType)
    {
        this.mCourseType = courseType;
    }
    
    /**
     *  List of valid options for courseType
     ** @JSProperty    
     ** @return
     */
    public List getCourseTypeOptions()
    {
        List courseTypeOptions= new ArrayList(4);
        courseTypeOptions.add(new Integer(0));
        courseTypeOptions.add(new Integer(1));
        courseTypeOptions.add(new Integer(2));
        courseTypeOptions.add(new Integer(3));
        return courseTypeOptions;
    }
    
    
    /**
     * May be called to set the course types.
       @JSProperty
     * @param courseTypeOptions The list of names for each courseType option.
     */
    public void setCourseTypeOptionNames(List courseTypeOptions)
    {
        mCourseTypeOptionNames = courseTypeOptions;
    }
    
    /**
     * May be called on to display the course types, typically in
     * the same order returned by the getCourseTypeOptions method.
     ** @JSProperty    
     ** @return
     */
    public List getCourseTypeOptionNames()
    {
        return mCourseTypeOptionNames;
    }
    
    
    /**
     *  @return folderOid.
     *  @JSProperty    
     */
    public String getParentFolderId()
    {
        return mParentFolderId;
    }

    /**
     *  Set folderOid.
     *  @JSProperty    
     */
    public void setParentFolderId(String parentFolderId)
    {
        mParentFolderId = parentFolderId;
    }

    /**
     * A list of display names for the course languages.
     * The list starts with a wildcard entry so the user may
     * select any language.
     * @JSProperty
     * @return
     */
    public Collection getLanguageNames()
    {
        ArrayList list = new ArrayList();
        for (int i = 0; i < mLanguageList.size(); i++) {
            String[] strings = (String[])mLanguageList.get(i);
            list.add(strings[1]);
        }
        return list;
    }
    
    /**
     * A list of language codes for each of the language names
     * returned by the 'getLanguageNames' method.
     * The list starts with an empty wildcard value
     * so the user may select any language.
     * @JSProperty
     * @return
     */
    public Collection getLanguageIds()
    {
        ArrayList list = new ArrayList();
        for (int i = 0; i < mLanguageList.size(); i++) {
            String[] strings = (String[])mLanguageList.get(i);
            list.add(strings[0]);
        }
        return list;
    }
    
    
    // **************************************************
    //  Helper Methods
    // **************************************************  
    /**
     * Fills the language list with a wildcard entry followed by the course languages.
     * @param request
     */
    protected void setLanguageList(HttpServletRequest request) {
        I18nFacade i18n = JspUtil.getFacade(request);
        Locale locale = JspUtil.getLanguage(request);
        ArrayList langs = i18n.getPreferenceStoreInstance(locale).getCourseLanguageList();
        
        String[] values = new String[2];
        values[0] = new String();
        values[1] = new String(i18n.getString(locale, "select.any"));
        
        mLanguageList.clear();
        mLanguageList.add(values);
        mLanguageList.addAll(langs);
    }   
    
    /**
     * Prepopulate the form with values that are not set by the user.
     * */
    public void prepopulate(HttpServletRequest request)
    {
        setCourseTypeOptionNames(getCourseTypeOptionNames(request));
        setDeliveryMediumOptionNames(getDeliveryMediumOptionNames(request));
        setIsSchedulableOptionNames(getIsSchedulableOptionNames(request));
        setLanguageList(request);
        
        // set the course type from the URL
        String courseType = request.getParameter("type");
        if (null != courseType) {
            if (courseType.equalsIgnoreCase("course")) {
                setCourseType(1);
            }
            else if (courseType.equalsIgnoreCase("curriculum")) {
                setCourseType(2);
            }
            else if (courseType.equalsIgnoreCase("certificate")) {
                setCourseType(3);
            }                
        }        
    }
    
    /**
     * Get course Type options names.
     */
    protected List getCourseTypeOptionNames(HttpServletRequest request)
    {
        List courseTypeOptionNames = new ArrayList(4);
        courseTypeOptionNames.add(JspUtil.getLocalizedString(request, "select.any"));
        courseTypeOptionNames.add(JspUtil.getLocalizedString(request, "catalog.attrib.course.type.course"));
        courseTypeOptionNames.add(JspUtil.getLocalizedString(request, "catalog.attrib.course.type.curriculum"));
        courseTypeOptionNames.add(JspUtil.getLocalizedString(request, "catalog.attrib.course.type.certificate"));
        return courseTypeOptionNames;
    }
    
    /**
     * Get delivery medium options names.
     */
    protected List getDeliveryMediumOptionNames(HttpServletRequest request)
    {
        List deliveryMediumOptions = new ArrayList(4);
        deliveryMediumOptions.add(JspUtil.getLocalizedString(request, "select.any"));
        deliveryMediumOptions.add(JspUtil.getLocalizedString(request, "catalog.attrib.course.deliveryMedium.physical"));
        deliveryMediumOptions.add(JspUtil.getLocalizedString(request, "catalog.attrib.course.deliveryMedium.virtual"));
        deliveryMediumOptions.add(JspUtil.getLocalizedString(request, "catalog.attrib.course.deliveryMedium.blended"));
        return deliveryMediumOptions;
    }
    
    /**
     * Get isSchedulable options names.
     */
    protected List getIsSchedulableOptionNames(HttpServletRequest request)
    {
        List isSchedulableOptionNames = new ArrayList(3);
        isSchedulableOptionNames.add(JspUtil.getLocalizedString(request, "select.any"));
        isSchedulableOptionNames.add(JspUtil.getLocalizedString(request, "generic.true"));
        isSchedulableOptionNames.add(JspUtil.getLocalizedString(request, "generic.false"));
        return isSchedulableOptionNames;
    }
}
