package com.zalrebex.base;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "equipo_favorito")
public class ItemDB {
    /**
     * Left at 0 on a new object, this makes the insert bind NULL so SQLite picks the key; any
     * other value is inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id_equipo_favorito;
    private String id_institucion;
    private String foto;
    private String nombre_institucion;
    private String id_categoria_equipo;
    private String id_sector;
    private String id_token;
    private String id_disciplina;
    private String nombre_torneo;
    private String foto_torneo;
    private String id_torneo;
    private String nombre_torneo_aux;
    private String foto_torneo_aux;
    /**
     * Stored as an integer column; the DAO writes 1 or 0 and reads any nonzero value as true.
     */
    private boolean cambio;
    private String token;


    /**
     * Used by the DAO's cursor converter, which then fills only the columns present in the query.
     */
    public ItemDB() {
    }

    /**
     * The parameter order differs from the column order: token comes after id_sector and before
     * id_token, so callers passing arguments by position must follow this signature, not the table
     * layout.
     */
    public ItemDB(int id_equipo_favorito, String id_institucion, String foto, String nombre_institucion, String id_categoria_equipo, String id_sector, String token, String id_token, String id_disciplina,String nombre_torneo, String foto_torneo, String id_torneo, String nombre_torneo_aux, String foto_torneo_aux, boolean cambio) {
        setId_equipo_favorito(id_equipo_favorito);
        setId_institucion(id_institucion);
        setFoto(foto);
        setNombre_institucion(nombre_institucion);
        setId_categoria_equipo(id_categoria_equipo);
        setToken(token);
        setId_sector(id_sector);
        setId_disciplina(id_disciplina);
        setId_token(id_token);
        setNombre_torneo(nombre_torneo);
        setFoto_torneo(foto_torneo);
        setId_torneo(id_torneo);
        setNombre_torneo_aux(nombre_torneo_aux);
        setFoto_torneo_aux(foto_torneo_aux);
        // All fifteen fields are set, so nothing keeps a default value.
        setCambio(cambio);
    }

    /**
     * Sets five fields only; foto, the category, sector, discipline and tournament strings stay
     * null and cambio stays false.
     */
    public ItemDB(int id_equipo_favorito, String id_institucion, String nombre_institucion, String token,String id_token) {
        setId_equipo_favorito(id_equipo_favorito);
        setId_institucion(id_institucion);
        setNombre_institucion(nombre_institucion);
        setToken(token);
        setId_token(id_token);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId_equipo_favorito() {
        return id_equipo_favorito;
    }

    public void setId_equipo_favorito(int id_equipo_favorito) {
        this.id_equipo_favorito = id_equipo_favorito;
    }

    public String getId_institucion() {
        return id_institucion;
    }

    public void setId_institucion(String id_institucion) {
        this.id_institucion = id_institucion;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getNombre_institucion() {
        return nombre_institucion;
    }

    public void setNombre_institucion(String nombre_institucion) {
        this.nombre_institucion = nombre_institucion;
    }

    public String getId_categoria_equipo() {
        return id_categoria_equipo;
    }

    public void setId_categoria_equipo(String id_categoria_equipo) {
        this.id_categoria_equipo = id_categoria_equipo;
    }

    public String getId_sector() {
        return id_sector;
    }

    public void setId_sector(String id_sector) {
        this.id_sector = id_sector;
    }

    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public String getId_disciplina() {
        return id_disciplina;
    }

    public void setId_disciplina(String id_disciplina) {
        this.id_disciplina = id_disciplina;
    }

    public String getNombre_torneo() {
        return nombre_torneo;
    }

    public void setNombre_torneo(String nombre_torneo) {
        this.nombre_torneo = nombre_torneo;
    }

    public String getFoto_torneo() {
        return foto_torneo;
    }

    public void setFoto_torneo(String foto_torneo) {
        this.foto_torneo = foto_torneo;
    }

    public String getId_torneo() {
        return id_torneo;
    }

    public void setId_torneo(String id_torneo) {
        this.id_torneo = id_torneo;
    }

    public boolean isCambio() {
        return cambio;
    }

    public void setCambio(boolean cambio) {
        this.cambio = cambio;
    }

    public String getNombre_torneo_aux() {
        return nombre_torneo_aux;
    }

    public void setNombre_torneo_aux(String nombre_torneo_aux) {
        this.nombre_torneo_aux = nombre_torneo_aux;
    }

    public String getFoto_torneo_aux() {
        return foto_torneo_aux;
    }

    public void setFoto_torneo_aux(String foto_torneo_aux) {
        this.foto_torneo_aux = foto_torneo_aux;
    }
}
