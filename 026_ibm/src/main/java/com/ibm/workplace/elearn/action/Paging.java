package com.ibm.workplace.elearn.action;

//
// Implemented by paged views to expose
// their page count and current page.
//
public interface Paging {
   public int getPageCount();
   public int getCurrentPage();
}
