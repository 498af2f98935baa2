/*
 * Supplies the Brazilian Portuguese text for the syndication error messages as a
 * ListResourceBundle that maps message keys to localized strings. getBundle selects this class for
 * the pt_BR locale. Keys found here take precedence over the same keys in the _pt class, which
 * acts as its parent. Each value begins with the message identifier shared with the other locales
 * and then gives the translation.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix is what getBundle matches on, and this class overrides every key it shares
 * with the _pt class.
 */
public class WCMSyndicationMessages_pt_BR extends ListResourceBundle {

    /**
     * ListResourceBundle reads this table once, when the first key is requested, and keeps its own
     * map, so the order of the rows does not affect lookup.
     */
    public Object[][] getContents() {
        // The static array is returned directly, so every instance shares one table.
        return resources;
    }
    
    
    /**
     * Each row is a {key, text} pair with the same keys as the other locale classes. Keys ending
     * in _1 are the only ones whose texts contain {0}. Here the placeholder can open the sentence:
     * DUP_NAME_1 with 3 yields "3 itens com nomes duplicados foram localizados no assinante."
     * Non-ASCII letters use Unicode escapes, which the compiler decodes.
     */
    private static final Object[][] resources = {
 {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",	"IWKSY1053E: {0} itens com nomes duplicados foram localizados no assinante."},
 {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",	"IWKSY1054E: N\u00e3o foi poss\u00edvel atualizar ou adicionar o item, pois outro item foi localizado no assinante com o mesmo nome no mesmo caminho"},
 {"SERV_SYNDICATION_ERR_MSG_GENERIC_0",	"IWKSY1072E: N\u00e3o foi poss\u00edvel determinar a origem do problema desta falha. Ocorreu um erro inesperado ao atualizar este item. Entre em contato com seu administrador"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", "IWKSY1065E: A organiza\u00e7\u00e3o n\u00e3o tinha acesso para atualizar o item"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: N\u00e3o foi poss\u00edvel atualizar o item porque existe um rascunho."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: O item n\u00e3o p\u00f4de ser atualizado porque ele foi retirado no momento do assinante."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", "IWKSY1066E: N\u00e3o foi poss\u00edvel atualizar ou remover o item porque ele tem filhos"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: O item n\u00e3o p\u00f4de ser atualizado porque ele parece ter sido bloqueado no assinante"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",	"IWKSY1062E: O item foi modificado durante a fase de atualiza\u00e7\u00e3o da organiza\u00e7\u00e3o."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: N\u00e3o foi poss\u00edvel desbloquear o item para atualiza\u00e7\u00e3o."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: O item n\u00e3o p\u00f4de ser atualizado porque sua biblioteca n\u00e3o existe."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: O item n\u00e3o p\u00f4de ser localizado"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",	"IWKSY1060E: O item falhou ao ser atualizado ou criado porque um item pai n\u00e3o existe no assinante"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", "IWKSY1068E: O item n\u00e3o p\u00f4de ser atualizado porque ele n\u00e3o p\u00f4de ser recuperado do organizador"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", "IWKSY1069E: O item n\u00e3o p\u00f4de ser atualizado porque o assinante n\u00e3o p\u00f4de ler o objeto que ele recuperou do organizador"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", "IWKSY1070E: O item n\u00e3o p\u00f4de ser atualizado porque o assinante n\u00e3o p\u00f4de salvar o item recuperado para o disco"},
 {"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",	"IWKSY1073E: O item n\u00e3o p\u00f4de ser localizado no organizador. Talvez ele n\u00e3o exista mais."},
 {"SERV_SYNDICATION_ERR_MSG_MISS_REF_1",	"IWKSY1057E: Os itens {0} n\u00e3o puderam ser atualizados ou adicionados porque fazem refer\u00eancia a itens que n\u00e3o existem nas bibliotecas organizadas atualmente."},
 {"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", "IWKSY1058E: O item {0} n\u00e3o p\u00f4de ser atualizado ou adicionado porque ele est\u00e1 fazendo refer\u00eancia a um item que n\u00e3o existe nas bibliotecas organizadas atualmente."},
 {"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: Nenhum assinante est\u00e1 assinando neste organizador."},
 {"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",	"IWKSY1074E: O organizador est\u00e1 configurado incorretamente. Voc\u00ea deve selecionar pelo menos uma biblioteca para organizar."}
    };
    
}
