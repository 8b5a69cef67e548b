-- Seed data for the stand-in server (S1). Every name, number and address here is made up for this project.

INSERT INTO states (state_id, state_name) VALUES
 (1, 'Maharashtra'), (2, 'Karnataka'), (3, 'Delhi'), (4, 'Tamil Nadu'), (5, 'West Bengal'), (6, 'Gujarat');

INSERT INTO cities (city_id, city_name, state_name) VALUES
 (1, 'Mumbai', 'Maharashtra'), (2, 'Pune', 'Maharashtra'), (3, 'Nagpur', 'Maharashtra'),
 (4, 'Bengaluru', 'Karnataka'), (5, 'Mysuru', 'Karnataka'),
 (6, 'New Delhi', 'Delhi'),
 (7, 'Chennai', 'Tamil Nadu'), (8, 'Coimbatore', 'Tamil Nadu'),
 (9, 'Kolkata', 'West Bengal'),
 (10, 'Ahmedabad', 'Gujarat'), (11, 'Vadodara', 'Gujarat');

-- more Maharashtra cities, so that a state has more than the six cities LocateHosp lets one pick
INSERT INTO cities (city_id, city_name, state_name) VALUES
 (501, 'Nashik', 'Maharashtra'), (502, 'Thane', 'Maharashtra'), (503, 'Kolhapur', 'Maharashtra'),
 (504, 'Solapur', 'Maharashtra'), (505, 'Aurangabad', 'Maharashtra');

INSERT INTO branches (branch_id, city, state_name, branch_name, add_1, add_2, add_3, pincode, tele_area_code, phone, mobile, toll_free, fax, email, contact_person, latitude, longitude, head_office) VALUES
 (1, 'Mumbai', 'Maharashtra', 'Head Office', '4th Floor, Sapphire Towers', 'Plot 12, Bandra Kurla Complex', 'Bandra East', '400051', '022', '26540100', '9820012345', '18002001234', '26540199', 'care.mumbai@claims-hub.example', 'Anita Deshmukh', '19.0660', '72.8650', 'Y'),
 (2, 'Pune', 'Maharashtra', 'Pune Branch', 'Office 301, Riverview Plaza', 'Bund Garden Road', 'Camp', '411001', '020', '26130200', '9822012345', '18002001234', '', 'care.pune@claims-hub.example', 'Rahul Kulkarni', '18.5300', '73.8780', 'N'),
 (3, 'Bengaluru', 'Karnataka', 'Bengaluru Branch', '2nd Floor, Cauvery Chambers', '80 Feet Road', 'Koramangala 4th Block', '560034', '080', '41100300', '9845012345', '18002001234', '', 'care.bengaluru@claims-hub.example', 'Kavya Rao', '12.9340', '77.6260', 'N'),
 (4, 'New Delhi', 'Delhi', 'Delhi Branch', 'B-14, Saket Business Centre', 'Press Enclave Marg', 'Saket', '110017', '011', '40500400', '9810012345', '18002001234', '40500499', 'care.delhi@claims-hub.example', 'Vikram Malhotra', '28.5240', '77.2100', 'N'),
 (5, 'Chennai', 'Tamil Nadu', 'Chennai Branch', 'Door 22, Anna Salai', 'Teynampet', 'Near Gemini Flyover', '600018', '044', '24330500', '9840012345', '18002001234', '', 'care.chennai@claims-hub.example', 'Lakshmi Narayanan', '13.0410', '80.2510', 'N'),
 (6, 'Kolkata', 'West Bengal', 'Kolkata Branch', '7th Floor, Park Centre', '24 Park Street', 'Mullick Bazar', '700016', '033', '22290600', '9830012345', '18002001234', '', 'care.kolkata@claims-hub.example', 'Sourav Banerjee', '22.5530', '88.3520', 'N'),
 (7, 'Ahmedabad', 'Gujarat', 'Ahmedabad Branch', '501, Sabar Arcade', 'C G Road', 'Navrangpura', '380009', '079', '26400700', '9825012345', '18002001234', '', 'care.ahmedabad@claims-hub.example', 'Hetal Shah', '23.0330', '72.5590', 'N');

-- GIPSA insurers are offered for both network choices ('N' and 'G'); TPA-only insurers only for 'N'
INSERT INTO insurers (ic_id, ic_name, ic_code, network_type) VALUES
 (1, 'Sagar General Insurance Co. Ltd.', 'SGIC', 'GIPSA'),
 (2, 'Bharat Mutual Insurance Co. Ltd.', 'BMIC', 'GIPSA'),
 (3, 'Suraksha Health Insurance Ltd.', 'SHIL', 'TPA'),
 (4, 'Prakash General Insurance Ltd.', 'PGIL', 'TPA');

INSERT INTO hospitals (hosp_id, hosp_code, hosp_name, address, location, landmark, city, state_name, pincode, phone, email, website, latitude, longitude, network_type, ppn) VALUES
 (1, 'H0001', 'Lifeline Multispeciality Hospital', '14 Hill Road', 'Bandra West', 'Opp. Mehboob Studio', 'Mumbai', 'Maharashtra', '400050', '022-26421100', 'info@lifeline-hosp.example', 'www.lifeline-hosp.example', '19.0550', '72.8290', 'TPA', 'N'),
 (2, 'H0002', 'Seaside Heart Institute', '201 Linking Road', 'Khar West', 'Near Khar Station', 'Mumbai', 'Maharashtra', '400050', '022-26482200', 'contact@seaside-heart.example', '', '19.0700', '72.8340', 'GIPSA', 'Y'),
 (3, 'H0003', 'Dadar Nursing Home', '88 Gokhale Road', 'Dadar West', '', 'Mumbai', 'Maharashtra', '400028', '022-24301300', '', '', '19.0180', '72.8420', 'TPA', 'N'),
 (4, 'H0004', 'Sahyadri Care Hospital', '12 Karve Road', 'Erandwane', 'Near Nal Stop', 'Pune', 'Maharashtra', '411004', '020-25431400', 'help@sahyadri-care.example', 'www.sahyadri-care.example', '18.5080', '73.8330', 'GIPSA', 'Y'),
 (5, 'H0005', 'Deccan General Hospital', '5 Jangli Maharaj Road', 'Shivajinagar', '', 'Pune', 'Maharashtra', '411005', '020-25531500', '', '', '18.5220', '73.8470', 'TPA', 'N'),
 (6, 'H0006', 'Koramangala Medical Centre', '45 80 Feet Road', 'Koramangala', 'Near Forum Junction', 'Bengaluru', 'Karnataka', '560034', '080-41501600', 'desk@kmc-blr.example', 'www.kmc-blr.example', '12.9350', '77.6240', 'TPA', 'N'),
 (7, 'H0007', 'Garden City Hospital', '9 Cunningham Road', 'Vasanth Nagar', '', 'Bengaluru', 'Karnataka', '560052', '080-22251700', '', '', '12.9880', '77.5950', 'GIPSA', 'Y'),
 (8, 'H0008', 'Chamundi Hospital', '33 Sayyaji Rao Road', 'Devaraja Mohalla', '', 'Mysuru', 'Karnataka', '570001', '0821-2421800', '', '', '12.3080', '76.6520', 'TPA', 'N'),
 (9, 'H0009', 'Saket City Hospital', 'A-2 Press Enclave Road', 'Saket', 'Near Select Mall', 'New Delhi', 'Delhi', '110017', '011-40551900', 'care@saketcity.example', 'www.saketcity.example', '28.5270', '77.2140', 'GIPSA', 'Y'),
 (10, 'H0010', 'Marina Speciality Hospital', '61 Greams Road', 'Thousand Lights', '', 'Chennai', 'Tamil Nadu', '600006', '044-28292000', '', 'www.marina-hosp.example', '13.0610', '80.2530', 'TPA', 'N'),
 (11, 'H0011', 'Hooghly Medical College Hospital', '3 Park Circus', 'Beniapukur', '', 'Kolkata', 'West Bengal', '700017', '033-22892100', '', '', '22.5400', '88.3680', 'TPA', 'N'),
 (12, 'H0012', 'Sabarmati Hospital', '10 Ashram Road', 'Navrangpura', 'Near Income Tax Circle', 'Ahmedabad', 'Gujarat', '380009', '079-26582200', '', '', '23.0400', '72.5700', 'GIPSA', 'Y');

-- TPA hospitals serve every insurer; GIPSA (PPN) hospitals only the GIPSA insurers
INSERT INTO hospital_insurers (hosp_code, ic_name)
 SELECT h.hosp_code, i.ic_name FROM hospitals h CROSS JOIN insurers i
 WHERE h.network_type = 'TPA' OR i.network_type = 'GIPSA';

INSERT INTO corporates (group_code, corp_name, address, city, state_name, pincode, contact_person, phone, email) VALUES
 ('ILGI', 'Indus Lighting and Glass Industries Ltd', 'Plot 7, MIDC Andheri East', 'Mumbai', 'Maharashtra', '400093', 'Meera Iyer', '022-28370100', 'hr@indus-lighting.example'),
 ('KSPL01', 'Kaveri Software Pvt Ltd', '12th Floor, Orion Tech Park, Outer Ring Road', 'Bengaluru', 'Karnataka', '560103', 'Arjun Hegde', '080-46600200', 'people@kaveri-soft.example'),
 ('MFS02', 'Meridian Foods and Spices Ltd', '22 GIDC Estate, Naroda', 'Ahmedabad', 'Gujarat', '382330', 'Nikhil Patel', '079-22800300', 'hr@meridian-foods.example');

INSERT INTO policies (policy_no, group_code, ic_name, policy_type, cover_type, insured_name, start_date, end_date, sum_insured, cb_amt, prev_policy_no, crn, cover_info) VALUES
 ('GHP-ILGI-2026-001', 'ILGI', 'Sagar General Insurance Co. Ltd.', 'G', 'Floater', 'Indus Lighting and Glass Industries Ltd', DATE '2026-04-01', DATE '2027-03-31', 500000, 50000, 'GHP-ILGI-2025-001', 'CRN-ILGI-26', 'Hospitalisation cover up to the family sum insured (Room rent up to 1 percent of sum insured per day)(Maternity cover up to Rs 50000)(Pre and post hospitalisation 30 and 60 days)(Day care procedures covered)'),
 ('GHP-KSPL-2025-101', 'KSPL01', 'Suraksha Health Insurance Ltd.', 'G', 'Floater', 'Kaveri Software Pvt Ltd', DATE '2025-07-01', DATE '2026-06-30', 300000, 0, NULL, 'CRN-KSPL-25', 'Hospitalisation cover up to the family sum insured (Room rent up to Rs 5000 per day)(Pre and post hospitalisation 30 and 60 days)'),
 ('GHP-KSPL-2026-101', 'KSPL01', 'Suraksha Health Insurance Ltd.', 'G', 'Floater', 'Kaveri Software Pvt Ltd', DATE '2026-07-01', DATE '2027-06-30', 400000, 20000, 'GHP-KSPL-2025-101', 'CRN-KSPL-26', 'Hospitalisation cover up to the family sum insured (Room rent up to Rs 6000 per day)(Pre and post hospitalisation 30 and 60 days)(Ambulance up to Rs 2000 per claim)'),
 ('GHP-MFS-2026-201', 'MFS02', 'Bharat Mutual Insurance Co. Ltd.', 'G', 'Individual', 'Meridian Foods and Spices Ltd', DATE '2026-01-01', DATE '2026-12-31', 200000, 0, NULL, 'CRN-MFS-26', 'Not Available'),
 ('IHP-2025-5001', NULL, 'Suraksha Health Insurance Ltd.', 'I', 'Floater', 'Sanjay Mehta', DATE '2025-08-15', DATE '2026-08-14', 500000, 0, NULL, 'CRN5001A', 'Family floater cover (Room rent up to Rs 5000 per day)(No claim bonus 10 percent per year)'),
 ('IHP-2026-5001', NULL, 'Suraksha Health Insurance Ltd.', 'I', 'Floater', 'Sanjay Mehta', DATE '2026-08-15', DATE '2027-08-14', 500000, 50000, 'IHP-2025-5001', 'CRN5001B', 'Family floater cover (Room rent up to Rs 5000 per day)(No claim bonus 10 percent per year)(Annual health check-up)'),
 ('IHP-2026-5002', NULL, 'Prakash General Insurance Ltd.', 'I', 'Individual', 'Farah Khan', DATE '2026-03-10', DATE '2027-03-09', 300000, 0, NULL, 'CRN5002A', 'Individual cover (Room rent up to 1 percent of sum insured per day)');

-- members: the employee / proposer is 'Self'; passwords are the members' app passwords
INSERT INTO members (policy_no, member_id, family_code, employee_code, group_code, name, relation, gender, dob, doj, sum_insured, balance_si, mobile, email, password, mobile_password_active, pwd_flag, update_password) VALUES
 -- ILGI: mobile password on, password already set (flag U)
 ('GHP-ILGI-2026-001', 'CW2610001', 'F-ILGI-1001', 'IL1001', 'ILGI', 'Rohan Joshi', 'Self', 'Male', DATE '1986-05-14', DATE '2014-06-02', 500000, 412000, '9876500001', 'rohan.joshi@mail.example', 'Rohan@2026', 'True', 'U', '0'),
 ('GHP-ILGI-2026-001', 'CW2610002', 'F-ILGI-1001', 'IL1001', 'ILGI', 'Priya Joshi', 'Wife', 'Female', DATE '1989-11-02', NULL, 500000, 412000, '9876500001', 'rohan.joshi@mail.example', NULL, 'True', 'U', '0'),
 ('GHP-ILGI-2026-001', 'CW2610003', 'F-ILGI-1001', 'IL1001', 'ILGI', 'Aarav Joshi', 'Son', 'Male', DATE '2016-02-20', NULL, 500000, 412000, '9876500001', 'rohan.joshi@mail.example', NULL, 'True', 'U', '0'),
 -- ILGI: mobile password on, first login must set it in the app (flag A)
 ('GHP-ILGI-2026-001', 'CW2610011', 'F-ILGI-1002', 'IL1002', 'ILGI', 'Sneha Pillai', 'Self', 'Female', DATE '1992-08-09', DATE '2019-01-15', 500000, 500000, '9876500002', 'sneha.pillai@mail.example', NULL, 'True', 'A', '0'),
 ('GHP-ILGI-2026-001', 'CW2610012', 'F-ILGI-1002', 'IL1002', 'ILGI', 'Ramesh Pillai', 'Father', 'Male', DATE '1958-03-30', NULL, 500000, 500000, '9876500002', 'sneha.pillai@mail.example', NULL, 'True', 'A', '0'),
 -- Kaveri Software: two policy years (policy switch), no mobile password
 ('GHP-KSPL-2025-101', 'CW2510101', 'F-KSPL-2001', 'KS2001', 'KSPL01', 'Aditya Rao', 'Self', 'Male', DATE '1990-01-25', DATE '2017-09-11', 300000, 180000, '9876500003', 'aditya.rao@mail.example', 'Aditya@2025', 'False', 'U', '0'),
 ('GHP-KSPL-2025-101', 'CW2510102', 'F-KSPL-2001', 'KS2001', 'KSPL01', 'Divya Rao', 'Wife', 'Female', DATE '1991-07-17', NULL, 300000, 180000, '9876500003', 'aditya.rao@mail.example', NULL, 'False', 'U', '0'),
 ('GHP-KSPL-2026-101', 'CW2610101', 'F-KSPL-2001', 'KS2001', 'KSPL01', 'Aditya Rao', 'Self', 'Male', DATE '1990-01-25', DATE '2017-09-11', 400000, 365000, '9876500003', 'aditya.rao@mail.example', 'Aditya@2026', 'False', 'U', '0'),
 ('GHP-KSPL-2026-101', 'CW2610102', 'F-KSPL-2001', 'KS2001', 'KSPL01', 'Divya Rao', 'Wife', 'Female', DATE '1991-07-17', NULL, 400000, 365000, '9876500003', 'aditya.rao@mail.example', NULL, 'False', 'U', '0'),
 ('GHP-KSPL-2026-101', 'CW2610103', 'F-KSPL-2001', 'KS2001', 'KSPL01', 'Ishaan Rao', 'Son', 'Male', DATE '2022-12-05', NULL, 400000, 365000, '9876500003', 'aditya.rao@mail.example', NULL, 'False', 'U', '0'),
 ('GHP-KSPL-2026-101', 'CW2610111', 'F-KSPL-2002', 'KS2002', 'KSPL01', 'Neha Gowda', 'Self', 'Female', DATE '1995-04-03', DATE '2021-03-01', 400000, 400000, '9876500004', 'neha.gowda@mail.example', 'Neha@2026', 'False', 'U', '0'),
 -- Meridian Foods: individual cover, mobile password on
 ('GHP-MFS-2026-201', 'CW2620201', 'F-MFS-3001', 'MF3001', 'MFS02', 'Kiran Desai', 'Self', 'Male', DATE '1983-10-12', DATE '2010-07-19', 200000, 150000, '9876500005', 'kiran.desai@mail.example', 'Kiran@2026', 'True', 'U', '0'),
 ('GHP-MFS-2026-201', 'CW2620202', 'F-MFS-3001', 'MF3001', 'MFS02', 'Jaya Desai', 'Wife', 'Female', DATE '1985-06-21', NULL, 200000, 200000, '9876500005', 'kiran.desai@mail.example', NULL, 'True', 'U', '0'),
 -- retail family floater, two policy years, second factor on (DOB / Carewell ID / previous policy / CRN / claim number)
 ('IHP-2025-5001', 'CW5001001', 'F-5001', 'CW5001001', NULL, 'Sanjay Mehta', 'Self', 'Male', DATE '1978-09-05', NULL, 500000, 455000, '9876500006', 'sanjay.mehta@mail.example', NULL, 'True', 'U', '0'),
 ('IHP-2025-5001', 'CW5001002', 'F-5001', 'CW5001001', NULL, 'Rekha Mehta', 'Wife', 'Female', DATE '1981-12-19', NULL, 500000, 455000, '9876500006', 'sanjay.mehta@mail.example', NULL, 'True', 'U', '0'),
 ('IHP-2026-5001', 'CW5001001', 'F-5001', 'CW5001001', NULL, 'Sanjay Mehta', 'Self', 'Male', DATE '1978-09-05', NULL, 500000, 550000, '9876500006', 'sanjay.mehta@mail.example', NULL, 'True', 'U', '0'),
 ('IHP-2026-5001', 'CW5001002', 'F-5001', 'CW5001001', NULL, 'Rekha Mehta', 'Wife', 'Female', DATE '1981-12-19', NULL, 500000, 550000, '9876500006', 'sanjay.mehta@mail.example', NULL, 'True', 'U', '0'),
 ('IHP-2026-5001', 'CW5001003', 'F-5001', 'CW5001001', NULL, 'Tara Mehta', 'Daughter', 'Female', DATE '2010-04-27', NULL, 500000, 550000, '9876500006', 'sanjay.mehta@mail.example', NULL, 'True', 'U', '0'),
 -- retail individual, no second factor
 ('IHP-2026-5002', 'CW5002001', 'F-5002', 'CW5002001', NULL, 'Farah Khan', 'Self', 'Female', DATE '1993-02-14', NULL, 300000, 262000, '9876500007', 'farah.khan@mail.example', 'Farah@2026', 'False', 'U', '0');

-- claims: claim_type_id 1 = Cashless, 2 = Reimbursement
INSERT INTO claims (ccn, ccn_ext, policy_no, member_id, family_code, employee_code, patient_name, claim_type_id, claim_type, claim_date, admission_date, discharge_date, hosp_code, hosp_name, hosp_city, ailment, claimed_amount, approved_amount, settled_amount, deducted_amount, settlement_date, cheque_no, claim_status, open_closed) VALUES
 ('CCN2600101', '0', 'GHP-ILGI-2026-001', 'CW2610001', 'F-ILGI-1001', 'IL1001', 'Rohan Joshi', 1, 'Cashless', DATE '2026-05-10', DATE '2026-05-10', DATE '2026-05-13', 'H0001', 'Lifeline Multispeciality Hospital', 'Mumbai', 'Appendicitis', 68000, 62000, 62000, 6000, DATE '2026-05-28', 'NEFT260528001', 'Settled', 'Closed'),
 ('CCN2600102', '0', 'GHP-ILGI-2026-001', 'CW2610002', 'F-ILGI-1001', 'IL1001', 'Priya Joshi', 2, 'Reimbursement', DATE '2026-08-21', DATE '2026-08-14', DATE '2026-08-16', 'H0003', 'Dadar Nursing Home', 'Mumbai', 'Viral fever', 28000, 26000, 26000, 2000, DATE '2026-09-09', 'NEFT260909014', 'Settled', 'Closed'),
 ('CCN2600103', '0', 'GHP-ILGI-2026-001', 'CW2610003', 'F-ILGI-1001', 'IL1001', 'Aarav Joshi', 2, 'Reimbursement', DATE '2026-11-28', DATE '2026-11-20', DATE '2026-11-22', 'H0002', 'Seaside Heart Institute', 'Mumbai', 'Fracture of left forearm', 45000, NULL, NULL, NULL, NULL, NULL, 'Under Process', 'Open'),
 ('CCN2600104', '0', 'GHP-ILGI-2026-001', 'CW2610001', 'F-ILGI-1001', 'IL1001', 'Rohan Joshi', 1, 'Cashless', DATE '2026-12-08', DATE '2026-12-08', NULL, 'H0004', 'Sahyadri Care Hospital', 'Pune', 'Kidney stone', 90000, 75000, NULL, NULL, NULL, NULL, 'Cashless Approved', 'Open'),
 ('CCN2600111', '0', 'GHP-ILGI-2026-001', 'CW2610012', 'F-ILGI-1002', 'IL1002', 'Ramesh Pillai', 1, 'Cashless', DATE '2026-10-02', DATE '2026-10-02', DATE '2026-10-07', 'H0001', 'Lifeline Multispeciality Hospital', 'Mumbai', 'Cataract surgery', 55000, 40000, NULL, NULL, NULL, NULL, 'Query Raised', 'Open'),
 ('CCN2500201', '0', 'GHP-KSPL-2025-101', 'CW2510101', 'F-KSPL-2001', 'KS2001', 'Aditya Rao', 2, 'Reimbursement', DATE '2025-11-03', DATE '2025-10-27', DATE '2025-10-30', 'H0006', 'Koramangala Medical Centre', 'Bengaluru', 'Dengue fever', 72000, 65000, 65000, 7000, DATE '2025-11-25', 'NEFT251125031', 'Settled', 'Closed'),
 ('CCN2500202', '0', 'GHP-KSPL-2025-101', 'CW2510102', 'F-KSPL-2001', 'KS2001', 'Divya Rao', 1, 'Cashless', DATE '2026-02-14', DATE '2026-02-14', DATE '2026-02-18', 'H0007', 'Garden City Hospital', 'Bengaluru', 'Maternity - normal delivery', 60000, 55000, 55000, 5000, DATE '2026-03-05', 'NEFT260305007', 'Settled', 'Closed'),
 ('CCN2600201', '0', 'GHP-KSPL-2026-101', 'CW2610103', 'F-KSPL-2001', 'KS2001', 'Ishaan Rao', 2, 'Reimbursement', DATE '2026-09-18', DATE '2026-09-12', DATE '2026-09-14', 'H0006', 'Koramangala Medical Centre', 'Bengaluru', 'Gastroenteritis', 35000, 0, 0, 35000, DATE '2026-10-10', NULL, 'Rejected', 'Closed'),
 ('CCN2600202', '0', 'GHP-KSPL-2026-101', 'CW2610101', 'F-KSPL-2001', 'KS2001', 'Aditya Rao', 1, 'Cashless', DATE '2026-12-01', DATE '2026-12-01', NULL, 'H0006', 'Koramangala Medical Centre', 'Bengaluru', 'Knee arthroscopy', 120000, 95000, NULL, NULL, NULL, NULL, 'Cashless Approved', 'Open'),
 ('CCN2600211', '0', 'GHP-KSPL-2026-101', 'CW2610111', 'F-KSPL-2002', 'KS2002', 'Neha Gowda', 2, 'Reimbursement', DATE '2026-12-05', DATE '2026-11-29', DATE '2026-12-01', 'H0008', 'Chamundi Hospital', 'Mysuru', 'Migraine evaluation', 22000, NULL, NULL, NULL, NULL, NULL, 'Under Process', 'Open'),
 ('CCN2600301', '0', 'GHP-MFS-2026-201', 'CW2620201', 'F-MFS-3001', 'MF3001', 'Kiran Desai', 1, 'Cashless', DATE '2026-06-11', DATE '2026-06-11', DATE '2026-06-15', 'H0012', 'Sabarmati Hospital', 'Ahmedabad', 'Hernia repair', 58000, 50000, 50000, 8000, DATE '2026-07-01', 'NEFT260701022', 'Settled', 'Closed'),
 ('CCN2600302', '0', 'GHP-MFS-2026-201', 'CW2620201', 'F-MFS-3001', 'MF3001', 'Kiran Desai', 2, 'Reimbursement', DATE '2026-11-30', DATE '2026-11-24', DATE '2026-11-25', 'H0012', 'Sabarmati Hospital', 'Ahmedabad', 'Day care - lithotripsy', 40000, NULL, NULL, NULL, NULL, NULL, 'Under Process', 'Open'),
 ('CCN2500501', '0', 'IHP-2025-5001', 'CW5001002', 'F-5001', 'CW5001001', 'Rekha Mehta', 2, 'Reimbursement', DATE '2026-01-20', DATE '2026-01-12', DATE '2026-01-15', 'H0009', 'Saket City Hospital', 'New Delhi', 'Pneumonia', 52000, 45000, 45000, 7000, DATE '2026-02-10', 'NEFT260210011', 'Settled', 'Closed'),
 ('CCN2600501', '0', 'IHP-2026-5001', 'CW5001003', 'F-5001', 'CW5001001', 'Tara Mehta', 1, 'Cashless', DATE '2026-10-15', DATE '2026-10-15', DATE '2026-10-17', 'H0009', 'Saket City Hospital', 'New Delhi', 'Tonsillectomy', 48000, 44000, 44000, 4000, DATE '2026-11-02', 'NEFT261102005', 'Settled', 'Closed'),
 ('CCN2600502', '0', 'IHP-2026-5001', 'CW5001001', 'F-5001', 'CW5001001', 'Sanjay Mehta', 2, 'Reimbursement', DATE '2026-12-10', DATE '2026-12-03', DATE '2026-12-05', 'H0009', 'Saket City Hospital', 'New Delhi', 'Chest pain evaluation', 30000, NULL, NULL, NULL, NULL, NULL, 'Under Process', 'Open'),
 ('CCN2600601', '0', 'IHP-2026-5002', 'CW5002001', 'F-5002', 'CW5002001', 'Farah Khan', 1, 'Cashless', DATE '2026-07-07', DATE '2026-07-07', DATE '2026-07-09', 'H0010', 'Marina Speciality Hospital', 'Chennai', 'Laparoscopic cholecystectomy', 38000, 38000, 38000, 0, DATE '2026-07-24', 'NEFT260724018', 'Settled', 'Closed'),
 ('CCN2600602', '0', 'IHP-2026-5002', 'CW5002001', 'F-5002', 'CW5002001', 'Farah Khan', 2, 'Reimbursement', DATE '2026-12-12', DATE '2026-12-09', DATE '2026-12-10', 'H0010', 'Marina Speciality Hospital', 'Chennai', 'Allergic reaction', 12000, NULL, NULL, NULL, NULL, NULL, 'Query Raised', 'Open');

INSERT INTO forms (form_id, req_type, form_title, file_name, description) VALUES
 (1, 'Claim', 'Claim Form Part A (Insured)', 'claim-form-part-a.pdf', 'To be filled and signed by the insured member'),
 (2, 'Claim', 'Claim Form Part B (Hospital)', 'claim-form-part-b.pdf', 'To be filled and stamped by the hospital'),
 (3, 'Cashless', 'Cashless Request Form', 'cashless-request-form.pdf', 'Pre-authorisation request for planned hospitalisation'),
 (4, 'Claim', 'Reimbursement Document Checklist', 'reimbursement-checklist.pdf', 'Documents to attach with a reimbursement claim'),
 (5, 'General', 'KYC and Bank Details Form', 'kyc-bank-details.pdf', 'For claim payment by NEFT');

INSERT INTO corporate_documents (doc_id, group_code, policy_no, title, description, file_name) VALUES
 (1, 'ILGI', 'GHP-ILGI-2026-001', 'Policy Coverage Summary', 'Benefits, limits and exclusions of the 2026-27 policy', 'ilgi-coverage-2026.pdf'),
 (2, 'ILGI', NULL, 'Claim Process Note', 'How to intimate and submit a claim', 'ilgi-claim-process.pdf'),
 (3, 'KSPL01', 'GHP-KSPL-2026-101', 'Policy Coverage Summary', 'Benefits, limits and exclusions of the 2026-27 policy', 'kspl-coverage-2026.pdf'),
 (4, 'KSPL01', NULL, 'Network Hospital Guide', 'Using cashless at network hospitals', 'kspl-network-guide.pdf');

INSERT INTO release_notes (app_name, version_code, version_name, msg_note, update_priority) VALUES
 ('ReleaseNoteHITPA', 79, '5.9', 'Claim intimation by PIN code#Bug fixes', 'Normal'),
 ('ReleaseNoteHITPA', 80, '6.0', 'Policy switch for renewed policies#Faster e-card download#Bug fixes', 'Normal');
