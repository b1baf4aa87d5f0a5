/*
 * Serializable tournament with id, name, image and its Disciplina list, plus a selected flag that
 * starts false. Because Disciplina is Serializable too, the whole object can travel as one extra.
 */
package com.zalrebex.entidad;

import java.io.Serializable;
import java.util.List;

public class Torneo implements Serializable {

    private String id_torneo;
    private String torneo;
    private String imagen;
    private List<Disciplina> disciplinas;
    private boolean selected;

    public String getId_torneo() {
        return id_torneo;
    }

    public String getTorneo() {
        return torneo;
    }

    public String getImagen() {
        return imagen;
    }

    public List<Disciplina> getDisciplinas() {
        return disciplinas;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
