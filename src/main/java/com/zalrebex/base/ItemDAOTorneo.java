/*
 * Room query interface for torneo_favorito rows keyed by id_torneo. hayTorneosFavoritos loads
 * every row through getAll only to test whether the list is empty.
 */
package com.zalrebex.base;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface ItemDAOTorneo {

    @Insert
    void insertTorneo(ItemDBTorneo... torneo);

    @Update
    void updateTorneo(ItemDBTorneo... torneo);

    @Delete
    void deleteTorneo(ItemDBTorneo item);

    @Query("SELECT * FROM torneo_favorito")
    List<ItemDBTorneo> getAll();

    /**
     * Returns null when the table is empty, as the implementation's moveToFirst branch shows.
     */
    @Query("SELECT * FROM torneo_favorito limit 1")
    ItemDBTorneo getTorneoFavorito();

    default boolean hayTorneosFavoritos(){
        return !getAll().isEmpty();
    }

    @Query("DELETE FROM torneo_favorito")
    void deleteAllTorneos();
}
