// Stands in for the payment provider's SDK: nothing is charged here, so a payment is unpaid unless a test has set it paid.
package payment;

import java.math.BigDecimal;

public class PayClient {

    private static boolean paid;

    /** Only a test calls this. */
    public static void setPaid(boolean paid) {
        PayClient.paid = paid;
    }

    /** Pays the amount in yuan; true when the provider reports it paid. */
    public static boolean pay(String amount) {
        try {
            return paid && new BigDecimal(amount).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
