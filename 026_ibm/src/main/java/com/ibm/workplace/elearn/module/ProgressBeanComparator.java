/*
 * Orders progress beans by completion amount, smallest first, placing beans that are null or lack
 * an amount before those that have one.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.ProgressBean;

import java.util.Comparator;

/**
 * Compare class to compare completion amounts of progress beans.
 *
 */

public class ProgressBeanComparator implements Comparator {
  
  public int compare(Object progressBean1, Object progressBean2) {
    ProgressBean taskProgressBean1 = (ProgressBean)progressBean1;
    ProgressBean taskProgressBean2 = (ProgressBean)progressBean2;
    if ((taskProgressBean1 == null)||(taskProgressBean1.getCompletionAmount() == null)) {
      if ((taskProgressBean2 == null)||(taskProgressBean2.getCompletionAmount() == null)) {
        return 1;
      } else {
        return -1;
      }
    } else {
      if ((taskProgressBean2 == null)||(taskProgressBean2.getCompletionAmount() == null)) {
        return 1;
      } else {
        // Ties never return 0: equal amounts such as 50 and 50, or two missing amounts, give 1 in
        // both argument orders.
        if (taskProgressBean2.getCompletionAmount().intValue() > taskProgressBean1.getCompletionAmount().intValue()) {
          return -1;
        } else {
          return 1;
        }
      }
    }
  }
}
