/* Stand-in for the portal document manager's content API (no public artifact): called members only.
   A document is a data object (commonj.sdo, served by the Tuscany SDO API): its type lists its
   properties, and get reads one. */
package com.ibm.content.model.clb;

import com.ibm.content.model.dataTypes.DataStream;

import commonj.sdo.DataObject;

import java.util.Date;

public interface ClbDocument extends DataObject {
    String getId();

    String getTitle();

    String getDescription();

    /** The user who created the document. */
    String getCreator();

    Date getLastModified();

    String getLanguage();

    String getPath();

    String getLabel();

    Date getEffectiveDate();

    DataStream getData();

    String getDataMimeType();

    long getDataLength();
}
