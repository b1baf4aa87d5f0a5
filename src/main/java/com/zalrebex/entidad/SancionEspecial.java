/*
 * Holds one special-sanction record as a plain Serializable bean: a player's display data (photo,
 * number, names, team), the sanction's identifiers and texts, and fields for timing and
 * completion. The fourteen String fields declared together start as "", so their getters return an
 * empty string rather than null until set. The remaining Strings and the Boolean start as null,
 * and idEquipo starts at 0. Because the class is Serializable, any field added later must also be
 * of a serializable type, or writing an instance will fail.
 */
package com.zalrebex.entidad;

import java.io.Serializable;

public class SancionEspecial implements Serializable {

    /**
     * Defaulting these to "" lets callers concatenate or compare them with equals without a null
     * check, even on a freshly created instance.
     */
    private String foto = "", numero = "", equipo = "",
            nombre = "", apellido = "", motivo = "", idSan = "",
            motivoSec = "", duracion = "", idMotP = "", idTarRel = "",
            idTarAma = "", tipo = "", fechApl = "";
    /**
     * This is the only identifier kept as an int, unlike idSan, idMotP, idTarRel and idTarAma,
     * which are Strings; it reads 0 until setIdEquipo is called.
     */
    private int idEquipo;
    /**
     * Unlike the grouped fields above, this field and semana have no initializer and read null
     * until set.
     */
    private String nombre_completo;
    private String semana;

    /**
     * Both auxiliary fields and finaliza_en start as null, so callers must handle null here, not
     * just "".
     */
    private String inicia_auxiliar, fin_auxiliar;
    private String finaliza_en;

    /**
     * A Boolean rather than a boolean, so there are three states: null (never set), true and
     * false.
     */
    private Boolean cumplida;

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getEquipo() {
        return equipo;
    }

    public void setEquipo(String equipo) {
        this.equipo = equipo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getIdSan() {
        return idSan;
    }

    public void setIdSan(String idSan) {
        this.idSan = idSan;
    }

    public String getMotivoSec() {
        return motivoSec;
    }

    public void setMotivoSec(String motivoSec) {
        this.motivoSec = motivoSec;
    }

    public String getDuracion() {
        return duracion;
    }

    public void setDuracion(String duracion) {
        this.duracion = duracion;
    }

    public String getIdMotP() {
        return idMotP;
    }

    public void setIdMotP(String idMotP) {
        this.idMotP = idMotP;
    }

    public String getIdTarRel() {
        return idTarRel;
    }

    public void setIdTarRel(String idTarRel) {
        this.idTarRel = idTarRel;
    }

    public String getIdTarAma() {
        return idTarAma;
    }

    public void setIdTarAma(String idTarAma) {
        this.idTarAma = idTarAma;
    }

    public int getIdEquipo() {
        return idEquipo;
    }

    public void setIdEquipo(int idEquipo) {
        this.idEquipo = idEquipo;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getFechApl() {
        return fechApl;
    }

    public void setFechApl(String fechApl) {
        this.fechApl = fechApl;
    }

    public String getNombre_completo() {
        return nombre_completo;
    }

    public void setNombre_completo(String nombre_completo) {
        this.nombre_completo = nombre_completo;
    }

    public String getSemana() {
        return semana;
    }

    public void setSemana(String semana) {
        this.semana = semana;
    }

    public String getInicia_auxiliar() {
        return inicia_auxiliar;
    }

    public void setInicia_auxiliar(String inicia_auxiliar) {
        this.inicia_auxiliar = inicia_auxiliar;
    }

    public String getFin_auxiliar() {
        return fin_auxiliar;
    }

    public void setFin_auxiliar(String fin_auxiliar) {
        this.fin_auxiliar = fin_auxiliar;
    }

    public String getFinaliza_en() {
        return finaliza_en;
    }

    public void setFinaliza_en(String finaliza_en) {
        this.finaliza_en = finaliza_en;
    }

    /**
     * The result may be null; unboxing it straight into a boolean throws NullPointerException, so
     * test for null or compare with Boolean.TRUE.
     */
    public Boolean getCumplida() {
        return cumplida;
    }

    public void setCumplida(Boolean cumplida) {
        this.cumplida = cumplida;
    }
}
