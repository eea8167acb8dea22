/*
 * DataAdapter reads the URL through the getter each time a row is bound; it is null until set.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.teste;

/**
 * Plain holder of one bundled image's URL.
 */
public class AndroidVersion {

    private String android_image_url;

    public String getAndroid_image_url() {
        return android_image_url;
    }

    public void setAndroid_image_url(String android_image_url) {
        this.android_image_url = android_image_url;
    }
}
