/* Stand-in for the draft JCR API of the content repository server, which javax.jcr:jcr:1.0 lacks: called members only. */
package javax.jcr.query;

public interface QueryResultIterator {
}
