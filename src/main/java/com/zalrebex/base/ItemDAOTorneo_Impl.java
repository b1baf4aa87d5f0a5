/*
 * Implements ItemDAOTorneo on the shared RoomDatabase. Each write goes through an adapter or
 * shared statement built once in the constructor and runs in its own transaction. Reads take a
 * pooled query, walk the cursor, and copy each row into a new ItemDBTorneo. The cursor and query
 * are always released in finally blocks, even when mapping throws.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDAOTorneo_Impl implements ItemDAOTorneo {
  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfItemDBTorneo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfItemDBTorneo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfItemDBTorneo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTorneos;

  // The adapters compile their SQL on first use and reuse the statement for every later entity,
  // binding new values each time.
  public ItemDAOTorneo_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfItemDBTorneo = new EntityInsertionAdapter<ItemDBTorneo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate id_torneo throw a constraint error. Because insertTorneo
        // wraps the whole batch in one transaction, insertTorneo(a, b) with b duplicating an
        // existing key keeps neither a nor b.
        return "INSERT OR ABORT INTO `torneo_favorito`(`id_torneo`,`nombre_torneo`,`foto_torneo`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemDBTorneo value) {
        // Strings are bound as NULL when absent. nombre_torneo is NOT NULL in the schema, so an
        // item with a null name makes the statement fail.
        stmt.bindLong(1, value.getId_torneo());
        if (value.getNombre_torneo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre_torneo());
        }
        if (value.getFoto_torneo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFoto_torneo());
        }
      }
    };
    this.__deletionAdapterOfItemDBTorneo = new EntityDeletionOrUpdateAdapter<ItemDBTorneo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `torneo_favorito` WHERE `id_torneo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemDBTorneo value) {
        // Only the primary key is bound, so a delete matches by id_torneo alone and ignores the
        // other fields.
        stmt.bindLong(1, value.getId_torneo());
      }
    };
    this.__updateAdapterOfItemDBTorneo = new EntityDeletionOrUpdateAdapter<ItemDBTorneo>(__db) {
      @Override
      public String createQuery() {
        // The fourth parameter is the WHERE key and gets the same id as the first. An update
        // therefore rewrites the name and photo but cannot move a row to another key, and an
        // absent id changes nothing.
        return "UPDATE OR ABORT `torneo_favorito` SET `id_torneo` = ?,`nombre_torneo` = ?,`foto_torneo` = ? WHERE `id_torneo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemDBTorneo value) {
        stmt.bindLong(1, value.getId_torneo());
        if (value.getNombre_torneo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre_torneo());
        }
        if (value.getFoto_torneo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFoto_torneo());
        }
        stmt.bindLong(4, value.getId_torneo());
      }
    };
    // One compiled DELETE is shared across calls, handed out by acquire and returned by release.
    this.__preparedStmtOfDeleteAllTorneos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM torneo_favorito";
        return _query;
      }
    };
  }

  @Override
  public void insertTorneo(ItemDBTorneo... torneo) {
    db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // batch back.
      __insertionAdapterOfItemDBTorneo.insert(torneo);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteTorneo(ItemDBTorneo item) {
    db.beginTransaction();
    try {
      __deletionAdapterOfItemDBTorneo.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateTorneo(ItemDBTorneo... torneo) {
    db.beginTransaction();
    try {
      // handleMultiple runs the bound UPDATE once per item inside this single transaction.
      __updateAdapterOfItemDBTorneo.handleMultiple(torneo);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAllTorneos() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTorneos.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released only after the transaction ends, so the shared statement can serve the next call.
      __preparedStmtOfDeleteAllTorneos.release(_stmt);
    }
  }

  @Override
  public List<ItemDBTorneo> getAll() {
    final String _sql = "SELECT * FROM torneo_favorito";
    // The query takes no arguments, hence 0. The pooled statement is returned in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final List<ItemDBTorneo> _result = new ArrayList<ItemDBTorneo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemDBTorneo _item;
        // The indexes are looked up again for every row. A column missing from the cursor gives
        // -1, and the field then keeps its ItemDBTorneo default.
        final int _cursorIndexOfIdTorneo = _cursor.getColumnIndex("id_torneo");
        final int _cursorIndexOfNombreTorneo = _cursor.getColumnIndex("nombre_torneo");
        final int _cursorIndexOfFotoTorneo = _cursor.getColumnIndex("foto_torneo");
        _item = new ItemDBTorneo();
        if (_cursorIndexOfIdTorneo != -1) {
          final int _tmpId_torneo;
          // The key is read with getInt, so a stored value outside the int range would be cut
          // down.
          _tmpId_torneo = _cursor.getInt(_cursorIndexOfIdTorneo);
          _item.setId_torneo(_tmpId_torneo);
        }
        if (_cursorIndexOfNombreTorneo != -1) {
          final String _tmpNombre_torneo;
          _tmpNombre_torneo = _cursor.getString(_cursorIndexOfNombreTorneo);
          _item.setNombre_torneo(_tmpNombre_torneo);
        }
        if (_cursorIndexOfFotoTorneo != -1) {
          final String _tmpFoto_torneo;
          _tmpFoto_torneo = _cursor.getString(_cursorIndexOfFotoTorneo);
          _item.setFoto_torneo(_tmpFoto_torneo);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ItemDBTorneo getTorneoFavorito() {
    final String _sql = "SELECT * FROM torneo_favorito limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final ItemDBTorneo _result;
      // An empty table makes moveToFirst return false, so the method returns null rather than an
      // empty object.
      if(_cursor.moveToFirst()) {
        final int _cursorIndexOfIdTorneo = _cursor.getColumnIndex("id_torneo");
        final int _cursorIndexOfNombreTorneo = _cursor.getColumnIndex("nombre_torneo");
        final int _cursorIndexOfFotoTorneo = _cursor.getColumnIndex("foto_torneo");
        _result = new ItemDBTorneo();
        if (_cursorIndexOfIdTorneo != -1) {
          final int _tmpId_torneo;
          _tmpId_torneo = _cursor.getInt(_cursorIndexOfIdTorneo);
          _result.setId_torneo(_tmpId_torneo);
        }
        if (_cursorIndexOfNombreTorneo != -1) {
          final String _tmpNombre_torneo;
          _tmpNombre_torneo = _cursor.getString(_cursorIndexOfNombreTorneo);
          _result.setNombre_torneo(_tmpNombre_torneo);
        }
        if (_cursorIndexOfFotoTorneo != -1) {
          final String _tmpFoto_torneo;
          _tmpFoto_torneo = _cursor.getString(_cursorIndexOfFotoTorneo);
          _result.setFoto_torneo(_tmpFoto_torneo);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
