/*
 * Institution entry with id, name and photo strings, plus a selected flag that starts false and is
 * the only value a caller can change.
 */
package com.zalrebex.entidad;

public class Favorito {

    private String id_institucion;
    private String nombre;
    private String foto;
    private boolean selected;

    public String getId_institucion() {
        return id_institucion;
    }

    public String getNombre() {
        return nombre;
    }

    public String getFoto() {
        return foto;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
