/*
 * Offers a w(tag, message) call whose empty body discards both arguments.
 */
package utils;

public class LogUtils {

    public static void w(String tag, String message) {
    }

}
