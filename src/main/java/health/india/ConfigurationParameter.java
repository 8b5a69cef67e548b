/*
 * Holds shared, changeable application state in one lazily created object, and offers small
 * helpers for reading text out of parsed XML. Callers get the shared object from getInstance and
 * then read or assign its package-private fields directly. Any class in health.india can therefore
 * change values that others rely on, because the class defines no setters, getters or checks. The
 * static String fields hold fixed literals rather than per-session values. getXMLTagText finds the
 * first matching element beneath a DOM element, trying the tag as given and then in upper case,
 * and passes it to getCharacterDataFromElement, which returns the text of that element's first
 * child.
 */
package health.india;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The class declares no constructor, so the implicit public one lets code create separate objects
 * with new; only the object returned by getInstance is shared, and values set on any other object
 * are not seen through it.
 */
public class ConfigurationParameter {
	/**
	 * Static reference to the single shared object; it stays null until the first getInstance call
	 * and is assigned only inside that synchronized method, so once set it is never replaced.
	 */
	private static ConfigurationParameter m_instance = null;
	/**
	 * Fields without an initialiser take Java defaults: booleans start false and Integer and
	 * String references start null, so Integer fields must be checked for null before unboxing or
	 * a NullPointerException follows.
	 */
	boolean splashflag;
	Integer selectedPosition;

	Integer Policylist_SelectedItem;
	String selectedListPolicyNo;

	String policyNo;
	Integer Tab;
	Integer claimPosition;
	String IntimateResult;
	String ClaimStatusFlag;
	String btnflag;
	String flag;
	String activeflag;
	String myPhoneNo = "";
	String Intimationflag;
	/**
	 * Set explicitly to 0, which matches the int default; unlike the Integer fields above it can
	 * never be null.
	 */
	int imgflag = 0;
	String dbname;
	
	/**
	 * The coordinates default to 0.0 until assigned, so an unset value cannot be told apart from a
	 * real reading of zero.
	 */
	double mylat;
	double mylng;
	double GpsLat;
	double Gpslng;
	double holat;
	double holng;
	
	
	String ccnextn;
	String doneFlag;
	String viewfrom;
	String acivityflag;
	String templete;
	String enrollflag;
	String otherflag;
	String selectedmembercode;
	String membercode;
	String selectedmemebername;
	String memebername;
	String data;
	
	String cashlessFlag;
	String ALIssuedClaims;
	String ClaimsReceived;
	String Claims_VIP_Cases;
	String Claims_PriorityCases;
	String Claim_OS;
	String Claim_Def;
	String PendingALClaims;
	String Cashless_VIP_Cases;
	String Cashless_PriorityCases;
	String Cashless_OS;
	String Cashless_Def;
	String clmSubStatus;
	String remark;
	String deficiencydoc;
	String ClaimState;

	String ADDRESS;
	String AccountName;
	String AccountNumber;
	String ActiveMemberCount;
	/**
	 * Array fields stay null until a whole array is assigned, and none is allocated here, so check
	 * for null before reading length or indexing; nothing ties the lengths of related arrays
	 * together, so code reading several arrays at one index must check each length.
	 */
	String[] Address_2;
	String[] Address_Area;
	String[] Age;
	String AllowClaimPriority;
	String AllowVIPFlag;
	String BROKERADDRESS;
	String[] BROKERBillAmt;
	String[] BROKERCCN;
	String[] BROKERClaimStatus;
	String[] BROKERClaimType;
	String[] BROKERClaimedAmt;
	String[] BROKERDateofAdmission;
	String[] BROKERDedAmt;
	String[] BROKERExt;
	String[] BROKERFileReceivedDate;
	String[] BROKERHospitalName;
	String[] BROKERInsuredName;
	String BROKERMOB_NO;
	String[] BROKERMemberID;
	String[] BROKERPatientName;
	String[] BROKERPayableAmt;
	String[] BROKERPolicyNo;
	String[] BROKERPolicy_No;
	String[] BROKERSubStatus;
	String BROKERTEL_NO;
	String BROKER_CODE;
	String BROKER_NAME;
	String[] BalanceSI;
	String[] BalanceSumInsured;
	String[] BillAmt;
	String BrAdd_1;
	String BrAdd_2;
	String BrAdd_3;
	String BrCity;
	String BrEmail;
	String BrMobile;
	String BrPincode;
	String BrState;
	String BrTeleAreaCode;
	String BrTelephone;
	String BranchAddress;
	String BranchName;
	String BroCorpAge;
	String BroCorpDOB;
	String BroCorpEmail;
	String BroCorpEmployeeCode;
	String BroCorpEmployeeName;
	String BroCorpGender;
	String BroCorpHealthIndiaID;
	String BroCorpMobile;
	String BroCorpPolicyNo;
	String BroCorpPremium;
	String BroCorpRelation;
	String BroCorpSumInsured;
	String BroCorpTopSI;
	String BrokerStatus;
	String CITY_NAME;
	String CallNumber;
	String CallRemark;
	String[] Call_reason;
	String[] CashlessBillAmt;
	String[] CashlessCCN;
	String[] CashlessClaimType;
	String[] CashlessClaimedAmt;
	String[] CashlessDateofAdmission;
	String[] CashlessHospitalName;
	String[] CashlessInsuredName;
	String[] CashlessMemberID;
	String[] CashlessPatientName;
	String[] CashlessPolicyNo;
	String[] CashlessPreAuthRecDate;
	String[] CashlessPreAuthRecTime;
	String[] CashlessPreAuthStatus;
	String[] CashlessReqNo;
	String[] CategoryCode_NextStep;
	String ChequeDate;
	String ChequeNo;
	String Cheque_In_Favor_Of;
	String[] ClaimCount;
	String ClaimDate;
	String[] ClaimStatus;
	String ClaimType;
	String[] ClaimedAmount;
	String ClosedClaims;
	String CompType;
	String ComplaintHIID;
	String ComplaintICName;
	String ComplaintPolicyNo;
	String ComplaintStatus;
	String ComplaintSubmittedBy;
	String Complaintsubject;
	String Condi;
	String Condition;
	String Contact_Person;
	String[] CorpAge;
	String CorpBack;
	String[] CorpClaimExtension;
	String[] CorpClaimNumber;
	String[] CorpClaimStatus;
	String[] CorpClaimSubType;
	String[] CorpClaimType;
	String[] CorpDOB;
	String[] CorpEmployeeCode;
	String[] CorpFlagPreEnroll;
	String[] CorpGender;
	String[] CorpHealthIndiaID;
	String[] CorpHospitalName;
	String[] CorpInsuredPersonName;
	String[] CorpMemberName;
	String[] CorpPolicyNo;
	String[] CorpPolicyNumber;
	String[] CorpRelation;
	String[] CorpSr_No;
	String[] CorporateGroup_Name;
	String[] CorporatePolicyNo;
	String[] CorporatePolicy_No;
	String[] Corporategroup_code;
	/**
	 * DBTYPE is an array while DBType is a single String; they are separate fields despite the
	 * similar names.
	 */
	String[] DBTYPE;
	String DBType;
	String DOB;
	String DOJ;
	String Dashboardback;
	String Dashboardflag;
	String[] DateofJoining;
	String[] DeductionAmount;
	String Deduction_Amount;
	String DeficiencyRaisedDate;
	String DeficiencyReceivedDate;
	String DelCount;
	String DeletedMemberCount;
	String DeniedClaims;
	String DepCount;
	String DependentsCount;
	String[] Description;
	String[] DiscountAmount;
	String[] Downloadlink;
	String[] Downloadlink_NextStep;
	String EcardEmailID;
	String EmpAge;
	String EmpCount;
	String[] EmployeeNumber;
	/**
	 * Employee_Code and Employee_code, like familyCode and familycode or homeFlag and homeflag,
	 * are distinct fields because Java names are case-sensitive, so assigning one leaves the other
	 * unchanged.
	 */
	String Employee_Code;
	String Employee_Name;
	String Employee_code;
	String[] FamilyCode;
	String Family_Code;
	String[] FormTitle;
	String[] FormTitle_NextStep;
	String GCity;
	String GHosp_address;
	String GROUP_NAME;
	String[] Gender;
	String Group_Code;
	String Group_Name;
	String[] HIID;
	String HITcontact;
	String HITemail;
	String HITname;
	String HealthIndiaID;
	String HoAdd_1;
	String HoAdd_2;
	String HoAdd_3;
	String HoCity;
	String HoEmail;
	String HoMobile;
	String HoPincode;
	String HoState;
	String HoTelephone;
	String HospCity;
	String HospName;
	String[] Hospital_WebSite;
	String[] ICCode;
	String[] IC_NAME;
	String IC_Name;
	String[] ICname;
	String IFSCCode;
	String IPName;
	String IP_Status;
	String[] IP_sum_insured;
	String Incname;
	String InsuranceCompany;
	String IntiContact;
	String IntiEmail;
	String IntimAmount;
	String IntimateContact;
	String IntimateEmail;
	String IntimatedClaims;
	String[] Intimhospcode;
	String IsDependentPolicyOpen;
	String IsLocationWiseFlag;
	String IsParentPolicyOpen;
	String[] LandMark;
	/**
	 * Elements of an Integer array can each be null, so unboxing an element needs its own null
	 * check.
	 */
	Integer[] LinkCount;
	Integer ListviewPosition;
	String LoginId;
	String MICRCode;
	String[] MICRcode;
	String MobileNo;
	String MobilePassword;
	String Mobile_No;
	String NameBank;
	String OutstandingClaims;
	String PIN_CODE;
	String[] POLICYSTATUS;
	String[] POLICY_NO;
	String[] POLICY_Type;
	String P_Sex;
	String PaidAmount;
	String ParentPolicy;
	String[] PatientName;
	String[] PayableAmount;
	String[] PayableAmt;
	String PolicyHolderName;
	String PolicyNum;
	String[] PolicyNumber;
	String PolicyStatus;
	String Policy_No;
	String PreEMPLOYEE_CODE;
	String PreFAMILY_CODE;
	String PreGROUP_CODE;
	String PreINS_CODE;
	String PrePOLICY_NO;
	String Pre_Enrolment_Cashless_Count;
	String Pre_Enrolment_Claim_Count;
	String Pre_Enrolment_Emp_Count;
	String Pre_Enrolment_Emp_Count1;
	String Profileflag;
	String[] RELATION_CODE;
	String[] RELATION_NAME;
	String[] ReasonStatus;
	String Relation;
	String Remark;
	String RepudiatedClaims;
	String STATE_NAME;
	String SelectCorpPolicyNo;
	String SelectPolicyNo;
	String SelectedInsCompany;
	String SelectedInsuranceCompCode;
	String SelectedRelationCode;
	String SelectedSubmittedBy;
	String SelectedTopUp;
	String SelectedTypeAccount;
	String SettledClaims;
	String SpinnerComplaintType;
	String SpinnerInsuranceCompany;
	String SpocContact;
	String SpocEmailID;
	String SpocFlag;
	String SpocName;
	String SpocType;
	String[] Status;
	String SubmittedBy;
	String[] SumInsured;
	String Tel_Area_Code;
	String Tel_No;
	String Terms_Condition_Mobile;
	String TotCount;
	String TotalMemberCount;
	String TypeAccount;
	String UpdatePassword_Status;
	String[] VALID_FROM;
	String[] VALID_TILL;
	String VIPCount;
	String Web_Complaint;
	String[] address;
	String[] addressCity;
	String[] age;
	String alterlocation;
	String appType;
	String[] autocomphosp;
	String[] bank;
	String[] billamt;
	String[] billno;
	String braddr;
	String[] branchname;
	String brcnct;
	String brmail;
	String brname;
	String brokerHomeFlag;
	String[] cashccn;
	String[] cashccnext;
	String[] cashded;
	String[] cashdoa;
	String[] cashintim;
	String[] cashsett;
	String[] cbamt;
	String[] ccndate;
	String[] ccnex;
	String[] ccnext;
	String[] ccnno;
	String[] ccnstst;
	String chkCondition;
	String chkIsAdopted;
	String city;
	String[] citylist;
	String citypin;
	String[] claimid;
	String claimno;
	String[] claimtype;
	String clmdetres;
	String complaint;
	String contact;
	String[] contactno;
	/**
	 * The list reference starts null and is not created here, so a list must be assigned before
	 * anything is added.
	 */
	ArrayList<String> corporate_insurancecompany;
	/**
	 * Primitive counter that starts at 0; no method in this class changes it.
	 */
	int count;
	String coverinformation;
	String[] covmem;
	String[] dedamt;
	String[] dedexp;
	String dedres;
	String deducedamt;
	String[] dependentIds;
	String[] dependentNames;
	String detHospAdd;
	String detHospAddr;
	String diagnosis;
	String doa;
	String[] dob;
	String[] docgroup;
	String dod;
	String downloadink;
	String ePolicyType;
	String eage;
	String ecExpiry;
	String ecard;
	String econtactno;
	String ecrelation;
	String edob;
	String eemail;
	String eempid;
	String egender;
	String egroupName;
	String eicname;
	String[] email;
	String emailid;
	String ememberid;
	String[] empid;
	String ename;
	String enempid;
	String enfamcode;
	String enmemid;
	String enname;
	String enpolicyno;
	String epolicyno;
	String[] famcode;
	String familyCode;
	String familycode;
	String[] gender;
	String groupCode;
	String group_Code;
	String homeFlag;
	String homePageFlag;
	String homeflag;
	String[] hospCity;
	String hospPin;
	String[] hospState;
	String[] hospaddr;
	String[] hospcode;
	String hospitalType;
	String[] hosplist;
	String[] hospname;
	String[] icname;
	String idEmail;
	/**
	 * Array of arrays, so rows need not share a length; check each row's length before indexing
	 * into it.
	 */
	String[][] idname;
	String imageflag;
	String imagestring;
	String imagestring1;
	String imgstr;
	String[] insCompanylist_G;
	String[] insCompanylist_N;
	String[] insname;
	String[] insurancecomanylist_coroprate;
	String[] insurancecompcode;
	String[] insurancecompname;
	String insurancename;
	String[] intage;
	String intail;
	String intdoa;
	String intfamcode;
	String inthospaddr;
	String inthospcity;
	String inthospcode;
	String inthospname;
	String intiamt;
	String intmemage;
	String intmemid;
	String intmemname;
	String intpolicyno;
	String intsd;
	String intstayd;
	String ip_name;
	String loginType;
	String loginflag;
	String mailid;
	String[] mcExpiry;
	String[] mcPolicyType;
	String[] mcage;
	String mcard;
	String[] mccnctno;
	String[] mcdob;
	String[] mcempid;
	String[] mcgen;
	String[] mcgroupName;
	String[] mcicname;
	String[] mcmail;
	String[] mcmemid;
	String[] mcname;
	String[] mcpono;
	String[] mcrelation;
	String[] memBalanceSI;
	String[] memage;
	String[] memagedrop;
	String[] memberid;
	String[] memid;
	String[] memiddrop;
	String[] memidintim;
	String[] memidintimdrop;
	String[] memname;
	String[] memnamedrop;
	String[] memrel;
	String[] memreldrop;
	String[] memsum_insured;
	String[] memsumins;
	String[] memsuminsdrop;
	String mymailid;
	String[] name;
	String password;
	String[] patname;
	String[] payamt;
	String[] pin;
	String[] pincode;
	String[] pinhosp;
	String[] pinhospCity;
	String[] pinhospState;
	String[] pinhospaddr;
	String[] poedt;
	String[] policyGroup_code;
	String[] policyGroup_name;
	String[] policy_cover_type;
	String[] policyno;
	String policytype;
	String poltype;
	Integer position;
	String[] postdt;
	String[] potype;
	String poutype;
	String[] query;
	String[] query_date;
	String radiobtn;
	String radioflag;
	String regId;
	String[] relation;
	String res;
	String selPro;
	String selccn;
	String selccnext;
	String selectEcardPolicyNo;
	String selectHospAddr;
	String selectMemberId;
	String selectdateforDOB;
	String selectedBR;
	String selectedCallPurpose;
	String selectedCity;
	String selectedClaimStatus;
	String selectedClaimType;
	String selectedCorpClaimSubType;
	String selectedCorporateGroupCode;
	String selectedCorporateName;
	String selectedCorporatePolicy_No;
	String selectedPolicyNumber;
	Integer selectedPositionClaim;
	String selectedPriority;
	String selectedState;
	String selectedStatus;
	String selected_claim_type;
	String selstatus;
	String[] statelist;
	String txtAge;
	String txtCCN;
	String[] txtCall_reason;
	String txtClaimNumber;
	String txtComplaint;
	String txtComplaintNo;
	String txtContactNo;
	String txtCorporateName;
	String[] txtDate;
	String txtEmailID;
	String txtEmpCode;
	String txtEmpName;
	String txtEmployeeID;
	String txtFamilyCode;
	String txtHIID;
	String txtHealthIndiaID;
	String[] txtMobile_no;
	String txtName;
	String txtPassword;
	String txtPolicyNumber;
	String txtReason;
	String txtSubject;
	String[] txtTime;
	String txtYourName;
	String txtpolicyno;
	String un;
	String updatePasswordFlag;
	String userName;
	boolean SwitchPolicy = false;
	boolean InsuranceCompany_flag = false;
	boolean InsuranceCompanyCorporate_flag = false;
	
	/**
	 * Each list element is a map from String to String; both lists start null and become separate
	 * objects only when assigned.
	 */
	ArrayList<HashMap<String, String>> claimList;
	ArrayList<HashMap<String, String>> closed_claimList;

	/**
	 * Static but not final, so an assignment anywhere changes the value for every user of the
	 * class.
	 */
	static String updatAppCount = "updateAppCount";
	
	/**
	 * These static final literals are compile-time constants, visible only inside health.india,
	 * and javac inlines their values into the classes that use them.
	 */
	final static 	String GroupCode = "groupCode";
	final static 	String Pass = "Pass";
	
	final static 	String PhoneNo = "myphno";
	final static String Username = "Username";
	final static String EmpCode = "empid";
	
	final static String LoginType = "logintype";
	final static String RadioFlag = "radioFlag";
	final static String LoginFlag = "lflag";
	/**
	 * Public, static and not final, so code in any package can reassign it, and every later reader
	 * sees the new value.
	 */
	public static String LoginStatus = "loginStatus";

	final static String BorkerUser = "BorkerUser";	
	final static String BorkerPass = "BorkerPass";
	/**
	 * BorkerFlag, BorkerCorpFlag and CorporateFlag all hold the same literal, so wherever they are
	 * used as names they refer to the same entry, and writing through one overwrites the others.
	 */
	final static String BorkerFlag = "flag";
	final static String BorkerCorpUser = "BorkerCorpUser";
	final static String BorkerCorpPass = "BorkerCorpPass";
	final static String BorkerCorpFlag = "flag";
	final static String CorporateName = "CorporateName";
	final static String CorporateFlag = "flag";
	
	/**
	 * Public constants usable from any package; like the package-private finals above, they are
	 * inlined at compile time, so changing a value means recompiling the classes that use it.
	 */
	public static final String DBName = "dbname";
	public static final String EMailId = "mail-id";
	public static final String FamCode = "famcode";
	public static final String GroupName = "groupName";
	public static final String ICName = "inscompany";
	public static final String InsuredName = "insname";
	public static final String MailID = "mymail";
	public static final String MemberId = "memid";
	public static final String MyPRE = "MyPRE";
	public static final String MyPREFERENCES = "HPPref";
	public static final String Password = "pass";
	public static final String PolicyNo = "policyno";
	public static final String PolicyType = "policytype";
	public static final String Uname = "uname";
	
	/**
	 * Public static but not final, like LoginStatus: these are not compile-time constants, can be
	 * reassigned at run time, and readers always load the current value.
	 */
	public static 	String ecard_memberid = "ecard_memberid";
	public static 	String IdLogin = "IdLogin"; 
	
	public static 	String SwitchPolicy_Password = "SwitchPolicy_Password";
	public static 	String MobilePasswordActive = "MobilePassword";
	
	public static String DeviceToken="DeviceToken";

	// Falls back to the upper-case tag name when the given tag is absent.
	public String getXMLTagText(String strTag, Element eElement)
	{
		// getElementsByTagName searches all descendants in document order, not just direct
		// children, so item(0) is the first match anywhere beneath eElement. Matching is
		// case-sensitive, which is why the upper-case spelling needs a separate lookup.
		NodeList nlList = eElement.getElementsByTagName(strTag);
		if (nlList.getLength() > 0)
		{
			Element nlElement = (Element) nlList.item(0);
			nlList = eElement.getElementsByTagName(strTag);
		}
		else
		{
			Element nlElement = (Element) nlList.item(0);
			// Example: for strTag "Status" with only <STATUS> present, the first query finds
			// nothing, so this query for "STATUS" supplies the element. A tag written <status>
			// would match neither spelling.
			nlList = eElement.getElementsByTagName(strTag.toUpperCase());
		}
		// If neither spelling exists, item(0) returns null and the next line throws
		// NullPointerException, so one of the two tags must be present.
		Element nlElement = (Element) nlList.item(0);
		// normalize merges adjacent text nodes in the subtree and removes empty ones, so the first
		// child holds the whole run of text instead of a fragment.
		nlElement.normalize();
		// Only the first child's data is returned; calling toString on a String gives back the
		// same string.
		return (getCharacterDataFromElement(nlElement)).toString();
	}
	
	/**
	 * Returns the data of e's first child when that child is CharacterData, a DOM type that covers
	 * text, CDATA and comment nodes. Example: <Status>Open</Status> gives Open. <Status/> has no
	 * child, so getFirstChild returns null, instanceof is false and the result is the empty
	 * string. <Status><b>Open</b></Status> begins with an element child and also yields the empty
	 * string. Text that follows a leading child element is never read.
	 */
	private String getCharacterDataFromElement(Element e) {
		Node child = e.getFirstChild();
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			return cd.getData();
		}
		return "";
	}

	/**
	 * Synchronized on the class object, so two threads calling at once cannot both see null and
	 * build two objects. Every call takes the lock, and the lock guards only creation; later reads
	 * and writes of the fields have no synchronization.
	 */
	public static synchronized ConfigurationParameter getInstance() {
		if (m_instance == null) {
			m_instance = new ConfigurationParameter();
		}
		return m_instance;
	}
}
