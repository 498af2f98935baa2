package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class by its _zh suffix when asked for the base name
 * com.ibm.workplace.elearn.locale.data.LocaleElements with a Locale whose language is zh. That
 * includes zh_CN and zh_TW unless a more specific class for those locales exists. Keys not defined
 * here fall through to the parent bundle in the getBundle chain. A key missing from every bundle
 * in the chain makes getObject throw MissingResourceException. The class must stay public with a
 * public no-argument constructor, here the implicit one, because getBundle creates it by
 * reflection.
 */
public class LocaleElements_zh extends ListResourceBundle
{
   /**
    * Return the locale contents
    * 
    * @return the contents
    */
   public Object[][] getContents()
   {
      // Every call returns the same static array, shared by all instances, so a caller that writes
      // into it changes the data for everyone. ListResourceBundle calls this once per bundle
      // instance, on the first lookup, and copies the pairs into its own map. Changes made to the
      // array after that are not seen by lookups through that instance.
      return mContents;
   }

   static final Object[][] mContents=
   {
      // Address Format
      {"address", "country+state+city+addr1+addr2"},

      // Name Format
      {"name", "last+first"},

      // Date Format
      {"date", "yy+mm+dd"},

      // Time Format
      {"time", "ampm+hh+mm"},

      // Currency symbol
      { "currency", "\uffe5"},

      // Currency Position
      {"position", "front"},

      // MMMM yyyy Date Format
      { "mmmmmyyyy", "yyyy'年'M'月'"},

      // Languages
      { "languages", new String[][] {
         { "ab", "阿布哈西亚文" }, /* Abkhazian */
         { "aa", "阿法文" }, /* Afar */
         { "af", "南非荷兰文" }, /* Afrikaans */
         { "sq", "阿尔巴尼亚文" }, /* Albanian */
         { "am", "阿姆哈拉文" }, /* Amharic */
         { "ar", "阿拉伯文" }, /* Arabic */
         { "hy", "亚美尼亚文" }, /* Armenian */
         { "as", "阿萨姆文" }, /* Assamese */
         { "ay", "艾马拉文" }, /* Aymara */
         { "az", "阿塞拜疆文" }, /* Azerbaijani */
         { "ba", "巴什客尔文" }, /* Bashkir */
         { "eu", "巴斯克文" }, /* Basque */
         { "bn", "孟加拉文" }, /* Bengali */
         { "dz", "不丹文" }, /* Bhutani */
         { "bh", "比哈尔文" }, /* Bihari */
         { "bi", "比斯拉马文" }, /* Bislama */
         { "br", "布里多尼文" }, /* Breton */
         { "bg", "保加利亚文" }, /* Bulgarian */
         { "my", "缅甸文" }, /* Burmese */
         { "be", "白俄罗斯文" }, /* Byelorussian */
         { "km", "柬埔寨文" }, /* Cambodian */
         { "ca", "加泰罗尼亚文" }, /* Catalan */
         { "zh", "中文" }, /* Chinese */
         { "co", "科西嘉文" }, /* Corsican */
         { "hr", "克罗地亚文" }, /* Croatian */
         { "cs", "捷克文" }, /* Czech */
         { "da", "丹麦文" }, /* Danish */
         { "nl", "荷兰文" }, /* Dutch */
         { "en", "英文" }, /* English */
         { "eo", "世界文" }, /* Esperanto */
         { "et", "爱沙尼亚文" }, /* Estonian */
         { "fo", "法罗文" }, /* Faeroese */
         { "fj", "斐济文" }, /* Fiji */
         { "fi", "芬兰文" }, /* Finnish */
         { "fr", "法文" }, /* French */
         { "fy", "弗里斯兰文" }, /* Frisian */
         { "gl", "加利西亚文" }, /* Galician */
         { "ka", "格鲁吉亚文" }, /* Georgian */
         { "de", "德文" }, /* German */
         { "el", "希腊文" }, /* Greek */
         { "kl", "格陵兰文" }, /* Greenlandic */
         { "gn", "瓜拉尼文" }, /* Guarani */
         { "gu", "古加拉提文" }, /* Gujarati */
         { "ha", "豪撒文" }, /* Hausa */
         { "he", "希伯来文" }, /* Hebrew */
         { "iw", "希伯来文" },
         { "hi", "印地文" }, /* Hindi */
         { "hu", "匈牙利文" }, /* Hungarian */
         { "is", "冰岛文" }, /* Icelandic */
         { "id", "印度尼西亚文" }, /* Indonesian */
         { "in", "印度尼西亚文" },
         { "ia", "拉丁国际文" }, /* Interlingua */
         { "ie", "拉丁国际文" }, /* Interlingue */
         { "iu", "爱斯基摩文" }, /* Inuktitut */
         { "ik", "依努皮维克文" }, /* Inupiak */
         { "ga", "爱尔兰文" }, /* Irish */
         { "it", "意大利文" }, /* Italian */
         { "ja", "日文" }, /* Japanese */
         { "jw", "爪哇文" }, /* Javanese */
         { "kn", "埃纳德文" }, /* Kannada */
         { "ks", "克什米尔文" }, /* Kashmiri */
         { "kk", "哈萨克文" }, /* Kazakh */
         { "rw", "卢旺达文" }, /* Kinyarwanda */
         { "ky", "吉尔吉斯文" }, /* Kirghiz */
         { "rn", "基隆迪文" }, /* Kirundi */
         { "ko", "韩国文" }, /* Korean */
         { "ku", "库尔德文" }, /* Kurdish */
         { "lo", "老挝文" }, /* Laothian */
         { "la", "拉丁文" }, /* Latin */
         { "lv", "拉托维亚文(列托)" }, /* Latvian, Lettish */
         { "ln", "林加拉文" }, /* Lingala */
         { "lt", "立陶宛文" }, /* Lithuanian */
         { "mk", "马其顿文" }, /* Macedonian */
         { "mg", "马尔加什文" }, /* Malagasy */
         { "ms", "马来文" }, /* Malay */
         { "ml", "马来亚拉姆文" }, /* Malayalam */
         { "mt", "马耳他文" }, /* Maltese */
         { "mi", "毛利文" }, /* Maori */
         { "mr", "马拉地文" }, /* Marathi */
         { "mo", "摩尔多瓦文" }, /* Moldavian */
         { "mn", "蒙古文" }, /* Mongolian */
         { "na", "瑙鲁文" }, /* Nauru */
         { "ne", "尼泊尔文" }, /* Nepali */
         { "no", "挪威文" }, /* Norwegian */
         { "oc", "奥西坦文" }, /* Occitan */
         { "or", "欧里亚文" }, /* Oriya */
         { "om", "阿曼文" }, /* Oromo, Afan */
         { "ps", "普什图文" }, /* Pashto, Pushto */
         { "fa", "波斯文" }, /* Persian */
         { "pl", "波兰文" }, /* Polish */
         { "pt", "葡萄牙文" }, /* Portuguese */
         { "pa", "旁遮普文" }, /* Punjabi */
         { "qu", "盖丘亚文" }, /* Quechua */
         { "rm", "里托罗曼斯文" }, /* Rhaeto-Romance */
         { "ro", "罗马尼亚文" }, /* Romanian */
         { "ru", "俄文" }, /* Russian */

         { "sm", "萨摩亚文" }, /* Samoan */
         { "sg", "桑戈文" }, /* Sangro */
         { "sa", "梵文" }, /* Sanskrit */
         { "gd", "苏格兰- 盖尔文" }, /* Scots Gaelic */
         { "sr", "塞尔维亚文" }, /* Serbian */
         { "sh", "塞波尼斯-克罗地亚文" }, /* Serbo-Croatian */
         { "st", "塞索托文" }, /* Sesotho */
         { "tn", "突尼斯文" }, /* Setswana */
         { "sn", "塞内加尔文" }, /* Shona */
         { "sd", "苏丹文" }, /* Sindhi */
         { "si", "僧伽罗文" }, /* Singhalese */
         { "ss", "辛辛那提文" }, /* Siswati */
         { "sk", "斯洛伐克文" }, /* Slovak */
         { "sl", "斯洛文尼亚文" }, /* Slovenian */
         { "so", "索马里文" }, /* Somali */
         { "es", "西班牙文" }, /* Spanish */
         { "su", "苏丹文" }, /* Sundanese */
         { "sw", "斯瓦希里文" }, /* Swahili */
         { "sv", "瑞典文" }, /* Swedish */
         { "tl", "塔加路族文" }, /* Tagalog */
         { "tg", "塔吉克文" }, /* Tajik */
         { "ta", "泰米尔文" }, /* Tamil */
         { "tt", "鞑靼文" }, /* Tatar */
         { "te", "泰卢固文" }, /* Tegulu */
         { "th", "泰文" }, /* Thai */
         { "bo", "西藏文" }, /* Tibetan */
         { "ti", "提格里尼亚文" }, /* Tigrinya */
         { "to", "汤加文" }, /* Tonga */
         { "ts", "特松加文" }, /* Tsonga */
         { "tr", "土耳其文" }, /* Turkish */
         { "tk", "土库曼文" }, /* Turkmen */
         { "tw", "台湾文" }, /* Twi */
         { "ug", "维吾尔文" }, /* Uigur */
         { "uk", "乌克兰文" }, /* Ukrainian */
         { "ur", "乌尔都文" }, /* Urdu */
         { "uz", "乌兹别克文" }, /* Uzbek */
         { "vi", "越南文" }, /* Vietnamese */
         { "vo", "沃拉普克文" }, /* Volapuk */
         { "cy", "威尔士文" }, /* Welsh */
         { "wo", "沃尔夫文" }, /* Wolof */
         { "xh", "班图文" }, /* Xhosa */
         { "ji", "依地文" }, /* Yiddish */
         { "yi", "依地文" },
         { "yo", "约鲁巴文" }, /* Yoruba */
         { "za", "藏文" }, /* Zhuang */
         { "zu", "祖鲁文" } /* Zulu */
      }
      },

      // Countries
      { "countries", new String[][] {
         { "AF", "阿富汗" }, /* Afghanistan */
         { "AL", "阿尔巴尼亚" }, /* Albania */
         { "DZ", "阿尔及利亚" }, /* Algeria */
         { "AD", "安道尔" }, /* Andorra */
         { "AO", "安哥拉" }, /* Angola */
         { "AI", "安圭拉" }, /* Anguilla */
         { "AR", "阿根廷" }, /* Argentina */
         { "AM", "亚美尼亚" }, /* Armenia */
         { "AW", "阿鲁巴" }, /* Aruba */
         { "AU", "澳大利亚" }, /* Australia */
         { "AT", "奥地利" }, /* Austria */
         { "AZ", "阿塞拜疆" }, /* Azerbaijan */
         { "BS", "巴哈马" }, /* Bahamas */
         { "BH", "巴林" }, /* Bahrain */
         { "BD", "孟加拉" }, /* Bangladesh */
         { "BB", "巴巴多斯" }, /* Barbados */
         { "BY", "白俄罗斯" }, /* Belarus */
         { "BE", "比利时" }, /* Belgium */
         { "BZ", "伯里兹" }, /* Belize */
         { "BJ", "贝宁" }, /* Benin */
         { "BM", "百慕大" }, /* Bermuda */
         { "BT", "不丹" }, /* Bhutan */
         { "BO", "玻利维亚" }, /* Bolivia */
         { "BA", "波斯尼亚和黑山共和国" }, /* Bosnia-Herzegovina */
         { "BW", "博茨瓦纳" }, /* Botswana */
         { "BR", "巴西" }, /* Brazil */
         { "BN", "文莱" }, /* Brunei Darussalam */
         { "BG", "保加利亚" }, /* Bulgaria */
         { "BF", "布基纳法索" }, /* Burkina Faso */
         { "BI", "布隆迪" }, /* Burundi */
         { "KH", "柬埔寨" }, /* Cambodia */
         { "CM", "喀麦隆" }, /* Cameroon */
         { "CA", "加拿大" }, /* Canada */
         { "CV", "佛得角" }, /* Cap Verde */
         { "CF", "中非共和国" }, /* Central African Republic */
         { "TD", "乍得" }, /* Chad */
         { "CL", "智利" }, /* Chile */
         { "CN", "中国" }, /* China */
         { "CO", "哥伦比亚" }, /* Colombia */
         { "KM", "科摩罗" }, /* Comoros */
         { "CG", "刚果" }, /* Congo */
         { "CR", "哥斯达黎加" }, /* Costa Rica */
         { "CI", "象牙海岸" }, /* Cote d'ivoire */
         { "HR", "克罗地亚" }, /* Croatia */
         { "CU", "古巴" }, /* Cuba */
         { "CY", "塞浦路斯" }, /* Cyprus */
         { "CZ", "捷克共和国" }, /* Czech Republic */
         { "DK", "丹麦" }, /* Denmark */
         { "DJ", "吉布提" }, /* Djibouti */
         { "DM", "多米尼加联邦" }, /* Dominica */
         { "DO", "多米尼加共和国" }, /* Dominican Republic */
         { "TP", "东帝汶" }, /* East Timor */
         { "EC", "厄瓜多尔" }, /* Ecuador */
         { "EG", "埃及" }, /* Egypt */
         { "SV", "萨尔瓦多" }, /* El Salvador */
         { "GQ", "赤道几内亚" }, /* Equatorial Guinea */
         { "ER", "厄里特尼亚" }, /* Eritrea */
         { "EE", "爱沙尼亚" }, /* Estonia */
         { "ET", "埃塞俄比亚" }, /* Ethiopia */
         { "FJ", "斐济" }, /* Fiji */
         { "FI", "芬兰" }, /* Finland */
         { "FR", "法国" }, /* France */
         { "GF", "法属圭亚那" }, /* French Guiana */
         { "PF", "法属玻利尼西亚" }, /* French Polynesia */
         { "TF", "法属南特立尼达" }, /* French Southern Territories */
         { "GA", "加蓬" }, /* Gabon */
         { "GM", "冈比亚" }, /* Gambia */
         { "GE", "格鲁吉亚" }, /* Georgia */
         { "DE", "德国" }, /* Germany */
         { "GH", "加纳" }, /* Ghana */
         { "GR", "希腊" }, /* Greece */
         { "GP", "瓜德罗普岛" }, /* Guadeloupe */
         { "GT", "危地马拉" }, /* Guatemala */
         { "GN", "几内亚" }, /* Guinea */
         { "GW", "几内亚比绍共和国" }, /* Guinea-Bissau */
         { "GY", "圭亚那" }, /* Guyana */
         { "HT", "海地" }, /* Haiti */
         { "HN", "洪都拉斯" }, /* Honduras */
         { "HK", "中国香港特别行政区" }, /* Hongkong */
         { "HU", "匈牙利" }, /* Hungary */
         { "IS", "冰岛" }, /* Iceland */
         { "IN", "印度" }, /* India */
         { "ID", "印度尼西亚" }, /* Indonesia */
         { "IR", "伊朗" }, /* Iran */
         { "IQ", "伊拉克" }, /* Iraq */
         { "IE", "爱尔兰" }, /* Ireland */
         { "IL", "以色列" }, /* Israel */
         { "IT", "意大利" }, /* Italy */
         { "JM", "牙买加" }, /* Jamaica */
         { "JP", "日本" }, /* Japan */
         { "JO", "约旦" }, /* Jordan */
         { "KZ", "哈萨克斯坦" }, /* Kazakhstan */
         { "KE", "肯尼亚" }, /* Kenya */
         { "KI", "基里巴斯" }, /* Kiribati */
         { "KP", "北朝鲜" }, /* Korea (North) */
         { "KR", "大韩民国" }, /* Korea (South) */
         { "KW", "科威特" }, /* Kuwait */
         { "KG", "吉尔吉斯斯坦" }, /* Kyrgyzstan */
         { "LA", "老挝" }, /* Laos */
         { "LV", "拉脱维亚" }, /* Latvia */
         { "LB", "黎巴嫩" }, /* Lebanon */
         { "LS", "莱索托" }, /* Lesotho */
         { "LR", "利比里亚" }, /* Liberia */
         { "LY", "利比亚" }, /* Libya */
         { "LI", "列支敦士登" }, /* Liechtenstein */
         { "LT", "立陶宛" }, /* Lithuania */
         { "LU", "卢森堡" }, /* Luxembourg */
         { "MK", "马其顿王国" }, /* Macedonia */
         { "MG", "马达加斯加" }, /* Madagascar */
         { "MO", "中国澳门特别行政区" }, /* Macao */
         { "MY", "马来西亚" }, /* Malaysia */
         { "ML", "马里" }, /* Mali */
         { "MT", "马耳他" }, /* Malta */
         { "MQ", "马提尼克岛" }, /* Martinique */
         { "MR", "毛里塔尼亚" }, /* Mauritania */
         { "MU", "毛里求斯" }, /* Mauritius */
         { "YT", "马约特岛" }, /* Mayotte */
         { "MX", "墨西哥" }, /* Mexico */
         { "FM", "密克罗尼西亚" }, /* Micronesia */
         { "MD", "摩尔多瓦" }, /* Moldavia */
         { "MC", "摩纳哥" }, /* Monaco */
         { "MN", "蒙古" }, /* Mongolia */
         { "MS", "蒙特塞拉群岛" }, /* Montserrat */
         { "MA", "摩洛哥" }, /* Morocco */
         { "MZ", "莫桑比克" }, /* Mozambique */
         { "MM", "缅甸" }, /* Myanmar, Union of */
         { "NA", "纳米比亚" }, /* Namibia */
         { "NP", "尼泊尔" }, /* Nepal */
         { "NL", "荷兰" }, /* Netherlands */
         { "AN", "荷属安的列斯群岛" }, /* Netherlands Antilles */
         { "NC", "新克里多尼亚群岛" }, /* New Caledonia */
         { "NZ", "新西兰" }, /* New Zealand */
         { "NI", "尼加拉瓜" }, /* Nicaragua */
         { "NE", "尼日尔" }, /* Niger */
         { "NG", "尼日利亚" }, /* Nigeria */
         { "NU", "纽埃岛" }, /* Niue */
         { "NO", "挪威" }, /* Norway */
         { "OM", "阿曼" }, /* Oman */
         { "PK", "巴基斯坦" }, /* Pakistan */
         { "PA", "巴拿马" }, /* Panama */
         { "PG", "巴布亚新几内亚" }, /* Papua New Guinea */
         { "PY", "巴拉圭" }, /* Paraguay */
         { "PE", "秘鲁" }, /* Peru */
         { "PH", "菲律宾" }, /* Philippines */
         { "PL", "波兰" }, /* Poland */
         { "PT", "葡萄牙" }, /* Portugal */
         { "PR", "波多黎哥" }, /* Puerto Rico */
         { "QA", "卡塔尔" }, /* Qatar */
         { "RO", "罗马尼亚" }, /* Romania */
         { "RU", "俄罗斯" }, /* Russian Federation */
         { "RW", "卢旺达" }, /* Rwanda */
         { "SA", "沙特阿拉伯" }, /* Saudi Arabia */
         { "SN", "塞内加尔" }, /* Senegal */
         { "SP", "塞尔维亚" }, /* Serbia */
         { "SC", "塞舌尔群岛" }, /* Seychelles */
         { "SL", "塞拉里昂" }, /* Sierra Leone */
         { "SG", "新加坡" }, /* Singapore */
         { "SK", "斯洛伐克" }, /* Slovak Republic */
         { "SI", "斯洛文尼亚" }, /* Slovenia */
         { "SO", "索马里" }, /* Somalia */
         { "ZA", "南非" }, /* South Africa */
         { "ES", "西班牙" }, /* Spain */
         { "LK", "斯里兰卡" }, /* Sri Lanka */
         { "SD", "苏丹" }, /* Sudan */
         { "SR", "苏里南" }, /* Suriname */
         { "SZ", "斯威士兰" }, /* Swaziland */
         { "SE", "瑞典" }, /* Sweden */
         { "CH", "瑞士" }, /* Switzerland */
         { "SY", "叙利亚" }, /* Syria */
         { "TW", "台湾" }, /* Taiwan */
         { "TJ", "塔吉克斯坦" }, /* Tadjikistan */
         { "TZ", "坦桑尼亚" }, /* Tanzania */
         { "TH", "泰国" }, /* Thailand */
         { "TG", "多哥" }, /* Togo */
         { "TK", "联合群岛" }, /* Tokelau */
         { "TO", "汤加" }, /* Tonga */
         { "TT", "特立尼达和多巴哥" }, /* Trinidad and Tobago */
         { "TN", "突尼斯" }, /* Tunisia */
         { "TR", "土耳其" }, /* Turkey */
         { "TM", "土库曼斯坦" }, /* Turkmenistan */
         { "UG", "乌干达" }, /* Uganda */
         { "UA", "乌克兰" }, /* Ukraine */
         { "AE", "阿拉伯联合酋长国" }, /* United Arab Emirates */
         { "GB", "英国" }, /* United Kingdom */
         { "US", "美国" }, /* United States */
         { "UY", "乌拉圭" }, /* Uruguay */
         { "UZ", "乌兹别克斯坦" }, /* Uzbekistan */
         { "VU", "瓦努阿图" }, /* Vanuatu */
         { "VA", "梵蒂冈" }, /* Vatican */
         { "VE", "委内瑞拉" }, /* Venezuela */
         { "VN", "越南" }, /* Vietnam */
         { "VG", "英属维京群岛" }, /* Virgin Islands (British) */
         { "VI", "美属维京群岛" }, /* Virgin Islands (US) */
         { "EH", "西撒哈拉" }, /* Western Sahara */
         { "YE", "也门" }, /* Yemen */
         { "YU", "南斯拉夫" }, /* Yugoslavia */
         { "ZR", "扎伊尔" }, /* Zaire */
         { "ZM", "赞比亚" }, /* Zambia */
         { "ZW", "津巴布韦" }, /* Zimbabwe */
      }
      },
   };

}
