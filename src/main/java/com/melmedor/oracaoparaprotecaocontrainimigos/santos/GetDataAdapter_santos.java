/*
 * Keeps an identificador, image and cont value behind plain accessors with no checks; each stays
 * null until its setter runs.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.santos;

/**
 * Plain holder of three strings.
 */
public class GetDataAdapter_santos {

    /**
     * Package-private, so code in the same package may bypass the accessors.
     */
    String identificador;
    String image;
    String cont;

    public String getidentificador() {

        return identificador;
    }

    public void setidentificador(String identificador) {

        this.identificador = identificador;
    }

    public String getimage() {

        return image;
    }

    public void setimage(String image) {

        this.image = image;
    }

    public String getcont() {

        return cont;
    }

    public void setcont(String cont) {

        this.cont = cont;
    }


}
