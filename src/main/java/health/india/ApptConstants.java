/*
 * Declares fixed string names, each with an "mc" prefix, that the other classes refer to as member
 * record columns.
 */
package health.india;

public class ApptConstants {

	public static final String FIRST_COLUMN = "mcpono";
	public static final String SECOND_COLUMN = "mcmemid";
	public static final String THIRD_COLUMN = "mcempid";
	public static final String FORTH_COLUMN = "mcname"; //Patient Name
	public static final String FIFTH_COLUMN = "mcage";
	public static final String SIX_COLUMN = "mcdob";
	public static final String SEVEN_COLUMN = "mccnctno";
	public static final String EIGHT_COLUMN = "mcmail";
	public static final String NINE_COLUMN = "mcicname";
	public static final String TEN_COLUMN = "mcrelation";
	public static final String ELEVEN_COLUMN = "mcExpiry";
	/**
	 * FIVE_COLUMN and FIFTH_COLUMN are separate constants with different values, so pick the
	 * constant by its value, not by its number.
	 */
	public static final String FIVE_COLUMN = "mcgen";
	public static final String CorporateName_COLUMN = "mccorpName";
	public static final String PolicyType_COLUMN = "mcpolicyType";
	}
