/*
 * Collects OrderBy entries in the order they are added and renders them as one order-by clause at
 * the end of a query buffer, with each entry writing its own text.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

public class SortExpression extends Expression {
    private static Logger s_log = WCMLogger.getLogger(SortExpression.class);
        
    /**
     * Insertion order is the sort priority in the rendered clause.
     */
    List<OrderBy> orders = new ArrayList<OrderBy>(3);
    
    public void addOrderBy(OrderBy order) {
        orders.add(order);
    }

   @Override
    public StringBuilder append(StringBuilder query) {
        // An empty list appends nothing, so a query never ends in a bare " order by ".
        if (orders.size() > 0) {
            query.append(" order by ");
            Iterator<OrderBy> iterator = orders.iterator();
            while (iterator.hasNext()) {
                OrderBy expression = iterator.next();
                expression.append(query);
                // The separator goes only between entries, so entries first and second give "
                // order by first, second".
                if (iterator.hasNext())
                    query.append(", ");
            }
        }
        return query;
    }
    
    @Override
    public String getName() {
        return "sort expression";
    }
}
