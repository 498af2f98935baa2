/*
 * Supplies the Spanish text for the keys of WCMCoreMessages_en, using the same ListResourceBundle
 * mechanism. getBundle selects this class for a locale whose language is Spanish, the first lookup
 * calls getContents and copies its rows into a map, and later getString calls read from that map.
 * The IWKWC identifier at the start of each message matches the English one for the same key, so
 * only the wording changes with the language. A key absent here is looked up in the parent bundle
 * of the getBundle fallback chain, and if none has it getString throws MissingResourceException.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * getBundle reaches this class by appending "_es" to the base name and instantiates it through the
 * implicit public no-argument constructor. The class name, the package and that constructor must
 * therefore stay as they are. A request for a Spanish locale with a country, and no more specific
 * bundle for that country, also resolves to this class, because getBundle drops the country before
 * trying the language alone.
 */
public class WCMCoreMessages_es extends ListResourceBundle {

	/**
	 * Invoked by ListResourceBundle on first use of the bundle, not by callers. getKeys also
	 * forces the load, and the keys it reports are the first column of these rows plus any keys
	 * the parent bundle adds. Because the load runs once per instance and getBundle caches
	 * instances, later changes to the array are not seen by lookups.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array that was built at class initialisation. It is never null
		// here even though the field is declared after this method. The loader only reads the rows
		// into its own map and does not need a copy.
		return resources;
	}
	
	private static final Object[][] resources = {
     
          {"SERV_WORKFLOW_NO_STAGES_0","IWKWC0001E: El flujo de trabajo debe tener, como m\u00ednimo, una etapa de flujo de trabajo."},
          {"SERV_SUBSCRIBER_CURRENTLY_INVALID_0","IWKWC0002E: El suscriptor no es v\u00e1lido actualmente."},
          {"SYND_CODE_NUMBER_1","IWKWC0004I: C\u00f3digo #{0}"},
          {"FRAM_MAJOR_EXCEPTION_CAUGHT_1","IWKWC0005E: Se ha detectado una excepci\u00f3n principal: {0}"},

          /* Syndication specific codes for errors not related to Remote site publishing */  
          {"SERV_COULDNT_STORE_DOC_2","IWKWC0006E: No se pudo guardar el elemento de contenido web: {0}, con la identidad: {1}"},
          {"SERV_CANT_FIND_IDENTITY_1","IWKWC0008W: No se ha podido encontrar una identidad para el nombre (clave de referencia resuelta): {0}"},
          {"SERV_SECURITY_UNAUTHORISED_ACCESS_2","IWKWC0010W: Acceso no autorizado por parte de {0} - {1}"},
          {"PRERENDER_ITEM_NO_CONTENT_SET_1","IWKWC0009E: No se ha podido realizar la representaci\u00f3n previa del elemento puesto que no se encontr\u00f3 contenido para la v\u00eda de acceso que se ha especificado: \"{0}\"."},
          {"SERV_CONVERSION_FILE_NOT_CACHED_1","IWKWC0013W: El tama\u00f1o del HTML convertido ({0}) es mayor que el tama\u00f1o de la memoria cach\u00e9 predeterminada. Esto afectar\u00e1 al rendimiento."},
          {"SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0","IWKWC0012W: No se ha podido crear un borrador. El elemento ya estaba en un estado de borrador."},
          {"SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3","IWKWC0003W: Se produjo una excepci\u00f3n al representar el tipo de elemento: {0}. No se pudo representar el componente en l\u00ednea del tipo: {1} - Excepci\u00f3n: {2}. Continuar\u00e1 la representaci\u00f3n."},
    	  
          /* Error codes for errors returned to remote site publishing sub */
          {"BAD_PATH_INFO_1","IWKWC0007E: La informaci\u00f3n de v\u00eda de acceso {0} no es v\u00e1lida."},
          {"REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0","IWKWC0018W: La hora del sistema del sindicador y del suscriptor no est\u00e1n sincronizadas."},
          {"REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0","IWKWC0016E: No se puede recuperar el servicio remoto. Puede deberse a que el URL que se ha especificado no es correcto, a que el servidor que ha indicado no contiene IBM Web Content Manager o a que el servicio web se ha configurado incorrectamente de forma que no es posible ubicarlo. Consulte el registro para obtener informaci\u00f3n m\u00e1s detallada."},
          {"REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0","IWKWC0017E: No se ha podido seleccionar la biblioteca. Hay varias bibliotecas utilizando el mismo nombre tanto en el suscriptor como en el sindicador. Son:"},
          {"SERV_ERROR_PROCESSING_REQUEST_0","IWKWC0015E: Se produjo un error al procesar una solicitud de contenido web."},
          {"UNABLE_TO_ACCESS_DCS_0","IWKWC0019W: No se ha podido acceder a los servicios de conversi\u00f3n de documentos."},
          {"PREVIOUS_STAGE_DISABLED_ERROR_0","IWKWC0020W: Los elementos seleccionados no se pueden mover a una etapa anterior porque dicho movimiento se ha inhabilitado en la etapa de flujo de trabajo actual."},
          {"NO_PREVIOUS_STAGE_ERROR_0","IWKWC0021W: Los elementos seleccionados no se pueden mover puesto que ya est\u00e1n en la primera etapa del flujo de trabajo."},

          /* Error codes for errors from moving an item to the previous workflow stage */
          {"PREVIOUS_STAGE_ERROR_0","IWKWC0022E: La acci\u00f3n de mover a la etapa anterior no ha finalizado de forma satisfactoria."},
          {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0","IWKWC0023E: Un elemento no se puede mover a la etapa anterior porque ya existe un borrador."},
          {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0","IWKWC0024E: No se puede mover a una etapa anterior porque existen hijos."},
          {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0","IWKWC0025E: Un elemento no se puede mover a la etapa anterior porque el elemento no est\u00e1 participando en un flujo de trabajo."},          
     	
   	{"SERV_SECURITY_UNAUTHORISED_ACCESS_1","IWKWC0026W: Acceso no autorizado de {0}."},
     
   	{"SERV_COULD_NOT_BE_FOUND_1","IWKWC0027W: No se pudo encontrar el elemento de contenido web con el siguiente ID: {0}."},
     
   	{"SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1","IWKWC0028W: Informaci\u00f3n incorrecta de v\u00eda de acceso: {0}."},
   		 	  
	{"MEMBER_COULD_NOT_BE_FOUND_2","IWKWC0029W: No se pudo encontrar el usuario {0} en el repositorio de usuarios. Motivo: {1}."},
     
    {"SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1","IWKWC0030E: No se ha podido ubicar la plantilla de presentaci\u00f3n con el ID {0}."},
    {"CONTENT_NOT_FOUND_1","IWKWC0031E: No se pudo encontrar el elemento de contenido {0}."},
    {"SITE_NOT_FOUND_1","IWKWC0032E: No se ha encontrado el sitio {0}."},
    {"SITEAREA_NOT_FOUND_1","IWKWC0033E: No se ha encontrado el \u00e1rea de sitio {0}."},
    {"CONTENT_NOT_FOUND_0","IWKWC0034E: No se ha encontrado el elemento de contenido."},
    
    
    {"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1","IWKWC0039E: No se encontr\u00f3 el componente {0} durante una solicitud de representaci\u00f3n."},
    {"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2","IWKWC0038W: Acceso no autorizado por parte del usuario {0} mientras se representaba el componente {1}."},
    {"SVCSMGR_TRANS_ROLLBACK_1","IWKWC0040E: La operaci\u00f3n {0} no finaliz\u00f3 de forma satisfactoria y se ha retrotra\u00eddo. No se han guardado datos en este punto."},
    
    {"FRAM_COULDNT_FIND_MODULE_CONFIG_1","IWKWC0035E: No se puede recuperar la configuraci\u00f3n para el m\u00f3dulo {0}."},
 	{"FRAM_NOT_VALID_MODULE_1","IWKWC0036E: No se ha podido cargar el m\u00f3dulo {0}."},
 	{"FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1","IWKWC0037E: Se intent\u00f3 un acceso no autorizado al m\u00f3dulo {0}."},
 	 
 	/* Errors related to remove Content From Promotion Project */
 	{"CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2","IWKWC0041E: No se puede eliminar el elemento {0} del proyecto porque existe una relaci\u00f3n de borrador con el siguiente elemento: {1}"}, 
 	{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1","IWKWC0042E: El elemento {0} no se puede eliminar del proyecto porque pertenece a un padre de borrador dentro del proyecto."},
    {"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1","IWKWC0043E: El elemento {0} no se puede eliminar del proyecto porque tiene un hijo de borrador dentro del proyecto."},
    
    {"ACCESS_CONTROL_CHECK_ERROR_2","IWKWC0014E: Se ha producido un error al comprobar el control de acceso para el usuario {0}. La excepci\u00f3n del mensaje es: {1}."},	
           	
    {"SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2","IWKWC0044E: Se ha encontrado una referencia recursiva al componente ({0}, {1})."},
    
    /* Errors related to Remove From Project */
    {"PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0","IWKWC0045E: No se ha podido suprimir el elemento, ya que las referencias al elemento existen."},
 	{"PROJECT_PUBLISH_DRAFT_EXISTS_0","IWKWC0046E: No se ha podido suprimir el elemento, ya que el borrador del elemento publicado existe."},
 	{"PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0","IWKWC0047E: Error al ejecutar la acci\u00f3n de flujo de trabajo de salida o entrada."},
 	{"PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0","IWKWC0048E: No se pudo determinar la causa ra\u00edz de esta anomal\u00eda. Se produjo un error inesperado al actualizar este elemento. P\u00f3ngase en contacto con el administrador."},
 	{"PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1","IWKWC0049E: La acci\u00f3n ha fallado. El proyecto {0} se ha aplazado para sindicaci\u00f3n."},
 	{"MARK_FOR_DELETION_FAILED_EXCEPTION_0","IWKWC0050E: El elemento no es v\u00e1lido para marcarlo para supresi\u00f3n."},
    
    /* Communication errors between syndicator and subscriber */
 	{"COMMUNICATION_ERROR_WITH_SYNDICATOR_1","IWKWC0051E: El suscriptor no se ha podido comunicar con el sindicador \"{0}\"."},		
    {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_1","IWKWC0052E: El sindicador no se ha podido comunicar con el suscriptor \"{0}\"."},
    
    /* Item and library view errors */
    {"UNAUTHORIZED_ITEM_VIEW_ACCESS_1","IWKWC0053W: No est\u00e1 autorizado para ver el ID exclusivo \"{0}\"."}, 
    {"UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2","IWKWC0054W: No se puede ver el elemento con el ID exclusivo \"{0}\" dado que no est\u00e1 autorizado a ver su biblioteca \"{1}\"."},
    {"LIBRARY_NOT_SHOWN_2","IWKWC0055W: No se puede ver el elemento con el ID exclusivo \"{0}\" dado que su biblioteca \"{1}\" no est\u00e1 configurada para visualizarse en el portlet de creaci\u00f3n."},
    /* Subscriber to syndicator communication errors */
    {"COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1","IWKWC0056E: El suscriptor no pudo comunicarse con el sindicador \"{0}\" porque se ha rechazado la conexi\u00f3n."},		
    {"COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1","IWKWC0057E: El suscriptor no pudo comunicarse con el sindicador \"{0}\" porque no se ha podido resolver el nombre de host del sindicador."},
 	{"COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2","IWKWC0058E: El suscriptor no pudo comunicarse con el sindicador \"{0}\" porque la conexi\u00f3n ha excedido el tiempo de espera despu\u00e9s de {1} segundos."},
 	/* Syndicator to subscriber communication errors */
 	{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1","IWKWC0059E: El sindicador no pudo comunicarse con el suscriptor \"{0}\" porque se ha rechazado la conexi\u00f3n."},
 	{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1","IWKWC0060E: El sindicador no pudo comunicarse con el suscriptor \"{0}\" porque no se ha podido resolver el nombre de host del suscriptor."},
 	{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2","IWKWC0061E: El sindicador no pudo comunicarse con el suscriptor \"{0}\" porque la conexi\u00f3n ha excedido el tiempo de espera despu\u00e9s de {1} segundos."}
                  	 
          };
		
}
