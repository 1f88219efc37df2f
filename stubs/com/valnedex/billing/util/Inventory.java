/*
 * Stand-in inventory (see BillingHelper): the SKUs owned when it was queried.
 */
package com.valnedex.billing.util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {
    private final Set<String> owned;

    Inventory(Set<String> owned) {
        this.owned = new HashSet<>(owned);
    }

    public boolean hasPurchase(String sku) {
        return owned.contains(sku);
    }
}
