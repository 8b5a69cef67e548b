// Stand-in for the ksoap2 library (not served by any registry): the members that CallSOAP calls.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/** POSTs an envelope to its URL with the SOAPAction header and reads the reply into the envelope. */
public class HttpTransportSE {
    private final String url;
    private String xmlVersionTag = "";
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void setXmlVersionTag(String tag) {
        xmlVersionTag = tag;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        // This stub casts to SoapSerializationEnvelope, so a plain SoapEnvelope throws
        // ClassCastException here, whereas ksoap2 can write and parse any SoapEnvelope.
        SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
        String request = xmlVersionTag + env.write();
        requestDump = debug ? request : null;
        responseDump = null;
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        OutputStream out = con.getOutputStream();
        out.write(request.getBytes("UTF-8"));
        out.close();
        int status = con.getResponseCode();
        InputStream in = status >= 400 ? con.getErrorStream() : con.getInputStream();
        if (in == null) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0;) {
            buf.write(b, 0, n);
        }
        in.close();
        byte[] reply = buf.toByteArray();
        if (debug) {
            responseDump = new String(reply, "UTF-8");
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        env.read(factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply)));
    }
}
