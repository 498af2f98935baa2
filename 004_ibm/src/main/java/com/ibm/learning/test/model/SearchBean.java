/*
 * Backs a course-catalog search page. It holds the search text, the category and the list of
 * CourseBean results, and the page reads them through getters after a search runs. There are three
 * ways to search: through the "Courses" business service, through a simple text-and-category
 * catalog query, or through an advanced query built from rows of AdvancedCourseSearchBean. The two
 * catalog searches build a SearchRequest, send it through a CourseCatalogServiceDelegate and turn
 * each non-null SearchResponseBean into a CourseBean. Every search replaces courseList,
 * getNumFound counts it, and clearAll resets the shared state between uses.
 */
package com.ibm.learning.test.model;

import com.ibm.learning.Utils.LearningCalendar;
import com.ibm.learning.catalog.CourseCatalogJSFBean;
import com.ibm.learning.test.delegate.BusinessDelegate;
import com.ibm.learning.test.delegate.BusinessService;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequestCriteria;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponseBean;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SearchBean extends CourseCatalogJSFBean {

    /**
     * Search text. setItem sets it, and advancedCourseSearch also overwrites it, so after an
     * advanced search it holds the text of the last criteria row.
     */
    private String              item;
    private String              category;
    /**
     * Raw list of CourseBean rows produced by the most recent search. It is null before the first
     * search and again after clearAll.
     */
    private ArrayList           courseList;
    private static final Logger LOGGER     = Logger.getLogger(BrowseBean.class.getName());
    /**
     * Cached result count. Only getNumFound refreshes it, and only while courseList is non-null;
     * otherwise it keeps its last value.
     */
    private int                             numFound     = 0;

    public ArrayList getCourseList() {
        return courseList;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Performs a simple search through the "Courses" business service, using the current item text and category.
     * 
     */
    public void searchCourse() {

        // Looks up the business service by the name "Courses". The result list comes straight from
        // that service's searchCourse, using the current item and category fields.
        BusinessDelegate delegate = new BusinessDelegate();
        BusinessService service = delegate.create("Courses");

        SearchRequest request = new SearchRequest();

        SearchRequestCriteria criteria = new SearchRequestCriteria();

        // clear() empties the old list object in place before the field is reassigned. Any caller
        // still holding the reference returned earlier by getCourseList therefore sees an empty
        // list.
        if (courseList != null) {
            courseList.clear();
            courseList = service.searchCourse(this.item, this.category);
        } else {
            courseList = service.searchCourse(this.item, this.category);
        }

    }

    /**
     * Performs a simple search in the course catalog for the given text, restricted according to the given
     * category (any, course name/number, curriculum name/id, certificate name/id).
     * 
     */
    public void searchCourse(String item, String category) {

        // Builds the whole request from the two arguments, not from the fields. The results still
        // end up in the courseList field.
        SearchRequest request = new SearchRequest();
        ArrayList cBeanList = new ArrayList();
        String oid = "";
        String itemTitle = "";
        String itemId = "";
        String itemType = "";
        LearningCalendar startDate = null;
        LearningCalendar endDate = null;
        String shortDesc = "";

        // equalsIgnoreCase lets "ANY" and "any" both match, and a null category throws
        // NullPointerException here. Every branch adds status equal to 2. "any" matches any word
        // across the "ALL" field with no type filter. The other branches require all words in
        // title or code and filter on type: names and numbers use type >= 2, curriculum branches
        // type 0 and certificate branches type 1, which are the labels stringType gives 0 and 1.
        // An unknown category sets no criteria at all.
        if (category.equalsIgnoreCase("any"))
            request.setCriteria(new SearchRequestCriteria[] { new SearchRequestCriteria(
                SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "ALL", item), new SearchRequestCriteria(
                SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2) });

        else if (category.equalsIgnoreCase("cName"))
            request.setCriteria(new SearchRequestCriteria[] {
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, "title", item),
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_GREATER_THAN_EQUAL, "type", 2),
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2) });

        else if (category.equalsIgnoreCase("cNumber"))
            request.setCriteria(new SearchRequestCriteria[] {
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, "code", item),
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_GREATER_THAN_EQUAL, "type", 2),
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2) });

        else if (category.equalsIgnoreCase("currName"))
            request.setCriteria(new SearchRequestCriteria[] {
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, "title", item),
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", 0),
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2) });

        else if (category.equalsIgnoreCase("currId"))
            request.setCriteria(new SearchRequestCriteria[] {
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, "code", item),
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", 0),
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2) });

        else if (category.equalsIgnoreCase("certName"))
            request.setCriteria(new SearchRequestCriteria[] {
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, "title", item),
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", 1),
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2) });

        else if (category.equalsIgnoreCase("certId"))
            request.setCriteria(new SearchRequestCriteria[] {
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, "code", item),
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", 1),
                new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2) });

        // execute the search
        CourseCatalogServiceDelegate catalogServiceDelegate = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE
            .create();
        // Only the catalog call and the mapping sit inside the try. If searchCatalog throws,
        // cBeanList is still empty, so courseList becomes an empty list rather than null.
        try {
            SearchResponse response = catalogServiceDelegate.searchCatalog(request);

            if (response != null) {
                SearchResponseBean[] responseBean = response.getResults();
                if (responseBean != null) {
                    // Walks every returned result with no cap, unlike advancedCourseSearch, and
                    // skips null entries.
                    for (int i = 0; i < responseBean.length; i++) {
                        if (responseBean[i] != null) {
                            // Resets the per-result values on each pass so a title, date or
                            // description from the previous result cannot carry over.
                            itemTitle = "";
                            itemId = "";
                            itemType = "";
                            shortDesc = "";
                            startDate = null;
                            endDate = null;

                            oid = responseBean[i].getCatalogEntryOid();
                            itemTitle = responseBean[i].getTitle();
                            itemId = responseBean[i].getCode();
                            // Concatenating with "" turns the int into a string, so itemType is
                            // never null. The raw int also goes to stringType for the display
                            // label.
                            itemType = "" + responseBean[i].getType();
                            if (responseBean[i].getStartDate() != null) {
                                Calendar startDateCalendar = responseBean[i].getStartDate();
                                // Copies only the YEAR, MONTH and DATE fields, so the time of day
                                // is dropped. The month value is passed exactly as Calendar
                                // reports it.
                                startDate = new LearningCalendar(startDateCalendar.get(Calendar.YEAR), startDateCalendar
                                    .get(Calendar.MONTH), startDateCalendar.get(Calendar.DATE));
                                // Gives the date the bean's own locale, presumably so it is
                                // formatted for the current user.
                                startDate.setLocale(this.getLocale());
                            }

                            if (responseBean[i].getEndDate() != null) {
                                Calendar endDateCalendar = responseBean[i].getEndDate();
                                endDate = new LearningCalendar(endDateCalendar.get(Calendar.YEAR), endDateCalendar
                                    .get(Calendar.MONTH), endDateCalendar.get(Calendar.DATE));
                                endDate.setLocale(this.getLocale());
                            }

                            shortDesc = responseBean[i].getDescription();

                            // Swaps missing text for "-" so the result row shows a placeholder
                            // instead of null.
                            if (oid == null)
                                oid = "-";
                            if (itemTitle == null)
                                itemTitle = "-";
                            if (itemId == null)
                                itemId = "-";
                            if (itemType == null)
                                itemType = "-";
                            // Uses LearningCalendar(true) as the value for a result that has no
                            // start or end date, so the CourseBean never receives a null date.
                            if (startDate == null) {
                                startDate = new LearningCalendar(true);
                            }
                            if (endDate == null) {
                                endDate = new LearningCalendar(true);
                            }

                            if (shortDesc == null)
                                shortDesc = "-";

                            // The arguments are, in order: title, code, localized type label,
                            // description, language, catalog entry oid, offering oid and the
                            // numeric type as a string. The oids come straight from the response,
                            // not from the local oid.
                            CourseBean tempBean = new CourseBean(itemTitle, itemId, stringType(responseBean[i].getType()), shortDesc,
                                responseBean[i].getLanguage(), responseBean[i].getCatalogEntryOid(),
                                responseBean[i].getOfferingOid(), itemType);
                            tempBean.setMCourseStartDate(startDate);
                            tempBean.setMCourseEndDate(endDate);

                            cBeanList.add(tempBean);

                        }
                    }
                }
            }
        } catch (LmsSecurityException lse) {
            // The isLoggable guard skips the log call when SEVERE is turned off. The message is a
            // key name, not literal text.
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, "err_LmsSecurityException", lse);
            }
        } catch (LmsServiceException lse) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, "err_LmsServiceException", lse);
            }
        }

        // Runs after both success and a caught exception, so the previous results are always
        // replaced.
        this.courseList = cBeanList;

    }

    /**
     * Turns a numeric catalog type into a localized label from the parent's resource bundle. 0
     * gives "curriculum", 1 "certificate", 3 "physical", 4 "lvc" and 5 "blended". Type 2 and any
     * value not listed, such as 7, fall through to "selfPaced".
     */
    private String stringType(int type) {
        String returnMessage = "";
        switch (type) {
        case 0:
            returnMessage = this.getResourceBundle().getString("curriculum");
            break;
        case 1:
            returnMessage = this.getResourceBundle().getString("certificate");
            break;
        case 3:
            returnMessage = this.getResourceBundle().getString("physical");
            break;
        case 4:
            returnMessage = this.getResourceBundle().getString("lvc");
            break;
        case 5:
            returnMessage = this.getResourceBundle().getString("blended");
            break;

        default:
            returnMessage = this.getResourceBundle().getString("selfPaced");
            break;
        }
        return returnMessage;
    }

    /**
     * Counts from the live list whenever one exists. After a search that returned 12 rows this
     * returns 12 and stores it. With a null list it returns the stored value: initially 0, or
     * whatever setNumFound or an earlier call left.
     */
    public int getNumFound() {
        if (courseList != null) {
            numFound = courseList.size();
        }
        return numFound;
    }

    public void setNumFound(int numFound) {
        this.numFound = numFound;
    }

    /**
     * Clears the list before dropping it, so holders of the old reference also see it empty.
     * Afterward getCourseList returns null, but getNumFound still returns the last cached count.
     */
    public void clearAll() {
        this.item = null;
        this.category = null;
        if (courseList != null) {
            courseList.clear();
            courseList = null;
        }
    }

    /**
     * This method will perform an advanced search.
     * 
     */
    public void advancedCourseSearch(AdvancedCourseSearchBean[] aBean) {

        // Turns each row of aBean into at most one search criterion, adds a fixed status filter,
        // runs the catalog search and maps a capped number of results into courseList.
        SearchRequest request = new SearchRequest();
        ArrayList cBeanList = new ArrayList();
        ArrayList searchCriteria = new ArrayList();
        // These locals hide the fields of the same name. The category field is untouched by this
        // method, but item below is the field.
        String category;
        String criteria;
        String oid = "";
        String itemTitle = "";
        String itemId = "";
        LearningCalendar startDate = null;
        LearningCalendar endDate = null;
        boolean hasApprovers = false;
        boolean hasWaitList = false;

        // Rows are handled in array order, and their criteria are appended in that same order. A
        // null aBean throws NullPointerException.
        for (int i = 0; i < aBean.length; i++) {
            AdvancedCourseSearchBean lBean = aBean[i];
            category = lBean.getCategory();
            criteria = lBean.getCriteria();

            String type = lBean.getSelectedType();
            Date date = lBean.getDate();
            // Writes the row's text into the item field, not a local, so the field ends up holding
            // the last row's value.
            item = lBean.getSearchItem();

            // Rows with a null category add nothing. The text categories need a non-null criteria
            // and item, and an empty item adds nothing. crit0, crit1 and crit2 map to
            // must-contain-any, must-contain-none and must-contain-phrase; any other criteria
            // value adds nothing.
            if (category != null) {
                // "cat-1" searches the keyword field using the three-way criteria mapping.
                if (category.equals("cat-1") && item.length() != 0) {
                    if (criteria.equals("crit0"))
                        searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "keyword", item));
                    else if (criteria.equals("crit1"))
                        searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE, "keyword", item));
                    else if (criteria.equals("crit2"))
                        searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE, "keyword", item));

                } else
                    if (category.equals("cat0") && item.length() != 0) {
                        // "cat0" applies the same mapping to the title field.
                        if (criteria.equals("crit0"))
                            searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "title", item));
                        else if (criteria.equals("crit1"))
                            searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE, "title", item));
                        else if (criteria.equals("crit2"))
                            searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE, "title", item));

                    } else
                        if (category.equals("cat1") && item.length() != 0) {
                            // "cat1" applies the same mapping to the code field.
                            if (criteria.equals("crit0"))
                                searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "code", item));
                            else if (criteria.equals("crit1"))
                                searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE, "code", item));
                            else if (criteria.equals("crit2"))
                                searchCriteria
                                    .add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE, "code", item));

                        } else
                            if (category.equals("cat2") && item.length() != 0) {
                                // "cat2" applies the same mapping to the city field.
                                if (criteria.equals("crit0"))
                                    searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "city", item));
                                else if (criteria.equals("crit1"))
                                    searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE, "city", item));
                                else if (criteria.equals("crit2"))
                                    searchCriteria
                                        .add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE, "city", item));

                            } else
                                if (category.equals("cat3") && item.length() != 0) {
                                    // "cat3" applies the same mapping to the state field.
                                    if (criteria.equals("crit0"))
                                        searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY,
                                            "state", item));
                                    else if (criteria.equals("crit1"))
                                        searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE, "state",
                                            item));
                                    else if (criteria.equals("crit2"))
                                        searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE,
                                            "state", item));

                                } else
                                    if (category.equals("cat4") && item.length() != 0) {
                                        // "cat4" applies the same mapping to the country field.
                                        if (criteria.equals("crit0"))
                                            searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY,
                                                "country", item));
                                        else if (criteria.equals("crit1"))
                                            searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE,
                                                "country", item));
                                        else if (criteria.equals("crit2"))
                                            searchCriteria.add(new SearchRequestCriteria(
                                                SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE, "country", item));

                                    } else
                                        if (category.equals("cat5")) {
                                            // The type row ignores the search text and needs a
                                            // non-null selected type. type1 asks for type >= 2,
                                            // type2 for type 0 and type3 for type 1, the same
                                            // filters the simple search uses for names, curricula
                                            // and certificates.
                                            if (type.equals("type1"))
                                                searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_GREATER_THAN_EQUAL,
                                                    "type", 2));
                                            else if (type.equals("type2"))
                                                searchCriteria.add(new SearchRequestCriteria(
                                                    SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", 0));
                                            else if (type.equals("type3"))
                                                searchCriteria.add(new SearchRequestCriteria(
                                                    SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", 1));
                                        } else if (category.equals("cat6") && date != null) {
                                            // Calendar.getInstance uses the default time zone and
                                            // locale, and setTime copies the chosen date into it.
                                            // The result is an inclusive lower bound on
                                            // start_date.
                                            Calendar startDateCalendar = Calendar.getInstance();
                                            startDateCalendar.setTime(date);
                                            searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_GREATER_THAN_EQUAL,
                                                "start_date", startDateCalendar));
                                        } else if (category.equals("cat7") && date != null) {
                                            // The same conversion gives an inclusive upper bound
                                            // on end_date.
                                            Calendar endDateCalendar = Calendar.getInstance();
                                            endDateCalendar.setTime(date);
                                            searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_LESS_THAN_EQUAL,
                                                "end_date", endDateCalendar));
                                        }
            }
        }

        // Always added last. So even when no row qualifies, the request carries one criterion and
        // asks for every entry with status 2.
        searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2));

        // toArray on a raw list returns Object[], so each element is cast one by one into a typed
        // array that setCriteria accepts.
        Object[] tempObjectArr = searchCriteria.toArray();
        SearchRequestCriteria[] tempArr = new SearchRequestCriteria[tempObjectArr.length];

        for (int i = 0; i < tempObjectArr.length; i++) {
            tempArr[i] = (SearchRequestCriteria) tempObjectArr[i];
        }

        request.setCriteria(tempArr);

        // execute the search
        CourseCatalogServiceDelegate catalogServiceDelegate = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE
            .create();
        try {
            SearchResponse response = catalogServiceDelegate.searchCatalog(request);

            if (response != null) {
                SearchResponseBean[] responseBean = response.getResults();
                if (responseBean != null) {

                    // Caps the number of mapped results. For example, if the limit is 50 and 12
                    // results come back, max becomes 12; with 80 results, only the first 50 are
                    // processed.
                    int max = CourseSearch.getMaxSearchResults();
                    if (max > responseBean.length)
                        max = responseBean.length;

                    for (int i = 0; i < max; i++) {
                        // Null entries inside the capped range are skipped, so fewer than max
                        // beans can be added.
                        if (responseBean[i] != null) {
                            itemTitle = "";
                            itemId = "";
                            startDate = null;
                            endDate = null;

                            // Starts with the catalog entry oid and switches to the offering oid
                            // when that one is non-empty.
                            oid = responseBean[i].getCatalogEntryOid();
                            if (responseBean[i].getOfferingOid().length() != 0)
                                oid = responseBean[i].getOfferingOid();

                            itemTitle = responseBean[i].getTitle();
                            itemId = responseBean[i].getCode();
                            // Unlike the simple search, no locale is set on these calendars. They
                            // keep whatever LearningCalendar sets by default.
                            if (responseBean[i].getStartDate() != null) {
                                Calendar startDateCalendar = responseBean[i].getStartDate();
                                startDate = new LearningCalendar(startDateCalendar.get(Calendar.YEAR), startDateCalendar
                                    .get(Calendar.MONTH), startDateCalendar.get(Calendar.DATE));
                            }

                            if (responseBean[i].getEndDate() != null) {
                                Calendar endDateCalendar = responseBean[i].getEndDate();
                                endDate = new LearningCalendar(endDateCalendar.get(Calendar.YEAR), endDateCalendar
                                    .get(Calendar.MONTH), endDateCalendar.get(Calendar.DATE));
                            }

                            if (oid == null)
                                oid = "-";
                            if (itemTitle == null)
                                itemTitle = "-";
                            if (itemId == null)
                                itemId = "-";

                            // The same LearningCalendar(true) value stands in for a missing date
                            // here as in the simple search.
                            if (startDate == null) {
                                startDate = new LearningCalendar(true);
                            }
                            if (endDate == null) {
                                endDate = new LearningCalendar(true);
                            }

                            // The description and language go in as returned, with no "-"
                            // substitution, and the type string is built inline.
                            CourseBean tempBean = new CourseBean(itemTitle, itemId,
                                stringType(responseBean[i].getType()),
                                responseBean[i].getDescription(), responseBean[i].getLanguage(),
                                responseBean[i].getCatalogEntryOid(),
                                responseBean[i].getOfferingOid(), "" + responseBean[i].getType());

                            // Copies the approval and waitlist flags from the response into the
                            // bean; the simple search does not set them.
                            hasApprovers = responseBean[i].isHasApprovers();
                            hasWaitList = responseBean[i].isHasWaitList();
                            tempBean.setApprovals(hasApprovers);
                            tempBean.setWaitlist(hasWaitList);
                            tempBean.setMCourseStartDate(startDate);
                            tempBean.setMCourseEndDate(endDate);

                            cBeanList.add(tempBean);
                            startDate = null;
                            endDate = null;
                        }
                    }
                }
            }
        } catch (LmsSecurityException lse) {
            // Failures are only logged. Because results are added only after searchCatalog
            // returns, a thrown exception leaves cBeanList empty.
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, "err_LmsSecurityException", lse);
            }
        } catch (LmsServiceException lse) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, "err_LmsServiceException", lse);
            }
        }

        // Always replaces courseList, so a failed advanced search shows an empty result list.
        this.courseList = cBeanList;

    }

    /**
     * Joins the non-empty parts with ", ". For example, ("Paris", "", "France") gives "Paris,
     * France" and (null, "TX", "US") gives ", TX, US", because the separator is added before state
     * and country whether or not a city came first.
     */
    private String convertToLocation(String city, String state, String country) {
        String temp = "";
        if (city != null)
            if (city.length() > 0) {
                temp += city;
            }
        if (state != null)
            if (state.length() > 0) {
                temp += ", " + state;
            }
        if (country != null)
            if (country.length() > 0) {
                temp += ", " + country;
            }
        return temp;
    }

}
