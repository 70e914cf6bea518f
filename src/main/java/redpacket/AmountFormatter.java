/*
 * Parses a numeric string and groups thousands without decimals: "1234.6" gives "1,235".
 */
package redpacket;

import java.text.DecimalFormat;

public final class AmountFormatter {
	public static String format2(String amount) {
		DecimalFormat f2 = new DecimalFormat(",###");
		return f2.format(Double.parseDouble(amount));
	}
}
