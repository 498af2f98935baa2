package com.ibm.workplace.wcm.services.repository.serialization;

import com.selmevio.history.LogEntry;
import com.selmevio.history.LogEntryType;
import com.ibm.icm.jcr.BinaryValue;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * HistoryVisitor
 *
 * Doc history is serialized as one binary blob. This visitor finds the history
 * properties and sets them accordingly.
 *   - ibmcontentwcm:historySequence: 0 if the doc is a prototype, 1 in all other cases.
 *   - ibmcontentwcm:historyLogEntries: a binary containing a created document log entry for the user passed in parameter
 */
@SuppressWarnings("unchecked")
public class HistoryVisitor extends ChainableItemVisitor
{

  /** Parameter. The value is the display name of a user. */
  public static final String USER_DISPLAY_NAME = "history.visitor.user.display.name";
  
  /**
  * Creates a new HistoryVisitor instance.
  */
  public HistoryVisitor()
  {
  }

  /**
   * Visit an individual JCR Node
   */
  protected void visitNode(Node p_node) throws RepositoryException
  {
  }

  /**
   * Visit an individual JCR Property
   */
  protected void visitProperty(Property p_property) throws RepositoryException
  {
    String propertyName = p_property.getName();
    
    // check if we have the historySequence property
    if ("ibmcontentwcm:historySequence".equals(propertyName)) {
       // Prototypes get sequence 0 and every other doc gets 1, whatever the stored value was.
       int sequence = 1;
       
       // Check if the object is a prototype:  
       Node doc = p_property.getParent();
       if (RepositoryServiceUtils.isPrototype(doc)) {
          sequence = 0;
       }
       p_property.setValue(sequence);
    }
    // check if we have the histortLogEntries property
    else if ("ibmcontentwcm:historyLogEntries".equals(propertyName)) {
     // USER_DISPLAY_NAME is declared required in getRequiredParameters.
     String userDisplayName = (String) getParameters().get(USER_DISPLAY_NAME);
     // The entry records the time of this visit and the server's default locale.
     Date date = new Date();
     LogEntry entry = new LogEntry(date, userDisplayName, Locale.getDefault(), LogEntryType.DOCUMENT_CREATED, new Object[] {userDisplayName});
     List entries = new ArrayList(1);
     entries.add(entry);
     InputStream blobIs = DataLayerManager.getTransformerUtils().createXMLBlob(10240, entries);
     // When no blob is produced, the property keeps its existing value.
     if (blobIs != null) {
       p_property.setValue(new BinaryValue(blobIs, "application/octet-stream"));
     }
    }
        
  }
  
  /**
   * Appends USER_DISPLAY_NAME to the superclass's list, treating null as empty. For example, {"a"}
   * becomes {"a", USER_DISPLAY_NAME}, and null becomes {USER_DISPLAY_NAME}.
   */
  protected String[] getRequiredParameters()
  {
      String[] strCol = super.getRequiredParameters();
      List temp = null;
      if(strCol == null)
        temp = new ArrayList(1);
      else
        temp = new ArrayList(Arrays.asList(strCol));
      temp.add(USER_DISPLAY_NAME);
      return (String[])temp.toArray(new String[temp.size()]);
  }

}
