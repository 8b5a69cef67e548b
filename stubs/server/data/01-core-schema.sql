-- Core tables of the stand-in server (S1). Other files (02-*, 03-*) build on these names: do not rename.
-- Dates are DATE columns; codes and numbers the app shows as text are VARCHAR.

CREATE TABLE states (
  state_id    INT PRIMARY KEY,
  state_name  VARCHAR(60) NOT NULL
);

CREATE TABLE cities (
  city_id     INT PRIMARY KEY,
  city_name   VARCHAR(60) NOT NULL,
  state_name  VARCHAR(60) NOT NULL
);

-- branch offices (Getlocation / GetCurrentAddress); head_office = 'Y' for the head office
CREATE TABLE branches (
  branch_id      INT PRIMARY KEY,
  city           VARCHAR(60) NOT NULL,
  state_name     VARCHAR(60),
  branch_name    VARCHAR(120),
  add_1          VARCHAR(200),
  add_2          VARCHAR(200),
  add_3          VARCHAR(200),
  pincode        VARCHAR(10),
  tele_area_code VARCHAR(10),
  phone          VARCHAR(60),
  mobile         VARCHAR(40),
  toll_free      VARCHAR(40),
  fax            VARCHAR(40),
  email          VARCHAR(120),
  contact_person VARCHAR(80),
  latitude       VARCHAR(20),
  longitude      VARCHAR(20),
  head_office    CHAR(1) DEFAULT 'N'
);

-- insurance companies; network_type 'TPA' or 'GIPSA' (GIPSA insurers are listed for both network choices)
CREATE TABLE insurers (
  ic_id         INT PRIMARY KEY,
  ic_name       VARCHAR(120) NOT NULL,
  ic_code       VARCHAR(20),
  network_type  VARCHAR(10) NOT NULL,
  status        VARCHAR(10) DEFAULT 'Active'
);

-- network hospitals
CREATE TABLE hospitals (
  hosp_id       INT PRIMARY KEY,
  hosp_code     VARCHAR(20) NOT NULL,
  hosp_name     VARCHAR(160) NOT NULL,
  address       VARCHAR(400),
  location      VARCHAR(120),
  landmark      VARCHAR(120),
  city          VARCHAR(60),
  state_name    VARCHAR(60),
  pincode       VARCHAR(10),
  phone         VARCHAR(60),
  email         VARCHAR(120),
  website       VARCHAR(160),
  latitude      VARCHAR(20),
  longitude     VARCHAR(20),
  network_type  VARCHAR(10) DEFAULT 'TPA',
  ppn           CHAR(1) DEFAULT 'N'
);

-- which insurer's network each hospital belongs to
CREATE TABLE hospital_insurers (
  hosp_code  VARCHAR(20) NOT NULL,
  ic_name    VARCHAR(120) NOT NULL
);

-- corporates (group policies); group_code is the app's GroupCode / Group_Code
CREATE TABLE corporates (
  group_code      VARCHAR(20) PRIMARY KEY,
  corp_name       VARCHAR(160) NOT NULL,
  address         VARCHAR(400),
  city            VARCHAR(60),
  state_name      VARCHAR(60),
  pincode         VARCHAR(10),
  contact_person  VARCHAR(80),
  phone           VARCHAR(40),
  email           VARCHAR(120),
  db_type         VARCHAR(10) DEFAULT 'SQL',
  status          VARCHAR(10) DEFAULT 'Active'
);

-- policies; policy_type 'I' (individual/retail) or 'G' (group); cover_type 'Floater' or 'Individual'
CREATE TABLE policies (
  policy_no       VARCHAR(40) PRIMARY KEY,
  group_code      VARCHAR(20),
  ic_name         VARCHAR(120) NOT NULL,
  policy_type     CHAR(1) NOT NULL,
  cover_type      VARCHAR(20),
  insured_name    VARCHAR(160),
  start_date      DATE,
  end_date        DATE,
  sum_insured     DECIMAL(12,2),
  cb_amt          DECIMAL(12,2) DEFAULT 0,
  prev_policy_no  VARCHAR(40),
  crn             VARCHAR(40),
  cover_info      VARCHAR(2000),
  db_name         VARCHAR(10) DEFAULT 'SQL',
  status          VARCHAR(10) DEFAULT 'Active'
);

-- members (one row per insured person per policy); the employee / proposer has relation 'Self'.
-- member_id is the member code ("Carewell ID"); family_code groups a family; password is the member's app password;
-- mobile_password_active 'True'/'False' (second-factor prompt), pwd_flag (LoginDataModel.Flag: 'A' = must set, 'U' = set),
-- update_password (LoginDataModel.UpdatePassword '0'/'1'), status 'Active'/'Deleted', vip 'Y'/'N'
CREATE TABLE members (
  policy_no               VARCHAR(40) NOT NULL,
  member_id               VARCHAR(30) NOT NULL,
  family_code             VARCHAR(30) NOT NULL,
  employee_code           VARCHAR(30),
  group_code              VARCHAR(20),
  name                    VARCHAR(120) NOT NULL,
  relation                VARCHAR(30),
  gender                  VARCHAR(10),
  dob                     DATE,
  doj                     DATE,
  sum_insured             DECIMAL(12,2),
  balance_si              DECIMAL(12,2),
  mobile                  VARCHAR(20),
  email                   VARCHAR(120),
  password                VARCHAR(60),
  mobile_password_active  VARCHAR(5) DEFAULT 'False',
  pwd_flag                VARCHAR(5) DEFAULT 'U',
  update_password         VARCHAR(5) DEFAULT '0',
  ip_status               VARCHAR(10) DEFAULT 'Active',
  status                  VARCHAR(10) DEFAULT 'Active',
  vip                     CHAR(1) DEFAULT 'N',
  PRIMARY KEY (policy_no, member_id)
);

-- claims; claim_type_id 1 = Cashless, 2 = Reimbursement; open_closed 'Open'/'Closed'; claim_status the detailed text
CREATE TABLE claims (
  ccn              VARCHAR(30) NOT NULL,
  ccn_ext          VARCHAR(10) DEFAULT '0',
  policy_no        VARCHAR(40) NOT NULL,
  member_id        VARCHAR(30) NOT NULL,
  family_code      VARCHAR(30),
  employee_code    VARCHAR(30),
  patient_name     VARCHAR(120),
  claim_type_id    INT,
  claim_type       VARCHAR(30),
  claim_date       DATE,
  admission_date   DATE,
  discharge_date   DATE,
  hosp_code        VARCHAR(20),
  hosp_name        VARCHAR(160),
  hosp_city        VARCHAR(60),
  ailment          VARCHAR(200),
  claimed_amount   DECIMAL(12,2),
  approved_amount  DECIMAL(12,2),
  settled_amount   DECIMAL(12,2),
  deducted_amount  DECIMAL(12,2),
  settlement_date  DATE,
  cheque_no        VARCHAR(30),
  claim_status     VARCHAR(60),
  open_closed      VARCHAR(10) DEFAULT 'Open',
  priority         VARCHAR(10),
  remarks          VARCHAR(400),
  PRIMARY KEY (ccn, ccn_ext)
);

-- claim forms (downloadLink); served at /forms/<file_name>
CREATE TABLE forms (
  form_id      INT PRIMARY KEY,
  req_type     VARCHAR(30),
  form_title   VARCHAR(160) NOT NULL,
  file_name    VARCHAR(120) NOT NULL,
  description  VARCHAR(400)
);

-- corporate process documents (GetCorporateDocumentLink); served at /forms/<file_name>
CREATE TABLE corporate_documents (
  doc_id       INT PRIMARY KEY,
  group_code   VARCHAR(20) NOT NULL,
  policy_no    VARCHAR(40),
  title        VARCHAR(160),
  description  VARCHAR(400),
  file_name    VARCHAR(120)
);

-- app release notes (GetReleaseNote?AppName=…)
CREATE TABLE release_notes (
  app_name         VARCHAR(40) NOT NULL,
  version_code     INT NOT NULL,
  version_name     VARCHAR(20),
  msg_note         VARCHAR(1000),
  update_priority  VARCHAR(40)
);

-- one-time passwords sent (GetGenerateOtp / GetVerifyOtp)
CREATE TABLE otps (
  otp_id         INT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  policy_no      VARCHAR(40),
  employee_code  VARCHAR(30),
  group_code     VARCHAR(20),
  mobile         VARCHAR(20),
  email          VARCHAR(120),
  otp            VARCHAR(10),
  verified       CHAR(1) DEFAULT 'N',
  created        TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

-- logins and tiles opened (LoginLog / TilesLog) and mails "sent" (EmailEcard)
CREATE TABLE user_log (
  log_id     INT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  policy_no  VARCHAR(40),
  member_id  VARCHAR(30),
  action     VARCHAR(40),
  created    TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE mail_log (
  mail_id    INT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  mail_to    VARCHAR(120),
  subject    VARCHAR(200),
  body       VARCHAR(2000),
  created    TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
