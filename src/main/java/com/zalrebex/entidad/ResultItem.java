/*
 * Holds one row of a match listing that can serve as a header, a subheader or a match result,
 * marked by three boolean flags. A match row carries venue, day, time, stage, round, date,
 * category, both teams with ids, photos and goals, officials and status text. The long constructor
 * fills the match data and the header and subheader flags; title and the isResult flag are filled
 * only by setters. Most String fields start as "" so an unset value reads as empty rather than
 * null. toString gives a short summary for logging.
 */
package com.zalrebex.entidad;

import java.io.Serializable;

public class ResultItem implements Serializable {
    private String title;

    /**
     * Three independent flags with no rule that only one is true; all start false. The constructor
     * sets the first two, and isResult only changes through setResult.
     */
    private boolean isHeader, isSubheader, isResult;

    /**
     * These "" defaults hold only after the no-argument constructor. The full constructor
     * overwrites every one of them, so passing null there stores null.
     */
    private String cancha = "";
    private String dia = "";
    private String id_cancha = "";
    private String id_partido = "";
    private String horario = "";
    private String etapa = "";
    private String num_fecha = "";
    private String fecha = "";
    private String goles_local = "";
    private String goles_visita = "";
    private String id_equipo_local = "";
    private String vocal = "";
    private String veedor = "";
    private String id_categoria = "";
    private String categoria = "";
    private String id_equipo_visita = "";
    private String finalP = "";
    private String dictamen = "";
    private String local = "";
    private String visita = "";
    private String foto_local = "";
    private String foto_visita = "";
    private String arbitraje = "";
    private String del_vocal = "";
    private String cam_local = "";
    private String cam_visita = "";
    private String fecha_mostrar = "";

    /**
     * Leaves every String at "" and every flag false, and title null. It suits a header or
     * subheader row built up with setTitle and setHeader or setSubheader.
     */
    public ResultItem() {
    }

    /**
     * The 29 arguments are positional and almost all Strings, so a wrong order still compiles. The
     * order follows neither the field list nor the getters, so match each argument by name.
     * veedor, dia and fecha_mostrar come last even though they are declared near the top. vocal
     * sits between id_equipo_local and id_categoria.
     */
    public ResultItem(boolean isHeader, boolean isSubheader, String cancha, String id_cancha, String id_partido,
                      String horario, String etapa, String num_fecha, String fecha, String goles_local,
                      String goles_visita, String id_equipo_local, String vocal, String id_categoria, String categoria,
                      String id_equipo_visita, String finalP, String dictamen, String local, String visita,
                      String foto_local, String foto_visita, String arbitraje, String del_vocal, String cam_local,
                      String cam_visita, String veedor, String dia, String fecha_mostrar) {
        // Only the header and subheader flags come in through the constructor; isResult keeps its
        // false default until setResult is called.
        this.isHeader = isHeader;
        this.isSubheader = isSubheader;
        this.cancha = cancha;
        this.id_cancha = id_cancha;
        this.id_partido = id_partido;
        this.horario = horario;
        this.etapa = etapa;
        this.num_fecha = num_fecha;
        this.fecha = fecha;
        this.goles_local = goles_local;
        this.goles_visita = goles_visita;
        this.id_equipo_local = id_equipo_local;
        this.vocal = vocal;
        this.id_categoria = id_categoria;
        this.categoria = categoria;
        this.id_equipo_visita = id_equipo_visita;
        this.finalP = finalP;
        this.dictamen = dictamen;
        this.local = local;
        this.visita = visita;
        this.foto_local = foto_local;
        this.foto_visita = foto_visita;
        this.arbitraje = arbitraje;
        this.del_vocal = del_vocal;
        this.cam_local = cam_local;
        this.cam_visita = cam_visita;
        // These last three arguments are assigned after all the others. Their position at the end
        // of the parameter list is why the order can't be guessed from the field declarations.
        this.veedor = veedor;
        this.dia = dia;
        this.fecha_mostrar = fecha_mostrar;
    }

    /**
     * title is the one String field with no "" default and no constructor argument, so it stays
     * null until this is called.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setSubheader(boolean subheader) {
        isSubheader = subheader;
    }

    public String getCancha() {
        return cancha;
    }

    public void setCancha(String cancha) {
        this.cancha = cancha;
    }

    public String getId_cancha() {
        return id_cancha;
    }

    public void setId_cancha(String id_cancha) {
        this.id_cancha = id_cancha;
    }

    public String getId_partido() {
        return id_partido;
    }

    public void setId_partido(String id_partido) {
        this.id_partido = id_partido;
    }

    public String getHorario() {
        return horario;
    }

    public void setHorario(String horario) {
        this.horario = horario;
    }

    public String getEtapa() {
        return etapa;
    }

    public void setEtapa(String etapa) {
        this.etapa = etapa;
    }

    public String getNum_fecha() {
        return num_fecha;
    }

    public void setNum_fecha(String num_fecha) {
        this.num_fecha = num_fecha;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getGoles_local() {
        return goles_local;
    }

    public void setGoles_local(String goles_local) {
        this.goles_local = goles_local;
    }

    public String getGoles_visita() {
        return goles_visita;
    }

    public void setGoles_visita(String goles_visita) {
        this.goles_visita = goles_visita;
    }

    public String getId_equipo_local() {
        return id_equipo_local;
    }

    public void setId_equipo_local(String id_equipo_local) {
        this.id_equipo_local = id_equipo_local;
    }

    public String getVocal() {
        return vocal;
    }

    public void setVocal(String vocal) {
        this.vocal = vocal;
    }

    public String getId_categoria() {
        return id_categoria;
    }

    public void setId_categoria(String id_categoria) {
        this.id_categoria = id_categoria;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getId_equipo_visita() {
        return id_equipo_visita;
    }

    public void setId_equipo_visita(String id_equipo_visita) {
        this.id_equipo_visita = id_equipo_visita;
    }

    public String getFinalP() {
        return finalP;
    }

    public void setFinalP(String finalP) {
        this.finalP = finalP;
    }

    public String getDictamen() {
        return dictamen;
    }

    public void setDictamen(String dictamen) {
        this.dictamen = dictamen;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getFoto_local() {
        return foto_local;
    }

    public void setFoto_local(String foto_local) {
        this.foto_local = foto_local;
    }

    public String getFoto_visita() {
        return foto_visita;
    }

    public void setFoto_visita(String foto_visita) {
        this.foto_visita = foto_visita;
    }

    public String getArbitraje() {
        return arbitraje;
    }

    public void setArbitraje(String arbitraje) {
        this.arbitraje = arbitraje;
    }

    public String getDel_vocal() {
        return del_vocal;
    }

    public void setDel_vocal(String del_vocal) {
        this.del_vocal = del_vocal;
    }

    public String getCam_local() {
        return cam_local;
    }

    public void setCam_local(String cam_local) {
        this.cam_local = cam_local;
    }

    public String getCam_visita() {
        return cam_visita;
    }

    public void setCam_visita(String cam_visita) {
        this.cam_visita = cam_visita;
    }

    public String getVisita() {
        return visita;
    }

    public void setVisita(String visita) {
        this.visita = visita;
    }

    /**
     * Returns null for any item whose title was never set, including every item made by the full
     * constructor.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Named as a boolean accessor, while its setter is setHeader; isSubheader and isResult follow
     * the same pairing.
     */
    public boolean isHeader() {
        return isHeader;
    }

    public String getVeedor() {
        return veedor;
    }

    public void setVeedor(String veedor) {
        this.veedor = veedor;
    }

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public String getFecha_mostrar() {
        return fecha_mostrar;
    }

    public void setFecha_mostrar(String fecha_mostrar) {
        this.fecha_mostrar = fecha_mostrar;
    }

    /**
     * False unless setResult(true) was called, whichever constructor built the item.
     */
    public boolean isResult() {
        return isResult;
    }

    public void setResult(boolean result) {
        isResult = result;
    }

    public boolean isSubheader() {
        return isSubheader;
    }

    /**
     * Shows only fecha, the three flags, dictamen and both team names. It leaves out scores, ids
     * and the title, so two different rows can print alike.
     */
    @Override
    public String toString() {
        // Example: fecha "2", no flags, dictamen "", local "A", visita "B" give
        // ResultItem{fecha='2', isHeader=false, isSubheader=false, isResult=true... In full it
        // reads ResultItem{fecha='2', isHeader=false, isSubheader=false, isResult=false, dictamen=
        // partido=A vs B}. dictamen is not quoted, and partido follows it after a space, not a
        // comma.
        return "ResultItem{" +
                "fecha='" + fecha + '\'' +
                ", isHeader=" + isHeader +
                ", isSubheader=" + isSubheader +
                ", isResult=" + isResult +
                ", dictamen=" + dictamen +
                " partido=" + local + " vs " + visita +
                '}';
    }
}
