/*
 * Turns a catalog search into SearchRequestCriteria, runs it through a
 * CourseCatalogServiceDelegate, and returns a list of DetailsBean, one per distinct catalog entry.
 * Each entry is loaded with certificate, curriculum or course details according to its type.
 * searchCourse handles one text box plus a criteria code and keeps at most getMaxSearchResults
 * entries. advancedCourseSearch combines one criterion per advanced-search row and keeps every
 * result. Both add a criterion requiring status equal to 2, number kept entries from 0 in result
 * order, fetch details in the language from getLanguage, and on a security or service exception
 * log it and return whatever was collected so far.
 */
package com.ibm.learning.test.model;

import com.ibm.learning.catalog.CourseCatalogJSFBean;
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
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The <code>CourseSearch</code> class carries out simple and advanced searches
 * of the course catalog and returns the list of matching entries
 * (<code>DetailsBean</code>) together with their course, curriculum or
 * certificate details.
 */
public class CourseSearch extends CourseCatalogJSFBean
{
    /** limit the number of results retrieved */
    public static final int MAX_SEARCH_RESULTS = 30;
    private static final Logger LOGGER = Logger.getLogger(CourseSearch.class.getName());
           
     /** 
     * The searchText is the input in the search box through which search has to be done.
     * 
     * @param searchText the search text to be used
     * @param criteria the criterion of the search
     * @return List 
     */  
    public List searchCourse(String searchText, String criteria)
    {
        // Criteria are set only when criteria matches one of the seven codes below, ignoring case;
        // any other code sends the request with no criteria set. A null criteria throws
        // NullPointerException before anything is searched.
        SearchRequest search = new SearchRequest();
        List list = new ArrayList();
        SearchRequestCriteria[] searchRequestCriterias = null;
        if(criteria.equalsIgnoreCase("any")){
        	 searchRequestCriterias = new SearchRequestCriteria[2];
        	 // "any" is the only mode without a type filter. It matches the text against the ALL
        	 // field with MUST_CONTAIN_ANY and keeps only status 2 entries.
        	 searchRequestCriterias[0] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "ALL", searchText);
             searchRequestCriterias[1] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2);             
             search.setCriteria(searchRequestCriterias);
        } else if(criteria.equalsIgnoreCase("cName")){
        	searchRequestCriterias = new SearchRequestCriteria[3];
        	// The name and number modes require all words of the text in title or code
        	// respectively. They then narrow by type, using the codes the detail lookup below
        	// relies on: type 2 and above for courses, 0 for curricula and 1 for certificates.
        	searchRequestCriterias[0] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, "title", searchText);
        	searchRequestCriterias[1] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_GREATER_THAN_EQUAL, "type", 2);
        	searchRequestCriterias[2] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2);             
            search.setCriteria(searchRequestCriterias);
        } else if(criteria.equalsIgnoreCase("cNumber")){
        	searchRequestCriterias = new SearchRequestCriteria[3];
        	searchRequestCriterias[0] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, "code", searchText);
        	searchRequestCriterias[1] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_GREATER_THAN_EQUAL, "type", 2);
        	searchRequestCriterias[2] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2);             
            search.setCriteria(searchRequestCriterias);
        } else if(criteria.equalsIgnoreCase("currName")){
        	searchRequestCriterias = new SearchRequestCriteria[3];
        	searchRequestCriterias[0] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, "title", searchText);
        	searchRequestCriterias[1] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", 0);
        	searchRequestCriterias[2] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2);             
            search.setCriteria(searchRequestCriterias);
        } else if(criteria.equalsIgnoreCase("currId")){
        	searchRequestCriterias = new SearchRequestCriteria[3];
        	searchRequestCriterias[0] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, "code", searchText);
        	searchRequestCriterias[1] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", 0);
        	searchRequestCriterias[2] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2);             
            search.setCriteria(searchRequestCriterias);
        } else if(criteria.equalsIgnoreCase("certName")){
        	searchRequestCriterias = new SearchRequestCriteria[3];
        	searchRequestCriterias[0] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, "title", searchText);
        	searchRequestCriterias[1] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", 1);
        	searchRequestCriterias[2] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2);             
            search.setCriteria(searchRequestCriterias);
        } else if(criteria.equalsIgnoreCase("certId")){
        	searchRequestCriterias = new SearchRequestCriteria[3];
        	searchRequestCriterias[0] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ALL, "code", searchText);
        	searchRequestCriterias[1] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", 1);
        	searchRequestCriterias[2] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2);             
            search.setCriteria(searchRequestCriterias);
        } 
        // This delegate runs only the search itself; each kept entry gets its own delegate from
        // the factory for its detail call.
        CourseCatalogServiceDelegate searcher = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE.create();
        try
        {
            SearchResponse searchResponse = searcher.searchCatalog(search);
            int index = 0;            
            // A null response or a null result array counts as no matches and yields an empty
            // list.
            if (searchResponse != null)
            {
                SearchResponseBean[] searchResponseBean = searchResponse.getResults();
                if (searchResponseBean != null)
                {
                    // Caps the loop at 30 slots or the result length, whichever is smaller. For
                    // example, 45 results are cut to the first 30, while 12 results give 12. Null
                    // and duplicate slots still count toward the cap, so fewer than 30 entries can
                    // be returned.
                    int maxItems = getMaxSearchResults();
                    if (maxItems > searchResponseBean.length)
                        maxItems = searchResponseBean.length;    
                                        
                    for(int i=0; i<maxItems; i++)
                    {
                        if (searchResponseBean[i] != null)
                        {
                            String oid = searchResponseBean[i].getCatalogEntryOid();                            
                            int type = searchResponseBean[i].getType();
                            DetailsBean courseBean = new DetailsBean();
                            courseBean.setOid(searchResponseBean[i].getCatalogEntryOid());
                            // Duplicates are found with list.contains, which relies on
                            // DetailsBean.equals. Only the oid has been set at this point, so a
                            // repeated entry is skipped only if that equality matches on oid.
                            if(!list.contains(courseBean))
                            {
                                // A fresh delegate fetches the details. Type 1 loads certificate
                                // details, type 0 loads curriculum details, and any other value,
                                // including the types of 2 and above filtered for earlier, loads
                                // course details.
                                CourseCatalogServiceDelegate bean = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE.create();
                                // Get the details of certificate
                                if(type == 1)
                                {
                                   courseBean.setCertificateDetails(bean.getCertificateDetails(getLanguage(), oid));
                                } 
                                // Get the details of curriculum
                                else if(type == 0)
                                {
                                  courseBean.setCurriculumDetails(bean.getCurriculumDetails(getLanguage(), oid));
                                }
                                // Get the details of course
                                else {
                                    courseBean.setDetails(bean.getCourseDetails(getLanguage(), oid));
                                }
                                // index counts only entries actually added, so kept entries are
                                // numbered 0, 1, 2 and so on without gaps, even when null or
                                // duplicate slots were skipped. The type is stored as its decimal
                                // string, so 1 becomes "1".
                                courseBean.setIndex(index++);
                                courseBean.setCourseType(type+"");
                                list.add(courseBean);                                
                            }                      
                        }
                    }
                }
            }
        }  catch (LmsSecurityException e)
        {
            // A failure in the search or in any detail call ends the loop. The exception is
            // logged, and entries added before it are still returned, so to callers an error
            // appears only as a shorter or empty list.
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, "err_LmsSecurityException", e);
        }
        catch (LmsServiceException e)
        {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, "err_LmsServiceException", e);
        }
          
        // The list is created up front, so it is returned non-null on every path that does not
        // throw an unchecked exception.
        return list;
    }
    
    /** 
     * Searches the catalog with the criteria given by each advanced search row.
     *
     * @param search the advanced search rows
     * @return List 
     */
    public List advancedCourseSearch(AdvancedCourseSearchBean[] search)
    { 
        SearchRequest searchRequest = new SearchRequest();
        List list = new ArrayList();
        List listCriterias = new ArrayList();
        SearchRequestCriteria[] searchRequestCriterias = null;
        // Each row adds at most one criterion. Rows with a null or unknown category, or with an
        // unrecognized criteria or type code, add nothing. A null rows array throws
        // NullPointerException here.
        for (int i=0; i<search.length;i++){
        	AdvancedCourseSearchBean advBean = search[i];
        	String category = advBean.getCategory();
        	String criteria = advBean.getCriteria();
        	String selectedType = advBean.getSelectedType();
        	Date date = advBean.getDate();
        	String searchText = advBean.getSearchItem();
        	if (category != null){
	        	// Text categories map to a field: cat-1 keyword, cat0 title, cat1 code, cat2 city,
	        	// cat3 state, cat4 country and cat8 description. crit0, crit1 and crit2 map to
	        	// MUST_CONTAIN_ANY, MUST_CONTAIN_NONE and MUST_CONTAIN_PHRASE, and a row with
	        	// empty text is skipped. The category test comes first in each condition, so the
	        	// text is read only for these categories; it must be non-null for them but may be
	        	// null for cat5 to cat7.
	        	if((category.equals("cat-1")) && (searchText.length() != 0)){	        		
	        		if (criteria.equals("crit0")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "keyword", searchText));
	        		} else if (criteria.equals("crit1")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE, "keyword", searchText));
	        		} else if (criteria.equals("crit2")) {
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE, "keyword", searchText));
	        		}	        		
	        	}else if((category.equals("cat0"))&& (searchText.length() != 0)){
	        		if (criteria.equals("crit0")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "title", searchText));
	        		} else if (criteria.equals("crit1")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE, "title", searchText));
	        		} else if (criteria.equals("crit2")) {
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE, "title", searchText));
	        		}	        		
	        	}else if((category.equals("cat1")) && (searchText.length() != 0)){
	        		if (criteria.equals("crit0")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "code", searchText));
	        		} else if (criteria.equals("crit1")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE, "code", searchText));
	        		} else if (criteria.equals("crit2")) {
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE, "code", searchText));
	        		}	        		
	        	}else if((category.equals("cat2")) && (searchText.length() != 0)){
	        		if (criteria.equals("crit0")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "city", searchText));
	        		} else if (criteria.equals("crit1")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE, "city", searchText));
	        		} else if (criteria.equals("crit2")) {
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE, "city", searchText));
	        		}	        		
	        	}else if((category.equals("cat3")) && (searchText.length() != 0)){ 
	        		if (criteria.equals("crit0")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "state", searchText));
	        		} else if (criteria.equals("crit1")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE, "state", searchText));
	        		} else if (criteria.equals("crit2")) {
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE, "state", searchText));
	        		}	        		
	        	} else if((category.equals("cat4")) && (searchText.length() != 0)){
	        		if (criteria.equals("crit0")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "country", searchText));
	        		} else if (criteria.equals("crit1")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE, "country", searchText));
	        		} else if (criteria.equals("crit2")) {
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE, "country", searchText));
	        		}	        		
	        	} else if(category.equals("cat5")){
	        			// The type filter uses the same codes as searchCourse: type1 keeps types 2
	        			// and above, type2 keeps type 0, and type3 keeps type 1. selectedType must
	        			// be non-null for a cat5 row.
	        			if(selectedType.equals("type1")){
	        				listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_GREATER_THAN_EQUAL, "type", 2));
	        			} else if(selectedType.equals("type2")){
	        				listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", 0));
	        			} else if(selectedType.equals("type3")){
	        				listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", 1));
	        			}
	        	} else if(category.equals("cat6")){
	        		// Date rows add nothing when no date is chosen. cat6 keeps entries whose
	        		// start_date is on or after the date, and cat7 keeps those whose end_date is
	        		// on or before it. The Date is wrapped in a Calendar in the default time zone.
	        		if(date != null)
		        		   {
		        		       Calendar calDate = Calendar.getInstance();
		        		       calDate.setTime(date);
		        		       listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_GREATER_THAN_EQUAL, "start_date", calDate));
		        		   }
	        	} else if(category.equals("cat7")){
	        		if(date != null)
		        		   {
		        		       Calendar calDate = Calendar.getInstance();
		        		       calDate.setTime(date);
		        		       listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_LESS_THAN_EQUAL, "end_date", calDate));
		        		   }
	        	} else if((category.equals("cat8")) && (searchText.length() != 0)){
	        		if (criteria.equals("crit0")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "description", searchText));
	        		} else if (criteria.equals("crit1")){
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_NONE, "description", searchText));
	        		} else if (criteria.equals("crit2")) {
	        			listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_PHRASE, "description", searchText));
	        		}	        		
	        	} 
        		
        	}
        }
        // The status criterion is appended after the row criteria on every call, so even an empty
        // rows array yields one criterion. For example, a cat0/crit2 row with "java" and a cat6
        // row with a date give a title phrase "java", a start_date on or after that date, and then
        // status equal to 2.
        listCriterias.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2));
        
        //To change List Object to SearchRequestCriteria[]
               Object[] obj = listCriterias.toArray();
               // Copies the collected criteria into a typed array one element at a time, keeping
               // their row order.
               searchRequestCriterias = new SearchRequestCriteria[obj.length];
               
               
               for (int i=0; i<obj.length;i++){
            	   searchRequestCriterias[i] = (SearchRequestCriteria)obj[i];
               }
               
        // Set the criteria in SearchRequest
        searchRequest.setCriteria(searchRequestCriterias);        
        // The remaining steps follow searchCourse: a null response or null results give an empty
        // list, duplicates are skipped via list.contains, and details are loaded by type with a
        // new delegate per kept entry.
        CourseCatalogServiceDelegate delegate = (CourseCatalogServiceDelegate)             CourseCatalogServiceDelegateFactory.INSTANCE.create();
        try
        {
            SearchResponse searchResponse = delegate.searchCatalog(searchRequest);
            int index = 0;
                    
            if (searchResponse != null)
            {
                SearchResponseBean[] searchResponseBean = searchResponse.getResults();
                
                if (searchResponseBean != null)
                {
                    // Unlike searchCourse, nothing caps this loop, so every non-null,
                    // non-duplicate result the service returns is kept.
                    for(int i=0; i<searchResponseBean.length; i++)
                    {
                        if (searchResponseBean[i] != null)
                        {
                            String catalogOid = searchResponseBean[i].getCatalogEntryOid();
                            int courseType = searchResponseBean[i].getType();
                            DetailsBean courseBean = new DetailsBean();
                            courseBean.setOid(searchResponseBean[i].getCatalogEntryOid());
                            // check whether the list already contains the item
                            if(!list.contains(courseBean))
                            {
                                CourseCatalogServiceDelegate bean = (CourseCatalogServiceDelegate)
                                    CourseCatalogServiceDelegateFactory.INSTANCE.create();
                                // Get the details of certificate
                                if(courseType == 1)
                                {
                                   courseBean.setCertificateDetails(bean.getCertificateDetails(getLanguage(), catalogOid));
                                }
                                // Get the details of curriculum
                                else if(courseType == 0)
                                {
                                  courseBean.setCurriculumDetails(bean.getCurriculumDetails(getLanguage(), catalogOid));
                                }
                                // Get the details of course
                                else {
                                    courseBean.setDetails(bean.getCourseDetails(getLanguage(), catalogOid));
                                }
                                // Numbering counts only added entries, so it runs from 0 to n-1 in
                                // result order.
                                courseBean.setIndex(index++);
                                courseBean.setCourseType(courseType+"");
                                list.add(courseBean);
                            
                            }
                        }
                    }
                }
            }
        }  catch (LmsSecurityException e)
        {
            // Errors are handled as in searchCourse: they are logged at SEVERE and the partial
            // list is returned.
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, "err_LmsSecurityException", e);
        }
        catch (LmsServiceException e)
        {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, "err_LmsServiceException", e);
        }
        return list;
    }
    
    /**
     * Returns the number of results to limit the search results to by default
     * 
     * @return max Integer
     */
    public static int getMaxSearchResults() {
        // Fixed at MAX_SEARCH_RESULTS, which is 30; of the two searches, only searchCourse applies
        // this limit.
        return MAX_SEARCH_RESULTS;
    }


}
