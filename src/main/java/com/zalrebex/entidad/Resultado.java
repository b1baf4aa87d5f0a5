/*
 * Holds one match result for display: both teams' ids, names, logos and scores, date and time,
 * penalty and two-leg data, officials, venue and status text. There is no constructor, so every
 * field is null until set except the three given "" defaults. Getters and setters store and return
 * values unchanged, with no checks or derived values. Scores and flags are Strings, so they need
 * parsing before any arithmetic. One field holds an Android Bitmap instead of text.
 */
package com.zalrebex.entidad;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Resultado implements Serializable {

    /**
     * Only categoria, dictamen and id_fecha start as ""; every other field starts null. An unset
     * categoria therefore reads as empty while an unset titulo reads as null.
     */
    private String categoria = "";
    private String id_resultado;
    private String logo_equipo_local; // MOSTRAR IMAGEN
    private String nombre_equipo_local; // MOSTRAR NOMBRE LOCAL
    private String logo_equipo_visitante; //  MOSTRAR IMAGEN
    private String nombre_equipo_visitante; // MOSTRAR NOMBRE VISITANTE
    private String marcador_equipo_local; // GOLES LOCAL
    private String marcador_equipo_visitante; // GOLES VISITANTES
    private String fecha_resultado; // FECHA DEL PARTIDO
    /**
     * A plain text value with no use in this class; it is stored and returned unchanged.
     */
    private String sep;
    private String horario; // MOSTRAR HORA
    /**
     * Text with no parsing here; any meaning given to its content is up to the code that sets and
     * reads it.
     */
    private String finalP;
    private String totalJugados; // PARTIDOS JUGADOS
    /**
     * Stored as a String, not a boolean, so code that branches on it must compare the text itself.
     */
    private String esIdaVuelta;
    private String finalizaPenales; // FINALIZADO POR PENALES
    private String penalesLocal; // PENALES DEL LOCAL
    private String penalesVisita; // PENALES DEL VISITANTE
    /**
     * The only field that is not text. It holds a decoded image in memory next to the
     * logo_equipo_local reference, and nothing here links the two. Bitmap is not Serializable, so
     * the field is transient and a serialized copy comes back with it null.
     */
    private transient Bitmap locBit;
    private String dictamen = "";
    private String idLocal;
    private String idVisita;
    private String vocal;
    private String id_fecha = "";
    private String camLocal;
    private String camVisita;
    private String idCancha;
    private String veedor;
    private String arbitraje;
    private String titulo;
    /**
     * The two-leg goal fields are separate from the marcador fields and from each other. Setting
     * one leg's score never changes the match score or the other leg.
     */
    private String golesLocalIda;
    private String golesLocalVuelta;
    private String golesVisitaIda;
    private String golesVisitaVuelta;
    private String vocalia;

    /**
     * Like every getter here, it returns the stored value as is, null if it was never set.
     */
    public String getGolesLocalIda() {
        return golesLocalIda;
    }

    public void setGolesLocalIda(String golesLocalIda) {
        this.golesLocalIda = golesLocalIda;
    }

    public String getGolesLocalVuelta() {
        return golesLocalVuelta;
    }

    public void setGolesLocalVuelta(String golesLocalVuelta) {
        this.golesLocalVuelta = golesLocalVuelta;
    }

    public String getGolesVisitaVuelta() {
        return golesVisitaVuelta;
    }

    public void setGolesVisitaVuelta(String golesVisitaVuelta) {
        this.golesVisitaVuelta = golesVisitaVuelta;
    }

    public String getGolesVisitaIda() {
        return golesVisitaIda;
    }

    public void setGolesVisitaIda(String golesVisitaIda) {
        this.golesVisitaIda = golesVisitaIda;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getId_resultado() {
        return id_resultado;
    }

    public void setId_resultado(String id_resultado) {
        this.id_resultado = id_resultado;
    }

    public String getLogo_equipo_local() {
        return logo_equipo_local;
    }

    public void setLogo_equipo_local(String logo_equipo_local) {
        this.logo_equipo_local = logo_equipo_local;
    }

    public String getNombre_equipo_local() {
        return nombre_equipo_local;
    }

    public void setNombre_equipo_local(String nombre_equipo_local) {
        this.nombre_equipo_local = nombre_equipo_local;
    }

    public String getNombre_equipo_visitante() {
        return nombre_equipo_visitante;
    }

    public void setNombre_equipo_visitante(String nombre_equipo_visitante) {
        this.nombre_equipo_visitante = nombre_equipo_visitante;
    }

    public String getLogo_equipo_visitante() {
        return logo_equipo_visitante;
    }

    public void setLogo_equipo_visitante(String logo_equipo_visitante) {
        this.logo_equipo_visitante = logo_equipo_visitante;
    }

    public String getMarcador_equipo_local() {
        return marcador_equipo_local;
    }

    public void setMarcador_equipo_local(String marcador_equipo_local) {
        this.marcador_equipo_local = marcador_equipo_local;
    }

    public String getMarcador_equipo_visitante() {
        return marcador_equipo_visitante;
    }

    public void setMarcador_equipo_visitante(String marcador_equipo_visitante) {
        this.marcador_equipo_visitante = marcador_equipo_visitante;
    }

    public String getFecha_resultado() {
        return fecha_resultado;
    }

    public void setFecha_resultado(String fecha_resultado) {
        this.fecha_resultado = fecha_resultado;
    }

    public String getSep() {
        return sep;
    }

    public void setSep(String sep) {
        this.sep = sep;
    }

    public String getHorario() {
        return horario;
    }

    public void setHorario(String horario) {
        this.horario = horario;
    }

    public String getFinalP() {
        return finalP;
    }

    public void setFinalP(String finalP) {
        this.finalP = finalP;
    }

    /**
     * Returns the same Bitmap object that was set, or null if setLocBit was never called.
     */
    public Bitmap getLocBit() {
        return locBit;
    }

    public void setLocBit(Bitmap locBit) {
        this.locBit = locBit;
    }

    /**
     * Returns "" rather than null when never set, because of the field's initial value.
     */
    public String getDictamen() {
        return dictamen;
    }

    public void setDictamen(String dictamen) {
        this.dictamen = dictamen;
    }

    public String getIdLocal() {
        return idLocal;
    }

    public void setIdLocal(String idLocal) {
        this.idLocal = idLocal;
    }

    public String getIdVisita() {
        return idVisita;
    }

    public void setIdVisita(String idVisita) {
        this.idVisita = idVisita;
    }

    public String getVocal() {
        return vocal;
    }

    public void setVocal(String vocal) {
        this.vocal = vocal;
    }

    /**
     * Like categoria and dictamen, returns "" when unset, unlike the ids idLocal, idVisita and
     * idCancha, which return null.
     */
    public String getId_fecha() {
        return id_fecha;
    }

    public void setId_fecha(String id_fecha) {
        this.id_fecha = id_fecha;
    }

    public String getCamLocal() {
        return camLocal;
    }

    public void setCamLocal(String camLocal) {
        this.camLocal = camLocal;
    }

    public String getCamVisita() {
        return camVisita;
    }

    public void setCamVisita(String camVisita) {
        this.camVisita = camVisita;
    }

    public String getIdCancha() {
        return idCancha;
    }

    public void setIdCancha(String idCancha) {
        this.idCancha = idCancha;
    }

    public String getTotalJugados() {
        return totalJugados;
    }

    public void setTotalJugados(String totalJugados) {
        this.totalJugados = totalJugados;
    }

    public String getEsIdaVuelta() {
        return esIdaVuelta;
    }

    public void setEsIdaVuelta(String esIdaVuelta) {
        this.esIdaVuelta = esIdaVuelta;
    }

    /**
     * A String flag kept apart from the penalty counts. Setting the counts does not set it, and it
     * does not clear them.
     */
    public String getFinalizaPenales() {
        return finalizaPenales;
    }

    public void setFinalizaPenales(String finalizaPenales) {
        this.finalizaPenales = finalizaPenales;
    }

    public String getPenalesLocal() {
        return penalesLocal;
    }

    public void setPenalesLocal(String penalesLocal) {
        this.penalesLocal = penalesLocal;
    }

    public String getPenalesVisita() {
        return penalesVisita;
    }

    public void setPenalesVisita(String penalesVisita) {
        this.penalesVisita = penalesVisita;
    }

    public String getVeedor() {
        return veedor;
    }

    public void setVeedor(String veedor) {
        this.veedor = veedor;
    }

    public String getArbitraje() {
        return arbitraje;
    }

    public void setArbitraje(String arbitraje) {
        this.arbitraje = arbitraje;
    }

    /**
     * vocalia and vocal are separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    public String getVocalia() {
        return vocalia;
    }

    public void setVocalia(String vocalia) {
        this.vocalia = vocalia;
    }

    public ResultItem toResultItem() {
        return new ResultItem(false, false, "", idCancha, id_resultado, horario, "", id_fecha, fecha_resultado,
                marcador_equipo_local, marcador_equipo_visitante, idLocal, vocal, "", categoria, idVisita, finalP,
                dictamen, nombre_equipo_local, nombre_equipo_visitante, logo_equipo_local, logo_equipo_visitante,
                arbitraje, vocalia, camLocal, camVisita, veedor, "", fecha_resultado);
    }
}
