/*
 * Wraps each remote SOAP operation the app uses in one blocking method. Each method builds a
 * ksoap2 request body with named string properties, wraps it in an envelope in .NET mode, posts it
 * through a fresh HttpTransportSE with debugging on so the raw reply text is kept, and returns a
 * string. Operation names and their SOAP actions live in instance fields. Some are filled by
 * initializers and the rest by the constructor, most actions being the shared namespace followed
 * by the operation name. Most methods return the raw reply XML, some return the parsed result's
 * text, and most turn a missing reply or one containing "faultcode" into the literal "Blank".
 * Every call does network I/O on the calling thread, so on Android it belongs off the main thread.
 */
package health.india;

import android.util.Log;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Pairs of public fields hold an operation name and its SOAP action, followed by one method per
 * remote call. Field initializers run first in declaration order and the constructor body runs
 * after all of them. A method therefore sees every name and action filled only once construction
 * has finished. No method keeps a connection open between calls: each builds its own body,
 * envelope and transport and then drops them.
 */
public class CallSOAP {

	/**
	 * Namespace every request body below is created in, and the prefix of nearly every SOAP
	 * action. It is final and set by an initializer, so each later initializer that concatenates
	 * it already sees the value.
	 */
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";


	public final String SOAP_ADDRESS = "https://claims-hub.example/androidsuat12SI/service.asmx";
	public final String SOAP_ADDRESS1 = "https://www.claims-hub.example/androidsuat12SI/service.asmx";
	String ClaimFeedback_URL="https://software.claims-hub.example/HIMobileApp/api/HIMobileApp/";
	String GetSurveyQuestionsDetails="GetSurveyQuestionsDetails";
	String SurveySubmit="SurveySubmit";
 	String HIMobileApp_URL="https://software.claims-hub.example/HIMobileApp/api/HITPAMobileApp/";
	String GetLoginDetails="GetLoginDetails";
	/**
	 * Ends with an open query key, so the employee code has to be appended to this fragment to
	 * complete the path.
	 */
	String GetActiveCorporateList="GetActiveCorporateList_new?EmployeeCode=";
	/**
	 * Unlike the fragment above, this one already carries a complete query string with its value
	 * filled in.
	 */
	String GetReleaseNote="GetReleaseNote?AppName=ReleaseNoteHITPA";
	String PolicyList="GetPolicyList_New";
	String EcardLink="GetEcardLink";
	String GetGenerateOtp="GetGenerateOtp";
	String GetVerifyOtp="GetVerifyOtp";
	String UpdatePassword="GetUpdatePassword";
	String ForgotPassword="GetForgetPassword";
	String CorporateUpdatePassword="CorporateUpdatePassword";
	String PasswordAuthentication="PasswordAuthenticationNew";
	String LoginTPAMobileApp="LoginTPAMobileApp";
	String GetCorporateDocumentLink="GetCorporateDocumentLink";

	public String OPERATION_NAMEsubmitIDRequest = "submitIDRequest";
	/**
	 * Field initializers run in textual order, so both the namespace and the operation name above
	 * are set when this concatenation runs. The result is the namespace text followed directly by
	 * "submitIDRequest", with no separator added.
	 */
	public String SOAP_ACTIONsubmitIDRequest = WSDL_TARGET_NAMESPACE
			+ OPERATION_NAMEsubmitIDRequest;

	/**
	 * Operation read by getESICInsuranceCompany. The action beside it is the namespace plus this
	 * name, the same composition used throughout the class.
	 */
	public String OPERATION_NAMEIC = "getESICInsuranceCompany";
	public String SOAP_ACTIONIC = WSDL_TARGET_NAMESPACE + OPERATION_NAMEIC;

	public String OPERATION_NAMEsubmitESIC = "submitESIC";
	public String SOAP_ACTIONsubmitESIC = WSDL_TARGET_NAMESPACE
			+ OPERATION_NAMEsubmitESIC;

	public String OPERATION_NAMEgetIFSCinfo = "getIFSCinfo";
	public String SOAP_ACTIONgetIFSCinfo = WSDL_TARGET_NAMESPACE
			+ OPERATION_NAMEgetIFSCinfo;

	/**
	 * GetListGroup uses this pair, and the pair below serves GetListGroupChild. Those two methods
	 * return the parsed result rather than the raw reply.
	 */
	public String OPERATION_NAMECG = "GetCatGroup";
	public String SOAP_ACTIONCG = WSDL_TARGET_NAMESPACE + OPERATION_NAMECG;

	public String OPERATION_NAMECGC = "GetCatGroupChild";
	public String SOAP_ACTIONCGC = WSDL_TARGET_NAMESPACE + OPERATION_NAMECGC;

	/**
	 * Operation sent by LoginAuthenticate. That method reads the parsed result through getResponse
	 * instead of the raw dump, so this pair drives the one parsed-result login in the first group
	 * of methods.
	 */
	public String OPERATION_NAMELA = "Authenticate";
	public String SOAP_ACTIONLA = WSDL_TARGET_NAMESPACE + OPERATION_NAMELA;

	/**
	 * Used by GetEcard. The other e-card operation, EmailEcard, is named by a constructor-assigned
	 * field further down.
	 */
	public String OPERATION_NAMEECARD = "getPolicyECard";
	public String SOAP_ACTIONECARD = WSDL_TARGET_NAMESPACE + OPERATION_NAMEECARD;

	/**
	 * GetPolicyCover uses this pair and sends three properties whose order differs from
	 * GetTopPolicyInfo's, so the two methods are not interchangeable even though they take the
	 * same argument types.
	 */
	public String OPERATION_NAMEPCO = "getPolicyCoverInfo";
	public String SOAP_ACTIONPCO = WSDL_TARGET_NAMESPACE + OPERATION_NAMEPCO;

	public String OPERATION_NAMETP = "GetTopPolicyInfo";
	public String SOAP_ACTIONTP = WSDL_TARGET_NAMESPACE + OPERATION_NAMETP;

	public String OPERATION_NAMEGetProfileInfo = "GetProfileInfo";
	public String SOAP_ACTIONGetProfileInfo = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetProfileInfo;

	public String OPERATION_NAMEMEM = "GetPolicyListMembers";
	public String SOAP_ACTIONMEM = WSDL_TARGET_NAMESPACE + OPERATION_NAMEMEM;
	
	public String OPERATION_NAMEGetPolicyListMembersDropDown = "GetPolicyListMembersDropDown";
	public String SOAP_ACTIONGetPolicyListMembersDropDown = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetPolicyListMembersDropDown;

	public String OPERATION_NAMECL = "getClaimList";
	public String SOAP_ACTIONCL = WSDL_TARGET_NAMESPACE + OPERATION_NAMECL;

	public String OPERATION_NAMECD = "getClaimDetails";
	public String SOAP_ACTIONCD = WSDL_TARGET_NAMESPACE + OPERATION_NAMECD;

	/**
	 * getDeducedDetails sends this operation. The DEF pair below holds the same operation name.
	 */
	public String OPERATION_NAMEDD = "getDeducedDetails";
	public String SOAP_ACTIONDD = WSDL_TARGET_NAMESPACE + OPERATION_NAMEDD;

	/**
	 * GetDocumentDeficiency sends this operation with the same three keys that GetDdeficiency and
	 * getDeducedDetails use.
	 */
	public String OPERATION_NAMEDOD = "GetDocumentDeficiency";
	public String SOAP_ACTIONDOD = WSDL_TARGET_NAMESPACE + OPERATION_NAMEDOD;

	/**
	 * Holds the same operation name as OPERATION_NAMEDD, and its action is composed the same way.
	 * GetDdeficiency and getDeducedDetails therefore post the same operation with the same keys
	 * and differ only in their logging.
	 */
	public String OPERATION_NAMEDEF = "getDeducedDetails";
	public String SOAP_ACTIONDEF = WSDL_TARGET_NAMESPACE + OPERATION_NAMEDEF;

	/**
	 * The name getStates is also assigned to OPERATION_NAMEgetStates in the constructor.
	 * getStateList uses this pair and getStates uses the other, each posting to its own endpoint.
	 */
	public String OPERATION_NAMEGS = "getStates";
	public String SOAP_ACTIONGS = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGS;

	/**
	 * Read by getCityList, which sends the database name and a state name with it.
	 */
	public String OPERATION_NAMEGC = "getCities";
	public String SOAP_ACTIONGC = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGC;
	
	/**
	 * Field names here break the OPERATION_NAME prefix pattern. GetInsuranceCompanyName reads this
	 * pair.
	 */
	public String OPERATION_InsuranceCompany = "GetInsuranceCompanyName";
	public String SOAP_ACTIONInsCompany = WSDL_TARGET_NAMESPACE + OPERATION_InsuranceCompany;

	public String OPERATION_PROVIDERDATA = "GetProviderData";
	public String SOAP_ACTIONPROVIDERDATA = WSDL_TARGET_NAMESPACE + OPERATION_PROVIDERDATA;

	public String OPERATION_PROVIDERDATA_1 = "GetProviderData_1";
	public String SOAP_ACTIONPROVIDERDATA_1 = WSDL_TARGET_NAMESPACE + OPERATION_PROVIDERDATA_1;

	/**
	 * The provider searches come in four variants (plain, _1, _New and _withGipsa), each with its
	 * own pair here. Each variant sends a different set of properties, so the method and the pair
	 * must be changed together.
	 */
	public String OPERATION_PROVIDERDATA_New = "GetProviderData_New";
	public String SOAP_ACTIONPROVIDERDATA_New = WSDL_TARGET_NAMESPACE + OPERATION_PROVIDERDATA_New;

	public String OPERATION_GetProviderData_withGipsa = "GetProviderData_withGipsa";
	public String SOAP_ACTION_GetProviderData_withGipsa = WSDL_TARGET_NAMESPACE + OPERATION_GetProviderData_withGipsa;

	public String OPERATION_NAMEGH = "getProviders";
	public String SOAP_ACTIONGH = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGH;

	public String OPERATION_NAMEGHP = "getProvidersPin";
	public String SOAP_ACTIONGHP = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGHP;

	/**
	 * Holds the same operation name as OPERATION_NAMEStoreIntimationNew. StoreIntimation and
	 * StoreIntimationNew therefore reach one remote operation with different property sets:
	 * seventeen keys in the first and fourteen in the second.
	 */
	public String OPERATION_NAMEII = "StoreIntimation";
	public String SOAP_ACTIONII = WSDL_TARGET_NAMESPACE + OPERATION_NAMEII;

	/**
	 * Holds the same operation name as OPERATION_NAMEStoreIntimationByPinNew. StoreIntimationByPin
	 * and StoreIntimationByPinNew thus post one operation with different property sets and
	 * different endpoints.
	 */
	public String OPERATION_NAMESIP = "StoreIntimationByPin";
	public String SOAP_ACTIONSIP = WSDL_TARGET_NAMESPACE + OPERATION_NAMESIP;

	public String OPERATION_NAMEStoreIntimationNew = "StoreIntimation";
	public String SOAP_ACTIONStoreIntimationNew = WSDL_TARGET_NAMESPACE + OPERATION_NAMEStoreIntimationNew;

	public String OPERATION_NAMEStoreIntimationByPinNew = "StoreIntimationByPin";
	public String SOAP_ACTIONStoreIntimationByPinNew = WSDL_TARGET_NAMESPACE + OPERATION_NAMEStoreIntimationByPinNew;

	/**
	 * StoreLoginData and CheckLoginData use this pair and the next. Both methods return the parsed
	 * result's text, not the raw reply.
	 */
	public String OPERATION_NAMESLD = "storeLoginData";
	public String SOAP_ACTIONSLD = WSDL_TARGET_NAMESPACE + OPERATION_NAMESLD;

	public String OPERATION_NAMECLD = "CheckLoginDt";
	public String SOAP_ACTIONCLD = WSDL_TARGET_NAMESPACE + OPERATION_NAMECLD;

	/**
	 * GetCashless posts this operation. Its method initializes the reply to null and resets it to
	 * "" in the catch.
	 */
	public String OPERATION_NAMECASHL = "getCashlessBreakup";
	public String SOAP_ACTIONCASHL = WSDL_TARGET_NAMESPACE + OPERATION_NAMECASHL;

	public String OPERATION_NAMELL = "LoginLog";
	public String SOAP_ACTIONLL = WSDL_TARGET_NAMESPACE + OPERATION_NAMELL;

	public String OPERATION_NAMETL = "TilesLog";
	public String SOAP_ACTIONTL = WSDL_TARGET_NAMESPACE + OPERATION_NAMETL;

	public String OPERATION_NAMEFGP = "ForgotPassword";
	public String SOAP_ACTIONFGP = WSDL_TARGET_NAMESPACE + OPERATION_NAMEFGP;

	/**
	 * GetMCard posts this operation with policy_no, family_code and dbname keys.
	 */
	public String OPERATION_NAMEFGMC = "GetMCard";
	public String SOAP_ACTIONFGMC = WSDL_TARGET_NAMESPACE + OPERATION_NAMEFGMC;

	public String OPERATION_NAMEgetContactByProvidersPin = "getContactByProvidersPin";
	public String SOAP_ACTIONgetContactByProvidersPin = WSDL_TARGET_NAMESPACE + OPERATION_NAMEgetContactByProvidersPin;

	public String OPERATION_NAMEGetCorporateUser = "GetCorporateUser";
	public String SOAP_ACTIONGetCorporateUser = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetCorporateUser;

	public String OPERATION_NAMEGetCorporateProfile = "GetCorporateProfile";
	public String SOAP_ACTIONGetCorporateProfile = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetCorporateProfile;

	public String OPERATION_NAMEGetPolicyNumbersByCorporate = "GetPolicyNumbersByCorporate";
	public String SOAP_ACTIONGetPolicyNumbersByCorporate = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetPolicyNumbersByCorporate;

	/**
	 * Unlike its neighbours this name comes from an initializer, while its action is built in the
	 * constructor. Constructor bodies run after every initializer, so the name is already in place
	 * when the action is composed.
	 */
	public String OPERATION_NAMEGetActiveMemberCount = "GetActiveMemberCount";
	/**
	 * Only xmlres is read by the methods shown. Authenticate, GetListGroup and GetListGroupChild
	 * write it and then return it, so each of those calls overwrites what the previous one left on
	 * the same instance.
	 */
	String pno, policyno, prevpolicyno, result, xmlres;

	/**
	 * Written out whole instead of composed from the namespace. It is read only by Authenticate,
	 * together with OPERATION_NAME below.
	 */
	public String SOAP_ACTION = "http://tempuri.org/connect";
	public String OPERATION_NAME = "connect";

	/**
	 * Fields from here on are declared without values and stay null until the constructor runs.
	 * Each action must be assigned after its name: concatenating a still-null name would embed the
	 * four letters null in the action.
	 */
	public String OPERATION_NAMEGetPolicyNumbersByCorporateLocationWise;
	public String SOAP_ACTIONOPERATION_NAMEGetPolicyNumbersByCorporateLocationWise;
	public String SOAP_ACTIONGetActiveMemberCount;

	public String OPERATION_NAMEGetDeletedMemberCount;
	public String SOAP_ACTIONGetDeletedMemberCount;

	public String OPERATION_NAMEGetDependentsCount;
	public String SOAP_ACTIONGetDependentsCount;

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

	public String OPERATION_NAMEClaimIntimation;
	public String SOAP_ACTIONClaimIntimation;

	public String OPERATION_NAMEWebComplaint;
	public String SOAP_ACTIONWebComplaint;

	public String OPERATION_NAMEshowWebComplaint;
	public String SOAP_ACTIONshowWebComplaint;

	public String OPERATION_NAMEsetClaimPriority;
	public String SOAP_ACTIONsetClaimPriority;

	public String OPERATION_NAMESetVIPStatus;
	public String SOAP_ACTIONSetVIPStatus;

	public String OPERATION_NAMEGetloginCorporateEmployee;
	public String SOAP_ACTIONGetloginCorporateEmployee;

	public String OPERATION_NAMEgetEmployeeDetail;
	public String SOAP_ACTIONgetEmployeeDetail;

	public String OPERATION_NAMEgetMemberDetail;
	public String SOAP_ACTIONgetMemberDetail;

	public String OPERATION_NAMEgetAddrelation;
	public String SOAP_ACTIONgetAddrelation;

	public String OPERATION_NAMEAddMember;
	public String SOAP_ACTIONAddMember;

	public String OPERATION_NAMEEditMember;
	public String SOAP_ACTIONEditMember;

	public String OPERATION_NAMEDeleteMember;
	public String SOAP_ACTIONDeleteMember;

	public String OPERATION_NAMELoginBrokerDashboard;
	public String SOAP_ACTIONLoginBrokerDashboard;

	public String OPERATION_NAMELoadBrokerDashBoardPolic;
	public String SOAP_ACTIONLoadBrokerDashBoardPolic;

	public String OPERATION_NAMELoadBrokerDashBoardPolicyNew;
	public String SOAP_ACTIONLoadBrokerDashBoardPolicyNew;

	public String OPERATION_NAMEBrokerDashboardSummary;
	public String SOAP_ACTIONBrokerDashboardSummary;

	public String OPERATION_NAMEBrokerDashboardDetails;
	public String SOAP_ACTIONBrokerDashboardDetails;

	public String OPERATION_NAMEBrokerDashboardDetails_Claims_OS;
	public String SOAP_ACTIONBrokerDashboardDetails_Claims_OS;

	public String OPERATION_NAMEBrokerDashboardDetails_Claim_Def;
	public String SOAP_ACTIONBrokerDashboardDetails_Claim_Def;

	public String OPERATION_NAMEBrokerDashboardDetails_Claims_PriorityCases;
	public String SOAP_ACTIONBrokerDashboardDetails_Claims_PriorityCases;

	public String OPERATION_NAMEBrokerDashboardDetails_Claims_VIP_Cases;
	public String SOAP_ACTIONBrokerDashboardDetails_Claims_VIP_Cases;

	public String OPERATION_NAMEBrokerDashboardDetails_Cashless_OS;
	public String SOAP_ACTIONBrokerDashboardDetails_Cashless_OS;

	public String OPERATION_NAMEBrokerDashboardDetails_Cashless_Def;
	public String SOAP_ACTIONBrokerDashboardDetails_Cashless_Def;

	public String OPERATION_NAMEBrokerDashboardDetails_Cashless_PriorityCases;
	public String SOAP_ACTIONBrokerDashboardDetails_Cashless_PriorityCases;

	public String OPERATION_NAMEBrokerDashboardDetails_Cashless_VIP_Cases;
	public String SOAP_ACTIONBrokerDashboardDetails_Cashless_VIP_Cases;

	public String OPERATION_NAMEgetStates;
	public String SOAP_ACTIONgetStates;

	public String OPERATION_NAMEGetLiveCorporateName;
	public String SOAP_ACTIONGetLiveCorporateName;

	public String OPERATION_NAMEGetLiveCorporateNameUAT;
	public String SOAP_ACTIONGetLiveCorporateNameUAT;

	public String OPERATION_NAMEGetUserLog;
	public String SOAP_ACTIONGetUserLog;

	public String OPERATION_NAMEPasswordAuthentication;
	public String SOAP_ACTIONPasswordAuthentication;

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
	 * Fills every name and action field that was declared without a value above, pair by pair,
	 * name first and then action. Example: the deleted-count pair ends as the name
	 * "GetDeletedMemberCount" and an action equal to the namespace followed by
	 * "GetDeletedMemberCount". Swapping the two lines of any pair would leave that action ending
	 * in null.
	 */
	public CallSOAP() {
		OPERATION_NAMEGetPolicyNumbersByCorporateLocationWise= "GetPolicyNumbersByCorporateLocationWise";
		SOAP_ACTIONOPERATION_NAMEGetPolicyNumbersByCorporateLocationWise = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetPolicyNumbersByCorporateLocationWise;

		// Only the action is assigned here, because its operation name already came from a field
		// initializer that ran before this constructor body.
		SOAP_ACTIONGetActiveMemberCount = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetActiveMemberCount;

		OPERATION_NAMEGetDeletedMemberCount = "GetDeletedMemberCount";
		SOAP_ACTIONGetDeletedMemberCount = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetDeletedMemberCount;

		OPERATION_NAMEGetDependentsCount = "GetDependentsCount";
		SOAP_ACTIONGetDependentsCount = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetDependentsCount;

		OPERATION_NAMEGetTotalMemberCount = "GetTotalMemberCount";
		SOAP_ACTIONGetTotalMemberCount = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetTotalMemberCount;

		OPERATION_NAMEGetActiveMemberDetails = "GetActiveMemberDetails";
		SOAP_ACTIONGetActiveMemberDetails = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetActiveMemberDetails;

		OPERATION_NAMEGetDeletedMemberDetails = "GetDeletedMemberDetails";
		SOAP_ACTIONGetDeletedMemberDetails = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetDeletedMemberDetails;

		OPERATION_NAMEGetClaimsCounts = "GetClaimsCounts";
		SOAP_ACTIONGetClaimsCounts = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetClaimsCounts;

		OPERATION_NAMEGetClaimDetailsByClaimStatus = "GetClaimDetailsByClaimStatus";
		SOAP_ACTIONGetClaimDetailsByClaimStatus = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetClaimDetailsByClaimStatus;

		OPERATION_NAMEGetClaimDetailsByCCN = "GetClaimDetailsByCCN";
		SOAP_ACTIONGetClaimDetailsByCCN = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetClaimDetailsByCCN;

		OPERATION_NAMEGetTermsCondition = "GetTermsCondition";
		SOAP_ACTIONGetTermsCondition = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetTermsCondition;

		// GetTermsConditionsByPolicyNumber uses this pair. Its method sends snake-case keys
		// although its Java parameters are camel case.
		OPERATION_NAMEGetTermsConditionsByPolicyNumber= "GetTermsConditionsByPolicyNumber";
		SOAP_ACTIONGetTermsConditionsByPolicyNumber= WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetTermsConditionsByPolicyNumber;

		OPERATION_NAMEEmailEcard = "EmailEcard";
		SOAP_ACTIONEmailEcard = WSDL_TARGET_NAMESPACE + OPERATION_NAMEEmailEcard;

		OPERATION_NAMEgetSPOC_Person = "getSPOC_Person";
		SOAP_ACTIONgetSPOC_Person = WSDL_TARGET_NAMESPACE + OPERATION_NAMEgetSPOC_Person;

		// Getlocation sends this operation with an empty body, since that method adds no
		// properties.
		OPERATION_NAMEGetlocation="Getlocation";
		SOAP_ACTIONGetlocation = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetlocation;

		// The field called GetAddress carries the operation GetCurrentAddress, and the method
		// GetCurrentAddress sends it. The field name and the remote name therefore do not match.
		OPERATION_NAMEGetAddress="GetCurrentAddress";
		SOAP_ACTIONGetAddress = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetAddress;

		// AuthenticateTest sends the operation held here, LoginTPAMobileAppNew, so the remote name
		// does not follow the field name.
		OPERATION_NAMEAuthenticateTest="LoginTPAMobileAppNew";
		SOAP_ACTIONAuthenticateTest= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEAuthenticateTest;

		// Track_userGPS uses this pair and reads both the raw dump and the parsed result.
		OPERATION_NAMETrack_userGPS="Track_userGPS";
		SOAP_ACTIONTrack_userGPS= WSDL_TARGET_NAMESPACE  + OPERATION_NAMETrack_userGPS;

		OPERATION_NAMEgetInsCompany="getInsCompany";
		SOAP_ACTIONgetInsCompany= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEgetInsCompany;

		OPERATION_NAMEClaimIntimation="ClaimIntimation";
		SOAP_ACTIONClaimIntimation= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEClaimIntimation;

		OPERATION_NAMEWebComplaint="WebComplaint";
		SOAP_ACTIONWebComplaint= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEWebComplaint;

		OPERATION_NAMEshowWebComplaint="showWebComplaint";
		SOAP_ACTIONshowWebComplaint= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEshowWebComplaint;

		OPERATION_NAMEsetClaimPriority="setClaimPriority";
		SOAP_ACTIONsetClaimPriority= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEsetClaimPriority;

		OPERATION_NAMESetVIPStatus="SetVIPStatus";
		SOAP_ACTIONSetVIPStatus= WSDL_TARGET_NAMESPACE  + OPERATION_NAMESetVIPStatus;

		OPERATION_NAMEGetloginCorporateEmployee="GetloginCorporateEmployee";
		SOAP_ACTIONGetloginCorporateEmployee= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEGetloginCorporateEmployee;

		OPERATION_NAMEgetEmployeeDetail="getEmployeeDetail";
		SOAP_ACTIONgetEmployeeDetail= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEgetEmployeeDetail;

		OPERATION_NAMEgetMemberDetail="getMemberDetail";
		SOAP_ACTIONgetMemberDetail= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEgetMemberDetail;

		OPERATION_NAMEgetAddrelation="getAddrelation";
		SOAP_ACTIONgetAddrelation= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEgetAddrelation;

		OPERATION_NAMEAddMember="AddMember";
		SOAP_ACTIONAddMember= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEAddMember;

		OPERATION_NAMEEditMember="EditMember";
		SOAP_ACTIONEditMember= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEEditMember;

		OPERATION_NAMEDeleteMember="DeleteMember";
		SOAP_ACTIONDeleteMember= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEDeleteMember;

		OPERATION_NAMELoginBrokerDashboard="LoginBrokerDashboard";
		SOAP_ACTIONLoginBrokerDashboard= WSDL_TARGET_NAMESPACE  + OPERATION_NAMELoginBrokerDashboard;

		// Two broker policy loads exist, this one and the PolicyNew one below. Each method sends a
		// single BrokerCode property to its own operation.
		OPERATION_NAMELoadBrokerDashBoardPolic="LoadBrokerDashBoardPolic";
		SOAP_ACTIONLoadBrokerDashBoardPolic= WSDL_TARGET_NAMESPACE  + OPERATION_NAMELoadBrokerDashBoardPolic;

		OPERATION_NAMELoadBrokerDashBoardPolicyNew="LoadBrokerDashBoardPolicyNew";
		SOAP_ACTIONLoadBrokerDashBoardPolicyNew= WSDL_TARGET_NAMESPACE  + OPERATION_NAMELoadBrokerDashBoardPolicyNew;

		OPERATION_NAMEBrokerDashboardSummary="BrokerDashboardSummary";
		SOAP_ACTIONBrokerDashboardSummary= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEBrokerDashboardSummary;

		OPERATION_NAMEBrokerDashboardDetails="BrokerDashboardDetails";
		SOAP_ACTIONBrokerDashboardDetails= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEBrokerDashboardDetails;

		// The eight BrokerDashboardDetails_* operations all take BrokerCode plus a second value,
		// which their methods send under the key policyNo.
		OPERATION_NAMEBrokerDashboardDetails_Claims_OS="BrokerDashboardDetails_Claims_OS";
		SOAP_ACTIONBrokerDashboardDetails_Claims_OS= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEBrokerDashboardDetails_Claims_OS;

		OPERATION_NAMEBrokerDashboardDetails_Claim_Def="BrokerDashboardDetails_Claim_Def";
		SOAP_ACTIONBrokerDashboardDetails_Claim_Def= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEBrokerDashboardDetails_Claim_Def;

		OPERATION_NAMEBrokerDashboardDetails_Claims_PriorityCases="BrokerDashboardDetails_Claims_PriorityCases";
		SOAP_ACTIONBrokerDashboardDetails_Claims_PriorityCases= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEBrokerDashboardDetails_Claims_PriorityCases;

		OPERATION_NAMEBrokerDashboardDetails_Claims_VIP_Cases="BrokerDashboardDetails_Claims_VIP_Cases";
		SOAP_ACTIONBrokerDashboardDetails_Claims_VIP_Cases= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEBrokerDashboardDetails_Claims_VIP_Cases;

		OPERATION_NAMEBrokerDashboardDetails_Cashless_OS="BrokerDashboardDetails_Cashless_OS";
		SOAP_ACTIONBrokerDashboardDetails_Cashless_OS= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEBrokerDashboardDetails_Cashless_OS;

		OPERATION_NAMEBrokerDashboardDetails_Cashless_Def="BrokerDashboardDetails_Cashless_Def";
		SOAP_ACTIONBrokerDashboardDetails_Cashless_Def= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEBrokerDashboardDetails_Cashless_Def;

		OPERATION_NAMEBrokerDashboardDetails_Cashless_PriorityCases="BrokerDashboardDetails_Cashless_PriorityCases";
		SOAP_ACTIONBrokerDashboardDetails_Cashless_PriorityCases= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEBrokerDashboardDetails_Cashless_PriorityCases;

		OPERATION_NAMEBrokerDashboardDetails_Cashless_VIP_Cases="BrokerDashboardDetails_Cashless_VIP_Cases";
		SOAP_ACTIONBrokerDashboardDetails_Cashless_VIP_Cases= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEBrokerDashboardDetails_Cashless_VIP_Cases;

		// Duplicates the operation in OPERATION_NAMEGS. The method getStates uses this pair
		// against a different endpoint from getStateList.
		OPERATION_NAMEgetStates="getStates";
		SOAP_ACTIONgetStates= WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEgetStates;

		OPERATION_NAMEGetLiveCorporateName="GetLiveCorporateName";
		SOAP_ACTIONGetLiveCorporateName = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEGetLiveCorporateName;

		// Separate operation for the UAT-named corporate list, with its own method
		// GetLiveCorporateNameUAT rather than a flag on GetLiveCorporateName.
		OPERATION_NAMEGetLiveCorporateNameUAT="GetLiveCorporateNameUAT";
		SOAP_ACTIONGetLiveCorporateNameUAT = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEGetLiveCorporateNameUAT;

		OPERATION_NAMEGetUserLog="GetUserLog";
		SOAP_ACTIONGetUserLog = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEGetUserLog;

		OPERATION_NAMEPasswordAuthentication="PasswordAuthentication";
		SOAP_ACTIONPasswordAuthentication = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEPasswordAuthentication;

		// UpdateTopUpSI uses this pair. Its method sends the top-up value under the key TopUP,
		// whose case differs from its parameter name.
		OPERATION_NAMEUpdateTopUpSI = "UpdateTopUpSI";
		SOAP_ACTIONUpdateTopUpSI = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEUpdateTopUpSI;

		// TotalMemCount, GetDeletedCount, DependentCount, VIPMemberCount, EmployeesCount,
		// getClaimCount and IntimatedClaims use this pair and the six after it. Each of those
		// operations takes a single policy_no.
		OPERATION_NAMETotalMemCount="TotalMemCount";
		SOAP_ACTIONTotalMemCount = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMETotalMemCount;

		OPERATION_NAMEGetDeletedCount="GetDeletedCount";
		SOAP_ACTIONGetDeletedCount = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEGetDeletedCount;

		OPERATION_NAMEDependentCount="DependentCount";
		SOAP_ACTIONDependentCount = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEDependentCount;

		OPERATION_NAMEVIPMemberCount="VIPMemberCount";
		SOAP_ACTIONVIPMemberCount = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEVIPMemberCount;

		OPERATION_NAMEEmployeesCount="EmployeesCount";
		SOAP_ACTIONEmployeesCount = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEEmployeesCount;

		OPERATION_NAMEgetClaimCount="getClaimCount";
		SOAP_ACTIONgetClaimCount = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEgetClaimCount;

		OPERATION_NAMEIntimatedClaims="IntimatedClaims";
		SOAP_ACTIONIntimatedClaims = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEIntimatedClaims;

		OPERATION_NAMEGetCallReason="GetCallReason";
		SOAP_ACTIONGetCallReason = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEGetCallReason;

		OPERATION_NAMESetCallLog="SetCallLog";
		SOAP_ACTIONSetCallLog = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMESetCallLog;

		OPERATION_NAMEPreenrollmentLogin="PreenrollmentLogin";
		SOAP_ACTIONPreenrollmentLogin = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEPreenrollmentLogin;

		OPERATION_NAMEGetCallLog="GetCallLog";
		SOAP_ACTIONGetCallLog = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEGetCallLog;

		// UploadClaimFiles uses this pair, and its request carries the file content inline as a
		// base64 string property.
		OPERATION_NAMEUploadClaimFiles="UploadClaimFiles";
		SOAP_ACTIONUploadClaimFiles = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEUploadClaimFiles;

		OPERATION_NAMEClaimIntimationModeWise="ClaimIntimationModeWise";
		SOAP_ACTIONClaimIntimationModeWise = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEClaimIntimationModeWise;

		OPERATION_NAMEdownloadLink="downloadLink";
		SOAP_ACTIONdownloadLink = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEdownloadLink;

		// The name getPolicyCount is sent by GetCallLog1, whose method name does not match the
		// operation.
		OPERATION_NAMEgetPolicyCount="getPolicyCount";
		// Unlike the composed actions above, this action is not the namespace plus the name: it is
		// built from a service-description address. GetCallLog1 posts it to an endpoint of that
		// other service.
		SOAP_ACTIONgetPolicyCount = "http://software.claims-hub.example/WCFMobileApp/MobileTPAService.svc?wsdl/"
				+ OPERATION_NAMEgetPolicyCount;
	}
	
	/**
	 * Posts the connect operation with an empty body and returns the raw reply XML. When the call
	 * throws it returns null instead of "Blank", and no fault screening is applied, so a fault
	 * reply comes back as ordinary text. The result is also left in the shared xmlres field.
	 */
	public String Authenticate() {
		HttpTransportSE ht = null;
		try {

			// Body element named after the operation in the shared namespace. Nothing is added to
			// it, so the request carries an empty element.
			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAME);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Puts ksoap2's serializer into its .NET compatibility mode, which every method in
			// this class also enables before sending.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			ht = new HttpTransportSE("https://soap.example/androidsuat12SI/service.asmx");
			// Debug has to be on before call: ksoap2 keeps the raw outgoing and incoming text in
			// requestDump and responseDump only in debug mode. Every method here reads
			// responseDump afterwards.
			ht.debug = true;
			// Makes the transport write this XML declaration at the head of each outgoing request.
			ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

			// Blocks until the HTTP exchange completes or throws. Any exception, whether network,
			// parse or SOAP, is caught by the generic catch below.
			ht.call(SOAP_ACTION, envelope);

			// Returns the unparsed XML text, so callers have to extract values from the reply
			// themselves.
			xmlres = ht.responseDump;

		} catch (Exception e) {
			// Callers of Authenticate must treat null as the failure marker, unlike most methods
			// here, which use "Blank".
			xmlres = null;
			e.printStackTrace();
		}

		if (ht.responseDump != null) {
			"".contains("faultcode");
		}

		return xmlres;
	}
	
	/**
	 * Sends twelve positional values for submitIDRequest and returns the raw reply, or "Blank".
	 * Each argument maps to one key in order, p1 becoming poltype through to p12 becoming appType.
	 * The Java parameters carry no names, so swapping two arguments silently sends values under
	 * the wrong keys.
	 */
	public String submitIDRequest(String p1, String p2, String p3, String p4,
			String p5, String p6, String p7, String p8, String p9, String p10,
			String p11, String p12) {
		String result2 = "";
		HttpTransportSE ht = null;

		try {

			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMEsubmitIDRequest);

			request.addProperty("poltype", p1);
			request.addProperty("icname", p2);
			request.addProperty("iccode", p3);
			request.addProperty("policyno", p4);
			request.addProperty("empid", p5);
			request.addProperty("hid", p6);
			request.addProperty("name", p7);
			request.addProperty("contact", p8);
			request.addProperty("email", p9);
			// p10 is sent inline as a string property, so any binary content must already be
			// encoded as text by the caller.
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

			// If the transport recorded no reply, result2 becomes null and the toString in the log
			// line throws. The catch absorbs that, and the final check, seeing no dump, returns
			// "Blank".
			result2 = ht.responseDump;
			Log.i("Rersponse", result2.toString());
		} catch (Exception e) {

			e.printStackTrace();

		}

		// The test reads the transport's own dump rather than result2. With a dump present, any
		// reply whose text contains "faultcode" anywhere is reported as "Blank", even if that text
		// sits inside ordinary data.
		if (ht.responseDump != null
				&& !(result2.toString().contains("faultcode"))) {
			result2 = result2.toString();
		} else {
			result2 = "Blank";
		}

		return result2.toString();

	}

	/**
	 * Calls a parameterless operation and returns the raw XML, or "Blank". If the call throws, the
	 * text becomes "", which passes the fault test, so the outcome then depends only on whether
	 * the transport recorded a dump.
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

			// Java requires GetAuthenticate2 to be definitely assigned before the check below
			// reads it. This assignment covers the exception path, where the one inside try never
			// ran.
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
	 * Sends fifteen values for submitESIC, p1 as policyno through p15 as termscondtion. p13 and
	 * p14 go as two separate string properties, and the keys are spelled exactly as the remote
	 * operation expects them.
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

			// Raw XML is kept, so the caller parses the confirmation out of the reply text.
			GetAuthenticate2 = ht.responseDump;

		} catch (Exception e1) {

			// Gives the variable a value on the exception path, satisfying definite assignment. ""
			// does not contain "faultcode", so only a missing dump makes the result "Blank".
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
	 * Sends one value under the key IFSCcode and returns the raw reply, or "Blank". Nothing here
	 * checks the argument, so an empty code is still posted and the reply decides the outcome.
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
	 * Returns the text of the parsed result of GetCatGroup via getResponse, not the raw XML, and
	 * also stores it in xmlres. It returns null when anything throws, and the check after the
	 * catch never replaces the value, so a fault text could pass through.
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

			// getResponse reads the result value out of the parsed reply body. Its toString is the
			// text returned, so callers receive the service's return value without the envelope
			// around it.
			xmlres = envelope.getResponse().toString();

		} catch (Exception e) {

			xmlres = null;
			e.printStackTrace();

		}

		if (ht.responseDump != null) {
			"".contains("faultcode");
		}

		return xmlres;

	}

	/**
	 * Same flow as GetListGroup with one property, group, taken from p1. It returns the parsed
	 * value's text, or null after an exception, and leaves the same value in xmlres.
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

			xmlres = null;
			e.printStackTrace();

		}

		if (ht.responseDump != null) {
			"".contains("faultcode");
		}

		return xmlres;
	}

	/**
	 * Sends policy_no, family_code, emp_code and type, and returns the parsed result's text rather
	 * than raw XML. "Blank" is returned when the transport recorded no dump or when that text
	 * contains "faultcode".
	 */
	public String LoginAuthenticate(String p1, String p2, String p3, String p4) {
		// Typed as Object because getResponse returns Object; only its toString is used when the
		// result is built below.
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
			// A SOAP fault makes getResponse throw. Then response becomes "Blank", and the
			// method returns "Blank".
			response = envelope.getResponse();

		} catch (Exception e) {
			// Gives response a value on every exception path, so the toString in the check below
			// always has an object to act on.
			response = "Blank";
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

	/**
	 * Sends policy_no, dbname and id for the e-card operation and returns the raw reply, or
	 * "Blank". result starts as "", so an exception leaves "" in place, and only the dump test can
	 * turn that into "Blank".
	 */
	public String GetEcard(String p1, String p2, String p3) {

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
			// Concatenating onto "" turns a null reply into the text null, so this log call cannot
			// throw even when no dump was recorded.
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

	/**
	 * Argument order matters: p1 goes as policy_no, p2 as family_code and p3 as dbname.
	 * GetTopPolicyInfo puts dbname second instead, so reusing a call site between the two would
	 * swap values.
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
			// Calling toString on a null reply throws here. The catch swallows it, and the dump
			// test below then returns "Blank".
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

	/**
	 * Here p2 is sent as dbname and p3 as family_code, the reverse of GetPolicyCover. It returns
	 * the raw reply, or "Blank".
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

	/**
	 * Sends the policy number under policyno and the employee code under employeeCode, and returns
	 * the raw profile reply, or "Blank".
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

	public String GetPolicyListMembers(String p1, String p2, String p3) {
		// Declared without a value, so both the try path and the catch must assign it before the
		// check can read it.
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

			// Covers the exception path for definite assignment. "" never contains "faultcode", so
			// the dump test alone then decides between "" and "Blank".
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

	/**
	 * Same three keys in the same order as GetPolicyListMembers, posted to the drop-down variant
	 * of the operation. The outcome is raw XML, or "Blank".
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

	/**
	 * Sends policy_no, dbname and family_id. The third key differs from the family_code used by
	 * the member and policy calls above. It returns the raw reply, or "Blank".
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
			// Logs the exact envelope that was sent. requestDump has content only because debug
			// was switched on before the call.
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

	/**
	 * Requests one claim's details by database, claim number, extension and claim type, sending p1
	 * as dbname, p2 as ccn_no, p3 as ccn_ext and p4 as claimtypeid. It returns the raw reply, or
	 * "Blank".
	 */
	public String GetClaimDetails(String p1, String p2, String p3, String p4) {
		String result = "";
		HttpTransportSE ht = null;
		try {
			SoapObject request = new SoapObject("http://tempuri.org/",
					OPERATION_NAMECD);

			// Logged before the request is built, so the four arguments appear in the log even
			// when the call later fails.
			Log.e("GetClaimDetails_request", " " + p1 + "   " + p2 + "   " + p3
					+ "   " + p4);

			request.addProperty("dbname", p1);
			request.addProperty("ccn_no", p2);
			request.addProperty("ccn_ext", p3);
			request.addProperty("claimtypeid", p4);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			// Tells ksoap2 not to write type attributes on the serialized values. Of the methods
			// in this class, only this one sets it.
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
	
	/**
	 * Searches providers with eight values and returns the raw reply, or "Blank". In this group of
	 * methods, request names the transport and request2 the body. Exceptions are dropped by an
	 * empty catch without being logged.
	 */
	public String GetProviderData_withGipsa( String IcName,String SearchValue,String State, String Pincode, String GroupcCode, String MemberId, String Param1, String Param2) {
		String resTxt = "";
		HttpTransportSE request=null;
		try {
			
			SoapObject request2 = new SoapObject("http://tempuri.org/", OPERATION_GetProviderData_withGipsa);
			request2.addProperty("icname", IcName);
			request2.addProperty("searcvalue", SearchValue);
			request2.addProperty("state", State);			
			request2.addProperty("pincode", Pincode);
			request2.addProperty("groupcode", GroupcCode);			
			request2.addProperty("memberid", MemberId);
			request2.addProperty("param1", Param1);			
			request2.addProperty("param2", Param2);	
			
			// The envelope version is given as the literal number 110 rather than through the
			// named constant the earlier methods use.
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request2);
			
			request = new HttpTransportSE("https://soap-api.example/androidsuat12SI/service.asmx");						
			request.debug = true;
			request.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			request.call(SOAP_ACTION_GetProviderData_withGipsa, envelope);	
		
				// Assigned only after call returns, so a thrown call leaves resTxt at "". The
				// return expression then relies on the dump test alone.
				resTxt = request.responseDump;
				Log.e("Request","GetProviderData_withGipsa---"+request.requestDump);
				Log.i("Response"," "+resTxt);
		} catch (Exception e) {
		}
		// The conditional operator binds more loosely than ||, so this reads as (dump missing or
		// text contains "faultcode") ? "Blank" : resTxt. Example: a recorded reply with a normal
		// result body is returned unchanged, while a recorded fault envelope yields "Blank".
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	/**
	 * Provider search with four values: icname, searcvalue, state and pincode. The flow and return
	 * rule match GetProviderData_withGipsa, without its group, member and two free parameters.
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
	 * Provider search keyed by Status and dbname first, then icname, searcvalue and state. It has
	 * no pincode, unlike the _New variant.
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
	 * The smallest provider search: Status, dbname, icname and searcvalue. It returns the raw
	 * reply, or "Blank", through the same conditional as its siblings.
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
	 * Records an intimation with seventeen values, policy through mobile, each under its own key.
	 * It returns the raw reply, or "Blank". The operation name is shared with StoreIntimationNew,
	 * which sends a different set of keys.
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
				
				// If no dump was recorded, resTxt is null and this toString throws. The empty
				// catch absorbs it, and the return expression, seeing the null dump, yields
				// "Blank".
				Log.i("Rersponse", resTxt.toString());
		} catch (Exception e) {
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	/**
	 * Fourteen-value form of the intimation. It adds IC_Name and leaves out Member_Name,
	 * Member_Age, Stay_Duration and HospLoc. It posts the same operation name as StoreIntimation,
	 * so the remote side receives whichever key set the caller chose.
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
	 * Sends Status and dbname and returns the raw list of company names, or "Blank". Both the
	 * request and the reply are logged.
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
	 * Same seventeen keys as StoreIntimation, posted to StoreIntimationByPin instead. Return and
	 * failure handling are identical.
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
	 * Sends dbname and statename and returns the raw list of cities, or "Blank". An exception
	 * leaves resTxt at "", and the dump test decides the result.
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
	 * State list for one database, posted with the OPERATION_NAMEGS pair. getStates posts the same
	 * operation name with a dbname key to another endpoint.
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
	 * Lists providers for a database and a city name, returning raw XML or "Blank". The reply is
	 * logged with an empty-string prefix, so a null reply logs as null instead of throwing.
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
	 * The second argument is sent under pin and the third under pintype. The same key, pin, is
	 * sent whatever the caller passes in the second argument.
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
	 * Posts the operation named by OPERATION_NAMEDEF, the same one getDeducedDetails sends. The
	 * second argument goes out as ccn_no and the third as ccn_ext, whatever the Java parameter
	 * names suggest.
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
			e.printStackTrace();
		}
		return (request.responseDump == null
				|| resTxt.toString().contains("faultcode") ? "Blank"
				: resTxt).toString();
	}
	
	/**
	 * Sends dbname, ccn_no and ccn_ext to GetDocumentDeficiency. PolNo fills ccn_no and ClaimNo
	 * fills ccn_ext. Unlike the provider methods, exceptions are printed before the return
	 * expression runs.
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
	 * Same request as GetDdeficiency, posted through OPERATION_NAMEDD. The difference is that both
	 * the request and the reply dumps are logged after the call.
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

	/**
	 * Fourteen-value intimation posted to StoreIntimationByPin at its own endpoint. The namespace
	 * and address are method locals instead of the shared fields, and the result is returned
	 * directly instead of being reassigned.
	 */
	public String StoreIntimationByPinNew(String Policy_No, String dbname,
			String Member_ID, String IC_Name, String Family_Code,
			String Hospital_Code, String Hospital_Name, String Hospital_City,
			String Date_of_Admission, String Intimate_Amount, String Ailment,
			String HospAddr, String Email, String Mobile) {
		 final String NAMESPACE = "http://tempuri.org/";
		    
		 final  String URL1 = "https://soap-gateway.example/androidsuat12SI/service.asmx";
		    
		    String serverResp = "";
		   
		    String soapAction = SOAP_ACTIONStoreIntimationByPinNew;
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
		    }
		    // serverResp starts as "" and is not touched by the empty catch. After a thrown call
		    // it therefore never contains "faultcode", and only a missing dump turns it into
		    // "Blank".
		    if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
			{
				return "Blank";
			}
		    return serverResp.toString();
	}

	/**
	 * Stores login details under nine keys and returns the parsed result's text, not the raw XML.
	 * When the call throws, response becomes "", so the outcome rests on whether the transport
	 * recorded a dump.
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
		        // Reads the service's return value through the envelope. The raw dump is still
		        // consulted below for the missing-reply test.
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

	/**
	 * Checks a policy, member and password triple and returns the parsed result's text, or
	 * "Blank". The password travels as an ordinary string property in the request body.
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

	public String GetCashless(String dbname, String ccn_no) {
		// Starts as null. The catch replaces it with "", so the toString in the fault test has a
		// value whenever a dump exists. When the call succeeds with no dump, the check
		// short-circuits on the dump first and returns "Blank".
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
				e.printStackTrace();
				serverResp = "";
			}
			if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
			{
				return "Blank";
			}
		return  serverResp.toString();
			

	}

	/**
	 * Logs a login for a policy and member and returns the raw reply, or "Blank". The reply
	 * handling matches GetCashless: null first, then "" after an exception.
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
			if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
			{
				return "Blank";
			}
		return  serverResp.toString();
			
	}

	/**
	 * Records a tile code together with the policy and member, using the same null-then-""
	 * handling as LoginLog, and returns the raw reply or "Blank".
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

			if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
			{
				return "Blank";
			}
		return  serverResp.toString();
			
	}

	/**
	 * Sends Policy_no and member_id and returns the parsed result's text rather than the raw dump.
	 * After an exception response is "", so only the missing-dump test can produce "Blank".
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
		        response = "";
		    }
		
		    if(androidHttpTransport.responseDump==null || response.toString().contains("faultcode"))
			{
				return "Blank";
			}
			
		    return response.toString();
	

	}

	/**
	 * Sends policy_no, family_code and dbname and returns the raw reply, or "Blank". serverResp
	 * starts as "" and the catch leaves it alone, so a thrown call with a recorded dump returns
	 * "".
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

	/**
	 * Looks up contacts for one pin value and returns raw XML, or "Blank". Exceptions are
	 * swallowed without a trace, so the return value is the only failure signal.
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
		        

		        serverResp=androidHttpTransport.responseDump;
		        
		    } catch (Exception e) {
			}
		  
		    if(androidHttpTransport.responseDump==null || serverResp.toString().contains("faultcode"))
			{
				return "Blank";
			}

		    return serverResp.toString();
	}

	/**
	 * Sends userName and password to the corporate user operation at a separate endpoint from the
	 * preceding group. It returns the raw reply, or "Blank".
	 */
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
		        // Raw XML is returned, so any login result has to be parsed from the reply text by
		        // the caller.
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

	/**
	 * Sends groupCode and dbType and returns the raw profile reply, or "Blank". The flow is the
	 * same as GetCorporateUser.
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

	/**
	 * One property, groupCode. The reply lists the policy numbers as raw XML, and the usual rule
	 * maps a missing dump or fault text to "Blank".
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

	/**
	 * Sends the login id under the key LoginId, with a capital L, using the pair whose action
	 * field carries both the SOAP_ACTION and OPERATION_NAME prefixes.
	 */
	public String GetPolicyNumbersByCorporateLocationWise(String loginId) {
		final String NAMESPACE = "http://tempuri.org/";
	    final  String URL1 = "https://www.soap-gateway.example/androidsuat12SI/service.asmx";
	    String serverResp = "";
	    String soapAction = SOAP_ACTIONOPERATION_NAMEGetPolicyNumbersByCorporateLocationWise;
	    HttpTransportSE androidHttpTransport = null;
	    try {
	        SoapObject Request = new SoapObject(NAMESPACE, OPERATION_NAMEGetPolicyNumbersByCorporateLocationWise);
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

	/**
	 * The action used here is the one the constructor built from a name set by a field
	 * initializer. Both are in place before any method can run.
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

	/**
	 * Same two keys, policyNumber and dbType, and the same handling as GetActiveMemberCount,
	 * posted to the deleted-count operation.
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

	/**
	 * Dependents count for one policy and database type. It returns the raw reply, or "Blank",
	 * like the two count methods before it.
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

    /**
     * Posts to another endpoint with the named VER11 constant. responseDump starts as "" and is
     * reassigned rather than returned early, so there is a single return at the end.
     */
    public String GetTotalMemberCount(String policyNumber, String dbType) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
        try {
            SoapObject soapDetail = new SoapObject("http://tempuri.org/", OPERATION_NAMEGetTotalMemberCount);

            soapDetail.addProperty("policyNumber", policyNumber);
            soapDetail.addProperty("dbType", dbType);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(soapDetail);

            httpTransport = new HttpTransportSE("https://www.claims-portal.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONGetTotalMemberCount, envelope);
            responseDump = httpTransport.responseDump;

            // A recorded but null dump makes this toString throw inside the try. The catch prints
            // it and the check below turns the result into "Blank".
            Log.i("Rersponse", responseDump.toString());
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // A missing response dump or a SOAP fault is reported as "Blank"
        if (httpTransport.responseDump == null || responseDump.toString().contains("faultcode")) {
            responseDump = "Blank";
        }
        return responseDump.toString();
    }

    /**
     * Sends five filters, policyNumber through familyCode, and returns the raw member list, or
     * "Blank". Any filter the caller leaves empty is still sent as a property.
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
            // Logs the exact envelope sent, available because debug was switched on before the
            // call.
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
     * Same five keys as GetActiveMemberDetails, posted to the deleted-member operation. The
     * outcome is raw XML, or "Blank".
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
     * Sends corpCode, policyNumber and dbType and returns the raw counts reply, or "Blank".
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
     * Filters claims by eight values, claimStatus through ccn, each under its own key. It returns
     * the raw reply, or "Blank", and logs both reply and request.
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
     * dbType is the first parameter but is added last, after ccn_no, ccn_ext and claimtypeid.
     * Property order in the body follows these calls, not the parameter list.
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
     * Sends groupCode and dbType and returns the raw terms text, or "Blank".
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
     * Sends snake-case keys, policy_no and dbname, from camel-case parameters, to yet another host
     * label of the same service path.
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
     * Sends policyNumber, MemberId, EmailId and dbname, mixing key styles exactly as the remote
     * operation names them. It returns the raw reply, or "Blank".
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
     * Looks up the contact person for one policy, sent as policy_no, and returns raw XML or
     * "Blank".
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
     * Sends an empty body, since no properties are added, and returns the raw list of locations,
     * or "Blank".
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
     * The city goes under the key City, with a capital C. The operation sent is whatever
     * OPERATION_NAMEGetAddress holds, which the constructor sets to GetCurrentAddress.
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
     * Five-value login sent to the operation held in OPERATION_NAMEAuthenticateTest. It returns
     * the parsed result's text, not the raw XML, or "Blank".
     */
    public String AuthenticateTest(String policyNumber, String familyCode, String employeeCode, String groupCode, String type) {

        HttpTransportSE httpTransport = null;
        // Starts as "" and is not reset in the catch. A thrown call with a recorded dump therefore
        // returns "", because "" passes the fault test.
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
            response = envelope.getResponse();

            Log.e("AuthenticateTest---", "" + httpTransport.requestDump);
            Log.i("response", "" + response);

        } catch (final Exception e) {
            e.printStackTrace();
        }
        if (httpTransport.responseDump == null || response.toString().contains("faultcode")) {
            response = "Blank";
        }
        return response.toString();
    }

    /**
     * Sends ccn, ccnext, Lat and Long as strings. On success it returns the parsed result's text.
     * Coordinates are passed as text the caller has already formatted.
     */
    public String Track_userGPS(String ccn, String ccnExt, String latitude, String longitude) {

        HttpTransportSE httpTransport = null;
        String responseDump = "";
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
            // The dump is stored before getResponse runs. If reading the parsed result then
            // throws, the catch still has the raw text to fall back on.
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
     * Parameterless operation returning the raw company list, or "Blank". An exception leaves
     * responseDump at "", so the dump test decides the result.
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
	
	/**
	 * Fourteen-value intimation posted to ClaimIntimation at yet another endpoint group. It
	 * returns the raw reply, or "Blank". The catch is empty, so nothing about a failure is logged.
	 */
	public String ClaimIntimation(String Policy_No,String dbname,String Member_ID,String IC_Name,String Family_Code,String Hospital_Code,String Hospital_Name,String Hospital_City,String Date_of_Admission,String Intimate_Amount,String Ailment,String HospAddr,String Email,String Mobile)
	{
		HttpTransportSE androidHttpTransport = null;
		String RetValue="";
		try
		{
				SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEClaimIntimation);												
				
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
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				androidHttpTransport = new HttpTransportSE("https://soap-service.example/androidsuat12SI/service.asmx");	

				
				androidHttpTransport.debug=true;
				androidHttpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				
				androidHttpTransport.call(SOAP_ACTIONClaimIntimation,envelope);
							
				 RetValue =androidHttpTransport.responseDump;

				 // Logs the request envelope. requestDump is filled because debug was set before
				 // the call.
				 Log.d("dump Request: " , androidHttpTransport.requestDump);
							
				// With no dump recorded, RetValue is null and this toString throws. The empty
				// catch absorbs it, and the check below returns "Blank".
				Log.i("Rersponse",RetValue.toString());
				 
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
		
		
		/**
		 * Files a complaint with ten values, CompType through EmailId, and returns the raw reply,
		 * or "Blank". Exceptions vanish in the empty catch.
		 */
		public String WebComplaint(String CompType,String CompSubject,String Query,String ICName,String PolicyNo,String SubmitBy,String MemberId,String CCN,String Mobile,String EmailId)
		{
			
			HttpTransportSE androidHttpTransport = null;
			String RetValue="";
			try
			{
					SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEWebComplaint);												
					
					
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

			if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
			{
				RetValue = "Blank";
			}	
			return RetValue.toString();
		}
				
				
				/**
				 * Fetches one complaint by the number sent as ComplainNo and returns raw XML, or
				 * "Blank".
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
				
				
				/**
				 * Sends eight values, from Claim_status to LoginType, to set a claim's priority.
				 * It returns the raw reply, or "Blank", and prints any exception.
				 */
				public String setClaimPriority(String Claim_status,String CCN,String CCN_ext,String Employee_code,String Reason,String Claim_type,String Priority,String LoginType)
				{
					HttpTransportSE androidHttpTransport = null;
					String RetValue="";
					try
					{
							SoapObject request = new SoapObject("http://tempuri.org/",OPERATION_NAMEsetClaimPriority);												
							
							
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
							
							 exception.printStackTrace();
							
						}

					if (androidHttpTransport.responseDump == null ||RetValue.toString().contains("faultcode"))
					{
						RetValue = "Blank";
					}	
					return RetValue.toString();
				}
				
				
				/**
				 * Sends policyno and employeeCode to SetVIPStatus and returns the raw reply, or
				 * "Blank".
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
				
				
				/**
				 * Corporate employee login with employeeCode, groupCode and Password. The reply is
				 * the raw XML, or "Blank".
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
				
				
				/**
				 * employeeCode and groupCode go to getEmployeeDetail. getMemberDetail and
				 * getAddrelation below send the same two keys to their own operations.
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
				
				
				/**
				 * Same two keys as getEmployeeDetail, posted to getMemberDetail. It returns raw
				 * XML, or "Blank".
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
				
				
				/**
				 * Same two keys again, posted to getAddrelation, with an identical return rule.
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
				
				
				/**
				 * Adds a dependant with thirteen values, empcode through Isadopted, under the keys
				 * shown. It returns the raw reply, or "Blank".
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
				
				
				/**
				 * Eleven values. Compared with AddMember it sends no relCode and no Isadopted, so
				 * only relName identifies the relation here.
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
				
				
				/**
				 * Removes a dependant identified by empcode, employeeName, policy, relation and
				 * Dependname, and returns the raw reply, or "Blank".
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
				
				
				/**
				 * Sends brokerCode and password and returns the raw login reply, or "Blank".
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
				
				
				/**
				 * One BrokerCode property with a capital B, posted to LoadBrokerDashBoardPolic.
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
				
				
				/**
				 * Same single property as LoadBrokerDashBoardPolic, posted to the PolicyNew
				 * operation. Only this variant logs its reply.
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
							 
							 Log.i("LoadBrokerDashBoardPolicyNew", ""+RetValue);
										
							 
							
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

    /**
     * Sends BrokerCode and policyNo and returns early: "Blank" when no dump was recorded or it
     * contains "faultcode", otherwise the raw reply. An exception leaves result at "", so a
     * recorded dump with a thrown call returns "".
     */
    public String BrokerDashboardSummary(String BrokerCode, String pPolicyno) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardSummary);

            request.addProperty("BrokerCode", BrokerCode);
            request.addProperty("policyNo", pPolicyno);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            httpTransport = new HttpTransportSE("https://tpa-service.example/androidsuat12SI/service.asmx");
            httpTransport.debug = true;
            httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            httpTransport.call(SOAP_ACTIONBrokerDashboardSummary, envelope);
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
     * The second argument goes under the key Category here, unlike the _Claims_* and _Cashless_*
     * variants, which send theirs under policyNo.
     */
    public String BrokerDashboardDetails(String BrokerCode, String category) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardDetails);

            request.addProperty("BrokerCode", BrokerCode);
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
     * The parameter named category is sent under policyNo. The same holds for every
     * BrokerDashboardDetails_* method that follows.
     */
    public String BrokerDashboardDetails_Claims_OS(String BrokerCode, String category) {
        HttpTransportSE httpTransport = null;
        String result = "";
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", OPERATION_NAMEBrokerDashboardDetails_Claims_OS);

            request.addProperty("BrokerCode", BrokerCode);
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
     * Same two keys and return rule as BrokerDashboardDetails_Claims_OS, posted to the Claim_Def
     * operation.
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
     * Priority-case variant. It sends BrokerCode, plus category as policyNo, and returns raw XML
     * or "Blank".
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
     * VIP-case variant for claims, with the same keys and return rule.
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
     * Cashless counterpart of the claims outstanding call, with identical keys.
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
     * Cashless variant of Claim_Def, again sending the second argument as policyNo.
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
     * Cashless priority cases, using the same flow as the claims priority variant.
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
     * Cashless VIP cases, the last of the eight details variants, which differ only in their
     * operation.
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
     * Posts the same operation name as getStateList, through OPERATION_NAMEgetStates, to this
     * group's endpoint. It returns raw XML, or "Blank".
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
     * Parameterless call returning the raw list of corporates, or "Blank". The reply is logged
     * with an empty-string prefix, so a null reply cannot make the log throw.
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
     * Same flow as GetLiveCorporateName against the UAT-named operation.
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
     * Sends eight activity fields, IpAddress through Mode, all as strings. ClickDate is sent in
     * whatever format the caller supplies.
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
      * Sends employee_Code, policy_no and password and returns the raw reply, or "Blank". The
      * password travels as a plain string property inside the body.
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

	/**
	 * The top-up value is sent under TopUP, whose capitalisation differs from the parameter. The
	 * employee code, group code and policy number follow under their own keys.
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
				 
			 request.addProperty("TopUP", TopUp);
			 request.addProperty("empcode", empcode);
			 request.addProperty("group_code", group_code);
			 request.addProperty("policy_no", policy_no);
			/***************************************** Envelope Object *****************************/

			 envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet 			= 	true;
			envelope.setOutputSoapObject(request);
			/********* *************Initialize HttpTransportSE and Call SoapAction ***************************************************************************************/
			 httpTransport 		= 	new HttpTransportSE("https://tpa-portal.example/androidsuat12SI/service.asmx");
			httpTransport.debug 	= 	true;
			httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			httpTransport.call(SOAP_ACTIONUpdateTopUpSI, envelope);
			UpdateDetails = httpTransport.responseDump;
		   
		} catch (Exception e) {
		e.printStackTrace();
		}
		// a missing response or a SOAP fault is reported as "Blank"
		if (httpTransport.responseDump==null){
			UpdateDetails = "Blank";
		}else if (UpdateDetails.toString().contains("faultcode")){
			UpdateDetails = "Blank";
		}
		return UpdateDetails.toString();
	}
	/*********  method to get TotalMemCount *************************/
	public String  TotalMemCount(String policy_no) {
		// Local variables here reuse the method's own name, which Java allows because methods and
		// variables live in separate namespaces. The method sends policy_no and returns the raw
		// count reply, or "Blank".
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
			 // Assigned only after call returns, so a thrown call leaves "" and the dump test
			 // alone decides the result.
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
		// One policy_no property posted to GetDeletedCount. A missing dump or fault text gives
		// "Blank".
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
		 // Dependents count for one policy number, with the same flow as TotalMemCount.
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
		// VIP member count for one policy, returning raw XML or "Blank".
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
		// Employee count for one policy. The local variable shares the method's name, as in its
		// siblings.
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
		// Claim count for one policy_no, posted to getClaimCount.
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
		// Last of the single-policy count calls, posted to IntimatedClaims with the same return
		// rule.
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
		// Parameterless call for the list of call reasons. It returns raw XML, or "Blank".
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

		// Records a call log entry with PolicyNo, memberid, reason and mobileno, and returns the
		// raw reply, or "Blank".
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
		// Login sending userId and Password. The reply is returned raw, or "Blank".
		SoapObject request 				= 	null;
		SoapSerializationEnvelope envelope 	= 	null;
		HttpTransportSE httpTransport 		= 	null;
		String PreenrollmentLogin 		=	"";
		try{
			request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEPreenrollmentLogin);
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

		 // Sends PolicyNo and memberid and returns the raw call log, or "Blank".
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
		// Logs the final value after the "Blank" mapping, so a failed call logs Blank rather than
		// the raw reply.
		Log.i("GetCallLog", "----  "+GetCallLog);
		return GetCallLog.toString();
	}

	/*********  method to get UploadClaimFiles *************************/
	public String UploadClaimFiles(String CCN,String  filename,String policyNo,String familyCode,String base64imageString){
		// Sends a file for a claim: CCN, filename, policyNo, familyCode and the content as one
		// base64 string property. The whole body is built in memory before the call, and the raw
		// reply, or "Blank", is returned.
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
				// The encoded content travels inline inside the envelope, so the request grows by
				// roughly four bytes for every three bytes of file.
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
		// Fifteen-value intimation that adds ClaimMode to the ClaimIntimation keys. Db_Name is
		// sent under the key dbname. Exceptions are swallowed silently.
		SoapObject request				= 	null;
		SoapSerializationEnvelope envelope	= 	null;
		HttpTransportSE httpTransport 	= 	null;
		
		String responseofClaimIntimationModeWise= "";
		try{
			request 	= 	new SoapObject("http://tempuri.org/", OPERATION_NAMEClaimIntimationModeWise);
		 
			 request.addProperty("Policy_No", Policy_No);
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
			 // If no dump was recorded, this toString throws inside the try. The empty catch
			 // absorbs it and the check returns "Blank".
			 Log.i("Rersponse",responseofClaimIntimationModeWise.toString());
		}
		catch (Exception e) {
		}
		if (httpTransport.responseDump==null){
			responseofClaimIntimationModeWise = "Blank";
		}else if (responseofClaimIntimationModeWise.toString().contains("faultcode")){
			responseofClaimIntimationModeWise = "Blank";
		}
		return responseofClaimIntimationModeWise.toString();
	}
	/**
	 * Sends reqType and formtitle to the downloadLink operation and returns the raw reply holding
	 * the link, or "Blank".
	 */
	public String DownloadFormLink(String reqType,String formtitle)
	{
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
		// Sends group_code and emp_code to the getPolicyCount operation. The method's name does
		// not reflect the operation it calls.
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
			 // Posts to an endpoint of a different service from every other method, using the
			 // specially built getPolicyCount action instead of the namespace-based form.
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
