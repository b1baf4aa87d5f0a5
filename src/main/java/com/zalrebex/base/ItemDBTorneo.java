/*
 * Room entity for table torneo_favorito, with one row per tournament keyed by id_torneo. Room
 * builds rows through the no-argument constructor and the setters. App code uses the
 * three-argument constructor, which Room ignores.
 */
package com.zalrebex.base;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "torneo_favorito")
public class ItemDBTorneo {
    @PrimaryKey
    private int id_torneo;
    /**
     * NonNull makes Room declare the column NOT NULL, so nombre_torneo must be set before an
     * insert.
     */
    @NonNull
    private String nombre_torneo;
    private String foto_torneo;

    public ItemDBTorneo() {
    }

    @Ignore
    public ItemDBTorneo(int id_torneo, @NonNull String nombre_torneo, String foto_torneo) {
        setId_torneo(id_torneo);
        setNombre_torneo(nombre_torneo);
        setFoto_torneo(foto_torneo);
    }

    public int getId_torneo() {
        return id_torneo;
    }

    public void setId_torneo(int id_torneo) {
        this.id_torneo = id_torneo;
    }

    @NonNull
    public String getNombre_torneo() {
        return nombre_torneo;
    }

    public void setNombre_torneo(@NonNull String nombre_torneo) {
        this.nombre_torneo = nombre_torneo;
    }

    public String getFoto_torneo() {
        return foto_torneo;
    }

    public void setFoto_torneo(String foto_torneo) {
        this.foto_torneo = foto_torneo;
    }
}
