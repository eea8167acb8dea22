/*
 * Declares callbacks delivering a list of Billing entries, or a not-logged-in outcome.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.services;

import java.util.List;

public interface CallBackPrice {

    void onPrice(List<Billing> list);
    void onNotLogin();


}
