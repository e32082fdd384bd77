package sk.selsavo.framework.helpers;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Formatter {

    /**
     * Two decimals after a comma and no thousands separator, for example "1234,50 €", so the
     * callers that read the value back can parse it.
     */
    public static String getValueAsMoney(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString().replace(".", ",") + " €";
    }
}
