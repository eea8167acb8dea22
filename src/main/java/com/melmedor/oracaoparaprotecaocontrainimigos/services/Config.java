/*
 * Holds the three subscription product identifier strings as constants, one per plan length named
 * in their comments: monthly, semiannual and annual.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.services;

public class Config {
    public static final String SUBSCRIPTION_ID_1mes = "oracaoparaprotecaocontrainimigos.1mes"; // Inscrição mensal
    public static final String SUBSCRIPTION_ID_6mes = "oracaoparaprotecaocontrainimigos.6mes"; // Inscrição semestral
    public static final String SUBSCRIPTION_ID_1ano = "oracaoparaprotecaocontrainimigos.1ano"; // Inscrição anual
}
