package com.ibm.workplace.wcm.services.repository.serialization;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NodeType;

/**
 * GroupLibraryCopyVisitor
 *
 * Renames copied group library (icm:documentLibrary) nodes to a unique library name.
 *
 * 
 */
public class GroupLibraryCopyVisitor extends AbstractLibraryVisitor   
{
  // The class logger.
  private static Logger s_log = WCMLogger.getLogger(GroupLibraryCopyVisitor.class);

  private static final String COPY_STRING = "copy";

private List<Library> m_returnLibraries = new ArrayList<Library>();

  /**
  * Creates a new GroupLibraryCopyVisitor instance.
  */
  public GroupLibraryCopyVisitor(Locale p_locale)
  {
	  super(p_locale);
  }

  /**
   * Visit an individual JCR Node
   */
  @Override
  protected void visitNode(Node p_node) throws RepositoryException
  {

    boolean isDebug = s_log.isLoggable(Level.FINE);

      NodeType type = p_node.getNodeType();
      String typeName = type.getName();
      // The type name is compared case-insensitively; nodes of other types are left untouched.
      if ("icm:documentLibrary".equalsIgnoreCase(typeName))
      {
        if (isDebug) s_log.log(Level.FINE, "******** visit library node - " + " name: " + p_node.getName() + "  uuid: " + p_node.getUUID());

        // only libraries with a label are renamed
        if (p_node.hasProperty("icm:label"))
        {
          // The new name comes from the export library name looked up by UUID, not from the
          // current label. Label and title both receive it.
          String lblName = uniqueLibraryName(this.getExportLibraryName(p_node.getUUID()));

          p_node.setProperty("icm:label", lblName );
          p_node.setProperty("icm:title", lblName );
          
          // Built after the properties are set, so it carries the new unique name.
          com.ibm.workplace.wcm.services.library.LibraryImpl libraryObject = new LibraryImpl(
            p_node.getUUID(), p_node.getProperty("icm:label").getString(), p_node
                .getProperty("icm:label").getString());

          // don't add the library to the returned list if it's already there. 
          if (!m_returnLibraries.contains(libraryObject)) {
        	  
              // set the capability map.
              libraryObject.setCapabilities(getNewCapMap());
                            
              // Only set when the library is first added to the list.
              libraryObject.setAbsoluteNodePath(p_node.getPath());
              
              // add the new library to the returnedObjects list
              m_returnLibraries.add(libraryObject);
              
              // if we're debugging....
              if (isDebug) s_log.log(Level.FINE, "Added libraryObject to retunredObjects list :" + libraryObject.getName());
          
          }
          
          if (isDebug) s_log.log(Level.FINE, "Fixed up group library node i :" + p_node.getPath());
          if (isDebug) s_log.log(Level.FINE, "\tName:        " + p_node.getProperty("icm:label").getString());
          if (isDebug) s_log.log(Level.FINE, "\tTitle:       " + p_node.getProperty("icm:title").getString());
          if (isDebug) s_log.log(Level.FINE, "\tCapability map: " + p_node.getProperty("icm:capabilities").getString());
        }
      }

  }
  
  /**
   * Checks to see whether the library name being imported already exists, and
   * appends " copy i" with the first free number i to the library name, so that
   * the library always gets a unique name.
   * 
   * @param importingLibraryName
   * @return
   */
  private static String uniqueLibraryName(String importingLibraryName)
  {
    LibraryService svc = WCMServiceManager.getService(LibraryService.class);
    String newLibraryName;
    // Numbering starts at 1.
    int appendValue = 1;
    
    do
    {
      // Every result carries a suffix, so the plain name is never returned. For example, "News"
      // becomes "News copy 1", or "News copy 2" if that name exists. Each candidate costs one
      // libraryExists call.
      newLibraryName = importingLibraryName + " " + COPY_STRING  + " " + String.valueOf(appendValue++);
    }
    while (svc.libraryExists(newLibraryName));
    
    return newLibraryName;

  }
  
  /**
   * Returns the live list itself, accumulated across every node this visitor has handled.
   */
  public List<Library> getReturnLibraries() {
	  return m_returnLibraries;
  }


}
