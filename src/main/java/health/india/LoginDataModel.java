/*
 * Carries a logged-in user's details as plain strings, with a getter and setter pair for each
 * field and no validation or conversion. Fields are package-private, so code in this package can
 * read or set them without the accessors, and any field never set reads as null.
 */
package health.india;

public class LoginDataModel {

    String InsuredName;
    String EmployeeName;
    String MemberID;
    String EmployeeCode;
    String FamilyCode;
    String EmailID;
    String ClientType;
    String ICName;
    String PolicyNo;
    String MobilePasswordActive;
    String Flag;
    String UpdatePassword;
    String status;
    String Mobile;
    String Group_Code;
    String IPStatus;

    public String getInsuredName() {
        return InsuredName;
    }

    public void setInsuredName(String insuredName) {
        InsuredName = insuredName;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;

    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public String getFamilyCode() {
        return FamilyCode;
    }

    public void setFamilyCode(String familyCode) {
        FamilyCode = familyCode;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    public String getICName() {
        return ICName;
    }

    /**
     * The parameter has the field's name, so this. is needed; without it the parameter would be
     * assigned to itself and the field would stay unchanged.
     */
    public void setICName(String ICName) {
        this.ICName = ICName;
    }

    public String getPolicyNo() {
        return PolicyNo;
    }

    public void setPolicyNo(String policyNo) {
        PolicyNo = policyNo;
    }

    public String getMobilePasswordActive() {
        return MobilePasswordActive;
    }

    public void setMobilePasswordActive(String mobilePasswordActive) {
        MobilePasswordActive = mobilePasswordActive;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getUpdatePassword() {
        return UpdatePassword;
    }

    public void setUpdatePassword(String updatePassword) {
        UpdatePassword = updatePassword;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        // Same rule as setICName: the parameter shadows the field named status.
        this.status = status;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getGroup_Code() {
        return Group_Code;
    }

    public void setGroup_Code(String group_Code) {
        // Here this. is optional, because the parameter group_Code differs in case from the field
        // Group_Code.
        this.Group_Code = group_Code;
    }

    public String getIPStatus() {
        return IPStatus;
    }

    public void setIPStatus(String IPStatus) {
        // The parameter shadows the field, so this. is what makes the assignment reach IPStatus.
        this.IPStatus = IPStatus;
    }
}
