package com.melmedor.oracaoparaprotecaocontrainimigos.status;

/**
 * Plain holder of one status entry: its id and image URL.
 */
public class GetDataAdapter_status {

    String id;
    String image;

    public void setId(String id) {

        this.id = id;
    }

    public String getimage() {

        return image;
    }

    public void setimage(String image) {

        this.image = image;
    }
}
