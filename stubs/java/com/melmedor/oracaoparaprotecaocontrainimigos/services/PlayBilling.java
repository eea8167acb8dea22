package com.melmedor.oracaoparaprotecaocontrainimigos.services;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Play Store's billing service, which can't be had here. It lists Config's three
 * plans with a price each and answers every purchase and check with "not purchased". Only a
 * test's own call to setPaid can mark a plan paid; nothing stores that mark.
 */
public final class PlayBilling {

    private static final Set<String> paid = new HashSet<>();

    private PlayBilling() {
    }

    public static void setPaid(String productId, boolean isPaid) {
        if (isPaid) {
            paid.add(productId);
        } else {
            paid.remove(productId);
        }
    }

    public static void getPrices(CallBackPrice callBackPrice) {
        List<Billing> list = Arrays.asList(
                new Billing(Config.SUBSCRIPTION_ID_1mes, "R$ 9,90"),
                new Billing(Config.SUBSCRIPTION_ID_6mes, "R$ 49,90"),
                new Billing(Config.SUBSCRIPTION_ID_1ano, "R$ 89,90"));
        callBackPrice.onPrice(list);
    }

    public static void purchase(String productId, CallBackBilling callBackBilling) {
        if (paid.contains(productId)) {
            callBackBilling.onPurchase();
        } else {
            callBackBilling.onNotPurchase();
        }
    }

    public static void check(CallBackCheck callBackCheck) {
        if (paid.isEmpty()) {
            callBackCheck.onNotPurchase();
        } else {
            callBackCheck.onPurchase();
        }
    }
}
