/*
 * Holds nine strings for one item, each with a lowercase-named getter and setter that read or
 * write the field directly with no checks, so a field stays null until it is set.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.santos;

public class GetDataAdapter_oracoes_santos {

    /**
     * Package-private, so code in this package can read or set these fields without going through
     * the accessors.
     */
    String id, identificador, nome, icone, image, oracao, sond, visualizacao, data;

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getidentificador() {
        return identificador;
    }

    public void setidentificador(String identificador) {
        this.identificador = identificador;
    }

    public String getnome() {
        return nome;
    }

    public void setnome(String nome) {
        this.nome = nome;
    }

    public String geticone() {
        return icone;
    }

    public void seticone(String icone) {
        this.icone = icone;
    }

    public String getimage() {
        return image;
    }

    public void setimage(String image) {
        this.image = image;
    }

    public String getoracao() {
        return oracao;
    }

    public void setoracao(String oracao) {
        this.oracao = oracao;
    }

    public String getsond() {
        return sond;
    }

    public void setsond(String sond) {
        this.sond = sond;
    }

    public String getvisualizacao() {
        return visualizacao;
    }

    public void setvisualizacao(String visualizacao) {
        this.visualizacao = visualizacao;
    }

    public String getdata() {
        return data;
    }

    public void setdata(String data) {
        this.data = data;
    }


}
