package health.india;

/**
 * Holds only string fields. Each operation is a pair of adjacent fields, an operation name
 * followed by the SOAP action sent with it.
 */
public class CallSOAP
{
	/**
	 * These fields are package-private with no initialiser, so they stay null until code in this
	 * package sets them. Reading one before that yields null.
	 */
	String pno, policyno, prevpolicyno, result, xmlres;

	public String SOAP_ACTION = "http://tempuri.org/connect";
	public String OPERATION_NAME = "connect";
	/**
	 * This is a blank final, so Java requires every constructor to assign it exactly once. After
	 * that it can never change, unlike the public non-final fields around it.
	 */
	public final String WSDL_TARGET_NAMESPACE;

	/**
	 * Both addresses are blank finals too, each needing exactly one assignment in every
	 * constructor. Code that needs a different endpoint has to pick between them rather than
	 * reassign one.
	 */
	public final String SOAP_ADDRESS;
	public final String SOAP_ADDRESS1;

	/**
	 * These are package-private and null by default, like the fields above. Nothing in this class
	 * assigns them.
	 */
	String ClaimFeedback_URL;
	String GetSurveyQuestionsDetails;
	String SurveySubmit;
	String HIMobileApp_URL;

	String GetLoginDetails;
	String GetActiveCorporateList;
	String GetReleaseNote;
	String PolicyList;
	String EcardLink;
	String GetGenerateOtp;
	String GetVerifyOtp;
	String UpdatePassword;
	String ForgotPassword;
	String CorporateUpdatePassword;
	String PasswordAuthentication;
	String LoginTPAMobileApp;
	String GetCorporateDocumentLink;

	// SOAP operation names and their actions
	public String OPERATION_NAMEsubmitIDRequest;
	/**
	 * This pair and every pair below are public, non-final and null until assigned. A call made
	 * before both halves of its pair are set has no operation name or action to send.
	 */
	public String SOAP_ACTIONsubmitIDRequest;

	public String OPERATION_NAMEIC;
	public String SOAP_ACTIONIC;

	public String OPERATION_NAMEsubmitESIC;
	public String SOAP_ACTIONsubmitESIC;

	public String OPERATION_NAMEgetIFSCinfo;
	public String SOAP_ACTIONgetIFSCinfo;

	public String OPERATION_NAMECG;
	public String SOAP_ACTIONCG;

	public String OPERATION_NAMECGC;
	public String SOAP_ACTIONCGC;

	public String OPERATION_NAMELA;
	public String SOAP_ACTIONLA;

	public String OPERATION_NAMEECARD;
	public String SOAP_ACTIONECARD;

	public String OPERATION_NAMEPCO;
	public String SOAP_ACTIONPCO;

	public String OPERATION_NAMETP;
	public String SOAP_ACTIONTP;

	public String OPERATION_NAMEGetProfileInfo;
	public String SOAP_ACTIONGetProfileInfo;

	public String OPERATION_NAMEMEM;
	public String SOAP_ACTIONMEM;

	public String OPERATION_NAMEGetPolicyListMembersDropDown;
	public String SOAP_ACTIONGetPolicyListMembersDropDown;

	public String OPERATION_NAMECL;
	public String SOAP_ACTIONCL;

	public String OPERATION_NAMECD;
	public String SOAP_ACTIONCD;

	public String OPERATION_NAMEDD;
	public String SOAP_ACTIONDD;

	public String OPERATION_NAMEDOD;
	public String SOAP_ACTIONDOD;

	public String OPERATION_NAMEDEF;
	public String SOAP_ACTIONDEF;

	public String OPERATION_NAMEGS;
	public String SOAP_ACTIONGS;

	public String OPERATION_NAMEGC;
	public String SOAP_ACTIONGC;

	/**
	 * This pair is matched by position rather than by a shared suffix: OPERATION_InsuranceCompany
	 * goes with SOAP_ACTIONInsCompany. Renaming or moving one of them means moving the other too.
	 */
	public String OPERATION_InsuranceCompany;
	public String SOAP_ACTIONInsCompany;

	/**
	 * The provider-data pairs use the prefix OPERATION_ without NAME. A search for OPERATION_NAME
	 * will not find them.
	 */
	public String OPERATION_PROVIDERDATA;
	public String SOAP_ACTIONPROVIDERDATA;

	public String OPERATION_PROVIDERDATA_1;
	public String SOAP_ACTIONPROVIDERDATA_1;

	public String OPERATION_PROVIDERDATA_New;
	public String SOAP_ACTIONPROVIDERDATA_New;

	/**
	 * Here the action field puts an underscore after SOAP_ACTION, so its name differs from the
	 * operation field's suffix pattern.
	 */
	public String OPERATION_GetProviderData_withGipsa;
	public String SOAP_ACTION_GetProviderData_withGipsa;

	public String OPERATION_NAMEGH;
	public String SOAP_ACTIONGH;

	public String OPERATION_NAMEGHP;
	public String SOAP_ACTIONGHP;

	public String OPERATION_NAMEII;
	public String SOAP_ACTIONII;

	public String OPERATION_NAMESIP;
	public String SOAP_ACTIONSIP;

	public String OPERATION_NAMEStoreIntimationNew;
	public String SOAP_ACTIONStoreIntimationNew;

	public String OPERATION_NAMEStoreIntimationByPinNew;
	public String SOAP_ACTIONStoreIntimationByPinNew;

	public String OPERATION_NAMESLD;
	public String SOAP_ACTIONSLD;

	public String OPERATION_NAMECLD;
	public String SOAP_ACTIONCLD;

	public String OPERATION_NAMECASHL;
	public String SOAP_ACTIONCASHL;

	public String OPERATION_NAMELL;
	public String SOAP_ACTIONLL;

	public String OPERATION_NAMETL;
	public String SOAP_ACTIONTL;

	public String OPERATION_NAMEFGP;
	public String SOAP_ACTIONFGP;

	public String OPERATION_NAMEFGMC;
	public String SOAP_ACTIONFGMC;

	public String OPERATION_NAMEgetContactByProvidersPin;
	public String SOAP_ACTIONgetContactByProvidersPin;

	public String OPERATION_NAMEGetCorporateUser;
	public String SOAP_ACTIONGetCorporateUser;

	public String OPERATION_NAMEGetCorporateProfile;
	public String SOAP_ACTIONGetCorporateProfile;

	public String OPERATION_NAMEGetPolicyNumbersByCorporate;
	public String SOAP_ACTIONGetPolicyNumbersByCorporate;

	public String OPERATION_NAMEGetPolicyNumbersByCorporateLocationWise;
	/**
	 * The action field for this operation carries the whole operation field name after
	 * SOAP_ACTION. Code referring to it must use this exact name, not SOAP_ACTION plus the suffix.
	 */
	public String SOAP_ACTIONOPERATION_NAMEGetPolicyNumbersByCorporateLocationWise;

	public String OPERATION_NAMEGetActiveMemberCount;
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

	/**
	 * This pair and the LoadBrokerDashBoardPolicyNew pair below are separate operations with their
	 * own fields. Setting one leaves the other null.
	 */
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

	/**
	 * This pair is distinct from the GetLiveCorporateName pair above. Each must be assigned on its
	 * own.
	 */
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

}
