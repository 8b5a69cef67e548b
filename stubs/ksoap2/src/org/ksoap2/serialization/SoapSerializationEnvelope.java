// Stand-in for the ksoap2 library (not served by any registry): the members that CallSOAP calls.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;

/** Writes its SoapObject as a SOAP 1.1 body and keeps the value of the reply's result element. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    public boolean implicitTypes;
    /** The result element's text, or the fault's message when the reply was a fault. */
    public Object bodyIn;
    boolean fault;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public Object getResponse() throws IOException {
        if (fault) {
            throw new IOException(String.valueOf(bodyIn));
        }
        return bodyIn;
    }

    /** The request text: the body element in the object's namespace (dotNet style: the namespace is the default one). */
    public String write() {
        SoapObject so = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder();
        sb.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:v=\"")
                .append(ENV).append("\"><v:Header /><v:Body>");
        sb.append('<').append(so.name).append(" xmlns=\"").append(so.namespace).append("\">");
        for (String[] p : so.properties) {
            if (p[1] == null) {
                sb.append('<').append(p[0]).append(" i:nil=\"true\" />");
            } else {
                sb.append('<').append(p[0]).append('>').append(escape(p[1])).append("</").append(p[0]).append('>');
            }
        }
        sb.append("</").append(so.name).append("></v:Body></v:Envelope>");
        return sb.toString();
    }

    /** Reads a reply: the first element in the Body is the response (or a Fault), its first child the result. */
    public void read(org.w3c.dom.Document doc) {
        org.w3c.dom.Node body = doc.getElementsByTagNameNS(ENV, "Body").item(0);
        org.w3c.dom.Node response = firstElement(body);
        if (response != null && "Fault".equals(response.getLocalName())) {
            fault = true;
            bodyIn = response.getTextContent();
            return;
        }
        org.w3c.dom.Node result = firstElement(response);
        bodyIn = result == null ? null : result.getTextContent();
    }

    private static org.w3c.dom.Node firstElement(org.w3c.dom.Node parent) {
        if (parent == null) {
            return null;
        }
        for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
                return n;
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
