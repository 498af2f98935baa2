/*
 * Supplies the Portuguese (pt) text for the core content-management messages as a
 * ListResourceBundle, so a ResourceBundle lookup for a Portuguese locale can resolve to this class
 * by its _pt suffix. The only state is one static table of key/value pairs, which getContents
 * hands to the base class. ResourceBundle then finds a message by key rather than by position, so
 * the order of the entries does not matter. A key not found here falls through to whatever parent
 * bundle ResourceBundle links in, if one exists.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Messages for core WCM Services package.
 */
public class WCMCoreMessages_pt extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this to build its key lookup. It turns each two-element row into
	 * one mapping, with the first element as the String key and the second as the value. If a key
	 * appears twice, the row read later replaces the earlier one. A null key or value in any row
	 * makes the lookup fail rather than be skipped.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so each call yields the same object.
		// Because the field is static, it is filled during class initialisation, before any
		// instance can call this method, even though it is declared further down.
		return resources;
	}

	private static final Object[][] resources = {
    	{ "SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: A opera\u00e7\u00e3o {0} n\u00e3o foi bem sucedida e foi anulada. N\u00e3o foram guardados quaisquer dados neste momento." },
        //NLS for wcm core- Admin
        {"FRAM_MAJOR_EXCEPTION_CAUGHT_1","IWKWC0005E: Excep\u00e7\u00e3o importante detectada: {0}"}, 
		{"SYND_CODE_NUMBER_1","IWKWC0004I: C\u00f3digo #{0}"},

        //NLS for wcm core- Services
		{"SERV_SUBSCRIBER_CURRENTLY_INVALID_0","IWKWC0002E: O subscritor n\u00e3o \u00e9 actualmente v\u00e1lido."},
		{"SERV_WORKFLOW_NO_STAGES_0","IWKWC0001E: O fluxo de trabalho tem de conter, pelo menos, uma etapa de fluxo de trabalho."},
        {"SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3","IWKWC0003W: Excep\u00e7\u00e3o ao apresentar o tipo de elemento: {0}. N\u00e3o foi poss\u00edvel apresentar o componente inclu\u00eddo do tipo: {1} "
		                                                    +"- Excep\u00e7\u00e3o: {2}. A apresenta\u00e7\u00e3o ir\u00e1 prosseguir."},
		{"SERV_COULD_NOT_BE_FOUND_1","IWKWC0027W: N\u00e3o foi poss\u00edvel localizar o item de conte\u00fado da Web com o seguinte ID: {0}." },
        {"SERV_CONVERSION_FILE_NOT_CACHED_1","IWKWC0013W: O HTML convertido ({0}) \u00e9 maior do que o tamanho predefinido da cache. Este facto ir\u00e1 afectar o desempenho."},
		{"SERV_COULDNT_STORE_DOC_2","IWKWC0006E: N\u00e3o foi poss\u00edvel guardar o item de conte\u00fado da Web: {0}, com a identidade: {1}"},
        {"SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0","IWKWC0012W: N\u00e3o foi poss\u00edvel criar um rascunho. O item j\u00e1 se encontrava num estado de rascunho"},
		{"SERV_SECURITY_UNAUTHORISED_ACCESS_2","IWKWC0010W: Acesso n\u00e3o autorizado por {0} - {1}"},
        {"SERV_CANT_FIND_IDENTITY_1","IWKWC0008W: N\u00e3o foi poss\u00edvel localizar uma identidade para o nome (chave de refer\u00eancia processada): {0}"},
        {"BAD_PATH_INFO_1","IWKWC0007E: As informa\u00e7\u00f5es do caminho {0} n\u00e3o s\u00e3o v\u00e1lidas."},
		{"REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0","IWKWC0016E: N\u00e3o \u00e9 poss\u00edvel obter o servi\u00e7o remoto. O URL introduzido est\u00e1 incorrecto, o servidor indicado "
			                                           + "n\u00e3o cont\u00e9m o IBM Web Content Manager ou o servi\u00e7o da Web foi configurado incorrectamente e n\u00e3o foi "
		                                               + "poss\u00edvel localizar o mesmo. Consulte o registo, para obter mais detalhes"},
		{"REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0","IWKWC0017E: N\u00e3o \u00e9 poss\u00edvel seleccionar a biblioteca. Existem bibliotecas diferentes que utilizam o mesmo nome no "
				                                       + "agenciador e subscritor. Estas s\u00e3o:"},
		{"REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0","IWKWC0018W: A hora do sistema do agenciador e do subscritor n\u00e3o est\u00e3o sincronizadas."},
		{"UNABLE_TO_ACCESS_DCS_0","IWKWC0019W: N\u00e3o \u00e9 poss\u00edvel aceder aos servi\u00e7os de convers\u00e3o de documentos."},
		{"NO_PREVIOUS_STAGE_ERROR_0","IWKWC0021W: N\u00e3o \u00e9 poss\u00edvel mover os itens seleccionados, uma vez que j\u00e1 se encontram na primeira etapa do fluxo de trabalho."},
		{"PREVIOUS_STAGE_DISABLED_ERROR_0","IWKWC0020W: N\u00e3o \u00e9 poss\u00edvel mover os itens seleccionados, uma vez que a op\u00e7\u00e3o de mover para uma etapa anterior foi "
				                                + "desactivada na etapa de fluxo de trabalho actual."},
		{"PREVIOUS_STAGE_ERROR_0","IWKWC0022E: A ac\u00e7\u00e3o de mover para a etapa anterior n\u00e3o foi bem sucedida."},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0","IWKWC0023E: N\u00e3o \u00e9 poss\u00edvel mover um item para a etapa anterior, uma vez que j\u00e1 existe um rascunho."},
		{"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0","IWKWC0024E: N\u00e3o \u00e9 poss\u00edvel mover para a etapa anterior, uma vez que existem descendentes."},
        {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0","IWKWC0025E: N\u00e3o \u00e9 poss\u00edvel mover um item para a etapa anterior, uma vez que o item n\u00e3o est\u00e1 a participar num fluxo de trabalho."},
		{"SERV_SECURITY_UNAUTHORISED_ACCESS_1","IWKWC0026W: Acesso n\u00e3o autorizado a {0}."},
		{"SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1","IWKWC0028W: Informa\u00e7\u00f5es de caminho incorrectas: {0}."},
		{"MARK_FOR_DELETION_FAILED_EXCEPTION_0","IWKWC0050E: O item n\u00e3o \u00e9 v\u00e1lido para ser marcado para elimina\u00e7\u00e3o."},
		{"MEMBER_COULD_NOT_BE_FOUND_2","IWKWC0029W: N\u00e3o foi poss\u00edvel localizar o utilizador {0} no reposit\u00f3rio de utilizadores. Motivo: {1}."},
		{"PRERENDER_ITEM_NO_CONTENT_SET_1","IWKWC0009E: N\u00e3o \u00e9 poss\u00edvel pr\u00e9-apresentar o item, uma vez que n\u00e3o foi encontrado qualquer conte\u00fado para o caminho especificado \"{0}\"."},
        {"PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1","IWKWC0049E: Falha na ac\u00e7\u00e3o. O projecto {0} est\u00e1 diferido para agenciamento."},
        {"PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0","IWKWC0047E: Falha ao executar a ac\u00e7\u00e3o de sa\u00edda ou entrada do fluxo de trabalho."},
        {"PROJECT_PUBLISH_DRAFT_EXISTS_0","IWKWC0046E: N\u00e3o \u00e9 poss\u00edvel eliminar o item, uma vez que existe um rascunho para o item publicado."},
        {"PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0","IWKWC0045E: N\u00e3o \u00e9 poss\u00edvel eliminar o item, uma vez que existem refer\u00eancias ao item."},
        {"PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0","IWKWC0048E: N\u00e3o foi poss\u00edvel determinar a causa raiz desta falha. Ocorreu um erro inesperado ao actualizar este item. Contacte o administrador"},
        {"SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2","IWKWC0044E: Encontrada refer\u00eancia recorrente ao componente ({0}, {1})."},
		{"FRAM_COULDNT_FIND_MODULE_CONFIG_1","IWKWC0035E: N\u00e3o \u00e9 poss\u00edvel obter a configura\u00e7\u00e3o do m\u00f3dulo {0}."},
		{"FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1","IWKWC0037E: Tentativa de acesso n\u00e3o autorizado ao m\u00f3dulo {0}."},
		{"FRAM_NOT_VALID_MODULE_1","IWKWC0036E: N\u00e3o \u00e9 poss\u00edvel carregar o m\u00f3dulo {0}."},
		{"SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1","IWKWC0030E: N\u00e3o \u00e9 poss\u00edvel localizar o modelo de apresenta\u00e7\u00e3o com o ID {0}."},
		{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1","IWKWC0039E: Componente {0} n\u00e3o encontrado durante o pedido de apresenta\u00e7\u00e3o."},
		{"CONTENT_NOT_FOUND_1","IWKWC0031E: Item de conte\u00fado n\u00e3o encontrado {0}."},
		{"SITE_NOT_FOUND_1","IWKWC0032E: S\u00edtio n\u00e3o encontrado {0}."},
		{"SITEAREA_NOT_FOUND_1","IWKWC0033E: \u00c1rea do s\u00edtio n\u00e3o encontrada {0}."},
		{"CONTENT_NOT_FOUND_0","IWKWC0034E: Item de conte\u00fado n\u00e3o encontrado."},
		{"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2","IWKWC0038W: Acesso n\u00e3o autorizado pelo utilizador {0} ao apresentar o componente {1}."},
		{"SERV_ERROR_PROCESSING_REQUEST_0","IWKWC0015E: Ocorreu um erro ao processar um pedido de conte\u00fado da Web."},
		
		{"CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2","IWKWC0041E: N\u00e3o \u00e9 poss\u00edvel remover o item {0} do projecto, uma vez que existe uma rela\u00e7\u00e3o de rascunho com o seguinte item: {1}"},
		{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1","IWKWC0042E: N\u00e3o \u00e9 poss\u00edvel remover o item {0} do projecto, uma vez que o item pertence a um ascendente de rascunho no projecto."},
		{"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1","IWKWC0043E: N\u00e3o \u00e9 poss\u00edvel remover o item {0} do projecto, uma vez que o item tem um descendente de rascunho no projecto."},
		{"ACCESS_CONTROL_CHECK_ERROR_2","IWKWC0014E: Ocorreu um erro ao verificar o controlo de acesso do utilizador {0}. A mensagem de excep\u00e7\u00e3o \u00e9: {1}"},
		
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: N\u00e3o foi poss\u00edvel ao subscritor comunicar com o agenciador \"{0}\"."},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: N\u00e3o foi poss\u00edvel ao agenciador comunicar com o subscritor \"{0}\"."},
		{"UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: N\u00e3o est\u00e1 autorizado a visualizar o item com o ID exclusivo \"{0}\"."},
		{"UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: N\u00e3o \u00e9 poss\u00edvel visualizar o item com o ID exclusivo \"{0}\", uma vez que n\u00e3o est\u00e1 autorizado a visualizar a respectiva biblioteca \"{1}\"."},
		{"LIBRARY_NOT_SHOWN_2", "IWKWC0055W: N\u00e3o \u00e9 poss\u00edvel visualizar o item com o ID exclusivo \"{0}\", uma vez que a respectiva biblioteca \"{1}\" n\u00e3o est\u00e1 configurada para ser apresentada na portlet de autoria."},
		
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: N\u00e3o foi poss\u00edvel ao subscritor comunicar com o agenciador \"{0}\", uma vez que a liga\u00e7\u00e3o foi recusada."},
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: N\u00e3o foi poss\u00edvel ao subscritor comunicar com o agenciador \"{0}\", uma vez que n\u00e3o foi poss\u00edvel processar o nome do sistema central do agenciador."},
		{"COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: N\u00e3o foi poss\u00edvel ao subscritor comunicar com o agenciador \"{0}\", uma vez que o tempo limite da liga\u00e7\u00e3o foi excedido ap\u00f3s {1} segundos."},
		
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: N\u00e3o foi poss\u00edvel ao agenciador comunicar com o subscritor \"{0}\", uma vez que a liga\u00e7\u00e3o foi recusada."},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: N\u00e3o foi poss\u00edvel ao agenciador comunicar com o subscritor \"{0}\", uma vez que n\u00e3o foi poss\u00edvel processar o nome do sistema central do subscritor."},
		{"COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: N\u00e3o foi poss\u00edvel ao agenciador comunicar com o subscritor \"{0}\", uma vez que o tempo limite da liga\u00e7\u00e3o foi excedido ap\u00f3s {1} segundos."},
};
}
