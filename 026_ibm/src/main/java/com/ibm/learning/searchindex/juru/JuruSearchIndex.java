package com.ibm.learning.searchindex.juru;

import com.ibm.hrl.juru.AbstractQuery;
import com.ibm.hrl.juru.DocScore;
import com.ibm.hrl.juru.Document;
import com.ibm.hrl.juru.DocumentAlreadyExistsException;
import com.ibm.hrl.juru.DocumentDoesNotExistException;
import com.ibm.hrl.juru.DocumentProperty;
import com.ibm.hrl.juru.DoubleIndex;
import com.ibm.hrl.juru.Index;
import com.ibm.hrl.juru.IndexCreationParams;
import com.ibm.hrl.juru.IndexOpenParams;
import com.ibm.hrl.juru.IsoLanguageTable;
import com.ibm.hrl.juru.JuruException;
import com.ibm.hrl.juru.Language;
import com.ibm.hrl.juru.QueryTimeoutException;
import com.ibm.hrl.juru.Result;
import com.ibm.hrl.juru.StemmedLanguage;
import com.ibm.hrl.juru.StringDocumentProperty;
import com.ibm.hrl.juru.indexRefCache.CachedIndexFactory;
import com.ibm.hrl.juru.siapi.search.JSQuery;
import com.ibm.hrl.juru.siapi.search.JSSearchable;
import com.ibm.learning.searchindex.DocumentField;
import com.ibm.learning.searchindex.IndexDocument;
import com.ibm.learning.searchindex.ScoredDocument;
import com.ibm.learning.searchindex.SearchIndex;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.search.Query;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>An implementation of the SearchIndex interface that stores the index on
 * disk using the Juru search engine and applies a final filtering step at
 * search time, implemented by subclasses.</p>
 *
 * <p>Subclasses supply the documents through populate(), convert index
 * documents to Juru documents through toJuruDocument(), and filter search
 * results through filter().</p>
 * <p>Notes:</p>
 * <ul>
 *   <li>Document additions, deletions and updates are written to the index
 *       immediately, but become visible to searches only after commit()
 *       builds the index.</li>
 *   <li>Creating, destroying and updating the index is serialized through a
 *       lock file next to the index directory.</li>
 *   <li>Juru documents carry "document properties"; these are copied into the
 *       fields of the returned scored documents.</li>
 * </ul>
 */
public abstract class JuruSearchIndex implements SearchIndex
{
    /**
     * The format for converting DATE (YYYYMMDD.HHMM) to strings and back.
     */
    public static final DateFormat FORMAT_DATE =
        new SimpleDateFormat("yyyyMMdd.HHmm");

    static
    {
        // The format works in UTC so that stored date strings do not depend on the JVM's default
        // time zone. The pattern keeps minutes and drops seconds.
        FORMAT_DATE.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * <p>The method <code>addDocument()</code>.</p>
     */
    protected static final String METHOD_ADD_DOCUMENT = "addDocument";

    /**
     * <p>The method <code>deleteDocument()</code>.</p>
     */
    protected static final String METHOD_DELETE_DOCUMENT = "deleteDocument";

    /**
     * <p>The method <code>filter()</code>.</p>
     */
    protected static final String METHOD_FILTER = "filter";

    /**
     * <p>The method <code>populate()</code>.</p>
     */
    protected static final String METHOD_POPULATE = "populate";

    /**
     * <p>The method <code>search()</code>.</p>
     */
    protected static final String METHOD_SEARCH = "search";

    /**
     * <p>The method <code>updateDocument()</code>.</p>
     */
    protected static final String METHOD_UPDATE_DOCUMENT = "updateDocument";
    
    /**
     * This value says to create the index.
     */
    private static final transient byte OPERATION_CREATE = 1;

    /**
     * This value says to destroy the index.
     */
    private static final transient byte OPERATION_DESTROY = 2;

    /**
     * This value says to destroy the index and create it again.
     */
    private static final transient byte OPERATION_REBUILD = 3;

    /**
     * This value says to commit any pending changes to the index and reorganize
     * if necessary.
     */
    private static final transient byte OPERATION_COMMIT = 4;

    /**
     * This value says to add the new document to the index.
     */
    private static final transient byte OPERATION_ADD = 1;

    /**
     * This value says to delete the document from the index.
     */
    private static final transient byte OPERATION_DELETE = 2;

    /**
     * This value says to update (delete and replace) the document in the index.
     */
    private static final transient byte OPERATION_UPDATE = 3;

    /**
     * The name of the class. This is used for logging.
     */
    private static final transient String CLASS_NAME =
        JuruSearchIndex.class.getName();

    /**
     * <p>The method <code>commit()</code>.</p>
     */
    private static final transient String METHOD_COMMIT = "commit";
    
    /**
     * <p>The method <code>&lt;init&gt;()</code>.</p>
     */
    private static final transient String METHOD_CONSTRUCTOR = "<init>";

    /**
     * <p>The method <code>create()</code>.</p>
     */
    private static final transient String METHOD_CREATE = "create";

    /**
     * <p>The method <code>destroy()</code>.</p>
     */
    private static final transient String METHOD_DESTROY = "destroy";

    /**
     * <p>The method <code>rebuild()</code>.</p>
     */
    private static final transient String METHOD_REBUILD = "rebuild";

    /**
     * The indicator of whether read and write access is desired.
     */
    private static final transient String MODE_READ_WRITE = "rw";

    /**
     * Fully qualified class name turned into a resource bundle name of the
     * resources for this class.
     */
    private static final transient String RESOURCE_BUNDLE =
        "com.ibm.learning.searchindex.juru.JuruSearchIndexResources";

    /**
     * The constant string for the DEBUG message stating the document total.
     * <br><strong>KEY:</strong> <code>debug.document.total =
     * &lt;index-work-dir&gt; = &lt;document-count&gt;</code>
     */
    private static final transient String RESOURCE_DEBUG_DOCUMENT_TOTAL =
        "debug.document.total";

    /**
     * The INFO message for when an index is created.
     * <br><strong>KEY:</strong> <code>info.creating = &lt;index-work-dir&gt;
     * </code>
     */
    private static final transient String RESOURCE_INFO_CREATING =
        "info.creating";

    /**
     * The INFO message for when an index is destroyed.
     * <br><strong>KEY:</strong> <code>info.destroying = &lt;index-work-dir&gt;
     * </code>
     */
    private static final transient String RESOURCE_INFO_DESTROYING =
        "info.destroying";

    /**
     * The INFO message for when the index is reorganized to remove deletions.
     * <br><strong>KEY:</strong> <code>info.reorganizing =
     * &lt;index-work-dir&gt;</code>
     */
    private static final transient String RESOURCE_INFO_REORGANIZING =
        "info.reorganizing";

    /**
     * <p>The WARNING message for if a language is not valid with Juru.</p>
     * <br><strong>KEY:</strong> <code>warn.invalid.language =
     * &lt;iso-639-alpha-2&gt;</code>
     */
    private static final transient String RESOURCE_WARNING_INVALID_LANGUAGE =
        "warn.invalid.language";

    /**
     * <p>A message describing an unexpected Juru execution error: running
     * the query raised a NumberFormatException.</p>
     * <br><strong>KEY:</strong> <code>warn.unexpected.numeric =
     * [query-text]</code>
     */
    private static final transient String RESOURCE_WARN_UNEXPECTED_NUMERIC =
        "warn.unexpected.numeric";

    /**
     * <p>A message describing an unexpected Juru execution error: running
     * the query raised a NullPointerException.</p>
     * <br><strong>KEY:</strong> <code>warn.unexpected.text =
     * [query-text]</code>
     */
    private static final transient String RESOURCE_WARN_UNEXPECTED_TEXT =
        "warn.unexpected.text";

    /**
     * <p>Logger for the package.</p>
     */
    private static final transient Logger LOGGER =
        Logger.getLogger(CLASS_NAME, RESOURCE_BUNDLE);

    /**
     * An index factory to access caching of index objects.
     */
    private static CachedIndexFactory s_indexFactory;

    /**
     * A cache of Juru languages by ISO 639 language code.
     */
    private static Map s_languages;

    /**
     * A boolean indication of whether or not the index has been created.
     */
    private boolean _created = false;

    /**
     * The default language to use when none is found.
     */
    private final Language _language;

    /**
     * The creation parameters that always need to be passed in.
     */
    private final IndexCreationParams _creationParameters;

    /**
     * The parameters for opening the index in read mode.
     */
    private final IndexOpenParams _readParameters;

    /**
     * The parameters for opening the index in read/write mode.
     */
    private final IndexOpenParams _writeParameters;

    /**
     * This contains the lock file when creating, destroying, or updating the
     * index.
     */
    private final transient File _lockFile;

    /**
     * The number of removed documents over which the index will be
     * reorganized. This means that the document deletions will be removed and
     * the size of the index will be smaller.
     */
    private final transient int _reorganizationThreshold;

    /**
     * Initialize the JuruSearchIndex implementation.
     * @param location the file location of the index.
     * @param locale the default locale for documents if not specified.
     * @param reorganizationThreshold if the number of removed documents
     *        exceeds this value, a commit() will cause the index to be
     *        reorganized.
     * @param readMaxWait the maximum time out value that the cache waits for
     *                    pending deferred writes (build operations) to finish
     *                    before performing read operations.
     */
    protected JuruSearchIndex(final File location, final Locale locale,
                              final int reorganizationThreshold, 
                              final Integer readMaxWait)
    {
        String methodName;

        // Only build the parameter array when tracing is enabled.
        if (LOGGER.isLoggable(Level.FINER))
        {
            Object[] parms =
            {
                location,
                locale,
                new Integer(reorganizationThreshold),
            	readMaxWait
            };

            LOGGER.entering(CLASS_NAME, METHOD_CONSTRUCTOR, parms);
        }

        // The locale must not be null. Only its language code is used; country and variant are
        // ignored.
        String languageCode = locale.getLanguage();
        
        try
        {
            // An unknown code logs a warning and falls back to a StemmedLanguage rather than
            // failing.
            _language = getLanguage(languageCode);

            // Set the read time out.
            if (readMaxWait != null)
            {
                // This setting lives on the shared factory, so it applies to every index opened
                // through it. The last instance built with a non-null value decides it.
                CachedIndexFactory.SystemWideCacheConfig config =
                s_indexFactory.getSystemWideCacheConfig();
                
                config.setReadMaxWait(readMaxWait.intValue());

                s_indexFactory.setSystemWideCacheConfig(config);
            }

        }
        catch (JuruException ex)
        {
            String message = ex.getMessage();

            // The constructor declares no checked exceptions, so a Juru failure here leaves as an
            // unchecked IllegalStateException carrying only the message.
            throw new IllegalStateException(message);
        }

        // Set the creation parameters to be used in all operations.
        _creationParameters = new IndexCreationParams(location, _language);
        // Overwriting is enabled, so createIndex() in handleIndexOperation replaces whatever is
        // already at this location.
        _creationParameters.setClusterEnabled(true);
        _creationParameters.setOverWriteExisting(true);
        _creationParameters.setRecoverable(true);

        _readParameters = new IndexOpenParams(location);
        _readParameters.setMode(Index.READ_MODE);

        _writeParameters = new IndexOpenParams(location);
        _writeParameters.setMode(Index.READ_WRITE_MODE);

        // Set the lock file up to ensure that creating, destroying, and
        // updating a Juru Index is serialized.
        File parentDirectory = location.getParentFile();
        methodName = location.getName();
        // The lock file is a hidden sibling of the index directory: a location named "index" locks
        // on ".index" in the same parent. With no parent directory, the file resolves against the
        // current working directory.
        _lockFile = new File(parentDirectory, "." + methodName);

        _reorganizationThreshold = reorganizationThreshold;

        LOGGER.exiting(CLASS_NAME, METHOD_CONSTRUCTOR);
    }

    /**
     * {@inheritDoc}
     */
    public void addDocument(final IndexDocument document) throws IOException
    {
        LOGGER.entering(CLASS_NAME, METHOD_ADD_DOCUMENT, document);

        try
        {
            handleDocumentOperation(OPERATION_ADD, document);
        }
        catch (JuruException ex)
        {
            LOGGER.throwing(CLASS_NAME, METHOD_ADD_DOCUMENT, ex);

            // The Juru exception is attached as the cause so that its stack trace survives the
            // conversion to IOException.
            IOException io = new IOException(ex.getMessage());
            io.initCause(ex);
            throw io;
        }

        LOGGER.exiting(CLASS_NAME, METHOD_ADD_DOCUMENT);
    }

    /**
     * <p>This method builds the index so that documents added, updated or
     * deleted since the last build become visible to searches, and
     * reorganizes the index if too many documents have been removed.</p>
     * @throws IOException upon an error commiting any changes.
     */
    public final void commit() throws IOException
    {
        LOGGER.entering(CLASS_NAME, METHOD_COMMIT);

        try
        {
            // A null document with COMMIT selects the build branch in handleDocumentOperation.
            handleDocumentOperation(OPERATION_COMMIT, null);

            if (LOGGER.isLoggable(Level.FINE))
            {
                // This second open happens only when FINE logging is on, so the count costs
                // nothing otherwise.
                DoubleIndex index = s_indexFactory.openDoubleIndex(_readParameters);

                // Get the work directory and the document total.
                File workDirectory = index.getWorkDir();
                int numDocs;

                try
                {
                    numDocs = index.getTotalDocs();
                }
                finally
                {
                    index.close();
                }

                // Log the total number of documents in the index.
                Object[] messageParameters =
                {
                    workDirectory,
                    new Integer(numDocs)
                };

                LOGGER.log(Level.FINE, RESOURCE_DEBUG_DOCUMENT_TOTAL,
                               messageParameters);
            }
        }
        catch (JuruException ex)
        {
            LOGGER.throwing(CLASS_NAME, METHOD_COMMIT, ex);

            IOException io = new IOException(ex.getMessage());
            io.initCause(ex);
            throw io;
        }

        LOGGER.exiting(CLASS_NAME, METHOD_COMMIT);
    }

    /**
     * <p>This method creates the index. It first checks the index to
     * see if it is created. If it is not, it creates the index, fills it
     * with populate() and commits it.</p>
     * @throws JuruException upon a Juru engine problem for some reason.
     * @throws IOException upon an IO error creating the Juru index.
     */
    private synchronized void create()
    throws JuruException, IOException
    {
        LOGGER.entering(CLASS_NAME, METHOD_CREATE);

        // If the index working directory exists, the index is assumed to
        // have been created already.
        if (_creationParameters.getWorkDir().exists())
        {
            // Only the directory's existence is checked, not its contents, and populate() is not
            // called again.
            _created = true;
        }
        else
        {
            // Create the index and commit all documents.
            handleIndexOperation(OPERATION_CREATE);
            // The flag is set before populate() so that the add calls made by populate() and the
            // commit() below skip the creation check. If the lock was busy and no work directory
            // was made, that check would otherwise call create() again from inside populate().
            _created = true;

            populate();

            commit();
        }

        LOGGER.exiting(CLASS_NAME, METHOD_CREATE);
    }

    /**
     * {@inheritDoc}
     */
    public void deleteDocument(final IndexDocument document) throws IOException
    {
        LOGGER.entering(CLASS_NAME, METHOD_DELETE_DOCUMENT, document);

        try
        {
            handleDocumentOperation(OPERATION_DELETE, document);
        }
        catch (JuruException ex)
        {
            LOGGER.throwing(CLASS_NAME, METHOD_DELETE_DOCUMENT, ex);

            IOException io = new IOException(ex.getMessage());
            io.initCause(ex);
            throw io;
        }

        LOGGER.exiting(CLASS_NAME, METHOD_DELETE_DOCUMENT);
    }

    /**
     * <p>This method destroys the index if its working directory exists.</p>
     * @throws IOException upon an error accessing the lock file.
     * @throws JuruException upon a Juru engine problem for some reason.
     */
    public final synchronized void destroy() throws IOException, JuruException
    {
        LOGGER.entering(CLASS_NAME, METHOD_DESTROY);

        // Only an existing index working directory can be destroyed.
        if (_creationParameters.getWorkDir().exists())
        {
            handleIndexOperation(OPERATION_DESTROY);
            // Clearing the flag makes the next document operation or search create and populate
            // the index again.
            _created = false;
        }

        LOGGER.exiting(CLASS_NAME, METHOD_DESTROY);
    }

    /**
     * <p>This method gets document instances from the index.</p>
     * <p>The ScoredDocument classes returned may have document
     * properties etc. added to them.</p>
     * @param docScores the document score instances to be mapped.
     * @return an array of ScoredDocument objects.
     */
    private static ScoredDocument[] getDocuments(final DocScore[] docScores)
    {
        int docScoreCount = docScores.length;
        ScoredDocument[] scoredDocuments = new ScoredDocument[docScoreCount];

        // Process each of the requested documents.
        for (int i = 0; i < docScoreCount; i++)
        {
            DocScore docScore = docScores[i];
            Document juruDocument = docScore.getDocument();
            String documentName = docScore.getName();
            // Contents stay null when reading them fails. The failure is logged and the document
            // is still returned with its other values.
            String documentContents = null;
            Date documentDate = juruDocument.getDate();
            double normalizedScore = docScore.getNormalizedScore();

            try
            {
                documentContents = juruDocument.getContents();
            }
            catch (JuruException ex)
            {
                LOGGER.log(Level.WARNING, ex.getMessage(), ex);
            }
            catch (RuntimeException ex)
            {
                LOGGER.log(Level.WARNING, ex.getMessage(), ex);
            }

            // Now let's get the actual document fields from the document itself
            // and map them to salt document fields.
            ScoredDocument scoredDocument = new ScoredDocument();

            scoredDocument.setId(documentName);
            scoredDocument.setContent(documentContents);
            scoredDocument.setDate(documentDate);
            scoredDocument.setScore(normalizedScore);
            setFields(juruDocument, scoredDocument);

            scoredDocuments[i] = scoredDocument;
        }

        return scoredDocuments;
    }

    /**
     * <p>This method retrieves the Juru language for a locale, or the
     * default language of this index. Juru requires a Language object to imply
     * a lexical and tokenization method.</p>
     * @param locale may be null specifies the base language designator of the
     *        locale, i.e. "en".
     * @return a Juru Language instance based on the Locale passed, or the
     *         defaulted Language instance otherwise.
     * @throws JuruException upon a Juru exception getting the language.
     */
    private Language getLanguage(final Locale locale)
    throws JuruException
    {
        Language language = _language;

        if (locale != null)
        {
            String code = locale.getLanguage();

            if ((code != null) && (code.length() > 0))
            {
                // The cache is shared by every instance. A code the table rejects is not cached
                // and falls back to this index's default language without a warning, unlike the
                // constructor's lookup.
                Language langtemp = (Language) s_languages.get(code);

                if (langtemp != null)
                {
                    language = langtemp;
                }
                else if (IsoLanguageTable.isLanguageValid(code))
                {
                    language = IsoLanguageTable.getJuruLanguageFromISO639A(code);

                    s_languages.put(code, language);
                }
            }
        }

        return language;
    }

    /**
     * <p>This method retrieves the Juru language for an ISO 639 language code.
     * Juru requires a Language object to imply a lexical and tokenization
     * method. If the code is not valid, a StemmedLanguage is used.</p>
     * @param iso639A specifies the base language designator of the locale,
     *              i.e. "en".
     * @return a Juru Language instance for the code, or a StemmedLanguage
     *         instance otherwise.
     * @throws JuruException upon a Juru problem getting the language.
     */
    private static Language getLanguage(final String iso639A)
    throws JuruException
    {
        Language language;

        if (IsoLanguageTable.isLanguageValid(iso639A))
        {
            language = IsoLanguageTable.getJuruLanguageFromISO639A(iso639A);
        }
        else
        {
            LOGGER.log(Level.WARNING, RESOURCE_WARNING_INVALID_LANGUAGE, iso639A);
            language = new StemmedLanguage();
        }

        return language;
    }

    /**
     * <p>This method filters the results retrieved in search(), for example
     * to remove documents that have been deleted or to restrict the results
     * by other document properties.</p>
     * @param docScores the document scores array of results to be filtered.
     * @return an array of DocScore results that will be returned to the user.
     * @throws IOException if anything goes wrong reading the index, etc.
     */
    protected abstract DocScore[] filter(final DocScore[] docScores)
    throws IOException;

    /**
     * {@inheritDoc}
     */
    public final int getDocumentCount()
    {
        int count = 0;

        try
        {
        	// Open the index and count the number of documents in the index.
            DoubleIndex index = s_indexFactory.openDoubleIndex(_readParameters);

            try
            {
                count = index.getTotalDocs();
            }
            finally
            {
                index.close();
            }
        }
        catch (JuruException ex)
        {
            // A Juru failure is logged and reported as a count of zero rather than thrown. This
            // method never creates the index.
            LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
        }

        return count;
    }

    /**
     * <p>This method adds, deletes, or updates the document in the index, or
     * builds the index when committing. The index is created first if needed,
     * and the work is done while holding the lock file.</p>
     * @param operation the operation to perform on the document.
     * @param document the document to perform the operation on. This may be
     *        null in the case of a commit.
     * @throws IOException upon an error accessing the lock file or the index.
     * @throws JuruException upon a Juru engine problem for some reason.
     */
    private void handleDocumentOperation(final byte operation,
                                         final IndexDocument document)
    throws IOException, JuruException
    {
        // Ensure we have an index to work with.
        if (!_created)
        {
            // Creation happens before the lock file is opened. It may itself call populate() and
            // commit(), which come back through this method.
            create();
        }

        // Threads of this JVM take turns here, since a file lock is held per process.
        synchronized (JuruSearchIndex.class)
        {
        // Ensure we have a random access file with channel and lock access.
        RandomAccessFile raFile = new RandomAccessFile(_lockFile, MODE_READ_WRITE);

        try
        {
            // Wait for an exclusive lock on the lock file.
            FileChannel channel = raFile.getChannel();
            // This blocks until the process holds an exclusive lock on the whole lock file, so
            // document changes and builds from processes sharing the file run one at a time. The
            // create() call above runs before the lock is taken.
            FileLock fileLock = channel.lock();

            try
            {
                // With the lock held, open the index for writing.
                DoubleIndex index =
                    s_indexFactory.openDoubleIndex(_writeParameters);

                // A null document with ADD, DELETE or UPDATE matches neither branch. The call then
                // only makes sure the index exists and takes and releases the lock.
                try
                {
                	// If there is a document to operate on (if not null), then
                	// do an add, delete, or update.
                    if (document != null)
                    {
                        // An update is a delete followed by an add; each step
                        // only runs if the document is or is not present.
                        String id = document.getId();

                        // Operation codes are bit flags: ADD is 1, DELETE is 2 and UPDATE is 3. An
                        // update therefore runs this delete step and then the add step below.
                        // COMMIT is 4 and matches neither.
                        if (((operation & OPERATION_DELETE) != 0) &&
                            index.isDocExist(id))
                        {
                            try
                            {
                                index.removeDocument(id);
                            }
                            catch (DocumentDoesNotExistException ex)
                            {
                                ; // ignore.
                            }
                        }

                        // This check runs after any delete above, so for an update the document is
                        // gone and is added again. A plain add of an ID that is already present is
                        // skipped, and the stored version stays as it is.
                        if (((operation & OPERATION_ADD) != 0) &&
                            !index.isDocExist(id))
                        {
                            Document juruDocument = toJuruDocument(document);
                            Locale locale = document.getLocale();
                            // A null locale on the document, or one with an empty language, uses
                            // the index's default language.
                            Language language = getLanguage(locale);

                            try
                            {
                                index.addDocument(juruDocument, language);
                            }
                            catch (DocumentAlreadyExistsException ex)
                            {
                                ; // ignore.
                            }
                            catch (RuntimeException ex)
                            {
                                // A runtime failure during the add is logged at SEVERE and not
                                // passed on, so the call returns normally without the document
                                // being added.
                                LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
                            }
                        }
                    }

                    // Without a document, a commit builds the index so that
                    // the added and removed documents become visible.
                    else if (operation == OPERATION_COMMIT)
                    {
                    	// Set the build grace period to 2 seconds.
                        index.setBuildGracePeriod(2000L);

                    	// Only the build makes documents added or removed since the last build
                    	// visible to searches.
                    	index.build();
                        
                    	// Reorganize the index once enough documents have
                    	// been removed.
                        int removedDocs = index.getNumOfRemovedDocs();

						// If numRemovedDocs > reorgThreshold, then do the reorg.
                        if (removedDocs > _reorganizationThreshold)
                        {
                        	// This is reached only when removed documents strictly exceed the
                        	// threshold; with a threshold of 100, the 101st removal triggers it.
                        	File workDirectory = _creationParameters.getWorkDir();

                        	LOGGER.log(Level.INFO, RESOURCE_INFO_REORGANIZING,
                                               workDirectory);

                            index.reorg();
                        }
                    }
                }
                finally
                {
                    // Make sure the index is closed.
                    index.close();
                }
            }
            finally
            {
                // Release the filesystem lock when we're done with it (or it
                // might not get freed during an exception).
                fileLock.release();
            }
        }
        finally
        {
            // Ensure that the underlying nio object is also closed.
            raFile.close();
        }
        }
    }

    /**
     * <p>This method destroys and/or creates the index, if the lock file can
     * be locked without waiting.</p>
     * @param operation the index operation to perform (OPERATION_CREATE,
     *        OPERATION_DESTROY or OPERATION_REBUILD).
     * @throws IOException upon an error accessing the lock file.
     * @throws JuruException upon a Juru engine problem for some reason.
     */
    private void handleIndexOperation(final byte operation)
    throws IOException, JuruException
    {
        // Ensure we have a random access file with channel and lock access.
        RandomAccessFile raFile = new RandomAccessFile(_lockFile, MODE_READ_WRITE);

        try
        {
            // Get a non-blocking lock on the lock file so that no other
            // writer can create, destroy, or update the index.
            FileChannel channel = raFile.getChannel();
            // tryLock() returns null at once when another process holds the lock. The operation is
            // then skipped without an error, and nothing is created or destroyed.
            FileLock fileLock = channel.tryLock();

            if (fileLock != null)
            {
                try
                {
                    // Destroy the existing index.
                    if ((operation & OPERATION_DESTROY) != 0)
                    {
                        // The index codes are bit flags too: CREATE is 1, DESTROY is 2 and REBUILD
                        // is 3. A rebuild destroys here and then creates below, in that order.
                        File workDirectory = _creationParameters.getWorkDir();

                        LOGGER.log(Level.INFO, RESOURCE_INFO_DESTROYING,
                                       workDirectory);

                        DoubleIndex.destroy(workDirectory);
                    }

                    if ((operation & OPERATION_CREATE) != 0)
                    {
                        File workDirectory = _creationParameters.getWorkDir();

                        LOGGER.log(Level.INFO, RESOURCE_INFO_CREATING,
                                       workDirectory);

                        // createIndex() returns the new index open, and it is closed at once;
                        // later work opens it again through the factory.
                        DoubleIndex.createIndex(_creationParameters).close();
                    }
                }
                finally
                {
                    fileLock.release();
                }
            }
        }
        finally
        {
            raFile.close();
        }
    }

    /**
     * {@inheritDoc}
     */
    public final void rebuild() throws IOException, JuruException
    {
        LOGGER.entering(CLASS_NAME, METHOD_REBUILD);

        // If the index working directory exists, rebuild it; otherwise
        // create it.
        if (_creationParameters.getWorkDir().exists())
        {
            // Destroy the entire index first and rebuild it from clean.
            handleIndexOperation(OPERATION_REBUILD);

            populate();

            // Documents added by populate() stay invisible to searches until this commit builds
            // the index.
            commit();
        }
        else
        {
            // With no work directory, create() does the same creation, population and commit.
            create();
        }

        LOGGER.exiting(CLASS_NAME, METHOD_REBUILD);
    }

    /**
     * <p>This method allows a subclass to add all documents to the index,
     * for example from a database, a file system, or something else. It is
     * called when the index is created or rebuilt.</p>
     * @throws IOException upon an error populating the document from an
     *        alternate source, like a database.
     */
    protected abstract void populate()
    throws IOException;

    /**
     * {@inheritDoc}
     */
    public final ScoredDocument[] search(final String queryText)
    throws IOException
    {
        return search(queryText, (Locale) null);
    }

    /**
     * {@inheritDoc}
     */
    public final ScoredDocument[] search(final String query, final int documentMax)
    throws IOException
    {
        return search(query, (Locale) null, documentMax);
    }

    /**
     * {@inheritDoc}
     */
    public final ScoredDocument[] search(final String query, final Locale locale)
    throws IOException
    {
        // A maximum of 0 means no limit.
        return search(query, locale, 0);
    }

    /**
     * {@inheritDoc}
     */
    public ScoredDocument[] search(final String queryText, final Locale locale,
                                   final int documentMax)
    throws IOException
    {
        // Callers get this empty array for a null or empty query, a query that fails to run, or a
        // null from filter().
        ScoredDocument[] scoredDocuments = new ScoredDocument[0];

        // Only build the parameter array when tracing is enabled.
        if (LOGGER.isLoggable(Level.FINER))
        {
            Object[] parms = { queryText, locale, new Integer(documentMax) };

            LOGGER.entering(CLASS_NAME, METHOD_SEARCH, parms);
        }

        // Only search when there is query text.
        if ((queryText != null) && (queryText.length() > 0))
        {
            try
            {
                // Create the index on first use.
                if (!_created)
                {
                    // On first use this may run populate() and commit(), so the first search can
                    // fill the whole index.
                    create();
                }

                String language;

                if (locale != null)
                {
                    language = locale.getLanguage();
                }
                else
                {
                    language = null;
                }

                Query query = new JSQuery(queryText, language);

                if (documentMax > 0)
                {
                    // Results are limited to positions 0 through documentMax only when a positive
                    // maximum is given.
                    query.setRequestedResultRange(0, documentMax);
                }

                // A variable to collect the doc scores etc.
                DocScore[] docScores;

                // Open the index for searching.
                DoubleIndex index = s_indexFactory.openDoubleIndex(_readParameters);

                try
                {
                    // If there are any docs, carry out the query.
                    if (index.getTotalDocs() > 0)
                    {
                    	// The query is compiled and run only when the index holds documents; an
                    	// empty index gives an empty result without compiling.
                    	AbstractQuery compiledQuery =
                    	    JSSearchable.createJuruQuery(query, index);

                        try
                        {
                            // Carry out the query against the index.
                            Result result = compiledQuery.execute(index);

                            // Ask the result for the best (highest x) scoring
                            // documents.
                            if (documentMax > 0)
                            {
                                // With a maximum, only the documentMax highest scoring results are
                                // fetched; otherwise every matching score is.
                                docScores = result.getBestDocs(documentMax);
                            }
                            else
                            {
                                docScores = result.getDocScores();
                            }
                        }
                        catch (NumberFormatException ex)
                        {
                            LOGGER.log(Level.WARNING, RESOURCE_WARN_UNEXPECTED_NUMERIC,
                                           queryText);

                            // These failures while running the query are logged with the query
                            // text and end as an empty result, not an exception. filter() is then
                            // not called.
                            docScores = null;
                        }
                        catch (NullPointerException ex)
                        {
                            LOGGER.log(Level.WARNING, RESOURCE_WARN_UNEXPECTED_TEXT,
                                           queryText);

                            docScores = null;
                        }
                    }
                    else
                    {
                        // Set the document scores to nothing.
                        docScores = new DocScore[0];
                    }
                }
                finally
                {
                    // Make sure the index is closed.
                    index.close();
                }

                if (docScores != null)
                {
                    if (LOGGER.isLoggable(Level.FINER))
                    {
                        Integer length = new Integer(docScores.length);

                        // The entering and exiting records carry the count before and after
                        // filtering; for example, 20 in and 15 out means filter() dropped 5.
                        LOGGER.entering(CLASS_NAME, METHOD_FILTER, length);
                    }

                    // Filter the results here (see method description for
                    // details).
                    docScores = filter(docScores);

                    // filter() may return null, which also yields an empty result.
                    if (docScores != null)
                    {
                        if (LOGGER.isLoggable(Level.FINER))
                        {
                            Integer length = new Integer(docScores.length);

                            LOGGER.exiting(CLASS_NAME, METHOD_FILTER, length);
                        }

                        // Translate the matches into salt scored documents.
                        scoredDocuments = getDocuments(docScores);
                    }
                }
            }
            catch (JuruException ex)
            {
                LOGGER.throwing(CLASS_NAME, METHOD_SEARCH, ex);

                IOException io = new IOException(ex.getMessage());
                io.initCause(ex);
                throw io;
            }
            catch (SiapiException ex)
            {
                LOGGER.throwing(CLASS_NAME, METHOD_SEARCH, ex);

                IOException io = new IOException(ex.getMessage());
                io.initCause(ex);
                throw io;
            }
            catch (QueryTimeoutException ex)
            {
                LOGGER.throwing(CLASS_NAME, METHOD_SEARCH, ex);

                IOException io = new IOException(ex.getMessage());
                io.initCause(ex);
                throw io;
            }
        }

        LOGGER.exiting(CLASS_NAME, METHOD_SEARCH);

        return scoredDocuments;
    }

    /**
     * <p>Sets the fields of the scored document from the juru doc given.</p>
     * @param juruDoc the juru document to copy properties from.
     * @param doc the destination for the properties.
     */
    private static void setFields(final Document juruDoc, final ScoredDocument doc)
    {
        // A document with no field names adds no fields.
        String[] juruFieldNames = juruDoc.getDocFieldNames();

        // Copy all the properties from the juru document to the salt document.
        if (juruFieldNames != null)
        {
            for (int i = 0, length = juruFieldNames.length; i < length; i++)
            {
                String name = juruFieldNames[i];

                // Gotta get the properties for each name.
                Vector juruProperties = juruDoc.getProperties(name);

                for (int j = 0, propsLength = juruProperties.size(); j < propsLength; j++)
                {
                    DocumentField documentField = new DocumentField();
                    DocumentProperty juruProperty =
                        (DocumentProperty) juruProperties.get(j);
                    // Every property value must be a String; any other value type fails this cast
                    // with a ClassCastException.
                    String value = (String) juruProperty.getValue();

                    // The name and value have been loaded directly.
                    documentField.setName(name);
                    documentField.setValue(value);

                    // Now test to see if the property is a
                    // StringDocumentProperty, if so set the value of
                    // Searchable.
                    if (juruProperty instanceof StringDocumentProperty)
                    {
                        // Only string properties carry a searchable flag. Fields from other
                        // property types keep DocumentField's default.
                        boolean searchable =
                            ((StringDocumentProperty) juruProperty).isSearchable();

                        documentField.setSearchable(searchable);
                    }

                    // Add the copied field to the destination document.
                    doc.addField(documentField);
                }
            }
        }
    }

    /**
     * <p>Creates a Document instance from an IndexDocument.</p>
     * @param document the index document representation of a document.
     * @return a Juru Document instance.
     */
    protected abstract Document toJuruDocument(final IndexDocument document);

    /**
     * {@inheritDoc}
     */
    public void updateDocument(final IndexDocument document) throws IOException
    {
        LOGGER.entering(CLASS_NAME, METHOD_UPDATE_DOCUMENT, document);

        try
        {
            handleDocumentOperation(OPERATION_UPDATE, document);
        }
        catch (JuruException ex)
        {
            LOGGER.throwing(CLASS_NAME, METHOD_UPDATE_DOCUMENT, ex);

            IOException io = new IOException(ex.getMessage());
            io.initCause(ex);
            throw io;
        }

        LOGGER.exiting(CLASS_NAME, METHOD_UPDATE_DOCUMENT);
    }

    /**
     * Set up the shared index factory and the language cache.
     */
    static
    {
        // This block runs after the one that sets the format's time zone, and like it, before any
        // instance exists, so the constructor can rely on the factory. All instances share this
        // single factory and the language cache.
        s_indexFactory = CachedIndexFactory.getSingleInstance();
        s_languages = new HashMap(5);
    }
}
