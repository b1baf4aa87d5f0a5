package com.zalrebex.entidad;

import java.io.Serializable;

public class Sancion implements Serializable {

    private String foto = "", numero = "", equipo = "",
            nombre = "", apellido = "", motivo = "", idSan = "",
            motivoSec = "", duracion = "", idMotP = "", tipo = "";
    private int idEquipo;
    private String nombre_completo;
    private String semana;
    private String numAmarillasSuspension;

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

    public String getNumAmarillasSuspension() {
        return numAmarillasSuspension;
    }

    public void setNumAmarillasSuspension(String numAmarillasSuspension) {
        this.numAmarillasSuspension = numAmarillasSuspension;
    }
}
