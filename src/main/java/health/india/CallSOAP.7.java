package health.india;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Client for one SOAP service. Each operation has a public OPERATION_NAME field and a SOAP_ACTION
 * field. This class never assigns them, so the caller must set both before calling the matching
 * method. Every method returns the raw response XML as text, not a parsed result.
 */
public class CallSOAP 
{	
	//------------------------------------Claim intimation -------------------------------
	
	public String OPERATION_NAMEClaimIntimation;
	public String SOAP_ACTIONClaimIntimation;
	
	/**
	 * Sends one ClaimIntimation request and returns the full response envelope text. It returns
	 * "Blank" when no response text was captured or when the text contains "faultcode". If an
	 * exception is thrown after the transport exists but before the dump is read, the empty
	 * initial value is returned instead.
	 */
	public String ClaimIntimation(String Policy_No,String dbname,String Member_ID,String IC_Name,String Family_Code,String Hospital_Code,String Hospital_Name,String Hospital_City,String Date_of_Admission,String Intimate_Amount,String Ailment,String HospAddr,String Email,String Mobile)
	{
		HttpTransportSE androidHttpTransport = null;
		String RetValue="";
		try
		{
				// The namespace here and the operation name together form the request element.
				// They must match what the service declares, or it will not recognise the call.
				SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEClaimIntimation);												
				
				// Properties go out as child elements in the order they are added. The names must
				// match the service's parameter names exactly, including case.
				request.addProperty("Policy_No",Policy_No);
				request.addProperty("dbname",dbname);
				request.addProperty("Member_ID",Member_ID);
				request.addProperty("IC_Name",IC_Name);
				request.addProperty("Family_Code",Family_Code);
				request.addProperty("Hospital_Code",Hospital_Code);
				request.addProperty("Hospital_Name",Hospital_Name);
				request.addProperty("Hospital_City",Hospital_City);
				request.addProperty("Date_of_Admission",Date_of_Admission);
				request.addProperty("Intimate_Amount",Intimate_Amount);
				request.addProperty("Ailment",Ailment);	
				request.addProperty("HospAddr",HospAddr);
				request.addProperty("Email",Email);	
				request.addProperty("Mobile",Mobile);
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Serializes parameters the way ASP.NET .asmx services expect, which is the kind
				// of endpoint used below.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				// Each call builds its own transport, and the endpoint is written out in every
				// method. Changing the service address means editing each one.
				androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	

				
				// ksoap2 fills requestDump and responseDump only when debug is true. Without it
				// responseDump stays null, and every method here would return "Blank".
				androidHttpTransport.debug=true;
				// Puts an XML declaration with UTF-8 encoding at the head of the request body.
				androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				
				androidHttpTransport.call(SOAP_ACTIONClaimIntimation,envelope);
							
				 // This is the whole response envelope as received, not just the result value.
				 // Callers pick the data out of the XML themselves.
				 RetValue =androidHttpTransport.responseDump;

				 Log.d("dump Request: " , androidHttpTransport.requestDump);
							
				// If responseDump is null, toString() here throws NullPointerException. That is
				// caught below, and the method then returns "Blank".
				Log.i("Rersponse",RetValue.toString());
				 
			}
		catch (Exception exception)
			    {		
					
			}

		// A null dump means no response text was captured. A SOAP 1.1 fault body carries a
		// faultcode element, so a fault becomes "Blank" as well. This is a plain substring test on
		// the whole text, so any response containing the word "faultcode" counts as a failure.
		if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
		{
			RetValue = "Blank";
		}	
		return RetValue.toString();
	}
	
	//------------------------------------Web Complaint -------------------------------
	
		public String OPERATION_NAMEWebComplaint;
		public String SOAP_ACTIONWebComplaint;
		
		
		/**
		 * Sends a WebComplaint request. The return contract is the same as ClaimIntimation: raw
		 * envelope text, "Blank" on a null dump or a fault, "" if the call threw after a dump was
		 * captured.
		 */
		public String WebComplaint(String CompType,String CompSubject,String Query,String ICName,String PolicyNo,String SubmitBy,String MemberId,String CCN,String Mobile,String EmailId)
		{
			
			HttpTransportSE androidHttpTransport = null;
			String RetValue="";
			try
			{
					SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEWebComplaint);												
					
					
					// Order and names must match the service's WebComplaint parameters.
					request.addProperty("CompType",CompType);
					request.addProperty("CompSubject",CompSubject);
					request.addProperty("Query",Query);
					request.addProperty("ICName",ICName);
					request.addProperty("PolicyNo",PolicyNo);
					request.addProperty("SubmitBy",SubmitBy);
					request.addProperty("MemberId",MemberId);
					request.addProperty("CCN",CCN);
					request.addProperty("Mobile",Mobile);	
					request.addProperty("EmailId",EmailId);
					 
								
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
	
					androidHttpTransport.debug=true;
					androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
					
					androidHttpTransport.call(SOAP_ACTIONWebComplaint,envelope);
								
					 RetValue =androidHttpTransport.responseDump;
					 
				}
			catch (Exception exception)
				    {		
						
				    	
				}

			// Same null-or-fault test as ClaimIntimation. Exceptions in this method leave no
			// trace, because the catch block is empty.
			if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
			{
				RetValue = "Blank";
			}	
			return RetValue.toString();
		}
		
		
		//------------------------------------Web Complaint Show Number-------------------------------
		
				public String OPERATION_NAMEshowWebComplaint;
				public String SOAP_ACTIONshowWebComplaint;
				
				
				/**
				 * Looks up one complaint by ComplainNo and returns the raw envelope text. It
				 * returns "Blank" on a null dump or a fault.
				 */
				public String showWebComplaint(String ComplainNo)
				{
					
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEshowWebComplaint);												
							
							
							request.addProperty("ComplainNo",ComplainNo);
							
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							androidHttpTransport.call(SOAP_ACTIONshowWebComplaint,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
							 
						}
					catch (Exception exception)
						    {		
								
						    	
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}
		
		
		
		//------------------------------------setClaimPriority-------------------------------
		
				public String OPERATION_NAMEsetClaimPriority;
				public String SOAP_ACTIONsetClaimPriority;
				
				
				/**
				 * Sends a setClaimPriority request with eight string fields and returns the raw
				 * envelope text. It returns "Blank" on a null dump or a fault.
				 */
				public String setClaimPriority(String Claim_status,String CCN,String CCN_ext,String Employee_code,String Reason,String Claim_type,String Priority,String LoginType)
				{
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEsetClaimPriority);												
							
							
							// Every value travels as a string, so the caller formats status, type
							// and priority codes before passing them in.
							request.addProperty("Claim_status",Claim_status);
							request.addProperty("CCN",CCN);
							request.addProperty("CCN_ext",CCN_ext);
							request.addProperty("Employee_code",Employee_code);
							request.addProperty("Reason",Reason);
							request.addProperty("Claim_type",Claim_type);
							request.addProperty("Priority",Priority);
							request.addProperty("LoginType",LoginType);
							 
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							androidHttpTransport.call(SOAP_ACTIONsetClaimPriority,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
										
						}
					catch (Exception exception)
						    {	
							
							 // From this method on, a failure is only visible through the printed
							 // stack trace. The return value still follows the same "Blank" or ""
							 // rule.
							 exception.printStackTrace();
							
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}
				
				
				
		//------------------------------------SetVIPStatus-------------------------------
				
				public String OPERATION_NAMESetVIPStatus;
				public String SOAP_ACTIONSetVIPStatus;
				
				
				/**
				 * Sends SetVIPStatus for one policy and employee and returns the raw envelope
				 * text, or "Blank" on a null dump or a fault.
				 */
				public String SetVIPStatus(String policyno,String employeeCode)
				{	
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMESetVIPStatus);												
							
							request.addProperty("policyno",policyno);
							request.addProperty("employeeCode",employeeCode);
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							androidHttpTransport.call(SOAP_ACTIONSetVIPStatus,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
										
							 
						}
					catch (Exception exception)
						    {		
							
						 
						exception.printStackTrace();
						
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}
				
				
					
		//------------------------------------GetloginCorporateEmployee-------------------------------
				
				public String OPERATION_NAMEGetloginCorporateEmployee;
				public String SOAP_ACTIONGetloginCorporateEmployee;
				
				
				/**
				 * Sends the corporate employee login request and returns the raw envelope text.
				 * The login outcome has to be read from that XML, because this method does not
				 * interpret it.
				 */
				public String GetloginCorporateEmployee(String employeeCode,String groupCode,String Password)
				{
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEGetloginCorporateEmployee);												
							
							request.addProperty("employeeCode",employeeCode);
							request.addProperty("groupCode",groupCode);
							request.addProperty("Password",Password);
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							androidHttpTransport.call(SOAP_ACTIONGetloginCorporateEmployee,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
										
							 
							
						}
					catch (Exception exception)
						    {		
						
						exception.printStackTrace();
						
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}	
				
				
		//------------------------------------getEmployeeDetail-------------------------------
						
				public String OPERATION_NAMEgetEmployeeDetail;
				public String SOAP_ACTIONgetEmployeeDetail;
				
				
				/**
				 * Fetches employee details for an employeeCode and groupCode pair as raw envelope
				 * text, or "Blank" on a null dump or a fault.
				 */
				public String getEmployeeDetail(String employeeCode,String groupCode)
				{	
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEgetEmployeeDetail);												
							
							request.addProperty("employeeCode",employeeCode);
							request.addProperty("groupCode",groupCode);
							
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							androidHttpTransport.call(SOAP_ACTIONgetEmployeeDetail,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
										
							 
							
						}
					catch (Exception exception)
						    {		
						
						exception.printStackTrace();
						
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}	
				
				
		//------------------------------------getMemberDetail-------------------------------
								
				public String OPERATION_NAMEgetMemberDetail;
				public String SOAP_ACTIONgetMemberDetail;
				
				
				/**
				 * Same parameters as getEmployeeDetail, but it calls the getMemberDetail operation
				 * through its own operation name and action fields.
				 */
				public String getMemberDetail(String employeeCode,String groupCode)
				{	
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEgetMemberDetail);												
							
							request.addProperty("employeeCode",employeeCode);
							request.addProperty("groupCode",groupCode);
							
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							androidHttpTransport.call(SOAP_ACTIONgetMemberDetail,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
										
							 
							
						}
					catch (Exception exception)
						    {		
						
						exception.printStackTrace();
						
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}	
				
				
		//------------------------------------getAddrelation-------------------------------
								
				public String OPERATION_NAMEgetAddrelation;
				public String SOAP_ACTIONgetAddrelation;
				
				
				/**
				 * Same parameters as getEmployeeDetail, sent to the getAddrelation operation. It
				 * returns raw envelope text or "Blank".
				 */
				public String getAddrelation(String employeeCode,String groupCode)
				{	
					
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEgetAddrelation);												
							
							request.addProperty("employeeCode",employeeCode);
							request.addProperty("groupCode",groupCode);
							
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							androidHttpTransport.call(SOAP_ACTIONgetAddrelation,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
										
							 
							
						}
					catch (Exception exception)
						    {		
						
						exception.printStackTrace();
						
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}	
				
		
				
			//------------------------------------AddMember-------------------------------
											
				public String OPERATION_NAMEAddMember;
				public String SOAP_ACTIONAddMember;
				
				
				/**
				 * Sends AddMember with thirteen string fields and returns the raw envelope text,
				 * or "Blank" on a null dump or a fault.
				 */
				public String AddMember(String empcode,String employeeName,String Dependname,String policy,String ICname,String groupName,String groupCode,String relCode,String relName,String gender,String dob,String depage,String Isadopted)
				{	
					
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEAddMember);												
							
							request.addProperty("empcode",empcode);
							request.addProperty("employeeName",employeeName);
							request.addProperty("Dependname",Dependname);
							request.addProperty("policy",policy);
							request.addProperty("ICname",ICname);
							request.addProperty("groupName",groupName);
							request.addProperty("groupCode",groupCode);
							request.addProperty("relCode",relCode);
							request.addProperty("relName",relName);
							request.addProperty("gender",gender);
							request.addProperty("dob",dob);
							request.addProperty("depage",depage);
							// Isadopted is sent only by AddMember. EditMember and DeleteMember
							// have no such field.
							request.addProperty("Isadopted",Isadopted);
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							
							androidHttpTransport.call(SOAP_ACTIONAddMember,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
										
							 
							
						}
					catch (Exception exception)
						    {		
						
						exception.printStackTrace();
						
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}	
							
				
				
		//------------------------------------EditMember-------------------------------
														
				public String OPERATION_NAMEEditMember;
				public String SOAP_ACTIONEditMember;
				
				
				/**
				 * Sends EditMember. It takes the same fields as AddMember except relCode and
				 * Isadopted, and returns raw envelope text or "Blank".
				 */
				public String EditMember(String empcode,String employeeName,String Dependname,String policy,String ICname,String groupName,String groupCode,String relName,String gender,String dob,String depage)
				{	
					
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEEditMember);												
							
							request.addProperty("empcode",empcode);
							request.addProperty("employeeName",employeeName);
							request.addProperty("Dependname",Dependname);
							request.addProperty("policy",policy);
							request.addProperty("ICname",ICname);
							request.addProperty("groupName",groupName);
							request.addProperty("groupCode",groupCode);
							
							// Only relName is sent here. Unlike AddMember, no relCode property is
							// added.
							request.addProperty("relName",relName);
							request.addProperty("gender",gender);
							request.addProperty("dob",dob);
							request.addProperty("depage",depage);
							
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							
							androidHttpTransport.call(SOAP_ACTIONEditMember,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
										
							 
							
						}
					catch (Exception exception)
						    {		
						
						exception.printStackTrace();
						
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}	
								
				
				
		//------------------------------------DeleteMember-------------------------------
																
				public String OPERATION_NAMEDeleteMember;
				public String SOAP_ACTIONDeleteMember;
				
				
				/**
				 * Sends DeleteMember. Here the relation field is named "relation", not "relName"
				 * as in AddMember and EditMember. It returns raw envelope text or "Blank".
				 */
				public String DeleteMember(String empcode,String employeeName,String policy,String relation,String Dependname)
				{	
					
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEDeleteMember);												
							
							request.addProperty("empcode",empcode);
							request.addProperty("employeeName",employeeName);
							request.addProperty("policy",policy);
							request.addProperty("relation",relation);
							request.addProperty("Dependname",Dependname);
							
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							
							androidHttpTransport.call(SOAP_ACTIONDeleteMember,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
										
							 
							
						}
					catch (Exception exception)
						    {		
						
						exception.printStackTrace();
						
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}	
								
		//------------------------------------LoginBrokerDashboard-------------------------------
																			
				public String OPERATION_NAMELoginBrokerDashboard;
				public String SOAP_ACTIONLoginBrokerDashboard;
				
				
				/**
				 * Sends the broker dashboard login and returns the raw envelope text. The caller
				 * reads the login outcome from that text.
				 */
				public String LoginBrokerDashboard(String brokerCode,String password)
				{	
					
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMELoginBrokerDashboard);												
							

							request.addProperty("brokerCode",brokerCode);
							request.addProperty("password",password);
							
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							
							androidHttpTransport.call(SOAP_ACTIONLoginBrokerDashboard,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
										
							 
							
						}
					catch (Exception exception)
						    {		
						
						exception.printStackTrace();
						
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}	
				
				
				
		//------------------------------------LoadBrokerDashBoardPolic-------------------------------
																					
				public String OPERATION_NAMELoadBrokerDashBoardPolic;
				public String SOAP_ACTIONLoadBrokerDashBoardPolic;
				
				
				/**
				 * Loads dashboard policies for one broker code. It returns raw envelope text, or
				 * "Blank" on a null dump or a fault.
				 */
				public String LoadBrokerDashBoardPolic(String BrokerCode)
				{	
					
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMELoadBrokerDashBoardPolic);												
							
							request.addProperty("BrokerCode",BrokerCode);
							
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							
							androidHttpTransport.call(SOAP_ACTIONLoadBrokerDashBoardPolic,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
										
							
							
						}
					catch (Exception exception)
						    {		
						
						exception.printStackTrace();
						
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}	
				
				
				
		//------------------------------------LoadBrokerDashBoardPolicyNew-------------------------------
																							
				public String OPERATION_NAMELoadBrokerDashBoardPolicyNew;
				public String SOAP_ACTIONLoadBrokerDashBoardPolicyNew;
				
				
				/**
				 * Same single BrokerCode parameter as LoadBrokerDashBoardPolic, but it goes
				 * through its own operation name and action fields.
				 */
				public String LoadBrokerDashBoardPolicyNew(String BrokerCode)
				{	
					
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMELoadBrokerDashBoardPolicyNew);												
							
							request.addProperty("BrokerCode",BrokerCode);
							
										
							SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							envelope.dotNet = true;
							envelope.setOutputSoapObject(request);
							androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	
			
							androidHttpTransport.debug=true;
							androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
							
							
							androidHttpTransport.call(SOAP_ACTIONLoadBrokerDashBoardPolicyNew,envelope);
										
							 RetValue =androidHttpTransport.responseDump;
							 
							 // The string concatenation turns a null dump into the text "null"
							 // instead of throwing. So unlike the log call in ClaimIntimation,
							 // this line never sends control to the catch block.
							 Log.i("LoadBrokerDashBoardPolicyNew", ""+RetValue);
										
							 
							
						}
					catch (Exception exception)
						    {		
						
						exception.printStackTrace();
						
						}

					// The null-or-fault test still decides "Blank", whatever was logged above.
					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}
			
}
