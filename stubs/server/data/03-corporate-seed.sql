-- Seed data for the corporate HR, broker and pre-enrolment jobs (S3). Every name, number and address here is made up
-- for this project. The corporates, policies, members and claims of 01-core-seed.sql are used as they are; below come
-- one more corporate (group code MAER: its employees sign in as "EmployeeId@MAER"), a few deleted members, and the
-- values of the columns 03-corporate-schema.sql adds.

INSERT INTO corporates (group_code, corp_name, address, city, state_name, pincode, contact_person, phone, email) VALUES
 ('MAER', 'Malabar Agro Exports and Refineries Ltd', '3rd Floor, Harbour House, Ballard Estate', 'Mumbai', 'Maharashtra', '400001', 'Farida Contractor', '022-22610400', 'hr@malabar-agro.example');

INSERT INTO policies (policy_no, group_code, ic_name, policy_type, cover_type, insured_name, start_date, end_date, sum_insured, cb_amt, prev_policy_no, crn, cover_info, corp_policy_type, parent_policy_no, enrolment_open) VALUES
 ('GHP-MAER-2026-401', 'MAER', 'Sagar General Insurance Co. Ltd.', 'G', 'Floater', 'Malabar Agro Exports and Refineries Ltd', DATE '2026-10-01', DATE '2027-09-30', 300000, 0, NULL, 'CRN-MAER-26', 'Hospitalisation cover up to the family sum insured (Room rent up to Rs 4000 per day)(Pre and post hospitalisation 30 and 60 days)(Top up of 1 or 2 lakh on request)', 'Employee', 'GHP-MAER-2026-402', 'True'),
 ('GHP-MAER-2026-402', 'MAER', 'Sagar General Insurance Co. Ltd.', 'G', 'Floater', 'Malabar Agro Exports and Refineries Ltd', DATE '2026-10-01', DATE '2027-09-30', 200000, 0, NULL, 'CRN-MAER-26P', 'Parental cover up to the family sum insured (Co-payment 10 percent)(Cataract up to Rs 40000 per eye)', 'Parental', NULL, 'True');

INSERT INTO members (policy_no, member_id, family_code, employee_code, group_code, name, relation, gender, dob, doj, sum_insured, balance_si, mobile, email, password, mobile_password_active, pwd_flag, update_password, premium) VALUES
 ('GHP-MAER-2026-401', 'CW2640101', 'F-MAER-4001', 'MR4001', 'MAER', 'Vivek Nair', 'Self', 'Male', DATE '1988-02-11', DATE '2015-03-09', 300000, 258000, '9876500011', 'vivek.nair@mail.example', 'Vivek@2026', 'False', 'U', '0', 5200),
 ('GHP-MAER-2026-401', 'CW2640102', 'F-MAER-4001', 'MR4001', 'MAER', 'Anjali Nair', 'Wife', 'Female', DATE '1990-06-23', NULL, 300000, 258000, '9876500011', 'vivek.nair@mail.example', NULL, 'False', 'U', '0', 0),
 ('GHP-MAER-2026-402', 'CW2640201', 'F-MAER-4001', 'MR4001', 'MAER', 'Gopal Nair', 'Father', 'Male', DATE '1956-09-30', NULL, 200000, 160000, '9876500011', 'vivek.nair@mail.example', NULL, 'False', 'U', '0', 0),
 ('GHP-MAER-2026-401', 'CW2640111', 'F-MAER-4002', 'MR4002', 'MAER', 'Pooja Menon', 'Self', 'Female', DATE '1994-12-02', DATE '2022-08-01', 300000, 300000, '9876500012', 'pooja.menon@mail.example', 'Pooja@2026', 'False', 'U', '0', 5200);

-- members taken off the policies (DeleteMemberSearch / GetDeletedMemberDetails)
INSERT INTO members (policy_no, member_id, family_code, employee_code, group_code, name, relation, gender, dob, doj, sum_insured, balance_si, mobile, email, status) VALUES
 ('GHP-ILGI-2026-001', 'CW2610021', 'F-ILGI-1003', 'IL1003', 'ILGI', 'Farhan Sheikh', 'Self', 'Male', DATE '1984-07-19', DATE '2012-02-01', 500000, 500000, '9876500008', 'farhan.sheikh@mail.example', 'Deleted'),
 ('GHP-ILGI-2026-001', 'CW2610022', 'F-ILGI-1003', 'IL1003', 'ILGI', 'Nazia Sheikh', 'Wife', 'Female', DATE '1987-03-08', NULL, 500000, 500000, '9876500008', 'farhan.sheikh@mail.example', 'Deleted'),
 ('GHP-KSPL-2026-101', 'CW2610121', 'F-KSPL-2003', 'KS2003', 'KSPL01', 'Manoj Shetty', 'Self', 'Male', DATE '1979-11-27', DATE '2011-05-16', 400000, 400000, '9876500009', 'manoj.shetty@mail.example', 'Deleted');

INSERT INTO claims (ccn, ccn_ext, policy_no, member_id, family_code, employee_code, patient_name, claim_type_id, claim_type, claim_date, admission_date, discharge_date, hosp_code, hosp_name, hosp_city, ailment, claimed_amount, approved_amount, settled_amount, deducted_amount, settlement_date, cheque_no, claim_status, open_closed, remarks) VALUES
 ('CCN2640101', '0', 'GHP-MAER-2026-401', 'CW2640102', 'F-MAER-4001', 'MR4001', 'Anjali Nair', 2, 'Reimbursement', DATE '2026-11-25', DATE '2026-11-18', DATE '2026-11-20', 'H0001', 'Lifeline Multispeciality Hospital', 'Mumbai', 'Viral pneumonia', 42000, NULL, NULL, NULL, NULL, NULL, 'Query Raised', 'Open', 'Discharge summary awaited'),
 ('CCN2640102', '0', 'GHP-MAER-2026-401', 'CW2640101', 'F-MAER-4001', 'MR4001', 'Vivek Nair', 1, 'Cashless', DATE '2026-12-14', DATE '2026-12-14', NULL, 'H0002', 'Seaside Heart Institute', 'Mumbai', 'Coronary angioplasty', 240000, NULL, NULL, NULL, NULL, NULL, 'Under Process', 'Open', NULL),
 ('CCN2640201', '0', 'GHP-MAER-2026-402', 'CW2640201', 'F-MAER-4001', 'MR4001', 'Gopal Nair', 1, 'Cashless', DATE '2026-11-02', DATE '2026-11-02', DATE '2026-11-03', 'H0001', 'Lifeline Multispeciality Hospital', 'Mumbai', 'Cataract surgery', 45000, 40000, 40000, 5000, DATE '2026-11-20', 'NEFT261120009', 'Settled', 'Closed', NULL);

INSERT INTO claim_deficiencies (ccn, ccn_ext, document, raised_date, received_date) VALUES
 ('CCN2640101', '0', 'Discharge summary signed by the treating doctor', DATE '2026-11-28', NULL);

-- corporate details the HR profile shows
UPDATE corporates SET contact_mobile = '9820045001', terms_condition = 'Claims are to be intimated within 48 hours of admission. Documents for reimbursement are to reach us within 30 days of discharge.' WHERE group_code = 'ILGI';
UPDATE corporates SET contact_mobile = '9845045002', terms_condition = 'Cashless requests are to be raised 72 hours before a planned admission. Dependants can be added only during the enrolment window.' WHERE group_code = 'KSPL01';
UPDATE corporates SET contact_mobile = '9825045003', terms_condition = 'Each member has an individual sum insured. Claims are to be intimated within 7 days of admission.' WHERE group_code = 'MFS02';
UPDATE corporates SET contact_mobile = '9820045004', terms_condition = 'Employees may add dependants and a top up sum insured while enrolment is open. Parents are covered under the parental policy.' WHERE group_code = 'MAER';

UPDATE policies SET corp_policy_type = 'Employee' WHERE group_code IS NOT NULL AND corp_policy_type IS NULL;
UPDATE policies SET enrolment_open = 'True' WHERE policy_no = 'GHP-KSPL-2026-101';

-- yearly premium of the employees who enrol online
UPDATE members SET premium = 6400 WHERE relation = 'Self' AND group_code = 'KSPL01' AND policy_no = 'GHP-KSPL-2026-101';
UPDATE members SET premium = 5800 WHERE relation = 'Self' AND group_code = 'ILGI';

-- a V.I.P employee and a claim HR has marked as priority
UPDATE members SET vip = 'Y' WHERE policy_no = 'GHP-ILGI-2026-001' AND member_id = 'CW2610001';

INSERT INTO claim_priority_requests (ccn, ccn_ext, claim_status, claim_type, set_by, reason, priority, login_type) VALUES
 ('CCN2600111', '0', 'Query Raised', 'Cashless', 'ilgi.hr', 'Senior citizen, surgery done, hospital awaiting final approval', 'High', 'Corporate'),
 ('CCN2640101', '0', 'Query Raised', 'Reimbursement', 'marine.hr', 'Employee on deputation, documents couriered', 'Medium', 'Corporate');
UPDATE claims SET priority = 'High' WHERE ccn = 'CCN2600111' AND ccn_ext = '0';
UPDATE claims SET priority = 'Medium' WHERE ccn = 'CCN2640101' AND ccn_ext = '0';

-- corporate HR logins; login 103 is location-wise and sees only the policies listed for it
INSERT INTO corporate_users (login_id, user_name, password, group_code, allow_vip_flag, allow_claim_priority, is_location_wise) VALUES
 (101, 'ilgi.hr', 'Ilgi@123', 'ILGI', 'Y', 'Y', '0'),
 (102, 'kaveri.hr', 'Kaveri@123', 'KSPL01', 'Y', 'N', '0'),
 (103, 'kaveri.blr', 'Kaveri@456', 'KSPL01', 'N', 'N', '1'),
 (104, 'meridian.hr', 'Meridian@123', 'MFS02', 'N', 'N', '0'),
 (105, 'malabar.hr', 'Malabar@123', 'MAER', 'Y', 'Y', '0');

INSERT INTO corporate_user_policies (login_id, policy_no) VALUES
 (103, 'GHP-KSPL-2026-101');

INSERT INTO brokers (broker_code, broker_name, password, tel_no, mob_no, address, allow_vip_flag, allow_claim_priority) VALUES
 ('BRK001', 'Suvidha Insurance Brokers Pvt Ltd', 'Suvidha@123', '022-24930500', '9820056001', '12 Shivaji Park Road, Dadar West, Mumbai 400028', 'Y', 'Y'),
 ('BRK002', 'Konkan Risk Advisors LLP', 'Konkan@123', '020-25670600', '9822056002', '8 Prabhat Road, Erandwane, Pune 411004', 'N', 'N');

INSERT INTO broker_policies (broker_code, policy_no) VALUES
 ('BRK001', 'GHP-ILGI-2026-001'),
 ('BRK001', 'GHP-KSPL-2026-101'),
 ('BRK001', 'GHP-MFS-2026-201'),
 ('BRK002', 'GHP-MAER-2026-401'),
 ('BRK002', 'GHP-MAER-2026-402'),
 ('BRK002', 'GHP-KSPL-2025-101');

-- pre-enrolment logins ("EmployeeId@GroupCode")
INSERT INTO preenrol_logins (user_id, password, employee_code, group_code) VALUES
 ('KS2002@KSPL01', 'Enrol@2002', 'KS2002', 'KSPL01'),
 ('IL1002@ILGI', 'Enrol@1002', 'IL1002', 'ILGI');

INSERT INTO relations (relation_code, relation_name, sort_order) VALUES
 ('R01', 'Wife', 1), ('R02', 'Husband', 2),
 ('R03', 'Son', 3), ('R04', 'Son(2)', 4), ('R05', 'Son(3)', 5),
 ('R06', 'Daughter', 6), ('R07', 'Daughter(2)', 7), ('R08', 'Daughter(3)', 8),
 ('R09', 'Father', 9), ('R10', 'Mother', 10), ('R11', 'Father In law', 11), ('R12', 'Mother In law', 12);

INSERT INTO top_up_rates (top_up, premium) VALUES
 (100000, 1800),
 (200000, 3200);
