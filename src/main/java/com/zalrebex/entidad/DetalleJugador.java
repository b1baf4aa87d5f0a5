package com.zalrebex.entidad;

public class DetalleJugador {

    private String etapa;
    private String numFecha;
    private String local;
    private String visita;
    private String golLoc;
    private String golVis;
    private String fecha;
    private String goles;
    private String orden;
    private String tr;
    private String trda;
    private String sancionado;
    private String jugo;

    public String getEtapa() {
        return etapa;
    }

    public void setEtapa(String etapa) {
        this.etapa = etapa;
    }

    public String getNumFecha() {
        return numFecha;
    }

    public void setNumFecha(String numFecha) {
        this.numFecha = numFecha;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getVisita() {
        return visita;
    }

    public void setVisita(String visita) {
        this.visita = visita;
    }

    public String getGolLoc() {
        return golLoc;
    }

    public void setGolLoc(String golLoc) {
        this.golLoc = golLoc;
    }

    public String getGolVis() {
        return golVis;
    }

    public void setGolVis(String golVis) {
        this.golVis = golVis;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getGoles() {
        return goles;
    }

    public void setGoles(String goles) {
        this.goles = goles;
    }

    public String getOrden() {
        return orden;
    }

    public void setOrden(String orden) {
        this.orden = orden;
    }

    public String getTr() {
        return tr;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    public String getTrda() {
        return trda;
    }

    public void setTrda(String trda) {
        this.trda = trda;
    }

    public String getSancionado() {
        return sancionado;
    }

    public void setSancionado(String sancionado) {
        this.sancionado = sancionado;
    }

    public String getJugo() {
        return jugo;
    }

    public void setJugo(String jugo) {
        this.jugo = jugo;
    }
}
