/*
 * Keeps the zip packages of a deployment subscription in a temporary directory, then reads them
 * back to rebuild items and reconnect their binary resources. Packages are stored and looked up
 * through a zip streamer under key paths made of an item ID plus, optionally, a version date or
 * one of the reserved words for version info or the deletion summary. getControllableFromZip reads
 * the item's main entry, passes its bytes to the item transformer and closes the zip.
 * relinkControllableResources opens the item's zip, maps its entries by internal ID, and attaches
 * entry streams to the item's resource and array components. That zip stays open because the
 * attached streams read from it, so the caller later frees it with closeZipFile.
 */
package com.selmevio.deployment.subscriber;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntMap;
import com.selmevio.pluto.cmpnt.CmpntValues;
import com.selmevio.pluto.cmpnt.IndexCmpnt;
import com.selmevio.pluto.cmpnt.InlineEditCmpnt;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.PagingCmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.cmpnt.TaxonomyCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.util.ZipFileSystemStreamer;
import com.selmevio.syndication.data.FailedFetchingItemException;
import com.selmevio.util.StreamUtils;
import com.obvelix.connect.data.ControllableFileResourceStreamer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stores and reads the zip files of a deployment subscription package.
 */
public class PackageAssembler {
    /**
     * Rooted at the temporary location and shared by put, get, relinkControllableResources and
     * both deleteZipFile overloads, so every package is addressed by the same key scheme.
     */
    private ZipFileSystemStreamer m_zipStreamer;

    private Logger s_log = Logger.getLogger(PackageAssembler.class.getName());

    /** temp location for the current deployment subscription package. */
	private File m_tempLocation = null;

    /**
     * Turns the raw bytes of a package's main entry into the object that getControllableFromZip
     * returns.
     */
    protected ItemTransformer m_itemTransformer = null;

    /** Reserved word used to identify version info */
    public final static String VERSION_INFO_ID = "versioninfo";

    /** Reserved word used to identify deletion document summary */
    public final static String DELETION_DOCUMENT_SUMMARY_ID = "DDS";

    /**
     * Source class name passed to the logger's entering and exiting calls and to the first-failure
     * data capture in getControllableFromZip.
     */
    public final static String CLASS_NAME = "PackageAssembler";

    /**
     * Constructor
     * 
     *	@param	p_tempLocation		The temporary root location.
     */
	public PackageAssembler(File p_tempLocation, ItemTransformer p_itemTransformer) {
		// set location
		m_tempLocation = p_tempLocation;

		// create streamer
		m_zipStreamer = new ZipFileSystemStreamer(m_tempLocation);

		// set transformer
		m_itemTransformer = p_itemTransformer;
	}

	/**
	 * Stores the stream under the key path formed by the keys in order, for example an item ID and
	 * then a version date. It must use the same keys that get or relinkControllableResources will
	 * later look up.
	 */
	public void put(InputStream content, String... p_keys) 
		throws IOException {
		m_zipStreamer.put(content, p_keys);
	}

    /**
     * Chooses the key path by precedence: the deletion summary flag wins over the version info
     * flag, which wins over a version date. With none of them, only the item ID is used. The main
     * entry is read fully into memory and transformed. If an IOException occurs while reading or
     * transforming, it is logged and recorded for first-failure data capture, and the method
     * returns null without raising an error. A RuntimeException is wrapped in
     * TransformationException.
     */
    public Object getControllableFromZip(Identity p_identity, String p_versionDate,
		boolean p_versionInfo, boolean p_deletionDocumentSummary) throws TransformationException, FailedFetchingItemException {
		final String methodName = "getControllableFromZip";
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, methodName, new Object[] { p_identity,
				p_versionDate, p_versionInfo, p_deletionDocumentSummary });
		}
        ZipFile zipFile = null;
		Object toTransform = null;

		try {

            // id
			String id;

            // if deletion document summary
            if (p_deletionDocumentSummary) {
                // set id to deletion document summary id
                id = DELETION_DOCUMENT_SUMMARY_ID;
                // For example, an item with ID "a1" is looked up under the keys "a1" and "DDS".
                zipFile = get(p_identity.getID(), id);
            // if version info
            } else if (p_versionInfo) {
				// set id to versionInfoId 
				id = VERSION_INFO_ID;
				zipFile = get(p_identity.getID(), id);
			} else {
				if (p_versionDate != null) {
					zipFile = get(p_identity.getID(), p_versionDate);
				} else {
					zipFile = get(p_identity.getID());
				}
			}

			// The callers of get treat a null zip as a package that was never stored under these
			// keys. That case raises FailedFetchingItemException, which is checked, so the
			// RuntimeException handler below does not wrap it.
			if (zipFile == null) {
				FailedFetchingItemException ffie = new FailedFetchingItemException(p_identity.toString(),
					"Item not on disk");

				// Records the failure context before throwing. At this point both the transform
				// result and the zip are still null.
				PackageProcessor.populateForFFDC(ffie, 
					"getControllableFromZip(p_identity:" + p_identity + " p_versionDate: "  + p_versionDate + ")", 
					CLASS_NAME, 
					new HashSet<Object>(Arrays.asList(toTransform, zipFile)));

				throw ffie;
			}

            // The main entry is named exactly after the item ID. When the package has no such
            // entry, the dispatch result entry is used instead.
            ZipEntry itemEntry = zipFile.getEntry(p_identity.getID());

            if (itemEntry == null) {
                itemEntry = zipFile.getEntry(ControllableFileResourceStreamer.DISPATCH_RESULT_NAME);
            }

			try {
				InputStream is = zipFile.getInputStream(itemEntry);

				BufferedInputStream bis = new BufferedInputStream(is);

				// copy the input stream to ByteArrayOutputStream
				ByteArrayOutputStream boas = new ByteArrayOutputStream();
				// Buffers the whole entry because the transformer takes a byte array, not a
				// stream.
				StreamUtils.copyStream(bis, boas);

				// transform document
				toTransform = m_itemTransformer.transformDocument(boas.toByteArray());
			} catch (IOException ioe) {
				// On this path toTransform stays null and is returned as the result, because the
				// exception created for capture is not thrown.
				s_log.log(Level.FINEST, ioe.getMessage(), ioe);

				// Failed to transform the document
				PackageProcessor.populateForFFDC(
					new FailedFetchingItemException(p_identity.toString(),
							("Cannot transform document")),

					"getControllableFromZip(p_identity:" + p_identity + " p_versionDate: "  + p_versionDate + ")",
					CLASS_NAME, new HashSet<Object>(Arrays.asList(toTransform, zipFile)));
			} finally {
				// Closing here is safe because the bytes were already copied. Nothing returned by
				// this method still reads from the zip.
				closeZipFile(zipFile);
			}

			if (s_log.isLoggable(Level.FINER)) {
				s_log.exiting(CLASS_NAME, methodName, toTransform);
			}
		} catch (RuntimeException re) {
			s_log.log(Level.SEVERE, re.getMessage(), re);
			throw new TransformationException(re.getMessage(), re);
		} 

		return toTransform;
    }

    /**
     * Returns the stored zip for the key path, or null when nothing is stored under it. The
     * ZipFile is open, and the caller must close it.
     */
    public ZipFile get(String... p_keys) {
        return m_zipStreamer.get(p_keys);
    }

	// internal id (key) / resource name (value) pairs, taken from the entry names
    public Map extractEntries(ZipFile p_zipFile, Identity p_itemId) {

		final String methodName = "extractEntries";
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, methodName, new Object[] {p_zipFile, p_itemId});
		}

		Map itemEntries = new HashMap();

		if (p_zipFile != null) {
			for(Enumeration e = p_zipFile.entries(); e.hasMoreElements();) {
				ZipEntry currItem = (ZipEntry)e.nextElement();
	
				if (s_log.isLoggable(Level.FINEST)) {
					s_log.finest("currItem" + currItem);
					s_log.finest("currItem identity" + p_itemId.getID());
				}

				// exclude the controllable item
				if (!p_itemId.getID().equalsIgnoreCase(currItem.toString())) {

					// The limit of 2 keeps any later "--" in the resource name. For example,
					// "id--a--b" maps "id" to "a--b".
					String[] parts = currItem.toString().split("--", 2);
					if (s_log.isLoggable(Level.FINEST)) {
						s_log.finest(parts[0] + "-" + parts[1]);
					}
					itemEntries.put(parts[0], parts[1]);
				}
			}
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, methodName, itemEntries.toString());
		}

		return itemEntries;
	}

	/*
	 * Sets the input streams of the zipped resources on the controllable.
	 */
	public ZipFile relinkControllableResources(Controllable p_controllable, String p_versionDate) throws IOException {

		final String methodName = "relinkControllableResources";
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, methodName, new Object[] { p_controllable.extractReference(), p_controllable });
			s_log.finer("m_zipStreamer = " + m_zipStreamer);
		}

		// The reference ID is both the first key of the zip path and the name that extractEntries
		// excludes.
		Identity itemId = p_controllable.extractReference();

		ZipFile zipFile = null;

		try {
			if (m_zipStreamer != null) {
				if (p_versionDate != null) {
					zipFile = m_zipStreamer.get(itemId.getID(), p_versionDate);
				} else {
					zipFile = m_zipStreamer.get(itemId.getID());
				}
			}

			if (zipFile != null) {
				// get the resource name
				Map itemEntries = extractEntries(zipFile, itemId);
		
				if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, "itemEntries for zipFile {0} and itemId {1} = {2}", new Object[] { zipFile, itemId, itemEntries });
				}
	
				// A zip that holds only the main document gives an empty map, so no component is
				// touched.
				if (!itemEntries.isEmpty()) {
	
					// relink the entries once, depending on the controllable's type
					for (Iterator<String> k = itemEntries.keySet().iterator(); true; ) {

						// handle resource component
						if (p_controllable instanceof ResourceCmpnt) {
							relinkResourceCmpnt(p_controllable, zipFile, itemEntries, k);
		
							// handle array component
						} else if (p_controllable instanceof ArrayCmpnt) {
							relinkArrayCmpnt(p_controllable, zipFile, itemEntries);

							// handle index component
						} else if (p_controllable instanceof IndexCmpnt) {
							relinkIndexCmpnt((IndexCmpnt) p_controllable, zipFile, itemEntries);

							// handle inline edit component
						} else if (p_controllable instanceof InlineEditCmpnt) {
							relinkInlineEditCmpnt((InlineEditCmpnt) p_controllable, zipFile, itemEntries);

							// handle taxonomy component
						} else if (p_controllable instanceof TaxonomyCmpnt) {
							relinkTaxonomyCmpnt((TaxonomyCmpnt) p_controllable, zipFile, itemEntries);

						} else if (p_controllable instanceof Content) {
							Content content = (Content) p_controllable;
		
							// relink cmpnt map entries
							relinkCmpntMap(zipFile, itemEntries, k, content.cmpntIterator());
		
						} else if (p_controllable instanceof Style) {
							Style style = (Style) p_controllable;

							// Style designs are relinked through relinkPresentationTemplate, which
							// does not consult the resource name stored in the map.
							relinkPresentationTemplate(style, zipFile, itemEntries);

						} else if (p_controllable instanceof Template) {
							Template template = (Template) p_controllable;
		
							TemplatedControllable prototype = template.getPrototype();
		
							// A template without a prototype has no components to relink, so it is
							// left unchanged.
							if (prototype != null) {
								// relink cmpnt map entries
								relinkCmpntMap(zipFile, itemEntries, k, prototype.cmpntIterator());
							}
		
						} else if (p_controllable instanceof HierarchicalTemplatedControllable) {
		
							HierarchicalTemplatedControllable htc = (HierarchicalTemplatedControllable) p_controllable;
		
							// get inline controllables
							List inlineControllables = htc.getInlineControllables();
							if (s_log.isLoggable(Level.FINEST)) {
								s_log.finest("inlineControllables for HierarchicalTemplatedControllable:" + inlineControllables);
							}
		
							// relink inline controllables
							relinkInlineControllableResources(inlineControllables, zipFile, itemEntries, k);
						}

						break;
					}
				}
			}
		} catch (RuntimeException re) {
			s_log.log(Level.SEVERE, re.getMessage(), re);
			// Callers see only IOException. The original runtime exception is kept as the cause.
			throw new IOException(re);
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, methodName);
		}

		// The caller owns this zip and closes it with closeZipFile after the relinked streams are
		// read.
		return zipFile;
	}

	/**
	 * Relink a resource component to its zipped resource.
	 */
    private void relinkResourceCmpnt(Controllable p_controllable,
                           ZipFile p_zipFile, Map p_itemEntries,
                           Iterator<String> k) throws IOException {

		// The work happens only when the key iterator still has an element. The iterator itself is
		// never advanced, so every call made with the same non-empty iterator proceeds.
		final String methodName = "relinkResourceCmpnt";
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, methodName, new Object[] { p_controllable, p_zipFile, p_itemEntries, k });
		}

        if (k.hasNext()) {
            String internalUUID = ((ResourceCmpnt) p_controllable).getInternalUUID();
            // The stored resource name completes the entry name. For example, UUID "u7" with name
            // "a.png" gives the entry "u7--a.png". An unknown UUID gives "u7--null", which
            // normally matches no entry.
            String resourceName = (String) p_itemEntries.get(internalUUID);

            // extract the resource stream
            ZipEntry resourceEntry = p_zipFile.getEntry(internalUUID + "--" + resourceName);

            if (resourceEntry != null) {
                // The stream reads from the open zip. It stays valid only until that zip is
                // closed.
                InputStream resourceStream = p_zipFile.getInputStream(resourceEntry);

                // The entry's uncompressed size, or -1 when the zip does not record it. It is
                // passed with the stream so the component knows how many bytes to expect.
                long resourceSize = resourceEntry.getSize();

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("relinking a ResourceCmpnt. Internal Resource UUID: " + internalUUID + " resourceName : " + resourceName + " resourceSize: " + resourceSize + " resourceStream: " + resourceStream);
                }

                // Set necessary properties
                ((ResourceCmpnt) p_controllable).setInternalUUID(internalUUID);
                ((ResourceCmpnt) p_controllable).setResourceName(resourceName);
                ((ResourceCmpnt) p_controllable).setStream(resourceStream, resourceSize);
				((ResourceCmpnt) p_controllable).setIgnoreForceLoad(true);
            } else {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Internal Controllable Resource has no resources." + p_controllable);
                }
            }

			if (s_log.isLoggable(Level.FINER)) {
				s_log.exiting(CLASS_NAME, methodName);
			}
        }
    }

    /**
     * Attaches the first entry of the map to the style's design. Because the map is a HashMap,
     * which entry is first is not fixed when there are several. The entry name repeats the key on
     * both sides, so key "s1" is read from "s1--s1".
     */
    private void relinkPresentationTemplate(Style p_style,
                           ZipFile p_zipFile, Map p_itemEntries)
			throws IOException {

		final String methodName = "relinkPresentationTemplate";
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, methodName, new Object[] { p_style, p_zipFile, p_itemEntries });
		}

		// only the first entry is used
		for (Iterator<String> k = p_itemEntries.keySet().iterator(); k.hasNext(); ) {
            // extract the resource stream
			String internalUUID = k.next();
			// The design entry is named after its internal ID twice. The resource name stored in
			// the map is not used here.
			String resourceName = internalUUID;

            ZipEntry resourceEntry = p_zipFile.getEntry(internalUUID + "--" + resourceName);

			ArrayCmpnt ac = p_style.getDesign();
			setResourceInputStreamOnArrayCmpnt(ac, p_zipFile.getInputStream(resourceEntry), 
				resourceEntry.getSize(), true);	

			// Stops after the first entry, so a style receives at most one design stream.
			break;
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, methodName);
		}
	}

	/**
	 * Relink component attached to component map entries.
	 */
    private void relinkCmpntMap(ZipFile p_zipFile, Map p_itemEntries,
		Iterator<String> k, Iterator j) throws IOException {

		// process items
		while (j.hasNext()) {
			CmpntMap.Entry cmpntMapEntry = (CmpntMap.Entry) j.next();

			CmpntValues cmpntValues = (CmpntValues) cmpntMapEntry.getValue();

			if (cmpntValues.getCmpnt() instanceof ResourceCmpnt) {

				ResourceCmpnt rc = (ResourceCmpnt) cmpntValues.getCmpnt();

				// This check skips resource components that have no zipped resource in this
				// package.
				if (p_itemEntries.containsKey(rc.getInternalUUID())) {
					relinkResourceCmpnt(rc, p_zipFile, p_itemEntries, k);
				}
			// handle array component
			} else if (cmpntValues.getCmpnt() instanceof ArrayCmpnt) {
				relinkArrayCmpnt((ArrayCmpnt) cmpntValues.getCmpnt(), p_zipFile,
					p_itemEntries);
			}
		}
	}

	/**
	 * Relink an inline controllable component of a hierarchical
	 * templated controllable.
	 */
	private void relinkInlineControllableResources(
			List<? extends Controllable> p_inlineControllables, ZipFile p_zipFile, Map p_itemEntries, Iterator<String> k) 
		throws IOException {

		final String methodName = "relinkInlineControllableResources";
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, methodName, new Object[] { p_inlineControllables });
		}

		// relink inline controllables
		Iterator<? extends Controllable> controllableIterator = p_inlineControllables.iterator();
		while (controllableIterator.hasNext()) {
			Controllable inlineControllable = (Controllable) controllableIterator.next();

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("current inline controllable" + inlineControllable);
			}

			// handle resource component
			if (inlineControllable instanceof ResourceCmpnt) {
				relinkResourceCmpnt(inlineControllable, p_zipFile, p_itemEntries, k);

			// handle array component
			} else if (inlineControllable instanceof ArrayCmpnt) {
				relinkArrayCmpnt(inlineControllable, p_zipFile, p_itemEntries);
			}
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, methodName);
		}
	}

	/**
	 * Relink a <code>ArrayCmpnt</code> component. A <code>ArrayCmpnt</code> component may be
	 * attached to a <code>ResourceCmpnt</code> or it may be attached to an index, or inline edit component.
	 */
	private void relinkArrayCmpnt(Controllable p_controllable, ZipFile p_zipFile,
		Map<String, String> p_itemEntries) throws IOException {

		final String methodName = "relinkArrayCmpnt";
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, methodName, new Object[] { p_controllable, p_zipFile, p_itemEntries });
		}

		ArrayCmpnt ac = (ArrayCmpnt)p_controllable;
		String arrayInternalUUID = ac.getInternalId();
	
		// A missing key gives null, and the entry name then becomes "id--null".
		String resourceName = p_itemEntries.get(arrayInternalUUID);

		// extract the resource stream
		ZipEntry arrayEntry = p_zipFile.getEntry(arrayInternalUUID + "--" + resourceName);

		if (arrayEntry != null) {
			setResourceInputStreamOnArrayCmpnt(ac,
				p_zipFile.getInputStream(arrayEntry), arrayEntry.getSize(), true);

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("relinking a ArrayCmpnt. Internal Resource UUID: " + arrayInternalUUID + 
					" resourceName : " + resourceName + " resourceSize: " + arrayEntry.getSize());
			}
		} else {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Internal ArrayCmpnt Resource has no resources." + ac);
			}
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, methodName);
		}
	}

	/**
	 * Stores the stream, its size and the ignore-force-load flag together, so the three values
	 * always describe the same entry. Every caller in this class passes true for the flag.
	 */
	private static void setResourceInputStreamOnArrayCmpnt(ArrayCmpnt ac, InputStream is, 
		long byteStreamSize, boolean ignoreForceLoad) {

		// set resource input stream
		ac.setResourceInputStream(is);

		// set byte stream size
		ac.setByteStreamSize(byteStreamSize);

		// force loaded
		ac.setIgnoreForceLoad(ignoreForceLoad);
	}

	/**
	 * Relinks the array components of an index component. The zip file is expected
	 * to stay open while its entries are read.
	 * @param p_indexCmpnt
	 * @param p_zipFile
	 * @param p_itemEntries
	 * @throws IOException
	 */
    private void relinkIndexCmpnt(IndexCmpnt p_indexCmpnt,
                           ZipFile p_zipFile, Map p_itemEntries) throws IOException {

		final boolean isFinest = s_log.isLoggable(Level.FINEST);

		final String methodName = "relinkIndexCmpnt";
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, methodName, new Object[] { p_indexCmpnt, p_zipFile, p_itemEntries });
		}

		// get current index list of application formatters
		List<ListDesign> listFormatters = p_indexCmpnt.getEmbeddedFormatter().getListFormatters();
		int listFormattersCount = listFormatters.size();

		// create combined list of components which we need to relink
		final int ESTIMATED_CMPNT_COUNT = 10;
		// Sized for four layouts per list formatter plus ten more: one for the no-results design
		// and nine for the paging controls. For example, 3 formatters give 3 * 4 + 10 = 22, which
		// is exactly enough for a paging component.
		List<Cmpnt> list = new ArrayList<Cmpnt>(listFormattersCount * 4 + ESTIMATED_CMPNT_COUNT);

		// append result layouts of list formatters
		Iterator<ListDesign> listFormattersIt = listFormatters.iterator();
		while (listFormattersIt.hasNext()) {
			ListDesign ld = listFormattersIt.next();

			// Groups are added in a fixed order: all result designs, then headers, footers,
			// separators, the no-results design and the paging controls. Null layouts are kept in
			// the list and filtered out later.
			ArrayCmpnt ac = (ArrayCmpnt) ld.getResultDesign();
			list.add(ac);
		}

		// append headers of list formatters
		listFormattersIt = listFormatters.iterator();
		while (listFormattersIt.hasNext()) {

			// read next list formatter
			ListDesign ld = listFormattersIt.next();

			// get header
			ArrayCmpnt ac = (ArrayCmpnt) ld.getHeader();

			// append to list of components to relink
			list.add(ac);
		}

		// append footers of list formatters
		listFormattersIt = listFormatters.iterator();
		while (listFormattersIt.hasNext()) {
			ListDesign ld = listFormattersIt.next();

			ArrayCmpnt ac = (ArrayCmpnt) ld.getFooter();
			list.add(ac);
		}

		// append separators of list formatters
		listFormattersIt = listFormatters.iterator();
		while (listFormattersIt.hasNext()) {
			ListDesign ld = listFormattersIt.next();

			ArrayCmpnt ac = (ArrayCmpnt) ld.getSeparator();
			list.add(ac);
		}

		// append no results component
		list.add((Cmpnt) p_indexCmpnt.getEmbeddedFormatter().getNoResultsDesign());

		// if this is paging cmpnt, append paging controls
		if (p_indexCmpnt instanceof PagingCmpnt) {
			PagingCmpnt pc = (PagingCmpnt) p_indexCmpnt;
			addPagingCmpntControlsToList(pc, list);
		}

		// for each item, if it is not null, see it's an array component
		// which is not empty, and then relink the item to the zip entry
		// named after its internal uuid.
		Iterator<?> itemsIt = list.iterator();
		while (itemsIt.hasNext()) {
			Object currItem = itemsIt.next();

			// Null slots, non-array components and empty arrays are skipped, so they keep whatever
			// stream they had before.
			if (currItem != null && (currItem instanceof ArrayCmpnt) && !((ArrayCmpnt) currItem).isEmpty()) {
				if (isFinest) {
					s_log.finest("currentItem in the list: [" + currItem.toString() + "]");
				}

				ArrayCmpnt currCmpnt = (ArrayCmpnt)currItem;
				String internalResourceUUID = currCmpnt.getInternalUUID();

				if (isFinest) {
					s_log.finest("component internalId: " + internalResourceUUID);
				}

				// extract internal resource entry
				ZipEntry internalResourceEntry = p_zipFile.getEntry(internalResourceUUID + "--" + internalResourceUUID);

				if (internalResourceEntry == null) {
					s_log.warning("internalResourceEntry for component internalId: " + internalResourceUUID + " is null. Ingorning it for now");
					continue;
				}

				if (isFinest) {
					s_log.finest("internalResourceEntries: [" + internalResourceEntry.toString() + "]");
				}

				// set the input stream and resource size
				setResourceInputStreamOnArrayCmpnt(currCmpnt,
					p_zipFile.getInputStream(internalResourceEntry), internalResourceEntry.getSize(), true);

				if (isFinest) {
					s_log.finest("input stream has been set on array component: " + internalResourceUUID);
				}
			}
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, methodName);
		}
	}

    /**
     * Relinks the nine layouts of the inline edit component, in the order they are built in the
     * array, from entries named "uuid--uuid". Null layouts are skipped. Empty arrays are not
     * excluded here, unlike in relinkIndexCmpnt.
     */
    private void relinkInlineEditCmpnt(InlineEditCmpnt p_inlineEditCmpnt,
                           ZipFile p_zipFile, Map p_itemEntries) throws IOException {

		final boolean isFinest = s_log.isLoggable(Level.FINEST);
		final String methodName = "relinkInlineEditCmpnt";
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, methodName, new Object[] { p_inlineEditCmpnt, p_zipFile, p_itemEntries });
		}

		// create array
		ArrayCmpnt[] arrayCmpntList = new ArrayCmpnt[] {
			p_inlineEditCmpnt.getNewLayout(), p_inlineEditCmpnt.getReadLayout(), p_inlineEditCmpnt.getEditLayout(),
			p_inlineEditCmpnt.getDeleteLayout(), p_inlineEditCmpnt.getApproveLayout(), p_inlineEditCmpnt.getRejectLayout(),
			p_inlineEditCmpnt.getHeader(), p_inlineEditCmpnt.getSeparator(), p_inlineEditCmpnt.getFooter() };

		// for each item, if it is not null, relink the item to the zip entry
		// named after its internal uuid.
		for (int i = 0; i < arrayCmpntList.length; i++) {
			ArrayCmpnt currCmpnt = arrayCmpntList[i];

			if (currCmpnt != null) {
				String internalResourceUUID = currCmpnt.getInternalUUID();

				if (isFinest) {
					s_log.finest("currentCmpnt internalId: " + internalResourceUUID);
				}

				// extract internal resource entry
				ZipEntry internalResourceEntry = p_zipFile.getEntry(internalResourceUUID + "--" + internalResourceUUID);

				if (isFinest) {
					s_log.finest("internalResourceEntry: [" + internalResourceEntry.toString() + "]");
				}

				// set the input stream and resource size
				setResourceInputStreamOnArrayCmpnt(currCmpnt,
					p_zipFile.getInputStream(internalResourceEntry), internalResourceEntry.getSize(), true);

				if (isFinest) {
					s_log.finest("input stream has been set on array component: " + internalResourceUUID);
				}
			}
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, methodName);
		}
	}

    /**
     * Relinks the header, unselected and selected templates and the footer, from entries named
     * "uuid--uuid". Slots that are null or that hold a component other than an array component are
     * skipped.
     */
    private void relinkTaxonomyCmpnt(TaxonomyCmpnt p_taxonomyCmpnt,
                           ZipFile p_zipFile, Map p_itemEntries) throws IOException {

		final boolean isFinest = s_log.isLoggable(Level.FINEST);
		final String methodName = "relinkTaxonomyCmpnt";
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, methodName, new Object[] { p_taxonomyCmpnt, p_zipFile, p_itemEntries });
		}

		// create array
		Cmpnt[] arrayCmpntList = new Cmpnt[] {
			p_taxonomyCmpnt.getHeader(), p_taxonomyCmpnt.getUnselectedTemplate(), p_taxonomyCmpnt.getSelectedTemplate(),
			p_taxonomyCmpnt.getFooter() };

		// for each item, if it is not null and it's an array component,
		// relink it to the zip entry named after its internal uuid.
		for (int i = 0; i < arrayCmpntList.length; i++) {
			Cmpnt currCmpnt = arrayCmpntList[i];

			if (currCmpnt != null && (currCmpnt instanceof ArrayCmpnt)) {
				String internalResourceUUID = currCmpnt.getInternalUUID();

				if (isFinest) {
					s_log.finest("currentCmpnt internalId: " + internalResourceUUID);
				}

				// extract internal resource entry
				ZipEntry internalResourceEntry = p_zipFile.getEntry(internalResourceUUID + "--" + internalResourceUUID);

				if (isFinest) {
					s_log.finest("internalResourceEntry: [" + internalResourceEntry.toString() + "]");
				}

				// set the input stream and resource size
				setResourceInputStreamOnArrayCmpnt((ArrayCmpnt) currCmpnt,
					p_zipFile.getInputStream(internalResourceEntry), internalResourceEntry.getSize(), true);

				if (isFinest) {
					s_log.finest("input stream has been set on array component: " + internalResourceUUID);
				}
			}
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASS_NAME, methodName);
		}
	}

	/**
	 * Accepts null and never throws. A failed close is written only to the FINEST log, so callers
	 * can use it in finally blocks.
	 */
	public void closeZipFile(ZipFile p_zipFile) {
		if (p_zipFile == null) {
			return;
		}
		// close zip file
		try {
			p_zipFile.close();
		} catch (Exception e) {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Failed to close zipFile.");
			}
		}
	}

	/**
	 * Removes the stored package under the controllable's reference ID, plus the version date when
	 * one is given. The key path must match the one used to store it. A null controllable does
	 * nothing, and any failure is written only to the FINEST log.
	 */
	public void deleteZipFile(Controllable p_controllable, String p_versionDate) {
		if (p_controllable == null) {
			return;
		}
		// delete zip file
		try {
			if (p_versionDate != null) {
				m_zipStreamer.delete(
					p_controllable.extractReference().getID(),
					p_versionDate);
			} else {
				m_zipStreamer.delete(
					p_controllable.extractReference().getID());
			}
		} catch (Exception e) {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Failed to close zipFile.");
			}
		}
	}

	/**
	 * Removes only the package stored under the reference ID alone. Versioned packages for the
	 * same item are left in place.
	 */
	public void deleteZipFile(Controllable p_controllable) {
		this.deleteZipFile(p_controllable, null);
	}

	/**
	 * Add the paging controls of the paging component to the list.
	 */
	private void addPagingCmpntControlsToList(PagingCmpnt p_pagingCmpnt, List p_list) {
		p_list.add(p_pagingCmpnt.getFirstEnabled());
		p_list.add(p_pagingCmpnt.getFirstDisabled());
		p_list.add(p_pagingCmpnt.getPreviousEnabled());
		p_list.add(p_pagingCmpnt.getPreviousDisabled());
		p_list.add(p_pagingCmpnt.getNextEnabled());
		p_list.add(p_pagingCmpnt.getNextDisabled());
		p_list.add(p_pagingCmpnt.getLastEnabled());
		p_list.add(p_pagingCmpnt.getLastDisabled());
		p_list.add(p_pagingCmpnt.getContinuation());
	}
}
