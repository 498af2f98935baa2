/*
 * Supplies Brazilian Portuguese texts for web content messages through the standard
 * java.util.ResourceBundle lookup. A single static table pairs each message key with its
 * translated text, and getContents hands that table to ListResourceBundle, which answers the
 * inherited getString, getObject and getKeys calls from it. Each text starts with its own message
 * identifier ahead of a colon, so a caller that shows the text also shows the identifier. Most
 * texts carry numbered placeholders such as {0} that the caller fills in when it formats the
 * message. Nothing in this class changes the table after class initialization.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix on the class name is what lets ResourceBundle.getBundle pick this class when
 * the requested locale is Portuguese for Brazil, so renaming the class or moving it to another
 * package would stop it being found for that locale. A key that is not listed here is looked up in
 * the parent bundle that getBundle links in, and a key found in no bundle of the chain makes
 * getString throw MissingResourceException instead of returning null.
 */
public class WCMCoreMessages_pt_BR
extends ListResourceBundle {

    /**
     * Each row is a pair of key then text, and ListResourceBundle needs both to be non-null,
     * failing with NullPointerException when it loads a row that has a null. In every row shown,
     * the digit after the key's last underscore equals the number of placeholders in its text:
     * SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3 uses {0}, {1} and {2},
     * ACCESS_CONTROL_CHECK_ERROR_2 uses {0} and {1}, and CONTENT_NOT_FOUND_0 uses none. An added
     * or edited entry should keep that count in step with its key. Row order does not affect
     * lookup, but if a key appeared twice the later row would replace the earlier one in the
     * bundle's map.
     */
    private static final Object[][] resources = {
            { "ACCESS_CONTROL_CHECK_ERROR_2", "IWKWC0014E: Erro ao verificar o controle de acesso para o usu\u00E1rio {0}. A mensagem de exce\u00E7\u00E3o \u00E9: {1}" },
            { "BAD_PATH_INFO_1", "IWKWC0007E: As informa\u00E7\u00F5es de caminho {0} n\u00E3o s\u00E3o v\u00E1lidas." },
            { "CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: N\u00E3o \u00E9 poss\u00EDvel remover o item {0} do projeto porque o relacionamento de rascunho existe com o seguinte item: {1}" },
            { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", "IWKWC0043E: N\u00E3o \u00E9 poss\u00EDvel remover o item {0} do projeto porque ele tem filhos de rascunho no projeto." },
            { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: N\u00E3o \u00E9 poss\u00EDvel remover o item {0} do projeto porque ele pertence a um pai de rascunho no projeto." },
            { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: O organizador n\u00E3o conseguiu se comunicar com o assinante \"{0}\"." },
            { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: O assinante n\u00E3o conseguiu se comunicar com o assinante \"{0}\" porque a conex\u00E3o foi recusada." },
            { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: O organizador n\u00E3o conseguiu se comunicar com o assinante \"{0}\" porque a conex\u00E3o atingiu o tempo limite depois de {1} segundos." },
            { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: O organizador n\u00E3o conseguiu se comunicar com o assinante \"{0}\" porque n\u00E3o foi poss\u00EDvel resolver o nome do host do assinante." },
            { "COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: O assinante n\u00E3o conseguiu se comunicar com o organizador \"{0}\"." },
            { "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: O assinante n\u00E3o conseguiu se comunicar com o organizador \"{0}\" porque a conex\u00E3o foi recusada." },
            { "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: O assinante n\u00E3o conseguiu se comunicar com o organizador \"{0}\" porque a conex\u00E3o atingiu o tempo limite depois de {1} segundos." },
            { "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: O assinante n\u00E3o conseguiu se comunicar com o organizador \"{0}\" porque n\u00E3o foi poss\u00EDvel resolver o nome do host do organizador." },
            { "CONTENT_NOT_FOUND_0", "IWKWC0034E: Item de conte\u00FAdo n\u00E3o localizado." },
            { "CONTENT_NOT_FOUND_1", "IWKWC0031E: O item de conte\u00FAdo n\u00E3o localizou {0}." },
            { "FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: N\u00E3o \u00E9 poss\u00EDvel recuperar a configura\u00E7\u00E3o do m\u00F3dulo {0}." },
            { "FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: Exce\u00E7\u00E3o principal capturada: {0}" },
            { "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: Tentativa de acesso n\u00E3o autorizado ao m\u00F3dulo {0}." },
            { "FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: N\u00E3o \u00E9 poss\u00EDvel carregar o m\u00F3dulo {0}." },
            { "LIBRARY_NOT_SHOWN_2", "IWKWC0055W: N\u00E3o \u00E9 poss\u00EDvel visualizar o item com o ID exclusivo \"{0}\", j\u00E1 que sua biblioteca \"{1}\" n\u00E3o est\u00E1 configurada para ser exibida no portlet de autoria." },
            { "MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: O Item n\u00E3o \u00E9 v\u00E1lido para ser marcado para exclus\u00E3o." },
            { "MEMBER_COULD_NOT_BE_FOUND_2", "IWKWC0029W: O usu\u00E1rio {0} n\u00E3o p\u00F4de ser localizado no reposit\u00F3rio do usu\u00E1rio. Raz\u00E3o: {1}." },
            { "NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: Os itens selecionados n\u00E3o podem ser movidos pois eles j\u00E1 est\u00E3o no primeiro est\u00E1gio do fluxo de trabalho." },
            { "PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: N\u00E3o \u00E9 poss\u00EDvel pr\u00E9-renderizar o item, pois nenhum conte\u00FAdo foi localizado para o caminho especificado \"{0}\"." },
            { "PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: Os itens selecionados n\u00E3o podem ser movidos porque a movimenta\u00E7\u00E3o para um est\u00E1gio anterior foi desativada no est\u00E1gio do fluxo de trabalho atual." },
            { "PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: A movimenta\u00E7\u00E3o para o est\u00E1gio anterior n\u00E3o foi bem-sucedida." },
            { "PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: A a\u00E7\u00E3o falhou. Projeto {0} foi Adiado para Organiza\u00E7\u00E3o." },
            { "PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: Falha de execu\u00E7\u00E3o na a\u00E7\u00E3o do fluxo de trabalho de sa\u00EDda ou entrada." },
            { "PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: N\u00E3o \u00E9 poss\u00EDvel excluir o item uma vez que existe um rascunho do item publicado." },
            { "PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: N\u00E3o \u00E9 poss\u00EDvel excluir o item uma vez que existem refer\u00EAncias ao item." },
            { "PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: N\u00E3o foi poss\u00EDvel determinar a origem do problema desta falha. Ocorreu um erro inesperado ao atualizar este item. Entre em contato com seu administrador" },
            { "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", "IWKWC0016E: O servi\u00E7o remoto n\u00E3o pode ser recuperado. A URL que voc\u00EA inseriu est\u00E1 incorreta, o servidor indicado n\u00E3o cont\u00E9m o IBM Web Content Manager ou o servi\u00E7o da web foi configurado incorretamente e n\u00E3o p\u00F4de ser localizado. Verifique o registro para obter mais detalhes" },
            { "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", "IWKWC0017E: N\u00E3o \u00E9 poss\u00EDvel selecionar a biblioteca. H\u00E1 bibliotecas diferentes usando o mesmo nome em seu organizador e assinante. Elas s\u00E3o:" },
            { "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", "IWKWC0018W: As horas do sistema do organizador e do assinante n\u00E3o est\u00E3o sincronizadas." },
            { "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: N\u00E3o \u00E9 poss\u00EDvel localizar o modelo de apresenta\u00E7\u00E3o usando o ID {0}." },
            { "SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: N\u00E3o foi poss\u00EDvel localizar uma identidade para o nome (chave de refer\u00EAncia resolvida): {0}" },
            { "SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: O HTML ({0}) convertido \u00E9 maior que o tamanho de cache padr\u00E3o. Isto impactar\u00E1 o desempenho." },
            { "SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: N\u00E3o foi poss\u00EDvel salvar o item do Web Content: {0}, com identidade: {1}" },
            { "SERV_COULD_NOT_BE_FOUND_1", "IWKWC0027W: O item do Web Content com o seguinte ID n\u00E3o p\u00F4de ser localizado: {0}." },
            { "SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", "IWKWC0028W: Informa\u00E7\u00F5es de caminho incorretas: {0}." },
            { "SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: Erro ao processar uma solicita\u00E7\u00E3o do Web Content." },
            { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", "IWKWC0039E: O componente {0} n\u00E3o foi localizado durante a solicita\u00E7\u00E3o de renderiza\u00E7\u00E3o." },
            { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: Acesso n\u00E3o autorizado pelo usu\u00E1rio {0} ao renderizar o componente {1}." },
            { "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", "IWKWC0003W: Exce\u00E7\u00E3o ao renderizar o tipo de elemento: {0}. N\u00E3o foi poss\u00EDvel renderizar o componente sequencial do tipo: {1} - Exce\u00E7\u00E3o: {2}. Continuar\u00E1 a submeter." },
            { "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: Encontrada refer\u00EAncia recursiva ao componente ({0}, {1})." },
            { "SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: Acesso n\u00E3o autorizado de {0}." },
            { "SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: Acesso n\u00E3o autorizado por {0} - {1}" },
            { "SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: O assinante n\u00E3o \u00E9 v\u00E1lido atualmente." },
            { "SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: N\u00E3o foi poss\u00EDvel criar um rascunho. O item j\u00E1 est\u00E1 em um estado de rascunho" },
            { "SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: O fluxo de trabalho deve conter pelo menos um est\u00E1gio do fluxo de trabalho." },
            { "SITEAREA_NOT_FOUND_1", "IWKWC0033E: A \u00E1rea de site n\u00E3o localizou {0}." },
            { "SITE_NOT_FOUND_1", "IWKWC0032E: O site n\u00E3o localizou {0}." },
            { "SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: A opera\u00E7\u00E3o {0} n\u00E3o teve \u00EAxito e foi revertida. Nenhum dado foi salvo neste ponto." },
            { "SYND_CODE_NUMBER_1", "IWKWC0004I: C\u00F3digo #{0}" },
            { "UNABLE_TO_ACCESS_DCS_0", "IWKWC0019W: N\u00E3o \u00E9 poss\u00EDvel acessar os servi\u00E7os de convers\u00E3o de documentos." },
            { "UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: Voc\u00EA n\u00E3o est\u00E1 autorizado a visualizar o item com o ID exclusivo \"{0}\"." },
            { "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: N\u00E3o \u00E9 poss\u00EDvel visualizar o item com o ID exclusivo \"{0}\", j\u00E1 que voc\u00EA n\u00E3o est\u00E1 autorizado a visualizar sua biblioteca \"{1}\"." },
            { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: N\u00E3o \u00E9 poss\u00EDvel ir para o est\u00E1gio anterior porque existem filhos." },
            { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: N\u00E3o \u00E9 poss\u00EDvel mover um item para o est\u00E1gio anterior porque j\u00E1 existe um rascunho." },
            { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: N\u00E3o \u00E9 poss\u00EDvel mover um item para o est\u00E1gio anterior porque o item n\u00E3o est\u00E1 participando de um fluxo de trabalho." }, };

    /**
     * ListResourceBundle calls this when it first needs its lookup table and builds its key map
     * from the rows returned. The inherited getString and getKeys then answer from that map, so
     * the keys a caller can read are exactly those rows plus whatever the parent bundle supplies.
     */
    @Override
    public Object[][] getContents() {
        // The static array itself is returned, not a fresh copy, so any code that keeps the
        // returned reference and changes a row changes the shared table as well.
        return resources;
    }

}
