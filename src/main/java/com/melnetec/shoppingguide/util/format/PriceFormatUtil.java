package com.melnetec.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * Prices as the app shows them: at most two decimals, no trailing zeros.
 */
public class PriceFormatUtil {

    public static String formatPrice(float price) {
        return new BigDecimal(Float.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
