package com.ibm.workplace.db.persist.logging;

import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.logging.CbeHelper;
import com.ibm.workplace.util.logging.CbeUtility;

/**
 * Common Base Event helpers of Jsr47LogMgr, done by the shared logging library.
 */
class Utility
{
    /**
     * Fills in the message of the record from its message key and tokens.
     */
    static void setMessageInRecord(CbeHelper record, ResourceBundleHelper helper)
    {
        record.setMsg(record.getEvent().getMsgDataElement(), helper);
    }

    /**
     * The record as text, in the format the logging configuration asks for.
     */
    static String getSerializedCBE(CbeHelper record)
    {
        return CbeUtility.getLogMsg(record);
    }
}
