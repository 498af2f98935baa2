/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.model.clb;

import com.ibm.content.model.dataTypes.DataStream;

import java.util.Date;

public interface ClbDocument {
    String getPath();

    String getLabel();

    Date getEffectiveDate();

    DataStream getData();

    String getDataMimeType();

    long getDataLength();
}
