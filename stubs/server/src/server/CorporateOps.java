package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Corporate HR, broker and pre-enrolment jobs: HR sign-in and password, the corporate's policies and profile, member and
 * claim counts, member and claim searches, V.I.P. and claim priority marks; broker sign-in, its policies, dashboard counts
 * and case lists; employee / pre-enrolment sign-in, dependants, top-up sum insured. Every answer is read from or written to
 * the database (core tables plus 03-corporate-schema.sql).
 */
final class CorporateOps {

	private CorporateOps() {
	}

	/** The employee is "Employee" on the corporate screens. */
	private static final String RELATION = "CASE WHEN m.relation = 'Self' THEN 'Employee' ELSE m.relation END";

	private static final String AGE = "CAST(FLOOR(DATEDIFF(DAY, m.dob, CURRENT_DATE) / 365.25) AS INT)";

	/** The date a member came on the policy. */
	private static final String JOINED = "FORMATDATETIME(CASE WHEN m.doj IS NULL OR m.doj < p.start_date THEN p.start_date ELSE m.doj END, 'dd/MM/yyyy')";

	/** The claim sub type the corporate screens map to a claim type code: a cashless claim not yet settled is "RAL Lodged". */
	private static final String SUB_TYPE = "CASE WHEN c.claim_type = 'Cashless' AND c.settled_amount IS NULL THEN 'RAL Lodged' ELSE c.claim_type END";

	private static final String INSURED = "COALESCE((SELECT MIN(e.name) FROM members e WHERE e.policy_no = c.policy_no AND e.family_code = c.family_code"
			+ " AND e.relation = 'Self'), c.patient_name)";

	// --- what a claim is, for the counts and the lists ---

	private static final String STATUS = "COALESCE(c.claim_status, '')";
	private static final String INTIMATION = "COALESCE(c.claim_type, '') = 'Claim Intimation'";
	private static final String OPEN = "c.open_closed = 'Open'";
	private static final String CASHLESS = "COALESCE(c.claim_type_id, 0) = 1";
	private static final String SETTLED = STATUS + " LIKE '%Settled%'";
	private static final String REJECTED = "(" + STATUS + " LIKE '%Reject%' OR " + STATUS + " LIKE '%Repudiat%' OR " + STATUS + " LIKE '%Denied%')";
	private static final String AL_ISSUED = "COALESCE(c.approved_amount, 0) > 0";
	private static final String DEFICIENT = "(" + STATUS + " LIKE '%Query%' OR " + STATUS + " LIKE '%Deficien%' OR EXISTS (SELECT 1 FROM claim_deficiencies d"
			+ " WHERE d.ccn = c.ccn AND d.ccn_ext = c.ccn_ext AND d.received_date IS NULL))";
	private static final String PRIORITY = "COALESCE(c.priority, '') <> ''";
	private static final String VIP = "EXISTS (SELECT 1 FROM members v WHERE v.policy_no = c.policy_no AND v.family_code = c.family_code AND v.vip = 'Y')";

	/** HR claim statuses: name (GetClaimsCounts, GetClaimDetailsByClaimStatus), tag in getClaimCount, condition. */
	private static final String[][] CLAIM_STATUSES = {
			{ "Claims Received", "ClaimsReceived", "NOT " + INTIMATION },
			{ "Intimated Claims", "IntimatedClaims", INTIMATION },
			{ "Outstanding Claims", "OutstandingClaims", OPEN + " AND NOT " + INTIMATION },
			{ "Repudiated Claims", "RepudiatedClaims", "NOT " + CASHLESS + " AND " + REJECTED },
			{ "Closed Claims", "ClosedClaims", "c.open_closed = 'Closed' AND NOT " + SETTLED + " AND NOT " + REJECTED },
			{ "Settled Claims", "SettledClaims", SETTLED },
			{ "AL Claims", "ALIssuedClaims", CASHLESS + " AND " + AL_ISSUED },
			{ "Pending AL Claims", "PendingALClaims", CASHLESS + " AND " + OPEN + " AND NOT " + AL_ISSUED + " AND NOT " + REJECTED },
			{ "Denial Claims", "DeniedClaims", CASHLESS + " AND " + REJECTED } };

	/** Broker dashboard buckets: summary tag, condition (claims are the non-cashless ones, cases the cashless ones). */
	private static final String[][] BROKER_BUCKETS = {
			{ "Claim_OS", "NOT " + CASHLESS + " AND NOT " + INTIMATION + " AND " + OPEN },
			{ "Claim_Def", "NOT " + CASHLESS + " AND NOT " + INTIMATION + " AND " + OPEN + " AND " + DEFICIENT },
			{ "Claims_PriorityCases", "NOT " + CASHLESS + " AND NOT " + INTIMATION + " AND " + OPEN + " AND " + PRIORITY },
			{ "Claims_VIP_Cases", "NOT " + CASHLESS + " AND NOT " + INTIMATION + " AND " + OPEN + " AND " + VIP },
			{ "Cashless_OS", CASHLESS + " AND " + OPEN },
			{ "Cashless_Def", CASHLESS + " AND " + OPEN + " AND " + DEFICIENT },
			{ "Cashless_PriorityCases", CASHLESS + " AND " + OPEN + " AND " + PRIORITY },
			{ "Cashless_VIP_Cases", CASHLESS + " AND " + OPEN + " AND " + VIP } };

	/** The broker's policies, or the one asked for. Parameters: broker code, policy, policy. */
	private static final String BROKER_POLICY = "c.policy_no IN (SELECT b.policy_no FROM broker_policies b WHERE b.broker_code = ?) AND (? = '' OR c.policy_no = ?)";

	private static final String BROKER_CLAIMS = "SELECT c.ccn AS \"CCN\", c.ccn_ext AS \"Ext.\", c.claim_status AS \"ClaimStatus\","
			+ " CASE WHEN " + PRIORITY + " THEN CONCAT('Priority ', c.priority) ELSE c.open_closed END AS \"SubStatus\", c.claim_type AS \"ClaimType\","
			+ " FORMATDATETIME(c.claim_date, 'dd/MM/yyyy') AS \"FileReceivedDate\", c.policy_no AS \"PolicyNo.\", c.member_id AS \"MemberID\","
			+ " " + INSURED + " AS \"InsuredName\", c.patient_name AS \"PatientName\", FORMATDATETIME(c.admission_date, 'dd/MM/yyyy') AS \"DateofAdmission\","
			+ " c.hosp_name AS \"HospitalName\", CAST(COALESCE(c.claimed_amount, 0) AS BIGINT) AS \"ClaimedAmt.\","
			+ " CAST(COALESCE(c.claimed_amount, 0) AS BIGINT) AS \"BillAmt.\", CAST(COALESCE(c.deducted_amount, 0) AS BIGINT) AS \"Ded.Amt.\","
			+ " CAST(COALESCE(c.settled_amount, c.approved_amount, 0) AS BIGINT) AS \"PayableAmt.\" FROM claims c WHERE ";

	private static final String BROKER_CASHLESS = "SELECT c.ccn AS \"CCN\", CONCAT(c.ccn, '-', c.ccn_ext) AS \"Req.No\", c.claim_status AS \"Pre.AuthStatus\","
			+ " " + SUB_TYPE + " AS \"ClaimType\", FORMATDATETIME(c.claim_date, 'dd/MM/yyyy') AS \"Pre.AuthRec.Date\","
			+ " FORMATDATETIME(c.claim_date, 'hh:mm a') AS \"Pre.AuthRec.Time\", c.policy_no AS \"PolicyNo.\", c.member_id AS \"MemberID\","
			+ " " + INSURED + " AS \"InsuredName\", c.patient_name AS \"PatientName\", FORMATDATETIME(c.admission_date, 'dd/MM/yyyy') AS \"DateofAdmission\","
			+ " c.hosp_name AS \"HospitalName\", CAST(COALESCE(c.claimed_amount, 0) AS BIGINT) AS \"ClaimedAmt.\","
			+ " CAST(COALESCE(c.approved_amount, 0) AS BIGINT) AS \"BillAmt.\" FROM claims c WHERE ";

	static void register(StubServer s) {
		final Db db = s.db;

		// --- corporate HR: sign-in, password, policies, profile ---

		s.rest("GetLoginDetails", p -> {
			Map<String, Object> u = db.one("SELECT u.login_id, u.group_code, c.corp_name, u.allow_vip_flag, u.allow_claim_priority, u.is_location_wise"
					+ " FROM corporate_users u JOIN corporates c ON c.group_code = u.group_code WHERE u.user_name = ? AND u.password = ?",
					v(p, "UserName"), v(p, "Password"));
			Map<String, Object> login = u == null ? Json.obj("status", "False")
					: Json.obj("status", "True", "GroupCode", u.get("GROUP_CODE"), "GroupName", u.get("CORP_NAME"), "AllowVIPFlag",
							u.get("ALLOW_VIP_FLAG"), "AllowClaimPriority", u.get("ALLOW_CLAIM_PRIORITY"), "IsLocationWiseFlag",
							u.get("IS_LOCATION_WISE"), "LoginId", String.valueOf(u.get("LOGIN_ID")));
			return Json.of(Json.obj("WebLoginList", Collections.singletonList(login)));
		});

		s.rest("CorporateUpdatePassword", p -> {
			int n = db.update("UPDATE corporate_users SET password = ? WHERE group_code = ? AND password = ?", v(p, "NewPassword"),
					v(p, "GroupCode"), v(p, "OldPassword"));
			return Json.of(Collections.singletonList(Json.obj("Result", n > 0 ? "Password updated successfully" : "Old password is incorrect")));
		});

		s.soap("GetCorporateUser", p -> list(db.query("SELECT u.group_code AS \"Group_Code\", c.corp_name AS \"Group_Name\", c.db_type AS \"DBType\","
				+ " u.allow_vip_flag AS \"AllowVIPFlag\", u.allow_claim_priority AS \"AllowClaimPriority\" FROM corporate_users u"
				+ " JOIN corporates c ON c.group_code = u.group_code WHERE u.user_name = ? AND u.password = ?", v(p, "userName"), v(p, "password"))));

		s.soap("GetTermsCondition", p -> list(db.query("SELECT c.terms_condition AS \"Terms_Condition_Mobile\" FROM corporates c"
				+ " WHERE c.group_code = ? AND c.terms_condition IS NOT NULL", v(p, "groupCode"))));

		final String policies = "SELECT p.policy_no AS \"POLICY_NO\", COALESCE(p.corp_policy_type, p.cover_type) AS \"POLICY_Type\", p.db_name AS \"DBTYPE\","
				+ " FORMATDATETIME(p.start_date, 'dd/MM/yyyy') AS \"VALID_FROM\", FORMATDATETIME(p.end_date, 'dd/MM/yyyy') AS \"VALID_TILL\","
				+ " p.ic_name AS \"IC_NAME\", p.status AS \"POLICYSTATUS\" FROM policies p WHERE ";

		s.soap("GetPolicyNumbersByCorporate", p -> list(db.query(policies + "p.group_code = ? ORDER BY p.start_date DESC, p.policy_no",
				v(p, "groupCode"))));

		s.soap("GetPolicyNumbersByCorporateLocationWise", p -> list(db.query(policies
				+ "p.policy_no IN (SELECT l.policy_no FROM corporate_user_policies l WHERE CAST(l.login_id AS VARCHAR) = ?)"
				+ " ORDER BY p.start_date DESC, p.policy_no", v(p, "LoginId"))));

		s.soap("GetCorporateProfile", p -> list(db.query("SELECT c.corp_name AS \"Group_Name\", c.address AS \"Address\", c.state_name AS \"STATE_NAME\","
				+ " c.city AS \"CITY_NAME\", c.pincode AS \"Pin_Code\", c.contact_person AS \"Contact_Person\","
				+ " (SELECT MIN(p.ic_name) FROM policies p WHERE p.group_code = c.group_code) AS \"IC_Name\","
				+ " CASE WHEN LOCATE('-', c.phone) > 0 THEN LEFT(c.phone, LOCATE('-', c.phone) - 1) ELSE '' END AS \"Tel_Area_Code\","
				+ " SUBSTRING(c.phone, LOCATE('-', c.phone) + 1) AS \"Tel_No\", c.contact_mobile AS \"Mobile_No\""
				+ " FROM corporates c WHERE c.group_code = ?", v(p, "groupCode"))));

		// --- member counts of a policy ---

		s.soap("GetActiveMemberCount", p -> count(db, "Count", "m.status = 'Active'", v(p, "policyNumber")));
		s.soap("GetDeletedMemberCount", p -> count(db, "Count", "m.status = 'Deleted'", v(p, "policyNumber")));
		s.soap("GetDependentsCount", p -> count(db, "Count", "m.status = 'Active' AND m.relation <> 'Self'", v(p, "policyNumber")));
		s.soap("GetTotalMemberCount", p -> count(db, "Count", "1 = 1", v(p, "policyNumber")));

		s.soap("TotalMemCount", p -> count(db, "TotCount", "1 = 1", v(p, "policy_no")));
		s.soap("GetDeletedCount", p -> count(db, "DelCount", "m.status = 'Deleted'", v(p, "policy_no")));
		s.soap("DependentCount", p -> count(db, "DepCount", "m.status = 'Active' AND m.relation <> 'Self'", v(p, "policy_no")));
		s.soap("VIPMemberCount", p -> count(db, "VIPCount", "m.status = 'Active' AND m.vip = 'Y'", v(p, "policy_no")));
		s.soap("EmployeesCount", p -> count(db, "EmpCount", "m.status = 'Active' AND m.relation = 'Self'", v(p, "policy_no")));

		// --- claim counts of a policy ---

		s.soap("GetClaimsCounts", p -> {
			Map<String, Object> counts = db.one(claimCounts(), v(p, "policyNumber"));
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (String[] st : CLAIM_STATUSES) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("ClaimStatus", st[0]);
				row.put("ClaimCount", counts.get(st[1]));
				rows.add(row);
			}
			return StubServer.table(rows);
		});

		s.soap("getClaimCount", p -> StubServer.table(Collections.singletonList(db.one(claimCounts(), v(p, "policy_no")))));

		s.soap("IntimatedClaims", p -> StubServer.table(db.query("SELECT COUNT(*) AS \"IntimatedClaims\" FROM claims c WHERE c.policy_no = ? AND "
				+ INTIMATION, v(p, "policy_no"))));

		// --- member and claim searches ---

		s.soap("GetActiveMemberDetails", p -> list(members(db, "Active", p)));
		s.soap("GetDeletedMemberDetails", p -> list(members(db, "Deleted", p)));

		s.soap("GetClaimDetailsByClaimStatus", p -> {
			String status = v(p, "claimStatus");
			String cond = status.isEmpty() ? "1 = 1" : null;
			for (String[] st : CLAIM_STATUSES) {
				if (st[0].equalsIgnoreCase(status)) {
					cond = st[2];
				}
			}
			if (cond == null) {
				return "Error : unknown claim status " + status;
			}
			String emp = v(p, "employeeCode"), name = v(p, "employeeName"), fam = v(p, "familyCode"), ccn = v(p, "ccn");
			return list(db.query("SELECT c.claim_status AS \"ClaimStatus\", c.hosp_name AS \"HospitalName\", " + SUB_TYPE + " AS \"ClaimType\","
					+ " c.ccn AS \"ClaimNumber\", c.patient_name AS \"InsuredPersonName\", c.ccn_ext AS \"ClaimExtension\","
					+ " " + SUB_TYPE + " AS \"ClaimSubType\", c.patient_name AS \"PatientName\" FROM claims c WHERE c.policy_no = ? AND (" + cond + ")"
					+ " AND (? = '' OR UPPER(c.employee_code) = UPPER(?))"
					+ " AND (? = '' OR UPPER(c.patient_name) LIKE UPPER(?) OR UPPER(" + INSURED + ") LIKE UPPER(?))"
					+ " AND (? = '' OR c.family_code = ? OR c.member_id = ?) AND (? = '' OR c.ccn = ?)"
					+ " ORDER BY c.claim_date DESC, c.ccn, c.ccn_ext", v(p, "policyNumber"), emp, emp, name, "%" + name + "%", "%" + name + "%",
					fam, fam, fam, ccn, ccn));
		});

		s.soap("GetClaimDetailsByCCN", p -> {
			List<Map<String, Object>> rows = db.query("SELECT c.ccn AS \"claimno\", c.patient_name AS \"IPName\","
					+ " FORMATDATETIME(c.claim_date, 'dd/MM/yyyy') AS \"ClaimDate\", c.claim_status AS \"ClaimState\", " + SUB_TYPE + " AS \"ClaimType\","
					+ " CASE WHEN " + DEFICIENT + " AND " + OPEN + " THEN 'Deficient' ELSE c.claim_status END AS \"SubStatus\","
					+ " c.hosp_name AS \"HospName\", c.hosp_city AS \"HospCity\","
					+ " FORMATDATETIME(c.admission_date, 'dd/MM/yyyy') AS \"doa\", FORMATDATETIME(c.discharge_date, 'dd/MM/yyyy') AS \"dod\","
					+ " CAST(COALESCE(c.claimed_amount, 0) AS BIGINT) AS \"IntimAmount\","
					+ " CAST(COALESCE(c.settled_amount, c.approved_amount, 0) AS BIGINT) AS \"PaidAmount\","
					+ " CAST(COALESCE(c.deducted_amount, 0) AS BIGINT) AS \"deducedamt\", c.ailment AS \"diagnosis\", c.remarks AS \"Remark\","
					+ " (SELECT LISTAGG(d.document, ', ') WITHIN GROUP (ORDER BY d.document) FROM claim_deficiencies d"
					+ " WHERE d.ccn = c.ccn AND d.ccn_ext = c.ccn_ext AND d.received_date IS NULL) AS \"Deficiency\""
					+ " FROM claims c WHERE c.ccn = ? AND c.ccn_ext = ?", v(p, "ccn_no"), v(p, "ccn_ext"));
			return rows.isEmpty() ? "Error : claim " + v(p, "ccn_no") + " not found" : StubServer.table("NewDataSet", "claimdetails", rows);
		});

		// --- V.I.P. and priority marks ---

		s.soap("SetVIPStatus", p -> {
			String emp = v(p, "employeeCode");
			int n = db.update("UPDATE members SET vip = 'Y' WHERE policy_no = ? AND relation = 'Self' AND status = 'Active'"
					+ " AND (UPPER(employee_code) = UPPER(?) OR family_code = ?)", v(p, "policyno"), emp, emp);
			return n == 0 ? "Error : employee " + emp + " not found on the policy" : result("Employee set as V.I.P");
		});

		s.soap("setClaimPriority", p -> {
			Map<String, Object> c = db.one("SELECT priority FROM claims WHERE ccn = ? AND ccn_ext = ?", v(p, "CCN"), v(p, "CCN_ext"));
			if (c == null) {
				return "Error : claim " + v(p, "CCN") + " not found";
			}
			if (c.get("PRIORITY") != null && !c.get("PRIORITY").toString().isEmpty()) {
				return result("Priority was already set");
			}
			db.update("INSERT INTO claim_priority_requests (ccn, ccn_ext, claim_status, claim_type, set_by, reason, priority, login_type)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", v(p, "CCN"), v(p, "CCN_ext"), v(p, "Claim_status"), v(p, "Claim_type"),
					v(p, "Employee_code"), v(p, "Reason"), v(p, "Priority"), v(p, "LoginType"));
			db.update("UPDATE claims SET priority = ? WHERE ccn = ? AND ccn_ext = ?", v(p, "Priority"), v(p, "CCN"), v(p, "CCN_ext"));
			Map<String, Object> r = db.one("SELECT MAX(req_no) AS req_no FROM claim_priority_requests WHERE ccn = ? AND ccn_ext = ?",
					v(p, "CCN"), v(p, "CCN_ext"));
			return result(String.valueOf(r.get("REQ_NO")));
		});

		// --- brokers ---

		s.soap("LoginBrokerDashboard", p -> {
			List<Map<String, Object>> rows = db.query("SELECT b.broker_code AS \"BROKER_CODE\", b.broker_name AS \"BROKER_NAME\", b.tel_no AS \"TEL_NO\","
					+ " b.mob_no AS \"MOB_NO\", b.address AS \"ADDRESS\", b.allow_vip_flag AS \"AllowVIPFlag\","
					+ " b.allow_claim_priority AS \"AllowClaimPriority\" FROM brokers b WHERE UPPER(b.broker_code) = UPPER(?) AND b.password = ?",
					v(p, "brokerCode"), v(p, "password"));
			return rows.isEmpty() ? "Error : invalid broker code or password" : StubServer.table(rows);
		});

		StubServer.Handler brokerPolicies = p -> list(db.query("SELECT p.policy_no AS \"Policy_No\", COALESCE(p.corp_policy_type, p.cover_type) AS \"Policy_type\","
				+ " c.corp_name AS \"group_name\", p.group_code AS \"group_code\", FORMATDATETIME(p.start_date, 'dd/MM/yyyy') AS \"VALID_FROM\","
				+ " FORMATDATETIME(p.end_date, 'dd/MM/yyyy') AS \"VALID_TILL\" FROM broker_policies b JOIN policies p ON p.policy_no = b.policy_no"
				+ " LEFT JOIN corporates c ON c.group_code = p.group_code WHERE UPPER(b.broker_code) = UPPER(?) ORDER BY c.corp_name, p.policy_no",
				v(p, "BrokerCode")));
		s.soap("LoadBrokerDashBoardPolicyNew", brokerPolicies);
		s.soap("LoadBrokerDashBoardPolic", brokerPolicies);

		s.soap("BrokerDashboardSummary", p -> {
			String broker = v(p, "BrokerCode"), policy = v(p, "policyNo");
			StringBuilder sql = new StringBuilder("SELECT ");
			for (String[] b : BROKER_BUCKETS) {
				sql.append("COALESCE(SUM(CASE WHEN ").append(b[1]).append(" THEN 1 ELSE 0 END), 0) AS \"").append(b[0]).append("\", ");
			}
			// pre-enrolment: employees with a pre-enrolment login on these policies, those who added dependants, their claims / cashless cases
			String enrolled = "EXISTS (SELECT 1 FROM preenrol_logins l JOIN members e ON e.employee_code = l.employee_code AND e.group_code = l.group_code"
					+ " WHERE e.policy_no = c.policy_no AND e.family_code = c.family_code)";
			sql.append("(SELECT COUNT(*) FROM complaints w WHERE w.policy_no IN (SELECT b.policy_no FROM broker_policies b WHERE b.broker_code = ?)"
					+ " AND (? = '' OR w.policy_no = ?)) AS \"Web_Complaint\", ");
			sql.append("(SELECT COUNT(*) FROM preenrol_logins l JOIN members e ON e.employee_code = l.employee_code AND e.group_code = l.group_code"
					+ " AND e.relation = 'Self' WHERE e.policy_no IN (SELECT b.policy_no FROM broker_policies b WHERE b.broker_code = ?)"
					+ " AND (? = '' OR e.policy_no = ?)) AS \"Pre_Enrolment_Emp_Count\", ");
			sql.append("(SELECT COUNT(DISTINCT CONCAT(e.policy_no, '/', e.family_code)) FROM preenrol_logins l JOIN members e"
					+ " ON e.employee_code = l.employee_code AND e.group_code = l.group_code AND e.pre_enrolled = 'Y'"
					+ " WHERE e.policy_no IN (SELECT b.policy_no FROM broker_policies b WHERE b.broker_code = ?)"
					+ " AND (? = '' OR e.policy_no = ?)) AS \"Pre_Enrolment_Emp_Count1\", ");
			sql.append("COALESCE(SUM(CASE WHEN NOT ").append(CASHLESS).append(" AND ").append(enrolled)
					.append(" THEN 1 ELSE 0 END), 0) AS \"Pre_Enrolment_Claim_Count\", ");
			sql.append("COALESCE(SUM(CASE WHEN ").append(CASHLESS).append(" AND ").append(enrolled)
					.append(" THEN 1 ELSE 0 END), 0) AS \"Pre_Enrolment_Cashless_Count\"");
			sql.append(" FROM claims c WHERE ").append(BROKER_POLICY);
			return StubServer.table(db.query(sql.toString(), broker, policy, policy, broker, policy, policy, broker, policy, policy, broker,
					policy, policy));
		});

		for (final String[] b : BROKER_BUCKETS) {
			String op;
			switch (b[0]) {
			case "Claim_OS":
				op = "BrokerDashboardDetails_Claims_OS";
				break;
			case "Claim_Def":
				op = "BrokerDashboardDetails_Claim_Def";
				break;
			default:
				op = "BrokerDashboardDetails_" + b[0];
			}
			final String select = b[0].startsWith("Cashless") ? BROKER_CASHLESS : BROKER_CLAIMS;
			s.soap(op, p -> list(db.query(select + BROKER_POLICY + " AND " + b[1] + " ORDER BY c.claim_date DESC, c.ccn, c.ccn_ext",
					v(p, "BrokerCode"), v(p, "policyNo"), v(p, "policyNo"))));
		}

		// --- employee and pre-enrolment sign-in, dependants, top-up ---

		s.soap("PreenrollmentLogin", p -> {
			Map<String, Object> l = db.one("SELECT employee_code, group_code FROM preenrol_logins WHERE UPPER(user_id) = UPPER(?) AND password = ?",
					v(p, "userId"), v(p, "Password"));
			Map<String, Object> e = l == null ? null : employee(db, (String) l.get("EMPLOYEE_CODE"), (String) l.get("GROUP_CODE"));
			if (e == null) {
				return "Error : invalid user id or password";
			}
			return StubServer.table(db.query("SELECT m.policy_no AS \"POLICY_NO\", m.family_code AS \"FAMILY_CODE\", m.group_code AS \"GROUP_CODE\","
					+ " m.employee_code AS \"EMPLOYEE_CODE\", COALESCE(i.ic_code, '') AS \"INS_CODE\", m.member_id AS \"MEMBER_ID\", m.mobile AS \"MOBILE_NO\""
					+ " FROM members m"
					+ " JOIN policies p ON p.policy_no = m.policy_no LEFT JOIN insurers i ON i.ic_name = p.ic_name"
					+ " WHERE m.policy_no = ? AND m.member_id = ?", e.get("POLICY_NO"), e.get("MEMBER_ID")));
		});

		s.soap("GetloginCorporateEmployee", p -> {
			Map<String, Object> e = employee(db, v(p, "employeeCode"), v(p, "groupCode"));
			if (e == null || e.get("PASSWORD") == null || !e.get("PASSWORD").equals(v(p, "Password"))) {
				return "Error : invalid employee code or password";
			}
			return StubServer.table(db.query("SELECT m.policy_no AS \"Policy_No\", p.ic_name AS \"IC_Name\", m.family_code AS \"Family_Code\","
					+ " m.employee_code AS \"Employee_Code\", m.name AS \"Employee_Name\", m.group_code AS \"Group_Code\", c.corp_name AS \"Group_Name\","
					+ " COALESCE(p.parent_policy_no, '') AS \"ParentPolicy\", COALESCE(p.enrolment_open, 'False') AS \"IsDependentPolicyOpen\","
					+ " COALESCE((SELECT pp.enrolment_open FROM policies pp WHERE pp.policy_no = p.parent_policy_no), 'False') AS \"IsParentPolicyOpen\""
					+ ", m.member_id AS \"Member_Id\", m.mobile AS \"Mobile_No\""
					+ " FROM members m JOIN policies p ON p.policy_no = m.policy_no LEFT JOIN corporates c ON c.group_code = m.group_code"
					+ " WHERE m.policy_no = ? AND m.member_id = ?", e.get("POLICY_NO"), e.get("MEMBER_ID")));
		});

		s.soap("getEmployeeDetail", p -> {
			Map<String, Object> e = employee(db, v(p, "employeeCode"), v(p, "groupCode"));
			if (e == null) {
				return "Error : employee not found";
			}
			return StubServer.table(db.query("SELECT m.employee_code AS \"EmployeeCode\", m.member_id AS \"HealthIndiaID\", " + RELATION + " AS \"Relation\","
					+ " m.name AS \"EmployeeName\", m.gender AS \"Gender\", FORMATDATETIME(m.dob, 'dd/MM/yyyy') AS \"DOB\", " + AGE + " AS \"Age\","
					+ " m.policy_no AS \"PolicyNo.\", m.email AS \"Email\", m.mobile AS \"Mobile\", CAST(COALESCE(m.sum_insured, 0) AS BIGINT) AS \"SumInsured\","
					+ " CAST(COALESCE(m.top_up_si, 0) AS BIGINT) AS \"TopSI\", CAST(COALESCE(m.premium, 0)"
					+ " + COALESCE((SELECT r.premium FROM top_up_rates r WHERE r.top_up = m.top_up_si), 0) AS BIGINT) AS \"Premium\""
					+ " FROM members m WHERE m.policy_no = ? AND m.member_id = ?", e.get("POLICY_NO"), e.get("MEMBER_ID")));
		});

		s.soap("getMemberDetail", p -> {
			Map<String, Object> e = employee(db, v(p, "employeeCode"), v(p, "groupCode"));
			if (e == null) {
				return "Error : employee not found";
			}
			return StubServer.table(db.query("SELECT m.employee_code AS \"EmployeeCode\", m.member_id AS \"HealthIndiaID\", m.relation AS \"Relation\","
					+ " m.name AS \"MemberName\", m.gender AS \"Gender\", " + AGE + " AS \"Age\", FORMATDATETIME(m.dob, 'dd/MM/yyyy') AS \"DOB\","
					+ " m.policy_no AS \"PolicyNo\", m.pre_enrolled AS \"FlagPreEnroll\", ROW_NUMBER() OVER (ORDER BY m.member_id) AS \"Sr_No\""
					+ " FROM members m WHERE m.policy_no = ? AND m.family_code = ? AND m.relation <> 'Self' AND m.status = 'Active'"
					+ " ORDER BY m.member_id", e.get("POLICY_NO"), e.get("FAMILY_CODE")));
		});

		s.soap("getAddrelation", p -> {
			Map<String, Object> e = employee(db, v(p, "employeeCode"), v(p, "groupCode"));
			if (e == null) {
				return "Error : employee not found";
			}
			Set<String> taken = new HashSet<String>();
			for (Map<String, Object> m : db.query("SELECT relation FROM members WHERE policy_no = ? AND family_code = ? AND status = 'Active'",
					e.get("POLICY_NO"), e.get("FAMILY_CODE"))) {
				String r = String.valueOf(m.get("RELATION"));
				taken.add(r);
				if (r.equals("Wife") || r.equals("Husband")) {
					taken.add("Wife");
					taken.add("Husband");
				}
			}
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> r : db.query("SELECT relation_name AS \"RELATION_NAME\", relation_code AS \"RELATION_CODE\" FROM relations"
					+ " ORDER BY sort_order")) {
				if (!taken.contains(r.get("RELATION_NAME"))) {
					rows.add(r);
				}
			}
			return list(rows);
		});

		s.soap("AddMember", p -> {
			Map<String, Object> e = employee(db, v(p, "empcode"), v(p, "groupCode"));
			if (e == null) {
				return result("Employee " + v(p, "empcode") + " not found");
			}
			// the relation is the one the code names
			Map<String, Object> r = db.one("SELECT relation_name FROM relations WHERE relation_code = ?", v(p, "relCode"));
			if (r == null) {
				return result("Relation " + v(p, "relCode") + " is not offered");
			}
			String relation = (String) r.get("RELATION_NAME");
			if (db.one("SELECT 1 FROM members WHERE policy_no = ? AND family_code = ? AND relation = ? AND status = 'Active'", e.get("POLICY_NO"),
					e.get("FAMILY_CODE"), relation) != null) {
				return result(relation + " is already covered");
			}
			db.update("INSERT INTO members (policy_no, member_id, family_code, employee_code, group_code, name, relation, gender, dob,"
					+ " sum_insured, balance_si, mobile, email, pre_enrolled, is_adopted)"
					+ " SELECT policy_no, ?, family_code, employee_code, group_code, ?, ?, ?, PARSEDATETIME(?, 'd/M/yyyy'), sum_insured, balance_si,"
					+ " mobile, email, 'Y', ? FROM members WHERE policy_no = ? AND member_id = ?", nextMemberId(db, e), v(p, "Dependname"),
					relation, v(p, "gender"), v(p, "dob"), v(p, "Isadopted").equals("1") ? "1" : "0", e.get("POLICY_NO"), e.get("MEMBER_ID"));
			return result(v(p, "Dependname") + " added as " + relation);
		});

		s.soap("EditMember", p -> {
			Map<String, Object> e = employee(db, v(p, "empcode"), v(p, "groupCode"));
			int n = e == null ? 0 : db.update("UPDATE members SET name = ?, gender = ?, dob = COALESCE(PARSEDATETIME(?, 'd/M/yyyy'), dob)"
					+ " WHERE policy_no = ? AND family_code = ? AND relation = ? AND relation <> 'Self' AND status = 'Active'", v(p, "Dependname"),
					v(p, "gender"), v(p, "dob").isEmpty() ? null : v(p, "dob"), e.get("POLICY_NO"), e.get("FAMILY_CODE"), v(p, "relName"));
			return result(n == 0 ? "Member not found" : "Details of " + v(p, "Dependname") + " updated");
		});

		s.soap("DeleteMember", p -> {
			int n = db.update("UPDATE members SET status = 'Deleted' WHERE policy_no = ? AND UPPER(employee_code) = UPPER(?) AND relation = ?"
					+ " AND name = ? AND relation <> 'Self' AND status = 'Active'", v(p, "policy"), v(p, "empcode"), v(p, "relation"), v(p, "Dependname"));
			return result(n == 0 ? "Member not found" : v(p, "Dependname") + " deleted");
		});

		s.soap("UpdateTopUpSI", p -> {
			BigDecimal topUp;
			try {
				topUp = new BigDecimal(v(p, "TopUP"));
			} catch (NumberFormatException ex) {
				return "Top up " + v(p, "TopUP") + " is not offered";
			}
			if (db.one("SELECT 1 FROM top_up_rates WHERE top_up = ?", topUp) == null) {
				return "Top up " + v(p, "TopUP") + " is not offered";
			}
			int n = db.update("UPDATE members SET top_up_si = ? WHERE policy_no = ? AND UPPER(employee_code) = UPPER(?) AND group_code = ?"
					+ " AND relation = 'Self' AND status = 'Active'", topUp, v(p, "policy_no"), v(p, "empcode"), v(p, "group_code"));
			return n == 0 ? "Employee not found on the policy" : "Top Up Sum Insured Updated Successfully";
		});
	}

	private static String v(Map<String, String> p, String key) {
		String s = p.get(key);
		return s == null ? "" : s.trim();
	}

	/** A table of rows, or an answer the callers read as "nothing found". */
	private static String list(List<Map<String, Object>> rows) {
		return rows.isEmpty() ? "Error : No Record Found" : StubServer.table(rows);
	}

	/** "<data><result>text</result></data>", the answer of the writing operations. */
	private static String result(String text) {
		return "<data><result>" + StubServer.xml(text) + "</result></data>";
	}

	private static String count(Db db, String tag, String cond, String policy) {
		return StubServer.table(db.query("SELECT COUNT(*) AS \"" + tag + "\" FROM members m WHERE m.policy_no = ? AND " + cond, policy));
	}

	/** One row, a column per HR claim status (tags of getClaimCount), for the policy given as the one parameter. */
	private static String claimCounts() {
		StringBuilder sql = new StringBuilder("SELECT ");
		for (String[] st : CLAIM_STATUSES) {
			if (sql.length() > 7) {
				sql.append(", ");
			}
			sql.append("COALESCE(SUM(CASE WHEN ").append(st[2]).append(" THEN 1 ELSE 0 END), 0) AS \"").append(st[1]).append('"');
		}
		return sql.append(" FROM claims c WHERE c.policy_no = ?").toString();
	}

	/** Members of a policy with the given status, narrowed by employee code, name and family code / member id when given. */
	private static List<Map<String, Object>> members(Db db, String status, Map<String, String> p) {
		String emp = v(p, "employeeCode"), name = v(p, "employeeName"), fam = v(p, "familyCode");
		return db.query("SELECT m.policy_no AS \"PolicyNumber\", CAST(COALESCE(m.sum_insured, 0) AS BIGINT) AS \"SumInsured\","
				+ " CAST(COALESCE(m.balance_si, 0) AS BIGINT) AS \"BalanceSumInsured\", m.family_code AS \"FamilyCode\", m.member_id AS \"HealthIndiaID\","
				+ " m.employee_code AS \"EmployeeCode\", m.name AS \"PatientName\", m.gender AS \"Gender\", " + AGE + " AS \"Age\","
				+ " " + RELATION + " AS \"Relation\", " + JOINED + " AS \"PolicyJoiningDate\", " + JOINED + " AS \"DateofJoining\", m.status AS \"Status\""
				+ " FROM members m JOIN policies p ON p.policy_no = m.policy_no WHERE m.policy_no = ? AND m.status = ?"
				+ " AND (? = '' OR UPPER(m.employee_code) = UPPER(?)) AND (? = '' OR UPPER(m.name) LIKE UPPER(?))"
				+ " AND (? = '' OR m.family_code = ? OR m.member_id = ?)"
				+ " ORDER BY m.family_code, CASE WHEN m.relation = 'Self' THEN 0 ELSE 1 END, m.member_id", v(p, "policyNumber"), status, emp, emp,
				name, "%" + name + "%", fam, fam, fam);
	}

	/** The employee's own ('Self') member row on the latest of the corporate's policies that still has them, or null. */
	private static Map<String, Object> employee(Db db, String employeeCode, String groupCode) {
		return db.one("SELECT m.policy_no, m.member_id, m.family_code, m.password FROM members m JOIN policies p ON p.policy_no = m.policy_no"
				+ " WHERE UPPER(m.employee_code) = UPPER(?) AND UPPER(m.group_code) = UPPER(?) AND m.relation = 'Self' AND m.status = 'Active'"
				+ " ORDER BY p.start_date DESC", employeeCode, groupCode);
	}

	/** The next free member id after the family's highest (e.g. CW2610111 -> CW2610112). */
	private static String nextMemberId(Db db, Map<String, Object> e) {
		String last = (String) db.one("SELECT MAX(member_id) AS id FROM members WHERE policy_no = ? AND family_code = ?", e.get("POLICY_NO"),
				e.get("FAMILY_CODE")).get("ID");
		int i = last.length();
		while (i > 0 && Character.isDigit(last.charAt(i - 1))) {
			i--;
		}
		String prefix = last.substring(0, i);
		String digits = i == last.length() ? "0" : last.substring(i);
		long n = Long.parseLong(digits);
		String id;
		do {
			n++;
			id = prefix + String.format("%0" + digits.length() + "d", n);
		} while (db.one("SELECT 1 FROM members WHERE policy_no = ? AND member_id = ?", e.get("POLICY_NO"), id) != null);
		return id;
	}
}
