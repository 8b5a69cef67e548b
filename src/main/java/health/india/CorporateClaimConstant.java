/*
 * Defines six string constants naming corporate claim columns, from claim status and claims
 * through claimed, payable, bill and deduction amounts.
 */
package health.india;

public class CorporateClaimConstant {
    public static final String FIRST_COLUMN = "ClaimStatus";
    public static final String SECOND_COLUMN = "Claims";
    public static final String THIRD_COLUMN = "ClaimedAmount";
    public static final String FORTH_COLUMN = "PayableAmount";
    public static final String FIFTH_COLUMN = "BillAmt";
    public static final String SIX_COLUMN = "DeductionAmount";
}
