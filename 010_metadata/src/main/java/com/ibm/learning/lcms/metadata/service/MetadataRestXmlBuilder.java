package com.ibm.learning.lcms.metadata.service;

import com.ibm.learning.delivery.utility.XmlUtil;
import com.ibm.workplace.elearn.model.MetaDataBean;
import com.ibm.workplace.elearn.model.MetaDataKeywordBean;
import com.ibm.workplace.elearn.model.MetaDataLangBean;
import com.ibm.workplace.elearn.model.MetaDataTextBean;
import com.ibm.workplace.elearn.model.TechnicalRequirementBean;

import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The MetadataRestXmlBuilder class contains static methods and constants for
 * building XML Document instances containing the results of metadata REST
 * service requests.
 *
 */
public class MetadataRestXmlBuilder {
    // Tag names.
    private static final String ELEMENT_ROOT = "metadata-rest-service";

    /**
     * Tags for the action subtree. These names are written verbatim into every response, so
     * renaming one changes the document returned to callers.
     */
    private static final String ELEMENT_ACTION = "action";
    private static final String ELEMENT_METHOD = "method";
    private static final String ELEMENT_RESOURCE_URI = "resource-uri";
    /**
     * Used only when the action requests debug output.
     */
    private static final String ELEMENT_ACTION_DEBUG = "action-debug";

    /**
     * Tags for the response subtree and for the metadata element's children; the keyword, language
     * and technical-requirement tags name the entries of the nested lists.
     */
    private static final String ELEMENT_RESPONSE = "response";
    private static final String ELEMENT_OID = "oid";
    private static final String ELEMENT_METADATA = "metadata";
    private static final String ELEMENT_TITLE = "title";
    private static final String ELEMENT_IDENTIFIER = "identifier";
    private static final String ELEMENT_IS_VISIBLE = "is-visible";
    private static final String ELEMENT_IS_PREVIEWABLE = "is-previewable";
    private static final String ELEMENT_TYPICAL_LEARNING_TIME = "typical-learning-time";
    private static final String ELEMENT_ANNOUNCEMENT_PAGE = "announcement-page";
    private static final String ELEMENT_LAUNCH_NEW_WINDOW = "launch-new-window";
    private static final String ELEMENT_MASTERY_SCORE = "mastery-score";
    private static final String ELEMENT_PARAMETERS = "parameters";
    private static final String ELEMENT_KEYWORDS = "keywords";
    private static final String ELEMENT_KEYWORD = "keyword";
    private static final String ELEMENT_KEYWORD_OID = "keyword-oid";
    private static final String ELEMENT_KEYWORD_TEXT = "keyword-text";
    private static final String ELEMENT_KEYWORD_LANGUAGE = "keyword-language";
    private static final String ELEMENT_LANGUAGES = "languages";
    private static final String ELEMENT_LANGUAGE = "language";
    private static final String ELEMENT_LANGUAGE_OID = "language-oid";
    private static final String ELEMENT_LANGUAGE_TEXT = "language-text";
    private static final String ELEMENT_TECHNICAL_REQUIREMENTS = "technical-requirements";
    private static final String ELEMENT_TECHNICAL_REQUIREMENT = "technical-requirement";
    private static final String ELEMENT_TECHNICAL_REQUIREMENT_OID = "technical-requirement-oid";

    /**
     * Tags for each entry under "texts"; every text entry carries all six of these child elements.
     */
    private static final String ELEMENT_TEXTS = "texts";
    private static final String ELEMENT_TEXT = "text";
    private static final String ELEMENT_TEXT_OID = "text-oid";
    private static final String ELEMENT_TEXT_LANGUAGE = "text-language";
    private static final String ELEMENT_TEXT_TITLE = "text-title";
    private static final String ELEMENT_TEXT_DESCRIPTION = "text-description";
    private static final String ELEMENT_TEXT_INSTALL_REMARKS = "text-install-remarks";
    private static final String ELEMENT_TEXT_OTHER_PLATFORM_REQS = "text-other-platform-requirements";

    /**
     * Tags for the child listing; each child carries an OID, a title and a resource URI.
     */
    private static final String ELEMENT_CHILDREN = "children";
    private static final String ELEMENT_CHILD = "child";
    private static final String ELEMENT_CHILD_OID = "child-oid";
    private static final String ELEMENT_CHILD_TITLE = "child-title";
    private static final String ELEMENT_CHILD_RESOURCE_URI = "child-resource-uri";

    /**
     * Add the REST action element, containing the "method" and the
     * "resource URI" the caller used to make the REST call.
     *
     * @param xmlDocument
     *            An XML Document to receive the ELEMENT_ACTION sub tree.
     *
     * @param action
     *            A MetadataRestAction representing the REST operation to
     *            handle.
     */
    private static void addActionElement(Document xmlDocument,
            MetadataRestAction action) {
        // The root node is the parent element of the ACTION_element.
        final Element root = xmlDocument.getDocumentElement();

        // Create a new tag
        Element actionElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_ACTION);
        // The action subtree echoes the request's method and resource URI, so each response
        // carries the request that produced it.
        root.appendChild(actionElement);

        // Add the method tag
        Element methodElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_METHOD);
        actionElement.appendChild(methodElement);
        // The method is written as the action returns it, for example "GET"; validateMethod
        // accepts only the five upper-case names.
        methodElement.appendChild(xmlDocument.createTextNode(action.getMethod()));

        // Add the resource URI tag
        Element resourceUriElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_RESOURCE_URI);
        actionElement.appendChild(resourceUriElement);
        // This is the request's own URI, for example "all" for the top-level listing, not one
        // derived from a bean.
        resourceUriElement.appendChild(xmlDocument.createTextNode(action
                .getMetadataResourceUri()));

        // Is the caller in debug mode?
        if (action.getOutputDebugInformation()) {
            // Yup. Creat the ELEMENT_DEBUG node.
            Element debugElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_ACTION_DEBUG);
            // action-debug appears only when the caller asked for debug output, and is always the
            // last child of the action element.
            actionElement.appendChild(debugElement);

            // Get whatever information is available from the action.
            debugElement.appendChild(xmlDocument.createTextNode(action
                    .getDebugInformation()));
        }
    }

    /**
     * Add the activity-metadata specific information to the activity metadata
     * node portion of the XML document.
     *
     * @param xmlDocument
     *            An XML Document to receive the activity-related data.
     *
     * @param actionNode
     *            A parent Element node to receive the activity-related data.
     *
     * @param action
     *            A MetadataRestAction representing the REST operation to
     *            handle.
     *
     * @param metaDataBean
     *            A MetaDataBean representing the metadata object currently
     *            being processed.
     */
    private static void addActivityMetadataInformation(Document xmlDocument,
            Element actionNode, MetadataRestAction action, MetaDataBean metaDataBean) {
        // Find out whether the new Window property has been set for this
        // activity.
        Element newWindowElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_LAUNCH_NEW_WINDOW);
        // actionNode is the metadata element passed in by addMetadataInformation, so these
        // elements sit beside title and identifier. Boolean.toString yields only "true" or
        // "false", so this element is never empty.
        actionNode.appendChild(newWindowElement);
        newWindowElement.appendChild(xmlDocument.createTextNode(Boolean
                .toString(metaDataBean.getIbmLaunchNewWindow())));

        // Is there a mastery score for this activity?
        Double adlMasteryScore = metaDataBean.getAdlMasteryScore();
        // Unlike title or identifier, mastery-score is left out entirely when the value is null
        // rather than written as an empty element.
        if (adlMasteryScore != null) {
            // Yup.
            Element scoreElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_MASTERY_SCORE);
            actionNode.appendChild(scoreElement);

            // Double.toString always includes a decimal point, for example "0.8" for 0.8 and
            // "80.0" for 80.
            scoreElement.appendChild(xmlDocument.createTextNode(adlMasteryScore
                    .toString()));
        }

        // Are there any parameters associated with this activity?
        String itemParameters = metaDataBean.getItemParameters();
        // The parameters element is likewise omitted when null; an empty string still produces the
        // element, with empty text.
        if (itemParameters != null) {
            // Yup.
            Element parametersElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_PARAMETERS);
            actionNode.appendChild(parametersElement);

            parametersElement.appendChild(xmlDocument.createTextNode(itemParameters));
        }
    }

    /**
     * Add the keywords element, containing the keywords for the metadata
     * object being processed.
     *
     * @param xmlDocument
     *            An XML Document to receive the ELEMENT_KEYWORDS sub tree.
     *
     * @param actionNode
     *            A parent Element node to receive the ELEMENT_KEYWORDS sub
     *            tree.
     *
     * @param action
     *            A MetadataRestAction representing the REST operation being
     *            handled.
     *
     * @param metaDataKeywords
     *            A List of MetaDataKeywordBean instances associated with the
     *            metadata object being processed.
     */
    private static void addKeywordsElement(Document xmlDocument,
            Element actionNode, MetadataRestAction action,
            List metaDataKeywords) {
        // Create an XML field to hold the metadata keyword information.
        Element keywordsElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_KEYWORDS);
        // The keywords container is appended before the loop, so an empty list still yields an
        // empty keywords element.
        actionNode.appendChild(keywordsElement);

        // Get an iterator over the metadata keyword instances.
        Iterator keywordIter = metaDataKeywords.iterator();

        // Iterate through all of the keywords, recording the information for
        // each keyword.
        while (keywordIter.hasNext()) {
            // Get the current keyword from the list.
            MetaDataKeywordBean metaDataKeyword = (MetaDataKeywordBean) keywordIter
                    .next();

            // Create a parent element for the keyword information.
            Element keywordElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_KEYWORD);
            // One keyword element per list entry, in list order, each holding keyword-oid,
            // keyword-language and keyword-text in that order.
            keywordsElement.appendChild(keywordElement);

            // Create an XML field to hold the "keyword OID."
            Element oidElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_KEYWORD_OID);
            keywordElement.appendChild(oidElement);

            // Record the keyword's OID as the content of this tag.
            oidElement.appendChild(xmlDocument
                    .createTextNode(metaDataKeyword.getOid()));

            // Create an XML field to hold the "keyword language" information.
            Element languageElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_KEYWORD_LANGUAGE);
            keywordElement.appendChild(languageElement);

            // Is the language field set?
            String keywordLanguage = metaDataKeyword.getLang();
            // keyword-language is always emitted and stays empty when the language is null.
            if (keywordLanguage != null) {
                languageElement.appendChild(xmlDocument
                        .createTextNode(keywordLanguage));
            }

            // Create an XML field to hold the "keyword" information.
            Element textElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_KEYWORD_TEXT);
            keywordElement.appendChild(textElement);

            // Record the keyword as the content of this tag.
            textElement.appendChild(xmlDocument.createTextNode(metaDataKeyword
                    .getKeyword()));
        }
    }

    /**
     * Add the languages element, containing the languages information of the
     * metadata object being processed.
     *
     * @param xmlDocument
     *            An XML Document to receive the ELEMENT_LANGUAGES sub tree.
     *
     * @param actionNode
     *            A parent Element node to receive the ELEMENT_LANGUAGES sub
     *            tree.
     *
     * @param action
     *            A MetadataRestAction representing the REST operation being
     *            handled.
     *
     * @param metaDataLangs
     *            A List of MetaDataLangBean instances.
     */
    private static void addLanguagesElement(Document xmlDocument,
            Element actionNode, MetadataRestAction action, List metaDataLangs) {
        // Create an XML field to hold the metadata language information.
        Element languagesElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_LANGUAGES);
        actionNode.appendChild(languagesElement);

        // Get an iterator over the metadata language instances.
        Iterator languageIter = metaDataLangs.iterator();

        // Iterate through all of the languages, recording the information for
        // each language.
        while (languageIter.hasNext()) {
            // Get the current language from the list.
            MetaDataLangBean metaDataLanguage = (MetaDataLangBean) languageIter
                    .next();

            // Create a parent element for the language information.
            Element languageElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_LANGUAGE);
            // One language element per list entry, in list order, each holding language-oid
            // followed by language-text.
            languagesElement.appendChild(languageElement);

            // Create an XML field to hold the "language OID."
            Element oidElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_LANGUAGE_OID);
            languageElement.appendChild(oidElement);

            // Record the language's OID as the content of this tag.
            oidElement.appendChild(xmlDocument
                    .createTextNode(metaDataLanguage.getOid()));

            // Create an XML field to hold the "language" information.
            Element textElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_LANGUAGE_TEXT);
            languageElement.appendChild(textElement);

            // Record the language as the content of this tag.
            textElement.appendChild(xmlDocument
                    .createTextNode(metaDataLanguage.getLang()));
        }
    }

    /**
     * Add the metadata specific information to the metadata node portion of
     * the XML document.
     *
     * @param xmlDocument
     *            An XML Document to receive the metadata information.
     *
     * @param metadataNode
     *            A parent Element node to receive the metadata-related data.
     *
     * @param action
     *            A MetadataRestAction representing the REST operation being
     *            handled.
     *
     * @param metaDataBean
     *            A MetaDataBean representing the metadata object currently
     *            being processed.
     */
    private static void addMetadataInformation(Document xmlDocument,
            Element metadataNode, MetadataRestAction action,
            MetaDataBean metaDataBean) {
        // ********************************
        // Fill in the "metadata" information -- title, identifier, visibility, etc.
        // Create an XML field to hold the "title" information.
        Element titleElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_TITLE);
        metadataNode.appendChild(titleElement);

        // Is the title field set?
        String itemTitle = metaDataBean.getItemTitle();
        // Each scalar element is appended even when its value is null, so title, identifier,
        // typical-learning-time and announcement-page are always present, possibly empty.
        if (itemTitle != null) {
            titleElement.appendChild(xmlDocument.createTextNode(itemTitle));
        }

        // Create an XML field to hold the "identifier" information.
        Element identifierElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_IDENTIFIER);
        metadataNode.appendChild(identifierElement);

        // Is the identifier field set?
        String itemIdentifier = metaDataBean.getItemIdentifier();
        if (itemIdentifier != null) {
            identifierElement.appendChild(xmlDocument
                    .createTextNode(itemIdentifier));
        }

        // Create an XML field to hold the "visible" information.
        Element visibleElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_IS_VISIBLE);
        metadataNode.appendChild(visibleElement);
        // Visibility and previewable are primitive flags written as "true" or "false", so these
        // two elements always carry text.
        visibleElement.appendChild(xmlDocument.createTextNode(Boolean
                .toString(metaDataBean.getItemIsVisible())));

        // Create an XML field to hold the "previewable" information.
        Element previewableElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_IS_PREVIEWABLE);
        metadataNode.appendChild(previewableElement);
        previewableElement.appendChild(xmlDocument.createTextNode(Boolean
                .toString(metaDataBean.getIbmPreviewable())));

        // Create an XML field to hold the "typical-learning-time" information.
        Element typicalTimeElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_TYPICAL_LEARNING_TIME);
        metadataNode.appendChild(typicalTimeElement);

        // Is the learning time field set?
        String typicalTime = metaDataBean.getEdLearningTime();
        // The learning time is written exactly as stored, with no reformatting.
        if (typicalTime != null) {
            typicalTimeElement.appendChild(xmlDocument
                    .createTextNode(typicalTime));
        }

        // Create an XML field to hold the "announcement page" information.
        Element announcementPageElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_ANNOUNCEMENT_PAGE);
        metadataNode.appendChild(announcementPageElement);

        // Is the announcement page field set?
        String announcementPage = metaDataBean.getIbmAnnouncementPage();
        if (announcementPage != null) {
            announcementPageElement.appendChild(xmlDocument
                    .createTextNode(announcementPage));
        }

        // Are there activity-specific attributes?
        if (isActivityMetadata(metaDataBean)) {
            // The activity fields are inserted after announcement-page and before languages, so
            // this call order fixes their position inside the metadata element.
            addActivityMetadataInformation(xmlDocument, metadataNode, action,
                    metaDataBean);
        }

        // Is there language information available?
        List metaDataLangs = metaDataBean.getMetaDataLangs();
        // A null list leaves out the languages element; an empty list yields an empty one. Texts,
        // keywords and technical requirements below follow the same rule.
        if (metaDataLangs != null) {
            // Yup, add the language data.
            addLanguagesElement(xmlDocument, metadataNode, action, metaDataLangs);
        }

        // Are there textual description properties (e.g., title, etc.)?
        List metaDataTexts = metaDataBean.getMetaDataTexts();
        if (metaDataTexts != null) {
            // Yup, add the text data.
            addTextsElement(xmlDocument, metadataNode, action, metaDataTexts);
        }

        // Are there keywords?
        List metaDataKeywords = metaDataBean.getMetaDataKeywords();
        if (metaDataKeywords != null) {
            // Yup, add the keywords.
            addKeywordsElement(xmlDocument, metadataNode, action,
                    metaDataKeywords);
        }

        // Does this have any technical requirements?
        List technicalRequirements = metaDataBean.getTechnicalRequirements();
        if (technicalRequirements != null) {
            // Yup, add them.
            addTechnicalRequirementsElement(xmlDocument, metadataNode, action,
                    technicalRequirements);
        }
    }

    /**
     * Add the response element, containing the response for the metadata REST
     * operation described by the MetadataRestAction.
     *
     * @param xmlDocument
     *            An XML Document to receive the ELEMENT_RESPONSE sub tree.
     *
     * @param action
     *            A MetadataRestAction representing the REST operation being
     *            handled.
     *
     * @param requestedResourceToLoad
     *            A MetaDataBean representing the metadata object currently
     *            being processed.
     *
     * @param childrenCollection
     *            A List of MetaDataBean instances, each of which represents a
     *            metadata object that is the child of the object being
     *            processed.
     */
    private static void addResponseElement(Document xmlDocument,
            MetadataRestAction action, MetaDataBean requestedResourceToLoad,
            List childrenCollection) {
        // Locate the parent element for the response node -- the root node.
        final Element root = xmlDocument.getDocumentElement();

        // Create a new response tag, childElement to the root.
        Element responseElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_RESPONSE);
        // The response element is always appended, even when neither a resource nor a child list
        // is supplied and it ends up empty.
        root.appendChild(responseElement);

        // Was a resource OID provided?
        if (requestedResourceToLoad != null) {
            // Yup. We will add a sub-node for the OID information.
            Element oidElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_OID);
            // The oid and metadata elements appear only when a single resource was requested; an
            // "all" response carries just the children element.
            responseElement.appendChild(oidElement);
            oidElement.appendChild(xmlDocument
                    .createTextNode(requestedResourceToLoad.getOid()));

            // Add a ELEMENT_METADATA node to hold the requested object's
            // metadata information.
            Element metadataNode = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_METADATA);
            responseElement.appendChild(metadataNode);

            // Record this element's metadata information.
            MetadataRestXmlBuilder.addMetadataInformation(xmlDocument,
                    metadataNode, action, requestedResourceToLoad);
        }

        // Is there a collection of child metadata objects?
        if (childrenCollection != null) {
            // Yup. For each object, add an ELEMENT_CHILD node, containing
            // the child object's general information -- OID,
            // title, resource URI.
            Element childrenElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_CHILDREN);
            // A null list leaves out the children element entirely, while an empty list still
            // yields an empty children element.
            responseElement.appendChild(childrenElement);

            // Tell the caller about each child -- their OIDs and their basic
            // information.
            Iterator resultListIter = childrenCollection.iterator();
            while (resultListIter.hasNext()) {
                // Create a node for each child.
                Element childNode = xmlDocument
                        .createElement(MetadataRestXmlBuilder.ELEMENT_CHILD);
                // The child element is appended before the bean is read, so every list entry
                // produces exactly one child element, in list order.
                childrenElement.appendChild(childNode);

                // Propagate the current metadata object.
                MetaDataBean child = (MetaDataBean) resultListIter.next();

                // Add the child's OID to the node.
                Element childOidElement = xmlDocument
                        .createElement(MetadataRestXmlBuilder.ELEMENT_CHILD_OID);
                childNode.appendChild(childOidElement);
                childOidElement.appendChild(xmlDocument.createTextNode(child
                        .getOid()));

                // Add the child's title to the node.
                Element titleElement = xmlDocument
                        .createElement(MetadataRestXmlBuilder.ELEMENT_CHILD_TITLE);
                childNode.appendChild(titleElement);

                // Is the title available?
                String childTitle = child.getItemTitle();
                // The child-title element is always present and stays empty when the title is
                // null.
                if (childTitle != null) {
                    titleElement.appendChild(xmlDocument
                            .createTextNode(childTitle));
                }

                // Add the child's resource URI to the node.
                Element resourceUriElement = xmlDocument
                        .createElement(MetadataRestXmlBuilder.ELEMENT_CHILD_RESOURCE_URI);
                childNode.appendChild(resourceUriElement);
                // The child's URI is produced by the action from the child bean, so the
                // MetadataRestAction implementation decides the link format, not this class.
                resourceUriElement.appendChild(xmlDocument
                        .createTextNode(action.getMetadataResourceUri(child)));
            }
        }
    }

    /**
     * Add the technical requirement element, containing the technical
     * requirement information for the metadata object being processed.
     *
     * @param xmlDocument
     *            An XML Document to receive the ELEMENT_TECHNICAL_REQUIREMENT
     *            sub tree.
     *
     * @param actionNode
     *            A parent Element node to receive the
     *            ELEMENT_TECHNICAL_REQUIREMENT sub tree.
     *
     * @param action
     *            A MetadataRestAction representing the REST operation being
     *            handled.
     *
     * @param technicalRequirements
     *            A List of TechnicalRequirementBean instances associated with
     *            the metadata object being processed.
     */
    private static void addTechnicalRequirementsElement(Document xmlDocument,
            Element actionNode, MetadataRestAction action,
            List technicalRequirements) {
        // Create an XML field to hold the metadata technical requirement
        // information.
        Element technicalRequirementsElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_TECHNICAL_REQUIREMENTS);
        // Only the OID of each technical requirement is written; no other field of the bean
        // appears in the output.
        actionNode.appendChild(technicalRequirementsElement);

        // Get an iterator over the technical requirement instances.
        Iterator trIter = technicalRequirements.iterator();

        // Iterate through all of the technical requirements, recording the
        // information for each one.
        while (trIter.hasNext()) {
            // Get the current technical requirement from the list.
            TechnicalRequirementBean mdtb = (TechnicalRequirementBean) trIter
                    .next();

            // Create a parent element for the technical requirement
            // information.
            Element technicalRequirementElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_TECHNICAL_REQUIREMENT);
            technicalRequirementsElement
                    .appendChild(technicalRequirementElement);

            // Create an XML field to hold the "technical requirement OID."
            Element oidElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_TECHNICAL_REQUIREMENT_OID);
            technicalRequirementElement.appendChild(oidElement);

            // Record the technical requirement's OID as the content of this
            // tag.
            oidElement.appendChild(xmlDocument.createTextNode(mdtb.getOid()));
        }
    }

    /**
     * Add the texts element, containing the texts for the metadata object being
     * processed.
     *
     * @param xmlDocument
     *            An XML Document to receive the ELEMENT_TEXTS sub tree.
     *
     * @param actionNode
     *            A parent Element node to receive the ELEMENT_TEXTS sub tree.
     *
     * @param action
     *            A MetadataRestAction representing the REST operation being
     *            handled.
     *
     * @param metaDataTexts
     *            A List of MetaDataTextBean instances associated with the
     *            metadata object being processed.
     */
    private static void addTextsElement(Document xmlDocument,
            Element actionNode, MetadataRestAction action, List metaDataTexts) {
        // Create a parent Element.
        Element textsElement = xmlDocument
                .createElement(MetadataRestXmlBuilder.ELEMENT_TEXTS);
        actionNode.appendChild(textsElement);

        // Get an iterator over the metadata text instances.
        Iterator textIter = metaDataTexts.iterator();

        // Iterate through all of the text instances, recording the information
        // for
        // each text.
        while (textIter.hasNext()) {
            // Get the current MetaDataText from the list.
            MetaDataTextBean mtb = (MetaDataTextBean) textIter.next();

            // Create a parent element for the text information.
            Element textElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_TEXT);
            textsElement.appendChild(textElement);

            // Create an XML field to hold the "text OID."
            Element oidElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_TEXT_OID);
            // Each text element holds six children in a fixed order: oid, language, title,
            // description, install remarks, then other platform requirements.
            textElement.appendChild(oidElement);

            // Record the text's OID as the content of this tag.
            oidElement.appendChild(xmlDocument.createTextNode(mtb.getOid()));

            // Create an XML field to hold the "text language."
            Element languageElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_TEXT_LANGUAGE);
            textElement.appendChild(languageElement);

            // Is there a language value set?
            String language = mtb.getLang();
            // Every text field gets its element whether or not it is set; only non-null values
            // receive a text node.
            if (language != null) {
                languageElement.appendChild(xmlDocument
                        .createTextNode(language));
            }

            // Create an XML field to hold the "text title"
            Element titleElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_TEXT_TITLE);
            textElement.appendChild(titleElement);

            // Is there a title value set?
            String title = mtb.getTitle();
            if (title != null) {
                titleElement.appendChild(xmlDocument.createTextNode(title));
            }

            // Create an XML field to hold the "text description"
            Element descriptionElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_TEXT_DESCRIPTION);
            textElement.appendChild(descriptionElement);

            // Is there a description value set?
            String description = mtb.getDescription();
            if (description != null) {
                descriptionElement.appendChild(xmlDocument
                        .createTextNode(description));
            }

            // Create an XML field to hold the "text installation remarks"
            Element installElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_TEXT_INSTALL_REMARKS);
            textElement.appendChild(installElement);

            // Is there an installation remarks value set?
            String installRemarks = mtb.getTechInstallRemarks();
            if (installRemarks != null) {
                installElement.appendChild(xmlDocument
                        .createTextNode(installRemarks));
            }

            // Create an XML field to hold the "text other platform
            // requirements"
            Element platformReqsElement = xmlDocument
                    .createElement(MetadataRestXmlBuilder.ELEMENT_TEXT_OTHER_PLATFORM_REQS);
            textElement.appendChild(platformReqsElement);

            // Is there an "other platform requirements value set?
            String platformReqs = mtb.getTechOtherplatformReqs();
            if (platformReqs != null) {
                platformReqsElement.appendChild(xmlDocument
                        .createTextNode(platformReqs));
            }
        }
    }

    /**
     * Creat an XML Document containing the action passed in by the caller.
     *
     * @param action
     *            An instance conforming to the MetadataRestAction interface,
     *            specifying the metadata REST action requested by the caller.
     *
     * @param requestedResourceToLoad
     *            A MetaDataBean instance, representing the metadata object
     *            being handled by the request (e.g., call it a "course"), if
     *            any exists.
     *
     * @param resultListOfMetaData
     *            A List of MetaDataBean instances representing children of the
     *            metadata object to be handled.
     *
     * @return A new XML Document, containing an XML text stream identifying the
     *         action requested by the caller, as well as information about that
     *         action's execution, or null if the document could not be created.
     */
    protected static Document createResponseDocument(MetadataRestAction action,
            MetaDataBean requestedResourceToLoad, List resultListOfMetaData) {
        // Create a root element, based on the ELEMENT_ROOT constant.
        Document xmlDocument = null;
        // Only creating the document can throw ParserConfigurationException, so the result is
        // either null or a document that holds both subtrees. Runtime exceptions from the builder
        // methods are not caught here.
        try {
            // The steps run in a fixed order, so under the "metadata-rest-service" root the action
            // element always comes before the response element.
            xmlDocument = XmlUtil.createDocument(
                    MetadataRestXmlBuilder.ELEMENT_ROOT, null, null);

            // Create and add the information about the requested action.
            MetadataRestXmlBuilder.addActionElement(xmlDocument, action);

            // Create and add the response element.
            MetadataRestXmlBuilder.addResponseElement(xmlDocument, action,
                    requestedResourceToLoad, resultListOfMetaData);
        } catch (ParserConfigurationException e) {
        }

        return xmlDocument;
    }

    /**
     * Return whether the API has attempted to load metadata that the service
     * thinks of as an activity-type.
     *
     * @param metaData
     *            A MetaDataBean representing the metadata object currently
     *            being processed.
     */
    private static boolean isActivityMetadata(MetaDataBean metaData) {
        // Assume failure. Be pessimistic.
        boolean result = false;

        // Determine the nature of the metadata. If this is a particular LCMS
        // 'activity' type, then that means that we
        // have activity-specific data to process, as opposed to generic
        // metadata.
        switch (metaData.getIbmActivityType()) {
        // Only these activity type codes add the launch-new-window, mastery-score and parameters
        // elements; any other value, 1 and 5 included, yields false.
        case 2:
        case 3:
        case 4:
        case 6:
        case 7:
        case 8:
            result = true;
            break;
        default:
            // Assume this is not an activity. Go with this assumption.
            break;
        }

        return result;
    }
}
