/*
 * Stand-in purchase record (see BillingHelper): the SKU of the last completed purchase. The
 * stand-in completes none.
 */
package com.valnedex.billing.util;

public class Purchase {
    public static String getSku() {
        return "";
    }
}
