package com.melmedor.oracaoparaprotecaocontrainimigos.santos;

/**
 * Plain holder for one prayer row. Every field is a String, including id, visualizacao and data,
 * so callers pass them on as text. Unset fields stay null.
 */
public class GetDataAdapter_oracoes_santos {

    /**
     * Package-private, so code in the same package can set these directly without going through
     * the setters.
     */
    String id, identificador, nome, icone, image, oracao, sond, visualizacao, data;

    public String getid() {
        return id;
    }

    public void setid(String id1) {
        this.id = id1;
    }

    public String getidentificador() {
        return identificador;
    }

    public void setidentificador(String identificador1) {
        this.identificador = identificador1;
    }

    public String getnome() {
        return nome;
    }

    public void setnome(String nome1) {
        this.nome = nome1;
    }

    public String geticone() {
        return icone;
    }

    public void seticone(String icone1) {
        this.icone = icone1;
    }

    public String getimage() {
        return image;
    }

    public void setimage(String image1) {
        this.image = image1;
    }

    public String getoracao() {
        return oracao;
    }

    public void setoracao(String oracao1) {
        this.oracao = oracao1;
    }

    public String getsond() {
        return sond;
    }

    public void setsond(String sond1) {
        this.sond = sond1;
    }

    public String getvisualizacao() {
        return visualizacao;
    }

    public void setvisualizacao(String visualizacao1) {
        this.visualizacao = visualizacao1;
    }

    public String getdata() {
        return data;
    }

    public void setdata(String data1) {
        this.data = data1;
    }


}
