/*
 * Contract for reacting to catalog entry events, where SERVICE_NAME is the interface's own class
 * name.
 */
package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CatalogEntryEvent;

public interface CMServiceNotifier {

   public static final String SERVICE_NAME = CMServiceNotifier.class.getName();

   public void onCatalogEntryEvent(CatalogEntryEvent catEntEvent, int type)
            throws BusinessException;

}
