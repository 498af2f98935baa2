/*
 * Runs LMS user searches. Each search turns the caller's category names and value lists into a
 * SearchUserCriteriaElement, asks the user module for a paged result, and reads every row into a
 * User. The users are returned in a UserSearchResult, and sortedSearchUsersByCriteria also sorts
 * them. The category table is static and is the same Hashtable as
 * SearchUserCriteriaElement.CAT_MAPPINGS; the constructor fills it if it is empty, and both search
 * methods read it. Checked exceptions from the module, mapping and SQL layers are wrapped in
 * LmsServiceException, and sorting uses the inner comparator on one of three User fields.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.wkplc.learning.lms.util.BaseSortComparator;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.learningapi.beans.SearchUserCriteriaElement;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.learning.lms.data.common.SortOrder;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria;
import com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult;
import com.ibm.workplace.learning.lms.data.usersearch.UserSortField;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.UserSearchService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class UserSearchServiceImpl extends BaseServiceImpl implements UserSearchService 
{		
    /**
     * Static, so every instance and both search methods share one table; it holds the same
     * Hashtable object as SearchUserCriteriaElement.CAT_MAPPINGS.
     */
    private static Hashtable mCategoryMappings = null;
    
    public UserSearchServiceImpl() throws LmsServiceException {
        // Assigns the reference rather than copying, so the puts below fill the table that
        // SearchUserCriteriaElement itself holds.
        mCategoryMappings = SearchUserCriteriaElement.CAT_MAPPINGS;
        // Filled only when empty, so a later instance leaves existing entries alone. Each key maps
        // to itself, so a lookup of a listed category returns the same name.
        if(mCategoryMappings.isEmpty()){
            mCategoryMappings.put("FirstName", "FirstName");
            mCategoryMappings.put("LastName", "LastName");
            mCategoryMappings.put("UserId", "UserId");
            mCategoryMappings.put("CommonName", "CommonName");
            mCategoryMappings.put("City", "City");
            mCategoryMappings.put("State", "State");
            mCategoryMappings.put("Country", "Country");
            mCategoryMappings.put("PhoneNumber", "PhoneNumber");
            mCategoryMappings.put("EmailAddress", "EmailAddress");
            mCategoryMappings.put("Organization", "Organization");
            mCategoryMappings.put("DepartmentNumber", "DepartmentNumber");
            mCategoryMappings.put("Role", "Role");
            mCategoryMappings.put("JobDesp", "JobDesp");
            mCategoryMappings.put("SkillDesp", "SkillDesp");
            mCategoryMappings.put("SearchAll", "SearchAll");
            mCategoryMappings.put("BusinessCategory", "BusinessCategory");
            mCategoryMappings.put("Description", "Description");
            mCategoryMappings.put("DisplayName", "DisplayName");
            mCategoryMappings.put("EmployeeNumber", "EmployeeNumber");
            mCategoryMappings.put("EmployeeType", "EmployeeType");
            mCategoryMappings.put("Initials", "Initials");
            mCategoryMappings.put("LdapId", "LdapId");
            mCategoryMappings.put("OrganizationalUnit", "OrganizationalUnit");
            mCategoryMappings.put("Title", "Title");
        }
    }
	
	/**
	 * Has an empty body, so this class sets nothing up here.
	 */
	protected void initServics() throws LmsServiceException {

	}

	/** 
	 * Execute a search for users by specific criteria sorted by the given field
	 *
	 * @param pCriteria search criteria to execute
	 * @param pSortField field to sort by
	 * @param order field to sort order
	 * @param applicationLocale
	 *          the locale of the current session used for comparison
	 * @return search results
	 */
    public UserSearchResult sortedSearchUsersByCriteria(SearchUsersCriteria pCriteria, UserSortField pSortField, SortOrder order, String applicationLocale) throws LmsServiceException {
        // Called first, before the criteria are built or the user module is used.
        initialiseLmsApiCall();
        
        UserSearchResult result = new UserSearchResult();
        
        //Map the search categories to the criteria names
        String[] categories = pCriteria.getCategories();
        Object[] selectItems = pCriteria.getSelectedItems();
        SearchUserCriteriaElement criteria = null;
        // If either array is null, criteria stays null and is still passed to findUsersByCriteria;
        // searchUsersByCriteria skips the search in that case. selectItems needs a String[] at
        // each index of categories, or the loop fails with a cast or index exception.
        if (categories != null && selectItems != null) {
            int num = categories.length;
            criteria = new SearchUserCriteriaElement(num, pCriteria.isSimpleSearch());
            String category = null;
            String[] selectedItem = null;
            int itemNum = 0;
            ArrayList items = null;
            String item = null;
            for(int i=0; i<num; i++){
                category = categories[i];
                selectedItem = (String[])selectItems[i];
                // A null value array at this index throws NullPointerException here.
                itemNum = selectedItem.length;
                items = new ArrayList(itemNum);
                for(int j=0; j<itemNum; j++){
                    items.add(selectedItem[j]);
                }
                
                // SearchAll expands to every mapped name except SearchAll, Role, State, Country
                // and PhoneNumber, and each gets the same items list object. With the 24 entries
                // the constructor adds, that gives 19 criteria, added in Hashtable iteration
                // order.
                if("SearchAll".equals(category)){
                    Iterator ite = mCategoryMappings.values().iterator();
                    while(ite.hasNext()){
                        category = (String)ite.next();
                        if(!"SearchAll".equals(category) 
                                && !"Role".equals(category)
                                && !"State".equals(category)
                                && !"Country".equals(category)
                                && !"PhoneNumber".equals(category)){
                            criteria.addCriteria(category, items);
                        }
                    }
                }else{
                    // A category missing from the table is used unchanged; for example, "Manager"
                    // is added as "Manager".
                    item = (String)mCategoryMappings.get(category);
                    if(item == null){
                        item = category;
                    }
                    criteria.addCriteria(item, items);
                }
            }
        } 
		
		try {
            
            PageIterator pageIter = getUserModule().findUsersByCriteria(criteria);
            
            // When the result exceeds the module's maximum size, this count is the cap that the
            // loop below enforces.
            int totalRecordNum = pageIter.getNumRecs();
            int count = 0;
            boolean isTruncated = pageIter.isResultBeyondMaxSize();
            ArrayList results = new ArrayList();
            //We don't care about page, so here we set -1 to get all records.
            pageIter.setCurrentPageNum(-1);
            RowSet rs = null;
            while(pageIter.hasNextPage()){
                rs = pageIter.getNextPage();
                while(rs.next()){
                    count++;
                    // Once truncated, rows past totalRecordNum are still counted but skipped. For
                    // example, with totalRecordNum 500, rows 501 and later never become users.
                    if(isTruncated && (count > totalRecordNum)){
                        continue;
                    }
                    // Copies nine columns only; organisation is not set on users built here.
                    User user = new User();
                    user.setFirstName(rs.getString("FIRST_NAME"));
                    user.setLastName(rs.getString("LAST_NAME"));
                    user.setDepartmentNumber(rs.getString("DEPARTMENT_NUMBER"));
                    user.setOid(rs.getString("OID"));
                    user.setLdapId(rs.getString("LDAP_ID"));
                    user.setUserId(rs.getString("USER_ID"));
                    user.setEmailAddress(rs.getString("EMAIL_ADDRESS"));
                    user.setCommonName(rs.getString("COMMON_NAME"));
                    user.setDistinguishedName(rs.getString("DISTINGUISHED_NAME"));
                    results.add(user);
                }
            }
            
            if(isTruncated){
                result.setSearchResultLimitExceeded(true);
            }
            
            // The empty typed array makes toArray return a User[], so the cast holds.
            User[] users = (User[]) results.toArray(ServiceConstants.EMPTY_USER_ARRAY);
            // Sorting happens after all pages are read. compareObjects throws
            // IllegalArgumentException for a field other than user id, first name or last name
            // whenever two users are compared.
            Arrays.sort(users, new UserComparator(getI18NComparator(applicationLocale), pSortField, order));
            result.setUsers(users);
            return result;
        } catch (SystemBusinessException e) {
            throw new LmsServiceException(e);
        } catch (MethodCheckException e) {
            throw new LmsServiceException(e);
        } catch (MappingException e) {
        	throw new LmsServiceException(e);
        } catch (SQLException e) {
            throw new LmsServiceException(e);
        }
    }
	
	/**
	 * Execute a search for users by specific criteria.
	 *
	 * @param pCriteria search criteria to execute
	 * @return search results
	 */
	public UserSearchResult searchUsersByCriteria(SearchUsersCriteria pCriteria) throws LmsServiceException {
		// Same criteria building as the sorted search, but the results keep the order the pages
		// return.
		initialiseLmsApiCall();
		
		UserSearchResult result = new UserSearchResult();
		
		//Map the search categories to the criteria names
		String[] categories = pCriteria.getCategories();
		Object[] selectItems = pCriteria.getSelectedItems();
		SearchUserCriteriaElement criteria = null;
		if (categories != null && selectItems != null) {
			int num = categories.length;
			criteria = new SearchUserCriteriaElement(num, pCriteria.isSimpleSearch());
			String category = null;
			String[] selectedItem = null;
			int itemNum = 0;
			ArrayList items = null;
			String item = null;
			for(int i=0; i<num; i++){
				category = categories[i];
				selectedItem = (String[])selectItems[i];
				itemNum = selectedItem.length;
				items = new ArrayList(itemNum);
				for(int j=0; j<itemNum; j++){
					items.add(selectedItem[j]);
				}
				
				if("SearchAll".equals(category)){
					Iterator ite = mCategoryMappings.values().iterator();
					while(ite.hasNext()){
						category = (String)ite.next();
						if(!"SearchAll".equals(category) 
								&& !"Role".equals(category)
								&& !"State".equals(category)
								&& !"Country".equals(category)
								&& !"PhoneNumber".equals(category)){
							criteria.addCriteria(category, items);
						}
					}
				}else{
					item = (String)mCategoryMappings.get(category);
					if(item == null){
						item = category;
					}
					criteria.addCriteria(item, items);
				}
			}
		} 

		try {
			// With no criteria, the module is not called, and a fresh result comes back with no
			// users set.
			if(criteria != null){
				PageIterator pageIter = getUserModule().findUsersByCriteria(criteria);
				
				int totalRecordNum = pageIter.getNumRecs();
				int count = 0;
				boolean isTruncated = pageIter.isResultBeyondMaxSize();
				ArrayList results = new ArrayList();
				//We don't care about page, so here we set -1 to get all records.
				pageIter.setCurrentPageNum(-1);
				RowSet rs = null;
				while(pageIter.hasNextPage()){
					rs = pageIter.getNextPage();
					while(rs.next()){
						count++;
						// Same cap as the sorted search: rows past getNumRecs are counted and then
						// dropped.
						if(isTruncated && (count > totalRecordNum)){
							continue;
						}
						User user = new User();
						user.setFirstName(rs.getString("FIRST_NAME"));
						user.setLastName(rs.getString("LAST_NAME"));
						user.setDepartmentNumber(rs.getString("DEPARTMENT_NUMBER"));
						user.setOid(rs.getString("OID"));
						user.setLdapId(rs.getString("LDAP_ID"));
						user.setUserId(rs.getString("USER_ID"));
						user.setEmailAddress(rs.getString("EMAIL_ADDRESS"));
						user.setCommonName(rs.getString("COMMON_NAME"));
						user.setDistinguishedName(rs.getString("DISTINGUISHED_NAME"));
						results.add(user);
					}
				}
				
				if(isTruncated){
					result.setSearchResultLimitExceeded(true);
				}
				
				// No sort is applied here, unlike sortedSearchUsersByCriteria.
				User[] users = (User[]) results.toArray(ServiceConstants.EMPTY_USER_ARRAY);
				result.setUsers(users);
			}
			return result;
		} catch (SystemBusinessException e) {
			throw new LmsServiceException(e);
		} catch (MethodCheckException e) {
            throw new LmsServiceException(e);
        } catch (MappingException e) {
            throw new LmsServiceException(e);
        } catch (SQLException e) {
            throw new LmsServiceException(e);
        }
	}

	/**
	 * Helper method. Converts a list of UserBean to User[].
	 */
	private User[] convertUserBeanToArray(List list) {
		// Each list element is cast to UserBean, so any other type throws ClassCastException.
		// Unlike the row mapping, this copies organisation and leaves distinguished name unset.
		ArrayList ulist = new ArrayList();
		Iterator i = list.iterator();
		while (i.hasNext()) {
			User user = new User();
			UserBean userCache = (UserBean)i.next();
			user.setOid(userCache.getOid());
			user.setLdapId(userCache.getLdapId());
			user.setFirstName(userCache.getFirstName());
			user.setLastName(userCache.getLastName());
			user.setDepartmentNumber(userCache.getDepartmentNumber());
			user.setCommonName(userCache.getCommonName());
			user.setOrganisation(userCache.getOrganization());
			user.setUserId(userCache.getUserId());
			user.setEmailAddress(userCache.getEmailAddress());
			ulist.add(user);
		};

		return (User[]) ulist.toArray(ServiceConstants.EMPTY_USER_ARRAY);
	}

	/**
	 * Compares User objects on one field, chosen when it is built, through the comparator passed
	 * to the base class. The sort order is handed to the base class along with that comparator.
	 */
	private class UserComparator extends BaseSortComparator
	{
		private UserSortField fieldToCompare;
		
		public UserComparator(Comparator baseComparator, UserSortField field, SortOrder order)
		{
			super(order, baseComparator);
			fieldToCompare = field;
		}
		
	   public int compareObjects (Object o1, Object o2) 
	   {
		 User group1 = (User)o1;
		 User group2 = (User)o2;
		 // Matches the field by reference against the UserSortField constants.
		 if (fieldToCompare == UserSortField.FIELD_USER_ID)
		 {
		 	return compareComparator.compare(group1.getUserId(), group2.getUserId());
		 }
		 else if (fieldToCompare == UserSortField.FIELD_FIRST_NAME)
		 {
		 	return compareComparator.compare(group1.getFirstName(), group2.getFirstName());
		 }
		 else if (fieldToCompare == UserSortField.FIELD_LAST_NAME)
		 {
		 	return compareComparator.compare(group1.getLastName(), group2.getLastName());
		 }
		 else
		 	throw new IllegalArgumentException("Not a valid sort field");
	   }

      public int compareAscending (Object o1, Object o2) 
      {
        return compareObjects(o1, o2);
      }

     /**
      * Reverses the sign and also flattens its size. For example, 5 becomes -1, -3 becomes 1, and
      * 0 stays 0.
      */
     public int compareDescending (Object o1, Object o2) 
     {
        int rt = compareObjects(o1, o2);
        if(rt > 0){
            return -1;
        }else if(rt < 0){
            return 1;
        }
        return rt;
      }
	}
}
