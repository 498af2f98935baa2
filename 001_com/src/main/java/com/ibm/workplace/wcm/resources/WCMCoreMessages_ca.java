/*
 * Supplies Catalan text for the web content core messages through the standard ListResourceBundle
 * mechanism. When a key is first looked up, the base class calls getContents, loads the key/text
 * pairs into its own table, and answers getString or getObject from that table. Each text opens
 * with an untranslated IWKWC code, followed by the Catalan sentence, with {n} placeholders for
 * MessageFormat to fill from the caller's arguments. A key missing here falls through to the
 * parent bundle that ResourceBundle chains in for the locale.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class only because its name is the base name plus the _ca
 * suffix for a Catalan locale, so renaming it makes Catalan lookups silently fall back to a less
 * specific bundle.
 */
public class WCMCoreMessages_ca extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this lazily, on the first key lookup, and copies every pair into a
     * hash map that then answers all lookups. That load throws NullPointerException if any row has
     * a null key or value. When a key appears twice, the later row overwrites the earlier one, so
     * a duplicate would hide the first text without any error. Apart from duplicates, row order in
     * the array has no effect on results.
     */
    @Override
    public Object[][] getContents()
    {
        // Hands back the static array itself rather than a copy, so each call returns the same
        // object; the base class only reads from it while building its lookup table.
        return resources;
    }
    
    /**
     * Each row is a {key, text} pair, and the number after the key's last underscore matches how
     * many placeholders the text carries; for example, SERV_COULDNT_STORE_DOC_2 has {0} for the
     * item and {1} for the identity. Texts with placeholders double each apostrophe (S''ha)
     * because MessageFormat reads a lone quote as the start of quoted text and prints '' as one
     * apostrophe. Keys ending in _0, such as SERV_ERROR_PROCESSING_REQUEST_0, use single
     * apostrophes. Formatting SYND_CODE_NUMBER_1 with 7 yields "IWKWC0004I: Codi #7". The trailing
     * comma after the last row is legal Java.
     */
    private static final Object[][] resources =
    {
        {"FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: S''ha detectat una excepció greu: {0}"},
        {"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: Accés no autoritzat per l''usuari {0} en representar el component {1}."},
        {"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", "IWKWC0039E: No s''ha pogut trobar el component {0} durant la sol·licitud de representació."},
        {"SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: Accés no autoritzat de {0} - {1}"},
        {"SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: Accés no autoritzat de {0}."},
        {"SERV_COULD_NOT_BE_FOUND_1", "IWKWC0027W: No s''ha pogut trobar l''ítem de contingut web amb l''ID següent: {0}."},
        {"SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: S'ha produït un error en processar una sol·licitud de contingut web."},
        {"SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: S''ha trobat una referència recursiva al component ({0}, {1})."},
        {"FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: S''ha intentat l''accés no autoritzat al mòdul {0}."},
        {"SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: No es pot ubicar la plantilla de presentació mitjançant l''ID {0}."},
        {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: No s'ha pogut moure un ítem a l'etapa anterior perquè ja existeix un esborrany."},
        {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: No es pot moure a l'etapa anterior perquè ja existeix un fill."},
        {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: No s'ha pogut moure un ítem a l'etapa anterior perquè l'ítem no forma part del flux de treball."},
        {"PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: El desplaçament a una etapa anterior no s'ha realitzat correctament."},
        {"PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: Els ítems seleccionats no es poden moure perquè s'ha inhabilitat l'opció de moure a una etapa anterior de l'etapa del flux de treball actual."},
        {"FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: No s''ha pogut recuperar la configuració per al mòdul {0}."},
        {"SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: No s''ha pogut trobar una identitat per al nom (clau de referència resolta): {0}"},
        {"FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: No s''ha pogut carregar el mòdul {0}."},
        {"UNABLE_TO_ACCESS_DCS_0", "IWKWC0019W: No s'ha pogut accedir als serveis de conversió de documents."},
        {"REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", "IWKWC0017E: No s'ha pogut seleccionar la biblioteca. Hi ha diferents biblioteques que utilitzen el mateix nom al sindicador i al subscriptor. Són:"},
        {"REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", "IWKWC0018W: L'hora del sistema del sindicador i la del subscriptor no estan sincronitzades."},
        {"SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", "IWKWC0003W: Excepció en representar el tipus d''element: {0}. No s''ha pogut representar el component en línia del tipus: {1} - Excepció: {2}. Es prosseguirà amb la representació."},
        {"REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", "IWKWC0016E: No es pot recuperar el servei remot. L'URL que heu introduït és incorrecte, el servidor que heu indicat no conté l'IBM Web Content Manager o el servei web no està configurat correctament i no s'ha pogut trobar. Comproveu el registre per obtenir més informació."},
        {"NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: Els ítems seleccionats no es poden moure perquè ja es troben a la primera etapa del flux de treball."},
        {"SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: El subscriptor no és vàlid actualment ."},
        {"SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: L''HTML convertit ({0}) és més gran que la mida de la memòria cau per defecte. Això pot influir en el rendiment."},
        {"SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: No s'ha pogut crear un esborrany L'ítem ja es trobava en una etapa d'esborrany."},
        {"SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: L''operació {0} no s''ha realitzat correctament i s''ha desfet. No s''han desat les dades en aquest punt."},
        {"SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: El flux de treball ha de contenir com a mínim una etapa de flux de treball."},
        {"SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: No s''ha pogut desar l''ítem de contingut web: {0}, amb la identitat: {1}"},
        {"BAD_PATH_INFO_1", "IWKWC0007E: La informació del camí d''accés {0} no és vàlida."},
        {"SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", "IWKWC0028W: La informació de camí d''accés és incorrecta: {0}."},
        {"PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: No es pot representar prèviament l''ítem atès que no s''ha trobat contingut per al camí d''accés especificat \"{0}\"."},
        {"MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: L'ítem no és vàlid per marcar-lo per a la supressió"},
        {"PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: L''acció ha fallat.El projecte {0} és de Sindicació diferida."},
        {"PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: No s'ha pogut determinar la causa arrel d'aquest error. S'ha produït un error inesperat en actualitzar aquest ítem. Poseu-vos en contacte amb l'administrador."},
        {"PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: No s'ha pogut executar l'acció d'entrada o sortida del flux de treball."},
        {"PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: No s'ha pogut suprimir l'ítem perquè hi ha un esborrany de l'ítem publicat."},
        {"PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: No s'ha pogut suprimir l'ítem perquè hi ha referències a l'ítem."},
        {"CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: No es pot eliminar l''ítem {0} del projecte perquè hi ha una relació d''esborrany amb l''ítem següent: {1}"},
        {"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: No es pot eliminar l''ítem {0} del projecte perquè l''ítem pertany a un pare esborrany dins el projecte."},
        {"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", "IWKWC0043E: No es pot eliminar l''ítem {0} del projecte perquè l''ítem té un fill esborrany dins el projecte."},
        {"SITE_NOT_FOUND_1", "IWKWC0032E: No s''ha trobat el lloc {0}."},
        {"CONTENT_NOT_FOUND_0", "IWKWC0034E: No s'ha trobat l'ítem de contingut."},
        {"CONTENT_NOT_FOUND_1", "IWKWC0031E: No s''ha trobat l''ítem de contingut {0}."},
        {"SITEAREA_NOT_FOUND_1", "IWKWC0033E: No s''ha trobat l''àrea de lloc {0}."},
        {"COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: El subscriptor no ha pogut comunicar-se amb el sindicador \"{0}\"."},
        {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: El sindicador no ha pogut comunicar-se amb el subscriptor \"{0}\"."},
        {"UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: No esteu autoritzat a visualitzar l''ítem amb l''ID exclusiu \"{0}\"."},
        {"LIBRARY_NOT_SHOWN_2", "IWKWC0055W: No es pot visualitzar l''ítem amb id exclusiu \"{0}\" perquè la seva biblioteca \"{1}\" no està configurada per mostrar-se al portlet de creació personalitzada."},
        {"UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: No es pot visualitzar l''ítem amb id exclusiu \"{0}\" perquè no esteu autoritzat per visualitzar la biblioteca \"{1}\"."},
        {"COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: El subscriptor no ha pogut comunicar-se amb el sindicador \"{0}\" perquè la connexió s''ha refusat."},
        {"COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: El subscriptor no ha pogut comunicar-se amb el sindicador \"{0}\" perquè el nom d''host del sindicador no s''ha pogut resoldre."},
        {"COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: El subscriptor no ha pogut comunicar-se amb el sindicador \"{0}\" perquè la connexió ha superat el temps d''espera després de {1} segons."},
        {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: El sindicador no ha pogut comunicar-se amb el subscriptor \"{0}\" perquè la connexió s''ha refusat."},
        {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: El sindicador no ha pogut comunicar-se amb el subscriptor \"{0}\" perquè el nom d''host del subscriptor no s''ha pogut resoldre."},
        {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: El sindicador no ha pogut comunicar-se amb el subscriptor \"{0}\" perquè la connexió ha superat el temps d''espera després de {1} segons."},
        {"ACCESS_CONTROL_CHECK_ERROR_2", "IWKWC0014E: S''ha produït un error en comprovar el control d''accés per a l''usuari {0}. El missatge d''excepció és: {1}"},
        {"MEMBER_COULD_NOT_BE_FOUND_2", "IWKWC0029W: L''usuari {0} no s''ha pogut trobar al dipòsit d''usuaris. Motiu: {1}."},
        {"SYND_CODE_NUMBER_1", "IWKWC0004I: Codi #{0}"},

    };
}
