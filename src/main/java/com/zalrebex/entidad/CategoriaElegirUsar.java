package com.zalrebex.entidad;

import java.util.List;

public class CategoriaElegirUsar {

    private String id_institucion;
    private String nombre;
    private String foto;
    private List<CategoriaElegir> equipos;

    public String getId_institucion() {
        return id_institucion;
    }

    public void setId_institucion(String id_institucion) {
        this.id_institucion = id_institucion;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public List<CategoriaElegir> getEquipos() {
        return equipos;
    }

    public void setEquipos(List<CategoriaElegir> equipos) {
        this.equipos = equipos;
    }
}
