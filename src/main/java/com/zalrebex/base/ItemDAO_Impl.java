/*
 * Implements ItemDAO over a Room database for the equipo_favorito table. The constructor builds
 * one insert adapter, one delete adapter and one update adapter keyed by id_equipo_favorito, plus
 * five reusable SQL statements, all bound to the same __db. Each write runs inside a transaction
 * that is marked successful only after the statement has run, so an exception rolls the change
 * back. Each read runs a RoomSQLiteQuery and turns every cursor row into an ItemDB through one
 * shared column-mapping method. In every adapter and statement, the bind positions must match the
 * column order written in its SQL text.
 */
package com.zalrebex.base;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ItemDAO_Impl implements ItemDAO {
  /**
   * Database that every adapter and statement is bound to; it also supplies the transactions each
   * write method opens and closes.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole ItemDB rows; used only by insertEquipo.
   */
  private final EntityInsertionAdapter __insertionAdapterOfItemDB;

  /**
   * Deletes rows by primary key only; used by deleteEquipo and deleteAllEquipos.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfItemDB;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfItemDB;

  /**
   * Each of these compiled statements is reused across calls: a method acquires it, binds fresh
   * arguments and must release it in a finally block so the next caller can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEquipoById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDisciplinaById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTorneoById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCambioTorneoById;

  public ItemDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter whose bind method fills the 15 placeholders in the same order as the column
    // list in createQuery.
    this.__insertionAdapterOfItemDB = new EntityInsertionAdapter<ItemDB>(__db) {

      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign the next rowid. For
        // example, a new ItemDB() whose id is still 0 gets a fresh key, while an id of 7 is
        // inserted as 7. OR ABORT makes a duplicate key throw instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `equipo_favorito`(`id_equipo_favorito`,`id_institucion`,`foto`,`nombre_institucion`,`id_categoria_equipo`,`id_sector`,`id_token`,`id_disciplina`,`nombre_torneo`,`foto_torneo`,`id_torneo`,`nombre_torneo_aux`,`foto_torneo_aux`,`cambio`,`token`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemDB value) {
        // The raw int is bound here; the nullif in the SQL decides whether the database generates
        // the key.
        stmt.bindLong(1, value.getId_equipo_favorito());
        // Every nullable String binds SQL NULL rather than passing null to bindString, and the
        // index N always matches the Nth column named in the query.
        if (value.getId_institucion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId_institucion());
        }
        if (value.getFoto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFoto());
        }
        if (value.getNombre_institucion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNombre_institucion());
        }
        if (value.getId_categoria_equipo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId_categoria_equipo());
        }
        if (value.getId_sector() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId_sector());
        }
        if (value.getId_token() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId_token());
        }
        if (value.getId_disciplina() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId_disciplina());
        }
        if (value.getNombre_torneo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNombre_torneo());
        }
        if (value.getFoto_torneo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFoto_torneo());
        }
        if (value.getId_torneo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId_torneo());
        }
        if (value.getNombre_torneo_aux() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNombre_torneo_aux());
        }
        if (value.getFoto_torneo_aux() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFoto_torneo_aux());
        }
        // The boolean is stored as 1 or 0; the cursor converter reads any nonzero value back as
        // true.
        final int _tmp = value.isCambio() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getToken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getToken());
        }
      }
    };
    this.__deletionAdapterOfItemDB = new EntityDeletionOrUpdateAdapter<ItemDB>(__db) {

      @Override
      public String createQuery() {
        // Only the primary key of the passed item matters, so all its other fields are ignored
        // when deleting.
        return "DELETE FROM `equipo_favorito` WHERE `id_equipo_favorito` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemDB value) {
        // An item whose id has no row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId_equipo_favorito());
      }
    };
    this.__updateAdapterOfItemDB = new EntityDeletionOrUpdateAdapter<ItemDB>(__db) {

      @Override
      public String createQuery() {
        // Overwrites all 15 columns of the row whose id_equipo_favorito equals the item's id. An
        // item whose id is not in the table changes nothing.
        return "UPDATE OR ABORT `equipo_favorito` SET `id_equipo_favorito` = ?,`id_institucion` = ?,`foto` = ?,`nombre_institucion` = ?,`id_categoria_equipo` = ?,`id_sector` = ?,`id_token` = ?,`id_disciplina` = ?,`nombre_torneo` = ?,`foto_torneo` = ?,`id_torneo` = ?,`nombre_torneo_aux` = ?,`foto_torneo_aux` = ?,`cambio` = ?,`token` = ? WHERE `id_equipo_favorito` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemDB value) {
        // Positions 1 to 15 follow the SET list in order; position 16 is the WHERE key.
        stmt.bindLong(1, value.getId_equipo_favorito());
        if (value.getId_institucion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId_institucion());
        }
        if (value.getFoto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFoto());
        }
        if (value.getNombre_institucion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNombre_institucion());
        }
        if (value.getId_categoria_equipo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId_categoria_equipo());
        }
        if (value.getId_sector() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId_sector());
        }
        if (value.getId_token() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId_token());
        }
        if (value.getId_disciplina() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId_disciplina());
        }
        if (value.getNombre_torneo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNombre_torneo());
        }
        if (value.getFoto_torneo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFoto_torneo());
        }
        if (value.getId_torneo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId_torneo());
        }
        if (value.getNombre_torneo_aux() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNombre_torneo_aux());
        }
        if (value.getFoto_torneo_aux() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFoto_torneo_aux());
        }
        final int _tmp = value.isCambio() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getToken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getToken());
        }
        // Binds the same id as position 1, so the primary key is written back unchanged and the
        // row is found by its current key.
        stmt.bindLong(16, value.getId_equipo_favorito());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on id_institucion, not on the primary key, so one call can remove several rows
        // or none.
        final String _query = "DELETE FROM equipo_favorito WHERE id_institucion = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEquipoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets ten columns and leaves id_torneo, nombre_torneo_aux, foto_torneo_aux and cambio as
        // they were. token is the 6th placeholder and id_token the 7th, which updateEquipoById
        // must follow.
        final String _query = "UPDATE equipo_favorito SET id_institucion = ?,foto  = ?, nombre_institucion = ?,id_categoria_equipo = ?,id_sector = ?,token = ?,id_token = ?,id_disciplina = ?,nombre_torneo = ?,foto_torneo = ?  WHERE id_equipo_favorito = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDisciplinaById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only id_disciplina for one row, selected by primary key.
        final String _query = "UPDATE equipo_favorito SET id_disciplina = ?  WHERE id_equipo_favorito = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTorneoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the id_torneo, nombre_torneo_aux, foto_torneo_aux and cambio columns while
        // keeping nombre_torneo and foto_torneo as stored.
        final String _query = "UPDATE equipo_favorito SET id_torneo = ?,nombre_torneo_aux = ?,foto_torneo_aux = ?,cambio = ?  WHERE id_equipo_favorito = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCambioTorneoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flips only the cambio flag, leaving every other column of the row untouched.
        final String _query = "UPDATE equipo_favorito SET cambio = ?  WHERE id_equipo_favorito = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertEquipo(final ItemDB... item) {
    // The whole varargs array is inserted in one transaction; if any row aborts on a key conflict,
    // none of the rows stays.
    __db.beginTransaction();
    try {
      // Ids of the new rows are not returned, so a caller that needs a generated id must read the
      // row back.
      __insertionAdapterOfItemDB.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs even on an exception, and without setTransactionSuccessful it rolls
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEquipo(final ItemDB item) {
    __db.beginTransaction();
    try {
      // The count of deleted rows reported by handle is discarded, so this method does not tell
      // the caller whether a row was removed.
      __deletionAdapterOfItemDB.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEquipos(final List<ItemDB> items) {
    __db.beginTransaction();
    try {
      // All items in the list are deleted atomically; an empty list commits an empty transaction.
      __deletionAdapterOfItemDB.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEquipo(final ItemDB... item) {
    __db.beginTransaction();
    try {
      // Every item is updated within a single transaction, keyed by its own id.
      __updateAdapterOfItemDB.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long id) {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // the same compiled statement is never shared by two calls at once.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // executeUpdateDelete returns the number of rows removed, which becomes the result: 0 when
      // no row matches, possibly more than 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, which leaves the statement free for the next caller.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int updateEquipoById(final String id_institucion, final String foto_equipo,
      final String nombre_institucion, final String id_categoria_equipo, final String id_sector,
      final String token, final String id_token, final String id_disciplina,
      final String nombreTorneo, final String fotoTorneo, final int id_equipo_favorito) {
    // Returns the number of rows changed, which is 0 or 1 because the WHERE clause uses the
    // primary key.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEquipoById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Each argument is bound in the SET order of the SQL, and a null argument stores NULL in its
      // column.
      if (id_institucion == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_institucion);
      }
      _argIndex = 2;
      if (foto_equipo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, foto_equipo);
      }
      _argIndex = 3;
      if (nombre_institucion == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, nombre_institucion);
      }
      _argIndex = 4;
      if (id_categoria_equipo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_categoria_equipo);
      }
      _argIndex = 5;
      if (id_sector == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_sector);
      }
      _argIndex = 6;
      if (token == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, token);
      }
      _argIndex = 7;
      if (id_token == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_token);
      }
      _argIndex = 8;
      if (id_disciplina == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_disciplina);
      }
      _argIndex = 9;
      if (nombreTorneo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, nombreTorneo);
      }
      _argIndex = 10;
      if (fotoTorneo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, fotoTorneo);
      }
      _argIndex = 11;
      // The last placeholder is the WHERE key id_equipo_favorito.
      _stmt.bindLong(_argIndex, id_equipo_favorito);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEquipoById.release(_stmt);
    }
  }

  @Override
  public int updateDisciplinaById(final String id_disciplina, final int id_equipo_favorito) {
    // Returns 1 if the row exists and 0 otherwise; a null id_disciplina clears the column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisciplinaById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id_disciplina == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_disciplina);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id_equipo_favorito);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDisciplinaById.release(_stmt);
    }
  }

  @Override
  public int updateTorneoById(final String id_torneo, final String nombre_torneo,
      final String foto_torneo, final boolean cambio, final int id_equipo_favorito) {
    // Returns the number of updated rows; nombre_torneo and foto_torneo here feed the _aux
    // columns, not the columns with the same names.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTorneoById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id_torneo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id_torneo);
      }
      _argIndex = 2;
      if (nombre_torneo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, nombre_torneo);
      }
      _argIndex = 3;
      if (foto_torneo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, foto_torneo);
      }
      _argIndex = 4;
      // cambio is stored as 1 or 0 to match what the insert and update adapters write.
      final int _tmp = cambio ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, id_equipo_favorito);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTorneoById.release(_stmt);
    }
  }

  @Override
  public int updateCambioTorneoById(final boolean cambio, final int id_equipo_favorito) {
    // Returns 1 when the id exists and 0 otherwise.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCambioTorneoById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp = cambio ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id_equipo_favorito);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCambioTorneoById.release(_stmt);
    }
  }

  @Override
  public List<ItemDB> getAll() {
    // No ORDER BY is given, so the rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM equipo_favorito";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is presized to the row count, and an empty table yields an empty list rather than
      // null.
      final List<ItemDB> _result = new ArrayList<ItemDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemDB _item;
        _item = __entityCursorConverter_comZalrebexBaseItemDB(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ItemDB> getInstitucionesFavoritas() {
    // Only the id_institucion column is selected, so the converter finds no other columns; each
    // returned item has just id_institucion set, with id 0, null strings and cambio false. There
    // is one item per distinct value, and a NULL value counts once.
    final String _sql = "SELECT DISTINCT id_institucion FROM equipo_favorito";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<ItemDB> _result = new ArrayList<ItemDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemDB _item;
        _item = __entityCursorConverter_comZalrebexBaseItemDB(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ItemDB getEquipoFavorito() {
    // Without ORDER BY, LIMIT 1 picks whichever row SQLite yields first, which is not fixed by
    // this query.
    final String _sql = "SELECT * FROM equipo_favorito limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final ItemDB _result;
      // An empty table makes moveToFirst false, so the method returns null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comZalrebexBaseItemDB(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ItemDB getItemDBWithId(final String id) {
    // Only the first matching row is returned, even if several rows share the id_institucion.
    final String _sql = "SELECT * FROM equipo_favorito WHERE id_institucion= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and the comparison = NULL is never true in SQL, so a null id
    // always returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final ItemDB _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comZalrebexBaseItemDB(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one ItemDB from the cursor's current row. The cursor is not moved, so callers must
   * position it first. Column positions are looked up by name on every call, which lets it serve
   * both full-row and single-column queries.
   */
  private ItemDB __entityCursorConverter_comZalrebexBaseItemDB(Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, and each block below skips
    // such a column, leaving the field at its default: 0, null or false.
    final int _cursorIndexOfIdEquipoFavorito = cursor.getColumnIndex("id_equipo_favorito");
    final int _cursorIndexOfIdInstitucion = cursor.getColumnIndex("id_institucion");
    final int _cursorIndexOfFoto = cursor.getColumnIndex("foto");
    final int _cursorIndexOfNombreInstitucion = cursor.getColumnIndex("nombre_institucion");
    final int _cursorIndexOfIdCategoriaEquipo = cursor.getColumnIndex("id_categoria_equipo");
    final int _cursorIndexOfIdSector = cursor.getColumnIndex("id_sector");
    final int _cursorIndexOfIdToken = cursor.getColumnIndex("id_token");
    final int _cursorIndexOfIdDisciplina = cursor.getColumnIndex("id_disciplina");
    final int _cursorIndexOfNombreTorneo = cursor.getColumnIndex("nombre_torneo");
    final int _cursorIndexOfFotoTorneo = cursor.getColumnIndex("foto_torneo");
    final int _cursorIndexOfIdTorneo = cursor.getColumnIndex("id_torneo");
    final int _cursorIndexOfNombreTorneoAux = cursor.getColumnIndex("nombre_torneo_aux");
    final int _cursorIndexOfFotoTorneoAux = cursor.getColumnIndex("foto_torneo_aux");
    final int _cursorIndexOfCambio = cursor.getColumnIndex("cambio");
    final int _cursorIndexOfToken = cursor.getColumnIndex("token");
    final ItemDB _item = new ItemDB();
    if (_cursorIndexOfIdEquipoFavorito != -1) {
      final int _tmpId_equipo_favorito;
      // The primary key is read as an int to match ItemDB's int field.
      _tmpId_equipo_favorito = cursor.getInt(_cursorIndexOfIdEquipoFavorito);
      _item.setId_equipo_favorito(_tmpId_equipo_favorito);
    }
    if (_cursorIndexOfIdInstitucion != -1) {
      final String _tmpId_institucion;
      // getString returns null for a NULL column, so nulls stored by the adapters come back as
      // null.
      _tmpId_institucion = cursor.getString(_cursorIndexOfIdInstitucion);
      _item.setId_institucion(_tmpId_institucion);
    }
    if (_cursorIndexOfFoto != -1) {
      final String _tmpFoto;
      _tmpFoto = cursor.getString(_cursorIndexOfFoto);
      _item.setFoto(_tmpFoto);
    }
    if (_cursorIndexOfNombreInstitucion != -1) {
      final String _tmpNombre_institucion;
      _tmpNombre_institucion = cursor.getString(_cursorIndexOfNombreInstitucion);
      _item.setNombre_institucion(_tmpNombre_institucion);
    }
    if (_cursorIndexOfIdCategoriaEquipo != -1) {
      final String _tmpId_categoria_equipo;
      _tmpId_categoria_equipo = cursor.getString(_cursorIndexOfIdCategoriaEquipo);
      _item.setId_categoria_equipo(_tmpId_categoria_equipo);
    }
    if (_cursorIndexOfIdSector != -1) {
      final String _tmpId_sector;
      _tmpId_sector = cursor.getString(_cursorIndexOfIdSector);
      _item.setId_sector(_tmpId_sector);
    }
    if (_cursorIndexOfIdToken != -1) {
      final String _tmpId_token;
      _tmpId_token = cursor.getString(_cursorIndexOfIdToken);
      _item.setId_token(_tmpId_token);
    }
    if (_cursorIndexOfIdDisciplina != -1) {
      final String _tmpId_disciplina;
      _tmpId_disciplina = cursor.getString(_cursorIndexOfIdDisciplina);
      _item.setId_disciplina(_tmpId_disciplina);
    }
    if (_cursorIndexOfNombreTorneo != -1) {
      final String _tmpNombre_torneo;
      _tmpNombre_torneo = cursor.getString(_cursorIndexOfNombreTorneo);
      _item.setNombre_torneo(_tmpNombre_torneo);
    }
    if (_cursorIndexOfFotoTorneo != -1) {
      final String _tmpFoto_torneo;
      _tmpFoto_torneo = cursor.getString(_cursorIndexOfFotoTorneo);
      _item.setFoto_torneo(_tmpFoto_torneo);
    }
    if (_cursorIndexOfIdTorneo != -1) {
      final String _tmpId_torneo;
      _tmpId_torneo = cursor.getString(_cursorIndexOfIdTorneo);
      _item.setId_torneo(_tmpId_torneo);
    }
    if (_cursorIndexOfNombreTorneoAux != -1) {
      final String _tmpNombre_torneo_aux;
      _tmpNombre_torneo_aux = cursor.getString(_cursorIndexOfNombreTorneoAux);
      _item.setNombre_torneo_aux(_tmpNombre_torneo_aux);
    }
    if (_cursorIndexOfFotoTorneoAux != -1) {
      final String _tmpFoto_torneo_aux;
      _tmpFoto_torneo_aux = cursor.getString(_cursorIndexOfFotoTorneoAux);
      _item.setFoto_torneo_aux(_tmpFoto_torneo_aux);
    }
    if (_cursorIndexOfCambio != -1) {
      final boolean _tmpCambio;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfCambio);
      // Any nonzero stored value counts as true; for example 1 gives true and 0 gives false.
      _tmpCambio = _tmp != 0;
      _item.setCambio(_tmpCambio);
    }
    if (_cursorIndexOfToken != -1) {
      final String _tmpToken;
      _tmpToken = cursor.getString(_cursorIndexOfToken);
      _item.setToken(_tmpToken);
    }
    // The item is new on every call, so callers own it and changing it does not affect the
    // database until it is written back.
    return _item;
  }
}
