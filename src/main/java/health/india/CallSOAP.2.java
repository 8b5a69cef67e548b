package health.india;

/**
 * Holds the service addresses, endpoint names and SOAP operation names for this package. Each SOAP
 * action is the target namespace immediately followed by the operation name.
 */
public class CallSOAP {

	/**
	 * SOAP actions are built by plain concatenation, so this namespace must keep its trailing
	 * slash. Appending "submitIDRequest" then makes that name the last path segment. Without the
	 * slash, the name would run straight into the host part. The field is final with a literal
	 * value, so it is a compile-time constant and is available to every initializer below.
	 */
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";


	public final String SOAP_ADDRESS = "https://claims-hub.example/androidsuat12SI/service.asmx";
	public final String SOAP_ADDRESS1 = "https://www.claims-hub.example/androidsuat12SI/service.asmx";
	/**
	 * Ends with a slash so an endpoint name such as GetSurveyQuestionsDetails can be appended as
	 * the final path segment.
	 */
	String ClaimFeedback_URL="https://software.claims-hub.example/HIMobileApp/api/HIMobileApp/";
	String GetSurveyQuestionsDetails="GetSurveyQuestionsDetails";
	String SurveySubmit="SurveySubmit";
 	/**
 	 * Ends with a slash so endpoint names such as GetLoginDetails can be appended as the final
 	 * path segment.
 	 */
 	String HIMobileApp_URL="https://software.claims-hub.example/HIMobileApp/api/HITPAMobileApp/";
	String GetLoginDetails="GetLoginDetails";
	/**
	 * Ends with "EmployeeCode=", so the employee code goes directly after this text with no
	 * separator.
	 */
	String GetActiveCorporateList="GetActiveCorporateList_new?EmployeeCode=";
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

	/**
	 * Each SOAP_ACTION initializer reads its OPERATION_NAME field by simple name, so the name must
	 * stay declared above the action. Moving it below would be an illegal forward reference and
	 * would fail to compile.
	 */
	public String OPERATION_NAMEsubmitIDRequest = "submitIDRequest";
	/**
	 * Every SOAP action is computed once, when the object is built. Reassigning a public
	 * OPERATION_NAME field afterwards leaves the matching SOAP action unchanged.
	 */
	public String SOAP_ACTIONsubmitIDRequest = WSDL_TARGET_NAMESPACE
			+ OPERATION_NAMEsubmitIDRequest;

	public String OPERATION_NAMEIC = "getESICInsuranceCompany";
	public String SOAP_ACTIONIC = WSDL_TARGET_NAMESPACE + OPERATION_NAMEIC;

	public String OPERATION_NAMEsubmitESIC = "submitESIC";
	public String SOAP_ACTIONsubmitESIC = WSDL_TARGET_NAMESPACE
			+ OPERATION_NAMEsubmitESIC;

	public String OPERATION_NAMEgetIFSCinfo = "getIFSCinfo";
	public String SOAP_ACTIONgetIFSCinfo = WSDL_TARGET_NAMESPACE
			+ OPERATION_NAMEgetIFSCinfo;

	public String OPERATION_NAMECG = "GetCatGroup";
	public String SOAP_ACTIONCG = WSDL_TARGET_NAMESPACE + OPERATION_NAMECG;

	public String OPERATION_NAMECGC = "GetCatGroupChild";
	public String SOAP_ACTIONCGC = WSDL_TARGET_NAMESPACE + OPERATION_NAMECGC;

	public String OPERATION_NAMELA = "Authenticate";
	public String SOAP_ACTIONLA = WSDL_TARGET_NAMESPACE + OPERATION_NAMELA;

	public String OPERATION_NAMEECARD = "getPolicyECard";
	public String SOAP_ACTIONECARD = WSDL_TARGET_NAMESPACE + OPERATION_NAMEECARD;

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

	public String OPERATION_NAMEDD = "getDeducedDetails";
	public String SOAP_ACTIONDD = WSDL_TARGET_NAMESPACE + OPERATION_NAMEDD;

	public String OPERATION_NAMEDOD = "GetDocumentDeficiency";
	public String SOAP_ACTIONDOD = WSDL_TARGET_NAMESPACE + OPERATION_NAMEDOD;

	/**
	 * Uses the same operation name as OPERATION_NAMEDD, so SOAP_ACTIONDD and SOAP_ACTIONDEF hold
	 * equal strings. Editing one name does not change the other.
	 */
	public String OPERATION_NAMEDEF = "getDeducedDetails";
	public String SOAP_ACTIONDEF = WSDL_TARGET_NAMESPACE + OPERATION_NAMEDEF;

	public String OPERATION_NAMEGS = "getStates";
	public String SOAP_ACTIONGS = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGS;

	public String OPERATION_NAMEGC = "getCities";
	public String SOAP_ACTIONGC = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGC;
	
	public String OPERATION_InsuranceCompany = "GetInsuranceCompanyName";
	public String SOAP_ACTIONInsCompany = WSDL_TARGET_NAMESPACE + OPERATION_InsuranceCompany;

	public String OPERATION_PROVIDERDATA = "GetProviderData";
	public String SOAP_ACTIONPROVIDERDATA = WSDL_TARGET_NAMESPACE + OPERATION_PROVIDERDATA;

	public String OPERATION_PROVIDERDATA_1 = "GetProviderData_1";
	public String SOAP_ACTIONPROVIDERDATA_1 = WSDL_TARGET_NAMESPACE + OPERATION_PROVIDERDATA_1;

	public String OPERATION_PROVIDERDATA_New = "GetProviderData_New";
	public String SOAP_ACTIONPROVIDERDATA_New = WSDL_TARGET_NAMESPACE + OPERATION_PROVIDERDATA_New;

	public String OPERATION_GetProviderData_withGipsa = "GetProviderData_withGipsa";
	public String SOAP_ACTION_GetProviderData_withGipsa = WSDL_TARGET_NAMESPACE + OPERATION_GetProviderData_withGipsa;

	public String OPERATION_NAMEGH = "getProviders";
	public String SOAP_ACTIONGH = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGH;

	public String OPERATION_NAMEGHP = "getProvidersPin";
	public String SOAP_ACTIONGHP = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGHP;

	public String OPERATION_NAMEII = "StoreIntimation";
	public String SOAP_ACTIONII = WSDL_TARGET_NAMESPACE + OPERATION_NAMEII;

	public String OPERATION_NAMESIP = "StoreIntimationByPin";
	public String SOAP_ACTIONSIP = WSDL_TARGET_NAMESPACE + OPERATION_NAMESIP;

	/**
	 * Uses the same operation name as OPERATION_NAMEII, so the two SOAP actions are equal strings.
	 * Each must be changed separately.
	 */
	public String OPERATION_NAMEStoreIntimationNew = "StoreIntimation";
	public String SOAP_ACTIONStoreIntimationNew = WSDL_TARGET_NAMESPACE + OPERATION_NAMEStoreIntimationNew;

	/**
	 * Uses the same operation name as OPERATION_NAMESIP, so the two SOAP actions are equal
	 * strings. Each must be changed separately.
	 */
	public String OPERATION_NAMEStoreIntimationByPinNew = "StoreIntimationByPin";
	public String SOAP_ACTIONStoreIntimationByPinNew = WSDL_TARGET_NAMESPACE + OPERATION_NAMEStoreIntimationByPinNew;

	public String OPERATION_NAMESLD = "storeLoginData";
	public String SOAP_ACTIONSLD = WSDL_TARGET_NAMESPACE + OPERATION_NAMESLD;

	public String OPERATION_NAMECLD = "CheckLoginDt";
	public String SOAP_ACTIONCLD = WSDL_TARGET_NAMESPACE + OPERATION_NAMECLD;

	public String OPERATION_NAMECASHL = "getCashlessBreakup";
	public String SOAP_ACTIONCASHL = WSDL_TARGET_NAMESPACE + OPERATION_NAMECASHL;

	public String OPERATION_NAMELL = "LoginLog";
	public String SOAP_ACTIONLL = WSDL_TARGET_NAMESPACE + OPERATION_NAMELL;

	public String OPERATION_NAMETL = "TilesLog";
	public String SOAP_ACTIONTL = WSDL_TARGET_NAMESPACE + OPERATION_NAMETL;

	public String OPERATION_NAMEFGP = "ForgotPassword";
	public String SOAP_ACTIONFGP = WSDL_TARGET_NAMESPACE + OPERATION_NAMEFGP;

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

	public String OPERATION_NAMEGetActiveMemberCount = "GetActiveMemberCount";

	/**
	 * This body runs only after every field initializer above it, so fields such as
	 * OPERATION_NAMEGetActiveMemberCount are already set when it reads them. Inside this body,
	 * each operation name must be assigned before its SOAP action is built. If the two steps were
	 * swapped, Java string concatenation would turn the unset name into the text "null", giving
	 * the namespace followed by "null".
	 */
	public CallSOAP() {
		OPERATION_NAMEGetPolicyNumbersByCorporateLocationWise= "GetPolicyNumbersByCorporateLocationWise";
		SOAP_ACTIONOPERATION_NAMEGetPolicyNumbersByCorporateLocationWise = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetPolicyNumbersByCorporateLocationWise;

		// The operation name used here is set by a field initializer outside this body, not by an
		// assignment in this constructor.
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

		OPERATION_NAMEGetTermsConditionsByPolicyNumber= "GetTermsConditionsByPolicyNumber";
		SOAP_ACTIONGetTermsConditionsByPolicyNumber= WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetTermsConditionsByPolicyNumber;

		OPERATION_NAMEEmailEcard = "EmailEcard";
		SOAP_ACTIONEmailEcard = WSDL_TARGET_NAMESPACE + OPERATION_NAMEEmailEcard;

		OPERATION_NAMEgetSPOC_Person = "getSPOC_Person";
		SOAP_ACTIONgetSPOC_Person = WSDL_TARGET_NAMESPACE + OPERATION_NAMEgetSPOC_Person;

		OPERATION_NAMEGetlocation="Getlocation";
		SOAP_ACTIONGetlocation = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetlocation;

		OPERATION_NAMEGetAddress="GetCurrentAddress";
		SOAP_ACTIONGetAddress = WSDL_TARGET_NAMESPACE + OPERATION_NAMEGetAddress;

		OPERATION_NAMEAuthenticateTest="LoginTPAMobileAppNew";
		SOAP_ACTIONAuthenticateTest= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEAuthenticateTest;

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

		OPERATION_NAMELoadBrokerDashBoardPolic="LoadBrokerDashBoardPolic";
		SOAP_ACTIONLoadBrokerDashBoardPolic= WSDL_TARGET_NAMESPACE  + OPERATION_NAMELoadBrokerDashBoardPolic;

		OPERATION_NAMELoadBrokerDashBoardPolicyNew="LoadBrokerDashBoardPolicyNew";
		SOAP_ACTIONLoadBrokerDashBoardPolicyNew= WSDL_TARGET_NAMESPACE  + OPERATION_NAMELoadBrokerDashBoardPolicyNew;

		OPERATION_NAMEBrokerDashboardSummary="BrokerDashboardSummary";
		SOAP_ACTIONBrokerDashboardSummary= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEBrokerDashboardSummary;

		OPERATION_NAMEBrokerDashboardDetails="BrokerDashboardDetails";
		SOAP_ACTIONBrokerDashboardDetails= WSDL_TARGET_NAMESPACE  + OPERATION_NAMEBrokerDashboardDetails;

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

		// Uses the same operation name as OPERATION_NAMEGS, so SOAP_ACTIONGS and
		// SOAP_ACTIONgetStates hold equal strings.
		OPERATION_NAMEgetStates="getStates";
		SOAP_ACTIONgetStates= WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEgetStates;

		OPERATION_NAMEGetLiveCorporateName="GetLiveCorporateName";
		SOAP_ACTIONGetLiveCorporateName = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEGetLiveCorporateName;

		OPERATION_NAMEGetLiveCorporateNameUAT="GetLiveCorporateNameUAT";
		SOAP_ACTIONGetLiveCorporateNameUAT = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEGetLiveCorporateNameUAT;

		OPERATION_NAMEGetUserLog="GetUserLog";
		SOAP_ACTIONGetUserLog = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEGetUserLog;

		OPERATION_NAMEPasswordAuthentication="PasswordAuthentication";
		SOAP_ACTIONPasswordAuthentication = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEPasswordAuthentication;

		OPERATION_NAMEUpdateTopUpSI = "UpdateTopUpSI";
		SOAP_ACTIONUpdateTopUpSI = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEUpdateTopUpSI;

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

		OPERATION_NAMEUploadClaimFiles="UploadClaimFiles";
		SOAP_ACTIONUploadClaimFiles = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEUploadClaimFiles;

		OPERATION_NAMEClaimIntimationModeWise="ClaimIntimationModeWise";
		SOAP_ACTIONClaimIntimationModeWise = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEClaimIntimationModeWise;

		OPERATION_NAMEdownloadLink="downloadLink";
		SOAP_ACTIONdownloadLink = WSDL_TARGET_NAMESPACE	+ OPERATION_NAMEdownloadLink;

		OPERATION_NAMEgetPolicyCount="getPolicyCount";
		SOAP_ACTIONgetPolicyCount = "http://software.claims-hub.example/WCFMobileApp/MobileTPAService.svc?wsdl/"
				+ OPERATION_NAMEgetPolicyCount;
	}

}
