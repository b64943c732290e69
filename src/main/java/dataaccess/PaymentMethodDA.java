/*
 * Stores downloaded payment methods as PaymentMethod rows through BaseDA; getInstance builds a
 * fresh, uncached instance each call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.PaymentMethod;

public class PaymentMethodDA extends BaseDA<PaymentMethod> {

    private PaymentMethodDA(AppDatabase database) {
        super(database.paymentMethodDao(), PaymentMethod.class);
    }

    public static PaymentMethodDA getInstance(AppDatabase database) {
        return new PaymentMethodDA(database);
    }
}
