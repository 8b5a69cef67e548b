/*
 * Holds four public constant column keys, FIRST_COLUMN to FORTH_COLUMN, each set to a fixed
 * field-name literal.
 */
package health.india;

public class ConstantActiveMember {
	public static final String FIRST_COLUMN = "POLICY_NO";
	public static final String SECOND_COLUMN = "SumInsured";
	public static final String THIRD_COLUMN = "BalanceSumInsured";
	public static final String FORTH_COLUMN = "POLICYSTATUS";
}
