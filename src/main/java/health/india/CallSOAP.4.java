package health.india;

import android.util.Log;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Each service operation uses a pair of public fields, an operation name and a SOAP action. The
 * caller must set both before calling the matching method, because the methods read them without
 * any check. Every method builds its own envelope and transport, so calls share no request state.
 */
public class CallSOAP {
	
	public String OPERATION_NAMEStoreIntimationNew;
	public String SOAP_ACTIONStoreIntimationNew;
	
	
	public String OPERATION_NAMEGHP;
	public String SOAP_ACTIONGHP;
	
	public String OPERATION_NAMEDD;
	public String SOAP_ACTIONDD;
	
	public String OPERATION_NAMEDOD;
	public String SOAP_ACTIONDOD;
	
	public String OPERATION_NAMEDEF;
	public String SOAP_ACTIONDEF;
	
	public String OPERATION_NAMEGH;
	public String SOAP_ACTIONGH;
	
	public String OPERATION_NAMEGS;
	public String SOAP_ACTIONGS;
	
	public String OPERATION_NAMEGC;
	public String SOAP_ACTIONGC;
	
	public String OPERATION_NAMESIP;
	public String SOAP_ACTIONSIP;
	
	public String OPERATION_NAMEII;
	public String SOAP_ACTIONII;
	
	public String OPERATION_InsuranceCompany;
	public String SOAP_ACTIONInsCompany;
	
	public String OPERATION_PROVIDERDATA;
	public String SOAP_ACTIONPROVIDERDATA;
	
	
	public String OPERATION_PROVIDERDATA_1;
	public String SOAP_ACTIONPROVIDERDATA_1;
	
	
	public String OPERATION_PROVIDERDATA_New;
	public String SOAP_ACTIONPROVIDERDATA_New;
	
	public String OPERATION_GetProviderData_withGipsa;
	public String SOAP_ACTION_GetProviderData_withGipsa;
	
	/**
	 * Sends the same four search values as GetProviderData_New plus groupcode, memberid, param1
	 * and param2. The result is the raw response XML, or "Blank" under the same rule as every
	 * other method here.
	 */
	public String GetProviderData_withGipsa( String IcName,String SearchValue,String State, String Pincode, String GroupcCode, String MemberId, String Param1, String Param2) {
		String resTxt = "";
		HttpTransportSE request=null;
		try {
			
			// The operation element is qualified with this namespace, so it has to match the
			// namespace the service declares.
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_GetProviderData_withGipsa);
			request2.addProperty("icname", IcName);
			// Property names go out as element names exactly as written, including "searcvalue".
			// Renaming a key changes which parameter the service receives.
			request2.addProperty("searcvalue", SearchValue);
			request2.addProperty("state", State);			
			request2.addProperty("pincode", Pincode);
			request2.addProperty("groupcode", GroupcCode);			
			request2.addProperty("memberid", MemberId);
			request2.addProperty("param1", Param1);			
			request2.addProperty("param2", Param2);	
			
			// 110 is ksoap2's SoapEnvelope.VER11 value, so the envelope is written as SOAP 1.1.
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			// Makes ksoap2 write the parameters in the namespace-qualified form that an ASP.NET
			// .asmx service reads.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
			// The endpoint URL is repeated as a literal in every method. Changing the host means
			// editing each copy.
			request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");						
			// The result is taken from responseDump, and ksoap2 fills requestDump and responseDump
			// only while debug is on. Without this line every method here would return "Blank".
			request.debug = true;
			// Writes an explicit UTF-8 XML declaration ahead of the envelope.
			request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			// This blocks the calling thread until the HTTP exchange finishes or throws.
			request.call(SOAP_ACTION_GetProviderData_withGipsa, envelope);	
		
				resTxt = request.responseDump;
				Log.e("Request","GetProviderData_withGipsa---"+request.requestDump);
				Log.i("Response"," "+resTxt);
		} catch (Exception e) {
		}
		// The response is returned as the full raw XML text and is not parsed here. It becomes
		// "Blank" when no response was captured or when the text contains "faultcode" anywhere.
		// For example, a body holding "<faultcode>soap:Server</faultcode>" returns "Blank". So
		// would an ordinary result whose data happened to include that word. Callers tell failure
		// apart only by comparing with "Blank".
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	/**
	 * Provider search by insurance company name, search value, state and pincode.
	 */
	public String GetProviderData_New( String IcName,String SearchValue,String State, String Pincode) {
		String resTxt = "";
		HttpTransportSE request=null;
		try {
			
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_PROVIDERDATA_New);
			request2.addProperty("icname", IcName);
			request2.addProperty("searcvalue", SearchValue);
			request2.addProperty("state", State);			
			request2.addProperty("pincode", Pincode);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
			request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");						
			request.debug = true;
			request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			request.call(SOAP_ACTIONPROVIDERDATA_New, envelope);	
		
				resTxt = request.responseDump;
				Log.e("Request","GetProviderData_New---"+request.requestDump);
				Log.i("Response",""+resTxt);
		} catch (Exception e) {
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	
	/**
	 * Same payload as GetProviderData with "state" added. It is sent through the _1 operation
	 * fields.
	 */
	public String GetProviderData_1( String Status,String dbname,String IcName,String SearchValue,String State) {
		String resTxt = "";
		HttpTransportSE request=null;
		try {
			
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_PROVIDERDATA_1);
			request2.addProperty("Status", Status);
			request2.addProperty("dbname", dbname);		
			request2.addProperty("icname", IcName);
			request2.addProperty("searcvalue", SearchValue);
			request2.addProperty("state", State);
			
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
			request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");						
			request.debug = true;
			request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			request.call(SOAP_ACTIONPROVIDERDATA_1, envelope);	
		
				resTxt = request.responseDump;
				Log.e("Request","GetProviderData_1---"+request.requestDump);
				Log.i("Response",""+resTxt);
		} catch (Exception e) {
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}

	
	/**
	 * Provider search sending Status, dbname, icname and searcvalue.
	 */
	public String GetProviderData( String Status,String dbname,String IcName,String SearchValue) {
		String resTxt = "";
		HttpTransportSE request=null;
		try {
			
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_PROVIDERDATA);
			request2.addProperty("Status", Status);
			request2.addProperty("dbname", dbname);		
			request2.addProperty("icname", IcName);
			request2.addProperty("searcvalue", SearchValue);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
			request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");						
			request.debug = true;
			request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			request.call(SOAP_ACTIONPROVIDERDATA, envelope);	
		
				resTxt = request.responseDump;
				Log.e("Request","GetProviderData---"+request.requestDump);
				Log.i("Response",""+resTxt);
		} catch (Exception e) {
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}

	/**
	 * Sends a 17-field intimation using the II operation fields. The payload is identical to
	 * StoreIntimationByPin, and only the operation and action differ.
	 */
	public String StoreIntimation(String PolNo, String dbName, String MemberId, String MemberName,String MemberAge,String FamilyCode,
			String HospitalCode, String HospitalName, String HospitalCity, String DateofAdmission, 
			String IntimateAmount,String StayDuration,String Ailment, String HospAddr, String HospLoc,String Email, String Mobile) {
		
		
		String resTxt = "";
		HttpTransportSE request=null;
		try {
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_NAMEII);
			request2.addProperty("Policy_No", PolNo);
			request2.addProperty("dbname", dbName);		
			request2.addProperty("Member_ID", MemberId);
			request2.addProperty("Member_Name", MemberName);
			request2.addProperty("Member_Age", MemberAge);
			request2.addProperty("Family_Code", FamilyCode);
			request2.addProperty("Hospital_Code", HospitalCode);
			request2.addProperty("Hospital_Name", HospitalName);
			request2.addProperty("Hospital_City", HospitalCity);
			request2.addProperty("Date_of_Admission", DateofAdmission);
			request2.addProperty("Intimate_Amount", IntimateAmount);
			request2.addProperty("Stay_Duration", StayDuration);
			request2.addProperty("Ailment", Ailment);
			request2.addProperty("HospAddr", HospAddr);
			request2.addProperty("HospLoc", HospLoc);
			request2.addProperty("Email", Email);
			request2.addProperty("Mobile", Mobile);
			
           SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
			request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");						
			request.debug = true;
			request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			request.call(SOAP_ACTIONII, envelope);	
			
			resTxt = request.responseDump;
				
				// resTxt is logged directly here, so an empty capture throws into the catch below.
				// The method then returns "Blank".
				Log.i("Rersponse", resTxt.toString());
		} catch (Exception e) {
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	/**
	 * Differs from StoreIntimation by adding IC_Name and leaving out Member_Name, Member_Age,
	 * Stay_Duration and HospLoc. It uses the StoreIntimationNew operation fields.
	 */
	public String StoreIntimationNew(String Policy_No, String dbName, String MemberId, String ICName,String Family_Code,String Hospital_Code,
            String Hospital_Name, String Hospital_City, String Date_of_Admission, String Intimate_Amount
            ,String Ailment, String HospAddr, String Email, String Mobile) {
		
		
		String resTxt = "";
		HttpTransportSE request=null;
		try {
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_NAMEStoreIntimationNew);
			request2.addProperty("Policy_No", Policy_No);
			request2.addProperty("dbname", dbName);		
			request2.addProperty("Member_ID", MemberId);
			request2.addProperty("IC_Name", ICName);
			request2.addProperty("Family_Code", Family_Code);
			request2.addProperty("Hospital_Code", Hospital_Code);
			request2.addProperty("Hospital_Name", Hospital_Name);
			request2.addProperty("Hospital_City", Hospital_City);
			request2.addProperty("Date_of_Admission", Date_of_Admission);
			request2.addProperty("Intimate_Amount", Intimate_Amount);
			request2.addProperty("Ailment", Ailment);
			request2.addProperty("HospAddr", HospAddr);
			request2.addProperty("Email", Email);
			request2.addProperty("Mobile", Mobile);
			
           SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
			request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");						
			request.debug = true;
			request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			request.call(SOAP_ACTIONStoreIntimationNew, envelope);	
			
			resTxt = request.responseDump;
				
				Log.i("Rersponse", resTxt.toString());
		} catch (Exception e) {
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	
	/**
	 * Fetches the insurance company list for the given Status and dbname.
	 */
	public String GetInsuranceCompanyName(String Status,String dbname) {
		
		
		String resTxt = "";
		HttpTransportSE request=null;
		try {
			
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_InsuranceCompany);
			request2.addProperty("Status", Status);
			request2.addProperty("dbname", dbname);		
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
			request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");						
			request.debug = true;
			request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			request.call(SOAP_ACTIONInsCompany, envelope);	
		
				resTxt = request.responseDump;
				Log.e("Request","InsuranceCompanyName---"+request.requestDump);
				Log.e("Response","InsuranceCompanyName---"+resTxt);
		} catch (Exception e) {
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	/**
	 * Same 17 properties, in the same order, as StoreIntimation. Only the SIP operation and action
	 * are different.
	 */
	public String StoreIntimationByPin(String PolNo, String dbName, String MemberId, String MemberName,
			String MemberAge,String FamilyCode,String HospitalCode, String HospitalName,
			String HospitalCity, String DateofAdmission, String IntimateAmount,String StayDuration,
			String Ailment, String HospAddr, String HospLoc,String Email, String Mobile) {
		
		
		String resTxt = "";
		HttpTransportSE request=null;
		try {
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_NAMESIP);
			request2.addProperty("Policy_No", PolNo);
			request2.addProperty("dbname", dbName);		
			request2.addProperty("Member_ID", MemberId);
			request2.addProperty("Member_Name", MemberName);
			request2.addProperty("Member_Age", MemberAge);
			request2.addProperty("Family_Code", FamilyCode);
			request2.addProperty("Hospital_Code", HospitalCode);
			request2.addProperty("Hospital_Name", HospitalName);
			request2.addProperty("Hospital_City", HospitalCity);
			request2.addProperty("Date_of_Admission", DateofAdmission);
			request2.addProperty("Intimate_Amount", IntimateAmount);
			request2.addProperty("Stay_Duration", StayDuration);
			request2.addProperty("Ailment", Ailment);
			request2.addProperty("HospAddr", HospAddr);
			request2.addProperty("HospLoc", HospLoc);
			request2.addProperty("Email", Email);
			request2.addProperty("Mobile", Mobile);
			
           SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
			request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");						
			request.debug = true;
			request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			request.call(SOAP_ACTIONSIP, envelope);	
			
			resTxt = request.responseDump;
				
				Log.i("Rersponse", resTxt.toString());
		} catch (Exception e) {
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	
	/**
	 * Cities are requested by dbname and state name.
	 */
	public String getCityList(String dbName,String statename) {
		HttpTransportSE request=null;
				String resTxt = "";
		try {
			
			
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_NAMEGC);
			request2.addProperty("dbname", dbName);
			request2.addProperty("statename", statename);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
				
				
				request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");						
				request.debug = true;
				request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				request.call(SOAP_ACTIONGC, envelope);	
			
				resTxt = request.responseDump;
		
		} catch (Exception e) { 
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	/**
	 * The state list needs only dbname.
	 */
	public String getStateList(String dbName) {
		String resTxt = "";
		HttpTransportSE request=null;
		
		try {
			
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_NAMEGS);
			request2.addProperty("dbname", dbName);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
			
				request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");						
				
				request.debug = true;
				request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				request.call(SOAP_ACTIONGS, envelope);	
				resTxt = request.responseDump;
				Log.e("response","response---"+resTxt);	
		} catch (Exception e) {
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}

	/**
	 * Providers are looked up by dbname and city name.
	 */
	public String getProviders(String dbName, String cityname) {
		String resTxt = "";

		HttpTransportSE request=null;
		
		try {
			
			
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_NAMEGH);
			request2.addProperty("dbname", dbName);
			request2.addProperty("cityname", cityname);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
				
				request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");	
				request.debug = true;
				request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				request.call(SOAP_ACTIONGH, envelope);	
				resTxt = request.responseDump;
				Log.e("Response",""+resTxt);
			
		} catch (Exception e) {
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}

	/**
	 * The state-or-pincode value is sent as "pin" and the type as "pintype". The service gets no
	 * other hint about which kind of value was passed.
	 */
	public String getProvidersPin(String dbName, String StateOrPincode, String type) {
		String resTxt = "";

		HttpTransportSE request=null;
		
		try {
			
			
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_NAMEGHP);
			request2.addProperty("dbname", dbName);
			request2.addProperty("pin", StateOrPincode);
			request2.addProperty("pintype", type);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
				
				request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");	
				request.debug = true;
				request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				request.call(SOAP_ACTIONGHP, envelope);	
				resTxt = request.responseDump;
				
		
		} catch (Exception e) {
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	
	/**
	 * The PolNo argument goes out as "ccn_no" and ClaimNo as "ccn_ext". The same mapping appears
	 * in GetDocumentDeficiency and getDeducedDetails, which differ only in the operation pair used
	 * (DEF, DOD, DD).
	 */
	public String GetDdeficiency(String dbName,String PolNo,String ClaimNo) {
		String resTxt = "";
		HttpTransportSE request=null;
		
		try {
			
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_NAMEDEF);
			request2.addProperty("dbname", dbName);
			request2.addProperty("ccn_no", PolNo);
			request2.addProperty("ccn_ext", ClaimNo);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
				
				request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");	
				request.debug = true;
				request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				request.call(SOAP_ACTIONDEF, envelope);	
				resTxt = request.responseDump;
			
		} catch (Exception e) {
			// The stack trace is printed, but the method still returns through the same "Blank"
			// check below.
			e.printStackTrace();
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	/**
	 * Same three properties as GetDdeficiency, sent through the DOD operation fields.
	 */
	public String GetDocumentDeficiency(String dbName,String PolNo,String ClaimNo) {
		
		HttpTransportSE request=null;
				String resTxt = "";
		try {			
			
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_NAMEDOD);
			request2.addProperty("dbname", dbName);
			request2.addProperty("ccn_no", PolNo);
			request2.addProperty("ccn_ext", ClaimNo);
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
							
				request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");	
				request.debug = true;
				request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				request.call(SOAP_ACTIONDOD, envelope);	
				resTxt = request.responseDump;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	/**
	 * Same three properties as GetDdeficiency, sent through the DD operation fields. The request
	 * and response dumps are both logged after the call.
	 */
	public String getDeducedDetails(String dbName,String PolNo,String ClaimNo) {
		String resTxt = "";
		HttpTransportSE request=null;
		try {
			
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_NAMEDD);
			request2.addProperty("dbname", dbName);
			request2.addProperty("ccn_no", PolNo);
			request2.addProperty("ccn_ext", ClaimNo);
							
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
							
			request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");
				request.debug = true;
				request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				request.call(SOAP_ACTIONDD, envelope);	
				resTxt = request.responseDump;
				
				Log.i("getDeducedDetails_Request","--"+request.requestDump);
				Log.i("getDeducedDetails_Response","--"+resTxt);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
}
