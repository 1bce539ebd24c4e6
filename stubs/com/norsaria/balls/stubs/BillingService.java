package com.norsaria.balls.stubs;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the in-app billing service. Nobody pays here: every purchase fails and nothing is
 * owned, so restore finds nothing.
 */
public class BillingService {

    public interface Callback {
        void onPurchased(String productId);

        void onFailed(String productId);
    }

    private final Set<String> owned = new HashSet<>();

    public void purchase(String productId, Callback callback) {
        if (charge(productId)) {
            owned.add(productId);
            callback.onPurchased(productId);
        } else {
            callback.onFailed(productId);
        }
    }

    /** Whether the user paid for the product: never, with this stand-in. */
    protected boolean charge(String productId) {
        return false;
    }

    public boolean isOwned(String productId) {
        return owned.contains(productId);
    }
}
