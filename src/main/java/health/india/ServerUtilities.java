/*
 * Sends an employee code and a registration id to the Post_AndroidRegId operation of a .NET SOAP
 * web service using kSOAP2. The method returns the raw response XML, or "Blank" when the call
 * fails, no response is captured, or the service returns a SOAP fault. Callers get the unparsed
 * envelope and must pick out any result themselves.
 */
package health.india;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ServerUtilities {

    /**
     * SOAP action header value, made of the target namespace followed by the operation name.
     */
    public static String SOAP_ACTIONPost_AndroidRegId = "http://tempuri.org/Post_AndroidRegId";
    public static final String SOAP_ADDRESS = "https://www.service.example/androidsuat12SI/service.asmx";
    public static final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
    public static String OPERATION_NAMEPost_AndroidRegId = "Post_AndroidRegId";

    public static String Post_AndroidRegId(String strpcode, String strRegId) {

        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAMEPost_AndroidRegId);
        // Property names must match the service's parameter names exactly.
        request.addProperty("empCode", strpcode);
        request.addProperty("regid", strRegId);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // dotNet makes kSOAP2 encode the request the way ASP.NET services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        String strResponseTest1 = "";
        String strResponseTest = "";
        HttpTransportSE androidHttpTransport = null;
        try {
            androidHttpTransport = new HttpTransportSE(SOAP_ADDRESS);
            // debug has to be on for responseDump to be filled, and that dump is what the method
            // returns.
            androidHttpTransport.debug = true;
            androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            androidHttpTransport.call(SOAP_ACTIONPost_AndroidRegId, envelope);
            strResponseTest = androidHttpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
            strResponseTest = "Blank";
        } finally {
            // no response or a SOAP fault is reported as "Blank"
            if ((androidHttpTransport.responseDump == null) || (strResponseTest.toString().contains("faultcode"))) {
                strResponseTest1 = "Blank";
            } else {
                strResponseTest1 = strResponseTest.toString();
            }

        }

        return strResponseTest1.toString();
    }

}
