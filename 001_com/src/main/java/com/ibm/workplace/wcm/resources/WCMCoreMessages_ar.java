/*
 * Supplies Arabic text for the core messages as a ListResourceBundle: one static table pairs each
 * lookup key with a message string, and getContents hands that table to the ResourceBundle
 * machinery, which reads it and then serves lookups by key. ResourceBundle.getBundle chooses this
 * class for the Arabic locale because of the _ar suffix on its name, and a key missing here is
 * looked up in the parent bundle instead. The only state is the constant table, which exists once
 * the class is initialised, so callers need no particular order of calls.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Arabic message resources for the WCM core code.
 */
public class WCMCoreMessages_ar extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this lazily, on the first key lookup for an instance, and copies
     * the pairs into its own map. The order of rows therefore does not change which message a key
     * returns. A null key or a null value in any row would make that first lookup throw
     * NullPointerException, so every row needs a non-null key and message.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static array itself rather than building a new one per call, so every
        // instance of this bundle reads the same rows, fixed when the class was initialised.
        return resources;
    }

    private static final Object[][] resources = 
    {
        // FRAM messages
         { "FRAM_MAJOR_EXCEPTION_CAUGHT_1","IWKWC0005E: \u200fتم ايجاد خطأ رئيسي\u200f: {0}" }
        ,{ "FRAM_COULDNT_FIND_MODULE_CONFIG_1","IWKWC0035E: لا يمكن استرجاع التوصيف لوحدة البرامج {0}." }
        ,{ "FRAM_NOT_VALID_MODULE_1","IWKWC0036E: لا يمكن تحميل وحدة البرامج {0}." }
        ,{ "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1","IWKWC0037E: تمت محاولة توصل غير مصرح بها لوحدة البرامج {0}." }
        // SERV messages
        ,{ "SERV_SUBSCRIBER_CURRENTLY_INVALID_0","IWKWC0002E: \u200fوحدة الاشتراك غير صحيحة حاليا.\u200f" }
        ,{ "SERV_COULDNT_STORE_DOC_2","IWKWC0006E: لا يمكن حفظ بند محتويات الانترنت: {0}، بالكود: {1}" }
        ,{ "SYND_CODE_NUMBER_1","IWKWC0004I: \u200fالكود\u200f #{0}" }
        ,{ "BAD_PATH_INFO_1","IWKWC0007E: معلومات المسار {0} غير صحيحة." }
        ,{ "SERV_CANT_FIND_IDENTITY_1","IWKWC0008W: \u200fلا يمكن ايجاد هوية للاسم (مفتاح المرجع الذي تم حله): {0}" }
        ,{ "PRERENDER_ITEM_NO_CONTENT_SET_1","IWKWC0009E: لا يمكن اجراء تحويل بياني مسبق للبند لأنه لم يتم ايجاد محتويات للمسار المحدد \"{0}\"." }
        ,{ "SERV_SECURITY_UNAUTHORISED_ACCESS_2","IWKWC0010W: توصل غير مرخص بواسطة {0} - {1}" }
        ,{ "SERV_CONVERSION_FILE_NOT_CACHED_1","IWKWC0013W: حجم HTML ({0}) الذي تم تحويله أكبر من حجم ذاكرة التخزين المؤقت المفترض. سيؤثر ذلك على الأداء." }
        ,{ "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0","IWKWC0016E: لا يمكن استرجاع الخدمة عن بعد. عنوان URL الذي قمت بادخاله غير صحيح أو وحدة الخدمة التي قمت بالاشارة اليها لا تحتوي على IBM Web Content Manager أو تم توصيف خدمة الانترنت بطريقة صحيحة ولا يمكن ايجادها. ارجع الى السجل للتعرف على المزيد من التفاصيل" }
        ,{ "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0","IWKWC0017E: لا يمكن تحديد مكتبة. توجد مكتبات أخرى تستخدم نفس الاسم في كلا من وحدة التجميع ووحدة الاشتراك. وهي:" }
        ,{ "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0","IWKWC0018W: لم يتم مزامنة وقت النظام لوحدة التجميع ووحدة الاشتراك الخاصة بك." }
        ,{ "UNABLE_TO_ACCESS_DCS_0","IWKWC0019W: لا يمكن التوصل الى خدمات تحويل الوثائق." }
        ,{ "PREVIOUS_STAGE_DISABLED_ERROR_0","IWKWC0020W: لا يمكن نقل البنود المحددة لأنه تم الغاء اتاحة عملية النقل الى مرحلة سابقة في مرحلة مسار العمل الحالية." }
        ,{ "NO_PREVIOUS_STAGE_ERROR_0","IWKWC0021W: لا يمكن نقل البنود المحددة لأنها موجودة بالفعل في المرحلة الأولى لمشار العمل." }
        ,{ "PREVIOUS_STAGE_ERROR_0","IWKWC0022E: لم تتم عملية النقل الى المرحلة السابقة بنجاح." }
        ,{ "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0","IWKWC0023E: لا يمكن نقل بند الى المرحلة السابقة لوجود مسودة بالفعل." }
        ,{ "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0","IWKWC0024E: لا يمكن الانتقال الى المرحلة السابقة لأن هناك تفرعات موجودة." }
        ,{ "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0","IWKWC0025E: لا يمكن نقل بند للمرحلة السابقة لأن البند لا يقوم بالمشاركة في مسار عمل." }
        ,{ "SERV_SECURITY_UNAUTHORISED_ACCESS_1","IWKWC0026W: توصل غير مصرح به الى {0}." }
        ,{ "SERV_COULD_NOT_BE_FOUND_1","IWKWC0027W: لا يمكن ايجاد بند محتويات الانترنت ذو الكود التالي : {0}." }
        ,{ "SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1","IWKWC0028W: معلومات المسار غير صحيحة : {0}." }

        ,{ "MEMBER_COULD_NOT_BE_FOUND_2","IWKWC0029W: لا يمكن ايجاد المستخدم {0} في مستودع تخزين المستخدم. \u200fالسبب: \u200f{1}\u200f.\u200f" }
        ,{ "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1","IWKWC0030E: لا يمكن ايجاد قالب العرض التقديمي باستخدام الكود {0}." }
        ,{ "CONTENT_NOT_FOUND_1","IWKWC0031E: بند المحتويات {0} غير موجود." }
        ,{ "CONTENT_NOT_FOUND_0","IWKWC0034E: بند المحتويات غير موجود." }
        ,{ "SITE_NOT_FOUND_1","IWKWC0032E: لم يتم ايجاد الموقع {0}." }
        ,{ "SITEAREA_NOT_FOUND_1","IWKWC0033E: لم يتم ايجاد مساحة الموقع {0}." }
        ,{ "SERV_ERROR_PROCESSING_REQUEST_0","IWKWC0015E: حدث خطأ أثناء معالجة طلب محتويات الانترنت." }
        ,{ "ACCESS_CONTROL_CHECK_ERROR_2","IWKWC0014E: حدث خطأ عند التحقق من تحكم امكانية التوصل للمستخدم {0}. رسالة الخطأ هي: {1}"}
        ,{ "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1","IWKWC0039E: لم يتم ايجاد المكون {0} أثناء طلب التحويل البياني." }
        ,{ "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2","IWKWC0038W: توصل غير مصرح به للمستخدم {0} أثناء تحويل المكون {1} بيانيا." }
        ,{ "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3","IWKWC0003W: حدث خطأ أثناء التحويل البياني لنوع العنصر: {0}. لا يمكن تحويل المكون ذو النوع بيانيا: {1} - الخطأ: {2}. \u200fسيستمر التمثيل البياني."}
        ,{ "SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: \u200fيجب أن يحتوي مسار العمل على مرحلة واحدة على الأقل لمسار العمل.\u200f" }
         
        ,{ "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: تم اكتشاف مرجع تكراري للمكون ({0}, {1})."}
        ,{ "MARK_FOR_DELETION_FAILED_EXCEPTION_0",                  "IWKWC0050E: البند غير صحيح ليتم تعليمه للحذف." }
        ,{ "SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: لا يمكن تكوين مسودة. البند كان موجود بالفعل كمسودة." }
        ,{ "CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: لا يمكن ازالة البند {0} من المشروع لوجود مسودة مع البند التالي: {1}" }
        ,{ "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: لا يمكن ازالة البند {0} من المشروع لأن البند ينتمي الى بند مسودة رئيسي في المشروع." }
        ,{ "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1","IWKWC0043E: لا يمكن ازالة البند {0} من المشروع لأن البند لديه بنود فرعية مسودة في المشروع."}
        ,{ "PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: لا يمكن حذف البند لوجود مسودة للبند الذي تم نشره." }
        ,{ "PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: فشل في تنفيذ التصرف الخاص بالخروج من أو الدخول في مسار العمل." }
        ,{ "PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: لا يمكن تحديد السبب الرئيسي لهذا الفشل. حدث خطأ غير متوقع أثناء تعديل هذا البند. يجب الاتصال بموجه النظام" }
        ,{ "PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: لا يمكن حذف البند لوجود المراجع للبند." }
        ,{ "PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: حدث فشل في تنفيذ التصرف. تم تأجيل المشروع {0} للتجميع." }
        ,{ "COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: لم تستطع وحدة الاشتراك الاتصال بوحدة التجميع \"{0}\"." }
        ,{ "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: لم تستطع وحدة التجميع الاتصال بوحدة الاشتراك \"{0}\"." }
        ,{ "LIBRARY_NOT_SHOWN_2", "IWKWC0055W: لا يمكن مشاهدة البند ذو الكود المتفرد \"{0}\" لأنه لم يتم توصيف المكتبة \"{1}\" الخاصة به ليتم عرضه في portlet للتأليف." }
        ,{ "UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: لا يتوافر لديك الصلاحية لمشاهدة البند ذو الكود المتفرد \"{0}\"." }
        ,{ "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: لا يمكن مشاهدة البند ذو الكود المتفرد \"{0}\" لأنه لا يتوافر لديك الصلاحية لمشاهدة المكتبة الخاصة به \"{1}\"." }
		,{ "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: لم تستطع وحدة الاشتراك الاتصال بوحدة التجميع \"{0}\" لأنه تم رفض الوصلة." }
		,{ "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: لم تستطع وحدة الاشتراك الاتصال بوحدة التجميع \"{0}\" بسبب انتهاء وقت الوصلة بعد {1} ثانية/ثواني." }
		,{ "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: لم تستطع وحدة الاشتراك الاتصال بوحدة التجميع \"{0}\" لأنه لا يمكن حل اسم النظام الرئيسي لوحدة التجميع." }
		,{ "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: لم تستطع وحدة التجميع الاتصال بوحدة الاشتراك \"{0}\" لأنه تم رفض الوصلة." }
		,{ "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: لم تستطع وحدة التجميع الاتصال بوحدة الاشتراك \"{0}\" لانتهاء وقت الوصلة بعد {1} ثانية/ثواني." }
		,{ "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: لم تستطع وحدة التجميع الاتصال بوحدة الاشتراك \"{0}\" لأنه لا يمكن حل اسم النظام الرئيسي لوحدة الاشتراك." }
		,{ "SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: لم تتم العملية {0} بنجاح وتم ارجاعها. لم يتم حفظ بيانات على هذه النقطة." }
    };
}
