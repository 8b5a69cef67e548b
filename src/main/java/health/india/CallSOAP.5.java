package health.india;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

// Each call returns "Blank" when no response was received or the service answered with a SOAP fault.
public class CallSOAP {
	String ForgotPassword;
	/**
	 * Action and operation-name fields come in pairs, one pair per call. This class never assigns
	 * them, so the caller must set both before invoking the matching method, and the two must name
	 * the same service operation.
	 */
	public String SOAP_ACTIONStoreIntimationNew;
	public String OPERATION_NAMEStoreIntimationByPinNew;

	/**
	 * Returns the raw response envelope (responseDump), not a parsed result, so the caller must
	 * pull values out of the XML itself. Every argument is sent as a string property under exactly
	 * the name given, since the service matches element names case-sensitively.
	 */
	public String StoreIntimationByPinNew(String Policy_No, String dbname,
			String Member_ID, String IC_Name, String Family_Code,
			String Hospital_Code, String Hospital_Name, String Hospital_City,
			String Date_of_Admission, String Intimate_Amount, String Ailment,
			String HospAddr, String Email, String Mobile) {
		 final String NAMESPACE = "http://tempuri.org/";
		    
		 final  String URL1 = "https://soap-gateway.example/androidsuat12SI/service.asmx";
		    
		    String serverResp = "";
		   
		    String soapAction = SOAP_ACTIONStoreIntimationNew;
		    HttpTransportSE androidHttpTransport = null;
		    try {
		        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMEStoreIntimationByPinNew);
		        Request.addProperty("Policy_No", Policy_No);
				Request.addProperty("dbname", dbname);
				Request.addProperty("Member_ID", Member_ID);
				Request.addProperty("IC_Name", IC_Name);
				Request.addProperty("Family_Code", Family_Code);
				Request.addProperty("Hospital_Code", Hospital_Code);
				Request.addProperty("Hospital_Name", Hospital_Name);
				Request.addProperty("Hospital_City", Hospital_City);
				Request.addProperty("Date_of_Admission",
						Date_of_Admission);
				Request.addProperty("Intimate_Amount", Intimate_Amount);
				Request.addProperty("Ailment", Ailment);
				Request.addProperty("HospAddr", HospAddr);
				Request.addProperty("Email", Email);
				Request.addProperty("Mobile", Mobile);
				
		        // 110 is ksoap2's SOAP 1.1 version constant. dotNet makes the body follow the
		        // conventions the .asmx service expects.
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		        envelope.dotNet = true;
		        envelope.setOutputSoapObject(Request);
		        
		        //  SOAP calling webservice
		        androidHttpTransport = new HttpTransportSE(URL1);
		        // debug must stay true: ksoap2 fills responseDump only in debug mode, and both the
		        // return value and the Blank test read it.
		        androidHttpTransport.debug = true; 
		        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		        // soapAction goes out as the SOAPAction header and must agree with the operation
		        // name set on the request.
		        androidHttpTransport.call(soapAction, envelope);
		        serverResp = androidHttpTransport.responseDump;
		      
		    } catch (Exception e) {
		    }
		    // If call throws after the dump was captured, serverResp is still "" and the caller
		    // gets an empty string rather than Blank. The fault test is a plain substring match,
		    // so any response text containing faultcode is also treated as a fault.
		    if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
			{
				return "Blank";
			}
		    return serverResp.toString();
	}

	public String SOAP_ACTIONSLD;

	public String OPERATION_NAMESLD;

	/**
	 * Unlike the raw-dump methods, this returns envelope.getResponse() as text, that is the parsed
	 * body result rather than the XML envelope.
	 */
	public String StoreLoginData(String user_name, String password,
			String Policy_no, String db_flag, String mobile_no,
			String family_id, String member_id, String EmailID, String logintype) {
		 final String NAMESPACE = "http://tempuri.org/";
		    
		    final  String URL1 = "https://soap-gateway.example/androidsuat12SI/service.asmx";
		    
		    Object response;
		   
		    String soapAction = SOAP_ACTIONSLD;
		    HttpTransportSE androidHttpTransport = null;
		    try {
		        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMESLD);
		        Request.addProperty("user_name", user_name);
				Request.addProperty("password", password);
				Request.addProperty("Policy_no", Policy_no);
				Request.addProperty("db_flag", db_flag);
				Request.addProperty("mobile_no", mobile_no);
				
				Request.addProperty("family_id", family_id);
				Request.addProperty("member_id", member_id);
				Request.addProperty("EmailID", EmailID);
				Request.addProperty("logintype", logintype);
				
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		        envelope.dotNet = true;
		        envelope.setOutputSoapObject(Request);
		        
		        //  SOAP calling webservice
		        androidHttpTransport = new HttpTransportSE(URL1);
		        androidHttpTransport.debug = true;
		        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		        androidHttpTransport.call(soapAction, envelope);
		        response = envelope.getResponse();
		    } catch (Exception e) {
		        // The empty string lets the fault test below call toString. When responseDump was
		        // already filled before the throw, the caller receives "" instead of Blank.
		        response = "";
		    }
		    // Here the faultcode test runs on the parsed result text, not on the raw XML.
		    if(androidHttpTransport.responseDump==null || response.toString().contains("faultcode"))
			{
				return "Blank";
			}
		    return response.toString();

	}

	public String SOAP_ACTIONCLD;

	public String OPERATION_NAMECLD;

	/**
	 * Same shape as StoreLoginData: returns the parsed result text, "" after an exception that
	 * followed a captured dump, or Blank.
	 */
	public String CheckLoginData(String Policy_no, String member_id, String Pwd) {
		 final String NAMESPACE = "http://tempuri.org/";
		    
		    final  String URL1 ="https://soap-gateway.example/androidsuat12SI/service.asmx";
		    
		    Object response;
		   
		    String soapAction = SOAP_ACTIONCLD;
		    HttpTransportSE androidHttpTransport = null;
		    try {
		        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMECLD);
		        Request.addProperty("Policy_no", Policy_no);
				Request.addProperty("member_id", member_id);
				Request.addProperty("Pwd", Pwd);		
				
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		        envelope.dotNet = true;
		        envelope.setOutputSoapObject(Request);
		        
		        //  SOAP calling webservice
		        androidHttpTransport = new HttpTransportSE(URL1);
		        androidHttpTransport.debug = true;
		        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		        androidHttpTransport.call(soapAction, envelope);
		        response = envelope.getResponse();
		    } catch (Exception e) {
		        response = "";
		    }
		    if(androidHttpTransport.responseDump==null || response.toString().contains("faultcode"))
			{
				return "Blank";
			}
		    return response.toString();
	
	}

	public String SOAP_ACTIONCASHL;

	public String OPERATION_NAMECASHL;

	/**
	 * serverResp starts null. If call returns without producing a dump it stays null, which the
	 * first test below handles.
	 */
	public String GetCashless(String dbname, String ccn_no) {
		String serverResp = null;
		 final String NAMESPACE = "http://tempuri.org/";
		    
		    final  String URL1 = "https://soap-gateway.example/androidsuat12SI/service.asmx";
		    
		    
		    String soapAction = SOAP_ACTIONCASHL;
			HttpTransportSE androidHttpTransport = null;
			try {
		        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMECASHL);
		      
		     
		         Request.addProperty("dbname", dbname);
				Request.addProperty("ccn_no", ccn_no);
				
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		        envelope.dotNet = true;
		        envelope.setOutputSoapObject(Request);
		        
		        //  SOAP calling webservice
		        androidHttpTransport = new HttpTransportSE(URL1);
		        androidHttpTransport.debug = true;
		        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		        androidHttpTransport.call(soapAction, envelope);
		         serverResp = androidHttpTransport.responseDump;
			} catch (Exception e) {
				// The trace is printed and serverResp becomes "", so a failure after the dump was
				// captured returns an empty string.
				e.printStackTrace();
				serverResp = "";
			}
			// responseDump==null is tested first on purpose: serverResp equals responseDump here,
			// so when it is null the short-circuit keeps serverResp.toString() from running.
			if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
			{
				return "Blank";
			}
		return  serverResp.toString();
			

	}

	public String SOAP_ACTIONLL;

	public String OPERATION_NAMELL;

	/**
	 * Returns the raw XML dump. A null starting value is covered by the same short-circuit order
	 * as GetCashless.
	 */
	public String LoginLog(String Policy_no, String member_id) {
		String serverResp = null;
		 final String NAMESPACE = "http://tempuri.org/";
		    
		    final  String URL1 = "https://soap-gateway.example/androidsuat12SI/service.asmx";
		    
		    
		    String soapAction = SOAP_ACTIONLL;
			HttpTransportSE androidHttpTransport = null;
			try {
		        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMELL);
		      
		     
		         Request.addProperty("Policy_no", Policy_no);
				Request.addProperty("member_id", member_id);
				
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		        envelope.dotNet = true;
		        envelope.setOutputSoapObject(Request);
		        
		        //  SOAP calling webservice
		        androidHttpTransport = new HttpTransportSE(URL1);
		        androidHttpTransport.debug = true;
		        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		        androidHttpTransport.call(soapAction, envelope);
		         serverResp = androidHttpTransport.responseDump;
			} catch (Exception e) {
				e.printStackTrace();
				serverResp = "";
			}
			// Keep responseDump==null ahead of serverResp.toString(); serverResp may still hold
			// its initial null.
			if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
			{
				return "Blank";
			}
		return  serverResp.toString();
			
	}

	public String SOAP_ACTIONTL;

	public String OPERATION_NAMETL;

	/**
	 * Same pattern as LoginLog, with tilecode as a third property.
	 */
	public String TilesLog(String Policy_no, String member_id, String tilecode) {
		String serverResp = null;
		 final String NAMESPACE = "http://tempuri.org/";
		    
		    final  String URL1 = "https://soap-gateway.example/androidsuat12SI/service.asmx";
		    
		    
		    String soapAction = SOAP_ACTIONTL;
			HttpTransportSE androidHttpTransport = null;
			try {
		        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMETL);
		      
		     
		         Request.addProperty("Policy_no", Policy_no);
				Request.addProperty("member_id", member_id);
				Request.addProperty("tilecode", tilecode);
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		        envelope.dotNet = true;
		        envelope.setOutputSoapObject(Request);
		        
		        //  SOAP calling webservice
		        androidHttpTransport = new HttpTransportSE(URL1);
		        androidHttpTransport.debug = true;
		        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		        androidHttpTransport.call(soapAction, envelope);
		         serverResp = androidHttpTransport.responseDump;
				
			} catch (Exception e) {
				e.printStackTrace();
				serverResp = "";
			}

			// Keep responseDump==null ahead of serverResp.toString(); serverResp may still hold
			// its initial null.
			if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
			{
				return "Blank";
			}
		return  serverResp.toString();
			
	}

	public String SOAP_ACTIONFGP;

	public String OPERATION_NAMEFGP;

	/**
	 * The method shares its name with the ForgotPassword field; Java keeps fields and methods
	 * apart, so the two do not clash. Returns the parsed result text, like StoreLoginData.
	 */
	public String ForgotPassword(String Policy_no, String member_id) {
		 final String NAMESPACE = "http://tempuri.org/";
		    
		    final  String URL1 = "https://soap-gateway.example/androidsuat12SI/service.asmx";
		    
		    Object response;
		   
		    String soapAction = SOAP_ACTIONFGP;
		    HttpTransportSE androidHttpTransport = null;
		    try {
		        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMEFGP);
		        
		        Request.addProperty("Policy_no", Policy_no);
				Request.addProperty("member_id", member_id);
				
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		        envelope.dotNet = true;
		        envelope.setOutputSoapObject(Request);
		        
		        //  SOAP calling webservice
		        androidHttpTransport = new HttpTransportSE(URL1);
		        androidHttpTransport.debug = true; 
		        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		        androidHttpTransport.call(soapAction, envelope);
		        response = envelope.getResponse();
		    } catch (Exception e) {
		        e.printStackTrace();
		        // An exception that happens after the dump was captured leaves "" as the return
		        // value rather than Blank.
		        response = "";
		    }
		
		    // Only the parsed result text is tested for faultcode, not the raw envelope.
		    if(androidHttpTransport.responseDump==null || response.toString().contains("faultcode"))
			{
				return "Blank";
			}
			
		    return response.toString();
	

	}

	public String SOAP_ACTIONFGMC;

	public String OPERATION_NAMEFGMC;

	/**
	 * Returns the raw XML dump. The catch assigns nothing, so after a late exception serverResp
	 * keeps its initial "".
	 */
	public String GetMCard(String policy_no, String family_code, String dbname) {
		String serverResp = "";
		 final String NAMESPACE = "http://tempuri.org/";
		    
		    final  String URL1 = "https://soap-gateway.example/androidsuat12SI/service.asmx";
		    
		    
		    String soapAction = SOAP_ACTIONFGMC;
			HttpTransportSE androidHttpTransport = null;
			try {
		        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMEFGMC);
		      
		     
		        	
		         Request.addProperty("policy_no", policy_no);
				Request.addProperty("family_code", family_code);
				Request.addProperty("dbname", dbname);
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		        envelope.dotNet = true;
		        envelope.setOutputSoapObject(Request);
		        
		        //  SOAP calling webservice
		        androidHttpTransport = new HttpTransportSE(URL1);
		        androidHttpTransport.debug = true;
		        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		        androidHttpTransport.call(soapAction, envelope);
		        serverResp=androidHttpTransport.responseDump;
			} catch (Exception e) {
				e.printStackTrace();
			}
		    if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
			{
				return "Blank";
			}
		    return serverResp.toString();
			
	}
	/*Hosp*/

	public String SOAP_ACTIONgetContactByProvidersPin;

	public String OPERATION_NAMEgetContactByProvidersPin;

	/**
	 * Exceptions are discarded without logging; only the returned string reflects a failure.
	 */
	public String getContactByProvidersPin(String pin) {
		 final String NAMESPACE = "http://tempuri.org/";
		    
		    final  String URL1 = "https://soap-gateway.example/androidsuat12SI/service.asmx"; 
		    String serverResp = "";

		    String soapAction = SOAP_ACTIONgetContactByProvidersPin;
		    HttpTransportSE androidHttpTransport = null;
		    try {
		        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMEgetContactByProvidersPin);

		        Request.addProperty("pin", pin);
				
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		        envelope.dotNet = true;
		        envelope.setOutputSoapObject(Request);

		        //  SOAP calling webservice
		        androidHttpTransport = new HttpTransportSE(URL1);
		        androidHttpTransport.debug = true;
		        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		        androidHttpTransport.call(soapAction, envelope);
		        

		        // The whole response envelope is taken, not just the result element.
		        serverResp=androidHttpTransport.responseDump;
		        
		    } catch (Exception e) {
			}
		  
		    if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
			{
				return "Blank";
			}

		    return serverResp.toString();
	}
	
	public String SOAP_ACTIONGetCorporateUser;

	public String OPERATION_NAMEGetCorporateUser;

	public String GetCorporateUser(String userName, String password) {
		 final String NAMESPACE = "http://tempuri.org/";
		    
		    final  String URL1 = "https://www.soap-gateway.example/androidsuat12SI/service.asmx"; 
		    String serverResp = "";
		   
		    String soapAction = SOAP_ACTIONGetCorporateUser;
		    HttpTransportSE androidHttpTransport = null;
		    try {
		        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMEGetCorporateUser);
		        Request.addProperty("userName", userName);
				Request.addProperty("password", password);
				
		        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		        envelope.dotNet = true;
		        envelope.setOutputSoapObject(Request);
		        
		        //  SOAP calling webservice
		        androidHttpTransport = new HttpTransportSE(URL1);
		        androidHttpTransport.debug = true; 
		        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		        androidHttpTransport.call(soapAction, envelope);
		        serverResp = androidHttpTransport.responseDump;
		      
	}
	catch (Exception e) {
        // serverResp keeps "" after an exception, so a dump captured before the throw yields an
        // empty string.
        e.printStackTrace();
    }
    
    if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
	{
		return "Blank";
	}
    return serverResp.toString();
}
	public String SOAP_ACTIONGetCorporateProfile;

	public String OPERATION_NAMEGetCorporateProfile;

	/**
	 * Returns the raw XML dump for the group code and database type given.
	 */
	public String GetCorporateProfile(String groupCode, String dbType) {
		final String NAMESPACE = "http://tempuri.org/";
	    
	    final  String URL1 = "https://www.soap-gateway.example/androidsuat12SI/service.asmx"; 
	    String serverResp = "";
	   
	    String soapAction = SOAP_ACTIONGetCorporateProfile;
	    HttpTransportSE androidHttpTransport = null;
	    try {
	        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMEGetCorporateProfile);
	        Request.addProperty("groupCode", groupCode);
			Request.addProperty("dbType", dbType);
			
	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
	        envelope.dotNet = true;
	        envelope.setOutputSoapObject(Request);
	        
	        //  SOAP calling webservice
	        androidHttpTransport = new HttpTransportSE(URL1);
	        androidHttpTransport.debug = true; 
	        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	        androidHttpTransport.call(soapAction, envelope);
	        serverResp = androidHttpTransport.responseDump;
	      
}
catch (Exception e) {
    e.printStackTrace();
}

if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
{
	return "Blank";
}
return serverResp.toString();
}
	
	public String SOAP_ACTIONGetPolicyNumbersByCorporate;

	public String OPERATION_NAMEGetPolicyNumbersByCorporate;

	/**
	 * Single-property request. The result is the raw XML envelope, which the caller must parse for
	 * the policy numbers.
	 */
	public String GetPolicyNumbersByCorporate(String groupCode) {
		final String NAMESPACE = "http://tempuri.org/";
	    final  String URL1 = "https://www.soap-gateway.example/androidsuat12SI/service.asmx";
	    String serverResp = "";
	    String soapAction = SOAP_ACTIONGetPolicyNumbersByCorporate;
	    HttpTransportSE androidHttpTransport = null;
	    try {
	        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMEGetPolicyNumbersByCorporate);
	        Request.addProperty("groupCode", groupCode);
	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
	        envelope.dotNet = true;
	        envelope.setOutputSoapObject(Request);
	        androidHttpTransport = new HttpTransportSE(URL1);
	        androidHttpTransport.debug = true; 
	        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	        androidHttpTransport.call(soapAction, envelope);
	        serverResp = androidHttpTransport.responseDump;
	}
	catch (Exception e) {
        e.printStackTrace();
    }
    
    if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
	{
		return "Blank";
	}
    return serverResp.toString();
}
	public String SOAP_ACTIONOPERATION_NAMEGetPolicyNumbersByCorporateLocationWise;

	public String OPERATION_NAMEGetPolicyNumbersByCorporateLocationWise;

	/**
	 * The action field's name carries an extra OPERATION_NAME segment; callers must set it under
	 * exactly that name.
	 */
	public String GetPolicyNumbersByCorporateLocationWise(String loginId) {
		final String NAMESPACE = "http://tempuri.org/";
	    final  String URL1 = "https://www.soap-gateway.example/androidsuat12SI/service.asmx";
	    String serverResp = "";
	    String soapAction = SOAP_ACTIONOPERATION_NAMEGetPolicyNumbersByCorporateLocationWise;
	    HttpTransportSE androidHttpTransport = null;
	    try {
	        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMEGetPolicyNumbersByCorporateLocationWise);
	        // The property is sent as LoginId with a capital L even though the parameter is
	        // loginId. XML names are case-sensitive, so the spelling must match the service.
	        Request.addProperty("LoginId", loginId);
	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
	        envelope.dotNet = true;
	        envelope.setOutputSoapObject(Request);
	        androidHttpTransport = new HttpTransportSE(URL1);
	        androidHttpTransport.debug = true; 
	        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	        androidHttpTransport.call(soapAction, envelope);
	        serverResp = androidHttpTransport.responseDump;
	}
	catch (Exception e) {
        e.printStackTrace();
    }
    
    if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
	{
		return "Blank";
	}
    return serverResp.toString();
}
	public String SOAP_ACTIONGetActiveMemberCount;

	public String OPERATION_NAMEGetActiveMemberCount;

	/**
	 * The count comes back inside the raw XML envelope, not as a number; the caller must extract
	 * and convert it.
	 */
	public String GetActiveMemberCount(String policyNumber, String dbType) {
		final String NAMESPACE = "http://tempuri.org/";
	    final  String URL1 = "https://www.soap-gateway.example/androidsuat12SI/service.asmx";
	    String serverResp = "";
	    String soapAction = SOAP_ACTIONGetActiveMemberCount;
	    HttpTransportSE androidHttpTransport = null;
	    try {
	        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMEGetActiveMemberCount);
	        Request.addProperty("policyNumber", policyNumber);
			Request.addProperty("dbType", dbType);
	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
	        envelope.dotNet = true;
	        envelope.setOutputSoapObject(Request);
	        androidHttpTransport = new HttpTransportSE(URL1);
	        androidHttpTransport.debug = true; 
	        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	        androidHttpTransport.call(soapAction, envelope);
	        serverResp = androidHttpTransport.responseDump;
	}
	catch (Exception e) {
        e.printStackTrace();
    }
    
    if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
	{
		return "Blank";
	}
    return serverResp.toString();
}
	public String SOAP_ACTIONGetDeletedMemberCount;

	public String OPERATION_NAMEGetDeletedMemberCount;

	/**
	 * Same contract as GetActiveMemberCount: raw XML containing the count, "" after a late
	 * exception, or Blank.
	 */
	public String GetDeletedMemberCount(String policyNumber, String dbType) {
		final String NAMESPACE = "http://tempuri.org/";
	    final  String URL1 = "https://www.soap-gateway.example/androidsuat12SI/service.asmx";
	    String serverResp = "";
	    String soapAction = SOAP_ACTIONGetDeletedMemberCount;
	    HttpTransportSE androidHttpTransport = null;
	    try {
	        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMEGetDeletedMemberCount);
	        Request.addProperty("policyNumber", policyNumber);
			Request.addProperty("dbType", dbType);
	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
	        envelope.dotNet = true;
	        envelope.setOutputSoapObject(Request);
	        androidHttpTransport = new HttpTransportSE(URL1);
	        androidHttpTransport.debug = true; 
	        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	        androidHttpTransport.call(soapAction, envelope);
	        serverResp = androidHttpTransport.responseDump;
	}
	catch (Exception e) {
        e.printStackTrace();
    }
    
    if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
	{
		return "Blank";
	}
    return serverResp.toString();
}
	public String SOAP_ACTIONGetDependentsCount;

	public String OPERATION_NAMEGetDependentsCount;

	/**
	 * Same contract as GetActiveMemberCount: raw XML containing the count, "" after a late
	 * exception, or Blank.
	 */
	public String GetDependentsCount(String policyNumber, String dbType) {
		final String NAMESPACE = "http://tempuri.org/";
	    final  String URL1 = "https://www.soap-gateway.example/androidsuat12SI/service.asmx";
	    String serverResp = "";	   
	    String soapAction = SOAP_ACTIONGetDependentsCount;
	    HttpTransportSE androidHttpTransport = null;
	    try {
	        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMEGetDependentsCount);
	        Request.addProperty("policyNumber", policyNumber);
			Request.addProperty("dbType", dbType);
	        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
	        envelope.dotNet = true;
	        envelope.setOutputSoapObject(Request);
	        androidHttpTransport = new HttpTransportSE(URL1);
	        androidHttpTransport.debug = true; 
	        androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	        androidHttpTransport.call(soapAction, envelope);
	        serverResp = androidHttpTransport.responseDump;
	}
	catch (Exception e) {
        e.printStackTrace();
    }
    
    if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
	{
		return "Blank";
	}
    return serverResp.toString();
}
	
}
