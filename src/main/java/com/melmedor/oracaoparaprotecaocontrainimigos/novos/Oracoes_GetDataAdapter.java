/*
 * Holds one prayer entry as strings plus a favourite flag; Hawk stores lists of it, and the
 * adapter binds its fields to rows and passes them to Play as Intent extras.
 */
package com.melmedor.oracaoparaprotecaocontrainimigos.novos;

public class Oracoes_GetDataAdapter {
    String id,identificador,nome,icone,image,oracao,sond,visualizacao,data;
    /**
     * Read by the favourites adapter to choose the filled icon; the toggle there matches entries
     * by getIdentifier instead of this flag.
     */
    private boolean favorite; // Variável para armazenar o estado de favorito


    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }


    /**
     * Returns the same value as getsond, so two entries with equal sond strings count as one
     * favourite; the matching loop calls equals on a stored entry's value, which must not be null.
     */
    public String getIdentifier() {
        return sond; // Assuming 'sond' uniquely identifies each item in the list
    }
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
        this.identificador=identificador;
    }


    public String getnome() {

        return nome;
    }

    public void setnome(String nome) {
        this.nome=nome;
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
        this.image=image;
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
        this.visualizacao=visualizacao;
    }


    public String getdata() {

        return data;
    }

    public void setdata(String data) {

        this.data = data;
    }





}
