/*
 * Supplies Chinese-language message patterns for the WCM core message keys through the standard
 * ListResourceBundle mechanism. ResourceBundle.getBundle chooses this class for locales whose
 * language is zh because of its name suffix. It calls getContents when it first needs data, builds
 * a key lookup table from the returned rows, and answers later getString calls from that table.
 * All data lives in one static two-column array, so the class keeps no other state. Each pattern
 * starts with a message identifier and may hold numbered placeholders that callers supply values
 * for.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Represents resource bundle for WCMCore messages.
 *
 */
public class WCMCoreMessages_zh extends ListResourceBundle
{
    /**
     * Called by the ListResourceBundle base class, not normally by application code. The base
     * class turns every row into a key-to-value entry and serves getString and getObject from
     * those entries, so adding a message only needs a new row in the array below. A key missing
     * from this table is looked up in the parent chain that ResourceBundle.getBundle sets up, and
     * a MissingResourceException results if no bundle in that chain has it. If the patterns are
     * formatted with java.text.MessageFormat, a plain apostrophe in a pattern would have to be
     * doubled; none of the patterns here contains one.
     */
    public Object[][] getContents()
    {
        // Returns the static table directly. The static field is initialised when the class loads,
        // before any instance method can run, so the array is never null here even though it is
        // declared after this method.
        return resources;
    }


    /**
     * Each row is a pair: column 0 is the key that callers look up, and column 1 is the message
     * pattern, written with Unicode escapes so that the source stays ASCII. In the rows here, the
     * number at the end of a key equals how many placeholders its pattern uses. For example,
     * ACCESS_CONTROL_CHECK_ERROR_2 uses {0} and {1}, SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3
     * uses {0} to {2}, and CONTENT_NOT_FOUND_0 uses none. The indices need not appear in order:
     * the SOCKET_TIMEOUT_EXCEPTION_2 rows put {1} before {0}, so the order of the arguments
     * decides which value lands where. Rows are sorted by key only for readability, and a repeated
     * key would leave just one of its values reachable.
     */
    private static final Object[][] resources =
    {
        {"ACCESS_CONTROL_CHECK_ERROR_2",     "IWKWC0014E: \u68c0\u67e5\u7528\u6237 {0} \u7684\u8bbf\u95ee\u63a7\u5236\u65f6\u53d1\u751f\u9519\u8bef\u3002\u5f02\u5e38\u6d88\u606f\uff1a{1}"},
        {"BAD_PATH_INFO_1",                 "IWKWC0007E: \u8def\u5f84\u4fe1\u606f {0} \u65e0\u6548\u3002"},
        {"CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2",  "IWKWC0041E: \u65e0\u6cd5\u4ece\u9879\u76ee\u9664\u53bb\u9879 {0}\uff0c\u56e0\u4e3a\u5b58\u5728\u4e0e\u4ee5\u4e0b\u9879\u7684\u8349\u7a3f\u5173\u7cfb\uff1a{1}"},
        {"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1",         "IWKWC0043E: \u65e0\u6cd5\u4ece\u9879\u76ee\u4e2d\u9664\u53bb\u9879 {0}\uff0c\u56e0\u4e3a\u6b64\u9879\u5728\u8be5\u9879\u76ee\u4e2d\u6709\u8349\u7a3f\u5b50\u4ee3\u3002"},
        {"CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1",           "IWKWC0042E: \u65e0\u6cd5\u4ece\u9879\u76ee\u9664\u53bb\u9879 {0}\uff0c\u56e0\u4e3a\u6b64\u9879\u5c5e\u4e8e\u8be5\u9879\u76ee\u4e2d\u7684\u8349\u7a3f\u7236\u4ee3\u3002"},
        {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_1",                   "IWKWC0052E: \u590d\u5236\u5668\u65e0\u6cd5\u4e0e\u8ba2\u6237\u201c{0}\u201d\u8fdb\u884c\u901a\u4fe1\u3002"},
        {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: \u7531\u4e8e\u5df2\u62d2\u7edd\u8fde\u63a5\uff0c\u56e0\u6b64\u590d\u5236\u5668\u65e0\u6cd5\u4e0e\u8ba2\u6237\u201c{0}\u201d\u8fdb\u884c\u901a\u4fe1\u3002"},
        {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2","IWKWC0061E: \u7531\u4e8e\u8fde\u63a5\u5728 {1} \u79d2\u540e\u8d85\u65f6\uff0c\u56e0\u6b64\u590d\u5236\u5668\u65e0\u6cd5\u4e0e\u8ba2\u6237\u201c{0}\u201d\u8fdb\u884c\u901a\u4fe1\u3002"},
        {"COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1",   "IWKWC0060E: \u7531\u4e8e\u65e0\u6cd5\u89e3\u6790\u8ba2\u6237\u4e3b\u673a\u540d\uff0c\u56e0\u6b64\u590d\u5236\u5668\u65e0\u6cd5\u4e0e\u8ba2\u6237\u201c{0}\u201d\u8fdb\u884c\u901a\u4fe1\u3002"},
        {"COMMUNICATION_ERROR_WITH_SYNDICATOR_1",                   "IWKWC0051E: \u8ba2\u6237\u65e0\u6cd5\u4e0e\u590d\u5236\u5668\u201c{0}\u201d\u8fdb\u884c\u901a\u4fe1\u3002"},
        {"COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: \u7531\u4e8e\u5df2\u62d2\u7edd\u8fde\u63a5\uff0c\u56e0\u6b64\u8ba2\u6237\u65e0\u6cd5\u4e0e\u590d\u5236\u5668\u201c{0}\u201d\u8fdb\u884c\u901a\u4fe1\u3002"},
        {"COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2","IWKWC0058E: \u7531\u4e8e\u8fde\u63a5\u5728 {1} \u79d2\u540e\u8d85\u65f6\uff0c\u56e0\u6b64\u8ba2\u6237\u65e0\u6cd5\u4e0e\u590d\u5236\u5668\u201c{0}\u201d\u8fdb\u884c\u901a\u4fe1\u3002"},
        {"COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1",   "IWKWC0057E: \u7531\u4e8e\u65e0\u6cd5\u89e3\u6790\u590d\u5236\u5668\u4e3b\u673a\u540d\uff0c\u56e0\u6b64\u8ba2\u6237\u65e0\u6cd5\u4e0e\u590d\u5236\u5668\u201c{0}\u201d\u8fdb\u884c\u901a\u4fe1\u3002"},
        {"CONTENT_NOT_FOUND_0",             "IWKWC0034E: \u627e\u4e0d\u5230\u5185\u5bb9\u9879\u3002"},
        {"CONTENT_NOT_FOUND_1",             "IWKWC0031E: \u627e\u4e0d\u5230\u5185\u5bb9\u9879 {0}\u3002"},
        {"FRAM_COULDNT_FIND_MODULE_CONFIG_1","IWKWC0035E: \u65e0\u6cd5\u68c0\u7d22\u6a21\u5757 {0} \u7684\u914d\u7f6e\u3002"},
        {"FRAM_MAJOR_EXCEPTION_CAUGHT_1",   "IWKWC0005E: \u6355\u83b7\u4e3b\u8981\u5f02\u5e38\uff1a{0}"},
        {"FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1","IWKWC0037E: \u5bf9\u6a21\u5757 {0} \u5c1d\u8bd5\u672a\u7ecf\u6388\u6743\u7684\u8bbf\u95ee\u3002"},
        {"FRAM_NOT_VALID_MODULE_1",         "IWKWC0036E: \u65e0\u6cd5\u88c5\u5165\u6a21\u5757 {0}\u3002"},
        {"LIBRARY_NOT_SHOWN_2",             "IWKWC0055W: \u65e0\u6cd5\u67e5\u770b\u552f\u4e00\u6807\u8bc6\u4e3a\u201c{0}\u201d\u7684\u9879\uff0c\u56e0\u4e3a\u5b83\u7684\u5e93\u201c{1}\u201d\u6ca1\u6709\u914d\u7f6e\u4e3a\u5728\u201c\u7f16\u5199\u201dportlet \u4e2d\u663e\u793a\u3002"},
        {"MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: \u8be5\u9879\u65e0\u6548\uff0c\u56e0\u6b64\u4e0d\u53ef\u6807\u8bb0\u4e3a\u5e94\u8be5\u5220\u9664\u3002"},
        {"MEMBER_COULD_NOT_BE_FOUND_2",     "IWKWC0029W: \u7528\u6237\u8d44\u6e90\u5e93\u4e2d\u627e\u4e0d\u5230\u7528\u6237 {0}\u3002\u539f\u56e0\uff1a{1}\u3002"},
        {"NO_PREVIOUS_STAGE_ERROR_0",       "IWKWC0021W: \u9009\u5b9a\u9879\u65e0\u6cd5\u79fb\u52a8\uff0c\u56e0\u4e3a\u8fd9\u4e9b\u9879\u5df2\u5904\u4e8e\u5de5\u4f5c\u6d41\u7a0b\u7684\u7b2c\u4e00\u4e2a\u9636\u6bb5\u3002"},
        {"PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: \u65e0\u6cd5\u9884\u5448\u73b0\u9879\uff0c\u56e0\u4e3a\u627e\u4e0d\u5230\u6307\u5b9a\u8def\u5f84\u201c{0}\u201d\u7684\u5185\u5bb9\u3002"},
        {"PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: \u9009\u5b9a\u9879\u65e0\u6cd5\u79fb\u52a8\uff0c\u56e0\u4e3a\u5f53\u524d\u5de5\u4f5c\u6d41\u7a0b\u9636\u6bb5\u4e2d\u7981\u7528\u4e86\u79fb\u52a8\u5230\u4e0a\u4e00\u9636\u6bb5\u3002"},
        {"PREVIOUS_STAGE_ERROR_0",          "IWKWC0022E: \u79fb\u52a8\u5230\u4e0a\u4e00\u9636\u6bb5\u64cd\u4f5c\u5931\u8d25\u3002"},
        {"PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1","IWKWC0049E: \u64cd\u4f5c\u5931\u8d25\u3002\u9879\u76ee {0} \u5ef6\u8fdf\u81f3\u590d\u5236\u3002"},
        {"PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0","IWKWC0047E: \u672a\u80fd\u6267\u884c\u9000\u51fa\u6216\u8fdb\u5165\u5de5\u4f5c\u6d41\u7a0b\u64cd\u4f5c\u3002"},
        {"PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: \u65e0\u6cd5\u5220\u9664\u9879\uff0c\u56e0\u4e3a\u5df2\u53d1\u5e03\u9879\u7684\u8349\u7a3f\u5df2\u5b58\u5728\u3002"},
        {"PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0","IWKWC0045E: \u65e0\u6cd5\u5220\u9664\u9879\uff0c\u56e0\u4e3a\u5bf9\u9879\u7684\u5f15\u7528\u5df2\u5b58\u5728\u3002"},
        {"PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0","IWKWC0048E: \u65e0\u6cd5\u786e\u5b9a\u6b64\u6545\u969c\u7684\u6839\u6e90\u3002\u66f4\u65b0\u6b64\u9879\u65f6\u53d1\u751f\u4e86\u610f\u5916\u9519\u8bef\u3002\u8bf7\u4e0e\u60a8\u7684\u7ba1\u7406\u5458\u8054\u7cfb\u3002"},
        {"REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0","IWKWC0016E: \u65e0\u6cd5\u68c0\u7d22\u8fdc\u7a0b\u670d\u52a1\u3002\u8f93\u5165\u7684 URL \u4e0d\u6b63\u786e\uff0c\u6307\u5b9a\u7684\u670d\u52a1\u5668\u4e2d\u672a\u5305\u542b IBM Web Content Manager\uff0c\u6216 Web Service \u7684\u914d\u7f6e\u4e0d\u6b63\u786e\u4e14\u65e0\u6cd5\u627e\u5230\u3002\u8bf7\u68c0\u67e5\u65e5\u5fd7\u4ee5\u83b7\u53d6\u66f4\u591a\u8be6\u7ec6\u4fe1\u606f"},
        {"REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0","IWKWC0017E: \u65e0\u6cd5\u9009\u62e9\u5e93\u3002\u590d\u5236\u5668\u548c\u8ba2\u6237\u4e0a\u6709\u4e0d\u540c\u7684\u5e93\u4f7f\u7528\u76f8\u540c\u540d\u79f0\u3002\u8fd9\u4e9b\u5e93\u5305\u62ec\uff1a"},
        {"REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0","IWKWC0018W: \u590d\u5236\u5668\u548c\u8ba2\u6237\u7684\u7cfb\u7edf\u65f6\u95f4\u672a\u540c\u6b65\u3002"},
        {"SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1","IWKWC0030E: \u4f7f\u7528\u6807\u8bc6 {0} \u627e\u4e0d\u5230\u6f14\u793a\u6a21\u677f\u3002"},
        {"SERV_CANT_FIND_IDENTITY_1",       "IWKWC0008W: \u627e\u4e0d\u5230\u540d\u79f0\uff08\u5df2\u89e3\u6790\u7684\u5f15\u7528\u952e\uff09\u4e3a {0} \u7684\u6807\u8bc6"},
        {"SERV_CONVERSION_FILE_NOT_CACHED_1","IWKWC0013W: \u5df2\u8f6c\u6362\u7684 HTML\uff08{0}\uff09\u5927\u4e8e\u7f3a\u7701\u9ad8\u901f\u7f13\u5b58\u5927\u5c0f\u3002\u8fd9\u5c06\u5f71\u54cd\u6027\u80fd\u3002"},
        {"SERV_COULDNT_STORE_DOC_2",        "IWKWC0006E: \u65e0\u6cd5\u4fdd\u5b58\u6807\u8bc6\u4e3a {1} \u7684 Web \u5185\u5bb9\u9879 {0}"},
        {"SERV_COULD_NOT_BE_FOUND_1",       "IWKWC0027W: \u627e\u4e0d\u5230\u6807\u8bc6\u5982\u4e0b\u7684 Web \u5185\u5bb9\u9879\uff1a{0}\u3002"},
        {"SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1","IWKWC0028W: \u4e0d\u6b63\u786e\u7684\u8def\u5f84\u4fe1\u606f\uff1a{0}\u3002"},
        {"SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: \u5904\u7406 web \u5185\u5bb9\u8bf7\u6c42\u65f6\u53d1\u751f\u9519\u8bef\u3002"},
        {"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1","IWKWC0039E: \u5728\u5448\u73b0\u8bf7\u6c42\u65f6\u672a\u627e\u5230\u7ec4\u4ef6 {0}\u3002"},
        {"SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2","IWKWC0038W: \u5728\u5448\u73b0\u7ec4\u4ef6 {1} \u65f6\u7528\u6237 {0} \u7684\u672a\u7ecf\u6388\u6743\u7684\u8bbf\u95ee\u3002"},
        {"SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3","IWKWC0003W: \u5448\u73b0\u5143\u7d20\u7c7b\u578b {0} \u65f6\u53d1\u751f\u5f02\u5e38\u3002\u65e0\u6cd5\u5448\u73b0 {1} \u7c7b\u578b\u7684\u5185\u8054\u7ec4\u4ef6 - \u5f02\u5e38\uff1a{2}\u3002\u5c06\u7ee7\u7eed\u5448\u793a\u3002"},
        {"SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2","IWKWC0044E: \u9047\u5230\u5bf9\u7ec4\u4ef6 ({0}\uff0c{1}) \u7684\u9012\u5f52\u5f15\u7528\u3002"},
        {"SERV_SECURITY_UNAUTHORISED_ACCESS_1","IWKWC0026W: \u672a\u7ecf {0} \u6388\u6743\u7684\u8bbf\u95ee\u3002"},
        {"SERV_SECURITY_UNAUTHORISED_ACCESS_2","IWKWC0010W: \u672a\u7ecf {0} \u6388\u6743\u7684\u8bbf\u95ee - {1}"},
        {"SERV_SUBSCRIBER_CURRENTLY_INVALID_0","IWKWC0002E: \u8ba2\u6237\u5f53\u524d\u65e0\u6548\u3002"},
        {"SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0","IWKWC0012W: \u65e0\u6cd5\u521b\u5efa\u8349\u7a3f\u3002\u8be5\u9879\u5df2\u5904\u4e8e\u8349\u7a3f\u72b6\u6001"},
        {"SERV_WORKFLOW_NO_STAGES_0",      "IWKWC0001E: \u5de5\u4f5c\u6d41\u7a0b\u5fc5\u987b\u5305\u542b\u81f3\u5c11\u4e00\u4e2a\u5de5\u4f5c\u6d41\u7a0b\u9636\u6bb5\u3002"},
        {"SITEAREA_NOT_FOUND_1",            "IWKWC0033E: \u627e\u4e0d\u5230\u7ad9\u70b9\u533a\u57df {0}\u3002"},
        {"SITE_NOT_FOUND_1",                "IWKWC0032E: \u627e\u4e0d\u5230\u7ad9\u70b9 {0}\u3002"},
        {"SVCSMGR_TRANS_ROLLBACK_1",        "IWKWC0040E: \u64cd\u4f5c {0} \u5931\u8d25\uff0c\u5df2\u56de\u6eda\u3002\u6b64\u65f6\u672a\u4fdd\u5b58\u4efb\u4f55\u6570\u636e\u3002"},
        {"SYND_CODE_NUMBER_1",              "IWKWC0004I: \u4ee3\u7801 #{0}"},
        {"UNABLE_TO_ACCESS_DCS_0",          "IWKWC0019W: \u65e0\u6cd5\u8bbf\u95ee\u6587\u6863\u8f6c\u6362\u670d\u52a1\u3002"},
        {"UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: \u60a8\u65e0\u6743\u67e5\u770b\u552f\u4e00\u6807\u8bc6\u4e3a\u201c{0}\u201d\u7684\u9879\u3002"},
        {"UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2","IWKWC0054W: \u65e0\u6cd5\u67e5\u770b\u552f\u4e00\u6807\u8bc6\u4e3a\u201c{0}\u201d\u7684\u9879\uff0c\u56e0\u4e3a\u60a8\u65e0\u6743\u67e5\u770b\u5b83\u7684\u5e93\u201c{1}\u201d\u3002"},
        {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0","IWKWC0024E: \u7531\u4e8e\u5b58\u5728\u5b50\u4ee3\uff0c\u56e0\u6b64\u65e0\u6cd5\u8f6c\u5230\u4e0a\u4e00\u9636\u6bb5\u3002"},
        {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0","IWKWC0023E: \u7531\u4e8e\u5df2\u5b58\u5728\u8349\u7a3f\uff0c\u56e0\u6b64\u65e0\u6cd5\u5c06\u9879\u79fb\u5230\u4e0a\u4e00\u9636\u6bb5\u3002"},
        {"WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0","IWKWC0025E: \u7531\u4e8e\u9879\u6ca1\u6709\u53c2\u4e0e\u5de5\u4f5c\u6d41\u7a0b\uff0c\u56e0\u6b64\u65e0\u6cd5\u5c06\u9879\u79fb\u52a8\u5230\u4e0a\u4e00\u9636\u6bb5\u3002"}
    };
}
