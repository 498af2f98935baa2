/*
 * Provides Arabic-locale text for the same syndication error keys as the base
 * WCMSyndicationMessages bundle, again as a ListResourceBundle whose getContents returns one
 * static table. A ResourceBundle lookup for an Arabic locale finds this class by its _ar suffix,
 * takes translated text from it and consults the base bundle for any key missing here.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

public class WCMSyndicationMessages_ar extends ListResourceBundle
{

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the shared static array rather than a copy. The pairs go into
        // ListResourceBundle's map on the first lookup, where a repeated key keeps its last value
        // and a null entry throws NullPointerException. Any row added to the base bundle needs a
        // translated row here as well, or Arabic users see the English message.
        return resources;
    }

    /**
     * Define the messages used by the WCM Syndication Service.
     */
    private final static Object[][] resources =
    {
      /* 1053 */    {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", "IWKSY1053E: تم ايجاد {0} بند ذو أسماء مكررة في وحدة الاشتراك." },
      /* 1054 */	{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", "IWKSY1054E: لا يمكن تعديل أو اضافة البند لأنه تم ايجاد بند آخر بوحدة الاشتراك بنفس الاسم بنفس المسار" },
      /* 1072 */	{"SERV_SYNDICATION_ERR_MSG_GENERIC_0", "IWKSY1072E: لا يمكن تحديد السبب الرئيسي لهذا الفشل. حدث خطأ غير متوقع أثناء تعديل هذا البند. يجب الاتصال بموجه النظام" },
      /* 1065 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", "IWKSY1065E: عملية التجميع ليس لها امكانية توصل لتحديث البند" },
      /* 1067 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: لا يمكن تعديل البند لوجود مسودة." },
      /* 1061 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: البند لا يمكن تحديثه لأنه قد تخصيصه حاليا في وحدة الاشتراك." },
      /* 1066 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", "IWKSY1066E: لا يمكن تحديث أو ازالة البند بسبب تفرعاته" },
      /* 1059 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: البند لا يمكن تحديثه لأنه يبدو أنه قد تم اقفاله في وحدة الاشتراك" },
      /* 1062 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",
                "IWKSY1062E: البند له هذه الحالة منذ أن تم تعديله أثناء مرحلة تحديث التجميع." },
      /* 1063 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: لا يمكن الغاء اقفال البند لتحديثه." },
      /* 1071 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0",
                "IWKSY1071E: لا يمكن تعديل البند لأن المكتبة الخاصة به غير موجودة." },
      /* 1064 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0",
                "IWKSY1064E: \u200fلا يمكن ايجاد البند.\u200f" },
      /* 1060 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",
                "IWKSY1060E: فشل في تحديث أو تكوين البند لأن البند الرئيسي غير موجود على وحدة الاشتراك" },
      /* 1068 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0",
                "IWKSY1068E: لا يمكن تعديل البند لأنه لا يمكن استرجاعه من وحدة التجميع" },
      /* 1069 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0",
                "IWKSY1069E: لا يمكن تعديل البند لأن وحدة الاشتراك لا يمكنها قراءة العنصر الذي تم استرجاعه من وحدة التجميع" },
      /* 1070 */	{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0",
                "IWKSY1070E: لا يمكن تعديل البند لأن وحدة الاشتراك لا تستطيع حفظ البند الذي تم استرجاعه بالقرص." },
      /* 1073 */	{"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",
                "IWKSY1073E: لا يمكن ايجاد البند في وحدة التجميع. قد يكون غير موجود حاليا." },
      /* 1057 */	{"SERV_SYNDICATION_ERR_MSG_MISS_REF_1",
                "IWKSY1057E: لا يمكن تحديث أو اضافة بنود {0} لأنها تشير الى بنود غير موجودة في المكتبات المجمعة حاليا." },
      /* 1058 */	{"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1",
                "IWKSY1058E: لم يمكن تحديث أو اضافة البند {0} لأنها تشير الى بند غير موجود في مكتبات التجميع الحالية." },
      /* 1075 */	{"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: لا توجد وحدة اشتراك مشتركة بوحدة التجميع هذه." },
      /* 1074 */	{"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",
                "IWKSY1074E: تم توصيف وحدة التجميع بطريقة غير صحيحة. يجب أن تحدد مكتبة واحدة على الأقل لعملية التجميع." }
    

    };
}
