/*
 * Connects the generic connection framework to an IBM Content Manager datastore and carries out
 * CM8 request messages against it. The lifecycle hooks build one DKDatastoreICM when connecting,
 * probe it with validateConnection, and disconnect and destroy it on close, with a forced close as
 * a fallback. deliverMessage reads the request's message type and hands the request to one handler
 * per operation: retrieval, listing, existence, last-modified lookup, create, update, delete, and
 * creation of attribute and item type definitions. Each handler starts from a response preset to
 * code 4 and status 2 and calls connect() before using the datastore. On success the handler
 * switches the response to code 1 and status 1. Most failures inside a handler become an error
 * response that also records status -1 and the exception on the connection.
 */
package com.obvelix.connect.connector.cm8;

import COM.ibm.db2.jdbc.DB2Exception;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.mm.sdk.common.DKAttrDefICM;
import com.ibm.mm.sdk.common.DKDDO;
import com.ibm.mm.sdk.common.DKDataObjectNotFound;
import com.ibm.mm.sdk.common.DKDatastoreAdminICM;
import com.ibm.mm.sdk.common.DKDatastoreDefICM;
import com.ibm.mm.sdk.common.DKException;
import com.ibm.mm.sdk.common.DKItemTypeDefICM;
import com.ibm.mm.sdk.common.DKItemTypeRelationDefICM;
import com.ibm.mm.sdk.common.DKLobICM;
import com.ibm.mm.sdk.common.DKMimeTypeDefICM;
import com.ibm.mm.sdk.common.DKMimeTypeMgmtICM;
import com.ibm.mm.sdk.common.DKNVPair;
import com.ibm.mm.sdk.common.DKParts;
import com.ibm.mm.sdk.common.DKQueryException;
import com.ibm.mm.sdk.common.DKResults;
import com.ibm.mm.sdk.common.dkIterator;
import com.ibm.mm.sdk.server.DKDatastoreICM;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.AbstractConnection;
import com.obvelix.connect.connector.ConnectException;
import com.obvelix.connect.connector.ConnectionException;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.IncompleteMessageException;
import com.obvelix.connect.connector.InvalidMessageTypeException;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.connector.UnknownMessageException;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.data.cm8.CM8Document;
import com.obvelix.connect.data.cm8.CM8DocumentAttribute;
import com.obvelix.connect.data.cm8.CM8DocumentPart;
import com.obvelix.connect.utils.ConnectResponse;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handlers reach the datastore only through getCMDatastoreConnection, so they all share the single
 * native connection kept by the base class. They report failures through the inherited setStatus
 * and setLastException.
 */
public class CM8Connection extends AbstractConnection implements CM8Constants {

    /**
     * One logger shared by every instance. Detailed tracing throughout is wrapped in isLoggable
     * checks, so trace strings are only built when that level is enabled.
     */
    public static final Logger s_log =
        WCMLogger.getLogger(CM8Connection.class, "com.obvelix.connect.connector.connector");


    /**
     * Only passes the parameters up. The object has to be a CM8ConnectionParam, because
     * getCM8ConnectionParam casts to that type and createNativeConnection reads the server, user,
     * password and connection string from it.
     */
    public CM8Connection(ConnectionParam connectionParam) {
        super(connectionParam);
    }

    protected void nativeConnect()
        throws ConnectException {
        //the deed is done in createNativeConnection
    }

    /**
     * Reports whether the current native connection can still be used. A null connection, a
     * validateConnection status other than 0 or 3, or any exception all give false. The exception
     * is swallowed, so this probe never throws.
     */
    protected boolean testNativeConnection() {
        
        boolean passed = false;
        try {
            DKDatastoreICM conn = getCMDatastoreConnection();
            if(conn != null) {
                // Only the two status values 0 and 3 are accepted; every other value leaves passed
                // at false.
                int stat = conn.validateConnection();
                if (stat == 0 || 
                    stat == 3)
                    passed = true;
            }
        }catch(Exception ex) {
        }
        return passed;
    }

    /**
     * Casts whatever the base class holds as its native connection to DKDatastoreICM, the type
     * createNativeConnection returns. The result can be null when no native connection exists, and
     * the disconnect and test paths check for that.
     */
    public DKDatastoreICM getCMDatastoreConnection() {
        return(DKDatastoreICM)getNativeConnection();
    }

    /**
     * Single entry point for requests. A message that is not a CM8Message is rejected with
     * InvalidMessageTypeException. A CM8 message whose type matches none of the ten handled types
     * raises UnknownMessageException. Both cases set status -1 first. Otherwise the handler's
     * response is returned as produced, error responses included.
     */
    public ConnectResponse deliverMessage(Message message)
        throws ConnectionException {
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "CM8Connection: Start deliverMessage()");
        ConnectResponse response = null;
        if (message instanceof CM8Message) {
            // The handlers need the request accessors, so the message is cast to
            // CM8RequestMessage. Types are compared by reference against the CM8MessageType
            // constants.
            CM8RequestMessage request = (CM8RequestMessage)message;
            CM8MessageType msgType = request.getMessageType();
            if (msgType == CM8MessageType.CM8_RETRIEVE_MSG)
                response = retrieve(request);
            else if (msgType == CM8MessageType.CM8_CREATE_MSG)
                response = create(request);
            else if (msgType == CM8MessageType.CM8_EXISTS_MSG)
                response = exists(request);
            else if (msgType == CM8MessageType.CM8_GETLASTMOD_MSG)
                response = getLastModified(request);
            else if (msgType == CM8MessageType.CM8_GETLIST_MSG)
                response = getDocumentList(request);
            else if (msgType == CM8MessageType.CM8_GETIDLIST_MSG)
                response = getDocumentIdList(request);
            else if (msgType == CM8MessageType.CM8_UPDATE_MSG)
                response = update(request);
            else if (msgType == CM8MessageType.CM8_CREATE_CM_ATTRIBUTE_MSG)
                response = createCMAttribute(request);
            else if (msgType == CM8MessageType.CM8_CREATE_CM_ITEMTYPE_MSG)
                response = createCMItemType(request);
            else if (msgType == CM8MessageType.CM8_DELETE_MSG)
                response = delete(request);
            else {
                // Status -1 is set before throwing, so the connection records the failure even
                // though no response object is produced.
                setStatus(-1);
                throw new UnknownMessageException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_UNKNOWN_MESSAGE_TYPE", new Object[] {
                                msgType
                            }));
            }
            return response;
        } else {
            setStatus(-1);
            throw new InvalidMessageTypeException(
                ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_CONNECTION_CAN_ONLY_DELIVER_MESSAGES_OF_TYPE_3", 
                                                       new Object[] {
                                                           "CM8","CM", message.getClass()
                                                       }));
        }
    }

    /**
     * Force closes the CM connection!
     */
    protected void forceNativeDisconnect() {

        // This is the last-resort close. Any exception is recorded as status -1 and the last
        // exception and logged at INFO, but it is not rethrown, so a forced close never fails the
        // caller.
        try {
            DKDatastoreICM datastore = getCMDatastoreConnection();
            if (datastore != null) {
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, "CM8Connection: force closing native connection");
                // disconnect ends the session, and destroy is then called on the same datastore
                // object. The order matches nativeDisconnect.
                datastore.disconnect();
                datastore.destroy();
            }
        } catch (Exception e) {
            setStatus(-1);
            setLastException(e);
            s_log.log(Level.INFO , ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_EXCEPTION_FORCING_DISCONNECT_ADANDONING_2" ,
                                          new Object[] {
                                              "CM8" , e.getMessage()
                                          }));
            s_log.log(Level.INFO, "", e);
        }

    }

    /**
     * Normal close. If the datastore is null there was no connection, and nothing is done.
     */
    protected void nativeDisconnect()
        throws ConnectException {
        try {
            DKDatastoreICM datastore = getCMDatastoreConnection();
            if (datastore != null) {
                // cleanup
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, "CM8Connection: closing native connection");
                datastore.disconnect();
                datastore.destroy();
            }
        } catch (Exception e) {
            // A failed disconnect or destroy is logged and then handed to forceNativeDisconnect.
            // That method repeats the same two calls and swallows a second failure, so this method
            // does not rethrow.
            s_log.log(Level.INFO ,
                      ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_EXCEPTION_DISCONNECTING_FORCING_1" ,
                                                             new Object[] {
                                                                 "CM8"
                                                             }));
            s_log.log(Level.INFO, "", e);
            forceNativeDisconnect();
        }
    }

    /**
     * Builds the native datastore that every handler uses: a new DKDatastoreICM connected with the
     * server, user name and password from the CM8ConnectionParam. Any failure is logged at SEVERE
     * and recorded as status -1 and the last exception. It is then rethrown as ConnectException
     * with the original as its cause.
     */
    protected Object createNativeConnection()
        throws ConnectException {
        CM8ConnectionParam cmParams = getCM8ConnectionParam();
        try {
            DKDatastoreICM datastore = null;
            // Data Store settings
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection: Establishing anonymous connection");
            datastore = new DKDatastoreICM();
            // A null connection string is passed to connect as an empty string, so an unset value
            // does not reach the library as null.
            datastore.connect(cmParams.getCM8server(),
                              cmParams.getCM8userName(),
                              cmParams.getCM8password(),
                              (cmParams.getCM8connectionString() == null) ? ""
                              : cmParams.getCM8connectionString());
            return datastore;
        } catch (Exception e) {
            s_log.log(Level.SEVERE  , printExceptionString("createNativeConnection", e) );
            s_log.log(Level.SEVERE ,"",e);
            setStatus(-1);
            setLastException(e);
            throw new ConnectException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector", "FRAM_COULDNT_CONNECT_TO_SERVER_2" ,
                                           new Object[] {
                                               "CM8" , e.getMessage()
                                           }) , e);
        }
    }

    /**
     * Retrieves a list of content from CM8
     *
     * @param request a request message containing the query for the content to retreive
     * @return Response containing list of content
     * @exception ConnectionException if an error occurs
     */
    protected ConnectResponse getDocumentList(CM8RequestMessage request)
        throws ConnectionException {
        // The query is evaluated once, and each returned item is turned into a CM8Document holding
        // its PID, its String attributes and, if asked for, its first part.
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "CM8Connection: Start getDocumentList()");
        // Starts as an empty array so the field is never null. It is replaced by an array sized to
        // the result count once the query has run.
        CM8Document[] reults = new CM8Document[0];
        CM8ResponseMessage msg = new CM8ResponseMessage(request.getMessageType());
        ConnectResponse response = new ConnectResponse();
        // Failure values are set first and changed to code 1 and status 1 only after every item
        // has been converted. If an exception occurs partway through the loop, createErrorResponse
        // replaces the response instead.
        response.setResponseCode(4);
        response.setStatus(2);
        response.setMessage(msg);
        String query = request.getQuery();
        boolean bRetrieveParts = request.isReturnParts();
        // The evaluate options are name/value pairs closed by an "End" pair with a null value.
        // MAX_RESULTS is "0". RETRIEVE_OPTION is 768 when parts are requested and 258 otherwise,
        // the same two values that retrieve uses.
        DKNVPair options[] = new DKNVPair[3];
        options[0] = new DKNVPair("MAX_RESULTS", "0");
        if (bRetrieveParts)
            options[1] = new DKNVPair("RETRIEVE_OPTION", new Integer(768));
        else
            options[1] = new DKNVPair("RETRIEVE_OPTION", new Integer(258));
        options[2] = new DKNVPair("End", null);
        // connect() is outside the try. A connection failure therefore reaches the caller as a
        // ConnectionException rather than as an error response.
        connect();
        try {
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection: Query: " + query);
            // The request's query string is passed to evaluate unchanged, with query type 7 and
            // the options above, and the result is cast to DKResults.
            DKResults queryResultColl = (DKResults)(getCMDatastoreConnection().evaluate(query, (short) 7, options));
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection: Number of items returned: "
                          + queryResultColl.cardinality());
            int rows = 0;
            // One slot per item. rows counts the items as they are converted and is the count
            // reported in the response.
            reults = new CM8Document[queryResultColl.cardinality()];
            for (dkIterator it = queryResultColl.createIterator();it.more(); ++rows) {
                DKDDO currObject = ((DKDDO)it.next());
                short dataCount = currObject.dataCount();
                String value = null;
                CM8Document doc = new CM8Document();
                doc.setCM8Id(currObject.getPidObject().pidString());
                // Data items on a DKDDO are numbered from 1 to dataCount inclusive. Only two kinds
                // become output: a DKParts value when parts were requested, and a String value,
                // which becomes an attribute. Values of any other type are skipped.
                for (short i = 1;i <= dataCount; ++i) {
                    value = null;
                    Object result = currObject.getData(i);
                    String resultAttr = currObject.getDataName(i);
                    if ((result instanceof DKParts) && bRetrieveParts) {
                        DKParts parts = (DKParts)result;
                        dkIterator iter = parts.createIterator();
                        // Only the first element of the parts collection is read, and any further
                        // parts are ignored. Its content, PID, part number and content URL are
                        // copied into a CM8DocumentPart.
                        if (iter.more()) {
                            DKLobICM lob = (DKLobICM)iter.next();
                            String contentType = null;
                            contentType = lob.getMimeType();
                            BinaryMime mimeData = null;
                            // A part with no stored MIME type still gets a BinaryMime from the
                            // no-argument constructor, so its content is loaded either way.
                            if (contentType != null) {
                                mimeData = new BinaryMime(contentType);
                            } else {
                                if (s_log.isLoggable(Level.FINE))
                                    s_log.log(Level.WARNING, "CM8Connection: Query - Part does not contain mimeType");
                                mimeData = new BinaryMime();
                            }
                            // Read the content out of the lob into the mimeData object
                            mimeData.load(lob.getContent());
                            CM8DocumentPart part = new CM8DocumentPart(mimeData);
                            part.setPID(lob.getPidObject().pidString());
                            part.setPartNumber(lob.getPartNumber());
                            // retrieve calls getContentURL with the same arguments, so a listed
                            // part and a retrieved part carry the same kind of URL.
                            part.setURL(lob.getContentURL(256,
                                                          -1, -1));
                            doc.setPart(part);
                        }
                    } else if (result instanceof String) {
                        // The data name is used both as the attribute's name and as its key in the
                        // document.
                        value = (String)result;
                        CM8DocumentAttribute docAttr = new CM8DocumentAttribute();
                        docAttr.setName(resultAttr);
                        docAttr.setValue(value);
                        doc.setAttribute(resultAttr, docAttr);
                    }
                }
                // Documents are stored in iteration order, so array index n is the n-th item the
                // iterator returned.
                reults[rows] = doc;
            }
            // Reached only when the query and every conversion finished without an exception.
            response.setResponseCode(1);
            response.setStatus(1);
            msg.setDocumentListCount(rows);
            msg.setDocumentList(reults);
        } catch (Exception e) {
            // createErrorResponse builds a new response without the message attached above. It
            // also marks the connection with status -1 and the exception.
            response = createErrorResponse(e);
            s_log.log(Level.SEVERE, printExceptionString("getDocumentList" , e));
            s_log.log(Level.SEVERE, "" , e);
        }
        return response;
    }

    /**
     * Retrieves a list of content IDs from CM
     *
     * @param request a request message containing the query for the content to retreive
     * @return Response containing list of content IDs
     * @exception ConnectionException if an error occurs
     */
    protected ConnectResponse getDocumentIdList(CM8RequestMessage request)
        throws ConnectionException {
        // Runs a query like getDocumentList but keeps only the PID string of each returned item.
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "CM8Connection: Start getDocumentIdList()");
        CM8ResponseMessage msg = new CM8ResponseMessage(request.getMessageType());
        ConnectResponse response = new ConnectResponse();
        response.setResponseCode(4);
        response.setStatus(2);
        response.setMessage(msg);
        String query = request.getQuery();
        // The option layout is the same as in getDocumentList, but RETRIEVE_OPTION is 260. No data
        // items are read here, only each item's PID.
        DKNVPair options[] = new DKNVPair[3];
        options[0] = new DKNVPair("MAX_RESULTS", "0");
        options[1] = new DKNVPair("RETRIEVE_OPTION", new Integer(260));
        options[2] = new DKNVPair("End", null);
        connect();
        try {
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection: Query: " + query);
            DKResults queryResultColl = (DKResults)(getCMDatastoreConnection().evaluate(query, (short) 7, options));
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection: Number of items returned: "
                          + queryResultColl.cardinality());
            // A list is used because the loop does not use the result count. An empty result gives
            // an empty array, not null.
            List ids = new ArrayList();
            for (dkIterator it = queryResultColl.createIterator();it.more();) {
                DKDDO currObject = ((DKDDO)it.next());
                ids.add(currObject.getPidObject().pidString());
            }
            response.setResponseCode(1);
            response.setStatus(1);
            String[] idsArr = new String[ids.size()];
            // toArray fills the presized String[] in order and returns that array, so the cast
            // matches its runtime type.
            idsArr = (String[])ids.toArray(idsArr);
            msg.setIdList(idsArr);
        } catch (Exception e) {
            response = createErrorResponse(e);
            s_log.log(Level.SEVERE , printExceptionString("getDocumentIdList" , e));
            s_log.log(Level.SEVERE , "" , e);
        }
        return response;
    }

    /**
     * Creates an attributes in CM. Note that this does not create
     * the document attributes in the document itself, instead they
     * are used to create a cm attribute for a CM Item Type.
     *
     * @param request a request message containing the attributes to create
     * @return Response indicating the outcome
     * @exception ConnectionException if an error occurs
     */
    protected ConnectResponse createCMAttribute(CM8RequestMessage request)
        throws ConnectionException {
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "CM8Connection: Start createCMAttribute()");
        CM8ResponseMessage msg = new CM8ResponseMessage(request.getMessageType());
        ConnectResponse response = new ConnectResponse();
        response.setResponseCode(4);
        response.setStatus(2);
        response.setMessage(msg);
        // As in the other handlers, connect() is outside the try and its failure is thrown to the
        // caller.
        connect();
        // Here the missing-document and missing-attribute checks are inside the try. They end as
        // an error response from createErrorResponse instead of being thrown to the caller, which
        // differs from create and update.
        try {
            DKDatastoreICM datastore = getCMDatastoreConnection();
            CM8Document doc = request.getDocument();
            if (doc == null)
                throw new IncompleteMessageException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "REQUIRED_PARAMETERS_MISSING_2", new Object[] {
                                                         "CreateCMAttribute" , "Document"
                                                     }));
            Iterator it = doc.getAttributes();
            if (it == null)
                throw new IncompleteMessageException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "REQUIRED_PARAMETERS_MISSING_2", new Object[] {
                                                         "CreateCMAttribute" , "DocumentAttributes"
                                                     }));
            // One definition object serves every lookup in the loop. Attributes that have to be
            // created go through defineAttribute, which builds its own DKAttrDefICM.
            DKDatastoreDefICM datastoreDef = new DKDatastoreDefICM(datastore);
            while (it.hasNext()) {
                CM8DocumentAttribute attribute = (CM8DocumentAttribute)it.next();
                String attrName = attribute.getName();
                String attrDescription = attribute.getDisplayName();
                // Type, minimum and size come from each document attribute. getSize supplies the
                // max passed to defineAttribute, which uses it as both max and size for type 1 and
                // as size alone for types 19 and 2.
                short dataType = attribute.getType();
                int min = attribute.getMin();
                int max = attribute.getSize();
                // If an attribute name is already defined in the datastore, that definition is
                // left unchanged even when the requested type or size differs; only missing names
                // are created. A type that defineAttribute does not handle gives null without an
                // exception, so the request can still report success.
                DKAttrDefICM attrDef =(DKAttrDefICM)datastoreDef.retrieveAttr(attrName);
                if (attrDef == null) {
                    if (s_log.isLoggable(Level.FINER))
                        s_log.log(Level.FINER, "CM8Connection: Creating attribute: " + attrName);
                    attrDef = defineAttribute(datastore, attrName,
                                              attrDescription, dataType, min, max);
                }
            }
            // Success means every attribute was either found or passed through defineAttribute
            // without an exception.
            response.setResponseCode(1);
            response.setStatus(1);
        } catch (Exception e) {
            response = createErrorResponse(e);
            s_log.log(Level.SEVERE , printExceptionString("createCMAttribute" , e));
            s_log.log(Level.SEVERE , "" , e);
        }
        return response;
    }

    /**
     * Defines a new item type from the request's name and classification and the names of the
     * document's attributes. If an item type with that name already exists, it is left untouched
     * and the request still reports success. A null or blank name is thrown to the caller before
     * connecting.
     */
    protected ConnectResponse createCMItemType(CM8RequestMessage request)
        throws ConnectionException {
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "CM8Connection: Start createCMItemType()");
        CM8ResponseMessage msg = new CM8ResponseMessage(request.getMessageType());
        ConnectResponse response = new ConnectResponse();
        response.setResponseCode(4);
        response.setStatus(2);
        response.setMessage(msg);
        String itemTypeName = request.getCMItemType();
        if (itemTypeName == null || itemTypeName.trim().equals(""))
            throw new IncompleteMessageException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "REQUIRED_PARAMETERS_MISSING_2", new Object[] {
                                                     "CreateCMItemType" , "CMItemType"
                                                 }));
        connect();
        try {
            DKDatastoreICM datastore = getCMDatastoreConnection();
            DKDatastoreDefICM datastoreDef = new DKDatastoreDefICM(datastore);
            DKItemTypeDefICM itemType = (DKItemTypeDefICM)datastoreDef.retrieveEntity(itemTypeName);
            if (itemType == null) {
                itemType =(DKItemTypeDefICM)datastoreDef.createEntity();
                itemType.setName(itemTypeName);
                // Every new item type gets version control value 2, whatever the request holds.
                // Only the classification comes from the request.
                itemType.setVersionControl((short)2);
                itemType.setClassification(request.getCMItemTypeClassification());
                // Only classification 2 gets an item type relation. It targets ICMBASE, with the
                // default RM, ACL, collection and prefetch collection codes set to 1, 3, 1 and 1,
                // and with the same version control value 2.
                if (request.getCMItemTypeClassification() == 2) {
                    DKItemTypeRelationDefICM itemTypeRel = new DKItemTypeRelationDefICM(datastore);
                    itemTypeRel.setTargetItemTypeName("ICMBASE");
                    itemTypeRel.setDefaultRMCode((short)1);
                    itemTypeRel.setDefaultACLCode(3);
                    itemTypeRel.setDefaultCollCode((short)1);
                    itemTypeRel.setDefaultPrefetchCollCode((short)1);
                    itemTypeRel.setVersionControl((short)2);
                    itemType.addItemTypeRelation(itemTypeRel);
                }
                CM8Document doc = request.getDocument();
                // No attributes are created here. Each name is looked up among the existing
                // attribute definitions and added as returned, so a new name has to be defined
                // first, for example by a createCMAttribute request.
                for (Iterator attrIt = doc.getAttributes(); attrIt.hasNext();) {
                    CM8DocumentAttribute attr = (CM8DocumentAttribute)attrIt.next();
                    String attrName = attr.getName();
                    DKAttrDefICM attrDef =(DKAttrDefICM)datastoreDef.retrieveAttr(attrName);
                    itemType.addAttr(attrDef);
                }
                // add() stores the definition only after every attribute and any relation have
                // been attached, so an exception before this point writes nothing.
                itemType.add();
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "CM8Connection: Created item type "
                              + itemTypeName);
            }
            response.setResponseCode(1);
            response.setStatus(1);
        } catch (Exception e) {
            response = createErrorResponse(e);
            s_log.log(Level.SEVERE, printExceptionString("createCMItemType" , e));
            s_log.log(Level.SEVERE, "" , e);
        }
        return response;
    }

    /**
     * Retrieves a piece of content from CM8 based on the content's ID
     *
     * @param request a request message containing the CM8 ID of the content to retreive
     * @return Response containing the retrieved content
     * @exception ConnectionException if an error occurs
     */
    protected ConnectResponse retrieve(CM8RequestMessage request)
        throws ConnectionException {
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "CM8Connection: Start retrieve()");
        CM8ResponseMessage msg = new CM8ResponseMessage(request.getMessageType());
        CM8Document doc = null;
        ConnectResponse response = new ConnectResponse();
        response.setResponseCode(4);
        response.setStatus(2);
        response.setMessage(msg);
        // The id is validated before connecting. A null or blank id is thrown to the caller as
        // IncompleteMessageException.
        String cmID = request.getCM8Id();
        if (cmID == null || cmID.trim().equals(""))
            throw new IncompleteMessageException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "REQUIRED_PARAMETERS_MISSING_2", new Object[] {
                                                     "Retrieve" , "CMId"
                                                 }));
        boolean retrieveParts = request.isReturnParts();
        // A connect failure is logged with the id and rethrown unchanged, so the caller sees the
        // ConnectionException itself rather than an error response.
        try {
            connect();
        } catch (ConnectionException ex) {
            // If this connection has failed, then there is probably no point in continuing
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection: Failed to retrieve Object, CMId=" + cmID);
            throw ex;
        }
        try {
            DKDatastoreICM datastore = getCMDatastoreConnection();
            // createDDO builds the item object from the PID string. retrieveObject then loads data
            // into that same object, which is why the loop below reads currObject.
            DKDDO currObject = datastore.createDDO(cmID);
            int options = 0;
            // These are the same option values as in getDocumentList: 768 with parts and 258
            // without.
            if (retrieveParts)
                options = 768;
            else
                options = 258;
            // retrieve the object
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection: Retrieving Object, CMId=" + cmID);
            datastore.retrieveObject(currObject, options);
            // process the found object....
            if (currObject == null) {
                s_log.log(Level.WARNING , ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.cm8.cm8", "FRAM_CM_OBJECT_NOT_FOUND_2" , new Object[]{ cmID , "null" }));
                response.setResponseCode(1);
                response.setStatus(1);
                msg.setRowCount(1);
                msg.setDocument(null);
                return response;
            }
            // The conversion below repeats getDocumentList: String values become attributes, and
            // the first element of a DKParts value becomes the part when parts were requested.
            // Here the id is the request's own string, not a PID read back.
            short dataCount = currObject.dataCount();
            String value = null;
            doc = new CM8Document();
            doc.setCM8Id(cmID);
            // Unlike the list result, a retrieved document also records its item type, taken from
            // getObjectType.
            doc.setItemType(currObject.getObjectType());
            for (short i = 1;i <= dataCount; ++i) {
                value = null;
                Object result = currObject.getData(i);
                String resultAttr = currObject.getDataName(i);
                if ((result instanceof DKParts) && retrieveParts) {
                    DKParts parts = (DKParts)result;
                    dkIterator iter = parts.createIterator();
                    if (iter.more()) {
                        DKLobICM lob = (DKLobICM)iter.next();
                        // Get the content type of the content from within CM8
                        String contentType = null;
                        contentType = lob.getMimeType();
                        BinaryMime mimeData = null;
                        if (contentType != null) {
                            mimeData = new BinaryMime(contentType);
                        } else {
                            if (s_log.isLoggable(Level.FINER))
                                s_log.log(Level.FINER, "CM8Connection.retrieve: Part does not contain mimeType");
                            mimeData = new BinaryMime();
                        }
                        // The content is loaded into memory in full before the part object is
                        // built.
                        mimeData.load(lob.getContent());
                        CM8DocumentPart docPart = new CM8DocumentPart(mimeData);
                        docPart.setPID(lob.getPidObject().pidString());
                        docPart.setPartNumber(lob.getPartNumber());
                        docPart.setURL(lob.getContentURL(256,
                                                         -1, -1));
                        doc.setPart(docPart);
                    }
                } else if (result instanceof String) {
                    value = (String)result;
                    CM8DocumentAttribute docAttr = new CM8DocumentAttribute();
                    docAttr.setName(resultAttr);
                    docAttr.setValue(value);
                    doc.setAttribute(resultAttr, docAttr);
                }
            }
            response.setResponseCode(1);
            response.setStatus(1);
            msg.setRowCount(1);
            msg.setDocument(doc);
        } catch (DKDataObjectNotFound dke) {
            // A missing object produces a successful response with row count 1 and a null
            // document. Only the document, not the code, tells whether anything was found.
            s_log.log(Level.WARNING , ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.cm8.cm8", "FRAM_CM_OBJECT_NOT_FOUND_2" , new Object[] { cmID , "null" }));
            response.setResponseCode(1);
            response.setStatus(1);
            msg.setRowCount(1);
            msg.setDocument(null);
        } catch (Exception e) {
            // Every other failure becomes an error response that also marks the connection with
            // status -1.
            response = createErrorResponse(e);
            s_log.log(Level.SEVERE, printExceptionString("retrieve", e));
            s_log.log(Level.SEVERE, "" , e);
        }
        return response;
    }

    /**
     * Determines whether or not a document exists
     *
     * @param request a request message containing the CM ID of the content to see if exists
     * @return Response containing the true or false if exists
     * @exception ConnectionException if an error occurs
     */
    protected ConnectResponse exists(CM8RequestMessage request)
        throws ConnectionException {
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "CM8Connection: Start exists()");
        CM8ResponseMessage msg = new CM8ResponseMessage(request.getMessageType());
        boolean exists = false;
        ConnectResponse response = new ConnectResponse();
        response.setResponseCode(4);
        response.setStatus(2);
        response.setMessage(msg);
        String cmID = request.getCM8Id();
        // A null or blank id is thrown to the caller before connecting. Failures after that, but
        // for a missing object, produce an error response.
        if (cmID == null || cmID.trim().equals(""))
            throw new IncompleteMessageException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "REQUIRED_PARAMETERS_MISSING_2", new Object[] {
                                                     "Exists" , "CMId"
                                                 }));
        connect();
        try {
            DKDatastoreICM datastore = getCMDatastoreConnection();
            DKDDO currObject = datastore.createDDO(cmID);
            // 258 is the same non-part option that retrieve uses. Here only whether retrieveObject
            // succeeds matters, and no data is read.
            int options = 258;
            // retrieve the object
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection: Checking existance of object, CMId="
                          + cmID);
            datastore.retrieveObject(currObject, options);
            // process the found object....
            if (currObject != null)
                exists = true;
            response.setResponseCode(1);
            response.setStatus(1);
            msg.setExists(exists);
        } catch(DKDataObjectNotFound e) {
            // DKDataObjectNotFound is the not-found path: a successful response with exists set to
            // false.
            response.setResponseCode(1);
            response.setStatus(1);
            msg.setExists(false);
        } catch (Exception e) {
            // Other failures, such as lost connections or bad ids, give an error response rather
            // than false, so callers can tell "absent" apart from "unknown".
            s_log.log(Level.SEVERE, printExceptionString("exists" , e)) ;
            s_log.log(Level.SEVERE, "", e);
            response = createErrorResponse(e);
        }
        return response;
    }

    /**
     * Retrieves the date the document specified by the cm id was last modified
     *
     * @param request a request message containing the CM ID of the content to retreive the last modified date for
     * @return Response containing the last modifed date in milliseconds since the Epoch (1 Jan, 1970)
     * @exception ConnectionException if an error occurs
     */
    protected ConnectResponse getLastModified(CM8RequestMessage request)
        throws ConnectionException {
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "CM8Connection: Start getLastModified()");
        CM8ResponseMessage msg = new CM8ResponseMessage(request.getMessageType());
        // Starts at 0. The response also carries 0 for a missing object, an unreadable timestamp
        // or a DB2Exception.
        long lastMod = 0;
        ConnectResponse response = new ConnectResponse();
        response.setResponseCode(4);
        response.setStatus(2);
        msg.setLastModified(lastMod);
        response.setMessage(msg);
        String cmID = request.getCM8Id();
        // The id check happens before connecting, as in retrieve and exists.
        if (cmID == null || cmID.trim().equals(""))
            throw new IncompleteMessageException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "REQUIRED_PARAMETERS_MISSING_2", new Object[] {
                                                     "getLastModified" , "CMId"
                                                 }));
        connect();
        try {
            DKDatastoreICM datastore = getCMDatastoreConnection();
            DKDDO currObject = datastore.createDDO(cmID);
            int options = 258;
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection: Get Last Modified of Object, CMId=" +
                          cmID);
            datastore.retrieveObject(currObject, options);
            if (currObject == null) {
                s_log.log(Level.WARNING , ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.cm8.cm8", "FRAM_CM_OBJECT_NOT_FOUND_2" , new Object[] { cmID , "OL" } ));
                response.setResponseCode(1);
                response.setStatus(1);
                msg.setLastModified(0);
                return response;
            }
            try {
                // The time comes from the item's SYSROOTATTRS.LASTCHANGEDTS property, read as a
                // java.sql.Timestamp. getTime gives milliseconds since the epoch; for example, a
                // timestamp two seconds after the epoch gives 2000.
                String tsAttr = "SYSROOTATTRS.LASTCHANGEDTS";
                Timestamp value = (Timestamp) currObject.getPropertyByName(tsAttr);
                lastMod = value.getTime();
            } catch (Exception e) {
                // Any failure reading the property, including a null value or a value that is not
                // a Timestamp, is logged and leaves lastMod at 0. The response is still marked
                // successful.
                s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.cm8.cm8", "FRAM_EXCEPTION_GETTING_CM_DOC_LAST_MODIFIED_1",
                                              new Object[] {
                                                  e.toString()
                                              }));
                s_log.log(Level.SEVERE, "", e);
            }
            response.setResponseCode(1);
            response.setStatus(1);
            msg.setLastModified(lastMod);
        } catch (DB2Exception dke) {
            // A DB2Exception from the retrieve is treated as not found: the response succeeds with
            // last modified 0. The warning and stack trace are logged only when FINE is loggable.
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.cm8.cm8",
                                               "FRAM_CM_OBJECT_NOT_FOUND_2",
                                               new Object[] {
                                                   cmID, "OL"
                                               }));
                s_log.log(Level.WARNING, "" , dke);
            }
            response.setResponseCode(1);
            response.setStatus(1);
            msg.setLastModified(0);
        } catch (DKDataObjectNotFound dke) {
            // The same result as the DB2Exception path, but this warning is logged at any level
            // and without the stack trace.
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.cm8.cm8",
                                           "FRAM_CM_OBJECT_NOT_FOUND_2",
                                           new Object[] {
                                               cmID, "OL"
                                           }));
            response.setResponseCode(1);
            response.setStatus(1);
            msg.setLastModified(0);
        } catch (Exception e) {
            // Every other exception becomes an error response, so a 0 with success means "not
            // found or unreadable", never a failure.
            response = createErrorResponse(e);
            s_log.log(Level.SEVERE , printExceptionString("getLastModified" , e));
            s_log.log(Level.SEVERE , "" , e);
        }
        return response;
    }

    /**
     * Creates a CM8 document
     *
     * @param request a request message containing the data to write
     * @return Response containing the new document id
     * @exception ConnectionException if an error occurs
     */
    protected ConnectResponse create(CM8RequestMessage request)
        throws ConnectionException {
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "CM8Connection: Start create()");
        CM8ResponseMessage msg = new CM8ResponseMessage(request.getMessageType());
        CM8Document doc = request.getDocument();
        CM8DocumentPart part = null;
        ConnectResponse response = new ConnectResponse();
        response.setResponseCode(4);
        response.setStatus(2);
        response.setMessage(msg);
        // The document, its item type and its attribute iterator are all required. They are
        // checked before connecting, and a missing one is thrown as IncompleteMessageException.
        if (doc == null)
            throw new IncompleteMessageException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "REQUIRED_PARAMETERS_MISSING_2", new Object[] {
                                                     "create" , "Document"
                                                 }));
        String itemTypeName = doc.getItemType();
        Iterator attrIt = doc.getAttributes();
        part = doc.getPart();
        if (itemTypeName == null || itemTypeName.trim().equals(""))
            throw new IncompleteMessageException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "REQUIRED_PARAMETERS_MISSING_2", new Object[] {
                                                     "create" , "CMItemType"
                                                 }));
        if (attrIt == null)
            throw new IncompleteMessageException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "REQUIRED_PARAMETERS_MISSING_2", new Object[] {
                                                     "create" , "DocumentAttributes"
                                                 }));
        connect();
        try {
            DKDatastoreICM datastore = getCMDatastoreConnection();
            // A new item of the requested item type, built in memory. It is written to the
            // datastore by the add() call further down.
            DKDDO currObject =
                datastore.createDDO(itemTypeName, 1);
            // Set the attributes
            while (attrIt.hasNext()) {
                CM8DocumentAttribute attr = (CM8DocumentAttribute)attrIt.next();
                String attrName = attr.getName();
                String attrValue = attr.getValue();
                // Each value is set on the data id returned by dataId("ATTR", name), so the
                // attribute names have to match the item type's attribute names. Values are passed
                // as strings.
                currObject.setData(currObject.dataId("ATTR", attrName) , attrValue);
            }
            // Set the part
            if (part != null) {
                // At most one part is stored, and it always becomes part number 1.
                MimeObject mimeObject = part.getPart();
                String mimeType = mimeObject.getMimeType();
                // A failure to look up or create the MIME type is logged at FINE and ignored. The
                // part is still stored with the requested MIME type.
                try {
                    ensureMimeType(datastore, mimeType, mimeObject.getExtension());
                } catch(ConnectException cex) {
                    if (s_log.isLoggable(Level.FINE))
                        s_log.log(Level.FINE, printExceptionString("ensureMimeType", cex));
                }
                // The part object is created as ICMBASE with 300 as the second createDDO argument.
                // ICMBASE is also the relation target that createCMItemType sets for
                // classification 2.
                DKLobICM lob = (DKLobICM)datastore.createDDO("ICMBASE", 300);
                lob.setPartNumber(1);
                lob.setMimeType(mimeType);
                lob.setContent(mimeObject.getContent());
                DKDDO dkddo = currObject;
                // The part is appended to the item's DKParts collection before add(), so the item
                // and its part are submitted by the same add() call.
                DKParts parts =(DKParts) dkddo.getData(dkddo.dataId("DKParts"));
                if (s_log.isLoggable(Level.FINEST) ) {
                    s_log.log(Level.FINEST, "CM8Connection: Adding part: mimeType=" + mimeObject.getMimeType());
                }
                parts.addElement(lob);
            }
            // Create the Object
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection: Adding object to CM");
            // The PID is read only after add(), and its string is returned to the caller as the
            // new document id.
            currObject.add();
            // Get the new PID
            String newId = currObject.getPidObject().pidString();
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection: New Id : " + newId);
            response.setResponseCode(1);
            response.setStatus(1);
            msg.setRowCount(1);
            msg.setCM8PID(newId);
        } catch (Exception e) {
            response = createErrorResponse(e);
            s_log.log(Level.SEVERE, printExceptionString("create", e));
            s_log.log(Level.SEVERE, "" , e);
        }
        return response;
    }

    /**
     * Ensures that a mime type exists in CM8. If it doesn't exist, it is created using the specified
     * mime type and extension.
     *
     * @param fileExtension the extension for this mimetype.
     * @param datastore the datastore to create the mime type in
     * @param mimeType the name of the mime type to check
     * @exception ConnectException if the method fails to create a mime type
     */
    private void ensureMimeType(DKDatastoreICM datastore, String mimeType,
                                String fileExtension)
        throws ConnectException {
        // A new management object is fetched on every call. The synchronized createMimeType is
        // entered only when the lookup finds nothing, so an existing type is found without taking
        // the lock.
        DKMimeTypeMgmtICM mimeTypeMgmt = getMimeTypeMgmt(datastore);
        if (!mimeTypeExists(mimeTypeMgmt, mimeType)) {
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection.ensureMimeType: MimeType {" + mimeType + "} Does not exist");
            createMimeType(mimeTypeMgmt, mimeType, fileExtension);
        }
    }

    /**
     * Returns the mime type management object from the datastore.
     *
     * @param datastore the datastore to get the management object from
     * @return the mime type management object
     * @exception ConnectException if the method fails to get a mime type management object
     */
    private DKMimeTypeMgmtICM getMimeTypeMgmt(DKDatastoreICM datastore)
        throws ConnectException {
        // Walks from the datastore definition to the admin object and then to the MIME type
        // management object.
        DKMimeTypeMgmtICM mimeTypeMgmt = null;
        try {
            // A null at any of the three steps throws a ConnectException inside the try.
            DKDatastoreDefICM datastoreDef =(DKDatastoreDefICM) datastore.datastoreDef();
            if (datastoreDef == null)
                throw new ConnectException(ResourceBundleUtils.getString("com.obvelix.connect.connector.cm8.cm8", "FRAM_COULDNT_GET_CM_DATASTORE_DEF"));
            DKDatastoreAdminICM datastoreAdmin =(DKDatastoreAdminICM)datastoreDef.datastoreAdmin();
            if (datastoreAdmin == null)
                throw new ConnectException(ResourceBundleUtils.getString("com.obvelix.connect.connector.cm8.cm8", "FRAM_COULDNT_GET_CM_DATASTORE_ADMIN_OBJECT"));
            mimeTypeMgmt = (DKMimeTypeMgmtICM)datastoreAdmin.mimeTypeMgmt();
            if(mimeTypeMgmt == null)
                throw new ConnectException(ResourceBundleUtils.getString("com.obvelix.connect.connector.cm8.cm8", "FRAM_CM_MIMETYPE_MANAGEMENT_OBJECT_IS_NULL"));
        }catch(Exception ex) {
            // Every exception in the try ends here, including the specific null-step ones. Callers
            // therefore always see this general message, with the specific exception as its cause.
            throw new ConnectException(ResourceBundleUtils.getString("com.obvelix.connect.connector.cm8.cm8", "FRAM_COULDNT_GET_CM_MIMETYPE_MANAGEMENT_OBJECT"), ex);
        }
        return mimeTypeMgmt;
    }

    /**
     * Checks to see if a mime type exists.
     *
     * @param mimeTypeMgmt the mime type management object
     * @param mimeName the MIME type to check for.
     * @return true if and only if the mime type exists in the management object.
     */
    private boolean mimeTypeExists(DKMimeTypeMgmtICM mimeTypeMgmt,
                                   String mimeName) {
        // Any exception from retrieveMimeType counts as "does not exist", which makes
        // ensureMimeType and createMimeType try to create the type. The warning is written only
        // when FINER is loggable.
        boolean mimeTypeExists = false;
        try {
            DKMimeTypeDefICM mimeTypeDef = mimeTypeMgmt.retrieveMimeType(mimeName);
            if (mimeTypeDef != null)
                mimeTypeExists = true;
        }catch(Exception ex) {
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.WARNING, printExceptionString("mimeTypeExists", ex));
            mimeTypeExists = false;
        }
        return mimeTypeExists;
    }

    /**
     * Creates a mime type
     *
     * @param extension the extension associated with the mimetype, must not be null.
     * @param mimeTypeMgmt the mime type management object
     * @param mimeName the MIME type generate and create.
     * @exception ConnectException if the mime type could not be created
     */
    private synchronized void createMimeType(DKMimeTypeMgmtICM mimeTypeMgmt,
                                             String mimeName,
                                             String extension)
        throws ConnectException {
        // The lock is this connection instance, so the second check only orders threads that use
        // the same CM8Connection.
        try {
            //Check again, if some other thread has created in mean time
            boolean mimeTypeExists = mimeTypeExists(mimeTypeMgmt, mimeName);
            if (!mimeTypeExists) {
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, "CM8Connection.createMimeType: MimeType {"+ mimeName + "} Does not exist");
                // extension must not be null. toUpperCase on null throws NullPointerException,
                // which the catch turns into a ConnectException.
                DKMimeTypeDefICM mimeTypeDef = new DKMimeTypeDefICM();
                // The name is derived from the upper-cased file extension
                String mimeTypeName = extension.toUpperCase();
                // The upper-cased extension is only the starting name. generateMimeTypeName adds a
                // number if the name is taken; for example, extension "pdf" gives "PDF", or "PDF1"
                // if PDF is taken.
                mimeTypeName = generateMimeTypeName(mimeTypeMgmt, mimeTypeName);
                mimeTypeDef.setName(mimeTypeName);
                mimeTypeDef.setDisplayName(mimeTypeName);
                mimeTypeDef.setMimeType(mimeName);
                // The suffix is stored in its original case, while the name and display name are
                // upper case, possibly with a number added.
                mimeTypeDef.setSuffixes(extension);
                mimeTypeDef.setMimeTypeFlag(0);
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, "CM8Connection.createMimeType: Creating "+"MimeType {"+mimeTypeName+":"+mimeName+"}");
                mimeTypeMgmt.add(mimeTypeDef);
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, "CM8Connection.createMimeType: MimeType {"+mimeTypeName+":"+mimeName+"} created successfully");
            }
        }catch(Exception ex) {
            throw new ConnectException(ResourceBundleUtils.getString("com.obvelix.connect.connector.cm8.cm8", "FRAM_COULDNT_CREATE_CM_MIMETYPE"), ex);
        }
    }

    /**
     * Returns the given name, or the base name with the lowest numeric suffix from 1 upward that
     * matches no existing MIME type name, ignoring case. If the names cannot be listed, the base
     * name is returned without any check.
     */
    private String generateMimeTypeName(DKMimeTypeMgmtICM mimeTypeMgmt , String mimeTypeName) {
        String baseName = mimeTypeName;
        String names[] = null;
        int counter = 1;
        try {
            // Only a listing failure leaves names null. The warning for it is written only when
            // FINER is loggable.
            names = (String[]) mimeTypeMgmt.listMimeTypeNames();
        } catch(Exception ex) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.WARNING, "CM8Connection.generateMimeTypeName: Exception occurred getting list of MimeType Names, can't check mimeType name:"+ex.toString());
                s_log.log(Level.WARNING, "", ex);
            }
        }
        if (names != null) {
            boolean ok = false;
            // Each clash bumps the counter and restarts the scan over all names. Example: base PDF
            // with existing names pdf and PDF1. The first pass matches pdf and tries PDF1; the
            // second pass matches PDF1 and tries PDF2; the third pass finds no match and PDF2 is
            // returned.
            while(!ok) {
                ok = true;
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equalsIgnoreCase(mimeTypeName)) {
                        ok = false;
                        mimeTypeName = baseName + counter;
                        counter ++;
                        if (s_log.isLoggable(Level.FINER))
                            s_log.log(Level.FINER, "CM8Connection.generateMimeTypeName: MimeType name has been taken. Trying "+ mimeTypeName);
                        break;
                    }
                }
            }
        }
        return mimeTypeName;
    }

    /**
     * Updates an existing document. The document is only version controlled
     * if specifed
     *
     * @param request a request message containing the data to write
     * @return Response indicating the outcome
     * @exception ConnectionException if an error occurs
     */
    protected ConnectResponse update(CM8RequestMessage request)
        throws ConnectionException {
        // Changes the attributes and optionally the first part's content of an existing item, then
        // checks the item back in.
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "CM8Connection: Start update()");
        CM8ResponseMessage msg = new CM8ResponseMessage(request.getMessageType());
        CM8Document doc = request.getDocument();
        boolean versioning = request.getVersionControl();
        CM8DocumentPart part = null;
        String cmID = request.getCM8Id();
        ConnectResponse response = new ConnectResponse();
        response.setResponseCode(4);
        response.setStatus(2);
        response.setMessage(msg);
        // The document is required and is checked before connecting. The id is read from the
        // request but is not validated here.
        if (doc == null)
            throw new IncompleteMessageException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "REQUIRED_PARAMETERS_MISSING_2", new Object[] {
                                                     "update" , "Document"
                                                 }));
        Iterator attrIt = doc.getAttributes();
        part = doc.getPart();
        connect();
        // Declared outside the try so the catch block can check the item back in.
        DKDDO currObject = null;
        // Tracks whether the item needs a check-in on the error path. It is set after the retrieve
        // and cleared after the normal check-in, so the catch checks the item in at most once.
        boolean checkedOut = false;
        try {
            DKDatastoreICM datastore = getCMDatastoreConnection();
            currObject =
                (datastore.createDDO(cmID));
            // 776 is the retrieve option used for updates. From the moment retrieveObject returns,
            // this code treats the item as checked out.
            int options = 776;
            // check and retrieve the object
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection: Updating Object, CMId=" + cmID);
            datastore.retrieveObject(currObject, options);
            checkedOut = true;
            // process the found object....
            if (currObject == null)
                throw new DocumentNotFoundException();
            // Same attribute setting as in create. Attributes not named in the request are not
            // touched here.
            while (attrIt.hasNext()) {
                CM8DocumentAttribute attr = (CM8DocumentAttribute)attrIt.next();
                String attrName = attr.getName();
                String attrValue = attr.getValue();
                currObject.setData(currObject.dataId("ATTR", attrName) , attrValue);
            }
            //if part != null, setData to modify the item part
            short partDataId = currObject.dataId("ATTR", "DKParts");
            // The parts collection is looked up as an ATTR data id named DKParts. Only a positive
            // id is used; otherwise any supplied part is ignored.
            if (partDataId > 0) {
                // Get the part from the object.
                DKDDO dkddo = currObject;
                DKParts parts = (DKParts) dkddo.getData(partDataId);
                dkIterator iter = parts.createIterator();
                // Only the first existing part is changed, by replacing its MIME type and content.
                // If the item has no part yet, the request's part is not added.
                if (iter.more()) {
                    // If there is a part, lets just replace the content
                    DKLobICM lob = (DKLobICM)iter.next();
                    // Without a part in the request, the stored part stays as it is.
                    if (part != null) {
                        MimeObject mimeObject = part.getPart();
                        // Try and ensure that the mime type exists.
                        String mimeType = mimeObject.getMimeType();
                        // As in create, a MIME type failure is logged and the update goes on with
                        // the requested MIME type. Here the warning is written only when FINE is
                        // loggable.
                        try {
                            ensureMimeType(datastore, mimeType, mimeObject.getExtension());
                        } catch (ConnectException cex) {
                            if (s_log.isLoggable(Level.FINE))
                                s_log.log(Level.WARNING, printExceptionString("ensureMimeType", cex));
                        }
                        lob.setMimeType(mimeType);
                        lob.setContent(mimeObject.getContent());
                    }
                }
            }
            // Update the Object
            if (versioning) {
                // versioning selects the update option: 2 when the request asks for version
                // control, 256 otherwise.
                currObject.update(2);
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, "CM8Connection: Updated with a new version");
            } else {
                currObject.update(256);
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, "CM8Connection: Updated with no new version created");
            }
            // Check in the document
            datastore.checkIn(currObject);
            // Cleared right after checkIn, so the catch block does not check the item in a second
            // time.
            checkedOut = false;
            response.setResponseCode(1);
            response.setStatus(1);
            msg.setRowCount(1);
        }catch (DKDataObjectNotFound dke) {
            // A not-found item does not become an error response. DocumentNotFoundException is
            // thrown to the caller instead.
            throw new DocumentNotFoundException();
        }catch (Exception e) {
            // If the failure happened after the retrieve, the item is checked in again so it is
            // not left checked out. A failure of that check-in is only logged, and the original
            // exception still builds the error response.
            if (checkedOut) {
                try {
                    getCMDatastoreConnection().checkIn(currObject);
                } catch (Exception ex) {
                    s_log.log(Level.SEVERE, printExceptionString("update", ex));
                }
            }
            response = createErrorResponse(e);
            s_log.log(Level.SEVERE, printExceptionString("update", e));
            s_log.log(Level.SEVERE, "", e);
        }
        return response;
    }

    /**
     * delete an existing document.
     *
     * @param request a request message containing the CM ID of the document to delete
     * @return Response indicating the outcome
     * @exception ConnectionException if an error occurs
     */
    protected ConnectResponse delete(CM8RequestMessage request)
        throws ConnectionException {
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "CM8Connection: Start delete()");
        CM8ResponseMessage msg = new CM8ResponseMessage(request.getMessageType());
        ConnectResponse response = new ConnectResponse();
        response.setResponseCode(4);
        response.setStatus(2);
        response.setMessage(msg);
        String cmID = request.getCM8Id();
        // The id check happens before connecting. A null or blank id is thrown to the caller.
        if (cmID == null || cmID.trim().equals(""))
            throw new IncompleteMessageException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "REQUIRED_PARAMETERS_MISSING_2", new Object[] {
                                                     "delete" , "CM8Id"
                                                 }));
        connect();
        try {
            DKDatastoreICM datastore = 
                getCMDatastoreConnection();
            // createDDO builds the item object from the PID string, and del() removes it. No
            // retrieve is done first.
            DKDDO currObject =
                (datastore.createDDO(cmID));
            if (currObject != null) {
                if (s_log.isLoggable(Level.FINER))
                    s_log.log(Level.FINER, "CM8Connection: Removing object, CMId=" + cmID);
                currObject.del();
            }
            // Row count 1 is reported both after a removal and, below, for a missing object, so
            // callers cannot tell the two apart from the response.
            response.setResponseCode(1);
            response.setStatus(1);
            msg.setRowCount(1);
        }catch (DKDataObjectNotFound dke) {
            // onDelete considered successful when object not found
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection.delete: Object not found with CMId="+cmID);
            response.setResponseCode(1);
            response.setStatus(1);
            msg.setRowCount(1);
        }catch (Exception e) {
            response = createErrorResponse(e);
            s_log.log(Level.SEVERE,printExceptionString("delete", e) );
            s_log.log(Level.SEVERE , ""  , e);
        }
        return response;
    }

    /**
     * Returns the Connection Parameter object for the connection
     *
     * @return ConnectionParam
     */
    public CM8ConnectionParam getCM8ConnectionParam() {
        // A cast of the base class's parameter object. It throws ClassCastException if the
        // connection was built with another ConnectionParam type.
        return (CM8ConnectionParam)getConnectionParam();
    }

    /**
     * Creates a new attribute in CM8
     *
     * @param datastore the datastore connection
     * @param attrName the name of the attribute
     * @param attrDescription the description of the attribute
     * @param dataType the CM attribute data type
     * @param min the minimum number of items for this attribute
     * @param max the max number of items and the size for this attribute
     * @return DKAttrDefICM, or null if the data type is not supported
     * @exception Exception if the attribute cannot be created.
     */
    private DKAttrDefICM defineAttribute(DKDatastoreICM datastore,
                                         String attrName,
                                         String attrDescription,
                                         short dataType, int min, int max)
        throws DKException, Exception {

        // Builds and adds an attribute definition. Type 1 gets min, max and size, with max used
        // for both max and size; for example, min 0 and max 254 set min 0, max 254 and size 254.
        // Types 19 and 2 only get a size.
        DKAttrDefICM attrDef = new DKAttrDefICM(datastore);
        attrDef.setName(attrName);
        attrDef.setDescription(attrDescription);
        attrDef.setType(dataType);
        if (dataType == 1) {
            attrDef.setMin(min);
            attrDef.setMax(max);	// specify the max size as the max
            attrDef.setSize(max);	// and the size too
        }else if (dataType == 19 ||
                  dataType == 2) {
            attrDef.setSize(max);
        }else {
            // Any other type returns null before add(), so no definition is created and no
            // exception is raised.
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "CM8Connection.defineAttribute: The type " + dataType + " is not supported");
            return null;
        }
        // add() writes the definition only after name, description, type and limits are set.
        attrDef.add();
        return attrDef;
    }


    private ConnectResponse createErrorResponse(Exception e) {
        // Builds a new response from the false constructor with code 4 and the exception, and with
        // no message attached. It also marks the connection with status -1 and the exception, so
        // the failure shows both to the caller and on the connection.
        ConnectResponse response = new ConnectResponse(false);
        response.setResponseCode(4);
        response.setException(e);
        setStatus(-1);
        setLastException(e);
        return response;
    }

    private String printExceptionString(String functionName, Exception dke) {
        // Formats an exception for logging in one of three shapes. The bundle key suffix matches
        // the number of values passed: six for a DKQueryException, five for another DKException,
        // and two for anything else.
        String errString;
        if (dke instanceof DKException) {
            DKException exception = (DKException)dke;
            // A DKQueryException also supplies its reason, so it gets the six-value message:
            // function, message, reason, error id, error state and error code.
            if (exception instanceof DKQueryException) {
                errString =
                    ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.cm8.cm8", "FRAM_EXCEPTION_OCCURRED_IN_CM_6",
                                                           new Object[] {
                                                               functionName, dke.getMessage(),
                                                               String.valueOf(((DKQueryException)
                                                                               exception).reason()),
                                                               String.valueOf(exception.getErrorId()),
                                                               exception.errorState(),
                                                               String.valueOf(exception.errorCode())
                                                           });
            } else {
                errString =
                    ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.cm8.cm8", "FRAM_EXCEPTION_OCCURRED_IN_CM_5",
                                                           new Object[] {
                                                               functionName, dke.getMessage(),
                                                               String.valueOf(exception.getErrorId()),
                                                               exception.errorState(),
                                                               String.valueOf(exception.errorCode())
                                                           });
            }
        } else {
            // A non-DK exception supplies only the function name and toString(), which includes
            // the exception class.
            errString =
                ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.cm8.cm8", "FRAM_EXCEPTION_OCCURRED_IN_CM_2",
                                                       new Object[] {
                                                           functionName, dke.toString()
                                                       });
        }
        return errString;
    }

}
