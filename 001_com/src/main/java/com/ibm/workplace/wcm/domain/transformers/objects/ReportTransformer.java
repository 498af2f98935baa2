/*
 * Stores a Report as a JCR node with child document nodes named Header, Summary, Status,
 * ReportItems and ReportItemsDelta. Each child holds one XML-serialized object in its icm:data
 * property. explode writes only the parts whose change flag is set, reusing an existing child node
 * or creating it. It clears the flags of the header, summary and status after each is written.
 * implode reads the label, the classification and the parent's name, then each child blob in a
 * fixed order. If a required child is missing, it returns the unpopulated object from
 * createObject. Otherwise it fills the report with forcePopulateReport.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.util.StreamUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.report.Report;
import com.ibm.workplace.wcm.data.report.ReportHeader;
import com.ibm.workplace.wcm.data.report.ReportStatus;
import com.ibm.workplace.wcm.data.report.ReportSummary;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class ReportTransformer extends AbstractTransformer {
	private static Logger s_log = WCMLogger.getLogger(ReportTransformer.class);

	/**
	 * Names of the child nodes. Each child holds a single serialized object in icm:data, and
	 * implode looks these children up by the same names.
	 */
	private static final String REPORT_HEADER = "Header";
	private static final String REPORT_ITEMS = "ReportItems";
	private static final String REPORT_SUMMARY = "Summary";
	private static final String REPORT_STATUS = "Status";
	private static final String REPORT_ITEMS_DELTA = "ReportItemsDelta";
	
	public ReportTransformer() {
	}

	/**
	 * Returns the same node it was given. Errors are logged, not thrown, so parts written before a
	 * failure stay on the node.
	 */
	@Override
	public Node explode(Node jcrNode, Object wcmObject) {
		boolean finest = s_log.isLoggable(Level.FINEST);
		
		Report report = (Report) wcmObject;
		
		try {
			// set/update report header
			ReportHeader headerObj = report.getReportHeader();
			// The flag is cleared only after setProperty succeeds. If the write throws, the header
			// stays marked as changed, and the next explode writes it again.
			if (headerObj.hasChanged()) {
				Node header = null;
				if (jcrNode.hasNode(REPORT_HEADER)) {
					header = jcrNode.getNode(REPORT_HEADER);
				} else {
					// When the child does not exist yet, it is created as an icm:document child
					// through the repository-specific four-argument addNode, so jcrNode must be
					// that implementation's Node type.
					header = ((com.ibm.icm.jcr.Node)jcrNode).addNode(REPORT_HEADER, "icm:document", true, true);
				}
				header.setProperty("icm:data", DataLayerManager.getTransformerUtils().createXMLBlob(50, report.getReportHeader()));
				report.getReportHeader().clearChanged();
			}
			
			// set/update report summary
			ReportSummary summaryObj = report.getReportSummary();
			if (summaryObj.hasChanged()) {
				Node reportSummary = null;
				if (jcrNode.hasNode(REPORT_SUMMARY)) {
					reportSummary = jcrNode.getNode(REPORT_SUMMARY);
				} else {
					reportSummary = ((com.ibm.icm.jcr.Node)jcrNode).addNode(REPORT_SUMMARY, "icm:document", true, true);
				}
				reportSummary.setProperty("icm:data", DataLayerManager.getTransformerUtils().createXMLBlob(50, report.getReportSummary()));
				report.getReportSummary().clearChanged();
			}
			

			
			// set/update report items and delta information
			if (report.hasChanged()) {
				// store property
				jcrNode.setProperty("ibmcontentwcm:classification", DataLayerManager.getTransformerUtils().getClassificationForWCMClass(report.getClass()));
				
				// report items
				if (report.isSaveAll()) {
					
					Node reportItems = null;
					if (jcrNode.hasNode(REPORT_ITEMS)) {
						reportItems = jcrNode.getNode(REPORT_ITEMS);
					} else {
						reportItems = ((com.ibm.icm.jcr.Node)jcrNode).addNode(REPORT_ITEMS, "icm:document", true, true);
					}
					reportItems.setProperty("icm:data", DataLayerManager.getTransformerUtils().createXMLBlob(500, report.getReportItems()));
					
					
					Node reportDeltaItems = null;
					if (jcrNode.hasNode(REPORT_ITEMS_DELTA)) {
						reportDeltaItems = jcrNode.getNode(REPORT_ITEMS_DELTA);
					} else {
						reportDeltaItems = ((com.ibm.icm.jcr.Node)jcrNode).addNode(REPORT_ITEMS_DELTA, "icm:document", true, true);
					}
					
					// store the delta items
					reportDeltaItems.setProperty("icm:data", DataLayerManager.getTransformerUtils().createXMLBlob(50, report.getDeltaReportItems()));
				
				} else {
					
					Node node = null;
					if (jcrNode.hasNode(REPORT_ITEMS_DELTA)) {
						node = jcrNode.getNode(REPORT_ITEMS_DELTA);
					} else {
						node = ((com.ibm.icm.jcr.Node)jcrNode).addNode(REPORT_ITEMS_DELTA, "icm:document", true, true);
					}
					
					// store the updated entries
					node.setProperty("icm:data", DataLayerManager.getTransformerUtils().createXMLBlob(50, report.getDeltaReportItems()));
				}
			}

			
			// set ReportStatus property
			ReportStatus status = report.getReportStatus();
			if(status.hasChanged()){
				// The label is written only when the status has changed. implode reads icm:label
				// back as the report name, so a report whose status never changed keeps its old
				// label.
				jcrNode.setProperty("icm:label", report.getReportName());
				Node reportStatus = null;
				if (jcrNode.hasNode(REPORT_STATUS)) {
					reportStatus = jcrNode.getNode(REPORT_STATUS);
				} else {
					reportStatus = ((com.ibm.icm.jcr.Node)jcrNode).addNode(REPORT_STATUS, "icm:document", true, true);
				}
				reportStatus.setProperty("icm:data", DataLayerManager.getTransformerUtils().createXMLBlob(50, report.getReportStatus()));
				report.getReportStatus().clearChanged();
			}

			
			// Serializes each part a second time only to log it at FINEST. These streams are not
			// written to the node. An IOException here does not affect what was stored.
			if(finest) {
				InputStream is;
				try {
					s_log.finest("ReportTransformer explode start:");
					is = DataLayerManager.getTransformerUtils().createXMLBlob(50, report.getReportHeader());
					s_log.finest("ReportHeader:" + new String(StreamUtils.getByteContent(is)));
					is = DataLayerManager.getTransformerUtils().createXMLBlob(50, report.getReportItems());
					s_log.finest("ReportItems:" + new String(StreamUtils.getByteContent(is)));
					is = DataLayerManager.getTransformerUtils().createXMLBlob(50, report.getDeltaReportItems());
					s_log.finest("ReportDeltaItems:" + new String(StreamUtils.getByteContent(is)));
					is = DataLayerManager.getTransformerUtils().createXMLBlob(50, report.getReportSummary());
					s_log.finest("ReportSummary:" + new String(StreamUtils.getByteContent(is)));
					s_log.finest("ReportTransformer explode end.");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (ItemExistsException iee) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",  new Object[] {iee.getMessage()});
            	s_log.log(Level.WARNING, "", iee);
            }
		} catch (PathNotFoundException pnfe) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",  new Object[] {pnfe.getMessage()});
	        	s_log.log(Level.WARNING, "", pnfe);
	        }
		} catch (NoSuchNodeTypeException nsnte) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1",  new Object[] {nsnte.getMessage()});
            	s_log.log(Level.WARNING, "", nsnte);
            }
		} catch (RepositoryException re) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",  new Object[] {re.getMessage()});
            	s_log.log(Level.WARNING, "", re);
            }
		}
		return jcrNode;
	}


	/**
	 * Reads the parts in the order header, items, delta, summary, status. A missing required child
	 * ends the method early with the object from createObject, not populated. Non-path repository
	 * errors for the header, items, summary or status leave that part null and let reading
	 * continue.
	 */
	@Override
	public Object implode(Node node) {
		ReportStatus reportStatus = null;
		Map reportItems = null;
		Map deltaReportItems = null;
		ReportSummary reportSummary = null;
		ReportHeader reportHeader = null;
		
		Report newObject = (Report) createObject(node);
		
		String reportName = null;
		String userUid = null;
		
		boolean finest = s_log.isLoggable(Level.FINEST);
		
		try {
			// The report name comes from icm:label, and the user id comes from the parent node's
			// name, so the report node must sit directly under a node named after the user. A
			// missing property returns the object unpopulated. Other errors leave the name and
			// user id null and continue.
			reportName = node.getProperty("icm:label").getString();
			String classification = node.getProperty("ibmcontentwcm:classification").getString();
			
			String className = DataLayerManager.getTransformerUtils().getClassNameForNodeClassification(classification);
			userUid = node.getParent().getName();
			
			
		} catch (PathNotFoundException pnfe) {
			if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",  new Object[] {pnfe.getMessage()});
            	s_log.log(Level.WARNING, "", pnfe);
            }
			return newObject;
		} catch (RepositoryException re) {
			if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",  new Object[] {re.getMessage()});
            	s_log.log(Level.WARNING, "", re);
            }
		}
		
		try {
			// get report header
			InputStream is = node.getNode(REPORT_HEADER).getProperty("icm:data").getStream();
			// The finally block closes the stream even when deserialization throws. A failure to
			// close is logged at FINE and not passed on.
			try{
				reportHeader = (ReportHeader) DataLayerManager.getTransformerUtils().readXMLBlob(is);
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					s_log.log(Level.FINE, "Could not close input stream for property icm:data, reason: " + e.getMessage());
				}
			}
		} catch (PathNotFoundException pnfe) {
				if (finest) {
	            	s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",  new Object[] {pnfe.getMessage()});
	            	s_log.log(Level.WARNING, "", pnfe);
				}
				return newObject;  // no report header, so no information can be inferred; the report is discarded.
		} catch (RepositoryException re) {
			if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "REPORT_HEADER_COULD_NOT_BE_READ_FROM_JCR",  new Object[] {re.getMessage()});
            	s_log.log(Level.WARNING, "", re);
            }
		}
				
		//get report items
		try {
			InputStream is = node.getNode(REPORT_ITEMS).getProperty("icm:data").getStream();
			try {
				reportItems = (Map) DataLayerManager.getTransformerUtils().readXMLBlob(is);
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					s_log.log(Level.FINE, "Could not close input stream for property icm:data, reason: " + e.getMessage());
				}
			}
		} catch (PathNotFoundException pnfe) {
			if (finest) {
            	s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",  new Object[] {pnfe.getMessage()});
            	s_log.log(Level.WARNING, "", pnfe);
            }
			return newObject;  // as report exists, we should have report items. We discard the report as we cannot recover.
		} catch (RepositoryException re) {
			if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "REPORT_ITEMS_COULD_NOT_BE_READ_FROM_JCR",  new Object[] {re.getMessage()});
            	s_log.log(Level.WARNING, "", re);
            }
		}
		
		// get a ReportItemsDelta node.
		try {
			// The delta child is optional: when it is absent, deltaReportItems stays null and
			// reading goes on. Unlike the other parts, any repository error while reading the
			// delta also ends the method with the unpopulated object.
			if(node.hasNode(REPORT_ITEMS_DELTA)) {
				InputStream is = node.getNode(REPORT_ITEMS_DELTA).getProperty("icm:data").getStream();
				try {
					deltaReportItems = (Map) DataLayerManager.getTransformerUtils().readXMLBlob(is);
				} finally {
					try {
						is.close();
					} catch (IOException e) {
						s_log.log(Level.FINE, "Could not close input stream for property icm:data, reason: " + e.getMessage());
					}
				}
			}
		} catch (PathNotFoundException pnfe) {
			if (finest) {
            	s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",  new Object[] {pnfe.getMessage()});
            	s_log.log(Level.WARNING, "", pnfe);
            }
			return newObject;  // as report exists, we should have report items. We discard the report as we cannot recover.
		} catch (RepositoryException re) {
			if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "REPORT_ITEMS_COULD_NOT_BE_READ_FROM_JCR",  new Object[] {re.getMessage()});
            	s_log.log(Level.WARNING, "", re);
            }
			return newObject;  // as report exists, we should have report items. We discard the report as we cannot recover.
		}
		
		//get report summary
		try {
			InputStream is = node.getNode(REPORT_SUMMARY).getProperty("icm:data").getStream();
			try {
				reportSummary = (ReportSummary) DataLayerManager.getTransformerUtils().readXMLBlob(is);
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					s_log.log(Level.FINE, "Could not close input stream for property icm:data, reason: " + e.getMessage());
				}
			}
		} catch (PathNotFoundException pnfe) {
			if (finest) {
            	s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",  new Object[] {pnfe.getMessage()});
            	s_log.log(Level.WARNING, "", pnfe);
            }
			return newObject;  // as report exists, we should have report summary. We discard the report as we cannot recover.
		} catch (RepositoryException re) {
			if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "REPORT_ITEMS_COULD_NOT_BE_READ_FROM_JCR",  new Object[] {re.getMessage()});
            	s_log.log(Level.WARNING, "", re);
            }
		}
		
		//get report status
		try {
			// Reads the first child named Status.
			InputStream status = node.getNode(REPORT_STATUS).getProperty("icm:data").getStream();
			try {
				reportStatus = (ReportStatus) DataLayerManager.getTransformerUtils().readXMLBlob(status);
			} finally {
				try {
					status.close();
				} catch (IOException e) {
					s_log.log(Level.FINE, "Could not close input stream for property icm:data, reason: " + e.getMessage());
				}
			}
		} catch (PathNotFoundException pnfe) {
			if (finest) {
            	s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",  new Object[] {pnfe.getMessage()});
            	s_log.log(Level.WARNING, "", pnfe);
            }
			return newObject;  // as report exists, we should have report status. We discard the report as we cannot recover.
		} catch (RepositoryException re) {
			if (s_log.isLoggable(Level.WARNING)) {
            	s_log.log(Level.WARNING, "REPORT_ITEMS_COULD_NOT_BE_READ_FROM_JCR",  new Object[] {re.getMessage()});
            	s_log.log(Level.WARNING, "", re);
            }
		}
		
		// Any part that failed with a non-path repository error is passed on as null. The method
		// hands everything to the report at once instead of calling individual setters.
		newObject.forcePopulateReport(reportHeader, reportSummary, reportStatus, reportItems, deltaReportItems, reportName, userUid);

		
		// Serializes the populated parts again only for FINEST logging. This has no effect on the
		// object that is returned.
		if(finest) {
			InputStream is;
			try {
				s_log.finest("ReportTransformer implode start:");
				is = DataLayerManager.getTransformerUtils().createXMLBlob(50, newObject.getReportHeader());
				s_log.finest("ReportHeader:" + new String(StreamUtils.getByteContent(is)));
				is = DataLayerManager.getTransformerUtils().createXMLBlob(50, newObject.getReportItems());
				s_log.finest("ReportItems:" + new String(StreamUtils.getByteContent(is)));
				is = DataLayerManager.getTransformerUtils().createXMLBlob(50, newObject.getDeltaReportItems());
				s_log.finest("DeltaReportItems:" + new String(StreamUtils.getByteContent(is)));
				is = DataLayerManager.getTransformerUtils().createXMLBlob(50, newObject.getReportSummary());
				s_log.finest("ReportSummary:" + new String(StreamUtils.getByteContent(is)));
				s_log.finest("ReportTransformer implode end.");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return newObject;
	}
	
	
	@Override
	public Class getObjectClass(Node jcrNode) {
		// The class is looked up from the node through the transformer utilities, so it can differ
		// from node to node.
		return DataLayerManager.getTransformerUtils().getWCMClassForNode(jcrNode);
	}
}
