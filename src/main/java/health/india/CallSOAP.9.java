package health.india;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Every public method sends one SOAP 1.1 request and returns the raw response envelope as text, or
 * "Blank". Nothing is parsed, so callers must extract values from the XML themselves.
 */
public class CallSOAP {
	/**
	 * Each operation uses an OPERATION_NAME field for the request element and a SOAP_ACTION field
	 * for the action header. Nothing in this class assigns them, so a caller must set the matching
	 * pair before calling the method.
	 */
	public String OPERATION_NAMEUpdateTopUpSI;
	public String SOAP_ACTIONUpdateTopUpSI;
	public String OPERATION_NAMETotalMemCount;
	public String SOAP_ACTIONTotalMemCount;
	public String OPERATION_NAMEGetDeletedCount;
	public String SOAP_ACTIONGetDeletedCount;
	public String OPERATION_NAMEDependentCount;
	public String SOAP_ACTIONDependentCount;
	public String OPERATION_NAMEVIPMemberCount;
	public String SOAP_ACTIONVIPMemberCount;
	public String OPERATION_NAMEEmployeesCount;
	public String SOAP_ACTIONEmployeesCount;
	public String OPERATION_NAMEgetClaimCount;
	public String SOAP_ACTIONgetClaimCount;
	public String OPERATION_NAMEIntimatedClaims;
	public String SOAP_ACTIONIntimatedClaims;
	public String OPERATION_NAMEGetCallReason;
	public String SOAP_ACTIONGetCallReason;
	public String OPERATION_NAMESetCallLog;
	public String SOAP_ACTIONSetCallLog;
	public String OPERATION_NAMEPreenrollmentLogin;
	public String SOAP_ACTIONPreenrollmentLogin;
	public String OPERATION_NAMEGetCallLog;
	public String SOAP_ACTIONGetCallLog;
	public String OPERATION_NAMEUploadClaimFiles;
	public String SOAP_ACTIONUploadClaimFiles;
	public String OPERATION_NAMEClaimIntimationModeWise;
	public String SOAP_ACTIONClaimIntimationModeWise;
	public String OPERATION_NAMEdownloadLink;
	public String SOAP_ACTIONdownloadLink;
	public String OPERATION_NAMEgetPolicyCount;
	public String SOAP_ACTIONgetPolicyCount;

	/**
	 * Sends the top-up value with employee, group and policy identifiers, and returns the
	 * service's raw reply.
	 */
	public String UpdateTopUpSI(String TopUp,String  empcode,String group_code,String policy_no){
		/********* Method to UpdateTopUpSI *************************/
		 
		SoapObject request 		= 	null; 
		SoapSerializationEnvelope envelope  =  null;
		HttpTransportSE httpTransport  		= 	null;
		String UpdateDetails 			=   "";
		try {
			/*********************** Request SOAP object * *****************************/
		
			 request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEUpdateTopUpSI);
				 
			 // The wire name is "TopUP" with a capital P, unlike the parameter. The service
			 // matches element names exactly, so the key must keep this spelling.
			 request.addProperty("TopUP", TopUp);
			 request.addProperty("empcode", empcode);
			 request.addProperty("group_code", group_code);
			 request.addProperty("policy_no", policy_no);
			/***************************************** Envelope Object *****************************/

			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// Makes ksoap2 serialize the request the way .NET ASMX services expect. Child elements
			// are then read in the request's namespace.
			envelope.dotNet 			= 	true;
			envelope.setOutputSoapObject(request);
			/********* *************Initialize HttpTransportSE and Call SoapAction ***************************************************************************************/
			 httpTransport 		= 	new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			// ksoap2 fills responseDump only when debug is on. Every method here returns
			// responseDump, so turning this off would make all of them return "Blank".
			httpTransport.debug 	= 	true;
			// Prepends this XML declaration to the outgoing request body.
			httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			// This call does blocking network I/O. On Android's main thread it throws
			// NetworkOnMainThreadException, which the catch below absorbs, so the method returns
			// "Blank".
			httpTransport.call(SOAP_ACTIONUpdateTopUpSI, envelope);
			// This is the full response envelope text, not just the result value.
			UpdateDetails = httpTransport.responseDump;
		   
		} catch (Exception e) {
		// Exceptions are only printed. What the method returns is decided by responseDump below,
		// not by whether an exception was thrown.
		e.printStackTrace();
		}
		// a missing response or a SOAP fault is reported as "Blank"
		if (httpTransport.responseDump==null){
			UpdateDetails = "Blank";
		}else if (UpdateDetails.toString().contains("faultcode")){
			UpdateDetails = "Blank";
		}
		// A reply that contains the text "faultcode" anywhere, even inside a data value, is also
		// turned into "Blank". A non-"Blank" result is therefore always a full envelope.
		return UpdateDetails.toString();
	}
	/*********  method to get TotalMemCount *************************/
	public String  TotalMemCount(String policy_no) {
		// Same pattern as UpdateTopUpSI, with policy_no as the only property.
		SoapObject request 					= 	null; 
		SoapSerializationEnvelope envelope 	=   null;
		HttpTransportSE httpTransport 		= 	null;
		String TotalMemCount			="";
		try{
			 request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMETotalMemCount);
		 
			 request.addProperty("policy_no", policy_no);
			 /*********** Envelope Object**********************************/
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet = true;
			 envelope.setOutputSoapObject(request);
			 httpTransport = new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			 httpTransport.debug = true;
			 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			 httpTransport.call(SOAP_ACTIONTotalMemCount, envelope);
			 TotalMemCount = httpTransport.responseDump;
							         
		}
		catch (Exception e) {
		e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			TotalMemCount = "Blank";
		}else if (TotalMemCount.toString().contains("faultcode")){
			TotalMemCount = "Blank";
		}
		return TotalMemCount.toString();
	}
	

	
	/*********  method to get GetDeletedCount *************************/
	public String GetDeletedCount(String policy_no){
		// Same pattern as TotalMemCount; only the operation and action fields differ.
		SoapObject request 			= null; 
		SoapSerializationEnvelope envelope = null;
		HttpTransportSE httpTransport = null;
		String GetDeletedCount	="";
		try{
			request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEGetDeletedCount);
		 
			 request.addProperty("policy_no", policy_no);
			 /*********** Envelope Object**********************************/
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet = true;
			 envelope.setOutputSoapObject(request);
			 httpTransport = new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			 httpTransport.debug = true;
			 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			 httpTransport.call(SOAP_ACTIONGetDeletedCount, envelope);
			 GetDeletedCount = httpTransport.responseDump;
		}
		catch (Exception e) {
		e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			GetDeletedCount = "Blank";
		}else if (GetDeletedCount.toString().contains("faultcode")){
			GetDeletedCount = "Blank";
		}
		return GetDeletedCount.toString();
	}
	
	/*********  method to get DependentCount *************************/
	public String DependentCount(String policy_no){
		 // Same pattern as TotalMemCount; only the operation and action fields differ.
		 SoapObject request 		= 	null; 
		 SoapSerializationEnvelope envelope = null;
		 HttpTransportSE httpTransport = null;
		 String DependentCount	=	"";
		try{
			request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEDependentCount);
		 
			 request.addProperty("policy_no", policy_no);
			 /*********** Envelope Object**********************************/
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet = true;
			 envelope.setOutputSoapObject(request);
			 httpTransport = new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			 httpTransport.debug = true;
			 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			 httpTransport.call(SOAP_ACTIONDependentCount, envelope);
			 DependentCount = httpTransport.responseDump;
							         
		}
		catch (Exception e) {
		e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			DependentCount = "Blank";
		}else if (DependentCount.toString().contains("faultcode")){
			DependentCount = "Blank";
		}
		return DependentCount.toString();
	}
	
	/*********  method to get VIPMemberCount *************************/
	public String VIPMemberCount(String policy_no){
		// Same pattern as TotalMemCount; only the operation and action fields differ.
		SoapObject request 				= 	null; 
		SoapSerializationEnvelope envelope 	= 	null;
		HttpTransportSE httpTransport 		= 	null;
		String VIPMemberCount			=	"";
		try{
			 request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEVIPMemberCount);
		 
			 request.addProperty("policy_no", policy_no);
			 /*********** Envelope Object**********************************/
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet = true;
			 envelope.setOutputSoapObject(request);
			 httpTransport = new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			 httpTransport.debug = true;
			 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			 httpTransport.call(SOAP_ACTIONVIPMemberCount, envelope);
			 VIPMemberCount = httpTransport.responseDump;
		}
		catch (Exception e) {
		e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			VIPMemberCount = "Blank";
		}else if (VIPMemberCount.toString().contains("faultcode")){
			VIPMemberCount = "Blank";
		}
		return VIPMemberCount.toString();
	}
	
	/*********  method to get EmployeesCount *************************/
	public String EmployeesCount(String policy_no){
		// Same pattern as TotalMemCount; only the operation and action fields differ.
		SoapObject request = null; 
		SoapSerializationEnvelope envelope = null;
		HttpTransportSE httpTransport = null;
		String EmployeesCount	="";
		try{
			 request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEEmployeesCount);
		 
			request.addProperty("policy_no", policy_no);
			 /*********** Envelope Object**********************************/
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet = true;
			 envelope.setOutputSoapObject(request);
			 httpTransport = new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			 httpTransport.debug = true;
			 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			 httpTransport.call(SOAP_ACTIONEmployeesCount, envelope);
			 EmployeesCount = httpTransport.responseDump;
		}
		catch (Exception e) {
		e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			EmployeesCount = "Blank";
		}else if (EmployeesCount.toString().contains("faultcode")){
			EmployeesCount = "Blank";
		}
		return EmployeesCount.toString();
	}
	
	/*********  method to get ClaimCount *************************/
	public String getClaimCount(String policy_no){
		// Same pattern as TotalMemCount. The request uses the getClaimCount fields.
		SoapObject request = null; 
		SoapSerializationEnvelope envelope = null;
		HttpTransportSE httpTransport = null;
		String ClaimCount	="";
		try{
			 request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEgetClaimCount);
		 
			 request.addProperty("policy_no", policy_no);
			 /*********** Envelope Object**********************************/
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet = true;
			 envelope.setOutputSoapObject(request);
			 httpTransport = new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			 httpTransport.debug = true;
			 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			 httpTransport.call(SOAP_ACTIONgetClaimCount, envelope);
			 ClaimCount = httpTransport.responseDump;
		}
		catch (Exception e) {
		e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			ClaimCount = "Blank";
		}else if (ClaimCount.toString().contains("faultcode")){
			ClaimCount = "Blank";
		}
		return ClaimCount.toString();
	}
	
	/*********  method to get IntimatedClaims *************************/
	public String IntimatedClaims(String policy_no){
		// Same pattern as TotalMemCount; only the operation and action fields differ.
		SoapObject request = null;
		SoapSerializationEnvelope envelope = null;
		HttpTransportSE httpTransport = null;
		String IntimatedClaims	="";
		try{
			 request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEIntimatedClaims);
		 
			 request.addProperty("policy_no", policy_no);
			 /*********** Envelope Object**********************************/
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet = true;
			 envelope.setOutputSoapObject(request);
			 httpTransport = new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			 httpTransport.debug = true;
			 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			 httpTransport.call(SOAP_ACTIONIntimatedClaims, envelope);
			 IntimatedClaims = httpTransport.responseDump;
		}
		catch (Exception e) {
		e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			IntimatedClaims = "Blank";
		}else if (IntimatedClaims.toString().contains("faultcode")){
			IntimatedClaims = "Blank";
		}
		return IntimatedClaims.toString();
	}
	
	/*********  method to get GetCallReason *************************/
	public String GetCallReason(){
		// This operation takes no parameters, so the request body holds only the empty operation
		// element.
		String GetCallReason		= "";
		SoapObject request 			= 	null; 
		SoapSerializationEnvelope envelope 	= 	null;
		HttpTransportSE httpTransport 		= 	null;
		
		try{
			 request 		= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEGetCallReason);
			 envelope 		= 	new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet= 	true;
			 envelope.setOutputSoapObject(request);
			 httpTransport 	= 	new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			 httpTransport.debug = true;
			 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			 httpTransport.call(SOAP_ACTIONGetCallReason, envelope);
			 GetCallReason = httpTransport.responseDump;
		}
		catch (Exception e) {
		e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			GetCallReason = "Blank";
		}else if (GetCallReason.toString().contains("faultcode")){
			GetCallReason = "Blank";
		}
		return GetCallReason.toString();
	}
	
	
	/*********  Method to Get SetCallLog *************************/


	public String SetCallLog(String PolicyNo,String  memberid,String reason,String mobileno){

		// Sends policy, member, reason and mobile number. The element names here ("PolicyNo",
		// "memberid") differ in case and form from those used by the count methods, and each must
		// match the service exactly.
		SoapObject request 						= null;
		SoapSerializationEnvelope envelope 		= null;
		HttpTransportSE httpTransport 			= null;
		String SetCallLog 							= "";
		try{

			request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMESetCallLog);
			 request.addProperty("PolicyNo",PolicyNo);
			 request.addProperty("memberid",memberid);
			 request.addProperty("reason",reason);
			 request.addProperty("mobileno",mobileno);
			 /*********** Envelope Object**********************************/
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet = true;
			 envelope.setOutputSoapObject(request);
			 httpTransport = new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			 httpTransport.debug = true;
			 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			 httpTransport.call(SOAP_ACTIONSetCallLog, envelope);
			 SetCallLog = httpTransport.responseDump;

		}  catch (Exception e) {
		e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			SetCallLog = "Blank";
		}else if (SetCallLog.toString().contains("faultcode")){
			SetCallLog = "Blank";
		}
		return SetCallLog.toString();
	}
	/*********  Method to Get PreenrollmentLogin *************************/
	public String PreenrollmentLogin(String userId,String  Password){
		SoapObject request 				= 	null;
		SoapSerializationEnvelope envelope 	= 	null;
		HttpTransportSE httpTransport 		= 	null;
		String PreenrollmentLogin 		=	"";
		try{
			request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEPreenrollmentLogin);
			 // Property names "userId" and "Password" are case-sensitive on the service side.
			 request.addProperty("userId", userId);
			 request.addProperty("Password", Password);
	 /*********** Envelope Object**********************************/
	 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	 envelope.dotNet 			= true;
	 envelope.setOutputSoapObject(request);
	 httpTransport = new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
	 httpTransport.debug = true;
	 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	 httpTransport.call(SOAP_ACTIONPreenrollmentLogin, envelope);
	 PreenrollmentLogin = httpTransport.responseDump;

		}  catch (Exception e) {
		e.printStackTrace();
	}
		if (httpTransport.responseDump==null){
			PreenrollmentLogin = "Blank";
		}else if (PreenrollmentLogin.toString().contains("faultcode")){
			PreenrollmentLogin = "Blank";
		}
		return PreenrollmentLogin.toString();
	}
	
	
	
	
	 /*********  Method to Get GetCallLog *************************/
	 
	 public String GetCallLog(String PolicyNo,String  memberid){

		 // Reads the call log for one policy and member. It uses the same element names as
		 // SetCallLog.
		 SoapObject request 					= null;
		 SoapSerializationEnvelope envelope 	= null;
		 HttpTransportSE httpTransport 			= null;
		 
		 String GetCallLog 							= "";
		 try{

			 request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEGetCallLog);
			 
	 		/******** Request SoapObject*********/
			 request.addProperty("PolicyNo",PolicyNo);
	 		request.addProperty("memberid",memberid);
	 		
	 		/******** EnvelopeObject *********/
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	 		envelope.dotNet 			= true;
	 		envelope.setOutputSoapObject(request);
			 
			 httpTransport 			= 	new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
	 		httpTransport.debug 	= 	true;
	 		httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
	 		httpTransport.call(SOAP_ACTIONGetCallLog, envelope);
	 		GetCallLog 		= 	httpTransport.responseDump;
			 
		 }  catch (Exception e) {
			e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			GetCallLog 	= 	"Blank";
		}else if (GetCallLog.toString().contains("faultcode")){
			GetCallLog 	= 	"Blank";
		}
		// Logs the final value at info level, including "Blank".
		Log.i("GetCallLog", "----  "+GetCallLog);
		return GetCallLog.toString();
	}

	/*********  method to get UploadClaimFiles *************************/
	public String UploadClaimFiles(String CCN,String  filename,String policyNo,String familyCode,String base64imageString){
		// Sends one file per call, with its content inline as a Base64 string.
		HttpTransportSE httpTransport =  null;
		SoapSerializationEnvelope envelope = null;

	
		String response = "";
		try {
			/*********************** Request SOAP object * *****************************/
		
			SoapObject request 
					= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEUploadClaimFiles);
				
				request.addProperty("CCN", CCN);
				request.addProperty("filename", filename);
				request.addProperty("policyNo", policyNo);
				request.addProperty("familyCode", familyCode);
				// Base64 turns every 3 bytes into 4 characters, so a 300 KB image adds about 400
				// KB to the request body. All of it is built in memory before sending.
				request.addProperty("base64imageString",base64imageString);
				
			/***************************************** Envelope Object *****************************/

			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet 			= 	true;
			envelope.setOutputSoapObject(request);
			/********* *************Initialize HttpTransportSE and Call SoapAction ***************************************************************************************/
			 httpTransport 		= 	new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			httpTransport.debug 		= 	true;
			httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			 httpTransport.call(SOAP_ACTIONUploadClaimFiles,envelope);
			response = httpTransport.responseDump;
		} catch (Exception e) {
		e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			response = "Blank";
		}else if (response.toString().contains("faultcode")){
			response = "Blank";
		}
		return response.toString();
	}
	
	/*********  method to get ClaimIntimationModeWise *************************/
	public String ClaimIntimationModeWise(
			String Policy_No,String Db_Name,String Member_ID,String IC_Name,String Family_Code,
			String Hospital_Code,String Hospital_Name,String Hospital_City,String Date_of_Admission,
			String Intimate_Amount,String Ailment,String HospAddr,String Email,String Mobile,String ClaimMode){
		// Sends fifteen intimation fields in a single request. Every value is passed as a string,
		// including the amount and admission date.
		SoapObject request				= 	null;
		SoapSerializationEnvelope envelope	= 	null;
		HttpTransportSE httpTransport 	= 	null;
		
		String responseofClaimIntimationModeWise= "";
		try{
			request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEClaimIntimationModeWise);
		 
			 request.addProperty("Policy_No", Policy_No);
			 // The wire name is "dbname", not the parameter's name. Renaming this key changes the
			 // request the service sees.
			 request.addProperty("dbname", Db_Name);
			 request.addProperty("Member_ID", Member_ID);
			 request.addProperty("IC_Name", IC_Name);
			 request.addProperty("Family_Code", Family_Code);
			 request.addProperty("Hospital_Code", Hospital_Code);
			 request.addProperty("Hospital_Name", Hospital_Name);
			 request.addProperty("Hospital_City", Hospital_City);
			 request.addProperty("Date_of_Admission", Date_of_Admission);
			 request.addProperty("Intimate_Amount", Intimate_Amount);
			 request.addProperty("Ailment", Ailment);
			 request.addProperty("HospAddr", HospAddr);
			 request.addProperty("Email", Email);
			 request.addProperty("Mobile", Mobile);
			 request.addProperty("ClaimMode", ClaimMode);
			 /*********** Envelope Object**********************************/
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet = true;
			 envelope.setOutputSoapObject(request);
			 httpTransport = new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			 httpTransport.debug = true;
			 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			 httpTransport.call(SOAP_ACTIONClaimIntimationModeWise, envelope);
			 responseofClaimIntimationModeWise = httpTransport.responseDump;
			 // Logs only when the call returned normally. A null dump makes toString throw here,
			 // and the catch below turns that into "Blank".
			 Log.i("Rersponse",responseofClaimIntimationModeWise.toString());
		}
		catch (Exception e) {
		}
		// Unlike the other methods, exceptions in this method are dropped without being printed.
		if (httpTransport.responseDump==null){
			responseofClaimIntimationModeWise = "Blank";
		}else if (responseofClaimIntimationModeWise.toString().contains("faultcode")){
			responseofClaimIntimationModeWise = "Blank";
		}
		return responseofClaimIntimationModeWise.toString();
	}
	public String DownloadFormLink(String reqType,String formtitle)
	{
		// Requests a form link by request type and form title, using the downloadLink operation
		// and action fields.
		SoapObject request		 		= 	null;
		SoapSerializationEnvelope envelope 	= 	null;
		HttpTransportSE httpTransport 	= null;
		String response	= 	"";
		try{
			request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEdownloadLink);
			 
			 request.addProperty("reqType", reqType);
			 request.addProperty("formtitle", formtitle);
			 /*********** Envelope Object**********************************/

					 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					 envelope.dotNet = true;
					 envelope.setOutputSoapObject(request);
					 httpTransport = new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
					 httpTransport.debug = true;
					 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
					 httpTransport.call(SOAP_ACTIONdownloadLink, envelope);
					 response = httpTransport.responseDump;
					 // Logs every raw response at error level.
					 Log.e("response", "response---"+response);

		} catch (Exception e) {
		e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			response = "Blank";
		}else if (response.toString().contains("faultcode")){
			response = "Blank";
		}
		return response.toString();
	}
	
	/*********  method to get getPolicyCount *************************/
	public String GetCallLog1(String groupCode,String employeeCode){
		// Sends group_code and emp_code using the getPolicyCount operation and action fields.
		SoapObject request = null; 
		SoapSerializationEnvelope envelope = null;
		HttpTransportSE httpTransport = null;
		String policycount	= "";
		try{
			request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEgetPolicyCount);
		 
			 request.addProperty("group_code", groupCode);
			 request.addProperty("emp_code", employeeCode);
			 /*********** Envelope Object**********************************/
			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			 envelope.dotNet = true;
			 envelope.setOutputSoapObject(request);
			 // This is the only method that posts to a different service, a .svc address. The
			 // request's namespace and .NET settings are still the same as for the asmx calls.
			 httpTransport = new HttpTransportSE("https://software.tpa-portal.example/WCFMobileApp/MobileTPAService.svc?wsdl");
			 httpTransport.debug = true;
			 httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			 httpTransport.call(SOAP_ACTIONgetPolicyCount, envelope);
			 policycount = httpTransport.responseDump;
		}
		catch (Exception e) {
		e.printStackTrace();
		}
		if (httpTransport.responseDump==null){
			policycount = "Blank";
		}else if (policycount.toString().contains("faultcode")){
			policycount = "Blank";
		}
		return policycount.toString();
	}
}
