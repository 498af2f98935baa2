package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.cmpnt.codec.SXMLCodec;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.resource.HoldingDirectoryUtils;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.util.ArrayUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetMetaData;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.domain.transformers.controllable.ArrayCmpntTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

import javax.jcr.Workspace;

/**
 * Implements a list of components.
 * 
 * <p>An <b><code>ArrayCmpnt</code></b> is used as a collection or <i>set</i> of
 * <code>Cmpnt</code>s.</p>
 */
public class ArrayCmpnt <C> extends Cmpnt implements Iterable<Cmpnt>, ReferenceReplacable {

	/**
	 * The generated serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The logger.
	 */
	private static final Logger s_log = WCMLogger.getLogger(ArrayCmpnt.class);
	private static final String CLASS_NAME = ArrayCmpnt.class.getName();

	/**
	 * The format id.
	 */
	private static final String FORMAT_ID = "id";

	/**
	 * Holds the components.
	 */
	private ArrayList<Cmpnt> m_cmpnts = new ArrayList<Cmpnt>();
	
	private transient Set<TemporaryResourceHolder> m_tempResourcesToDelete = null;
	
	private transient InputStream m_resourceInputStream = null;
	private long m_resourceStreamSize = 0;
	private long m_byteStreamSize = 0;
	
	/**
	 * Checksum of the resource.
	 */
	private long m_crc = 0;
	private boolean m_ignoreForceLoad = false;

	/**
	 * Fabricated unique identifier (UUID) for this component.
	 */
	private String m_internalId = null;

	/**
	 * UUID (if any) of the child node.
	 */
	private String m_childNodeUUID = null;

	/**
	 * Returns the fabricated UUID generated for this component.
	 * @return String UUID
	 */
	public String getInternalId() {
		return m_internalId;
	}

	/**
	 * Performs a clone.
	 * 
	 * @return The new <code>Object</code> which is a clone of this <object>.
	 *
	 * @see java.lang.Cloneable
	 */
	@Override
    public ArrayCmpnt clone() {

		// The FINEST check is done once and reused as a flag for every trace message in this
		// clone.
		boolean isEntering = s_log.isLoggable(Level.FINEST);
		if (isEntering) s_log.entering("ArrayCmpnt", "clone");

		// Consumable children that are not yet consumed are cloned. Consumed ones and all
		// non-Consumable children are shared by reference, so changes to a shared child are
		// visible through both arrays.
		ArrayCmpnt c = (ArrayCmpnt)super.clone();

		// Have to ensure that cmpnts are duplicated correctly.
		c.m_cmpnts = new ArrayList<Cmpnt>();

		for (int i=0; i < m_cmpnts.size(); i++) {
			Cmpnt cmpnt = m_cmpnts.get(i);
			if (isEntering) s_log.log(Level.FINEST, "ArrayCmpnt - cloning " + cmpnt);
			if (cmpnt instanceof Consumable) {
					if (!((Consumable)cmpnt).isConsumed()) {
						if (isEntering) s_log.log(Level.FINEST
		 						, "ArrayCmpnt - cloning Consumable that has not been consumed " + cmpnt);
	 				c.m_cmpnts.add(cmpnt.clone());
					}
					else {
						if (isEntering) s_log.log(Level.FINEST
									, "ArrayCmpnt - no cloning for Consumable that has been consumed " + cmpnt);
						c.m_cmpnts.add(cmpnt);
					}
			}
			else {
				if (isEntering) s_log.log(Level.FINEST, "ArrayCmpnt - no cloning for Non Consumable " + cmpnt);
				c.m_cmpnts.add(cmpnt);
			}
		}

		if (isEntering) s_log.exiting("ArrayCmpnt", "clone");

		return c;
	}

	/**
	 * Find the first component that is of the specified type and matching the identifier.
	 * @param identifier the identifier
	 * @return the located component or null
	 */
	public <I, T extends LocatableComponent<I, T>> T find(final LocatableComponent.Identifier<I, T> identifier) {
		T located = null;
		// The search runs over the superclass's inline controllables followed by the expanded
		// children. It returns the first LocatableComponent whose isIdentifiedBy accepts the
		// identifier, or null if none does.
		for (final Controllable control : getInlineControllables()) {
			if (!(control instanceof LocatableComponent)) continue;
			final T target = (T) control;
			if (target.isIdentifiedBy(identifier)) {
				located = target;
				break;
			}
		}
		return located;
	}

	/**
	 * Sets the fabricated UUID for this component.
	 * @param id
	 */
	public void setInternalId(String id) {
		m_internalId = id;
	}

	/**
	 * Sets the UUID of the child node.
	 *
	 * @param uuid
	 */
	public void setChildNodeUUID(String uuid) {
		m_childNodeUUID = uuid;
	}

	/**
	 * Returns the UUID of the child node. 
	 * @return String the child node UUID
	 */
	public String getChildNodeUUID() {
		return m_childNodeUUID;
	}

	/**
	 * Creates an <b><code>ArrayCmpnt</code></b> containing no components.
	 */
	public ArrayCmpnt() {
	}
        
        protected ArrayCmpnt(PersistencyConstructorArgument a){
            super(a);        
        }

	/**
	 * Creates an <b><code>ArrayCmpnt</code></b> which contains the components
	 * contained in the specified array.
	 * <p><code>cmpnts</code> must not be <code>null</code>.</p>
	 */
	public ArrayCmpnt(Cmpnt[] cmpnts) {

		// this just populates the internal array with the specified value
		m_cmpnts.addAll(Arrays.asList(cmpnts));
	}

	/**
	 * Creates an <b><code>ArrayCmpnt</code></b> with an initial capacity
	 * equal to the specified size.
	 * 
	 * @param size The initial capacity of the component array.
	 */
	public ArrayCmpnt(int size) {
		// A negative size makes ArrayList throw IllegalArgumentException.
		m_cmpnts = new ArrayList<Cmpnt>(size);
	}

	/**
	 * Adds the specified <i>component</i> to the array at the specified index.
	 * 
	 * <p><code>index</code> must be in the range [0..size()].</p>
	 * 
	 * @param index The index in this array at which to add the component.
	 * @param c The <code>Cmpnt</code> to be added.
	 * 
	 * @exception IndexOutOfBoundsException
	 */
	public void add(int index, Cmpnt c) {
		m_cmpnts.add(index, c);
	}

	/**
	 * Adds the specified component to the array at the next available index.
	 * 
	 * @param c The <code>Cmpnt</code> to be added.
	 *
	 * @return Always <code>true</code>
	 */
	public boolean add(Cmpnt c) {
		return m_cmpnts.add(c);
	}

	/**
	 * Adds all of the components contained in the specified <i>array</i>
	 * to this array.
	 * 
	 * @param a An <code>ArrayCmpnt</code> whose components are to be added
	 * to this array. If <code>null</code>, nothing is added.
	 */
	public void addAll(ArrayCmpnt a) {
		if (a != null) {
			// Capacity is reserved up front so the add loop does not grow the list repeatedly.
			m_cmpnts.ensureCapacity(m_cmpnts.size() + a.size());
			for (Cmpnt cmpnt : (Iterable<Cmpnt>) a) {
				add(cmpnt);
			}
		}
	}

	/**
	 * Adds all of the components contained in the specified <i>array</i>
	 * to this array.
	 *
	 * @param cmpntArray An array of <code>Cmpnt</code>s to be added to this
	 * array. If <code>null</code>, nothing is added.
	 */
	public void addAll(Cmpnt[] cmpntArray) {
		if (cmpntArray != null) {
			m_cmpnts.ensureCapacity(m_cmpnts.size() + cmpntArray.length);
			for (int i = 0; i < cmpntArray.length; i++) {
				add(cmpntArray[i]);
			}
		}
	}
	
	/**
	 * Removes all of the components contained in the array. After this
	 * operation completes the array will be empty.
	 */
	public void clear() {
		m_cmpnts.clear();
	}
	
	/**
	 * Returns the <code>Cmpnt</code> at the specified position in this array.
	 * 
	 * <p><code>index</code> must be in the range [0..size()-1].</p>
	 * 
	 * @param index The index of <code>Cmpnt</code> to return.
	 * 
	 * @return The <code>Cmpnt</code> at the specified position in this array
	 */
	public Cmpnt get(int index) {
		return m_cmpnts.get(index);
	}

	/**
	 * Replaces the element at specified position in this array with the
	 * specified <i>component</i>.
	 * 
	 * <p><code>index</code> must be in the range [0..size()-1].</p>
	 * 
	 * @param index The index of the element to replace.
	 * @param c The <code>Cmpnt</code> to be stored at the specified position.
	 * 
	 * @exception IndexOutOfBoundsException
	 */
	public void set(int index, Cmpnt c) {
		m_cmpnts.set(index, c);
	}

	/**
	 * Removes the element at the specified position in this array.
	 * All components (if any) to the right of the element are shifted to 
	 * the left.
	 * 
	 * <p><code>index</code> must be in the range [0..size()-1].</p>
	 * 
	 * @param index The index of the element to delete.
	 * 
	 * @return Removed component.
	 * 
	 * @throws IndexOutOfBoundsException 
	 */
	public Cmpnt remove(int index) {
		return m_cmpnts.remove(index);
	}

	/**
	 * Returns the number of components in this array.
	 * 
	 * @return The number of components in this array.
	 */
	public int size() {
		return m_cmpnts.size();
	}
	
	/**
	 * Returns <code>true</code> if this array contains no elements.
	 * 
	 * @return <code>true</code> if this array contains no elements.
	 */
	public boolean isEmpty() {
		return m_cmpnts.isEmpty();
	}
	
	/**
	 * Returns an interator over all of the <i>components</i> in this
	 * array in proper sequence.
	 * 
	 * @return An <code>Iterator</code> on this array of <code>Cmpnt</code>s.
	 */
    @Override
    public Iterator<Cmpnt> iterator() {
		return m_cmpnts.iterator();
	}

	/**
	 * Trims the capacity of this array to be the array's current size.
	 */
	public void trimToSize() {
		m_cmpnts.trimToSize();
	}

	/**
	 * Returns an array containing all of the components in this array
	 * in proper sequence.
	 * <p>The returned array will be "safe" in that no references to it are
	 * maintained by this array. Therefore the caller is free to modify 
	 * the returned array.</p>
	 * 
	 * @return An array of <code>Cmpnt</code>s.
	 */
	public Cmpnt[] toArray() {
		Cmpnt[] cmpnts = new Cmpnt[m_cmpnts.size()];
		// A new array is returned, but the components in it are the same objects held by this
		// array.
		return m_cmpnts.toArray(cmpnts);
	}

	/**
	 * Returns an unmodifiable list representing the components of this array
	 * cmpnt.
	 * @return a list which cannot be altered
	 * @throws UnsupportedOperationException if a modification operation is attempted
	 */
	public List<Cmpnt> toUnmodifiableList() {
		// This is a read-only view, not a copy, so later changes to this array show through it.
		return Collections.unmodifiableList(m_cmpnts);
	}

    @Override
	public Cmpnt[] resolve(RenderContext rc)
    throws AuthorisationException, RepositoryException, RenderException {

		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, "resolve", new Object[] {rc});
			s_log.finer("webAppUrl prefix is: " + rc.getWebAppUrl().getPrefix());
		}

		// Render a trimmed value for the 'length' format
    	String embeddedData = (String)rc.getFromExtraData("FORMAT_STRING");

    	// The check is case-insensitive and matches "length" anywhere in the format string. The
    	// 'id' format below must match the whole string, ignoring case.
    	if (embeddedData != null && embeddedData.toLowerCase().indexOf("length") != -1) {
    		embeddedData = CmpntUtils.parseFormatValue("length", embeddedData);
    		
    		StringBuilder description = new StringBuilder();

    		try {
    			List<Cmpnt> resolved = new ArrayList<Cmpnt>(m_cmpnts.size() + 10);

    			for (Cmpnt cmpnt : m_cmpnts) {
    				resolveInternalCmpnt(rc, this, cmpnt, resolved);
    			}

    			int n = Integer.parseInt(embeddedData);

    			for (Cmpnt component : resolved) {
    				// Only TrimRenderer components add text. Everything else resolved from the
    				// array contributes nothing to the length result.
    				if (!(component instanceof TrimRenderer)) continue;
					// the locale must be resolved from the selected component
    				Locale locale = null;
    				// Components carrying an IdentityControl use their own library's base locale.
    				// All others use the render context library's base locale.
    				if (!component.containsControl(IdentityControl.class)) {
    					// not anything to be picky about just use the base locale
    					locale = rc.getLibrary().getBaseLocale();
    				} else {
    					// need to use the component's locale not the page offset
    					locale = component.getLibrary().getBaseLocale();
    				}
    				final TrimRenderer renderer = (TrimRenderer) component;
    				renderer.getChars(n, description, locale);
    				// The same n and the same builder are passed to every renderer, and the loop
    				// stops once the builder holds at least n characters. For example, with n =
    				// 50, a first renderer that appends 30 characters leaves 20 to go. A second
    				// that appends 25 brings the total to 55, and the loop stops.
    				if (n - description.length() <= 0) break;
    			}
    		}
    		catch (NumberFormatException e) {
    			if (s_log.isLoggable(Level.WARNING)) {
        			s_log.logp(Level.FINE, BaseReferenceCmpnt.class.getName(), "parsingFormatAttribute",
        					"Cannot parse: " + e
        			);
        			return m_cmpnts.toArray(new Cmpnt[m_cmpnts.size()]);
    			}
    		} catch (ItemNotFoundException e) {
				if (s_log.isLoggable(Level.WARNING)) {
        			s_log.logp(Level.FINE, ArrayCmpnt.class.getName(), "resolving cmpnt array",
        					"Cannot parse: " + e
        			);
					return m_cmpnts.toArray(new Cmpnt[m_cmpnts.size()]);
				}
    		}

    		// The 'length' format always collapses the array into a single text component.
    		return new Cmpnt[] { new TextCmpnt(description.toString()) };
    	}
    	else if (FORMAT_ID.equalsIgnoreCase(embeddedData)) {
    		// Render the identity ID for the 'id' format
    		return new Cmpnt[] { new TextCmpnt(getIdentity().getID()) };
    	}
    	
		// need to resolve conditional display cmpnts
		List<Cmpnt> list = new ArrayList<Cmpnt>(m_cmpnts.size());
		// Only ConditionalDisplayCmpnt children are resolved here. All other children are returned
		// as they are. A child that fails to resolve is logged and left out of the result rather
		// than aborting the render.
		for (Cmpnt cmpnt : m_cmpnts) {
			if (cmpnt instanceof ConditionalDisplayCmpnt) {
				// need to resolve the cmpnt
				try {
					Cmpnt[] cmpnts = cmpnt.resolve(rc);
					list.addAll(Arrays.asList(cmpnts));
				}	catch (Exception e) {
					s_log.log(Level.WARNING, "error resolving cmpnt", e);
				}
			} else {
				list.add(cmpnt);
			}
		}

		return list.toArray(new Cmpnt[list.size()]);
	}

	/**
	 * This shares m_resourceInputStream with setResourceInputStream, so either setter replaces the
	 * other's stream. Only this one marks the component dirty when dirty tracking is on.
	 */
	public void setByteStream(InputStream stream) {
		m_resourceInputStream = stream;
		if (getEnableDirtyTracking()) setDirty(true);
    }

	public void setByteStreamSize(long size) {
		 m_byteStreamSize = size;
	 }

	 public long getByteStreamSize() {
		 return m_byteStreamSize;
	 }

	 public InputStream getByteStream() {
		 return m_resourceInputStream;
	 }

	@Override
	 public void forceLoad() {
		 if (m_ignoreForceLoad) return;

		if (m_cmpnts != null) {
			for (int i=0; i < m_cmpnts.size(); i++) {
				Cmpnt cmpnt = m_cmpnts.get(i);
				cmpnt.forceLoad();
			}
		}
	}

	@Override
	public void persistAllResourcesToDisk(boolean setInternalResourceInputStream, String holdingDir) {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering("ArrayCmpnt", "persistAnyResourcesToDisk");
		}

		// Components with no internal UUID have no stored resource, so nothing is written to the
		// holding directory.
		if (getInternalUUID() != null) {
			InputStream is = null;
			try {
				is = ArrayCmpntTransformer.getResourceProperty(
						WCMServiceManager.getService(RepositoryService.class)
						.getNodeByUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
								getInternalUUID())).getStream();

				if (is != null) {

					// Compute CRC32 for resource being saved
					CRC32 checksum = new CRC32();

					String path = HoldingDirectoryUtils.saveResourceToHoldingDir(is
							, getInternalUUID(), holdingDir, checksum);
					if (s_log.isLoggable(Level.FINEST)) {
						s_log.log(Level.FINEST,"Path to arrayCmpnt resource " + path);
					}

					// The FileInputStream opened on the saved file is not closed here. It stays
					// open as the component's resource stream for the later reader.
					if (setInternalResourceInputStream) {
						File savedFileHolder = new File(path);
						setResourceStreamSize(savedFileHolder.length());
						this.setResourceInputStream(new FileInputStream(savedFileHolder));

						// Read from the saved file rather than the
						// underlying repository, so skip forceLoad.
						setIgnoreForceLoad(true);
					}

					// The CRC is recorded whether or not the stream is swapped. It stays unchanged
					// when the node has no resource stream or a repository or IO error is logged.
					setCrc(checksum.getValue());
				}
			} catch (javax.jcr.RepositoryException e) {
				s_log.log(Level.SEVERE,e.getMessage(),e);
			} catch (IOException e) {
				s_log.log(Level.SEVERE,e.getMessage(),e);
			} finally {

				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						s_log.log(Level.FINE,e.getMessage(),e);
					}
				}
			}
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting("ArrayCmpnt", "persistAnyResourcesToDisk");
		}
	}
	
	@Override
    public void notifySaveComplete() {
		super.notifySaveComplete();
		
		if (m_tempResourcesToDelete != null) {
			Iterator it  = m_tempResourcesToDelete.iterator();
			RepositoryService rs = WCMServiceManager.getService(RepositoryService.class);
			while (it.hasNext()) {
				TemporaryResourceHolder holder = (TemporaryResourceHolder)it.next();
				try {
					rs.remove(holder.getWorkspace(), holder.getId());
					
					if (s_log.isLoggable(Level.FINEST)) {
						s_log.log(Level.FINEST, "Removed embedded image from temporary resources folder with idr: " + holder.getId());
					}
				} catch (ReferentialIntegrityException e) {
					if (s_log.isLoggable(Level.WARNING)) {	
						s_log.log(Level.WARNING, "", e);
					}
				}
			}
			
			// Clearing the set makes a second save notification do nothing. A removal that failed
			// with a referential integrity error is logged, not retried.
			m_tempResourcesToDelete = null;
		}
	}

	/**
	 * Add Image ID Reference (idr) to set which will be
	 * removed when the AC is saved. The actual resource
	 * to remove is in the temporary resources folder.
	 * @param sourceWorkspace
	 * @param idr
	 */
	public void addTempResourceToBeDeleted(Workspace sourceWorkspace, IdentityReference idr) {
		// The set is created lazily and is transient, so pending deletions are not carried through
		// serialization.
		if (m_tempResourcesToDelete == null) {
			m_tempResourcesToDelete = new HashSet<TemporaryResourceHolder>();
		}
		
		// TemporaryResourceHolder does not override equals or hashCode. Adding the same workspace
		// and reference twice therefore gives two entries and two removals.
		TemporaryResourceHolder res = new TemporaryResourceHolder(sourceWorkspace, idr);
		m_tempResourcesToDelete.add(res);
	}

    @Override
	public MessageContainer validate(Locale locale) {

		MessageContainer messCont = new MessageContainer();
		Iterator i = m_cmpnts.iterator();
		// The superclass's messages come first, then each child's in order. Null children are
		// skipped.
		messCont.addAll(super.validate(locale));

		while (i.hasNext()) {
			Cmpnt cmpnt = (Cmpnt)i.next();
			if (cmpnt != null) {	
				messCont.addAll(cmpnt.validate(locale));
			}
		}

		return messCont;
	}
	
    @Override
	public String getTypeDisplayName(Locale pLocale) {
		return ResourceBundleUtils.getString(
	            "com.selmevio.pluto.cmpnt.cmpnt", // $NON-NLS-1$
	            "SERV_ARRAY_CMPNT_GUI_NAME", // $NON-NLS-1$ 
	            pLocale);
 	}
	
	@Override
	public List<Controllable> getInlineControllables() {
		// The list returned by the superclass is extended in place, so it must be a mutable list.
		List<Controllable> list = super.getInlineControllables();
		list.addAll(PlutoUtils.expandInlineControllables(
				ArrayUtils.consolidateToList(m_cmpnts.toArray(new Controllable[m_cmpnts.size()]))
		));
		return list;
	}

	@Override
	public List<Controllable> getInlineCtrlLinkCmpntNoExpand() {
		List<Controllable> list = super.getInlineControllables();
		list.addAll(PlutoUtils.expandInlineCtrlLinkCmpntNoExpand(
				ArrayUtils.consolidateToList(m_cmpnts.toArray(new Controllable[m_cmpnts.size()]))
		));
		return list;
	}

	@Override
	public List<Controllable> getInlineControllablesWithoutLazy() {
		List<Controllable> list = super.getInlineControllablesWithoutLazy();
		list.addAll(PlutoUtils.expandInlineControllables(
				ArrayUtils.consolidateToList(m_cmpnts.toArray(new Controllable[m_cmpnts.size()]))
		));
		return list;
	}

    public String getStringForComponent(Controllable controllable) throws SXMLException {
    	return getStringForComponent(controllable, false);
    }
    
    public String getStringForComponent(Controllable controllable, boolean stripFontTags) throws SXMLException {
    	return SXMLCodec.toSXMLString(this, controllable, stripFontTags);
    }
    
    public List<Exception> updateArrayComponent(String xfString) throws SXMLException {
    	return updateArrayComponent(xfString, null);
    }
    
    public List<Exception> updateArrayComponent(String xfString, Controllable controllable) throws SXMLException {
    	StringReader sr = new StringReader(xfString);
    	List<Exception> exceptions = new ArrayList<Exception>(3);
    	
    	try {
			// Decoding problems that are not thrown are collected into exceptions and returned to
			// the caller. The reader is closed in the finally block either way.
			Cmpnt cmpnt = SXMLCodec.toCmpnt(sr, controllable, exceptions);

	    	// DigtialAssets are externally managed resources
	    	//  and so a record must be kept during rich text
	    	//  editing to map those image objects to new sibling
	    	//  resource cmpnts.
	    	if (s_log.isLoggable(Level.FINER)) s_log.finer("Collecting Images in existing ArrayCmpnt with externally managed DigitalAssets");

	    	// The digital assets are collected before clear() because clear() drops the old
	    	// children, and they are the only place the assets can be read from. Moving this after
	    	// clear() would leave the new image components without assets.
	    	List<Controllable> childControlllables = getInlineControllables();
	    	IDigitalAsset da = null;
	    	Map<String, IDigitalAsset> digitalAssets = new HashMap<String, IDigitalAsset>();
	    	for (Controllable cont : childControlllables) {
	    		if (cont instanceof ImageResourceCmpnt) {
	    			ImageResourceCmpnt irc = (ImageResourceCmpnt) cont;
	    			da = irc.getDigitalAsset();
	    	    	// the only time there is an exception for not copying the
	    	    	//  DigitalAsset across is when there is a concept of a versionable
	    	    	//  CAAR LibraryCmpnt and when it is a new resource within the rich text
	    	    	//  being inserted.
	    			if (irc.getLibraryCmpntIDR() == null &&
	    					irc.getInternalUUID() != null &&
	    					da != null) {
	    				digitalAssets.put(irc.getInternalUUID(), da);
		    	    	if (s_log.isLoggable(Level.FINER)) {
				    		s_log.finer("Collected Image " + irc.getInternalUUID() + " with Digitial Asset " + da);
		    	    	}				    		    				
	    			}
	    		}
	    	}
	    	
	    	// The existing children are discarded even if decoding yielded nothing. When the
	    	// decoded component is null, the array is left empty.
	    	clear();

	    	if (cmpnt != null) {
	    		// A decoded ArrayCmpnt is flattened one level into this array instead of being
	    		// nested as a single child.
	    		if (cmpnt instanceof ArrayCmpnt) {
	    			addAll((ArrayCmpnt)cmpnt);
	    		}
	    		else {
	    			add(cmpnt);
	    		}

		    	// the digtial assets collected earlier must be copied across
		    	//  to the newly created ImageResourceCmpnts (for external content)
		    	//  which match them by UUID
	    		if (digitalAssets != null && !digitalAssets.isEmpty()) {
			    	childControlllables = getInlineControllables();
			    	for (Controllable cont : childControlllables) {
				    	if (cont instanceof ImageResourceCmpnt) {
				    		ImageResourceCmpnt irc = (ImageResourceCmpnt) cont;
				        	// the reverse rule here is that any resources which are linked to
				        	//  a LibraryCmpnt/Versioning mechanism won't have a DigitalAsset and
				        	//  that any resources which do have a UUID and have a DigitalAsset
				        	//  after this point are Digital Assets which have just been inserted
				        	//  between editing sessions. 
				    		if (irc.getLibraryCmpntIDR() == null &&
				    			irc.getInternalUUID() != null) {
				    			// Old and new image components are matched only by internal UUID.
				    			// Images with a library component reference or no UUID never
				    			// receive an asset.
				    			da = digitalAssets.get(irc.getInternalUUID());
				    			// if a new resource has been refreshed with an existing resource (i.e. new save)
				    			//  then this will give it a Digital Asset.
				    			if (da != null) {
					    			irc.setDigitalAsset(da);
					    			DigitalAssetMetaData metaData = da.getAssetMeta();
					    			
					    			if (metaData != null) {
						    			irc.setSize(metaData.getSize());
						    			irc.setMimeType(metaData.getContentType());
					    			}
			
					    	    		if (s_log.isLoggable(Level.FINER)) {
					    		    		s_log.finer("Copying DigitalAsset info " + da + " into resource " + irc.getInternalUUID());
					    		    }			    		    				
		
				    			}
				    			else {
					    			if (s_log.isLoggable(Level.FINER)) {
							    		s_log.finer("Resource " + irc.getInternalUUID() + " is either not an extenrally managed Digial Asset or is new.");
					    			}
				    			}
				    		}
				    	}
			    	}
	    		}
	    	}
		} finally {
			if (sr != null) sr.close();
		}
    	
    	return exceptions;
    }
    
	public void setIgnoreForceLoad(boolean ignore) {
		m_ignoreForceLoad = ignore;
	}
    
	@Override
    public boolean checkNull() {
    	// An array with no children counts as null content.
    	if (m_cmpnts == null || m_cmpnts.size() == 0) {
    		return true;
    	}
    	
    	return false;
    }
    
    @Override
	public boolean clearReference(String uuid) {
    	boolean clear = false;
    	
    	// Only direct children are visited here, whereas replaceReference walks the expanded
    	// inline controllables. The |= is used so that every child is visited even after one
    	// reports a change.
    	for (Cmpnt cmpnt : this) {
    		if (cmpnt instanceof ReferenceReplacable) {
    			final ReferenceReplacable replacable = (ReferenceReplacable) cmpnt;
    			clear |= replacable.clearReference(uuid);
    		}
    	}
    	
    	return clear;
    }

    @Override
	public boolean replaceReference(String uuid, IdentityReference idr) {
    	boolean replace = false;
    	
    	// This also reaches components nested inside children, because getInlineControllables
    	// expands them.
    	for (Controllable control : getInlineControllables()) {
    		if (control instanceof ReferenceReplacable) {
    			final ReferenceReplacable replacable = (ReferenceReplacable) control;
    			replace |= replacable.replaceReference(uuid, idr);
    		}
    	}
    	
    	return replace;
    }

    /**
     * Sets the <code>InputStream</code> from which the underlying content
     * of an embedded image resource will be read.
     * 
     * @param in The <code>InputStream</code> containing the resource content.
     */
	public void setResourceInputStream(final InputStream in){
		m_resourceInputStream = in;
	}

	/**
	 * Returns the <code>InputStream</code> from which this 
	 * component's internal resource can be read.
	 * 
	 * @return The <code>InputStream</code> from which this 
	 * component's internal resource can be read.
	 */
	public InputStream getResourceInputStream() {
		return m_resourceInputStream;
	}

	/**
	 * Sets the length of the embedded image resource's content.
	 * 
	 * @param size The length, in bytes, of the resource's
	 * content.
	 */
	public void setResourceStreamSize(final long size) {
		m_resourceStreamSize = size;
		// Changing the size marks the component dirty when dirty tracking is on.
		// setResourceInputStream does not.
		if (getEnableDirtyTracking()) setDirty(true);
	}

	/**
	 * Returns the length in bytes, of this component's 
	 * embedded resource.
	 * 
	 * @return The length, in bytes, of the resource's 
	 * content, or <code>0</code> if it is unknown.
	 */
	public long getResourceStreamSize() {
		return m_resourceStreamSize;
	}
	
	/**
	 * Sets the checksum for the resource.
	 * 
	 * @param crc The computed checksum
	 */
	public void setCrc(final long crc) {
		m_crc = crc;
	}

	/**
	 * Returns the checksum for the resource referenced by this  
	 * `Cmpnt`. The checksum is calculated based on the 
	 * bytes contained within the resource. 
	 * 
	 * @return The checksum, or zero if not available.
	 */
	public long getCrc() {
		return m_crc;
	}
    
    /**
     * Small convinience storage for reference to an IDR to remove.
     * This is required for the `notifySaveComplete()` hook
     */
    static final class TemporaryResourceHolder {
    	Workspace m_workspace;
    	IdentityReference m_id;
    	
    	public TemporaryResourceHolder(Workspace workspace, IdentityReference id) {
    		setWorkspace(workspace);
    		setId(id);
    	}

		public Workspace getWorkspace() {
			return m_workspace;
		}

		public void setWorkspace(Workspace workspace) {
			m_workspace = workspace;
		}

		public IdentityReference getId() {
			return m_id;
		}

		public void setId(IdentityReference id) {
			m_id = id;
		}
    }

    static {
        // This static block registers the class so that persistency can build empty instances
        // through the protected constructor. The factory always creates ArrayCmpnt itself for this
        // key.
        ObjectBuilderFactory.getInstance().registerClass(ArrayCmpnt.class, new ObjectCreator() {
             public Object createObject() {        
               return (new ArrayCmpnt(new PersistencyConstructorArgument()));
             }
          });
  }    

	@Override
	public Class<C> getControllableType() {
		// The runtime class is returned, so a subclass reports its own type.
		return (Class<C>) getClass();
	}
}
