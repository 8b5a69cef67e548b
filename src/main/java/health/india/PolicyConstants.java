/*
 * Key names for the row maps that PolicyListViewAdapter reads to fill its member, name and sum
 * columns.
 */
package health.india;

public class PolicyConstants {
    public static final String  ZERO_COLUMN         = "Member Code";
    public static final String  FIRST_COLUMN        = "Dependent Name";
    public static final String SUMINSURED = "sum Insured";
    public static final String CBAMT = "cb_amt";
    public static final String BISUMINSURED = "BalanceSI";
}
