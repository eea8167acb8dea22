/*
 * Declares two callbacks reporting whether a purchase is present or absent.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.services;

public interface CallBackCheck {

    void onPurchase();
    void onNotPurchase();


}
