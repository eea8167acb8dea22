package com.melmedor.oracaoparaprotecaocontrainimigos.services;

/**
 * One subscription plan as the store lists it: its product id (one of Config's) and its price
 * text.
 */
public class Billing {

    private final String productId;
    private final String price;

    public Billing(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }
}
