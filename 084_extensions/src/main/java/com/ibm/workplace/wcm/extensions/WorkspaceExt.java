package com.ibm.workplace.wcm.extensions;

import com.ibm.portal.ObjectID;
import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.DocumentLibrary;
import com.ibm.workplace.wcm.api.PortalPage;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Interface extension for Workspace. This allows public APIs to be added to this interface without breaking
 * compatibility.
 * 
 */
public interface WorkspaceExt extends Workspace {

   /**
    * Create a top-level portal page. It must be saved before it will be visible.
    * 
    * @return The created portal page.
    * @throws DocumentCreationException
    *            If the PortalPage cannot be created.
    * @throws AuthorizationException
    *            If the user does not have the proper rights to create a document.
    * 
    */
   public PortalPage createPortalPage() throws DocumentCreationException, AuthorizationException;

   /**
    * Creates a new portal page as a child of specified parentId, positioned according to the given placement
    * directive.
    * 
    * @param parentId
    *           The parentId at which the new portal page will be placed.
    * @param siblingId
    *           This parameter is optional and may be null.
    * @param position
    *           The position of the new portal page. This parameter is ignored if siblingId is NULL.
    * @return The created portal page.
    * @throws DocumentCreationException
    *            If the PortalPage cannot be created.
    * @throws AuthorizationException
    *            If the user does not have the proper rights to create a document.
    * @throws IllegalDocumentTypeException
    *            If the parent document is not a PortalPage.
    * 
    */
   public PortalPage createPortalPage(DocumentId parentId, DocumentId siblingId, int position)
            throws DocumentCreationException, AuthorizationException, IllegalDocumentTypeException;

   /**
    * Indicates that this Item has been changed externally to the syndication framework and must be synchronized as
    * part of the next incremental syndication.
    * 
    * @param docId the id of the changed document
    * @throws IllegalArgumentException
    *            if the passed document id is null or if the document is not external
    */
   public void markForSyndication(DocumentId docId);

   /**
    * Converts the uuid to the internal object id.
    * 
    * @param uuid the UUID to convert
    * @return the internal object ID
    */
   public ObjectID uuidToObjectID(String uuid);

   /**
    * Converts the internal object id to externally visible UUID.
    * 
    * @param oid the input objectID
    * @return the UUID based on the specified ObjectID
    */
   public String objectIDtoUuid(ObjectID oid);

   /**
    * Exports the items with the given ids to the given output stream.
    * 
    * @param itemIds
    *           array of <code>DocumentId</code> objects. Must not be null.
    * @param out
    *           Output stream to write to.
    * @throws OperationFailedException
    *            an export failed error occured
    */ 
   public void exportItemsToStream(DocumentId[] itemIds, OutputStream out) throws OperationFailedException;

   /**
    * Imports items into the specified library.
    * 
    * @param library
    *           The library into which the items in the input stream will be imported.
    * @param in
    *           The input stream containing the items to import.
    * @throws OperationFailedException
    *            raised if there was an error during importing.
    */
   public void importItemsIntoLibrary(DocumentLibrary library, InputStream in) throws OperationFailedException;
   

}
