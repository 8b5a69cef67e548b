package health.india;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

// SOAP web-service calls for the broker dashboard, state lookup, live corporate names,
// user logging and password authentication.
public class CallSOAP {

    /**
     * These SOAP actions and operation names are never assigned in this class. The caller must set
     * the matching action and operation pair before calling a method, since each method reads its
     * two fields at call time.
     */
    public String SOAP_ACTIONgetStates, SOAP_ACTIONBrokerDashboardSummary, SOAP_ACTIONBrokerDashboardDetails, SOAP_ACTIONBrokerDashboardDetails_Claims_OS, SOAP_ACTIONBrokerDashboardDetails_Claim_Def, SOAP_ACTIONBrokerDashboardDetails_Claims_PriorityCases, SOAP_ACTIONBrokerDashboardDetails_Claims_VIP_Cases, SOAP_ACTIONBrokerDashboardDetails_Cashless_OS, SOAP_ACTIONBrokerDashboardDetails_Cashless_Def, SOAP_ACTIONBrokerDashboardDetails_Cashless_PriorityCases, SOAP_ACTIONBrokerDashboardDetails_Cashless_VIP_Cases;
    public String SOAP_ACTIONPasswordAuthentication, SOAP_ACTIONGetLiveCorporateName, SOAP_ACTIONGetLiveCorporateNameUAT, SOAP_ACTIONGetUserLog;
    public String OPERATION_NAMEgetStates, OPERATION_NAMEBrokerDashboardSummary, OPERATION_NAMEBrokerDashboardDetails, OPERATION_NAMEBrokerDashboardDetails_Claims_OS, OPERATION_NAMEBrokerDashboardDetails_Claim_Def, OPERATION_NAMEBrokerDashboardDetails_Claims_PriorityCases, OPERATION_NAMEBrokerDashboardDetails_Claims_VIP_Cases, OPERATION_NAMEBrokerDashboardDetails_Cashless_OS, OPERATION_NAMEBrokerDashboardDetails_Cashless_Def, OPERATION_NAMEBrokerDashboardDetails_Cashless_PriorityCases, OPERATION_NAMEBrokerDashboardDetails_Cashless_VIP_Cases;
    public String OPERATION_NAMEPasswordAuthentication, OPERATION_NAMEGetLiveCorporateName, OPERATION_NAMEGetLiveCorporateNameUAT, OPERATION_NAMEGetUserLog;

    /**
     * Fetches the dashboard summary for one broker and policy. pPolicyno is sent as "policyNo".
     */
    public String BrokerDashboardSummary(String BrokerCode, String pPolicyno) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardSummary);

            request.addProperty("BrokerCode", BrokerCode);
            request.addProperty("policyNo", pPolicyno);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Encodes the request in the form a .NET web service expects for its parameters.
            envelope.dotNet = true;
            // The request must be attached before call(), because call() serializes the envelope
            // body.
            envelope.setOutputSoapObject(request);
            // A new transport is built for every call, so no connection state carries over between
            // calls.
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            // ksoap2 fills responseDump only while debug is on. Every method here returns that
            // text, so with debug off each call would end in "Blank".
            httpTransport.debug = true;
            // Puts an XML declaration with UTF-8 encoding at the head of each request body.
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONBrokerDashboardSummary, envelope);
            // The raw response text is kept rather than a parsed result. The caller gets the full
            // envelope.
            result = httpTransport.responseDump;

        } catch (Exception e) {
            // Errors are only printed, never rethrown. The checks after the try block settle the
            // return value.
            e.printStackTrace();
        }
        // Every method here follows the same return rule. It returns "Blank" when no response text
        // was captured, or when the text contains "faultcode" anywhere, as a SOAP fault body does.
        // Otherwise it returns the whole raw response envelope, unparsed. Callers detect failure
        // by comparing against "Blank".
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }

    }

    /**
     * Fetches dashboard details for one broker, filtered by the category sent under "Category".
     */
    public String BrokerDashboardDetails(String BrokerCode, String category) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardDetails);

            request.addProperty("BrokerCode", BrokerCode);
            // Unlike the BrokerDashboardDetails_* calls, this one sends its second argument as
            // "Category".
            request.addProperty("Category", category);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONBrokerDashboardDetails, envelope);
            result = httpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }

    }

    /**
     * Outstanding-claims details. The second argument travels as "policyNo" whatever its parameter
     * name.
     */
    public String BrokerDashboardDetails_Claims_OS(String BrokerCode, String category) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardDetails_Claims_OS);

            request.addProperty("BrokerCode", BrokerCode);
            // The category argument goes out under the "policyNo" element, not "Category". The
            // service binds by element name, so this name must match the operation's parameter.
            request.addProperty("policyNo", category);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONBrokerDashboardDetails_Claims_OS, envelope);
            result = httpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }

    }

    /**
     * Claim details under the Claim_Def operation. The second argument is sent as "policyNo".
     */
    public String BrokerDashboardDetails_Claim_Def(String BrokerCode, String category) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardDetails_Claim_Def);

            request.addProperty("BrokerCode", BrokerCode);
            request.addProperty("policyNo", category);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONBrokerDashboardDetails_Claim_Def, envelope);
            result = httpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }

    }

    /**
     * Priority-case claim details. The second argument is sent as "policyNo".
     */
    public String BrokerDashboardDetails_Claims_PriorityCases(String BrokerCode, String category) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardDetails_Claims_PriorityCases);

            request.addProperty("BrokerCode", BrokerCode);
            request.addProperty("policyNo", category);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONBrokerDashboardDetails_Claims_PriorityCases, envelope);
            result = httpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }

    }

    /**
     * VIP-case claim details. The second argument is sent as "policyNo".
     */
    public String BrokerDashboardDetails_Claims_VIP_Cases(String BrokerCode, String category) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardDetails_Claims_VIP_Cases);

            request.addProperty("BrokerCode", BrokerCode);
            request.addProperty("policyNo", category);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONBrokerDashboardDetails_Claims_VIP_Cases, envelope);
            result = httpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }

    }

    /**
     * Outstanding cashless details. The second argument is sent as "policyNo".
     */
    public String BrokerDashboardDetails_Cashless_OS(String BrokerCode, String category) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardDetails_Cashless_OS);

            request.addProperty("BrokerCode", BrokerCode);
            request.addProperty("policyNo", category);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONBrokerDashboardDetails_Cashless_OS, envelope);
            result = httpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }

    }

    /**
     * Cashless details under the Cashless_Def operation. The second argument is sent as
     * "policyNo".
     */
    public String BrokerDashboardDetails_Cashless_Def(String BrokerCode, String category) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardDetails_Cashless_Def);

            request.addProperty("BrokerCode", BrokerCode);
            request.addProperty("policyNo", category);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONBrokerDashboardDetails_Cashless_Def, envelope);
            result = httpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }

    }

    /**
     * Priority-case cashless details. The second argument is sent as "policyNo".
     */
    public String BrokerDashboardDetails_Cashless_PriorityCases(String BrokerCode, String category) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardDetails_Cashless_PriorityCases);

            request.addProperty("BrokerCode", BrokerCode);
            request.addProperty("policyNo", category);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONBrokerDashboardDetails_Cashless_PriorityCases, envelope);
            result = httpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }

    }

    /**
     * VIP-case cashless details. The second argument is sent as "policyNo".
     */
    public String BrokerDashboardDetails_Cashless_VIP_Cases(String BrokerCode, String category) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardDetails_Cashless_VIP_Cases);

            request.addProperty("BrokerCode", BrokerCode);
            request.addProperty("policyNo", category);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONBrokerDashboardDetails_Cashless_VIP_Cases, envelope);
            result = httpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }

    }

    /**
     * Looks up states for the named database. dbname is the only element sent.
     */
    public  String getStates(String dbname) {

        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEgetStates);

            request.addProperty("dbname", dbname);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONgetStates, envelope);
            result = httpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }
    }

    /**
     * Takes no arguments, so the request carries only the operation name.
     */
    public  String GetLiveCorporateName() {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetLiveCorporateName);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetLiveCorporateName, envelope);
            result = httpTransport.responseDump;
            // Writes the full raw response to the log at error level under the tag "response",
            // before the fault checks run. Fault responses are logged too.
            Log.e("response", "" + result);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }
    }


    /**
     * Works like GetLiveCorporateName but reads its own action and operation fields. It posts to
     * the same endpoint.
     */
    public  String GetLiveCorporateNameUAT() {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetLiveCorporateNameUAT);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetLiveCorporateNameUAT, envelope);
            result = httpTransport.responseDump;
            Log.e("response", "" + result);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }
    }

    /**
     * Records one user action. All eight arguments go out as string elements under their own
     * names, in this order. ClickDate is sent exactly as given; no date formatting happens here.
     */
    public  String GetUserLog(String IpAddress, String HostName, String PageUrl, String ButtonClick, String ClickDate, String UserName, String Modulename, String Mode) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetUserLog);

            request.addProperty("IpAddress", IpAddress);
            request.addProperty("HostName", HostName);
            request.addProperty("PageUrl", PageUrl);
            request.addProperty("ButtonClick", ButtonClick);
            request.addProperty("ClickDate", ClickDate);
            request.addProperty("UserName", UserName);
            request.addProperty("Modulename", Modulename);
            request.addProperty("Mode", Mode);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetUserLog, envelope);
            result = httpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }
    }

    /**
     * Java keeps fields and methods in separate namespaces, so this field does not clash with the
     * method of the same name below.
     */
    String PasswordAuthentication;

     /**
      * Sends employee code, policy number and password as plain string elements. The raw response
      * comes back unparsed, so the caller decides whether the password was accepted; only a
      * missing response or a fault yields "Blank".
      */
     public  String PasswordAuthentication(String employee_Code, String policy_no, String password) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEPasswordAuthentication);

            request.addProperty("employee_Code", employee_Code);
            request.addProperty("policy_no", policy_no);
            request.addProperty("password", password);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONPasswordAuthentication, envelope);
            result = httpTransport.responseDump;

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null)
            return "Blank";
        else if (result.toString().contains("faultcode")) {
            return "Blank";
        } else {
            return result.toString();
        }
    }


}
