/*
 * Copies the identity metadata of a repository item between an IdentityControl and a JCR node, in
 * both directions. addControlFields writes the title, name, label, description, text provider
 * keys, authors, owners, creator, last modifier and project fields onto the node, and
 * implodeControlFields reads the same properties back and also resolves the item's library. Both
 * transfer methods hand the text provider properties to a private helper partway through. Which
 * properties are touched depends on whether the node is a prototype or a deletion summary, and on
 * whether the control's type is a folder or a project. Repository errors are logged rather than
 * thrown, so a caller can be left with a partly written node or a partly filled control.
 */
package com.ibm.workplace.wcm.domain.transformers.control;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.icm.jcr.Ticket;
import com.ibm.icm.jcr.access.Member;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectPublishErrorCode;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.security.PrivilegedExceptionAction;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

/**
 * Transformer for IdentityControl. The write and read methods are mirror images over the same
 * property names, so a property added to one normally needs handling in the other. Their zero and
 * absent conventions must also agree, for example an error code of 0 meaning none.
 */
public class IdentityControlTransformer extends AbstractControlTransformer<IdentityControl> {

    /**
     * Shared static logger. Every FINEST message is built only inside an isLoggable check, so its
     * string concatenation costs nothing when fine logging is off.
     */
    public static final Logger s_log = WCMLogger.getLogger(IdentityControlTransformer.class);

    /**
     * Writes the control onto the node. The prototype flag (racin) and the folder check decide
     * which properties are written: prototypes keep their title exactly as given and get no label;
     * folders get no authors, owners, first-author fallback or project fields; deletion summaries
     * get no owners, creator, last modifier or project fields. A RepositoryException stops the
     * remaining writes and is logged as SEVERE rather than thrown, so properties already set stay
     * on the node. For non-prototypes the control's own title is also updated.
     */
    @Override
    public void addControlFields(final Node node, IdentityControl idc) {
        try {
            boolean racin = RepositoryServiceUtils.isPrototype(node);

            // Folder detection compares the control's type string with the Folder class name, so
            // idc.getType() must be filled in before this call. A type naming any other class, a
            // subclass included, does not count as a folder.
            boolean isIcmtypeNodeAFolder = Folder.class.getName().equals(idc.getType());

            if (!racin) {
                // Non-prototypes fall back to the name when the actual title is null or empty. For
                // example, actual title "" and name "News" gives icm:title "News", and the
                // control's title is then set to match what was written.
                String validName = idc.getActualTitle();
                if (validName == null || "".equals(validName)) {
                    validName = idc.getName();
                }
                if (s_log.isLoggable(Level.FINEST)){
                    s_log.finest("Setting 'icm:title' for non-prototype to " + validName);
                }
                node.setProperty("icm:title", validName);
                idc.setTitle(validName);
            } else {
                //node is a prototype(content template, authoring template etc), so set icm:title
                //of JCR node to actualTitle
                if (s_log.isLoggable(Level.FINEST)){
                   s_log.finest("Setting Node 'icm:title' for prototype to " + idc.getActualTitle());
                }
                // Prototypes store the actual title unchanged even when it is null; under JCR a
                // null value removes icm:title rather than falling back to the name.
                node.setProperty("icm:title", idc.getActualTitle());
            }


            if (s_log.isLoggable(Level.FINEST)){
                s_log.finest("Setting Node 'ibmcontentwcm:name' to " + idc.getName());
            }
            node.setProperty("ibmcontentwcm:name", idc.getName());

            //handle case where names for non-prototype node contain capital chars
            if (!racin) {
                // The label is the name in lower case, for example "MyPage" becomes "mypage".
                // Locale.ENGLISH keeps the mapping independent of the server's default locale,
                // where Turkish rules, for instance, would turn "I" into a dotless i. A null name
                // leaves validLabel null, which removes icm:label.
                String validLabel = idc.getName();

                if (validLabel != null) {
                    // convert to lowercase
                    validLabel = validLabel.toLowerCase(Locale.ENGLISH);
                }
                if (s_log.isLoggable(Level.FINEST)){
                    s_log.finest("Setting Node 'icm:label' to " + validLabel);
                }
                node.setProperty("icm:label", validLabel);
            }

            if (s_log.isLoggable(Level.FINEST)){
                s_log.finest("Setting Node 'icm:description' to " + idc.getDescription());
            }
            node.setProperty("icm:description", idc.getDescription());

            // Text provider properties are written between the description and the authors. A
            // failure inside that helper is logged there and does not stop this method.
            addTextProviderFields(idc, node);

            //Set value of icm:authors
            Set<PrincipalInformation> principalInfoSet = null;
            if(!isIcmtypeNodeAFolder){
                // The authors are copied into a HashSet, which drops duplicates by
                // PrincipalInformation equality and loses their original order. principalInfoSet
                // is kept for the last-modifier fallback further down and stays null for folders.
                principalInfoSet = new HashSet<PrincipalInformation>();
                principalInfoSet.addAll(idc.getAuthors());
                String[] values = DataLayerManager.getTransformerUtils().explodePrincipalInformationSet(principalInfoSet);
                if(s_log.isLoggable(Level.FINEST)){
                    for(int i=0; i<values.length; i++) {
                        s_log.finest("Setting Node 'icm:authors' to " + values[i]);
                    }
                }
                // Stored as a multi-valued STRING property, so even one author, or none, gives an
                // array value; implodeControlFields reads it back with getStrings.
                node.setProperty("icm:authors", values, PropertyType.STRING);
            }

            // For deletion summary nodes this flag skips owners, creator, last modifier and
            // project fields. The properties written above are still set.
            boolean isDeletionSummary = RepositoryServiceUtils.isDeletionSummary(node);

            //Set value of icm:owners
            if(!isIcmtypeNodeAFolder && !isDeletionSummary) {
                Set<PrincipalInformation> ownerInfoSet = new HashSet<PrincipalInformation>();
                ownerInfoSet.addAll(idc.getOwners());
                String[] values = DataLayerManager.getTransformerUtils().explodePrincipalInformationSet(ownerInfoSet);
                if(s_log.isLoggable(Level.FINEST)){
                   for(int i=0; i<values.length; i++) {
                        s_log.finest("Setting Node 'icm:owners' to " + values[i]);
                    }
                }
                node.setProperty("icm:owners", values, PropertyType.STRING);
            }

            if(!isDeletionSummary) {
                //Set value of icm:creator
                String creator = null;
                if (idc.getCreator() != null) {
                    // With no creator on the control, creator stays null, and the setProperty
                    // below then removes any existing icm:creator under JCR rules instead of
                    // keeping it.
                    creator = DataLayerManager.getTransformerUtils().explodePrincipalInformation(idc.getCreator());
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("Getting 'icm:creator' = "+ idc.getCreator().getDistinguishedName());
                    }
                }
                if (s_log.isLoggable(Level.FINEST)) {
                   s_log.finest("Setting Node 'icm:creator' to " + creator);
                }
                node.setProperty("icm:creator", creator);

                // The last modifier comes from the session user only when the workspace ticket has
                // credentials with a non-empty user id. The ticket is then cast to the
                // repository's Ticket type to obtain the Member and its unique name.
                if (node.getWorkspace().getTicket().getCredentials() != null
                        && node.getWorkspace().getTicket().getCredentials().getUserId() != null
                        && !node.getWorkspace().getTicket().getCredentials().getUserId().equals("")) {
                    Member m = ((Ticket) node.getWorkspace().getTicket()).getUser();
                    if(s_log.isLoggable(Level.FINEST)){
                       s_log.finest("Setting Node 'icm:lastModifier' to "+ m.getUniqueName());
                    }
                    //Set last modifier
                    node.setProperty("icm:lastModifier", m.getUniqueName());
                } else {
                    //If syndication mode is true, keep the last modifier already on the node
                    if (WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled()) {
                        // In syndication mode the existing icm:lastModifier is read and written
                        // back unchanged. If the node has none, getProperty throws
                        // PathNotFoundException; this inner catch logs it as SEVERE, and the
                        // method goes on to the project fields.
                        Property lastmodProp;
                        try {
                            lastmodProp = node.getProperty("icm:lastModifier");
                            if(s_log.isLoggable(Level.FINEST)){
                                s_log.finest("Setting Node Property '"+ lastmodProp.getName() + "' to "+ lastmodProp.getString());
                            }
                            node.setProperty("icm:lastModifier", lastmodProp.getString());
                        } catch (RepositoryException e) {
                            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                                    "TRANS_CANT_SET_FIELD_1", new Object[] { e.getMessage() }), e);
                        }

                    } else if(!isIcmtypeNodeAFolder && !principalInfoSet.isEmpty()) {
                        //Set last modifier to the first author
                        Iterator<PrincipalInformation> iterator = principalInfoSet.iterator();
                        // Without a usable user and outside syndication mode, the last modifier
                        // becomes the first author in HashSet iteration order, which need not be
                        // the first author on the control. With no authors, or on a folder, the
                        // property is left as it was.
                        if (iterator.hasNext()){
                            PrincipalInformation i = iterator.next();
                            if(s_log.isLoggable(Level.FINEST)){
                               s_log.finest("Setting Node 'icm:lastModifier' to "+ i.getDistinguishedName());
                            }
                            node.setProperty("icm:lastModifier", i.getDistinguishedName());
                        }
                    }
                }

                // For folders and projects, don't setProjectId & ProjectPublishErrorcode
                if (!isIcmtypeNodeAFolder && !idc.getType().equals(Project.class.getName())) {
                    // A project id that is null, empty or only spaces is written as null, which
                    // removes ibmcontentwcm:projectUuid; for example, "  " gives null. A real id
                    // is written untrimmed.
                    String projectId = null;
                    if (idc.getProjectId() != null && idc.getProjectId().trim().length() > 0) {
                        projectId = idc.getProjectId();
                    }

                    if (s_log.isLoggable(Level.FINEST)){
                        s_log.finest("Setting Node 'ibmcontentwcm:projectUuid' to " + projectId);
                    }
                    node.setProperty("ibmcontentwcm:projectUuid", projectId);
                    if (s_log.isLoggable(Level.FINEST) && idc != null) {
                        String errorcode = "0";
                        if (idc.getProjectPublishErrorCode() != null) {
                            errorcode = idc.getProjectPublishErrorCode().toString();
                        }
                        s_log.finest("Setting Node 'ibmcontentwcm:projectPublishErrorCode to " + errorcode);
                    }
                    // A missing error code is stored as 0L. implodeControlFields only turns values
                    // above zero back into an error code, so 0 is the round-trip encoding for
                    // none.
                    if (idc.getProjectPublishErrorCode() != null) {
                        node.setProperty("ibmcontentwcm:projectPublishErrorCode", idc
                                .getProjectPublishErrorCode().getIntForPublishErrorCode());
                    } else {
                        node.setProperty("ibmcontentwcm:projectPublishErrorCode", 0L);
                    }
                }
            }
        } catch (RepositoryException e) {
            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                    "TRANS_CANT_SET_FIELD_1", new Object[] { e.getMessage()}), e);
        }
    }

    /**
     * Reads the node back into the control. Each optional property sits in its own try that
     * catches only PathNotFoundException, so a missing property skips just that field. Any other
     * RepositoryException jumps to the outer catch, is logged as SEVERE, and leaves the rest of
     * the control unread. Authors and owners are added to whatever the control already holds.
     */
    @Override
    public void implodeControlFields(final Node node, IdentityControl idc) {

        if(s_log.isLoggable(Level.FINEST)){
            s_log.finest("Getting 'type' from Node");
        }
        // The folder and project checks below compare idc.getType() with class names, so the type
        // class is set from the node before anything else.
        idc.setTypeClass(DataLayerManager.getTransformerUtils().getWCMClassForNode(node));
        boolean isIcmtypeNodeAFolder = Folder.class.getName().equals(idc.getType());
        boolean isIcmtypeNodeAPortalPage = PortalPage.class.getName().equals(idc.getType());
        try {
            //Getting value of icm:description
            if(s_log.isLoggable(Level.FINEST)){
                s_log.finest("Getting 'icm:description' from Node");
            }
            try {
                final Property property = node.getProperty("icm:description");

                if(s_log.isLoggable(Level.FINEST)){
                    s_log.finest("Setting IdentityControl 'icm:description' to " + property.getString());
                }
                idc.setDescription(property.getString());
            }catch(PathNotFoundException pnfe){
                //no problem here, field isnt essential
            }

            //Getting value of icm:title
            if(s_log.isLoggable(Level.FINEST)){
                s_log.finest("Getting 'icm:title' from Node");
            }
            try {
                final Property property = node.getProperty("icm:title");

                if(s_log.isLoggable(Level.FINEST)){
                    s_log.finest("Setting IdentityControl 'icm:title' to " + property.getString());
                }
                idc.setTitle(property.getString());
            }catch(PathNotFoundException pnfe) {
                //no problem here, field isnt essential
            }

            // Text provider fields are read after the title and before the name. Errors there are
            // logged inside the helper and do not abort this method.
            implodeTextProviderFields(node, idc);

            //Getting value of ibmcontentwcm:name
            if(s_log.isLoggable(Level.FINEST)){
                s_log.finest("Getting 'ibmcontentwcm:name' from Node");
            }
            try {
                // The name is read through getValue and applied only when a value comes back. A
                // missing property leaves the control's current name in place.
                final Value property = node.getProperty("ibmcontentwcm:name").getValue();

                if(property != null) {
                    if(s_log.isLoggable(Level.FINEST)){
                        s_log.finest("Setting IdentityControl 'ibmcontentwcm:name' to " + property.getString());
                    }
                    idc.setName(property.getString());
                }
            }catch(PathNotFoundException pnfe)
            {
                //name is an optional property
                //so not throwing an exception here
            }

            //Getting value of jcr:uuid
            if(s_log.isLoggable(Level.FINEST)){
                s_log.finest("Getting 'jcr:uuid' from Node");
            }
            try {
                final Property property = node.getProperty("jcr:uuid");
                if(s_log.isLoggable(Level.FINEST)){
                    s_log.finest("Setting IdentityControl 'jcr:uuid' to " + property.getString());
                }
                // A node without jcr:uuid leaves the control's ID as it was.
                idc.setID(property.getString());
            }catch(PathNotFoundException pnfe)
            {
                //no node found to read
                //so not throwing an exception here
            }

            //Getting value of ibmcontentwcm:libraryUuid
            if(s_log.isLoggable(Level.FINEST)){
                s_log.finest("Getting 'ibmcontentwcm:libraryUuid' from Node");
            }
            try{
                final Property property = node.getProperty("ibmcontentwcm:libraryUuid");
                if(s_log.isLoggable(Level.FINEST)){
                    s_log.finest("IdentityControl property 'ibmcontentwcm:libraryUuid' value = " + property.getString());
                }
                final String libraryUUID = property.getString();
                // Three outcomes for the library. A non-empty id is resolved through the library
                // service. An empty id falls back to a lookup for the node itself unless the node
                // is a prototype. A missing property leaves the library unset.
                if(libraryUUID != null && libraryUUID.length() > 0){
                    if (WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled()) {
                        // In syndication mode the library is only resolved if this server knows its identity;
                        // otherwise just the library id is passed on
                        final String libID = libraryUUID; // must be final, otherwise we can't copy the variable into the nested class later
                        // The existence check runs with system access, and the fetch runs through
                        // runAsPrivileged. A library that is not found is recorded only by id
                        // through setLibraryId, so the control carries the id without a Library
                        // object.
                        if (WCMServiceManager.getService(ContentService.class).contains(AccessContext.SYSTEM_ACCESS, new IdentityReference(libraryUUID, Library.class))) {
                            Library lastLibrary = WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Library>() {
                                @Override
                                public Library run() throws Exception {
                                    return WCMServiceManager.getService(LibraryService.class).getLibraryById(ServiceLayerManager.getWorkspaceManager().getWorkspace(), libID);
                                }
                            });
                            idc.setLibrary(lastLibrary);
                        } else {
                          idc.setLibraryId(libraryUUID);
                        }
                    } else {
                        // Outside syndication mode the library is loaded without an existence
                        // check, under admin rights, and assigned inside the action. The action
                        // returns null because only its effect on idc matters.
                        WCMServiceManager.getService(PACService.class).runAsAdmin(new PrivilegedAdminExceptionAction<Object>() {
                            @Override
                            public Object runAsAdmin() throws Exception {
                                idc.setLibrary(WCMServiceManager.getService(LibraryService.class).getLibraryById(ServiceLayerManager.getWorkspaceManager().getWorkspace(), libraryUUID));
                                return null;
                            }
                        });
                    }
                } else {
                    // prototype nodes are skipped, otherwise the library is looked up from the node
                    if (!node.getName().equalsIgnoreCase("ibmcontentwcm:prototype")
                            && !node.getName().equalsIgnoreCase(
                            "ibmcontentwcm:hierarchicalPrototype")) {

                        idc.setLibrary(WCMServiceManager
                                .getService(LibraryService.class)
                                .getLibraryForNode(node));
                    }
                }
             } catch(PathNotFoundException pnfe)
             {
                 //library is an optional property
                 //so not throwing an exception here
             } catch(SelmevioException ae)
             {
                  // A SelmevioException raised in this block is logged only at FINE. The library
                  // stays unset and reading continues with the authors.
                  if(s_log.isLoggable(Level.FINE)){
                      s_log.log(Level.FINE, ae.getMessage(), ae);
                  }
              }

            //Getting value of icm:authors
            if(!isIcmtypeNodeAFolder ) {
                if(s_log.isLoggable(Level.FINEST)){
                    s_log.finest("Getting 'icm:authors' from Node");
                }
                try {
                    //FindBugs - NULL_OK - Checked. property not null.
                    final String[] values = ((com.ibm.icm.jcr.Property)node.getProperty("icm:authors")).getStrings();
                    for(int i=0; i<values.length; i++){
                        if(s_log.isLoggable(Level.FINEST)){
                            s_log.finest("Adding IdentityControl 'icm:authors' "+ values[i]);
                        }
                        idc.addAuthor(DataLayerManager.getTransformerUtils().implodePrincipalInformation(values[i]));
                    }
                }catch(PathNotFoundException pnfe)
                {
                    //no node found to read
                    //not throwing an exception here
                }
            }

            //Getting value of icm:owners
            if(!isIcmtypeNodeAFolder )
            {
                if(s_log.isLoggable(Level.FINEST)){
                    s_log.finest("Getting 'icm:owners' from Node");
                }
                try {
                    //FindBugs - NULL_OK - Checked. property not null.
                    final String[] values = ((com.ibm.icm.jcr.Property)node.getProperty("icm:owners")).getStrings();

                    for(int i=0; i<values.length; i++){
                        if(s_log.isLoggable(Level.FINEST)){
                            s_log.finest("Setting IdentityControl 'icm:owners' to " + values[i]);
                        }
                        // Owners are read the same way as authors and likewise skipped for
                        // folders. Deletion summaries are not excluded here, and a node without
                        // the property simply adds none.
                        idc.addOwner(DataLayerManager.getTransformerUtils().implodePrincipalInformation(values[i]));
                    }
                }catch(PathNotFoundException pnfe)
                {
                    //no node found to read
                    //not throwing an exception here
                }
            }

            //Getting value of icm:creator
            if(s_log.isLoggable(Level.FINEST)){
                s_log.finest("Getting 'icm:creator' from Node");
            }
            try {
                final Property prop = node.getProperty("icm:creator");
                // An empty creator string is treated like a missing one and leaves the control's
                // creator unchanged.
                if(prop.getString() != null && prop.getString().length() > 0){
                    if(s_log.isLoggable(Level.FINEST)){
                        s_log.finest("Setting IdentityControl 'icm:creator' to " + prop.getString());
                    }
                    idc.setCreator(DataLayerManager.getTransformerUtils().implodePrincipalInformation(prop.getString()));
                }
            }catch(PathNotFoundException pnfe)
            {
               //no node found to read
               //not throwing an exception here
            }

            // If class is a folder, do not setProjectId, ProjectPublishErrorcode
            if (idc.getType() == null) { //quit now.
                return;
            }

            if (!isIcmtypeNodeAFolder && !idc.getType().equals(Project.class.getName())) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Getting 'ibmcontentwcm:projectUuid' from Node");
                }
                try {
                    String projectid = node.getProperty("ibmcontentwcm:projectUuid").getString();
                    if (projectid != null) {
                        idc.setProjectId(projectid);

                        // We are now loading from the JCR, set the project state
                        idc.setRepositoryProjectId(projectid);
                    }
                } catch (PathNotFoundException pnfe) {
                    // no node found to read
                    // not throwing an exception here
                }
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log
                            .finest("Getting 'ibmcontentwcm:projectPublishErrorCode' from Node");
                }
                try {
                    Property eCode = node.getProperty("ibmcontentwcm:projectPublishErrorCode");
                    // Only positive codes are converted, matching the 0L written for no error; the
                    // long is narrowed to int before the lookup.
                    if (eCode.getLong() > 0) {
                        idc.setProjectPublishErrorCode(ProjectPublishErrorCode
                                .getPublishErrorCodeForInt((int) eCode.getLong()));
                    }
                } catch (PathNotFoundException pnfe) {
                    // no node found to read
                    // not throwing an exception here
                }
            }

            // Projects carry their language in icm:language; for example, "de" gives a German
            // Locale, and an empty value leaves the locale unset. A missing icm:language is not
            // caught locally: its PathNotFoundException reaches the outer catch and is logged as a
            // read failure.
            if (idc.getType().equals(Project.class.getName())) {
                Property prjLang = node.getProperty("icm:language");
                if (prjLang.getString() != null && !prjLang.getString().isEmpty()) {
                    idc.setLocale(new Locale(prjLang.getString()));
                }
            }
        } catch (RepositoryException e) {
            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                    "TRANS_CANT_READ_FIELD_1", new Object[] { e.getMessage()}), e);
        }
    }

    /**
     * Returns IdentityControl.class whatever node is passed; the node is not consulted.
     */
    @Override
    public Class<IdentityControl> getObjectClass(final Node object) {
        return IdentityControl.class;
    }

    /**
     * Writes the four text provider properties in a fixed order. A null value, which JCR treats as
     * removal, clears that property, so a control without providers strips any earlier ones from
     * the node. A RepositoryException on one write skips the remaining writes and is only logged.
     */
    private void addTextProviderFields(IdentityControl idc, final Node node) {
        try {
            //set Title Text Provider Name
            String titleTPName = idc.getTitleTextProviderName();
            if(s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'ibmcontentwcm:titleTextProviderName' to " + titleTPName);
            }
            node.setProperty("ibmcontentwcm:titleTextProviderName", titleTPName);

            //set Title Text Provider Key
            String titleTPKey = idc.getTitleTextProviderKey();
            if(s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'ibmcontentwcm:titleTextProviderKey' to " + titleTPKey);
            }
            node.setProperty("ibmcontentwcm:titleTextProviderKey", titleTPKey);

           //set Description Text Provider Name
            String descrTPName = idc.getDescriptionTextProviderName();
            if(s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'ibmcontentwcm:descriptionTextProviderName' to " + descrTPName);
            }
            node.setProperty("ibmcontentwcm:descriptionTextProviderName", descrTPName);

            //set Description Text Provider Key
            String descTPKey = idc.getDescriptionTextProviderKey();
            if(s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'ibmcontentwcm:descriptionTextProviderKey' to " + descTPKey);
            }
            node.setProperty("ibmcontentwcm:descriptionTextProviderKey", descTPKey);
        } catch (RepositoryException e) {
            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                "com.ibm.workplace.wcm.domain.transformers.transformers", "TRANS_CANT_SET_FIELD_1",
                new Object[] {e.getMessage()}), e);
        }
}


    /**
     * Reads the same four properties back, each in its own try, so a missing one only skips that
     * field and is noted at FINEST. Each value passes through StringUtils.trimSpaceToNull before
     * it is stored. Any other RepositoryException ends the helper and is logged as SEVERE, and
     * implodeControlFields then carries on with the name.
     */
    private void implodeTextProviderFields(final Node node, IdentityControl idc) {
        //get title text provider name node and set its value to the title text provider name
        try {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'ibmcontentwcm:titleTextProviderName' from Node");
            }
            try {
                final Property titleTPName = node.getProperty("ibmcontentwcm:titleTextProviderName");

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting IdentityControl 'ibmcontentwcm:titleTextProviderName' to " + titleTPName);
                }
                //trim leading and trailing spaces.
                idc.setTitleTextProviderName(StringUtils.trimSpaceToNull(titleTPName.getString()));
            } catch (PathNotFoundException pnfe) {
                //no problem here, field isnt essential
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("WARNING !! PathNotFoundException while setting 'ibmcontentwcm:titleTextProviderName");
                }
            }

            //get title text provider key node and set its value to title text provider property
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'ibmcontentwcm:titleTextProviderKey' from Node");
            }
            try {
                final Property titleTPKey = node.getProperty("ibmcontentwcm:titleTextProviderKey");

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting IdentityControl 'ibmcontentwcm:titleTextProviderKey' to " + titleTPKey);
                }
                //trim leading and trailing spaces.
                idc.setTitleTextProviderKey(StringUtils.trimSpaceToNull(titleTPKey.getString()));
            } catch (PathNotFoundException pnfe) {
                //no problem here, field isnt essential
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("WARNING !! PathNotFoundException while setting 'ibmcontentwcm:titleTextProviderKey");
                }
            }

            //Getting value of ibmcontentwcm:descriptionTextProviderName
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'ibmcontentwcm:descriptionTextProviderName' from Node");
            }
            try {
                final Property descTPName = node.getProperty("ibmcontentwcm:descriptionTextProviderName");

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting IdentityControl 'ibmcontentwcm:descriptionTextProviderName' to " + descTPName);
                }
                //trim leading and trailing spaces.
                idc.setDescriptionTextProviderName(StringUtils.trimSpaceToNull(descTPName.getString()));
            } catch (PathNotFoundException pnfe) {
                //no problem here, field isnt essential
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("WARNING !! PathNotFoundException while setting 'ibmcontentwcm:descriptionTextProviderName");
                }
            }

            //Getting value of ibmcontentwcm:descriptionTextProviderKey
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'ibmcontentwcm:descriptionTextProviderKey' from Node");
            }
            try {
                final Property descTPKey = node.getProperty("ibmcontentwcm:descriptionTextProviderKey");

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting IdentityControl 'ibmcontentwcm:descriptionTextProviderKey' to " + descTPKey);
                }
                //trim leading and trailing spaces.
                idc.setDescriptionTextProviderKey(StringUtils.trimSpaceToNull(descTPKey.getString()));
            } catch (PathNotFoundException pnfe) {
                //no problem here, field isnt essential
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("WARNING !! PathNotFoundException while setting 'ibmcontentwcm:descriptionTextProviderName");
                }
            }
        } catch (RepositoryException e) {
            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers",
                    "TRANS_CANT_READ_FIELD_1", new Object[] { e.getMessage()}), e);
        }
    }
}
