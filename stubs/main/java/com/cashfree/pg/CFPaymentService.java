// Stands in for the Cashfree Payment Gateway SDK's com.cashfree.pg.CFPaymentService (legacy API),
// which no registry serves. Billing is not rebuilt here: doPayment only records the request and
// then behaves like a payment screen the user closed, so nothing is ever paid and no result is
// delivered to the activity.
package com.cashfree.pg;

import android.app.Activity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CFPaymentService {

    private static CFPaymentService instance;

    private Map<String, String> lastParams;

    private CFPaymentService() {
    }

    public static synchronized CFPaymentService getCFPaymentServiceInstance() {
        if (instance == null) {
            instance = new CFPaymentService();
        }
        return instance;
    }

    /**
     * Records the order and returns without paying: the answer is always "unpaid".
     */
    public void doPayment(Activity context, Map<String, String> params, String token, String stage) {
        // Unlike the Cashfree SDK, whose doPayment opens its payment screen, this ignores context,
        // token and stage and launches nothing.
        lastParams = params == null ? null : Collections.unmodifiableMap(new HashMap<>(params));
    }

    /**
     * The params of the last doPayment call, or null if there was none.
     */
    public Map<String, String> getLastParams() {
        return lastParams;
    }
}
