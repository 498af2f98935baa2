package com.ibm.learning.searchindex.catalog;

import com.ibm.learning.searchindex.DocumentField;
import com.ibm.learning.searchindex.IndexDocument;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.MetaDataXmlMgr;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogEntryKeywordBean;
import com.ibm.workplace.elearn.model.CatalogEntryTextBean;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MetaDataXmlBean;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.LMSException;

import java.io.StringReader;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.XPathAPI;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * This class models a catalog search index document.
 *
 *
 */

public class CatalogEntryDocument extends IndexDocument {

    // Public Constants

    /**
     * The name of the field for the catalog entry's OID. The value of this
     * constant is "catalog_entry_oid".
     */

    public static final String FIELD_CATALOG_ENTRY_OID = "catalog_entry_oid";

    /**
     * The name of the field for the catalog entry's code. The value of this
     * constant is "code".
     */

    public static final String FIELD_CODE = "code";

    /**
     * The name of the field for the catalog entry's description. The value of
     * this constant is "description".
     */

    public static final String FIELD_DESCRIPTION = "description";

    /**
     * The name of the field for the catalog entry's expiration date. The value
     * of this constant is "expiration_date".
     */

    public static final String FIELD_EXPIRATION_DATE = "expiration_date";

    /**
     * The name of the field for the catalog entry's keyword. The value of this
     * constant is "keyword".
     */

    public static final String FIELD_KEYWORD = "keyword";

    /**
     * The name of the field for the catalog entry's display language. The value
     * of this constant is "language".
     */

    public static final String FIELD_LANGUAGE = "language";

    /**
     * The name of the field for the catalog entry's title. The value of this
     * constant is "title".
     */

    public static final String FIELD_TITLE = "title";

    /**
     * The name of the field for the catalog entry's type. The value of this
     * constant is "type".
     *
     * The following are the possible selectable values: TYPE_CERTIFICATE,
     * TYPE_COURSE_BLENDED, TYPE_COURSE_CLASSROOM, TYPE_COURSE_LVC,
     * TYPE_COURSE_ONLINE, TYPE_CURRICULUM
     */

    public static final String FIELD_TYPE = "type";

    /**
     * A catalog entry's type value for certificates. The value of this constant
     * is "certificate".
     */

    public static final String TYPE_CERTIFICATE = "certificate";

    /**
     * A catalog entry's type value for blended delivery course-based training.
     * The value of this constant is "course_blended".
     */

    public static final String TYPE_COURSE_BLENDED = "course_blended";

    /**
     * A catalog entry's type value for classroom delivery course-based
     * training. The value of this constant is "course_classroom".
     */

    public static final String TYPE_COURSE_CLASSROOM = "course_classroom";

    /**
     * A catalog entry's type value for live virtual classroom delivery
     * course-based training. The value of this constant is "course_lvc".
     */

    public static final String TYPE_COURSE_LVC = "course_lvc";

    /**
     * A catalog entry's type value for online delivery course-based training.
     * The value of this constant is "course_online".
     */

    public static final String TYPE_COURSE_ONLINE = "course_online";

    /**
     * A catalog entry's type value for curricula training. The value of this
     * constant is "curriculum".
     */

    public static final String TYPE_CURRICULUM = "curriculum";

    /**
     * The name of this class. The value for this constant is
     * "com.ibm.learning.searchindex.catalog.CatalogEntryDocument".
     */

    private static final String CLASS_NAME = classForName(
        "com.ibm.learning.searchindex.catalog.CatalogEntryDocument").getName();

    /**
     * The IMS LOM metadata language XPath expression. The value for this
     * constant is "/lom/metametadata/language/text()".
     */

    private static final String EXPRESSION_LANGUAGE =
        "/lom/metametadata/language/text()";

    /**
     * The logger for the class named in
     * {@link #CLASS_NAME com.ibm.learning.searchindex.catalog.CatalogEntryDocument}.
     */

    private static final Logger LOGGER = Logger.getLogger(CLASS_NAME);

    // Private Class Data

    private static MetaDataXmlMgr s_metadataXmlManager = null;
    private static MastersModule s_mastersModule = null;

    // Package Constructors

    /**
     * Creates a new catalog entry document from the specified catalog entry
     * helper.
     *
     * @param     helper The catalog entry helper.
     *
     * @see com.ibm.workplace.elearn.model.CatalogEntryHelper CatalogEntryHelper
     */

    CatalogEntryDocument(CatalogEntryHelper helper) {
        // The metadata XML is fetched before the locale, because the locale is read from it.
        super();
        String id = helper.getOid();
        String metadataXml = getMetadataXml(helper);
        Timestamp date = helper.getCreatedate();
        Locale locale = getLocale(metadataXml, helper);
        setId(id);
        // The content is the raw metadata XML and is null when none was found.
        setContent(metadataXml);
        setDate(date);
        setLocale(locale);
        // These fixed fields are always added, one each, even when their values are null.
        DocumentField codeField = getCodeField(helper);
        DocumentField expirationDateField = getExpirationDateField(helper);
        DocumentField languageField = getLanguageField(helper);
        DocumentField oidField = getOidField(helper);
        DocumentField typeField = getTypeField(helper);
        addField(codeField);
        addField(expirationDateField);
        addField(languageField);
        addField(oidField);
        addField(typeField);
        // The text, keyword and custom fields come after the fixed ones; null lists add nothing.
        List catalogEntryTexts = helper.getCatalogEntryTexts();
        List catalogEntryKeywords = helper.getCatalogEntryKeywords();
        List customFields = helper.getCustomFields();
        addTextFields(catalogEntryTexts);
        addKeywordFields(catalogEntryKeywords);
        addCustomFields(customFields);
    }

    /**
     * Only custom fields that are both active and searchable are indexed, and they are always
     * marked searchable.
     */
    protected final void addCustomFields(List customFields) {
        if (customFields != null) {
            for (Iterator iter = customFields.iterator(); iter.hasNext();) {
                CustomFieldHelper customField = (CustomFieldHelper) iter.next();
                boolean active = customField.getActive();
                boolean searchable = customField.getSearchable();
                if (active && searchable) {
                    DocumentField field = new DocumentField();
                    String name = customField.getName();
                    String value = customField.getVal();
                    field.setName(name);
                    field.setValue(value);
                    field.setSearchable(true);
                    addField(field);
                }
            }
        }
    }

    // Private Instance Methods

    private void addKeywordFields(List catalogEntryKeywords) {
        if (catalogEntryKeywords != null) {
            for (Iterator i = catalogEntryKeywords.iterator(); i.hasNext();) {
                CatalogEntryKeywordBean keywordBean =
                    (CatalogEntryKeywordBean) i.next();
                // Keywords are indexed in their lowercase form. Each keyword adds another field
                // named "keyword", so names repeat.
                String value = keywordBean.getKeywordLower();
                DocumentField field = new DocumentField();
                field.setName(FIELD_KEYWORD);
                field.setValue(value);
                field.setSearchable(true);
                addField(field);
            }
        }
    }

    private void addTextFields(List catalogEntryTexts) {
        if (catalogEntryTexts != null) {
            for (Iterator i = catalogEntryTexts.iterator(); i.hasNext();) {
                CatalogEntryTextBean textBean = (CatalogEntryTextBean) i.next();
                // Each text bean adds one title and one description field, so several beans give
                // repeated title and description fields.
                String title = textBean.getTitle();
                DocumentField titleField = new DocumentField();
                titleField.setName(FIELD_TITLE);
                titleField.setValue(title);
                titleField.setSearchable(true);
                addField(titleField);
                String description = textBean.getDescription();
                DocumentField descriptionField = new DocumentField();
                descriptionField.setName(FIELD_DESCRIPTION);
                descriptionField.setValue(description);
                descriptionField.setSearchable(true);
                addField(descriptionField);
            }
        }
    }

    // Private Class Methods

    private static DocumentField getCodeField(CatalogEntryHelper helper) {
        DocumentField field = new DocumentField();
        String code = helper.getCode();
        field.setName(FIELD_CODE);
        field.setValue(code);
        field.setSearchable(true);
        return field;
    }

    /**
     * Returns a date field for a named field.
     *
     * @param     name The field name.
     *
     * @param     date The date value for the field.
     *
     * @param     searchable Whether the field is searchable.
     *
     * @return The field.
     */

    protected static DocumentField getDateField(String name, Date date,
        boolean searchable) {
        DocumentField field = new DocumentField();
        // A null date leaves the value null, but the named field is still returned.
        if (date != null) {
            String value = OfferingCatalogSearchIndex.FORMAT_DATE.format(date);
            field.setValue(value);
        }
        field.setName(name);
        field.setSearchable(searchable);
        return field;
    }

    private static DocumentField getExpirationDateField(
        CatalogEntryHelper helper) {
        Date date = helper.getExpiredate();
        return getDateField(FIELD_EXPIRATION_DATE, date, true);
    }

    private static DocumentField getLanguageField(CatalogEntryHelper helper) {
        DocumentField field = new DocumentField();
        String language = helper.getDisplayLang();
        // An empty language string is left as a null value.
        if ((language != null) && (language.length() > 0)) {
            field.setValue(language);
        }
        field.setName(FIELD_LANGUAGE);
        field.setSearchable(true);
        return field;
    }

    private static Locale getLocale(String metadataXml,
        CatalogEntryHelper helper) {
        String language = null;
        // getLang is used only when there is no XML or parsing or evaluation fails. XML that
        // merely lacks a language element does not fall back to it.
        if ((metadataXml != null) && (metadataXml.length() > 0)) {
            StringReader reader = new StringReader(metadataXml);
            InputSource source = new InputSource(reader);
            DocumentBuilderFactory factory =
                DocumentBuilderFactory.newInstance();
            try {
                // Keep the parser from resolving external entities and DTDs
                factory.setFeature(
                    "http://xml.org/sax/features/external-general-entities",
                    false);
                factory.setFeature(
                    "http://xml.org/sax/features/external-parameter-entities",
                    false);
                factory.setFeature(
                    "http://apache.org/xml/features/nonvalidating/load-external-dtd",
                    false);
                factory.setExpandEntityReferences(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(source);
                Node root = document;
                // The LOM metametadata language is evaluated from the document node.
                XObject reference = XPathAPI.eval(root, EXPRESSION_LANGUAGE);
                language = reference.toString();
            } catch (Exception exception) {
                language = helper.getLang();
            }
        } else {
            language = helper.getLang();
        }
        Locale locale;
        if ((language != null) && (language.length() > 0)) {
            // The value is taken whole as the language; a value such as "en-US" is not split into
            // a language and a country.
            locale = new Locale(language);
        } else {
            /*
             * Rather than use the system default locale, use no locale.
             */
            locale = null;
        }
        return locale;
    }

    private static String getMetadataXml(CatalogEntryHelper helper) {
        String metadataXml = null;
        try {
            // The service is looked up on first use and cached for all later documents.
            if (s_mastersModule == null) {
                s_mastersModule = (MastersModule) ServiceLocator
                    .getService("com.ibm.workplace.elearn.module.MastersModule");
            }
            BaseMasterHelper master = s_mastersModule
                .findMasterBypassAcl(helper);
            // Only a MasterHelper carries a metadata bean; other master types leave the XML null.
            if (master instanceof MasterHelper) {
                MasterHelper masterHelper = (MasterHelper) master;
                String metadataOid = masterHelper.getMetaDataBean().getOid();
                try {
                    if (s_metadataXmlManager == null) {
                        s_metadataXmlManager = (MetaDataXmlMgr) ServiceLocator
                            .getService(MetaDataXmlMgr.SERVICE_NAME);
                    }
                    List list = s_metadataXmlManager
                        .findMetaDataXmlByMetaDataOid(metadataOid);
                    // Only the first metadata XML record is used.
                    if ((list != null) && (list.size() > 0)) {
                        MetaDataXmlBean metaDataXmlBean = (MetaDataXmlBean) list
                            .get(0);
                        metadataXml = metaDataXmlBean.getMetadataXml();
                    }
                } catch (SQLException exception) {
                    // Lookup failures are logged at WARNING and leave the XML null, so
                    // construction still completes.
                    LOGGER.log(Level.WARNING, exception.getMessage(), exception);
                } catch (MappingException exception) {
                    LOGGER.log(Level.WARNING, exception.getMessage(), exception);
                }
            }
        } catch (LMSException exception) {
            LOGGER.log(Level.WARNING, exception.getMessage(), exception);
        }
        return metadataXml;
    }

    private static DocumentField getOidField(CatalogEntryHelper helper) {
        DocumentField field = new DocumentField();
        String oid = helper.getOid();
        field.setName(FIELD_CATALOG_ENTRY_OID);
        field.setValue(oid);
        // The OID field is kept out of free-text search.
        field.setSearchable(false);
        return field;
    }

    private static DocumentField getTypeField(CatalogEntryHelper helper) {
        DocumentField field = new DocumentField();
        int entryType = helper.getType();
        String type = null;
        // An unknown entry type or delivery medium leaves the type value null; otherwise it is one
        // of the TYPE_ constants.
        switch (entryType) {
        // certificate
        case 3:
            type = TYPE_CERTIFICATE;
            break;
        // course
        case 1:
            int deliveryMedium = helper.getDeliveryMedium();
            switch (deliveryMedium) {
            // e-learning
            case 1:
                // A schedulable e-learning course counts as live virtual classroom; otherwise it
                // counts as online.
                boolean schedulable = helper.getIsSchedulable();
                if (schedulable) {
                    type = TYPE_COURSE_LVC;
                } else {
                    type = TYPE_COURSE_ONLINE;
                }
                break;
            // classroom
            case 2:
                type = TYPE_COURSE_CLASSROOM;
                break;
            // blended
            case 3:
                type = TYPE_COURSE_BLENDED;
                break;
            default:
                break;
            }
            break;
        // curriculum
        case 2:
            type = TYPE_CURRICULUM;
            break;
        default:
            break;
        }
        field.setName(FIELD_TYPE);
        field.setValue(type);
        field.setSearchable(true);
        return field;
    }

    /**
     * This turns the checked ClassNotFoundException into an unchecked error, keeping the cause, so
     * it can be used in a static field initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(exception);
            throw error;
        }
    }
}
