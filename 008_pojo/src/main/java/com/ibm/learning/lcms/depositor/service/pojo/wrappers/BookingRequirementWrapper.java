package com.ibm.learning.lcms.depositor.service.pojo.wrappers;

import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;

/**
 * A booking requirement (a face-to-face meeting) of a package with the metadata tree node of the
 * activity that asks for it, kept by the depositor until the master and its tree are stored.
 */
public class BookingRequirementWrapper {

  /** The requirement */
  private BookingRequirementBean mBookingRequirementBean = null;

  /** The activity's metadata tree node */
  private MetaDataTreeNodeHelper mMetaDataTreeNodeHelper = null;

  public BookingRequirementBean getBookingRequirementBean() {
    return mBookingRequirementBean;
  }

  public void setBookingRequirementBean(BookingRequirementBean bookingRequirementBean) {
    mBookingRequirementBean = bookingRequirementBean;
  }

  public MetaDataTreeNodeHelper getMetaDataTreeNodeHelper() {
    return mMetaDataTreeNodeHelper;
  }

  public void setMetaDataTreeNodeHelper(MetaDataTreeNodeHelper metaDataTreeNodeHelper) {
    mMetaDataTreeNodeHelper = metaDataTreeNodeHelper;
  }
}
