/*
 * Registers the stub server's claim and member-service operations. Each operation is a lambda that
 * takes the request's parameters as a string map and returns the reply text, and almost all of
 * that text comes from SQL run on the shared Db. SOAP handlers return either a NewDataSet table
 * built by StubServer.table or a plain status text such as "No Claims", "Not Available" or "Done";
 * the two REST handlers return JSON built with Json. The four intimation operations share
 * intimate, which writes one intimation row and one claim row under a freshly drawn CCN. The
 * private helpers at the end turn missing parameters into empty strings, and parse dates, amounts
 * and the JSON that the survey submit posts.
 */
package server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Member claims, claim intimation and member services: claim list and details, cashless breakup, deductions, location,
 * feedback survey, hospitals for an intimation, intimations and their documents, document checklists, complaints,
 * call-back requests and the policy's SPOC. Every answer is read from or written to the database.
 */
final class ClaimOps {

	/**
	 * Only the static register and its helpers are used; no instances are made.
	 */
	private ClaimOps() {
	}

	/**
	 * The app's claim type code (0 Claim Intimation, 1 Reimbursement, 2 RAL Lodged, 3 Cashless, 4 Health Checkup): a cashless
	 * claim not yet settled is still at its authorisation (RAL) stage.
	 */
	private static final String TYPE_ID = "CASE WHEN c.claim_type = 'Claim Intimation' THEN '0' WHEN c.claim_type = 'Reimbursement' THEN '1'"
			+ " WHEN c.claim_type = 'Cashless' AND c.settled_amount IS NULL THEN '2' WHEN c.claim_type = 'Cashless' THEN '3'"
			+ " WHEN c.claim_type = 'Health Checkup' THEN '4' ELSE CAST(c.claim_type_id AS VARCHAR) END";

	/**
	 * Every handler closes over the same db, so a row that one operation writes (an intimation, a
	 * complaint, a call log) is seen by later reads in other operations.
	 */
	static void register(StubServer s) {
		final Db db = s.db;

		// --- member claims ---

		s.soap("getClaimList", p -> {
			// Returns the family's claims under one policy, newest claim date first. A closed
			// claim shows "Closed" whatever its claim_status says, and the patient name falls back
			// to the member's name. Through TYPE_ID, a Cashless claim with a null settled_amount
			// gets idclaimtype "2" and a settled one gets "3"; a null settled amount is sent as 0.
			List<Map<String, Object>> rows = db.query("SELECT c.ccn AS \"claimno\", FORMATDATETIME(c.claim_date, 'dd/MM/yyyy') AS \"claimdate\","
					+ " CASE WHEN c.open_closed = 'Closed' THEN 'Closed' ELSE c.claim_status END AS \"claimstatus\","
					+ " c.ccn_ext AS \"ccnext\", COALESCE(c.patient_name, m.name) AS \"patientname\", c.hosp_name AS \"hospname\","
					+ " " + TYPE_ID + " AS \"idclaimtype\", c.claim_type AS \"claimtype\","
					+ " CAST(COALESCE(c.settled_amount, 0) AS BIGINT) AS \"Settled_Amount\""
					+ " FROM claims c JOIN members m ON m.policy_no = c.policy_no AND m.member_id = c.member_id"
					+ " WHERE c.policy_no = ? AND m.family_code = ? ORDER BY c.claim_date DESC, c.ccn, c.ccn_ext",
					v(p, "policy_no"), v(p, "family_id"));
			// With no claims the reply is the bare text "No Claims" rather than an empty table.
			return rows.isEmpty() ? "No Claims" : StubServer.table("NewDataSet", "claimlist", rows);
		});

		s.soap("getClaimDetails", p -> {
			// Describes one claim extension. SubStatus reads "Deficient" while any deficiency of
			// that claim has no received date. PaidAmount prefers the settled amount over the
			// approved one. Deficiency joins the document names alphabetically with ", ", and the
			// raised and received dates are the earliest raised and the latest received.
			// Cheque_In_Favor_Of is null when there is no cheque, the family's "Self" member when
			// the claim is a reimbursement (MIN picks one if there are several), and otherwise the
			// hospital.
			List<Map<String, Object>> rows = db.query("SELECT c.ccn AS \"claimno\", COALESCE(c.patient_name, m.name) AS \"IPName\","
					+ " FORMATDATETIME(c.claim_date, 'dd/MM/yyyy') AS \"ClaimDate\", c.claim_status AS \"ClaimState\", c.claim_type AS \"ClaimType\","
					+ " CASE WHEN EXISTS (SELECT 1 FROM claim_deficiencies d WHERE d.ccn = c.ccn AND d.ccn_ext = c.ccn_ext AND d.received_date IS NULL)"
					+ " THEN 'Deficient' ELSE c.claim_status END AS \"SubStatus\","
					+ " c.hosp_name AS \"HospName\", c.hosp_city AS \"HospCity\","
					+ " FORMATDATETIME(c.admission_date, 'dd/MM/yyyy') AS \"doa\", FORMATDATETIME(c.discharge_date, 'dd/MM/yyyy') AS \"dod\","
					+ " CAST(COALESCE(c.claimed_amount, 0) AS BIGINT) AS \"IntimAmount\","
					+ " CAST(COALESCE(c.settled_amount, c.approved_amount, 0) AS BIGINT) AS \"PaidAmount\","
					+ " CAST(COALESCE(c.deducted_amount, 0) AS BIGINT) AS \"deducedamt\", c.ailment AS \"diagnosis\", c.remarks AS \"Remark\","
					+ " (SELECT LISTAGG(d.document, ', ') WITHIN GROUP (ORDER BY d.document) FROM claim_deficiencies d"
					+ " WHERE d.ccn = c.ccn AND d.ccn_ext = c.ccn_ext) AS \"Deficiency\","
					+ " (SELECT FORMATDATETIME(MIN(d.raised_date), 'dd/MM/yyyy') FROM claim_deficiencies d"
					+ " WHERE d.ccn = c.ccn AND d.ccn_ext = c.ccn_ext) AS \"DeficiencyRaisedDate\","
					+ " (SELECT FORMATDATETIME(MAX(d.received_date), 'dd/MM/yyyy') FROM claim_deficiencies d"
					+ " WHERE d.ccn = c.ccn AND d.ccn_ext = c.ccn_ext) AS \"DeficiencyReceivedDate\","
					+ " c.cheque_no AS \"ChequeNo\", FORMATDATETIME(c.settlement_date, 'dd/MM/yyyy') AS \"ChequeDate\","
					+ " CASE WHEN c.cheque_no IS NULL THEN NULL WHEN c.claim_type = 'Reimbursement' THEN"
					+ " (SELECT MIN(f.name) FROM members f WHERE f.policy_no = m.policy_no AND f.family_code = m.family_code AND f.relation = 'Self')"
					+ " ELSE c.hosp_name END AS \"Cheque_In_Favor_Of\","
					+ " CAST(COALESCE(c.deducted_amount, 0) AS BIGINT) AS \"Deduction_Amount\""
					+ " FROM claims c JOIN members m ON m.policy_no = c.policy_no AND m.member_id = c.member_id"
					+ " WHERE c.ccn = ? AND c.ccn_ext = ?", v(p, "ccn_no"), v(p, "ccn_ext"));
			// An unknown CCN or extension gets the text "Not connected to DB", the same text
			// getDeducedDetails gives for no rows.
			return rows.isEmpty() ? "Not connected to DB" : StubServer.table("NewDataSet", "claimdetails", rows);
		});

		s.soap("getCashlessBreakup", p -> {
			// Takes every cashless request of the CCN whatever its extension, ordered by
			// extension; missing amounts become 0.
			List<Map<String, Object>> rows = db.query("SELECT r.ccn AS \"ccnno\", r.ccn_ext AS \"ccnext\","
					+ " FORMATDATETIME(r.request_date, 'dd/MM/yyyy') AS \"intimdate\", CAST(COALESCE(r.requested_amount, 0) AS BIGINT) AS \"intimamount\","
					+ " CAST(COALESCE(r.approved_amount, 0) AS BIGINT) AS \"settledamount\""
					+ " FROM cashless_requests r WHERE r.ccn = ? ORDER BY r.ccn_ext", v(p, "ccn_no"));
			return rows.isEmpty() ? "Not Available" : StubServer.table("NewDataSet", "cashlessclaim", rows);
		});

		s.soap("getDeducedDetails", p -> {
			// Returns one row per bill of the claim extension, in bill-number order.
			List<Map<String, Object>> rows = db.query("SELECT d.bill_no AS \"billno\", CAST(COALESCE(d.bill_amount, 0) AS BIGINT) AS \"billamount\","
					+ " CAST(COALESCE(d.deducted_amount, 0) AS BIGINT) AS \"deducedAmt\", CAST(COALESCE(d.payable_amount, 0) AS BIGINT) AS \"payableAmt\","
					+ " d.remark AS \"remark\" FROM claim_deductions d WHERE d.ccn = ? AND d.ccn_ext = ? ORDER BY d.bill_no",
					v(p, "ccn_no"), v(p, "ccn_ext"));
			return rows.isEmpty() ? "Not connected to DB" : StubServer.table("NewDataSet", "deduceddetails", rows);
		});

		s.soap("Track_userGPS", p -> {
			// A location is stored only for an existing claim extension; otherwise nothing is
			// written.
			if (db.one("SELECT ccn FROM claims WHERE ccn = ? AND ccn_ext = ?", v(p, "ccn"), v(p, "ccnext")) == null) {
				return "Claim Not Found";
			}
			// Lat and Long are stored as the trimmed text that was sent, or as empty strings when
			// they are missing.
			db.update("INSERT INTO claim_locations (ccn, ccn_ext, latitude, longitude) VALUES (?, ?, ?, ?)",
					v(p, "ccn"), v(p, "ccnext"), v(p, "Lat"), v(p, "Long"));
			return "Done";
		});

		s.rest("GetSurveyQuestionsDetails", p -> {
			List<Object> questions = new ArrayList<Object>();
			// Runs one options query per question. Unquoted column names are read back under
			// upper-case keys such as QUESTION_ID.
			for (Map<String, Object> q : db.query("SELECT question_id, question_text FROM survey_questions ORDER BY question_id")) {
				List<Object> options = new ArrayList<Object>();
				for (Map<String, Object> o : db.query("SELECT option_sr, options_text, option_type_text FROM survey_options"
						+ " WHERE question_id = ? ORDER BY option_sr", q.get("QUESTION_ID"))) {
					options.add(Json.obj("OptionSr", String.valueOf(o.get("OPTION_SR")), "OptionsText", o.get("OPTIONS_TEXT"),
							"OptionTypeText", o.get("OPTION_TYPE_TEXT")));
				}
				// Ids are sent as strings, and each question carries its options in option_sr
				// order.
				questions.add(Json.obj("QuestionId", String.valueOf(q.get("QUESTION_ID")), "QuestionText", q.get("QUESTION_TEXT"),
						"SurveyOption", options));
			}
			return Json.of(questions);
		});

		s.rest("SurveySubmit", p -> {
			// Without qText the handler returns null instead of a JSON status.
			if (p.get("qText") == null) {
				return null;
			}
			List<Integer> ids = new ArrayList<Integer>();
			// qText is a JSON array of feedback objects, each holding the claim fields and a
			// Survey array of answers. JsonReader keeps numbers as strings, so str passes them on
			// as text.
			for (Object f : (List<?>) new JsonReader(p.get("qText")).value()) {
				Map<?, ?> feedback = (Map<?, ?>) f;
				Object id;
				// Holding db's monitor across the insert and the MAX read stops another submit or
				// call log in such a block from inserting in between, so id belongs to the row
				// just written.
				synchronized (db) {
					db.update("INSERT INTO survey_feedback (ccn, ccn_ext, health_id, suggestions) VALUES (?, ?, ?, ?)",
							str(feedback.get("ccnNo")), str(feedback.get("ccnExtention")), str(feedback.get("healthid")), str(feedback.get("Suggestions")));
					id = db.one("SELECT MAX(feedback_id) AS id FROM survey_feedback").get("ID");
				}
				// Collects one feedback id per object, in the order the objects were posted.
				ids.add(((Number) id).intValue());
				// Each feedback object must carry a Survey array; its answers are stored after the
				// feedback row and under that row's id.
				for (Object a : (List<?>) feedback.get("Survey")) {
					Map<?, ?> answer = (Map<?, ?>) a;
					db.update("INSERT INTO survey_answers (feedback_id, question_id, option_sr, other_text) VALUES (?, ?, ?, ?)",
							id, str(answer.get("QuestionId")), str(answer.get("OptionSr")), str(answer.get("Othertext")));
				}
			}
			return Json.of(Json.obj("Status", "Success", "FeedbackId", ids));
		});

		// --- hospitals for an intimation ---

		s.soap("getProviders", p -> {
			// Matches the city without regard to case and orders hospitals by name.
			List<Map<String, Object>> rows = db.query("SELECT h.hosp_name AS \"hosp\", CONCAT_WS(', ', h.address, h.location) AS \"hospaddr\", h.pincode AS \"pincode\","
					+ " h.hosp_code AS \"hospcode\" FROM hospitals h WHERE UPPER(h.city) = UPPER(?) ORDER BY h.hosp_name", v(p, "cityname"));
			if (rows.isEmpty()) {
				return "Not Available";
			}
			// The Others row is added only when at least one hospital matched, so an unknown city
			// gets "Not Available" and no Others choice.
			rows.add(others("hosp", "hospaddr", "pincode", "hospcode"));
			return StubServer.table("NewDataSet", "hospname", rows);
		});

		s.soap("getContactByProvidersPin", p -> {
			// Same as getProviders but keyed by exact pincode, and adds the state, city and phone
			// columns.
			List<Map<String, Object>> rows = db.query("SELECT h.hosp_name AS \"hosp\", CONCAT_WS(', ', h.address, h.location) AS \"hospaddr\", h.pincode AS \"pincode\","
					+ " h.state_name AS \"hospState\", h.city AS \"hospCity\", h.hosp_code AS \"hospcode\", h.phone AS \"hospphone\""
					+ " FROM hospitals h WHERE h.pincode = ? ORDER BY h.hosp_name", v(p, "pin"));
			if (rows.isEmpty()) {
				return "Not Available";
			}
			rows.add(others("hosp", "hospaddr", "pincode", "hospState", "hospCity", "hospcode", "hospphone"));
			return StubServer.table("NewDataSet", "hospname", rows);
		});

		s.soap("getProvidersPin", p -> {
			// The one pin value is bound twice, so it matches either a pincode or a state name,
			// case-insensitively. Unlike the two lookups above, this one adds no Others row.
			List<Map<String, Object>> rows = db.query("SELECT h.hosp_name AS \"hosp\", CONCAT_WS(', ', h.address, h.location) AS \"hospaddr\", h.pincode AS \"pincode\","
					+ " h.state_name AS \"hospState\", h.city AS \"hospCity\", h.hosp_code AS \"hospcode\""
					+ " FROM hospitals h WHERE h.pincode = ? OR UPPER(h.state_name) = UPPER(?) ORDER BY h.hosp_name", v(p, "pin"), v(p, "pin"));
			return rows.isEmpty() ? "Not Available" : StubServer.table("NewDataSet", "hospname", rows);
		});

		// --- intimations ---

		s.soap("ClaimIntimation", p -> intimate(db, "ClaimIntimation", p));
		// The four intimation operations differ only in the name stored in intimations.operation;
		// intimate deals with whichever properties each form sends.
		s.soap("ClaimIntimationModeWise", p -> intimate(db, "ClaimIntimationModeWise", p));
		s.soap("StoreIntimation", p -> intimate(db, "StoreIntimation", p));
		s.soap("StoreIntimationByPin", p -> intimate(db, "StoreIntimationByPin", p));

		s.soap("UploadClaimFiles", p -> {
			// Any extension of the CCN is enough to accept a file. The image text is read with
			// p.get, not v, so it is stored untrimmed, and as null when it is absent.
			if (db.one("SELECT ccn FROM claims WHERE ccn = ?", v(p, "CCN")) == null) {
				return "Claim Not Found";
			}
			db.update("INSERT INTO claim_files (ccn, file_name, policy_no, family_code, content) VALUES (?, ?, ?, ?, ?)",
					v(p, "CCN"), v(p, "filename"), v(p, "policyNo"), v(p, "familyCode"), p.get("base64imageString"));
			return "Done";
		});

		// --- services ---

		s.soap("GetCatGroup", p -> {
			// Joins group names in group_id order, each followed by '*': groups A and B give
			// "A*B*", and no groups give "".
			StringBuilder sb = new StringBuilder();
			for (Map<String, Object> g : db.query("SELECT group_name FROM doc_groups ORDER BY group_id")) {
				sb.append(g.get("GROUP_NAME")).append('*');
			}
			return sb.toString();
		});

		s.soap("GetCatGroupChild", p -> {
			StringBuilder sb = new StringBuilder();
			// Gives the named group's documents in item order in the same '*'-terminated form; an
			// unknown group gives "".
			for (Map<String, Object> d : db.query("SELECT i.document FROM doc_group_items i JOIN doc_groups g ON g.group_id = i.group_id"
					+ " WHERE g.group_name = ? ORDER BY i.item_no", v(p, "group"))) {
				sb.append(d.get("DOCUMENT")).append('*');
			}
			return sb.toString();
		});

		// Groups insurers by name and keeps the lowest code for each, so repeated names appear
		// once.
		s.soap("getInsCompany", p -> StubServer.table("NewDataSet", "IClist",
				db.query("SELECT ic_name AS \"ICname\", MIN(ic_code) AS \"ICCode\" FROM insurers GROUP BY ic_name ORDER BY ic_name")));

		s.soap("WebComplaint", p -> {
			// The same policy, member and query text already on file gets the acceptance message,
			// and no new number is drawn.
			if (db.one("SELECT complaint_no FROM complaints WHERE policy_no = ? AND member_id = ? AND query = ?",
					v(p, "PolicyNo"), v(p, "MemberId"), v(p, "Query")) != null) {
				return "Your request already accepted.";
			}
			// The complaint number is the next sequence value with a CMP prefix: a value of 7
			// gives "CMP7".
			String no = "CMP" + db.one("SELECT NEXT VALUE FOR complaint_seq AS n").get("N");
			db.update("INSERT INTO complaints (complaint_no, comp_type, subject, query, ic_name, policy_no, submitted_by, member_id, ccn,"
					+ " mobile, email, status) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", no, v(p, "CompType"), v(p, "CompSubject"),
					v(p, "Query"), v(p, "ICName"), v(p, "PolicyNo"), v(p, "SubmitBy"), v(p, "MemberId"), v(p, "CCN"), v(p, "Mobile"),
					v(p, "EmailId"), "Registered, under review");
			return StubServer.table("NewDataSet", "data", rows("WebComplaint", no));
		});

		s.soap("showWebComplaint", p -> {
			// Looks up the complaint number without regard to case; an unknown number returns
			// null.
			List<Map<String, Object>> rows = db.query("SELECT comp_type AS \"CompType\", subject AS \"subject\", query AS \"complaint\","
					+ " ic_name AS \"ICName\", policy_no AS \"PolicyNo\", submitted_by AS \"SubmittedBy\", member_id AS \"HIID\", status AS \"Status\""
					+ " FROM complaints WHERE UPPER(complaint_no) = UPPER(?)", v(p, "ComplainNo"));
			return rows.isEmpty() ? null : StubServer.table("NewDataSet", "Complaint", rows);
		});

		// Uses the one-argument table form, unlike the calls that name the NewDataSet element and
		// the row element.
		s.soap("GetCallReason", p -> StubServer.table(db.query("SELECT call_reason AS \"Call_reason\" FROM call_reasons ORDER BY reason_id")));

		s.soap("SetCallLog", p -> {
			Object id;
			// The same lock pattern as the survey submit: the request number is the newest
			// call_id, for example "Call Registered, request no 12".
			synchronized (db) {
				db.update("INSERT INTO call_logs (policy_no, member_id, call_reason, mobile_no) VALUES (?, ?, ?, ?)",
						v(p, "PolicyNo"), v(p, "memberid"), v(p, "reason"), v(p, "mobileno"));
				id = db.one("SELECT MAX(call_id) AS id FROM call_logs").get("ID");
			}
			return StubServer.table("NewDataSet", "result", rows("data", "Call Registered, request no " + id));
		});

		// Lists the member's calls newest first, with the date and the time of created split into
		// separate columns.
		s.soap("GetCallLog", p -> StubServer.table(db.query("SELECT call_reason AS \"Call_reason\", mobile_no AS \"Mobile_no\","
				+ " FORMATDATETIME(created, 'dd/MM/yyyy') AS \"Date\", FORMATDATETIME(created, 'HH:mm') AS \"Time\""
				+ " FROM call_logs WHERE policy_no = ? AND member_id = ? ORDER BY call_id DESC", v(p, "PolicyNo"), v(p, "memberid"))));

		s.soap("getSPOC_Person", p -> {
			// A policy with no SPOC rows gets the text "No SPOC Person".
			List<Map<String, Object>> rows = db.query("SELECT name AS \"Name\", contact AS \"Contact\", email AS \"EmailID\","
					+ " spoc_type AS \"SpocType\", hit_name AS \"HITname\", hit_contact AS \"HITcontact\", hit_email AS \"HITemail\""
					+ " FROM spoc_persons WHERE policy_no = ?", v(p, "policy_no"));
			return rows.isEmpty() ? "No SPOC Person" : StubServer.table("NewDataSet", "Profile", rows);
		});
	}

	/**
	 * Stores an intimation (the 14-property form with IC_Name, or the 17-property form with Member_Name, Member_Age,
	 * Stay_Duration and HospLoc) and opens its claim; answers the new claim number as data/result.
	 */
	private static String intimate(Db db, String operation, Map<String, String> p) {
		// The member must exist under the policy and have a matching policy row; otherwise the
		// reply is "Technical Issue Occured" and nothing is written.
		Map<String, Object> m = db.one("SELECT m.name, m.family_code, m.employee_code, m.dob, pl.ic_name FROM members m"
				+ " JOIN policies pl ON pl.policy_no = m.policy_no WHERE m.policy_no = ? AND m.member_id = ?",
				v(p, "Policy_No"), v(p, "Member_ID"));
		if (m == null) {
			return "Technical Issue Occured";
		}
		// The hospital is looked up only when a code is sent. A blank or unknown code leaves h
		// null, and the claim then keeps the hospital name and city typed in the form.
		Map<String, Object> h = v(p, "Hospital_Code").isEmpty() ? null
				: db.one("SELECT hosp_name, city FROM hospitals WHERE hosp_code = ?", v(p, "Hospital_Code"));
		// Both inserts use this CCN: a sequence value of 41 gives "CCN41".
		String ccn = "CCN" + db.one("SELECT NEXT VALUE FOR intimation_ccn AS n").get("N");
		// Keeps the form as sent. The optional properties (Member_Age, HospLoc, Stay_Duration,
		// ClaimMode) use p.get, so absent ones are stored as null, not "". Member_Name,
		// Family_Code and IC_Name fall back to the member record only when their key is absent; a
		// key sent empty stays empty.
		db.update("INSERT INTO intimations (ccn, operation, policy_no, db_name, member_id, member_name, member_age, family_code, ic_name,"
				+ " hosp_code, hosp_name, hosp_city, hosp_location, hosp_address, admission_date, intimated_amount, stay_duration, ailment,"
				+ " email, mobile, claim_mode) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				ccn, operation, v(p, "Policy_No"), v(p, "dbname"), v(p, "Member_ID"), p.containsKey("Member_Name") ? v(p, "Member_Name") : m.get("NAME"),
				p.get("Member_Age"), p.containsKey("Family_Code") ? v(p, "Family_Code") : m.get("FAMILY_CODE"),
				p.containsKey("IC_Name") ? v(p, "IC_Name") : m.get("IC_NAME"), v(p, "Hospital_Code"), v(p, "Hospital_Name"), v(p, "Hospital_City"),
				p.get("HospLoc"), v(p, "HospAddr"), v(p, "Date_of_Admission"), v(p, "Intimate_Amount"), p.get("Stay_Duration"), v(p, "Ailment"),
				v(p, "Email"), v(p, "Mobile"), p.get("ClaimMode"));
		// Opens the claim at extension '0' as a type 0 Claim Intimation, Intimated and Open, dated
		// today. The patient name always comes from the member record. An admission date or amount
		// that date or amount cannot parse is stored as null.
		db.update("INSERT INTO claims (ccn, ccn_ext, policy_no, member_id, family_code, employee_code, patient_name, claim_type_id, claim_type,"
				+ " claim_date, admission_date, hosp_code, hosp_name, hosp_city, ailment, claimed_amount, claim_status, open_closed, remarks)"
				+ " VALUES (?, '0', ?, ?, ?, ?, ?, 0, 'Claim Intimation', CURRENT_DATE, ?, ?, ?, ?, ?, ?, 'Intimated', 'Open', ?)",
				ccn, v(p, "Policy_No"), v(p, "Member_ID"), m.get("FAMILY_CODE"), m.get("EMPLOYEE_CODE"), m.get("NAME"), date(v(p, "Date_of_Admission")),
				v(p, "Hospital_Code"), h != null ? h.get("HOSP_NAME") : v(p, "Hospital_Name"), h != null ? h.get("CITY") : v(p, "Hospital_City"),
				v(p, "Ailment"), amount(v(p, "Intimate_Amount")), "Intimated through the mobile app");
		// The reply is a one-row table whose result column holds the new CCN.
		return StubServer.table("NewDataSet", "data", rows("result", ccn));
	}

	/** The "Others" entry at the end of a hospital list (the member types the hospital in). */
	private static Map<String, Object> others(String... columns) {
		// The first column gets "Others" and the rest empty strings: others("hosp", "hospaddr")
		// gives {hosp=Others, hospaddr=""}. LinkedHashMap keeps the order of the columns, and at
		// least one column must be passed.
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (String c : columns) {
			row.put(c, c.equals(columns[0]) ? "Others" : "");
		}
		return row;
	}

	/**
	 * Builds a one-row, one-column table for replies that carry a single value.
	 */
	private static List<Map<String, Object>> rows(String column, Object value) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put(column, value);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		rows.add(row);
		return rows;
	}

	/**
	 * Never returns null: a missing parameter becomes "" and any other is trimmed, so SQL binds
	 * and comparisons always get a string.
	 */
	private static String v(Map<String, String> p, String key) {
		String s = p.get(key);
		return s == null ? "" : s.trim();
	}

	/**
	 * Unlike v, keeps null as null so the insert stores NULL; other values become their toString
	 * text.
	 */
	private static String str(Object o) {
		return o == null ? null : o.toString();
	}

	/** Admission dates come as d/M/yyyy (date pickers) or dd/MM/yyyy. */
	private static LocalDate date(String s) {
		// Whitespace is removed before parsing: " 5/3/2024" gives 5 March 2024, while "2024-03-05"
		// or "" gives null.
		try {
			return LocalDate.parse(s.replaceAll("\\s+", ""), DateTimeFormatter.ofPattern("d/M/yyyy"));
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static java.math.BigDecimal amount(String s) {
		try {
			// "1500.50" parses as is; "", "1,500" or text gives null because BigDecimal throws
			// NumberFormatException.
			return new java.math.BigDecimal(s);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Reads the JSON the app posts (org.json output): objects, arrays, strings, numbers, true/false/null. */
	private static final class JsonReader {
		private final String s;
		/**
		 * The read position shared by every nested value call; each call leaves it just past the
		 * value it read.
		 */
		private int i;

		JsonReader(String s) {
			this.s = s;
		}

		Object value() {
			skip();
			// An empty or exhausted input throws StringIndexOutOfBoundsException here.
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				i++;
				skip();
				if (s.charAt(i) == '}') {
					i++;
					return m;
				}
				do {
					skip();
					// Keys are read as values and must be strings, or the cast throws.
					String k = (String) value();
					skip();
					i++; // ':'
					m.put(k, value());
					skip();
				} while (s.charAt(i++) == ',');
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<Object>();
				i++;
				skip();
				if (s.charAt(i) == ']') {
					i++;
					return l;
				}
				do {
					l.add(value());
					skip();
				} while (s.charAt(i++) == ',');
				return l;
			}
			if (c == '"') {
				StringBuilder sb = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++) {
					char d = s.charAt(i);
					if (d == '\\') {
						d = s.charAt(++i);
						if (d == 'u') {
							d = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
							i += 4;
						} else if (d == 'n') {
							d = '\n';
						} else if (d == 't') {
							d = '\t';
						} else if (d == 'r') {
							d = '\r';
						} else if (d == 'b') {
							d = '\b';
						} else if (d == 'f') {
							d = '\f';
						}
					}
					sb.append(d);
				}
				i++;
				return sb.toString();
			}
			// Any other value is a bare word read up to the next delimiter, so 12 becomes "12" and
			// true becomes "true"; only null becomes Java null.
			int start = i;
			while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
				i++;
			}
			String word = s.substring(start, i);
			return word.equals("null") ? null : word;
		}

		/**
		 * Skips whitespace, and stops at the end of the input instead of throwing.
		 */
		private void skip() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}
	}
}
