// Stand-in for the ksoap2 library (not served by any registry): the members that CallSOAP calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** An operation call: its namespace and name, and its properties in the order they were added. */
public class SoapObject {
    public final String namespace;
    public final String name;
    public final List<String[]> properties = new ArrayList<String[]>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.add(new String[] { name, value == null ? null : value.toString() });
        return this;
    }
}
