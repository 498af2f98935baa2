package com.ibm.learning.searchindex.catalog;

import com.ibm.hrl.juru.DocScore;
import com.ibm.hrl.juru.Document;
import com.ibm.hrl.juru.StringDocumentProperty;
import com.ibm.learning.searchindex.DocumentField;
import com.ibm.learning.searchindex.IndexDocument;
import com.ibm.learning.searchindex.juru.JuruSearchIndex;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.JuruSearchIndexSettings;
import com.ibm.workplace.elearn.util.LMSException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The search index of the offering catalog. It holds one catalog entry
 * document for each catalog entry, read without access control, and at
 * search time keeps only the catalog entries that the user of the thread
 * context may read.
 *
 * @see com.ibm.learning.searchindex.catalog.CatalogEntryDocument CatalogEntryDocument
 */

public class OfferingCatalogSearchIndex extends JuruSearchIndex {

    // Private Constants

    /**
     * The parts of a catalog entry that its document indexes: the texts, the
     * keywords and the custom fields.
     */

    private static final CatalogEntryHelper.Options OPTIONS_DOCUMENT =
        new CatalogEntryHelper.Options(
            CatalogEntryHelper.Options.catalogEntryTexts
                | CatalogEntryHelper.Options.catalogEntryKeywords
                | CatalogEntryHelper.Options.customFieldHelpers);

    // Public Constructors

    /**
     * Creates the offering catalog index in the given directory, with the
     * language, reorganization threshold and timeout of the search index
     * settings.
     *
     * @param     location The directory of the index.
     */

    public OfferingCatalogSearchIndex(File location) {
        super(location, JuruSearchIndexSettings.getLocale(),
            JuruSearchIndexSettings.getReorganizationThreshold(),
            JuruSearchIndexSettings.getTimeout());
    }

    // Protected Instance Methods

    /**
     * Keeps the documents whose catalog entry the user of the thread context
     * may read, in their order.
     */

    protected DocScore[] filter(DocScore[] docScores) throws IOException {
        OfferingsModule offeringsModule = getOfferingsModule();
        List list = new ArrayList(docScores.length);
        for (int i = 0; i < docScores.length; i++) {
            DocScore docScore = docScores[i];
            try {
                CatalogEntryHelper helper = offeringsModule.findCatalogEntryByOid(
                    docScore.getName(), CatalogEntryHelper.Options.NONE);
                if (helper != null) {
                    list.add(docScore);
                }
            } catch (LMSException exception) {
                // no access, or the entry can no longer be read: the document is left out
            }
        }
        return (DocScore[]) list.toArray(new DocScore[list.size()]);
    }

    /**
     * Adds a document for every catalog entry.
     */

    protected void populate() throws IOException {
        OfferingsModule offeringsModule = getOfferingsModule();
        try {
            String[] oids = offeringsModule.findAllCatalogEntryOids();
            for (int i = 0; i < oids.length; i++) {
                CatalogEntryHelper helper = offeringsModule
                    .findCatalogEntryByOidBypassAcl(oids[i], OPTIONS_DOCUMENT);
                if (helper != null) {
                    addDocument(new CatalogEntryDocument(helper));
                }
            }
        } catch (LMSException exception) {
            IOException io = new IOException(exception.getMessage());
            io.initCause(exception);
            throw io;
        }
    }

    /**
     * Makes a Juru document of the id, content and date of the given
     * document, with a string property for each of its fields.
     */

    protected Document toJuruDocument(IndexDocument document) {
        Document juruDocument = new Document(document.getId(),
            document.getContent(), document.getDate());
        DocumentField[] fields = document.getFields();
        for (int i = 0; i < fields.length; i++) {
            DocumentField field = fields[i];
            juruDocument.addProperty(new StringDocumentProperty(field.getName(),
                field.getValue(), field.isSearchable()));
        }
        return juruDocument;
    }

    // Private Class Methods

    private static OfferingsModule getOfferingsModule() throws IOException {
        try {
            return (OfferingsModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.OfferingsModule");
        } catch (LMSException exception) {
            IOException io = new IOException(exception.getMessage());
            io.initCause(exception);
            throw io;
        }
    }
}
