/*
 * Declares three purchase outcome callbacks: bought, not bought, not logged in.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.services;

public interface CallBackBilling {

    void onPurchase();
    void onNotPurchase();

    void onNotLogin();
}
