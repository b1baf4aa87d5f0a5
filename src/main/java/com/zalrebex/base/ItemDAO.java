/*
 * Room query interface for equipo_favorito rows. It covers inserts, whole-entity update and delete
 * matched by primary key, reads, and updates of chosen columns by id_equipo_favorito. Room
 * implements the annotated methods, and hayInstitucionesFavoritas is built on
 * getInstitucionesFavoritas.
 */
package com.zalrebex.base;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ItemDAO {

    @Insert
    void insertEquipo(ItemDB... equipos);

    @Update
    void updateEquipo(ItemDB... equipos);

    @Delete
    void deleteEquipo(ItemDB item);

    /**
     * Returns the number of rows removed, which is 0 when no row has that id.
     */
    @Query("delete from equipo_favorito where id_equipo_favorito = :id")
    int deleteById (long id);

    @Query("SELECT * FROM equipo_favorito")
    List<ItemDB> getAll();

    /**
     * LIMIT 1 without ORDER BY leaves the choice of row to SQLite. When the table is empty, Room
     * returns null for a single-entity result.
     */
    @Query("SELECT * FROM equipo_favorito limit 1")
    ItemDB getEquipoFavorito();

    @Query("SELECT * FROM equipo_favorito where id_institucion = :id limit 1")
    ItemDB getItemDBWithId(String id);

    /**
     * A LIKE pattern with no wildcard matches only the empty string, so rows holding the ''
     * default that the migration gives id_institucion are left out.
     */
    @Query("SELECT * FROM equipo_favorito where id_institucion is not null and id_institucion not like ''")
    List<ItemDB> getInstitucionesFavoritas();

    default boolean hayInstitucionesFavoritas(){
        return !getInstitucionesFavoritas().isEmpty();
    }

    @Delete
    void deleteAllEquipos(List<ItemDB> itemDBs);

    /**
     * The aux columns take the same nombreTorneo and fotoTorneo values as nombre_torneo and
     * foto_torneo. cambio and token are left unchanged. Returns the count of updated rows.
     */
    @Query(
            "UPDATE equipo_favorito SET id_institucion = :idInstitucion, foto = :foto, nombre_institucion = :nombreInstitucion, id_categoria_equipo = :idCategoriaEquipo, id_sector = :idSector, id_token = :id_token, id_disciplina = :idDisciplina, nombre_torneo = :nombreTorneo, foto_torneo = :fotoTorneo, nombre_torneo_aux = :nombreTorneo, foto_torneo_aux = :fotoTorneo, id_torneo = :idTorneo  WHERE id_equipo_favorito = :id"
    )
    int updateEquipoById(String idInstitucion, String foto, String nombreInstitucion, String idCategoriaEquipo, String idSector, String id_token, String idDisciplina,  String nombreTorneo, String fotoTorneo, String idTorneo, int id);

    @Query(
            "UPDATE equipo_favorito SET id_disciplina = :idDisciplina  WHERE id_equipo_favorito = :id"
    )
    int updateDisciplinaById(String idDisciplina, int id);

    /**
     * Room stores the boolean as 1 or 0 in the INTEGER column cambio.
     */
    @Query(
            "UPDATE equipo_favorito SET cambio = :cambio  WHERE id_equipo_favorito = :id"
    )
    int updateCambioTorneoById(boolean cambio, int id);

    @Query(
            "UPDATE equipo_favorito SET nombre_torneo = :nombreTorneo, foto_torneo = :fotoTorneo, id_torneo = :idTorneo, cambio = :cambio   WHERE id_equipo_favorito = :id"
    )
    int updateTorneoById(String nombreTorneo, String fotoTorneo, String idTorneo, boolean cambio, int id);
}
