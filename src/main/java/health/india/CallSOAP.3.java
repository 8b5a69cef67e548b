package health.india;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

// Client for the SOAP web service: each method builds a request, sends it and
// returns the raw response, or "Blank" when there is none or it is a fault.
public class CallSOAP {
	/**
	 * Shared by Authenticate, GetListGroup and GetListGroupChild. Each overwrites it only when its
	 * call succeeds, so the value returned can come from an earlier call, or be null if none has
	 * succeeded yet.
	 */
	String xmlres;
	
	/**
	 * Calls the connect operation and returns the raw response envelope text, with no faultcode
	 * check.
	 */
	public String Authenticate() {
		HttpTransportSE ht = null;
		try {

			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Serializes the request in the form an ASP.NET asmx service expects, so its
			// parameters bind by name.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			// Debug mode makes the transport keep responseDump and requestDump. Every method reads
			// responseDump afterwards, so without it every result check sees null.
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

			ht.call(SOAP_ACTION, envelope);

			// This is the whole XML envelope as text, not the parsed result value.
			xmlres = ht.responseDump;

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (ht.responseDump != null) {
			"".contains("faultcode");
		}

		return xmlres;
	}

	/**
	 * Only this pair has a value here. The other operation and action fields start null and are
	 * public so they can be assigned from outside.
	 */
	public String SOAP_ACTION = "http://tempuri.org/connect";
	public String OPERATION_NAME = "connect";
	public String OPERATION_NAMEsubmitIDRequest;
	public String SOAP_ACTIONsubmitIDRequest;
	
	/**
	 * The twelve arguments map in order to the parameters named below. Returns the raw envelope,
	 * or "Blank" when there is no dump or it contains "faultcode".
	 */
	public String submitIDRequest(String p1, String p2, String p3, String p4,
			String p5, String p6, String p7, String p8, String p9, String p10,
			String p11, String p12) {
		String result2 = "";
		HttpTransportSE ht = null;

		try {

			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMEsubmitIDRequest);

			// Property names must match the service's parameter names exactly, and the order of
			// addProperty calls is the order of elements in the request.
			request.addProperty("poltype", p1);
			request.addProperty("icname", p2);
			request.addProperty("iccode", p3);
			request.addProperty("policyno", p4);
			request.addProperty("empid", p5);
			request.addProperty("hid", p6);
			request.addProperty("name", p7);
			request.addProperty("contact", p8);
			request.addProperty("email", p9);
			request.addProperty("imgstr", p10);
			request.addProperty("remark", p11);
			request.addProperty("appType", p12);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

			ht.call(SOAP_ACTIONsubmitIDRequest, envelope);

			result2 = ht.responseDump;
			// If the dump is null this throws, and the catch leaves result2 null. The check below
			// then yields "Blank" because responseDump is null.
			Log.i("Rersponse", result2.toString());
		} catch (Exception e) {

			e.printStackTrace();

		}

		// The fault test is a plain substring match on the whole envelope, so any response
		// containing "faultcode", even inside data, also becomes "Blank".
		if (ht.responseDump != null
				&& !(result2.toString().contains("faultcode"))) {
			result2 = result2.toString();
		} else {
			result2 = "Blank";
		}

		return result2.toString();

	}

	public String OPERATION_NAMEIC;
	public String SOAP_ACTIONIC;

	/**
	 * Takes no arguments and returns the raw envelope, or "Blank".
	 */
	public String getESICInsuranceCompany() {

		String GetAuthenticate2;
		HttpTransportSE ht = null;

		try {

			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMEIC);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

			ht.call(SOAP_ACTIONIC, envelope);

			GetAuthenticate2 = ht.responseDump;

		} catch (Exception e1) {

			// Set to an empty string so the contains check below always has a non-null value after
			// a failed call.
			GetAuthenticate2 = "";
			e1.printStackTrace();

		}

		if (ht.responseDump != null
				&& !(GetAuthenticate2.toString().contains("faultcode"))) {
			GetAuthenticate2 = GetAuthenticate2.toString();
		} else {
			GetAuthenticate2 = "Blank";
		}

		return GetAuthenticate2.toString();
	}

	public String OPERATION_NAMEsubmitESIC;
	public String SOAP_ACTIONsubmitESIC;

	/**
	 * The fifteen arguments map in order to the parameters below. p13 and p14 carry image strings
	 * and p15 the terms flag sent as "termscondtion".
	 */
	public String submitESIC(String p1, String p2, String p3, String p4,
			String p5, String p6, String p7, String p8, String p9, String p10,
			String p11, String p12, String p13, String p14, String p15) {
		String GetAuthenticate2;
		HttpTransportSE ht = null;
		try {

			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMEsubmitESIC);

			request.addProperty("policyno", p1);
			request.addProperty("HID_Emp", p2);
			request.addProperty("mobile", p3);
			request.addProperty("email", p4);
			request.addProperty("AccHolder", p5);
			request.addProperty("AccNumber", p6);
			request.addProperty("ifsc", p7);
			request.addProperty("nameBank", p8);
			request.addProperty("nameBranch", p9);
			request.addProperty("addBranch", p10);
			request.addProperty("accType", p11);
			request.addProperty("submitedBy", p12);
			request.addProperty("imagestring", p13);
			request.addProperty("imagestringtwo", p14);
			request.addProperty("termscondtion", p15);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

			ht.call(SOAP_ACTIONsubmitESIC, envelope);

			GetAuthenticate2 = ht.responseDump;

		} catch (Exception e1) {

			GetAuthenticate2 = "";
			e1.printStackTrace();

		}

		if (ht.responseDump != null
				&& !(GetAuthenticate2.toString().contains("faultcode"))) {
			GetAuthenticate2 = GetAuthenticate2.toString();
		} else {
			GetAuthenticate2 = "Blank";
		}

		return GetAuthenticate2.toString();

	}

	public String OPERATION_NAMEgetIFSCinfo;
	public String SOAP_ACTIONgetIFSCinfo;

	/**
	 * Sends one IFSC code and returns the raw envelope, or "Blank".
	 */
	public String getIFSCinfo(String p1) {
		String GetAuthenticate2;
		HttpTransportSE ht = null;
		try {

			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMEgetIFSCinfo);

			request.addProperty("IFSCcode", p1);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

			ht.call(SOAP_ACTIONgetIFSCinfo, envelope);

			GetAuthenticate2 = ht.responseDump;

		} catch (Exception e1) {

			GetAuthenticate2 = "";
			e1.printStackTrace();

		}

		if (ht.responseDump != null
				&& !(GetAuthenticate2.toString().contains("faultcode"))) {
			GetAuthenticate2 = GetAuthenticate2.toString();
		} else {
			GetAuthenticate2 = "Blank";
		}

		return GetAuthenticate2.toString();
	}

	/**
	 * Uses the CG operation and action fields.
	 */
	public String GetListGroup() {

		HttpTransportSE ht = null;
		try {

			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMECG);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

			ht.call(SOAP_ACTIONCG, envelope);

			// Unlike most methods here, this returns the parsed result's text rather than the
			// envelope XML.
			xmlres = envelope.getResponse().toString();

		} catch (Exception e) {

			e.printStackTrace();

		}

		if (ht.responseDump != null) {
			"".contains("faultcode");
		}

		return xmlres;

	}

	public String OPERATION_NAMECG;
	public String SOAP_ACTIONCG;

	public String OPERATION_NAMECGC;
	public String SOAP_ACTIONCGC;

	/**
	 * Sends p1 as "group" and returns the parsed result's text, not the envelope.
	 */
	public String GetListGroupChild(String p1) {
		HttpTransportSE ht = null;
		try {

			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMECGC);

			request.addProperty("group", p1);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

			ht.call(SOAP_ACTIONCGC, envelope);

			xmlres = envelope.getResponse().toString();

		} catch (Exception e) {

			e.printStackTrace();

		}

		if (ht.responseDump != null) {
			"".contains("faultcode");
		}

		return xmlres;
	}

	public String OPERATION_NAMELA;
	public String SOAP_ACTIONLA;

	/**
	 * Returns the parsed result's text rather than the envelope. The faultcode test runs on that
	 * text.
	 */
	public String LoginAuthenticate(String p1, String p2, String p3, String p4) {
		Object response;
		HttpTransportSE ht = null;
		try {
			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMELA);

			request.addProperty("policy_no", p1);
			request.addProperty("family_code", p2);
			request.addProperty("emp_code", p3);
			request.addProperty("type", p4);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			ht.call(SOAP_ACTIONLA, envelope);
			// A SOAP fault makes getResponse throw. Then response becomes "", and when a dump
			// exists the method returns an empty string instead of "Blank".
			response = envelope.getResponse();

		} catch (Exception e) {
			response = "";
			e.printStackTrace();
		}

		String result;
		if (ht.responseDump != null
				&& !(response.toString().contains("faultcode"))) {
			result = response.toString();
		} else {
			result = "Blank";
		}
		return result.toString();
	}

	public String OPERATION_NAMEECARD;
	public String SOAP_ACTIONECARD;

	/**
	 * Argument order is policy_no, dbname, id.
	 */
	public String GetEcard(String p1, String p2, String p3) {

		// Starts as an empty string so the contains check has a value if the call throws.
		String result = "";
		HttpTransportSE ht = null;
		try {
			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMEECARD);
			request.addProperty("policy_no", p1);
			request.addProperty("dbname", p2);
			request.addProperty("id", p3);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			ht.call(SOAP_ACTIONECARD, envelope);
			result = ht.responseDump;
			Log.i("GetEcard_response", "" + result);
		} catch (Exception e) {

			e.printStackTrace();
		}

		if (ht.responseDump != null
				&& !(result.toString().contains("faultcode"))) {
			result = result.toString();
		} else {
			result = "Blank";
		}

		return result.toString();
	}

	public String OPERATION_NAMEPCO;
	public String SOAP_ACTIONPCO;

	/**
	 * Argument order differs from GetTopPolicyInfo: here p2 is family_code and p3 is dbname.
	 */
	public String GetPolicyCover(String p1, String p2, String p3) {
		String result = "";
		HttpTransportSE ht = null;
		try {

			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMEPCO);

			request.addProperty("policy_no", p1);
			request.addProperty("family_code", p2);
			request.addProperty("dbname", p3);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

			ht.call(SOAP_ACTIONPCO, envelope);
			result = ht.responseDump;
			Log.i("Response", result.toString());

		} catch (Exception e) {

			e.printStackTrace();

		}

		if (ht.responseDump != null
				&& !(result.toString().contains("faultcode"))) {
			result = result.toString();
		} else {
			result = "Blank";
		}

		return result.toString();
	}

	public String OPERATION_NAMETP;
	public String SOAP_ACTIONTP;

	/**
	 * Argument order is policy_no, dbname, family_code, which matches GetPolicyListMembers.
	 */
	public String GetTopPolicyInfo(String p1, String p2, String p3) {
		String result = "";
		HttpTransportSE ht = null;
		try {

			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMETP);

			request.addProperty("policy_no", p1);
			request.addProperty("dbname", p2);
			request.addProperty("family_code", p3);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

			ht.call(SOAP_ACTIONTP, envelope);
			result = ht.responseDump;
			Log.e("policyDetails", "" + result);

		} catch (Exception e) {

			e.printStackTrace();

		}

		if (ht.responseDump != null
				&& !(result.toString().contains("faultcode"))) {
			result = result.toString();
		} else {
			result = "Blank";
		}

		return result.toString();
	}

	public String OPERATION_NAMEGetProfileInfo;
	public String SOAP_ACTIONGetProfileInfo;

	/**
	 * Sends policyno and employeeCode. Returns the raw envelope, or "Blank".
	 */
	public String GetProfileInfo(String p1, String p2) {
		String result = "";
		HttpTransportSE ht = null;
		try {
			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMEGetProfileInfo);

			request.addProperty("policyno", p1);
			request.addProperty("employeeCode", p2);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			ht.call(SOAP_ACTIONGetProfileInfo, envelope);

			result = ht.responseDump;
			Log.e("response------", "" + result);

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (ht.responseDump != null
				&& !(result.toString().contains("faultcode"))) {
			result = result.toString();
		} else {
			result = "Blank";
		}

		return result.toString();
	}

	public String OPERATION_NAMEMEM;
	public String SOAP_ACTIONMEM;

	/**
	 * result has no initializer. The catch assigns "", so it is definitely assigned before the
	 * check.
	 */
	public String GetPolicyListMembers(String p1, String p2, String p3) {
		String result;
		HttpTransportSE ht = null;
		try {

			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMEMEM);

			request.addProperty("policy_no", p1);
			request.addProperty("dbname", p2);
			request.addProperty("family_code", p3);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

			ht.call(SOAP_ACTIONMEM, envelope);

			result = ht.responseDump;

		} catch (Exception e) {

			result = "";
			e.printStackTrace();

		}

		if (ht.responseDump != null
				&& !(result.toString().contains("faultcode"))) {
			result = result.toString();
		} else {
			result = "Blank";
		}

		return result.toString();
	}

	public String OPERATION_NAMEGetPolicyListMembersDropDown;
	public String SOAP_ACTIONGetPolicyListMembersDropDown;

	/**
	 * Same parameters and order as GetPolicyListMembers, but sent to its own operation and action.
	 */
	public String GetPolicyListMembersDropDown(String p1, String p2, String p3) {
		String result;
		HttpTransportSE ht = null;
		try {

			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMEGetPolicyListMembersDropDown);

			request.addProperty("policy_no", p1);
			request.addProperty("dbname", p2);
			request.addProperty("family_code", p3);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

			ht.call(SOAP_ACTIONGetPolicyListMembersDropDown, envelope);

			result = ht.responseDump;

		} catch (Exception e) {

			result = "";
			e.printStackTrace();

		}

		if (ht.responseDump != null
				&& !(result.toString().contains("faultcode"))) {
			result = result.toString();
		} else {
			result = "Blank";
		}

		return result.toString();
	}

	public String OPERATION_NAMECL;
	public String SOAP_ACTIONCL;

	/**
	 * The third parameter is sent as "family_id", not "family_code" as in the other policy calls.
	 */
	public String GetClaimsList(String p1, String p2, String p3) {
		String result = "";
		HttpTransportSE ht = null;
		try {
			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMECL);

			request.addProperty("policy_no", p1);
			request.addProperty("dbname", p2);
			request.addProperty("family_id", p3);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			ht.call(SOAP_ACTIONCL, envelope);

			result = ht.responseDump;
			// requestDump is only filled because debug is on. It logs the exact XML that was sent.
			Log.e("Request", "" + ht.requestDump);
		} catch (Exception e) {

			e.printStackTrace();

		}

		if (ht.responseDump != null
				&& !(result.toString().contains("faultcode"))) {
			result = result.toString();
		} else {
			result = "Blank";
		}

		return result.toString();
	}

	public String OPERATION_NAMECD;
	public String SOAP_ACTIONCD;

	/**
	 * p1 is dbname here, and the claim is identified by ccn_no, ccn_ext and claimtypeid.
	 */
	public String GetClaimDetails(String p1, String p2, String p3, String p4) {
		String result = "";
		HttpTransportSE ht = null;
		try {
			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMECD);

			// Logs the raw arguments before they are added to the request.
			Log.e("GetClaimDetails_request", " " + p1 + "   " + p2 + "   " + p3
					+ "   " + p4);

			request.addProperty("dbname", p1);
			request.addProperty("ccn_no", p2);
			request.addProperty("ccn_ext", p3);
			request.addProperty("claimtypeid", p4);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			// Leaves xsi:type attributes off the request properties, on top of the dotNet setting.
			envelope.implicitTypes = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			ht.debug = true;
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			ht.call(SOAP_ACTIONCD, envelope);

			result = ht.responseDump;
			Log.e("request", "" + ht.requestDump);
		} catch (Exception e) {

			e.printStackTrace();

		}

		if (ht.responseDump != null
				&& !(result.toString().contains("faultcode"))) {
			result = result.toString();
		} else {
			result = "Blank";
		}

		return result.toString();
	}

}
