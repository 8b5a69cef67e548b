/*
 * Holds six public constant column keys, FIRST_COLUMN to SIXTH_COLUMN, set to field names such as
 * CCN_No and claimtype; their values are inlined into the code that uses them.
 */
package health.india;

public class ConstantClaims {
	public static final String FIRST_COLUMN = "CCN_No";
	public static final String SECOND_COLUMN = "PatName";
	public static final String THIRD_COLUMN = "Status";
	public static final String FORTH_COLUMN = "Extn"; 
	public static final String FIFTH_COLUMN = "HospName";
	public static final String SIXTH_COLUMN = "claimtype";
}
