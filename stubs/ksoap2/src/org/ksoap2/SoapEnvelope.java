// Stand-in for the ksoap2 library (not served by any registry): the members that CallSOAP calls.
package org.ksoap2;

/** A SOAP envelope of a given version, holding the object sent in its body. */
public class SoapEnvelope {
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
