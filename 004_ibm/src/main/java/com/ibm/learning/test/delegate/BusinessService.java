/*
 * Serves fixed, locally built catalog data that callers can use in place of a live search service.
 * The course and category methods build new lists on each call, and searchCatalog wraps three
 * hard-coded entries in a SearchResponse. Of the four data methods, only browseCategories reads
 * its argument. The two fields are set only through the constructor or not at all, and no method
 * here reads them.
 */
package com.ibm.learning.test.delegate;

import com.ibm.learning.test.model.CategoryBean;
import com.ibm.learning.test.model.CourseBean;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponseBean;

import java.util.ArrayList;

public class BusinessService {
	private String serviceName;
	private Object connection;
	
	public BusinessService(String name) {
		this.serviceName = name;
	}
	
	/**
	 * The result does not depend on title or id: ten fixed courses come first, and padding entries
	 * then bring the list to 30.
	 */
	public ArrayList searchCourse(String title, String id) {
		ArrayList list = new ArrayList();
		
		// constructor accepts a String as a Title, a Code and a Type where type is either physical or online
		list.add(new CourseBean("Course 1", "1111001", "Physical"));
		list.add(new CourseBean("Course 2", "2222002", "Physical"));
		list.add(new CourseBean("Course 3", "3333003", "Online"));
		list.add(new CourseBean("Course 4", "4444004", "Physical"));
		list.add(new CourseBean("Course 5", "5555005", "Physical"));
		list.add(new CourseBean("Course 6", "6666006", "Online"));
		list.add(new CourseBean("Course 7", "7777001", "Online"));
		list.add(new CourseBean("Course 8", "8888002", "Online"));
		list.add(new CourseBean("Course 9", "9999003", "Physical"));
		list.add(new CourseBean("Course 10", "0001004", "Online"));
		// counter starts at 10, the number of fixed entries, so the loop adds 20 more. String
		// concatenation yields titles "Course 1010" through "Course 1029" and codes "000100410"
		// through "000100429".
		int counter = list.size();
		while(counter < 30) {
			list.add(new CourseBean("Course 10"+counter, "0001004"+counter, "Online"));
			counter++;
		}
		
		return list;
	}
	
	public ArrayList browseCourses(String catId) {
		ArrayList list = new ArrayList();
		
		// Produces "Course 1" to "Course 10" with codes "1000" to "1009". The type is lowercase
		// "online", unlike the "Online" used in searchCourse.
		for (int counter = 0; counter < 10; counter++) {
			list.add(new CourseBean("Course "+(counter+1), ""+(1000+counter), "online"));
		}
		
		return list;
	}
	
	public ArrayList browseCategories(String catId) {
		ArrayList list = new ArrayList();
		
		// Builds 16 names from catId by concatenation, so "A" gives "ASubCat0" to "ASubCat15". A
		// null catId gives "nullSubCat0" and so on.
		for (int counter = 0; counter < 16; counter++) {
			list.add(new CategoryBean(catId+"SubCat"+counter));
		}
		
		return list;
	}
	
	/**
	 * searchRequest is not read. The three entries carry types 2, 0 and 1, and the curriculum and
	 * certificate entries use the same 0 and 1 codes that BrowseCatalog assigns to curricula and
	 * certificates.
	 */
	public SearchResponse searchCatalog(SearchRequest searchRequest) {
		SearchResponse searchResponse = new SearchResponse();

		SearchResponseBean response1 = new SearchResponseBean();
		SearchResponseBean response2 = new SearchResponseBean();
		SearchResponseBean response3 = new SearchResponseBean();
		
		response1.setTitle("Course Title");
		response1.setCode("code01");
		response1.setDescription("dummy course.. no real web-service involved yet");
		response1.setType(2);
		response1.setLanguage("English");
		response1.setCatalogEntryOid("0001");
		
		response2.setTitle("Curriculum Title");
		response2.setCode("233-67B");
		response2.setDescription("This is a curriculum. More specifically this is a description of the curriculum.");
		response2.setType(0);
		response2.setLanguage("English");
		response2.setCatalogEntryOid("0002");
		
		response3.setTitle("Certificate Title");
		response3.setCode("121-67B");
		response3.setDescription("This is a certificate description which is also known as a descriton of a certificate. More specifically this describes the certificate.");
		response3.setType(1);
		response3.setLanguage("English");
		response3.setCatalogEntryOid("0003");
		
		// The array length must equal the number of entries filled below, or setResults would
		// receive a trailing null slot.
		SearchResponseBean [] responses = new SearchResponseBean[3];		
		responses[0] = response1;
		responses[1] = response2;
		responses[2] = response3;
	 	
		searchResponse.setResults(responses);
		
		return searchResponse;
	}
	
	
	
}
