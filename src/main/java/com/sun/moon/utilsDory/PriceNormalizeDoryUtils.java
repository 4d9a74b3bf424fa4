/*
 * Formats prices held as integer hundredths into two-decimal strings and picks currency symbols. A
 * non-empty ready-made display string overrides both.
 */
package com.sun.moon.utilsDory;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Helper class. Using Price Normalize Dory.
 */
public class PriceNormalizeDoryUtils {
    public static String normalizePriceDory(Long price) {
        if (price == null) {
            return "";
        }
        // Divides by 100.0 and rounds half-up to two decimals. For example, 1999 gives "19.99", 5
        // gives "0.05" and 100 gives "1.00".
        return new BigDecimal(price / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
    /**
     * Returns the display price.
     */
    public static String getShowPriceDory(String priceToShow, long totalAmount) {
        // Returns a non-empty priceToShow as it is. Otherwise it formats totalAmount, which is
        // boxed and so never hits the null branch.
        return !TextUtils.isEmpty(priceToShow) ?
                priceToShow : normalizePriceDory(totalAmount);
    }

    /**
     * Returns the display currency symbol.
     */
    public static String getShowCurrency(String priceToShow, String currency) {
        // Mirrors getShowPriceDory: whenever priceToShow is chosen, the symbol is "", so both
        // methods should get the same priceToShow.
        return !TextUtils.isEmpty(priceToShow) ?
                "" : getCurrencySymbol(currency);
    }

    public static String getCurrencySymbol(String currency) {
        if (TextUtils.isEmpty(currency))
            return "";

        Currency currencyResult = null;
        // IDR and MYR are answered before the Currency lookup. Any other code goes to
        // Currency.getInstance, which throws IllegalArgumentException for an unknown code;
        // getSymbol then depends on the default locale.
        if (TextUtils.equals(currency, "IDR")){
            return "Rp.";
        } else if (TextUtils.equals(currency, "MYR")){
            return "RM.";
        } else currencyResult = Currency.getInstance(currency);

        return currencyResult.getSymbol();
    }
}
