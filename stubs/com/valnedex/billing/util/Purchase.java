/*
 * Stand-in purchase record (see BillingHelper): the SKU of the last completed purchase. The
 * stand-in completes none, so it stays empty.
 */
package com.valnedex.billing.util;

public class Purchase {
    static String lastSku = "";

    public static String getSku() {
        return lastSku;
    }
}
