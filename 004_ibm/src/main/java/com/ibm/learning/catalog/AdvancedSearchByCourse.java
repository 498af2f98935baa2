/*
 * Backs a JSF view for an advanced course search built from nine condition rows, and runs that
 * search against the course catalog. The menu option lists are rebuilt on each call from the
 * locale's resource bundle and from custom field beans. Each option carries a positional value
 * string (cat, custom, crit, type or customElement plus an index), so the submitted value tells
 * which position in the list was picked. Each row's AdvancedCourseSearchBean is resolved through
 * an EL binding on first use and cached in a field. advCourseSearchBtnAction passes all nine beans
 * to the catalog handler, then records that a search started in the superclass flags, in this bean
 * and in the HTTP session. The remaining getters fetch view components by id through
 * findComponentInRoot and keep each one they find.
 */
package com.ibm.learning.catalog;

import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.faces.component.html.HtmlGraphicImageEx;
import com.ibm.faces.component.html.HtmlInputHelperDatePicker;
import com.ibm.faces.component.html.HtmlOutputLinkEx;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.faces.component.html.HtmlScriptCollector;
import com.ibm.learning.Utils.LearningCalendar;
import com.ibm.learning.portal.util.JspService;
import com.ibm.learning.test.model.AdvancedCourseSearchBean;
import com.ibm.learning.test.model.CourseCatalogHandler;
import com.ibm.learning.test.model.CustomFieldBean;
import com.ibm.learning.test.model.CustomFieldHandler;
import com.ibm.workplace.learning.lms.data.coursecatalog.CustomField;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.faces.component.UINamingContainer;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.component.html.HtmlForm;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.model.SelectItem;

/**
 * Backing bean for the advanced course search view of the course catalog.
 */

public class AdvancedSearchByCourse extends CourseCatalogJSFBean {

    ////////////////////
    // INSTANCE DATA //
    ////////////////////

    private UINamingContainer leftBrowserPane;
    /**
     * Cached searchResults component, filled on the first call to getSearchResults;
     * leftBrowserPane above is filled the same way by getLeftBrowserPane.
     */
    private UINamingContainer searchResults;

    /**
     * Left null until getCourseCatalogHandler resolves it from the courseCatalogHandler EL name.
     * After that the same handler object receives every search this bean instance runs.
     */
    private CourseCatalogHandler courseCatalogHandler;
    /**
     * Backs the keywordCat property: setKeywordCat and getKeywordCat read and write this field
     * under a different name, so a view binding to keywordCat ends up here.
     */
    private String keywordChoice;
    /**
     * Holds the value passed to setSelectedCategory. When the menu comes from one of the category
     * option methods below, this is a positional string such as cat0 or custom1, not the visible
     * label.
     */
    private String option;
    /**
     * Holds the value passed to setSelectedCriterion; from a menu built by getSelectionCriteria it
     * is crit0, crit1 or crit2.
     */
    private String criterion;
    private String searchValue;
    /**
     * Holds the value passed to setSelectedType. From getTypeOptions this is type0 upward, and
     * what type2 and type3 stand for depends on the permission checks made when that list was
     * built.
     */
    private String selectedType;

    /**
     * Written only by setDate0. getDate0 never reads it back and returns today's date instead, so
     * a value stored here is not what the view reads on its next render; date1 to date7 behave the
     * same way.
     */
    private String date0;
    private String date1;
    private String date2;
    private String date3;
    private String date4;
    private String date5;
    private String date6;
    private String date7;

    /**
     * Kept per instance of this bean, so each user or view has its own flag.
     */
    private boolean startAdvCourseSearch = false;

    /**
     * The nine condition beans, slots 0 to 8. Each is resolved on first use from the EL name of
     * the same spelling (advCourseBean0 and so on), then held for the life of this bean.
     * getAllAdvCourseBeans gathers them in index order.
     */
    private AdvancedCourseSearchBean advCourseBean0;
    private AdvancedCourseSearchBean advCourseBean1;
    private AdvancedCourseSearchBean advCourseBean2;
    private AdvancedCourseSearchBean advCourseBean3;
    private AdvancedCourseSearchBean advCourseBean4;
    private AdvancedCourseSearchBean advCourseBean5;
    private AdvancedCourseSearchBean advCourseBean6;
    private AdvancedCourseSearchBean advCourseBean7;
    private AdvancedCourseSearchBean advCourseBean8;


    private static String SHOW_COURSE_ADV_SEARCH = "showCourseAdvSearch";
    private static String START_COURSE_ADV_SEARCH = "startCourseAdvSearch";
    private static String REQUEST_SHOW_ADV = "showCourseAdv";
    

    private ArrayList customFields;
    /**
     * Cached CustomFieldHandler, resolved by getCustomFieldHandler from the pc_CustomFieldHandler
     * EL name. Its custom field beans supply the names appended to the category menu.
     */
    private CustomFieldHandler customFieldHandler;

    ///////////////
    // METHODS //
    ///////////////

    public void setKeywordCat(String keywordChoice) {
        this.keywordChoice = keywordChoice;
    }

    /**
     * Returns the field keywordChoice, the storage behind the keywordCat property.
     */
    public String getKeywordCat() {
        return keywordChoice;
    }

    /**
     * Builds the criterion menu with no keyword entry, because false is passed. The three bundle
     * labels come back in the order contains, doesNotContain, exactMatch and become crit0, crit1
     * and crit2.
     */
    public ArrayList getSelectionCriteria() {
        // selection criteria options: *Contains, *Does Not Contain, *Exact Match
        // call RB here with param indicating that we want the list of selection criteria options
        ArrayList allCategories = getOptionsFromResourceBundle("selectionCriteria", false);
        return (setCriteriaOptions(allCategories));
    }

    /**
     * Turns each label into a SelectItem whose value is crit plus the label's index, so the
     * submitted value records position, not text. Translating a label changes nothing here, but
     * reordering the adds in getOptionsFromResourceBundle changes which criterion crit1 means.
     */
    private ArrayList setCriteriaOptions(ArrayList allCategories) {
        // A new list per call, so callers never share or mutate a cached option list.
        ArrayList selectionCriteraOptions = new ArrayList();
        for (int i = 0; i < allCategories.size(); i++) {
            SelectItem selectionCriteraOptItem = new SelectItem();
            selectionCriteraOptItem.setLabel((String) allCategories.get(i));
            // each value will be used to determine the criterion that was actually selected
            // and then return the value associated with the selected item.
            // Therefore the values must be unique
            selectionCriteraOptItem.setValue("crit" + i);
            selectionCriteraOptions.add(selectionCriteraOptItem);
        }
        return selectionCriteraOptions;
    }

    /**
     * This method provides the list of category options for Course advanced search, keyword first.
     * @return	SelectItem list - items represent all category options including the keyword
     */

    public ArrayList getKwAdvCourseSearchOptions() {
        // Passing true puts the keyword label at index 0, so the loop gives it cat-1, then title
        // cat0, id cat1, city cat2 and so on up to descriptionText cat8. Each category therefore
        // keeps the same value it gets in getAdvCourseSearchOptions.
        ArrayList allCategories = getOptionsFromResourceBundle("categories", true);
        // Built fresh on every call, so a locale change is reflected the next time the menu is
        // rendered.
        ArrayList categoryOptions = new ArrayList();
        for (int i = 0; i < allCategories.size(); i++) {
            SelectItem categoryOptItem = new SelectItem();
            categoryOptItem.setLabel((String) allCategories.get(i));
            // each value will be used to determine the category option that was selected
            // and then return the value associated with the selected item.
            // The keyword option comes first, so the category values are shifted down by one
            categoryOptItem.setValue("cat" + (i - 1));

            categoryOptions.add(categoryOptItem);
        }
        return categoryOptions;
    }

    /**
     * Builds the category menu without a keyword entry: the nine bundle categories come first as
     * cat0 to cat8, then the custom field names as custom0 upward.
     */
    public ArrayList getAdvCourseSearchOptions() {
        // False here means index 0 is title, so cat values start at cat0 with no cat-1 entry.
        ArrayList allCategories = getOptionsFromResourceBundle("categories", false);
        ArrayList categoryOptions = new ArrayList();
        for (int i = 0; i < allCategories.size(); i++) {
            SelectItem categoryOptItem = new SelectItem();
            categoryOptItem.setLabel((String) allCategories.get(i));
            // each value will be used to determine the category option that was selected
            // and then return the value associated with the selected item.
            // Therefore the values must be unique
            categoryOptItem.setValue("cat" + i);
            categoryOptions.add(categoryOptItem);
        }
        // Example: custom field names Zeta and Alpha become Alpha as custom0 and Zeta as custom1,
        // because getNamesList sorts them before this loop numbers them.
        ArrayList namesList = getNamesList();
        // The custom index restarts at zero in its own sequence. The custom prefix keeps these
        // values apart from the cat values even though both start at 0.
        for (int i = 0; i < namesList.size(); i++) {
            SelectItem categoryOptItem = new SelectItem();
            categoryOptItem.setLabel((String) namesList.get(i));

            // each value will be used to determine the category option that was selected
            // and then return the value associated with the selected item.
            // Therefore the values must be unique
            categoryOptItem.setValue("custom" + i);
            categoryOptions.add(categoryOptItem);
        }

        return categoryOptions;
    }

    /**
     * Collects the name of each custom field bean from the handler and sorts the names. A null or
     * empty bean list gives an empty list. A name's position here is the number that
     * getAdvCourseSearchOptions puts after custom.
     */
    private ArrayList getNamesList() {
        // Goes through getCustomFieldHandler, so the first call here also resolves and caches the
        // handler.
        List cfList = this.getCustomFieldHandler().getCustomFieldBeans();
        ArrayList customFieldNameList = new ArrayList();
        if (cfList != null && cfList.size() > 0) {
            Iterator itr = cfList.iterator();
            while (itr.hasNext()) {
                CustomFieldBean customFieldBean = (CustomFieldBean) itr.next();
                customFieldNameList.add(customFieldBean.getName());
            }
        }
        // Sorting with String.compareTo means customN is the Nth name in that order, where
        // uppercase sorts before lowercase. It is not the Nth bean in getCustomFieldBeans.
        Collections.sort(customFieldNameList);
        // trimToSize only shrinks the backing array; the sorted contents are unchanged.
        customFieldNameList.trimToSize();
        return customFieldNameList;
    }

    /**
     * Resolves the pc_CustomFieldHandler EL variable once and caches it. Later calls return the
     * same object without going through the FacesContext again.
     */
    private CustomFieldHandler getCustomFieldHandler() {
        if (this.customFieldHandler == null) {
            // The cast assumes the EL variable resolves to a CustomFieldHandler; any other type
            // throws ClassCastException here.
            this.customFieldHandler =
                (CustomFieldHandler) this
                .getFacesContext()
                .getApplication()
                .createValueBinding(
                "#{pc_CustomFieldHandler}")
                .getValue(this.getFacesContext());
        }
        return this.customFieldHandler;
    }

    /**
     * Wraps each string as a SelectItem whose value is customElement plus its index and whose
     * label is the string. For example, Red and Blue become customElement0/Red and
     * customElement1/Blue. An empty array gives an empty list, and the array is read for its
     * length before anything else.
     */
    private ArrayList getSelectItemList(String[] values) {
        ArrayList selectItemList = new ArrayList();
        if (values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                selectItemList.add(new SelectItem("customElement" + i, values[i]));
            }
            selectItemList.trimToSize();
        }
        return selectItemList;
    }

    /**
     * Builds a new list of CustomFieldBeans from the catalog service on every call, with nothing
     * cached. A new delegate is created, the fields are fetched, and each field becomes one bean
     * in the service's order.
     */
    public ArrayList getCustomFieldsFromWebService() {
        // The factory's create result is cast to CourseCatalogServiceDelegate; a different type
        // throws ClassCastException before any field is read.
        CourseCatalogServiceDelegate courseCatalogServiceDelegate =
            (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE.create();


        ArrayList customFieldList = new ArrayList();
        try {
            // If the service returns null, the loop is skipped and an empty list comes back. If
            // the call throws LmsServiceException, the stack trace is printed and the list built
            // so far is returned instead of the error; that list is empty when this fetch itself
            // fails.
            CustomField[] customFieldArray = courseCatalogServiceDelegate.getCustomFields();
            String customFieldName;
            CustomFieldBean customFieldBean;
            int cfType;
            ArrayList cfValueSelectItems;
            if (customFieldArray != null) {
                for (int cfCounter = 0; cfCounter < customFieldArray.length; cfCounter++) {
                    // The type and name are read once per field; the list-type test below calls
                    // getType again on the same element.
                    cfType = customFieldArray[cfCounter].getType();
                    customFieldName = customFieldArray[cfCounter].getName();

                    // A new empty list for each field, so a field that is not list-type gets an
                    // empty list of values rather than the previous field's values.
                    cfValueSelectItems = new ArrayList();

                    // type 2: field with a list of values
                    if (customFieldArray[cfCounter].getType()
                        == 2) {
                        // For a field of type 2, its possible values become customElementN items
                        // through getSelectItemList and replace the empty list made just above.
                        cfValueSelectItems = getSelectItemList(customFieldArray[cfCounter].getValues());
                    }

                    // type 1: plain text field
                    if (cfType == 1) {
                        // Type 1 takes the two-argument constructor, which has no value list.
                        customFieldBean = new CustomFieldBean(customFieldName, cfType);
                    } else {
                        // Every other type takes the three-argument constructor: type 2 with its
                        // values, and any other number with the empty list.
                        customFieldBean = new CustomFieldBean(customFieldName, cfValueSelectItems, cfType);
                    }
                    customFieldList.add(customFieldBean);
                }
            }
        } catch (LmsServiceException ex1) {
            // Only LmsServiceException is caught here; any other runtime exception from the
            // delegate propagates to the caller.
            ex1.printStackTrace();
        }
        // trimToSize does not change the order, which follows the service's array.
        customFieldList.trimToSize();
        return customFieldList;
    }

    /**
     * Builds the type menu from the bundle's type labels, numbered type0 upward by position.
     * Curriculum and certificate are added only when their Home permission checks pass, so the
     * value of certificate moves. With both granted, curriculum is type2 and certificate is type3.
     * With only certificates granted, certificate is type2 and curriculum has no item.
     */
    public ArrayList getTypeOptions() {
        // False keeps the keyword label out, so type0 is always the any label.
        ArrayList allCategories = getOptionsFromResourceBundle("types", false);
        ArrayList typeOptions = new ArrayList();
        for (int i = 0; i < allCategories.size(); i++) {
            SelectItem typeOptItem = new SelectItem();
            typeOptItem.setLabel((String) allCategories.get(i));
            // each value will be used to determine the category option that was selected
            // and then return the value associated with the selected item.
            // Therefore the values must be unique
            typeOptItem.setValue("type" + i);
            typeOptions.add(typeOptItem);
        }
        return typeOptions;
    }

    /**
     * This method returns the appropriate options from the resource bundle based on the argument (String)
     * @param reqOpts			which list to return: "categories", "selectionCriteria" or "types"
     * @param includeKeyword	if true, the keyword option is put first in the list
     * @return	String list - labels of the requested options
     */
    public ArrayList getOptionsFromResourceBundle(String reqOpts, boolean includeKeyword) {
        // The method returns labels only; turning them into SelectItems with positional values is
        // left to the callers above.
        String keyword;
        String title;
        String id;
        String descriptionText;
        String city;
        String stateProvince;
        String country;
        String type;
        String startDate;
        String endDate;
        
        String contains;
        String doesNotContain;
        String exactMatch;
        
        String any;
        String course;
        String curriculum;
        String certificate;
        
        ArrayList stringList = new ArrayList();

        // The bundle is fetched on every call for the locale from getLocale. A key missing from
        // the bundle makes getString throw MissingResourceException rather than return a blank
        // label.
        ResourceBundle bundle =
            ResourceBundle.getBundle("nls.CourseCatalogPortletResource", getLocale());
        // The keyword label is added before any branch, so it comes first whatever reqOpts is. An
        // unrecognised reqOpts gives a list with only the keyword label, or an empty list when
        // includeKeyword is false. A null reqOpts throws NullPointerException at the first equals
        // call.
        if (includeKeyword) {
            keyword = bundle.getString("keyword");
            stringList.add(keyword);
        }
        if (reqOpts.equals("categories")) {
            title = bundle.getString("title");
            id = bundle.getString("id");
            descriptionText = bundle.getString("descriptionText");
            city = bundle.getString("city");
            stateProvince = bundle.getString("stateProvince");
            country = bundle.getString("country");
            type = bundle.getString("type");
            startDate = bundle.getString("startDate");
            endDate = bundle.getString("endDate");
            
            // The add order differs from the read order: descriptionText is read third but added
            // last. The callers' cat indices follow this add order, giving title cat0, id cat1,
            // city cat2, stateProvince cat3, country cat4, type cat5, startDate cat6, endDate cat7
            // and descriptionText cat8.
            stringList.add(title);
            stringList.add(id);
            stringList.add(city);
            stringList.add(stateProvince);
            stringList.add(country);
            stringList.add(type);
            stringList.add(startDate);
            stringList.add(endDate);
            stringList.add(descriptionText);
        } else if (reqOpts.equals("selectionCriteria")) {
            contains = bundle.getString("contains");
            doesNotContain = bundle.getString("doesNotContain");
            exactMatch = bundle.getString("exactMatch");
            
            // This add order fixes crit0 as contains, crit1 as doesNotContain and crit2 as
            // exactMatch in getSelectionCriteria.
            stringList.add(contains);
            stringList.add(doesNotContain);
            stringList.add(exactMatch);
        } else if (reqOpts.equals("types")) {
            any = bundle.getString("any");
            course = bundle.getString("course");
            curriculum = bundle.getString("curriculum");
            certificate = bundle.getString("certificate");
            
            // any and course are always present, as type0 and type1.
            stringList.add(any);
            stringList.add(course);

            // The curriculum and certificate checks are independent, so either, both or neither
            // label may be present. Any label after a skipped one moves up one position.
            if (JspService.getInstance().getPermission("Home_Curriculums", "true")) {
                stringList.add(curriculum);
            }
            if (JspService.getInstance().getPermission("Home_Certificates", "true")) {
                stringList.add(certificate);
            }
        }

        return stringList;
        // NOTE: customFields would be added to this list later
    }

    public void setDate0(String date0) {
        this.date0 = date0;
    }

    /**
     * Ignores date0 and returns today's short date string, computed afresh on each call. getDate1
     * through getDate7 do the same, so every date property reads as today whatever was set.
     */
    public String getDate0() {
        return getTodaysDate();
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getDate1() {
        return getTodaysDate();
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    public String getDate2() {
        return getTodaysDate();
    }

    public void setDate3(String date3) {
        this.date3 = date3;
    }

    public String getDate3() {
        return getTodaysDate();
    }

    public void setDate4(String date4) {
        this.date4 = date4;
    }

    public String getDate4() {
        return getTodaysDate();
    }

    public void setDate5(String date5) {
        this.date5 = date5;
    }

    public String getDate5() {
        return getTodaysDate();
    }

    public void setDate6(String date6) {
        this.date6 = date6;
    }

    public String getDate6() {
        return getTodaysDate();
    }

    public void setDate7(String date7) {
        this.date7 = date7;
    }

    /**
     * Last of the eight date getters; like the others it returns getTodaysDate() and never the
     * matching field.
     */
    public String getDate7() {
        return getTodaysDate();
    }

    /**
     * Takes the current instant and formats it through LearningCalendar in the time zone named by
     * getTimeZoneID. Near midnight the result can differ by one day from the server's own date.
     */
    private String getTodaysDate() {
        Date today = new Date();
        
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise instead of throwing, so
        // an unrecognised ID gives the GMT date.
        TimeZone timeZone = TimeZone.getTimeZone(getTimeZoneID());
        
        LearningCalendar todayLearningCalendar =
            new LearningCalendar(today, timeZone, true);
     
        return todayLearningCalendar.getShortDateString();
    }

    /**
     * Stores the category in the field option; the property name and the field name differ.
     */
    public void setSelectedCategory(String option) {
        this.option = option;
    }

    public String getSelectedCategory() {
        return this.option;
    }

    /**
     * Stores the criterion value, crit0 to crit2 when the menu came from getSelectionCriteria.
     */
    public void setSelectedCriterion(String criterion) {
        this.criterion = criterion;
    }

    public String getSelectedCriterion() {
        return this.criterion;
    }

    public String getSearchValue() {
        return searchValue;
    }

    /**
     * Holds the free text of the search as submitted; nothing in this class reads it apart from
     * getSearchValue.
     */
    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    /**
     * @return Returns the selectedType.
     */
    public String getSelectedType() {
        return selectedType;
    }

    /**
     * @param selectedType The selectedType to set.
     */
    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    /**
     * @return Returns the startAdvCourseSearch.
     */
    public boolean isStartAdvCourseSearch() {
        // Reflects only this bean instance. The session attribute set in advCourseSearchBtnAction
        // is the copy other code can read.
        return startAdvCourseSearch;
    }

    /**
     * @param startCourseAdvSearch The startAdvCourseSearch to set.
     */
    public void setStartAdvCourseSearch(boolean startCourseAdvSearch) {
        // Assigns this instance's flag only.
        this.startAdvCourseSearch = startCourseAdvSearch;
    }

    /**
     * Resolves the courseCatalogHandler EL variable on first use and caches it. From the first
     * search on, advCourseSearchBtnAction uses that same handler for as long as this bean exists.
     */
    private CourseCatalogHandler getCourseCatalogHandler() {
        if (this.courseCatalogHandler == null) {
            this.courseCatalogHandler =
                (CourseCatalogHandler) this
                .getFacesContext()
                .getApplication()
                .createValueBinding(
                "#{courseCatalogHandler}")
                .getValue(this.getFacesContext());
        }
        return this.courseCatalogHandler;
    }

    /**
     * Runs the advanced search, then records that a search is active. advSearch receives all nine
     * condition beans, the superclass search flag is set and its browse flag cleared, this bean's
     * start flag becomes true, and the session attribute showAdvSearchCourseCatalog is set to the
     * string true. Because advSearch runs first, an exception from it leaves all of these flags
     * unchanged.
     */
    public String advCourseSearchBtnAction() {
        // hand all AdvancedCourseSearchBeans to the courseCatalogHandler for the advanced search
        
        getCourseCatalogHandler().advSearch(getAllAdvCourseBeans());
        
        // Setting searchStarted and clearing browseStarted together means that, after an advanced
        // search, only the search flag of the two is on.
        setSearchStarted(true);
        setBrowseStarted(false);
        
        // The negation runs only when the flag is false, so the flag ends true whatever its
        // earlier value; nothing here switches it back to false.
        if (startAdvCourseSearch == false) {
            startAdvCourseSearch = !startAdvCourseSearch;
        }
        // Stored as a String, not a Boolean, so a reader must compare it with the string true.
        // Because it lives in the session, it is visible to session readers apart from this bean's
        // own flag.
        getSession().setAttribute("showAdvSearchCourseCatalog", "true");

        // Unless a navigation rule is written for the empty outcome, JSF stays on the current view
        // after the action.
        return "";
    }

    /**
     * Resolves the advCourseBean0 EL variable on first call and keeps it. getAdvCourseBean1 to
     * getAdvCourseBean8 follow the same pattern with their own names, so each row's bean is
     * whatever object that variable names.
     */
    public AdvancedCourseSearchBean getAdvCourseBean0() {
        if (advCourseBean0 == null) {
            // The cast assumes the EL variable resolves to an AdvancedCourseSearchBean; any other
            // type throws ClassCastException.
            advCourseBean0 =
                (AdvancedCourseSearchBean) this
                .getFacesContext()
                .getApplication()
                .createValueBinding(
                "#{advCourseBean0}")
                .getValue(this.getFacesContext());
        }
        return advCourseBean0;
    }

    public AdvancedCourseSearchBean getAdvCourseBean1() {
        if (advCourseBean1 == null) {
            advCourseBean1 =
                (AdvancedCourseSearchBean) this
                .getFacesContext()
                .getApplication()
                .createValueBinding(
                "#{advCourseBean1}")
                .getValue(this.getFacesContext());
        }
        return advCourseBean1;
    }

    public AdvancedCourseSearchBean getAdvCourseBean2() {
        if (advCourseBean2 == null) {
            advCourseBean2 =
                (AdvancedCourseSearchBean) this
                .getFacesContext()
                .getApplication()
                .createValueBinding(
                "#{advCourseBean2}")
                .getValue(this.getFacesContext());
        }
        return advCourseBean2;
    }

    public AdvancedCourseSearchBean getAdvCourseBean3() {
        if (advCourseBean3 == null) {
            advCourseBean3 =
                (AdvancedCourseSearchBean) this
                .getFacesContext()
                .getApplication()
                .createValueBinding(
                "#{advCourseBean3}")
                .getValue(this.getFacesContext());
        }
        return advCourseBean3;
    }

    public AdvancedCourseSearchBean getAdvCourseBean4() {
        if (advCourseBean4 == null) {
            advCourseBean4 =
                (AdvancedCourseSearchBean) this
                .getFacesContext()
                .getApplication()
                .createValueBinding(
                "#{advCourseBean4}")
                .getValue(this.getFacesContext());
        }
        return advCourseBean4;
    }

    public AdvancedCourseSearchBean getAdvCourseBean5() {
        if (advCourseBean5 == null) {
            advCourseBean5 =
                (AdvancedCourseSearchBean) this
                .getFacesContext()
                .getApplication()
                .createValueBinding(
                "#{advCourseBean5}")
                .getValue(this.getFacesContext());
        }
        return advCourseBean5;
    }

    public AdvancedCourseSearchBean getAdvCourseBean6() {
        if (advCourseBean6 == null) {
            advCourseBean6 =
                (AdvancedCourseSearchBean) this
                .getFacesContext()
                .getApplication()
                .createValueBinding(
                "#{advCourseBean6}")
                .getValue(this.getFacesContext());
        }
        return advCourseBean6;
    }

    public AdvancedCourseSearchBean getAdvCourseBean7() {
        if (advCourseBean7 == null) {
            advCourseBean7 =
                (AdvancedCourseSearchBean) this
                .getFacesContext()
                .getApplication()
                .createValueBinding(
                "#{advCourseBean7}")
                .getValue(this.getFacesContext());
        }
        return advCourseBean7;
    }

    /**
     * Slot 8 is the ninth and last bean. There are date properties only for 0 to 7, but condition
     * and component getters go up to row 8.
     */
    public AdvancedCourseSearchBean getAdvCourseBean8() {
        if (advCourseBean8 == null) {
            advCourseBean8 =
                (AdvancedCourseSearchBean) this
                .getFacesContext()
                .getApplication()
                .createValueBinding(
                "#{advCourseBean8}")
                .getValue(this.getFacesContext());
        }
        return advCourseBean8;
    }

    /**
     * Collects the nine condition beans into a new array whose index matches each bean's suffix,
     * resolving any bean not yet cached. Every call returns a new array, but its elements are the
     * cached bean objects themselves, so changes made through the array are also seen through the
     * getters.
     */
    public AdvancedCourseSearchBean[] getAllAdvCourseBeans() {
        // The size 9 must match the number of getAdvCourseBean getters filled in below; a slot
        // left unset would stay null in the array passed to advSearch.
        AdvancedCourseSearchBean[] tempBeanArray = new AdvancedCourseSearchBean[9];
        // put each bean into the array
        tempBeanArray[0] = getAdvCourseBean0();
        tempBeanArray[1] = getAdvCourseBean1();
        tempBeanArray[2] = getAdvCourseBean2();
        tempBeanArray[3] = getAdvCourseBean3();
        tempBeanArray[4] = getAdvCourseBean4();
        tempBeanArray[5] = getAdvCourseBean5();
        tempBeanArray[6] = getAdvCourseBean6();
        tempBeanArray[7] = getAdvCourseBean7();
        tempBeanArray[8] = getAdvCourseBean8();

        return tempBeanArray;
    }


    /**
     * From here on, each component getter follows one pattern: findComponentInRoot looks up the id
     * the first time and the result is kept in the field, so later calls return that same object
     * without another search. A lookup that yields null leaves the field null, so it is retried on
     * the next call. A component of a different type under that id throws ClassCastException at
     * the cast.
     */
    private HtmlForm form1;
    protected HtmlForm getForm1() {
        if (form1 == null) {
            form1 = (HtmlForm) findComponentInRoot("form1");
        }
        return form1;
    }
    /**
     * leftBrowserPane and searchResults use fields declared at the top of the class; the other
     * components declare their field right before the getter.
     */
    protected UINamingContainer getLeftBrowserPane() {
        if (leftBrowserPane == null) {
            leftBrowserPane = (UINamingContainer) findComponentInRoot("leftBrowserPane");
        }
        return leftBrowserPane;
    }
    protected UINamingContainer getSearchResults() {
        if (searchResults == null) {
            searchResults = (UINamingContainer) findComponentInRoot("searchResults");
        }
        return searchResults;
    }
    protected HtmlCommandLink basicSearchLink;
    /**
     * The basic search link and its label text are looked up by their own ids, separately from the
     * lnkSimpleSearch link further down.
     */
    protected HtmlCommandLink getBasicSearchLink() {
        if (basicSearchLink == null) {
            basicSearchLink = (HtmlCommandLink) findComponentInRoot("basicSearchLink");
        }
        return basicSearchLink;
    }
    protected HtmlOutputText basicSearchLinkText;
    protected HtmlOutputText getBasicSearchLinkText() {
        if (basicSearchLinkText == null) {
            basicSearchLinkText = (HtmlOutputText) findComponentInRoot("basicSearchLinkText");
        }
        return basicSearchLinkText;
    }
    /**
     * Row 0 starts with its criterion menu. Its category menu mnuCourseSearchChoices0 and panel
     * pboxCondition0 are fetched by getters near the end of the class.
     */
    protected HtmlSelectOneMenu mnuSelectionCriteria0;
    protected HtmlSelectOneMenu getMnuSelectionCriteria0() {
        if (mnuSelectionCriteria0 == null) {
            mnuSelectionCriteria0 = (HtmlSelectOneMenu) findComponentInRoot("mnuSelectionCriteria0");
        }
        return mnuSelectionCriteria0;
    }
    /**
     * The search text and date input for row 0 are separate components, with ids itxtSearchValue0
     * and itxtInputDate0.
     */
    protected HtmlInputText itxtSearchValue0;
    protected HtmlInputText getItxtSearchValue0() {
        if (itxtSearchValue0 == null) {
            itxtSearchValue0 = (HtmlInputText) findComponentInRoot("itxtSearchValue0");
        }
        return itxtSearchValue0;
    }
    protected HtmlInputText itxtInputDate0;
    protected HtmlInputText getItxtInputDate0() {
        if (itxtInputDate0 == null) {
            itxtInputDate0 = (HtmlInputText) findComponentInRoot("itxtInputDate0");
        }
        return itxtInputDate0;
    }
    /**
     * Rows 1 to 8 each have four getters here, for the category menu, criterion menu, search text
     * and date input, with the row number as the last part of each id.
     */
    protected HtmlSelectOneMenu mnuCourseSearchChoices1;
    protected HtmlSelectOneMenu getMnuCourseSearchChoices1() {
        if (mnuCourseSearchChoices1 == null) {
            mnuCourseSearchChoices1 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseSearchChoices1");
        }
        return mnuCourseSearchChoices1;
    }
    protected HtmlSelectOneMenu mnuSelectionCriteria1;
    protected HtmlSelectOneMenu getMnuSelectionCriteria1() {
        if (mnuSelectionCriteria1 == null) {
            mnuSelectionCriteria1 = (HtmlSelectOneMenu) findComponentInRoot("mnuSelectionCriteria1");
        }
        return mnuSelectionCriteria1;
    }
    protected HtmlInputText itxtSearchValue1;
    protected HtmlInputText getItxtSearchValue1() {
        if (itxtSearchValue1 == null) {
            itxtSearchValue1 = (HtmlInputText) findComponentInRoot("itxtSearchValue1");
        }
        return itxtSearchValue1;
    }
    protected HtmlInputText itxtInputDate1;
    protected HtmlInputText getItxtInputDate1() {
        if (itxtInputDate1 == null) {
            itxtInputDate1 = (HtmlInputText) findComponentInRoot("itxtInputDate1");
        }
        return itxtInputDate1;
    }
    protected HtmlSelectOneMenu mnuCourseSearchChoices2;
    protected HtmlSelectOneMenu getMnuCourseSearchChoices2() {
        if (mnuCourseSearchChoices2 == null) {
            mnuCourseSearchChoices2 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseSearchChoices2");
        }
        return mnuCourseSearchChoices2;
    }
    protected HtmlSelectOneMenu mnuSelectionCriteria2;
    protected HtmlSelectOneMenu getMnuSelectionCriteria2() {
        if (mnuSelectionCriteria2 == null) {
            mnuSelectionCriteria2 = (HtmlSelectOneMenu) findComponentInRoot("mnuSelectionCriteria2");
        }
        return mnuSelectionCriteria2;
    }
    protected HtmlInputText itxtSearchValue2;
    protected HtmlInputText getItxtSearchValue2() {
        if (itxtSearchValue2 == null) {
            itxtSearchValue2 = (HtmlInputText) findComponentInRoot("itxtSearchValue2");
        }
        return itxtSearchValue2;
    }
    protected HtmlInputText itxtInputDate2;
    protected HtmlInputText getItxtInputDate2() {
        if (itxtInputDate2 == null) {
            itxtInputDate2 = (HtmlInputText) findComponentInRoot("itxtInputDate2");
        }
        return itxtInputDate2;
    }
    protected HtmlSelectOneMenu mnuCourseSearchChoices3;
    protected HtmlSelectOneMenu getMnuCourseSearchChoices3() {
        if (mnuCourseSearchChoices3 == null) {
            mnuCourseSearchChoices3 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseSearchChoices3");
        }
        return mnuCourseSearchChoices3;
    }
    protected HtmlSelectOneMenu mnuSelectionCriteria3;
    protected HtmlSelectOneMenu getMnuSelectionCriteria3() {
        if (mnuSelectionCriteria3 == null) {
            mnuSelectionCriteria3 = (HtmlSelectOneMenu) findComponentInRoot("mnuSelectionCriteria3");
        }
        return mnuSelectionCriteria3;
    }
    protected HtmlInputText itxtSearchValue3;
    protected HtmlInputText getItxtSearchValue3() {
        if (itxtSearchValue3 == null) {
            itxtSearchValue3 = (HtmlInputText) findComponentInRoot("itxtSearchValue3");
        }
        return itxtSearchValue3;
    }
    protected HtmlInputText itxtInputDate3;
    protected HtmlInputText getItxtInputDate3() {
        if (itxtInputDate3 == null) {
            itxtInputDate3 = (HtmlInputText) findComponentInRoot("itxtInputDate3");
        }
        return itxtInputDate3;
    }
    protected HtmlSelectOneMenu mnuCourseSearchChoices4;
    protected HtmlSelectOneMenu getMnuCourseSearchChoices4() {
        if (mnuCourseSearchChoices4 == null) {
            mnuCourseSearchChoices4 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseSearchChoices4");
        }
        return mnuCourseSearchChoices4;
    }
    protected HtmlSelectOneMenu mnuSelectionCriteria4;
    protected HtmlSelectOneMenu getMnuSelectionCriteria4() {
        if (mnuSelectionCriteria4 == null) {
            mnuSelectionCriteria4 = (HtmlSelectOneMenu) findComponentInRoot("mnuSelectionCriteria4");
        }
        return mnuSelectionCriteria4;
    }
    protected HtmlInputText itxtSearchValue4;
    protected HtmlInputText getItxtSearchValue4() {
        if (itxtSearchValue4 == null) {
            itxtSearchValue4 = (HtmlInputText) findComponentInRoot("itxtSearchValue4");
        }
        return itxtSearchValue4;
    }
    protected HtmlInputText itxtInputDate4;
    protected HtmlInputText getItxtInputDate4() {
        if (itxtInputDate4 == null) {
            itxtInputDate4 = (HtmlInputText) findComponentInRoot("itxtInputDate4");
        }
        return itxtInputDate4;
    }
    protected HtmlSelectOneMenu mnuCourseSearchChoices5;
    protected HtmlSelectOneMenu getMnuCourseSearchChoices5() {
        if (mnuCourseSearchChoices5 == null) {
            mnuCourseSearchChoices5 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseSearchChoices5");
        }
        return mnuCourseSearchChoices5;
    }
    protected HtmlSelectOneMenu mnuSelectionCriteria5;
    protected HtmlSelectOneMenu getMnuSelectionCriteria5() {
        if (mnuSelectionCriteria5 == null) {
            mnuSelectionCriteria5 = (HtmlSelectOneMenu) findComponentInRoot("mnuSelectionCriteria5");
        }
        return mnuSelectionCriteria5;
    }
    protected HtmlInputText itxtSearchValue5;
    protected HtmlInputText getItxtSearchValue5() {
        if (itxtSearchValue5 == null) {
            itxtSearchValue5 = (HtmlInputText) findComponentInRoot("itxtSearchValue5");
        }
        return itxtSearchValue5;
    }
    protected HtmlInputText itxtInputDate5;
    protected HtmlInputText getItxtInputDate5() {
        if (itxtInputDate5 == null) {
            itxtInputDate5 = (HtmlInputText) findComponentInRoot("itxtInputDate5");
        }
        return itxtInputDate5;
    }
    protected HtmlSelectOneMenu mnuCourseSearchChoices6;
    protected HtmlSelectOneMenu getMnuCourseSearchChoices6() {
        if (mnuCourseSearchChoices6 == null) {
            mnuCourseSearchChoices6 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseSearchChoices6");
        }
        return mnuCourseSearchChoices6;
    }
    protected HtmlSelectOneMenu mnuSelectionCriteria6;
    protected HtmlSelectOneMenu getMnuSelectionCriteria6() {
        if (mnuSelectionCriteria6 == null) {
            mnuSelectionCriteria6 = (HtmlSelectOneMenu) findComponentInRoot("mnuSelectionCriteria6");
        }
        return mnuSelectionCriteria6;
    }
    protected HtmlInputText itxtSearchValue6;
    protected HtmlInputText getItxtSearchValue6() {
        if (itxtSearchValue6 == null) {
            itxtSearchValue6 = (HtmlInputText) findComponentInRoot("itxtSearchValue6");
        }
        return itxtSearchValue6;
    }
    protected HtmlInputText itxtInputDate6;
    protected HtmlInputText getItxtInputDate6() {
        if (itxtInputDate6 == null) {
            itxtInputDate6 = (HtmlInputText) findComponentInRoot("itxtInputDate6");
        }
        return itxtInputDate6;
    }
    protected HtmlSelectOneMenu mnuCourseSearchChoices7;
    protected HtmlSelectOneMenu getMnuCourseSearchChoices7() {
        if (mnuCourseSearchChoices7 == null) {
            mnuCourseSearchChoices7 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseSearchChoices7");
        }
        return mnuCourseSearchChoices7;
    }
    protected HtmlSelectOneMenu mnuSelectionCriteria7;
    protected HtmlSelectOneMenu getMnuSelectionCriteria7() {
        if (mnuSelectionCriteria7 == null) {
            mnuSelectionCriteria7 = (HtmlSelectOneMenu) findComponentInRoot("mnuSelectionCriteria7");
        }
        return mnuSelectionCriteria7;
    }
    protected HtmlInputText itxtSearchValue7;
    protected HtmlInputText getItxtSearchValue7() {
        if (itxtSearchValue7 == null) {
            itxtSearchValue7 = (HtmlInputText) findComponentInRoot("itxtSearchValue7");
        }
        return itxtSearchValue7;
    }
    protected HtmlInputText itxtInputDate7;
    protected HtmlInputText getItxtInputDate7() {
        if (itxtInputDate7 == null) {
            itxtInputDate7 = (HtmlInputText) findComponentInRoot("itxtInputDate7");
        }
        return itxtInputDate7;
    }
    /**
     * Row 8 is the last row, matching advCourseBean8.
     */
    protected HtmlSelectOneMenu mnuCourseSearchChoices8;
    protected HtmlSelectOneMenu getMnuCourseSearchChoices8() {
        if (mnuCourseSearchChoices8 == null) {
            mnuCourseSearchChoices8 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseSearchChoices8");
        }
        return mnuCourseSearchChoices8;
    }
    protected HtmlSelectOneMenu mnuSelectionCriteria8;
    protected HtmlSelectOneMenu getMnuSelectionCriteria8() {
        if (mnuSelectionCriteria8 == null) {
            mnuSelectionCriteria8 = (HtmlSelectOneMenu) findComponentInRoot("mnuSelectionCriteria8");
        }
        return mnuSelectionCriteria8;
    }
    protected HtmlInputText itxtSearchValue8;
    protected HtmlInputText getItxtSearchValue8() {
        if (itxtSearchValue8 == null) {
            itxtSearchValue8 = (HtmlInputText) findComponentInRoot("itxtSearchValue8");
        }
        return itxtSearchValue8;
    }
    protected HtmlInputText itxtInputDate8;
    protected HtmlInputText getItxtInputDate8() {
        if (itxtInputDate8 == null) {
            itxtInputDate8 = (HtmlInputText) findComponentInRoot("itxtInputDate8");
        }
        return itxtInputDate8;
    }
    /**
     * The add-condition label, fetched alongside the lnkAddCondition link further down.
     */
    protected HtmlOutputText otxtAddCondition;
    protected HtmlOutputText getOtxtAddCondition() {
        if (otxtAddCondition == null) {
            otxtAddCondition = (HtmlOutputText) findComponentInRoot("otxtAddCondition");
        }
        return otxtAddCondition;
    }
    /**
     * The naming container for the whole advanced search subview. Ids found by findComponentInRoot
     * inside it are the plain ids used in these getters.
     */
    protected UINamingContainer sviewAdvCourseSearch;
    protected UINamingContainer getSviewAdvCourseSearch() {
        if (sviewAdvCourseSearch == null) {
            sviewAdvCourseSearch = (UINamingContainer) findComponentInRoot("sviewAdvCourseSearch");
        }
        return sviewAdvCourseSearch;
    }
    /**
     * Script collector component for the view, looked up by the id scriptCollector12.
     */
    protected HtmlScriptCollector scriptCollector12;
    protected HtmlScriptCollector getScriptCollector12() {
        if (scriptCollector12 == null) {
            scriptCollector12 = (HtmlScriptCollector) findComponentInRoot("scriptCollector12");
        }
        return scriptCollector12;
    }
    /**
     * Row 0's three label texts (is after, is before, is), its type menu, date picker and
     * trash-can image are fetched here, in the same order used for rows 1 to 8 below.
     */
    protected HtmlOutputText otxtIsAfter0;
    protected HtmlOutputText getOtxtIsAfter0() {
        if (otxtIsAfter0 == null) {
            otxtIsAfter0 = (HtmlOutputText) findComponentInRoot("otxtIsAfter0");
        }
        return otxtIsAfter0;
    }
    protected HtmlOutputText otxtIsBefore0;
    protected HtmlOutputText getOtxtIsBefore0() {
        if (otxtIsBefore0 == null) {
            otxtIsBefore0 = (HtmlOutputText) findComponentInRoot("otxtIsBefore0");
        }
        return otxtIsBefore0;
    }
    protected HtmlOutputText otxtIs0;
    protected HtmlOutputText getOtxtIs0() {
        if (otxtIs0 == null) {
            otxtIs0 = (HtmlOutputText) findComponentInRoot("otxtIs0");
        }
        return otxtIs0;
    }
    /**
     * Row 0's type menu. If bound to getTypeOptions, its values are type0 upward.
     */
    protected HtmlSelectOneMenu mnuCourseTypes0;
    protected HtmlSelectOneMenu getMnuCourseTypes0() {
        if (mnuCourseTypes0 == null) {
            mnuCourseTypes0 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseTypes0");
        }
        return mnuCourseTypes0;
    }
    protected HtmlInputHelperDatePicker calInputCal0;
    protected HtmlInputHelperDatePicker getCalInputCal0() {
        if (calInputCal0 == null) {
            calInputCal0 = (HtmlInputHelperDatePicker) findComponentInRoot("calInputCal0");
        }
        return calInputCal0;
    }
    /**
     * Row 0's trash-can image id is imagesTrashCan0, while rows 1 to 8 use imgTrashCan plus the
     * number. Code that builds these ids from a row number has to treat row 0 separately.
     */
    protected HtmlGraphicImageEx imagesTrashCan0;
    protected HtmlGraphicImageEx getImagesTrashCan0() {
        if (imagesTrashCan0 == null) {
            imagesTrashCan0 = (HtmlGraphicImageEx) findComponentInRoot("imagesTrashCan0");
        }
        return imagesTrashCan0;
    }
    /**
     * Each of rows 1 to 8 has a panel box, three label texts, a type menu, a date picker and a
     * trash-can image, in that order. Row 0's panel box is fetched near the end of the class.
     */
    protected HtmlPanelBox pboxCondition1;
    protected HtmlPanelBox getPboxCondition1() {
        if (pboxCondition1 == null) {
            pboxCondition1 = (HtmlPanelBox) findComponentInRoot("pboxCondition1");
        }
        return pboxCondition1;
    }
    protected HtmlOutputText otxtIsAfter1;
    protected HtmlOutputText getOtxtIsAfter1() {
        if (otxtIsAfter1 == null) {
            otxtIsAfter1 = (HtmlOutputText) findComponentInRoot("otxtIsAfter1");
        }
        return otxtIsAfter1;
    }
    protected HtmlOutputText otxtIsBefore1;
    protected HtmlOutputText getOtxtIsBefore1() {
        if (otxtIsBefore1 == null) {
            otxtIsBefore1 = (HtmlOutputText) findComponentInRoot("otxtIsBefore1");
        }
        return otxtIsBefore1;
    }
    protected HtmlOutputText otxtIs1;
    protected HtmlOutputText getOtxtIs1() {
        if (otxtIs1 == null) {
            otxtIs1 = (HtmlOutputText) findComponentInRoot("otxtIs1");
        }
        return otxtIs1;
    }
    protected HtmlSelectOneMenu mnuCourseTypes1;
    protected HtmlSelectOneMenu getMnuCourseTypes1() {
        if (mnuCourseTypes1 == null) {
            mnuCourseTypes1 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseTypes1");
        }
        return mnuCourseTypes1;
    }
    /**
     * Date picker for row 1; calInputCal0 to calInputCal8 follow the same id pattern.
     */
    protected HtmlInputHelperDatePicker calInputCal1;
    protected HtmlInputHelperDatePicker getCalInputCal1() {
        if (calInputCal1 == null) {
            calInputCal1 = (HtmlInputHelperDatePicker) findComponentInRoot("calInputCal1");
        }
        return calInputCal1;
    }
    /**
     * Trash-can image for row 1, using the imgTrashCan id form shared by rows 1 to 8.
     */
    protected HtmlGraphicImageEx imgTrashCan1;
    protected HtmlGraphicImageEx getImgTrashCan1() {
        if (imgTrashCan1 == null) {
            imgTrashCan1 = (HtmlGraphicImageEx) findComponentInRoot("imgTrashCan1");
        }
        return imgTrashCan1;
    }
    protected HtmlPanelBox pboxCondition2;
    protected HtmlPanelBox getPboxCondition2() {
        if (pboxCondition2 == null) {
            pboxCondition2 = (HtmlPanelBox) findComponentInRoot("pboxCondition2");
        }
        return pboxCondition2;
    }
    protected HtmlOutputText otxtIsAfter2;
    protected HtmlOutputText getOtxtIsAfter2() {
        if (otxtIsAfter2 == null) {
            otxtIsAfter2 = (HtmlOutputText) findComponentInRoot("otxtIsAfter2");
        }
        return otxtIsAfter2;
    }
    protected HtmlOutputText otxtIsBefore2;
    protected HtmlOutputText getOtxtIsBefore2() {
        if (otxtIsBefore2 == null) {
            otxtIsBefore2 = (HtmlOutputText) findComponentInRoot("otxtIsBefore2");
        }
        return otxtIsBefore2;
    }
    protected HtmlOutputText otxtIs2;
    protected HtmlOutputText getOtxtIs2() {
        if (otxtIs2 == null) {
            otxtIs2 = (HtmlOutputText) findComponentInRoot("otxtIs2");
        }
        return otxtIs2;
    }
    protected HtmlSelectOneMenu mnuCourseTypes2;
    protected HtmlSelectOneMenu getMnuCourseTypes2() {
        if (mnuCourseTypes2 == null) {
            mnuCourseTypes2 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseTypes2");
        }
        return mnuCourseTypes2;
    }
    protected HtmlInputHelperDatePicker calInputCal2;
    protected HtmlInputHelperDatePicker getCalInputCal2() {
        if (calInputCal2 == null) {
            calInputCal2 = (HtmlInputHelperDatePicker) findComponentInRoot("calInputCal2");
        }
        return calInputCal2;
    }
    protected HtmlGraphicImageEx imgTrashCan2;
    protected HtmlGraphicImageEx getImgTrashCan2() {
        if (imgTrashCan2 == null) {
            imgTrashCan2 = (HtmlGraphicImageEx) findComponentInRoot("imgTrashCan2");
        }
        return imgTrashCan2;
    }
    protected HtmlPanelBox pboxCondition3;
    protected HtmlPanelBox getPboxCondition3() {
        if (pboxCondition3 == null) {
            pboxCondition3 = (HtmlPanelBox) findComponentInRoot("pboxCondition3");
        }
        return pboxCondition3;
    }
    protected HtmlOutputText otxtIsAfter3;
    protected HtmlOutputText getOtxtIsAfter3() {
        if (otxtIsAfter3 == null) {
            otxtIsAfter3 = (HtmlOutputText) findComponentInRoot("otxtIsAfter3");
        }
        return otxtIsAfter3;
    }
    protected HtmlOutputText otxtIsBefore3;
    protected HtmlOutputText getOtxtIsBefore3() {
        if (otxtIsBefore3 == null) {
            otxtIsBefore3 = (HtmlOutputText) findComponentInRoot("otxtIsBefore3");
        }
        return otxtIsBefore3;
    }
    protected HtmlOutputText otxtIs3;
    protected HtmlOutputText getOtxtIs3() {
        if (otxtIs3 == null) {
            otxtIs3 = (HtmlOutputText) findComponentInRoot("otxtIs3");
        }
        return otxtIs3;
    }
    protected HtmlSelectOneMenu mnuCourseTypes3;
    protected HtmlSelectOneMenu getMnuCourseTypes3() {
        if (mnuCourseTypes3 == null) {
            mnuCourseTypes3 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseTypes3");
        }
        return mnuCourseTypes3;
    }
    protected HtmlInputHelperDatePicker calInputCal3;
    protected HtmlInputHelperDatePicker getCalInputCal3() {
        if (calInputCal3 == null) {
            calInputCal3 = (HtmlInputHelperDatePicker) findComponentInRoot("calInputCal3");
        }
        return calInputCal3;
    }
    protected HtmlGraphicImageEx imgTrashCan3;
    protected HtmlGraphicImageEx getImgTrashCan3() {
        if (imgTrashCan3 == null) {
            imgTrashCan3 = (HtmlGraphicImageEx) findComponentInRoot("imgTrashCan3");
        }
        return imgTrashCan3;
    }
    protected HtmlPanelBox pboxCondition4;
    protected HtmlPanelBox getPboxCondition4() {
        if (pboxCondition4 == null) {
            pboxCondition4 = (HtmlPanelBox) findComponentInRoot("pboxCondition4");
        }
        return pboxCondition4;
    }
    protected HtmlOutputText otxtIsAfter4;
    protected HtmlOutputText getOtxtIsAfter4() {
        if (otxtIsAfter4 == null) {
            otxtIsAfter4 = (HtmlOutputText) findComponentInRoot("otxtIsAfter4");
        }
        return otxtIsAfter4;
    }
    protected HtmlOutputText otxtIsBefore4;
    protected HtmlOutputText getOtxtIsBefore4() {
        if (otxtIsBefore4 == null) {
            otxtIsBefore4 = (HtmlOutputText) findComponentInRoot("otxtIsBefore4");
        }
        return otxtIsBefore4;
    }
    protected HtmlOutputText otxtIs4;
    protected HtmlOutputText getOtxtIs4() {
        if (otxtIs4 == null) {
            otxtIs4 = (HtmlOutputText) findComponentInRoot("otxtIs4");
        }
        return otxtIs4;
    }
    protected HtmlSelectOneMenu mnuCourseTypes4;
    protected HtmlSelectOneMenu getMnuCourseTypes4() {
        if (mnuCourseTypes4 == null) {
            mnuCourseTypes4 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseTypes4");
        }
        return mnuCourseTypes4;
    }
    protected HtmlInputHelperDatePicker calInputCal4;
    protected HtmlInputHelperDatePicker getCalInputCal4() {
        if (calInputCal4 == null) {
            calInputCal4 = (HtmlInputHelperDatePicker) findComponentInRoot("calInputCal4");
        }
        return calInputCal4;
    }
    protected HtmlGraphicImageEx imgTrashCan4;
    protected HtmlGraphicImageEx getImgTrashCan4() {
        if (imgTrashCan4 == null) {
            imgTrashCan4 = (HtmlGraphicImageEx) findComponentInRoot("imgTrashCan4");
        }
        return imgTrashCan4;
    }
    protected HtmlPanelBox pboxCondition5;
    protected HtmlPanelBox getPboxCondition5() {
        if (pboxCondition5 == null) {
            pboxCondition5 = (HtmlPanelBox) findComponentInRoot("pboxCondition5");
        }
        return pboxCondition5;
    }
    protected HtmlOutputText otxtIsAfter5;
    protected HtmlOutputText getOtxtIsAfter5() {
        if (otxtIsAfter5 == null) {
            otxtIsAfter5 = (HtmlOutputText) findComponentInRoot("otxtIsAfter5");
        }
        return otxtIsAfter5;
    }
    protected HtmlOutputText otxtIsBefore5;
    protected HtmlOutputText getOtxtIsBefore5() {
        if (otxtIsBefore5 == null) {
            otxtIsBefore5 = (HtmlOutputText) findComponentInRoot("otxtIsBefore5");
        }
        return otxtIsBefore5;
    }
    protected HtmlOutputText otxtIs5;
    protected HtmlOutputText getOtxtIs5() {
        if (otxtIs5 == null) {
            otxtIs5 = (HtmlOutputText) findComponentInRoot("otxtIs5");
        }
        return otxtIs5;
    }
    protected HtmlSelectOneMenu mnuCourseTypes5;
    protected HtmlSelectOneMenu getMnuCourseTypes5() {
        if (mnuCourseTypes5 == null) {
            mnuCourseTypes5 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseTypes5");
        }
        return mnuCourseTypes5;
    }
    protected HtmlInputHelperDatePicker calInputCal5;
    protected HtmlInputHelperDatePicker getCalInputCal5() {
        if (calInputCal5 == null) {
            calInputCal5 = (HtmlInputHelperDatePicker) findComponentInRoot("calInputCal5");
        }
        return calInputCal5;
    }
    protected HtmlGraphicImageEx imgTrashCan5;
    protected HtmlGraphicImageEx getImgTrashCan5() {
        if (imgTrashCan5 == null) {
            imgTrashCan5 = (HtmlGraphicImageEx) findComponentInRoot("imgTrashCan5");
        }
        return imgTrashCan5;
    }
    protected HtmlPanelBox pboxCondition6;
    protected HtmlPanelBox getPboxCondition6() {
        if (pboxCondition6 == null) {
            pboxCondition6 = (HtmlPanelBox) findComponentInRoot("pboxCondition6");
        }
        return pboxCondition6;
    }
    protected HtmlOutputText otxtIsAfter6;
    protected HtmlOutputText getOtxtIsAfter6() {
        if (otxtIsAfter6 == null) {
            otxtIsAfter6 = (HtmlOutputText) findComponentInRoot("otxtIsAfter6");
        }
        return otxtIsAfter6;
    }
    protected HtmlOutputText otxtIsBefore6;
    protected HtmlOutputText getOtxtIsBefore6() {
        if (otxtIsBefore6 == null) {
            otxtIsBefore6 = (HtmlOutputText) findComponentInRoot("otxtIsBefore6");
        }
        return otxtIsBefore6;
    }
    protected HtmlOutputText otxtIs6;
    protected HtmlOutputText getOtxtIs6() {
        if (otxtIs6 == null) {
            otxtIs6 = (HtmlOutputText) findComponentInRoot("otxtIs6");
        }
        return otxtIs6;
    }
    protected HtmlSelectOneMenu mnuCourseTypes6;
    protected HtmlSelectOneMenu getMnuCourseTypes6() {
        if (mnuCourseTypes6 == null) {
            mnuCourseTypes6 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseTypes6");
        }
        return mnuCourseTypes6;
    }
    protected HtmlInputHelperDatePicker calInputCal6;
    protected HtmlInputHelperDatePicker getCalInputCal6() {
        if (calInputCal6 == null) {
            calInputCal6 = (HtmlInputHelperDatePicker) findComponentInRoot("calInputCal6");
        }
        return calInputCal6;
    }
    protected HtmlGraphicImageEx imgTrashCan6;
    protected HtmlGraphicImageEx getImgTrashCan6() {
        if (imgTrashCan6 == null) {
            imgTrashCan6 = (HtmlGraphicImageEx) findComponentInRoot("imgTrashCan6");
        }
        return imgTrashCan6;
    }
    protected HtmlPanelBox pboxCondition7;
    protected HtmlPanelBox getPboxCondition7() {
        if (pboxCondition7 == null) {
            pboxCondition7 = (HtmlPanelBox) findComponentInRoot("pboxCondition7");
        }
        return pboxCondition7;
    }
    protected HtmlOutputText otxtIsAfter7;
    protected HtmlOutputText getOtxtIsAfter7() {
        if (otxtIsAfter7 == null) {
            otxtIsAfter7 = (HtmlOutputText) findComponentInRoot("otxtIsAfter7");
        }
        return otxtIsAfter7;
    }
    protected HtmlOutputText otxtIsBefore7;
    protected HtmlOutputText getOtxtIsBefore7() {
        if (otxtIsBefore7 == null) {
            otxtIsBefore7 = (HtmlOutputText) findComponentInRoot("otxtIsBefore7");
        }
        return otxtIsBefore7;
    }
    protected HtmlOutputText otxtIs7;
    protected HtmlOutputText getOtxtIs7() {
        if (otxtIs7 == null) {
            otxtIs7 = (HtmlOutputText) findComponentInRoot("otxtIs7");
        }
        return otxtIs7;
    }
    protected HtmlSelectOneMenu mnuCourseTypes7;
    protected HtmlSelectOneMenu getMnuCourseTypes7() {
        if (mnuCourseTypes7 == null) {
            mnuCourseTypes7 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseTypes7");
        }
        return mnuCourseTypes7;
    }
    protected HtmlInputHelperDatePicker calInputCal7;
    protected HtmlInputHelperDatePicker getCalInputCal7() {
        if (calInputCal7 == null) {
            calInputCal7 = (HtmlInputHelperDatePicker) findComponentInRoot("calInputCal7");
        }
        return calInputCal7;
    }
    protected HtmlGraphicImageEx imgTrashCan7;
    protected HtmlGraphicImageEx getImgTrashCan7() {
        if (imgTrashCan7 == null) {
            imgTrashCan7 = (HtmlGraphicImageEx) findComponentInRoot("imgTrashCan7");
        }
        return imgTrashCan7;
    }
    /**
     * Last row's panel box; the getters for its labels, type menu, date picker and image follow.
     */
    protected HtmlPanelBox pboxCondition8;
    protected HtmlPanelBox getPboxCondition8() {
        if (pboxCondition8 == null) {
            pboxCondition8 = (HtmlPanelBox) findComponentInRoot("pboxCondition8");
        }
        return pboxCondition8;
    }
    protected HtmlOutputText otxtIsAfter8;
    protected HtmlOutputText getOtxtIsAfter8() {
        if (otxtIsAfter8 == null) {
            otxtIsAfter8 = (HtmlOutputText) findComponentInRoot("otxtIsAfter8");
        }
        return otxtIsAfter8;
    }
    protected HtmlOutputText otxtIsBefore8;
    protected HtmlOutputText getOtxtIsBefore8() {
        if (otxtIsBefore8 == null) {
            otxtIsBefore8 = (HtmlOutputText) findComponentInRoot("otxtIsBefore8");
        }
        return otxtIsBefore8;
    }
    protected HtmlOutputText otxtIs8;
    protected HtmlOutputText getOtxtIs8() {
        if (otxtIs8 == null) {
            otxtIs8 = (HtmlOutputText) findComponentInRoot("otxtIs8");
        }
        return otxtIs8;
    }
    protected HtmlSelectOneMenu mnuCourseTypes8;
    protected HtmlSelectOneMenu getMnuCourseTypes8() {
        if (mnuCourseTypes8 == null) {
            mnuCourseTypes8 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseTypes8");
        }
        return mnuCourseTypes8;
    }
    protected HtmlInputHelperDatePicker calInputCal8;
    protected HtmlInputHelperDatePicker getCalInputCal8() {
        if (calInputCal8 == null) {
            calInputCal8 = (HtmlInputHelperDatePicker) findComponentInRoot("calInputCal8");
        }
        return calInputCal8;
    }
    /**
     * Last trash-can image, for row 8.
     */
    protected HtmlGraphicImageEx imgTrashCan8;
    protected HtmlGraphicImageEx getImgTrashCan8() {
        if (imgTrashCan8 == null) {
            imgTrashCan8 = (HtmlGraphicImageEx) findComponentInRoot("imgTrashCan8");
        }
        return imgTrashCan8;
    }
    /**
     * Link component for adding a condition, looked up under lnkAddCondition; the matching label
     * is otxtAddCondition above.
     */
    protected HtmlOutputLinkEx lnkAddCondition;
    protected HtmlOutputLinkEx getLnkAddCondition() {
        if (lnkAddCondition == null) {
            lnkAddCondition = (HtmlOutputLinkEx) findComponentInRoot("lnkAddCondition");
        }
        return lnkAddCondition;
    }
    /**
     * The heading text, the simple-search text and link, and the refine-search text are each
     * fetched once by id and cached like the components above.
     */
    protected HtmlOutputText otxtCourseAdvSearch;
    protected HtmlOutputText getOtxtCourseAdvSearch() {
        if (otxtCourseAdvSearch == null) {
            otxtCourseAdvSearch = (HtmlOutputText) findComponentInRoot("otxtCourseAdvSearch");
        }
        return otxtCourseAdvSearch;
    }
    protected HtmlOutputText otxtSimpleSearch;
    protected HtmlOutputText getOtxtSimpleSearch() {
        if (otxtSimpleSearch == null) {
            otxtSimpleSearch = (HtmlOutputText) findComponentInRoot("otxtSimpleSearch");
        }
        return otxtSimpleSearch;
    }
    protected HtmlOutputLinkEx lnkSimpleSearch;
    protected HtmlOutputLinkEx getLnkSimpleSearch() {
        if (lnkSimpleSearch == null) {
            lnkSimpleSearch = (HtmlOutputLinkEx) findComponentInRoot("lnkSimpleSearch");
        }
        return lnkSimpleSearch;
    }
    protected HtmlOutputText otxtRefineSearch;
    protected HtmlOutputText getOtxtRefineSearch() {
        if (otxtRefineSearch == null) {
            otxtRefineSearch = (HtmlOutputText) findComponentInRoot("otxtRefineSearch");
        }
        return otxtRefineSearch;
    }
    /**
     * Row 0's panel box, fetched here rather than with the panel boxes for rows 1 to 8.
     */
    protected HtmlPanelBox pboxCondition0;
    protected HtmlPanelBox getPboxCondition0() {
        if (pboxCondition0 == null) {
            pboxCondition0 = (HtmlPanelBox) findComponentInRoot("pboxCondition0");
        }
        return pboxCondition0;
    }
    /**
     * Row 0's category menu. Its values are cat or custom strings if bound to
     * getAdvCourseSearchOptions, and include cat-1 if bound to getKwAdvCourseSearchOptions.
     */
    protected HtmlSelectOneMenu mnuCourseSearchChoices0;
    protected HtmlSelectOneMenu getMnuCourseSearchChoices0() {
        if (mnuCourseSearchChoices0 == null) {
            mnuCourseSearchChoices0 = (HtmlSelectOneMenu) findComponentInRoot("mnuCourseSearchChoices0");
        }
        return mnuCourseSearchChoices0;
    }
    /**
     * Submit button component, fetched and cached by id like the others. The action it triggers is
     * bound in the view, not here.
     */
    protected HtmlCommandExButton btnSubmitAdvSearch;
    protected HtmlCommandExButton getBtnSubmitAdvSearch() {
        if (btnSubmitAdvSearch == null) {
            btnSubmitAdvSearch = (HtmlCommandExButton) findComponentInRoot("btnSubmitAdvSearch");
        }
        return btnSubmitAdvSearch;
    }

}
