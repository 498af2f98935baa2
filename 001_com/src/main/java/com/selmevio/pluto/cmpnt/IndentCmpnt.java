/*
 * Repeats an indent component a number of times equal to a consumed depth value plus a fixed
 * offset. setValue accepts a depth Integer once and then marks the component consumed. resolve
 * expands the indent component into that many copies and wraps them with the start and end tags.
 * getInlineControllables also exposes the indent component so its inline items are found.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.ArrayList;
import java.util.List;

public class IndentCmpnt extends Cmpnt implements Consumable, WrappableCmpnt {

	private static final long serialVersionUID = 1L;
	private int m_offset = 0;
	/**
	 * The depth and the consumed flag are transient, so a deserialized instance has no depth until
	 * setValue supplies one again.
	 */
	private transient Integer m_depth = null; 

	private Cmpnt m_indentCmpnt = null;
	private transient boolean m_isConsumed = false;

	private String m_start = null;
	private String m_end = null;
	

	public IndentCmpnt() {
		super();
	}
	
	private IndentCmpnt(PersistencyConstructorArgument arg) {
		super(arg);
	}
	
	public void setIndentCmpnt(Cmpnt cmpnt){
		m_indentCmpnt = cmpnt;
	}
	
	public Cmpnt getIndentCmpnt() {
		return m_indentCmpnt;
	}
	
	public void setIndentOffset(int offset){
		m_offset = offset;
	}
	
	public int getIndentOffset(){
		return m_offset;
	}
	
	public void setConsumed(boolean consumed) {
		m_isConsumed = consumed;
	}

	public boolean isConsumed() {
		return m_isConsumed;
	}
	/**
	 * Only the first Integer is taken; later values and non-Integer values are ignored until
	 * setConsumed(false) reopens the component.
	 */
	public void setValue(Object value) {
		if (value instanceof Integer && !m_isConsumed) {
			m_depth = (Integer) value;
			m_isConsumed = true;
		}
	}
	
	public Object getValue() {
		return m_depth;
	}
	
	public String getTag() {
		return getConsumableType().toString();
	}


	public ConsumableType getConsumableType() {
		return ConsumableType.DEPTH;
	}

	public Cmpnt[] resolve(RenderContext context) throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException {
		Cmpnt[] targetCmpnts = null;
		// Needs a depth, the consumed flag and an indent component; without any of them, only the
		// tags are appended to a null array.
		if(m_depth != null && m_isConsumed &&m_indentCmpnt != null){			
			// For example, depth 2 with offset 1 gives 3 copies; a negative offset can bring this
			// to zero or below, which yields no copies.
			int indentDepth = m_depth.intValue() + m_offset;
			if(indentDepth > 0){				
				ArrayCmpnt listCmpnt = new ArrayCmpnt();
				// The indent component is resolved once, and the same resolved array is wrapped in
				// a new ArrayCmpnt for each level.
				Cmpnt[] indentCmpnts = resolveCmpnt(context, m_indentCmpnt);
				for(int i=0; i<indentDepth; i++){
					listCmpnt.add(new ArrayCmpnt(indentCmpnts));
				}
				targetCmpnts = listCmpnt.toArray();			
			}
		}
		targetCmpnts = CmpntUtils.appendTags(targetCmpnts, getStartTag(), getEndTag());
		return targetCmpnts;
	}
	
	public String getStartTag() {
		return m_start;
	}

	public String getEndTag() {
		return m_end;
	}

	public void setStartTag(String tag) {
		m_start = tag;
	}

	public void setEndTag(String tag) {
		m_end = tag;
	}
	
	/**
	 * Always false, so this component is never treated as empty.
	 */
	public boolean checkNull() {
		return false;
	}
	
	public List getInlineControllables() {
		List controllables = super.getInlineControllables();
		if (m_indentCmpnt != null) {
			List inlineCmpnts = new ArrayList(); 
			inlineCmpnts.add(m_indentCmpnt);
			// The indent component goes through PlutoUtils.expandInlineControllables before it is
			// added to the base class list.
			inlineCmpnts = PlutoUtils.expandInlineControllables(inlineCmpnts);
			controllables.addAll(inlineCmpnts);
		}
		return controllables;
	}

}
