package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Czech language resources for WCM Core module.
 */
public class WCMCoreMessages_cs extends ListResourceBundle
{
    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // The same static array is returned on every call, not a fresh copy. ListResourceBundle
        // calls this method when the first key is requested, copies the pairs into its own lookup
        // map, and serves later lookups from that map. Changes made to the returned array after
        // that point do not reach lookups already served by this bundle instance. The _cs suffix
        // follows the ResourceBundle locale naming rule, so getBundle selects this class for the
        // Czech locale. A key that is absent here is then searched in the parent bundles of the
        // same family. If no bundle in that chain holds the key, getString throws
        // MissingResourceException.
        return resources;
    }
    
    private static final Object[][] resources = { 
        // Simple message for use in getting counter printed.
        { "SYND_CODE_NUMBER_1", "IWKWC0004I: K\u00f3d #{0}" },
        // Workflow service
        { "SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: Sled prac\u00ed mus\u00ed obsahovat alespo\u0148 jednu f\u00e1zi sledu prac\u00ed." },
        { "SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: Nelze vytvo\u0159it koncept. Polo\u017eka ji\u017e byla ve stavu konceptu" },
        { "SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: P\u0159eveden\u00fd form\u00e1t ({0}) je v\u011bt\u0161\u00ed ne\u017e v\u00fdchoz\u00ed velikost mezipam\u011bti. To bude m\u00edt dopad na v\u00fdkon." },
        { "NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: Vybran\u00e9 polo\u017eky nelze p\u0159esunout, proto\u017ee jsou ji\u017e v prvn\u00ed f\u00e1zi sledu prac\u00ed." },
        { "PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: Vybran\u00e9 polo\u017eky nelze p\u0159esunout, proto\u017ee p\u0159esunut\u00ed do p\u0159edchoz\u00ed f\u00e1ze bylo v aktu\u00e1ln\u00edm sledu prac\u00ed zak\u00e1z\u00e1no." },
        { "PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: P\u0159esun do p\u0159edchoz\u00ed f\u00e1ze byl ne\u00fasp\u011b\u0161n\u00fd." },
        { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: Nelze p\u0159esunout polo\u017eku do p\u0159edchoz\u00ed f\u00e1ze, proto\u017ee koncept ji\u017e existuje." },
        { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: Nelze p\u0159esunout do p\u0159edchoz\u00ed f\u00e1ze, proto\u017ee existuj\u00ed pod\u0159\u00edzen\u00e9 prvky." },
        { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: Nelze p\u0159esunout polo\u017eku do p\u0159edchoz\u00ed f\u00e1ze, proto\u017ee polo\u017eka se ne\u00fa\u010dastn\u00ed sledu prac\u00ed." },    
        { "PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: Polo\u017eku nelze odstranit, proto\u017ee existuje koncept publikovan\u00e9 polo\u017eky." },
        { "PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: Polo\u017eku nelze odstranit, proto\u017ee je na ni odkazov\u00e1no." },
        { "PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: Nezda\u0159ilo se spustit akci sledu prac\u00ed konce nebo vstupu." },
        { "PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: Nelze ur\u010dit podstatu p\u0159\u00ed\u010diny tohoto selh\u00e1n\u00ed. P\u0159i aktualizaci t\u00e9to polo\u017eky do\u0161lo k neo\u010dek\u00e1van\u00e9 chyb\u011b. Obra\u0165te se na administr\u00e1tora -"},  
        { "MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: Polo\u017eka je neplatn\u00e1 pro ozna\u010den\u00ed k odstran\u011bn\u00ed." },
        { "PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: Akce se nezda\u0159ila. Projekt {0} je ve stavu Odlo\u017eeno do syndikace." },
        // BAD_PATH_INFO_1=Path info {0} is not valid
        { "BAD_PATH_INFO_1",
            "IWKWC0007E: Cesta k informaci {0} nen\u00ed platn\u00e1." },
        // FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1=Module {0} was accessed externally although its flaged as not available for external
        // access.
        { "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1",
            "IWKWC0037E: Pokus o neopr\u00e1vn\u011bn\u00fd p\u0159\u00edstup k modulu {0}." },
        // FRAM_MAJOR_EXCEPTION_CAUGHT_1=A major exception was caught {0}
        { "FRAM_MAJOR_EXCEPTION_CAUGHT_1",
            "IWKWC0005E: Do\u0161lo k hlavn\u00ed v\u00fdjimce: {0}" },
        // FRAM_COULDNT_FIND_MODULE_CONFIG_1=Can't load configuration for module {0}
        { "FRAM_COULDNT_FIND_MODULE_CONFIG_1",
            "IWKWC0035E: Nelze na\u010d\u00edst konfiguraci pro modul {0}." },
        // FRAM_NOT_VALID_MODULE_1=Can't load module {0}
        { "FRAM_NOT_VALID_MODULE_1",
            "IWKWC0036E: Nelze na\u010d\u00edst modul {0}." },
        // SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2=Detected
        // recursive reference to component ({0}, {1}).
        { "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2",
            "IWKWC0044E: Rozpozn\u00e1n rekurzivn\u00ed odkaz na komponentu ({0}, {1})." },
        // SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3=An Exception occured
        // trying to render the type of element: {0}.
        // Unable to render the embedded component of type: {1} - Exception:
        // {2}. Rendering will continue.
        { "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3",
            "IWKWC0003W: V\u00fdjimka p\u0159i vykreslen\u00ed typu prvku: {0}. Nelze vykreslit vlo\u017eenou komponentu typu: {1} - V\u00fdjimka: {2}. Vykreslov\u00e1n\u00ed bude pokra\u010dovat." },
        // SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1={0} component
        // not found while rendering request.
        { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1",
            "IWKWC0039E: Komponenta {0} b\u011bhem po\u017eadavku vykreslen\u00ed nenalezena." },
        { "PRERENDER_ITEM_NO_CONTENT_SET_1",
            "IWKWC0009E: Nelze p\u0159ipravit k vykreslen\u00ed polo\u017eku, proto\u017ee nebyl nalezen obsah pro zadanou cestu \"{0}\"." },
        // SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2=Unathorised
        // access in rendering Item {1} by User {0}.
        { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2",
            "IWKWC0038W: Neopr\u00e1vn\u011bn\u00fd p\u0159\u00edstup u\u017eivatele {0} p\u0159i vykreslen\u00ed komponenty {1}." },
        // SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1=Cannot locate presentation
        // template by ID {0}.
        { "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1",
            "IWKWC0030E: Nelze vyhledat prezenta\u010dn\u00ed \u0161ablonu pomoc\u00ed ID {0}." },
        // SERV_CANT_FIND_IDENTITY_1=Cannot find identity from
        // name (link key resolved): {0}
        { "SERV_CANT_FIND_IDENTITY_1",
            "IWKWC0008W: Nelze naj\u00edt identitu pro n\u00e1zev (odkazovan\u00fd kl\u00ed\u010d vy\u0159e\u0161en): {0}" },
        // CONTENT_NOT_FOUND_0=Unable to locate the content item.
        { "CONTENT_NOT_FOUND_0",
            "IWKWC0034E: Polo\u017eka obsahu nenalezena." },
        // SERV_COULDNT_STORE_DOC_2=Cannot store web content item: {0}, with
        // identity: {1}
        { "SERV_COULDNT_STORE_DOC_2",
            "IWKWC0006E: Nelze ulo\u017eit polo\u017eku webov\u00e9ho obsahu: {0}, s identitou: {1}" },
        // MEMBER_COULD_NOT_BE_FOUND_2=User {0} could not be found in the user
        // registry. The reason given was: {1}.
        { "MEMBER_COULD_NOT_BE_FOUND_2",
            "IWKWC0029W: U\u017eivatele {0} nelze v \u00falo\u017ei\u0161ti u\u017eivatel\u016f nal\u00e9zt. P\u0159\u00ed\u010dina: {1}." },
        // SERV_SECURITY_UNAUTHORISED_ACCESS_1=Unauthorised access to {0}.
        { "SERV_SECURITY_UNAUTHORISED_ACCESS_1",
            "IWKWC0026W: Neopr\u00e1vn\u011bn\u00fd p\u0159\u00edstup {0}." },
        { "SERV_SECURITY_UNAUTHORISED_ACCESS_2",
            "IWKWC0010W: Neautorizovan\u00fd p\u0159\u00edstup {0} - {1}" },
        // SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1=Invalid path information: {0}.
        { "SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1",
            "IWKWC0028W: Chybn\u00e1 informace o cest\u011b : {0}." },
        // SERV_COULD_NOT_BE_FOUND_1=Web content item could not be found with
        // following ID: {0}.
        { "SERV_COULD_NOT_BE_FOUND_1",
            "IWKWC0027W: Polo\u017eku webov\u00e9ho obsahu s n\u00e1sleduj\u00edc\u00edm ID nelze nal\u00e9zt : {0}." },
        { "CONTENT_NOT_FOUND_1",
            "IWKWC0031E: Polo\u017eka obsahu nenalezena {0}." },
        { "SITE_NOT_FOUND_1",
            "IWKWC0032E: Web nenalezen{0}." },
        { "SITEAREA_NOT_FOUND_1",
            "IWKWC0033E: Oblast webu nenalezena {0}." },
        // SERV_SUBSCRIBER_CURRENTLY_INVALID_0=Subscriber is currently
        // invalid.
        { "SERV_SUBSCRIBER_CURRENTLY_INVALID_0",
            "IWKWC0002E: Odb\u011bratel nen\u00ed aktu\u00e1ln\u011b platn\u00fd." },
        // SERV_ERROR_PROCESSING_REQUEST_0=Error processing web content request.
        { "SERV_ERROR_PROCESSING_REQUEST_0",
            "IWKWC0015E: Do\u0161lo k chyb\u011b p\u0159i zpracov\u00e1n\u00ed po\u017eadavku webov\u00e9ho obsahu." },
        // REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0=Syndicator and subscriber
        // system times are not synchronised.
        { "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0",
            "IWKWC0018W: Syst\u00e9mov\u00fd \u010das syndik\u00e1toru a odb\u011bratele nejsou synchronizov\u00e1ny." },
        // REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0=Library could not be found.
        // Different libraries that use the
        // same name exist for the Syndicator and Subscriber. The libraries
        // are:
        { "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0",
            "IWKWC0017E: Nelze nal\u00e9zt knihovnu. Existuj\u00ed r\u016fzn\u00e9 knihovny, kter\u00e9 pou\u017e\u00edvaj\u00ed stejn\u00fd n\u00e1zev pro syndik\u00e1tor i pro odb\u011bratele. Knihovny jsou :" },
        // REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0=Remote service could not be
        // loaded. The URL provided may be wrong,
        // the server specified may not be running IBM Web Content Manager, or the
        // web service may be misconfigured
        // and cannot be found.For more details, see the logs.
        { "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0",
            "IWKWC0016E: Vzd\u00e1len\u00e1 slu\u017eba nem\u016f\u017ee b\u00fdt na\u010dtena. Bu\u010f je zadan\u00e1 adresa URL chybn\u00e1, v\u00e1mi ozna\u010den\u00fd server neobsahuje produkt IBM Web Content Manager, nebo webov\u00e1 slu\u017eba byla nespr\u00e1vn\u011b nakonfigurov\u00e1na a nelze ji nal\u00e9zt. Dal\u0161\u00ed podrobnosti viz protokol" },
        // UNABLE_TO_ACCESS_DCS_0=Unable to access the Document Conversion
        // Services.
        { "UNABLE_TO_ACCESS_DCS_0",
            "IWKWC0019W: Nelze p\u0159istoupit ke slu\u017eb\u00e1m pro p\u0159evod dokument\u016f." },
        // SVCSMGR_TRANS_ROLLBACK_1 = Operation {0} was not successful and was rolled back.  No transactions have been saved at this point.
        { "SVCSMGR_TRANS_ROLLBACK_1",
            "IWKWC0040E: Operace {0} nebyla \u00fasp\u011b\u0161n\u00e1 a byla odvol\u00e1na. V tomto bod\u011b nebyla ulo\u017eena \u017e\u00e1dn\u00e1 data." },
        // CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1 = Cannot remove the item {0} from the project because the item has 
        // a draft parent element within the project.
        { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1",
            "IWKWC0042E: Nelze odebrat polo\u017eku {0} z projektu, proto\u017ee polo\u017eka pat\u0159\u00ed k nad\u0159\u00edzen\u00e9mu prvku konceptu v r\u00e1mci projektu." },
        // CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1 = Cannot remove the item {0} from the project because the item has a draft
        // child element within the project.
        { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1",
                "IWKWC0043E: Nelze odebrat polo\u017eku {0} z projektu, proto\u017ee polo\u017eka m\u00e1 koncept pod\u0159\u00edzen\u00e9ho prvku v r\u00e1mci projektu." },
        // CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2 = Cannot remove the item {0} from the project because a draft relationship exists
        // with the following item: {1}
        { "CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2",
            "IWKWC0041E: Nelze odebrat polo\u017eku {0} z projektu, proto\u017ee koncept p\u0159\u00edbuzensk\u00e9ho vztahu existuje s n\u00e1sleduj\u00edc\u00ed polo\u017ekou: {1}" },

        // ACCESS_CONTROL_CHECK_ERROR_2 = An exception occurred while verifying access control for user {0}. The exception message is: {1}
        { "ACCESS_CONTROL_CHECK_ERROR_2", 
            "IWKWC0014E: Do\u0161lo k chyb\u011b p\u0159i kontrole \u0159\u00edzen\u00ed p\u0159\u00edstupu u\u017eivatele {0}. Zpr\u00e1va v\u00fdjimky je: {1}" },
        // UNAUTHORIZED_ITEM_VIEW_ACCESS_1=You are not authorized to view the item with unique ID "{0}".
        { "UNAUTHORIZED_ITEM_VIEW_ACCESS_1", 
            "IWKWC0053W: Nem\u00e1te autorizaci k zobrazen\u00ed polo\u017eky s jedine\u010dn\u00fdm ID \"{0}\"." },
        // UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2=The item with unique ID "{0}" cannot be viewed because you are not authorized 
        //                                                    to view its library "{1}".
        { "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", 
            "IWKWC0054W: Polo\u017eku s jedine\u010dn\u00fdm ID \"{0}\" nelze zobrazit, proto\u017ee nem\u00e1te autorizaci "
            + "k zobrazen\u00ed jej\u00ed knihovny \"{1}\"." },
        // LIBRARY_NOT_SHOWN_2=The item with unique ID "{0}" cannot be viewed because its library "{1}" is not 
        //                                                  configured to display in the editing portlet.
        { "LIBRARY_NOT_SHOWN_2", 
            "IWKWC0055W: Polo\u017eku s jedine\u010dn\u00fdm ID \"{0}\" nelze zobrazit, proto\u017ee jej\u00ed knihovna \"{1}\" nen\u00ed "
            + "nakonfigurov\u00e1na k zobrazen\u00ed v redak\u010dn\u00edm portletu." },
        // Transfer service key strings.
        { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", 
            "IWKWC0052E: Syndik\u00e1tor nemohl komunikovat s odb\u011bratelem \"{0}\"." },
        // COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1=The syndicator was unable to communicate with the subscriber
        // because the connection was refused.
        { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", 
            "IWKWC0059E: Syndik\u00e1tor nemohl komunikovat s odb\u011bratelem \"{0}\", proto\u017ee spojen\u00ed bylo odm\u00edtnuto." },
        // COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2=The syndicator was unable to communicate with the subscriber 
        //                                                                                              because the connection timed out after {1} s.
        { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", 
            "IWKWC0061E: Syndik\u00e1tor nemohl komunikovat s odb\u011bratelem \"{0}\", proto\u017ee \u010das p\u0159ipojen\u00ed vypr\u0161el po {1} sekund\u00e1ch." },
        // COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1=The syndicator was unable to communicate with the subscriber 
        //                                                                                             because the subscriber host name could not be resolved.
        { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", 
            "IWKWC0060E: Syndik\u00e1tor nemohl komunikovat s odb\u011bratelem \"{0}\", proto\u017ee se nezda\u0159ilo interpretovat n\u00e1zev hostitele odb\u011bratele." },
        { "COMMUNICATION_ERROR_WITH_SYNDICATOR_1", 
            "IWKWC0051E: Odb\u011bratel nemohl komunikovat se syndik\u00e1torem \"{0}\"." },
        // COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1=The subscriber was unable to communicate with the syndicator 
        //                                                                                      because the connection was refused.
        { "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", 
            "IWKWC0056E: Odb\u011bratel nemohl komunikovat se syndik\u00e1torem \"{0}\", proto\u017ee p\u0159ipojen\u00ed bylo odm\u00edtnuto." },
        // COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2=The subscriber was unable to communicate with the syndicator 
        //                                                                                                        because the connection timed out after {1} s.
        { "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", 
            "IWKWC0058E: Odb\u011bratel nemohl komunikovat se syndik\u00e1torem \"{0}\", proto\u017ee \u010das p\u0159ipojen\u00ed vypr\u0161el po {1} sekund\u00e1ch." },
        // COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1=The subscriber was unable to communicate with the syndicator 
        //                                                                                       because the syndicator host name could not be resolved.
        { "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", 
            "IWKWC0057E: Odb\u011bratel nemohl komunikovat se syndik\u00e1torem \"{0}\", proto\u017ee se nezda\u0159ilo interpretovat n\u00e1zev hostitele syndik\u00e1toru." },
    };
}
