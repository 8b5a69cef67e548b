/*
 * Holds five constant column keys; POLICY_NO is first here as in ConstantActiveMember, but
 * POLICYSTATUS is third here rather than fourth.
 */
package health.india;

public class ConstantCorporatePolicy {
	public static final String FIRST_COLUMN = "POLICY_NO";
	public static final String SECOND_COLUMN = "IC_NAME";
	public static final String THIRD_COLUMN = "POLICYSTATUS";
	public static final String FORTH_COLUMN = "VALID_FROM";
	public static final String FIFTH_COLUMN = "VALID_TILL";
}
