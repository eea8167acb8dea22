package com.melmedor.oracaoparaprotecaocontrainimigos.santos;

/**
 * Plain holder of three strings. Each setter stores to its own field whatever its parameter name.
 */
public class GetDataAdapter_santos {

    String identificador;
    String image;
    String cont;

    public String getidentificador() {

        return identificador;
    }

    public void setidentificador(String nome) {

        this.identificador = nome;
    }

    public String getimage() {

        return image;
    }

    public void setimage(String oracaoAPI) {

        this.image = oracaoAPI;
    }

    public String getcont() {

        return cont;
    }

    public void setcont(String imagem1API) {

        this.cont = imagem1API;
    }


}
