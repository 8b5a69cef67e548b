/*
 * Answers the app's SOAP and REST calls from a local database, and writes the e-mails and text
 * messages it would send to the server console instead of delivering them.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Operations of the login-choice screen, help/addresses, hospital search, forms, member sign-in and member home:
 * branches, insurers, hospitals, policies, members, e-cards, passwords, OTPs, release notes.
 */
final class CoreOps {

	static final String HOST = "https://software.claims-hub.example";

	/** dd/MM/yyyy text of a date column */
	static String date(String column) {
		return "FORMATDATETIME(" + column + ", 'dd/MM/yyyy')";
	}

	/** full years from a date column to today */
	static String age(String column) {
		return "(DATEDIFF(YEAR, " + column + ", CURRENT_DATE) - CASE WHEN DATEADD(YEAR, DATEDIFF(YEAR, " + column + ", CURRENT_DATE), "
				+ column + ") > CURRENT_DATE THEN 1 ELSE 0 END)";
	}

	static final String POLICY_TYPE = "CASE p.policy_type WHEN 'G' THEN 'Group' ELSE 'Individual' END";

	private static final Random RANDOM = new Random();

	private CoreOps() {
	}

	static String v(Map<String, String> p, String key) {
		String s = p.get(key);
		return s == null ? "" : s.trim();
	}

	static void register(final StubServer s) {
		final Db db = s.db;

		// --- branches (login-choice screen, help) ---

		s.soap("Getlocation", p -> StubServer.table("NewDataSet", "location", db.query(
				"SELECT city AS \"City\" FROM branches GROUP BY city ORDER BY MAX(head_office) DESC, city")));

		s.soap("GetCurrentAddress", p -> StubServer.table("NewDataSet", "location", db.query(
				"SELECT city AS \"City\", state_name AS \"State\", add_1 AS \"Add_1\", add_2 AS \"Add_2\", add_3 AS \"Add_3\","
						+ " pincode AS \"Pincode\", tele_area_code AS \"TeleAreaCode\", phone AS \"Telephone\", mobile AS \"Mobile\","
						+ " email AS \"Email\" FROM branches WHERE UPPER(city) = UPPER(?) ORDER BY head_office DESC, branch_id",
				v(p, "City"))));

		// --- insurers, states, cities, hospitals ---

		s.soap("GetInsuranceCompanyName", p -> {
			List<Map<String, Object>> rows = "G".equals(v(p, "Status"))
					? db.query("SELECT ic_name AS \"ic_name\" FROM insurers WHERE network_type = 'GIPSA' AND status = 'Active' ORDER BY ic_name")
					: db.query("SELECT ic_name AS \"ic_name\" FROM insurers WHERE status = 'Active' ORDER BY ic_name");
			return rows.isEmpty() ? "Not Available" : StubServer.table(rows);
		});

		s.soap("getStates", p -> StubServer.table("NewDataSet", "statelist",
				db.query("SELECT state_name AS \"state\" FROM states ORDER BY state_name")));

		s.soap("getCities", p -> StubServer.table("NewDataSet", "cityname",
				db.query("SELECT city_name AS \"city\" FROM cities WHERE UPPER(state_name) = UPPER(?) ORDER BY city_name", v(p, "statename"))));

		StubServer.Handler providers = p -> {
			String sql = "SELECT h.hosp_name AS \"hosp\", h.address AS \"hospaddr\", h.state_name AS \"hospState\", h.city AS \"hospCity\","
					+ " h.pincode AS \"pincode\", h.location AS \"Address_Area\", h.website AS \"Hospital_WebSite\", h.landmark AS \"LandMark\""
					+ " FROM hospitals h JOIN hospital_insurers hi ON hi.hosp_code = h.hosp_code WHERE hi.ic_name = ?";
			List<Object> args = new ArrayList<Object>();
			args.add(v(p, "icname"));
			if (!v(p, "pincode").isEmpty()) {
				sql += " AND h.pincode = ?";
				args.add(v(p, "pincode"));
			} else {
				sql += " AND UPPER(h.state_name) = UPPER(?) AND UPPER(h.city) IN (";
				args.add(v(p, "state"));
				String[] cities = v(p, "searcvalue").split(",");
				for (int i = 0; i < cities.length; i++) {
					sql += i == 0 ? "UPPER(?)" : ", UPPER(?)";
					args.add(cities[i].trim());
				}
				sql += ")";
			}
			List<Map<String, Object>> rows = db.query(sql + " ORDER BY h.city, h.hosp_name", args.toArray());
			return rows.isEmpty() ? "Not Available" : StubServer.table("NewDataSet", "hospname", rows);
		};
		s.soap("GetProviderData_New", providers);
		s.soap("GetProviderData_withGipsa", providers);

		// --- forms and the documents this server serves ---

		s.soap("downloadLink", p -> {
			String type = v(p, "reqType");
			String title = v(p, "formtitle");
			return StubServer.table(db.query("SELECT form_title AS \"FormTitle\", CONCAT(?, '/forms/', file_name) AS \"Downloadlink\""
					+ " FROM forms WHERE (? = 'All' OR req_type = ?) AND (? = '' OR form_title = ?) ORDER BY form_id",
					HOST, type, type, title, title));
		});

		s.file("forms", p -> {
			Map<String, Object> f = db.one("SELECT form_title AS t, description AS d FROM forms WHERE file_name = ?", v(p, "file"));
			if (f == null) {
				f = db.one("SELECT c.corp_name || ' - ' || d.title AS t, d.description AS d FROM corporate_documents d"
						+ " JOIN corporates c ON c.group_code = d.group_code WHERE d.file_name = ?", v(p, "file"));
			}
			if (f == null) {
				return null;
			}
			List<String> lines = new ArrayList<String>();
			lines.add(StubServer.text(f.get("T")));
			lines.add(StubServer.text(f.get("D")));
			return pdf(lines);
		});

		s.file("ecard", p -> {
			String[] parts = v(p, "file").replace(".pdf", "").split("/");
			if (parts.length != 2) {
				return null;
			}
			List<Map<String, Object>> cards = db.query(ecardSql("m.policy_no = ? AND (m.member_id = ? OR m.family_code = ?)"),
					parts[0], parts[1], parts[1]);
			if (cards.isEmpty()) {
				return null;
			}
			List<String> lines = new ArrayList<String>();
			lines.add("E-Card  " + cards.get(0).get("icname"));
			for (Map<String, Object> c : cards) {
				lines.add("");
				lines.add("Name: " + c.get("name") + "   Relation: " + c.get("relation") + "   Gender: " + c.get("gender"));
				lines.add("Member ID: " + c.get("memberid") + "   Policy No: " + c.get("policyno") + "   Valid till: " + c.get("Expiry"));
				lines.add("Date of birth: " + c.get("dob") + "   Employee ID: " + StubServer.text(c.get("empid"))
						+ "   " + StubServer.text(c.get("groupName")));
			}
			return pdf(lines);
		});

		// --- member sign-in (REST) ---

		s.rest("GetActiveCorporateList_new", p -> Json.of(db.query(
				"SELECT DISTINCT c.corp_name AS \"CorporateName\", c.group_code AS \"GroupCode\" FROM corporates c"
						+ " JOIN members m ON m.group_code = c.group_code WHERE m.employee_code = ? AND m.status = 'Active'"
						+ " AND c.status = 'Active' ORDER BY c.corp_name",
				v(p, "EmployeeCode"))));

		s.rest("GetPolicyList_New", p -> {
			String id = v(p, "EmployeeCode");
			String sql = "SELECT COALESCE(p.group_code, '') AS \"GroupCode\", p.policy_no AS \"PolicyNo\", p.ic_name AS \"ICName\", "
					+ date("p.end_date") + " AS \"PolicyEndDate\", " + date("p.start_date") + " AS \"PolicyStartDate\", " + POLICY_TYPE
					+ " AS \"PolicyType\" FROM policies p WHERE p.policy_no IN (SELECT m.policy_no FROM members m WHERE m.status = 'Active' AND ";
			if ("I".equals(v(p, "Logintype"))) {
				return Json.of(db.query(sql + "m.member_id = ?) AND p.policy_type = 'I' ORDER BY p.end_date DESC", id));
			}
			return Json.of(db.query(sql + "m.group_code = ? AND (m.employee_code = ? OR m.member_id = ?)) AND p.policy_type = 'G'"
					+ " ORDER BY p.end_date DESC", v(p, "GroupCode"), id, id));
		});

		s.rest("LoginTPAMobileApp", p -> {
			String policy = v(p, "PolicyNo");
			String member = v(p, "MemberCode");
			String employee = v(p, "EmployeeCode");
			String group = v(p, "GroupCode");
			String ic = v(p, "IcName");
			Map<String, Object> m = null;
			if (!policy.isEmpty() || !member.isEmpty() || !employee.isEmpty()) {
				m = db.one("SELECT p.insured_name AS \"InsuredName\", m.name AS \"EmployeeName\", m.member_id AS \"MemberID\","
						+ " m.employee_code AS \"EmployeeCode\", m.family_code AS \"FamilyCode\", m.email AS \"EmailID\","
						+ " p.policy_type AS \"ClientType\", p.ic_name AS \"ICName\", p.policy_no AS \"PolicyNo\","
						+ " m.mobile_password_active AS \"MobilePasswordActive\", m.pwd_flag AS \"Flag\", m.update_password AS \"UpdatePassword\","
						+ " CASE WHEN p.end_date < CURRENT_DATE THEN 'Expired' ELSE p.status END AS \"status\", m.mobile AS \"Mobile\","
						+ " COALESCE(m.group_code, '') AS \"Group_Code\", m.ip_status AS \"IPStatus\""
						+ " FROM members m JOIN policies p ON p.policy_no = m.policy_no"
						+ " WHERE p.policy_type = ? AND m.status = 'Active' AND (? = '' OR m.policy_no = ?) AND (? = '' OR m.member_id = ?)"
						+ " AND (? = '' OR m.employee_code = ?) AND (? = '' OR m.group_code = ?) AND (? = '' OR p.ic_name = ?)"
						+ " ORDER BY CASE WHEN m.relation = 'Self' THEN 0 ELSE 1 END, p.end_date DESC",
						v(p, "ClientType"), policy, policy, member, member, employee, employee, group, group, ic, ic);
			}
			if (m == null) {
				return Json.of(Json.obj("Status", "False", "ErrorMessage", "Invalid login details, please check and try again.", "Getdata", null));
			}
			return Json.of(Json.obj("Status", "True", "ErrorMessage", "", "Getdata", m));
		});

		s.rest("PasswordAuthenticationNew", p -> {
			String policy = v(p, "PolicyNo");
			String password = v(p, "Password");
			String result;
			if ("G".equals(v(p, "ClientType"))) {
				Map<String, Object> m = db.one("SELECT password FROM members WHERE policy_no = ? AND employee_code = ? AND relation = 'Self'",
						policy, v(p, "EmployeeCode"));
				result = m != null && password.equals(m.get("PASSWORD")) ? "Success" : "Invalid Password";
			} else {
				result = retailFactor(db, policy, v(p, "MemberID"), password, v(p, "PasswordType"));
			}
			return Json.of(list(Json.obj("Result", result)));
		});

		s.rest("GetGenerateOtp", p -> {
			Map<String, Object> m = db.one("SELECT email, mobile FROM members WHERE policy_no = ? AND employee_code = ? AND relation = 'Self'",
					v(p, "PolicyNo"), v(p, "EmployeeCode"));
			if (m == null) {
				return Json.of(list(Json.obj("Result", "Failed", "Message", "Member not found")));
			}
			String otp = String.format("%06d", RANDOM.nextInt(1000000));
			db.update("INSERT INTO otps (policy_no, employee_code, group_code, mobile, email, otp) VALUES (?, ?, ?, ?, ?, ?)",
					v(p, "PolicyNo"), v(p, "EmployeeCode"), v(p, "GroupCode"), m.get("MOBILE"), m.get("EMAIL"), otp);
			// The one-time password is only printed here, not e-mailed or texted to the member,
			// although the reply says it was sent; a real OTP service delivers the code to the
			// member.
			StubServer.print("E-mail to " + m.get("EMAIL") + " (SMS to " + m.get("MOBILE") + "): your one time password is " + otp);
			return Json.of(list(Json.obj("Result", "Success", "Message", "OTP sent to the registered email id")));
		});

		s.rest("GetVerifyOtp", p -> {
			Map<String, Object> o = lastOtp(db, p);
			if (o == null || !v(p, "Otp").equals(o.get("OTP"))) {
				return Json.of(list(Json.obj("Result", "Invalid OTP")));
			}
			db.update("UPDATE otps SET verified = 'Y' WHERE otp_id = ?", o.get("OTP_ID"));
			return Json.of(list(Json.obj("Result", "Success")));
		});

		s.rest("GetUpdatePassword", p -> {
			String otp = v(p, "Otp");
			if (!otp.isEmpty()) {
				Map<String, Object> o = lastOtp(db, p);
				if (o == null || !otp.equals(o.get("OTP")) || !"Y".equals(o.get("VERIFIED"))) {
					return Json.of(list(Json.obj("Result", "Invalid OTP")));
				}
			}
			if (v(p, "Password").isEmpty()) {
				return Json.of(list(Json.obj("Result", "Failed")));
			}
			int n = db.update("UPDATE members SET password = ?, pwd_flag = 'U' WHERE policy_no = ? AND employee_code = ? AND relation = 'Self'",
					v(p, "Password"), v(p, "PolicyNo"), v(p, "EmployeeCode"));
			return Json.of(list(Json.obj("Result", n > 0 ? "Success" : "Failed")));
		});

		s.rest("GetForgetPassword", p -> {
			Map<String, Object> m = db.one("SELECT name, email, password FROM members WHERE policy_no = ? AND employee_code = ? AND relation = 'Self'",
					v(p, "PolicyNo"), v(p, "EmployeeCode"));
			if (m == null || m.get("PASSWORD") == null) {
				return Json.of(list(Json.obj("Result", "Failed")));
			}
			// The reminder mail with the stored password is only printed to the console; nothing
			// reaches the member's mailbox.
			StubServer.print("E-mail to " + m.get("EMAIL") + ": Dear " + m.get("NAME") + ", your mobile app password is " + m.get("PASSWORD"));
			return Json.of(list(Json.obj("Result", "Success")));
		});

		// --- member sign-in (SOAP) ---

		s.soap("CheckLoginDt", p -> {
			Map<String, Object> m = memberPassword(db, v(p, "Policy_no"), v(p, "member_id"));
			return m != null && v(p, "Pwd").equals(m.get("PWD")) ? "Login Successfuly." : "Invalid Login Credentials!";
		});

		s.soap("ForgotPassword", p -> {
			Map<String, Object> m = memberPassword(db, v(p, "Policy_no"), v(p, "member_id"));
			if (m == null) {
				return "Invalid Policy No.";
			}
			// The reminder is only printed to the console, as in GetForgetPassword, and no mail is
			// sent. When neither the member nor the family's proposer has a password, the printout
			// says "not set yet".
			StubServer.print("E-mail to " + m.get("EMAIL") + ": Dear " + m.get("NAME") + ", your mobile app password is "
					+ (m.get("PWD") == null ? "not set yet" : m.get("PWD")));
			return "Password sent to the registered email id";
		});

		s.soap("PasswordAuthentication", p -> {
			Map<String, Object> m = db.one("SELECT password FROM members WHERE policy_no = ? AND employee_code = ? AND relation = 'Self'",
					v(p, "policy_no"), v(p, "employee_Code"));
			String result = m != null && v(p, "password").equals(m.get("PASSWORD")) ? "Success" : "Error";
			return "<NewDataSet><data><result>" + result + "</result></data></NewDataSet>";
		});

		s.soap("storeLoginData", p -> {
			int n = db.update("UPDATE members SET password = ?, mobile = ?, email = CASE WHEN ? IN ('', '----') THEN email ELSE ? END"
					+ " WHERE policy_no = ? AND member_id = ?", v(p, "password"), v(p, "mobile_no"), v(p, "EmailID"), v(p, "EmailID"),
					v(p, "Policy_no"), v(p, "member_id"));
			return n > 0 ? "Record Updated Successfully" : "Connection issue,Please try again.";
		});

		s.soap("LoginLog", p -> log(db, v(p, "Policy_no"), v(p, "member_id"), "Login"));
		s.soap("TilesLog", p -> log(db, v(p, "Policy_no"), v(p, "member_id"), "Tile " + v(p, "tilecode")));

		// --- member home ---

		s.rest("GetReleaseNote", p -> Json.of(db.query("SELECT version_code AS \"VersionCode\", version_name AS \"VersionName\","
				+ " msg_note AS \"MsgNote\", update_priority AS \"UpdatePriority\" FROM release_notes WHERE app_name = ?"
				+ " ORDER BY version_code DESC", v(p, "AppName"))));

		s.rest("GetCorporateDocumentLink", p -> {
			List<Map<String, Object>> docs = db.query("SELECT title AS \"DocumentTitle\", description AS \"DocumentDescription\","
					+ " CONCAT(?, '/forms/', file_name) AS \"DocumentLink\" FROM corporate_documents"
					+ " WHERE group_code = ? AND (policy_no IS NULL OR policy_no = ?) ORDER BY doc_id",
					HOST, v(p, "Group_Code"), v(p, "PolicyNo"));
			return Json.of(Json.obj("Status", docs.isEmpty() ? "False" : "True", "Getdata", docs));
		});

		s.rest("GetEcardLink", p -> {
			String id = v(p, "Family_Code").isEmpty() ? v(p, "Member_Code") : v(p, "Family_Code");
			Map<String, Object> m = db.one("SELECT member_id FROM members WHERE policy_no = ? AND (member_id = ? OR family_code = ?)",
					v(p, "PolicyNo"), id, id);
			if (m == null) {
				return Json.of(new ArrayList<Object>());
			}
			return Json.of(list(Json.obj("link", HOST + "/ecard/" + v(p, "PolicyNo") + "/" + id + ".pdf")));
		});

		s.soap("GetTopPolicyInfo", p -> StubServer.table("NewDataSet", "policyinfo", db.query(
				"SELECT p.policy_no AS \"policyno\", " + date("p.start_date") + " AS \"policystartdate\", " + date("p.end_date")
						+ " AS \"policyenddate\", " + POLICY_TYPE + " AS \"policytype\","
						+ " (SELECT COUNT(*) FROM members c WHERE c.policy_no = p.policy_no AND c.family_code = ? AND c.status = 'Active') AS \"coveredmembers\","
						+ " p.insured_name AS \"insuredname\", p.cover_type AS \"cover_type\", CAST(p.sum_insured AS INT) AS \"sum_insured\","
						+ " CAST(p.cb_amt AS INT) AS \"cbamt\","
						+ " (SELECT CAST(MIN(c.balance_si) AS INT) FROM members c WHERE c.policy_no = p.policy_no AND c.family_code = ?) AS \"BalanceSI\""
						+ " FROM policies p WHERE p.policy_no = ?",
				v(p, "family_code"), v(p, "family_code"), v(p, "policy_no"))));

		s.soap("GetTermsConditionsByPolicyNumber", p -> {
			Map<String, Object> c = db.one("SELECT COALESCE(cover_info, 'Not Available') AS \"coverinfo\" FROM policies WHERE policy_no = ?",
					v(p, "policy_no"));
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			rows.add(c != null ? c : Json.obj("coverinfo", "Not Available"));
			return StubServer.table("NewDataSet", "data", rows);
		});

		s.soap("GetPolicyListMembers", p -> StubServer.table("NewDataSet", "policymeminfo", db.query(
				"SELECT m.member_id AS \"memberid\", m.name AS \"name\", " + age("m.dob") + " AS \"age\", m.relation AS \"relation\","
						+ " CAST(m.sum_insured AS INT) AS \"sum_insured\", CAST(m.balance_si AS INT) AS \"BalanceSI\", m.family_code AS \"famcode\""
						+ " FROM members m WHERE m.policy_no = ? AND m.family_code = ? AND m.status = 'Active'"
						+ " ORDER BY CASE WHEN m.relation = 'Self' THEN 0 ELSE 1 END, m.member_id",
				v(p, "policy_no"), v(p, "family_code"))));

		s.soap("GetProfileInfo", p -> StubServer.table(db.query(
				"SELECT m.employee_code AS \"Employee_Code\", m.name AS \"ip_name\", " + date("m.dob") + " AS \"DOB\", " + age("m.dob")
						+ " AS \"ip_Age\", " + date("m.doj") + " AS \"DOJ\" FROM members m"
						+ " WHERE m.policy_no = ? AND m.employee_code = ? AND m.relation = 'Self'",
				v(p, "policyno"), v(p, "employeeCode"))));

		s.soap("GetMCard", p -> StubServer.table("NewDataSet", "ecard",
				db.query(ecardSql("m.policy_no = ? AND m.family_code = ?"), v(p, "policy_no"), v(p, "family_code"))));

		s.soap("getPolicyECard", p -> {
			List<Map<String, Object>> cards = db.query(ecardSql("m.policy_no = ? AND m.member_id = ?"), v(p, "policy_no"), v(p, "id"));
			for (Map<String, Object> c : cards) {
				c.put("Ecardlink", HOST + "/ecard/" + c.get("policyno") + "/" + c.get("memberid") + ".pdf");
			}
			return StubServer.table("NewDataSet", "ecard", cards);
		});

		s.soap("EmailEcard", p -> {
			String policy = v(p, "policyNumber");
			String member = v(p, "MemberId");
			Map<String, Object> m = db.one("SELECT name, email FROM members WHERE policy_no = ? AND member_id = ?", policy, member);
			if (m == null) {
				return "Member not found";
			}
			String to = v(p, "EmailId").isEmpty() ? StubServer.text(m.get("EMAIL")) : v(p, "EmailId");
			String subject = "E-card of " + m.get("NAME") + " (" + member + ")";
			String body = "Please find the e-card at " + HOST + "/ecard/" + policy + "/" + member + ".pdf";
			db.update("INSERT INTO mail_log (mail_to, subject, body) VALUES (?, ?, ?)", to, subject, body);
			// The mail is recorded in mail_log and printed, but never delivered to the address.
			StubServer.print("E-mail to " + to + ": " + subject + " - " + body);
			return "Email has been sent Successfully";
		});
	}

	static String ecardSql(String where) {
		return "SELECT m.policy_no AS \"policyno\", m.member_id AS \"memberid\", m.employee_code AS \"empid\", m.name AS \"name\", "
				+ age("m.dob") + " AS \"age\", m.relation AS \"relation\", m.gender AS \"gender\", " + date("p.end_date") + " AS \"Expiry\", "
				+ date("m.dob") + " AS \"dob\", m.mobile AS \"contactno\", m.email AS \"email\", p.ic_name AS \"icname\","
				+ " COALESCE(c.corp_name, '') AS \"groupName\", " + POLICY_TYPE + " AS \"PolicyType\""
				+ " FROM members m JOIN policies p ON p.policy_no = m.policy_no LEFT JOIN corporates c ON c.group_code = p.group_code"
				+ " WHERE " + where + " AND m.status = 'Active' ORDER BY CASE WHEN m.relation = 'Self' THEN 0 ELSE 1 END, m.member_id";
	}

	/** the second factor of a retail login: DOB, Carewell ID, previous policy, customer reference or claim number */
	static String retailFactor(Db db, String policy, String memberId, String value, String type) {
		Map<String, Object> m = db.one("SELECT " + date("m.dob") + " AS dob, m.member_id, m.policy_no, p.prev_policy_no, p.crn FROM members m"
				+ " JOIN policies p ON p.policy_no = m.policy_no WHERE (? = '' OR m.policy_no = ?) AND (? = '' OR m.member_id = ?)"
				+ " AND p.policy_type = 'I' ORDER BY CASE WHEN m.relation = 'Self' THEN 0 ELSE 1 END, p.end_date DESC",
				policy, policy, memberId, memberId);
		if (m == null) {
			return "Invalid policy details";
		}
		if ("DOB".equals(type)) {
			return value.equals(m.get("DOB")) ? "Success" : "Invalid Date Of Birth";
		} else if ("HiID".equals(type)) {
			return value.equalsIgnoreCase(StubServer.text(m.get("MEMBER_ID"))) ? "Success" : "Invalid Carewell ID";
		} else if ("PrePolicyNo".equals(type)) {
			return value.equalsIgnoreCase(StubServer.text(m.get("PREV_POLICY_NO"))) ? "Success" : "Invalid Previous Policy No";
		} else if ("CRN".equals(type)) {
			return value.equalsIgnoreCase(StubServer.text(m.get("CRN"))) ? "Success" : "Invalid Customer Reference No";
		} else if ("ClaimNo".equals(type)) {
			return db.one("SELECT ccn FROM claims WHERE policy_no = ? AND ccn = ?", m.get("POLICY_NO"), value) != null ? "Success" : "Invalid Claim Number";
		}
		return "Invalid Password Type";
	}

	/** a member with the password of the family's proposer */
	static Map<String, Object> memberPassword(Db db, String policy, String memberId) {
		return db.one("SELECT m.name, m.email, COALESCE(m.password, s.password) AS pwd FROM members m"
				+ " LEFT JOIN members s ON s.policy_no = m.policy_no AND s.family_code = m.family_code AND s.relation = 'Self'"
				+ " WHERE m.policy_no = ? AND m.member_id = ?", policy, memberId);
	}

	static Map<String, Object> lastOtp(Db db, Map<String, String> p) {
		return db.one("SELECT otp_id, otp, verified FROM otps WHERE policy_no = ? AND employee_code = ? ORDER BY otp_id DESC",
				v(p, "PolicyNo"), v(p, "EmployeeCode"));
	}

	static String log(Db db, String policy, String member, String action) {
		db.update("INSERT INTO user_log (policy_no, member_id, action) VALUES (?, ?, ?)", policy, member, action);
		return "<NewDataSet><Table><Result>Success</Result></Table></NewDataSet>";
	}

	static List<Object> list(Object o) {
		List<Object> l = new ArrayList<Object>();
		l.add(o);
		return l;
	}

	/** a one-page PDF showing the lines */
	static String pdf(List<String> lines) {
		StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
		for (String line : lines) {
			text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
		}
		text.append(" ET");
		String[] objects = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
				"<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objects.length];
		for (int i = 0; i < objects.length; i++) {
			offsets[i] = pdf.length();
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int xref = pdf.length();
		pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
		for (int offset : offsets) {
			pdf.append(String.format("%010d 00000 n \n", offset));
		}
		pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		return pdf.toString();
	}
}
