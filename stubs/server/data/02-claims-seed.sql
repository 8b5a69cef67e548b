-- Seed data for the claim-side tables (S2), on the claims and policies of 01-core-seed.sql. Every name and number is made up.

-- cashless requests per extension: open authorisations (CCN2600104, CCN2600202, CCN2600111) and two settled cashless claims
INSERT INTO cashless_requests (ccn, ccn_ext, request_date, requested_amount, approved_amount) VALUES
 ('CCN2600104', '0', DATE '2026-12-08', 60000, 50000),
 ('CCN2600104', '1', DATE '2026-12-11', 30000, 25000),
 ('CCN2600202', '0', DATE '2026-12-01', 80000, 70000),
 ('CCN2600202', '1', DATE '2026-12-03', 40000, 25000),
 ('CCN2600111', '0', DATE '2026-10-02', 55000, 40000),
 ('CCN2600101', '0', DATE '2026-05-10', 50000, 45000),
 ('CCN2600101', '1', DATE '2026-05-13', 18000, 17000),
 ('CCN2600501', '0', DATE '2026-10-15', 48000, 44000);

-- bill-wise deductions; per claim they add up to claims.deducted_amount
INSERT INTO claim_deductions (ccn, ccn_ext, bill_no, bill_amount, deducted_amount, payable_amount, remark) VALUES
 ('CCN2600101', '0', 'LMH/26/4471', 60000, 4500, 55500, 'Non-medical items (toiletries, attendant diet) not payable'),
 ('CCN2600101', '0', 'LMH/26/4472', 8000, 1500, 6500, 'Consumables not payable under the policy'),
 ('CCN2600102', '0', 'DNH-1187', 25000, 1500, 23500, 'Registration and admission charges not payable'),
 ('CCN2600102', '0', 'DNH-1188', 3000, 500, 2500, 'Non-medical items not payable'),
 ('CCN2500201', '0', 'KMC/25/9021', 60000, 5000, 55000, 'Proportionate deduction for room rent above eligibility'),
 ('CCN2500201', '0', 'KMC/25/9022', 12000, 2000, 10000, 'Pharmacy bills without prescription'),
 ('CCN2500202', '0', 'GCH-2026-311', 60000, 5000, 55000, 'Amount above the maternity sub-limit'),
 ('CCN2600201', '0', 'KMC/26/1544', 35000, 35000, 0, 'Admission for evaluation only, not payable under the policy'),
 ('CCN2600301', '0', 'SH/26/0702', 58000, 8000, 50000, 'Mesh cost above the sub-limit'),
 ('CCN2500501', '0', 'SCH-26-0115', 45000, 4000, 41000, 'Room rent difference'),
 ('CCN2500501', '0', 'SCH-26-0116', 7000, 3000, 4000, 'Non-medical items not payable'),
 ('CCN2600501', '0', 'SCH-26-1017', 48000, 4000, 44000, 'Surgeon fee above customary charges');

-- documents asked for; a row without received_date makes the claim's sub status 'Deficient'
INSERT INTO claim_deficiencies (ccn, ccn_ext, document, raised_date, received_date) VALUES
 ('CCN2600111', '0', 'Pre-operative eye examination report', DATE '2026-10-09', NULL),
 ('CCN2600602', '0', 'Original pharmacy bills', DATE '2026-12-14', NULL),
 ('CCN2600602', '0', 'Allergy test report', DATE '2026-12-14', NULL),
 ('CCN2600103', '0', 'X-ray report of the left forearm', DATE '2026-11-30', DATE '2026-12-04');

INSERT INTO survey_questions (question_id, question_text) VALUES
 (1, 'How would you rate the time taken to settle your claim?'),
 (2, 'How helpful was our customer care team?'),
 (3, 'How did you follow the status of your claim?');

INSERT INTO survey_options (question_id, option_sr, options_text, option_type_text) VALUES
 (1, 1, 'Excellent', 'Single Choce'),
 (1, 2, 'Good', 'Single Choce'),
 (1, 3, 'Average', 'Single Choce'),
 (1, 4, 'Poor', 'Single Choce'),
 (2, 1, 'Very helpful', 'Single Choce'),
 (2, 2, 'Helpful', 'Single Choce'),
 (2, 3, 'Not helpful', 'Single Choce'),
 (3, 1, 'SMS alerts', 'Single Choce'),
 (3, 2, 'E-mail', 'Single Choce'),
 (3, 3, 'Mobile app', 'Single Choce'),
 (3, 4, 'Others (Please Specify)', 'Single Choice and Text');

INSERT INTO complaints (complaint_no, comp_type, subject, query, ic_name, policy_no, submitted_by, member_id, ccn, mobile, email, status, created) VALUES
 ('CMP4001', 'Claim Related', 'Delay in reimbursement', 'My reimbursement claim is pending for more than three weeks.', 'Sagar General Insurance Co. Ltd.', 'GHP-ILGI-2026-001', 'Rohan Joshi', 'CW2610003', 'CCN2600103', '9876500001', 'rohan.joshi@mail.example', 'Claim is under process; the X-ray report was received on 04/12/2026', TIMESTAMP '2026-12-02 10:15:00'),
 ('CMP4002', 'E-Card Related', 'Wrong date of birth on e-card', 'The date of birth of my daughter is wrong on her e-card.', 'Suraksha Health Insurance Ltd.', 'IHP-2026-5001', 'Sanjay Mehta', 'CW5001003', '', '9876500006', 'sanjay.mehta@mail.example', 'Resolved: corrected e-card issued on 20/09/2026', TIMESTAMP '2026-09-15 16:40:00');

INSERT INTO call_reasons (reason_id, call_reason) VALUES
 (1, 'Emergency'), (2, 'Call Back'), (3, 'Claim Status'), (4, 'Cashless Request'), (5, 'E-Card'), (6, 'Policy Details');

INSERT INTO call_logs (policy_no, member_id, call_reason, mobile_no, created) VALUES
 ('GHP-ILGI-2026-001', 'CW2610001', 'Claim Status', '9876500001', TIMESTAMP '2026-12-01 11:20:00'),
 ('GHP-ILGI-2026-001', 'CW2610001', 'Cashless Request', '9876500001', TIMESTAMP '2026-12-08 09:05:00'),
 ('IHP-2026-5001', 'CW5001001', 'Call Back', '9876500006', TIMESTAMP '2026-12-11 17:45:00');

-- group policies have a SPOC; the retail policies have none
INSERT INTO spoc_persons (policy_no, name, contact, email, spoc_type, hit_name, hit_contact, hit_email) VALUES
 ('GHP-ILGI-2026-001', 'Meera Iyer', '9820100100', 'hr@indus-lighting.example', 'Corporate HR', 'Anita Deshmukh', '9820012345', 'care.mumbai@claims-hub.example'),
 ('GHP-KSPL-2025-101', 'Arjun Hegde', '9845100200', 'people@kaveri-soft.example', 'Corporate HR', 'Kavya Rao', '9845012345', 'care.bengaluru@claims-hub.example'),
 ('GHP-KSPL-2026-101', 'Arjun Hegde', '9845100200', 'people@kaveri-soft.example', 'Corporate HR', 'Kavya Rao', '9845012345', 'care.bengaluru@claims-hub.example'),
 ('GHP-MFS-2026-201', 'Nikhil Patel', '9825100300', 'hr@meridian-foods.example', 'Corporate HR', 'Hetal Shah', '9825012345', 'care.ahmedabad@claims-hub.example');

INSERT INTO doc_groups (group_id, group_name) VALUES
 (1, 'Cashless Hospitalisation'), (2, 'Reimbursement Claim'), (3, 'Maternity Claim'), (4, 'Accident Claim'), (5, 'Day Care Procedure');

INSERT INTO doc_group_items (group_id, item_no, document) VALUES
 (1, 1, 'E-card of the patient'), (1, 2, 'Photo identity proof of the patient'), (1, 3, 'Cashless request form signed by the treating doctor'),
 (1, 4, 'Doctor consultation papers advising admission'),
 (2, 1, 'Claim form Part A signed by the insured'), (2, 2, 'Claim form Part B stamped by the hospital'), (2, 3, 'Original discharge summary'),
 (2, 4, 'Original hospital bills with payment receipts'), (2, 5, 'Investigation reports'), (2, 6, 'Cancelled cheque and KYC of the insured'),
 (3, 1, 'Claim form Part A and Part B'), (3, 2, 'Discharge summary with delivery notes'), (3, 3, 'Antenatal consultation papers'),
 (3, 4, 'Original hospital bills'),
 (4, 1, 'Claim form Part A and Part B'), (4, 2, 'First information report or medico-legal certificate'), (4, 3, 'Discharge summary'),
 (4, 4, 'X-ray and investigation reports'), (4, 5, 'Original hospital bills'),
 (5, 1, 'Claim form Part A and Part B'), (5, 2, 'Day care summary'), (5, 3, 'Original bills and receipts');
