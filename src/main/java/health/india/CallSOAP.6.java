package health.india;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Client for the service.asmx SOAP 1.1 operations. Each method builds one request and posts it. It
 * hands back the whole XML reply as text, or "Blank" when no dump came back or the reply held a
 * fault. AuthenticateTest and Track_userGPS return the parsed result instead.
 */
public class CallSOAP {

    /**
     * Each operation takes a name/action pair, and nothing in this class assigns them. The caller
     * must set both before calling the matching method. The name becomes the request's body
     * element and the action is passed to call().
     */
    public String OPERATION_NAMEGetTotalMemberCount;
    public String SOAP_ACTIONGetTotalMemberCount;

    public String OPERATION_NAMEGetActiveMemberDetails;
    public String SOAP_ACTIONGetActiveMemberDetails;

    public String OPERATION_NAMEGetDeletedMemberDetails;
    public String SOAP_ACTIONGetDeletedMemberDetails;

    public String OPERATION_NAMEGetClaimsCounts;
    public String SOAP_ACTIONGetClaimsCounts;

    public String OPERATION_NAMEGetClaimDetailsByClaimStatus;
    public String SOAP_ACTIONGetClaimDetailsByClaimStatus;

    public String OPERATION_NAMEGetClaimDetailsByCCN;
    public String SOAP_ACTIONGetClaimDetailsByCCN;

    public String OPERATION_NAMEGetTermsCondition;
    public String SOAP_ACTIONGetTermsCondition;

    public String OPERATION_NAMEGetTermsConditionsByPolicyNumber;
    public String SOAP_ACTIONGetTermsConditionsByPolicyNumber;

    public String OPERATION_NAMEEmailEcard;
    public String SOAP_ACTIONEmailEcard;

    public String OPERATION_NAMEgetSPOC_Person;
    public String SOAP_ACTIONgetSPOC_Person;

    public String OPERATION_NAMEGetlocation;
    public String SOAP_ACTIONGetlocation;

    public String OPERATION_NAMEGetAddress;
    public String SOAP_ACTIONGetAddress;

    public String OPERATION_NAMEAuthenticateTest;
    public String SOAP_ACTIONAuthenticateTest;

    public String OPERATION_NAMETrack_userGPS;
    public String SOAP_ACTIONTrack_userGPS;

    public String OPERATION_NAMEgetInsCompany;
    public String SOAP_ACTIONgetInsCompany;

    /**
     * Returns the raw reply envelope for the policy's member count, or "Blank".
     */
    public String GetTotalMemberCount(String policyNumber, String dbType) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            // The namespace must match the one the service declares, since with dotNet set each
            // property is written in it too.
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetTotalMemberCount);

            // Property names are the service's own parameter names and must match them exactly,
            // case included. They are sent in the order they are added.
            soapDetail.addProperty("policyNumber", policyNumber);
            soapDetail.addProperty("dbType", dbType);

            // SOAP 1.1, so the action given to call() travels in the SOAPAction HTTP header.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 qualify each child property with the namespace, which is the
            // form an ASP.NET asmx service binds parameters from.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://www.claims-portal.example/androidsuat12SI/service.asmx");
            // debug must stay on: ksoap2 fills requestDump and responseDump only in debug mode,
            // and with no dump every method here returns "Blank" even when the call succeeded.
            httpTransport.debug = true;
            // Prefixes the request with a UTF-8 XML declaration.
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetTotalMemberCount, envelope);
            // Keeps the raw envelope text, not the parsed result, so callers parse the values out
            // of the XML themselves.
            responseDump = httpTransport.responseDump;

            Log.i("Rersponse", responseDump.toString());
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // A missing response dump or a SOAP fault is reported as "Blank"
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        // A fault and a missing reply both reach the caller as the same "Blank" string. Any reply
        // whose own data holds the text "faultcode" is also turned into "Blank".
        return responseDump.toString();
    }

    /**
     * Raw envelope of active members for the policy and the employee and family filters, or
     * "Blank". The request is built the same way as in GetTotalMemberCount.
     */
    public String GetActiveMemberDetails(String policyNumber, String dbType, String employeeCode, String employeeName, String familyCode) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetActiveMemberDetails);

            soapDetail.addProperty("policyNumber", policyNumber);
            soapDetail.addProperty("dbType", dbType);
            soapDetail.addProperty("employeeCode", employeeCode);
            soapDetail.addProperty("employeeName", employeeName);
            soapDetail.addProperty("familyCode", familyCode);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://www.claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetActiveMemberDetails, envelope);
            responseDump = httpTransport.responseDump;

            Log.i("Rersponse", responseDump.toString());
            // requestDump is also filled only because debug is on.
            Log.d("dump Request: ", httpTransport.requestDump);
            Log.d("dump response: ", httpTransport.responseDump);

        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }

    /**
     * Sends the same five parameters as GetActiveMemberDetails, in the same order.
     */
    public String GetDeletedMemberDetails(String policyNumber, String dbType, String employeeCode, String employeeName, String familyCode) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetDeletedMemberDetails);
            soapDetail.addProperty("policyNumber", policyNumber);
            soapDetail.addProperty("dbType", dbType);
            soapDetail.addProperty("employeeCode", employeeCode);
            soapDetail.addProperty("employeeName", employeeName);
            soapDetail.addProperty("familyCode", familyCode);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://www.claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetDeletedMemberDetails, envelope);
            responseDump = httpTransport.responseDump;
            Log.i("Rersponse", responseDump.toString());
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }

    /**
     * Raw envelope of claim counts for the corporate code and policy, or "Blank".
     */
    public String GetClaimsCounts(String corpCode, String policyNumber, String dbType) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetClaimsCounts);

            soapDetail.addProperty("corpCode", corpCode);
            soapDetail.addProperty("policyNumber", policyNumber);
            soapDetail.addProperty("dbType", dbType);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://www.claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetClaimsCounts, envelope);
            responseDump = httpTransport.responseDump;
            Log.i("Rersponse", responseDump.toString());
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }

    /**
     * Sends all eight filters in the order added below, with claimStatus first.
     */
    public String GetClaimDetailsByClaimStatus(String claimStatus, String corpCode, String policyNumber, String dbType, String employeeCode, String employeeName,
                                               String familyCode, String ccn) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetClaimDetailsByClaimStatus);

            soapDetail.addProperty("claimStatus", claimStatus);
            soapDetail.addProperty("corpCode", corpCode);
            soapDetail.addProperty("policyNumber", policyNumber);
            soapDetail.addProperty("dbType", dbType);
            soapDetail.addProperty("employeeCode", employeeCode);
            soapDetail.addProperty("employeeName", employeeName);
            soapDetail.addProperty("familyCode", familyCode);
            soapDetail.addProperty("ccn", ccn);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://www.claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetClaimDetailsByClaimStatus, envelope);
            responseDump = httpTransport.responseDump;
            Log.i("Rersponse", responseDump.toString());

            Log.i("Request----", httpTransport.requestDump);

        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }

    /**
     * dbType comes first in the signature but is sent last, after ccn_no, ccn_ext and claimtypeid.
     * Callers still pass arguments in signature order.
     */
    public String GetClaimDetailsByCCN(String dbType, String ccnNo, String ccnExt, String claimTypeId) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetClaimDetailsByCCN);

            soapDetail.addProperty("ccn_no", ccnNo);
            soapDetail.addProperty("ccn_ext", ccnExt);
            soapDetail.addProperty("claimtypeid", claimTypeId);
            soapDetail.addProperty("dbType", dbType);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://www.claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetClaimDetailsByCCN, envelope);
            responseDump = httpTransport.responseDump;

            Log.d("dump Request: ", httpTransport.requestDump);

        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }

    /**
     * Raw envelope of terms for a group code, or "Blank".
     */
    public String GetTermsCondition(String groupCode, String dbType) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetTermsCondition);
            soapDetail.addProperty("groupCode", groupCode);
            soapDetail.addProperty("dbType", dbType);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://www.claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetTermsCondition, envelope);
            responseDump = httpTransport.responseDump;

        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }

    /**
     * Uses the wire names policy_no and dbname, not the policyNumber and dbType names of the
     * earlier calls.
     */
    public String GetTermsConditionsByPolicyNumber(String policyNumber, String dbName) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetTermsConditionsByPolicyNumber);
            soapDetail.addProperty("policy_no", policyNumber);
            soapDetail.addProperty("dbname", dbName);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            // This method and the ones after it post to the host without the www prefix.
            httpTransport = new HttpTransportSE("https://claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetTermsConditionsByPolicyNumber, envelope);
            responseDump = httpTransport.responseDump;
            Log.i("Response", responseDump.toString());
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }

    /**
     * MemberId and EmailId go out with capitalised wire names. The result is the raw reply
     * envelope or "Blank".
     */
    public String EmailEcard(String policyNumber, String memberId, String emailId, String dbName) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEEmailEcard);

            soapDetail.addProperty("policyNumber", policyNumber);
            soapDetail.addProperty("MemberId", memberId);
            soapDetail.addProperty("EmailId", emailId);
            soapDetail.addProperty("dbname", dbName);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONEmailEcard, envelope);
            responseDump = httpTransport.responseDump;
            Log.i("Response", responseDump.toString());
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }

    /**
     * Looks up by policy_no only; no database name is sent.
     */
    public String getSPOC_Person(String policyNumber) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEgetSPOC_Person);
            soapDetail.addProperty("policy_no", policyNumber);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONgetSPOC_Person, envelope);
            responseDump = httpTransport.responseDump;
            Log.i("Response", responseDump.toString());
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }

    /**
     * No parameters, so the request body is just the empty operation element.
     */
    public String Getlocation() {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetlocation);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetlocation, envelope);
            responseDump = httpTransport.responseDump;

            Log.e("getLocation", "----" + responseDump);

        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }

    /**
     * Name and action come from the GetAddress pair; no GetCurrentAddress pair exists.
     */
    public String GetCurrentAddress(String city) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetAddress);

            soapDetail.addProperty("City", city);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetAddress, envelope);
            responseDump = httpTransport.responseDump;

            Log.e("response------", responseDump + "");
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }

    /**
     * Returns the parsed result as text, not the raw envelope like the methods above.
     */
    public String AuthenticateTest(String policyNumber, String familyCode, String employeeCode, String groupCode, String type) {

        HttpTransportSE httpTransport = null;
        // Starts as "" so toString() below has a value if the call throws before a result is read.
        Object response = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEAuthenticateTest);
            soapDetail.addProperty("policy_no", policyNumber);
            soapDetail.addProperty("family_code", familyCode);
            soapDetail.addProperty("emp_code", employeeCode);
            soapDetail.addProperty("group_code", groupCode);
            soapDetail.addProperty("type", type);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONAuthenticateTest, envelope);
            // getResponse() reads the parsed result rather than the raw envelope. ksoap2 throws
            // SoapFault here for a fault reply, and then response stays "".
            response = envelope.getResponse();

            Log.e("AuthenticateTest---", "" + httpTransport.requestDump);
            Log.i("response", "" + response);

        } catch (final Exception e) {
            e.printStackTrace();
        }
        // The null test looks at the raw dump, but the fault test looks at the parsed value.
        if (httpTransport.responseDump == null || response.toString().contains("faultcode")) {
            response = "Blank";
        }
        return response.toString();
    }

    /**
     * Returns the parsed result when it can be read, otherwise the raw dump captured before the
     * failure.
     */
    public String Track_userGPS(String ccn, String ccnExt, String latitude, String longitude) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        // The try and the catch each assign this. Java's definite-assignment rule needs that
        // before the read below.
        Object response;
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMETrack_userGPS);
            soapDetail.addProperty("ccn", ccn);
            soapDetail.addProperty("ccnext", ccnExt);
            soapDetail.addProperty("Lat", latitude);
            soapDetail.addProperty("Long", longitude);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONTrack_userGPS, envelope);
            responseDump = httpTransport.responseDump;
            response = envelope.getResponse();

        } catch (final Exception e) {
            e.printStackTrace();
            // Fall back to the raw dump when the response could not be read
            response = responseDump;
        }
        if (httpTransport.responseDump == null || response.toString().contains("faultcode")) {
            response = "Blank";
        }
        return response.toString();
    }

    /**
     * No parameters; returns the raw reply envelope or "Blank".
     */
    public String getInsCompany() {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEgetInsCompany);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONgetInsCompany, envelope);
            responseDump = httpTransport.responseDump;

        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }
}
