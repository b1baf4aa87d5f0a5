/*
 * Gives Room's runtime its concrete AppDataBase. It builds the SQLite open helper, names the
 * tables watched for changes, empties tables, and creates each DAO implementation on first
 * request. On a fresh file the delegate creates both entity tables plus room_master_table, which
 * holds an identity hash. On an upgrade the registered migrations run, and then validateMigration
 * compares each table's real shape with the expected one and throws if they differ. onOpen stores
 * the live handle and starts the invalidation tracker before any builder callbacks see the
 * database.
 */
package com.zalrebex.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  private volatile ItemDAO itemDao;

  private volatile ItemDAOTorneo itemDaoTorneo;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 must equal the @Database version. The first hash string is the value
    // createAllTables writes into room_master_table, and Room compares it with the stored one on
    // open to notice a file built from a different schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Besides the autoincrement key, only id_institucion and cambio are NOT NULL, matching the
        // true flags checked in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `equipo_favorito` (`id_equipo_favorito` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_institucion` TEXT NOT NULL, `foto` TEXT, `nombre_institucion` TEXT, `id_categoria_equipo` TEXT, `id_sector` TEXT, `id_token` TEXT, `id_disciplina` TEXT, `nombre_torneo` TEXT, `foto_torneo` TEXT, `id_torneo` TEXT, `nombre_torneo_aux` TEXT, `foto_torneo_aux` TEXT, `cambio` INTEGER NOT NULL, `token` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `torneo_favorito` (`id_torneo` INTEGER NOT NULL, `nombre_torneo` TEXT NOT NULL, `foto_torneo` TEXT, PRIMARY KEY(`id_torneo`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps a single row, so recreating the tables
        // overwrites the hash rather than adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3d969b7613b6e7c546553e1169644a59\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when falling back to a destructive migration. It removes only the two
        // entity tables, and createAllTables then rebuilds them.
        _db.execSQL("DROP TABLE IF EXISTS `equipo_favorito`");
        _db.execSQL("DROP TABLE IF EXISTS `torneo_favorito`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added on the builder and is null when none were added, hence
        // the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first so the tracker and the later callbacks all work on the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 15 equals the column count. In each Column the boolean is NOT NULL and
        // the last number is the position in the primary key, where 1 means the first key column
        // and 0 means not part of the key.
        final HashMap<String, TableInfo.Column> _columnsEquipoFavorito = new HashMap<String, TableInfo.Column>(15);
        _columnsEquipoFavorito.put("id_equipo_favorito", new TableInfo.Column("id_equipo_favorito", "INTEGER", true, 1));
        _columnsEquipoFavorito.put("id_institucion", new TableInfo.Column("id_institucion", "TEXT", true, 0));
        _columnsEquipoFavorito.put("foto", new TableInfo.Column("foto", "TEXT", false, 0));
        _columnsEquipoFavorito.put("nombre_institucion", new TableInfo.Column("nombre_institucion", "TEXT", false, 0));
        _columnsEquipoFavorito.put("id_categoria_equipo", new TableInfo.Column("id_categoria_equipo", "TEXT", false, 0));
        _columnsEquipoFavorito.put("id_sector", new TableInfo.Column("id_sector", "TEXT", false, 0));
        _columnsEquipoFavorito.put("id_token", new TableInfo.Column("id_token", "TEXT", false, 0));
        _columnsEquipoFavorito.put("id_disciplina", new TableInfo.Column("id_disciplina", "TEXT", false, 0));
        _columnsEquipoFavorito.put("nombre_torneo", new TableInfo.Column("nombre_torneo", "TEXT", false, 0));
        _columnsEquipoFavorito.put("foto_torneo", new TableInfo.Column("foto_torneo", "TEXT", false, 0));
        _columnsEquipoFavorito.put("id_torneo", new TableInfo.Column("id_torneo", "TEXT", false, 0));
        _columnsEquipoFavorito.put("nombre_torneo_aux", new TableInfo.Column("nombre_torneo_aux", "TEXT", false, 0));
        _columnsEquipoFavorito.put("foto_torneo_aux", new TableInfo.Column("foto_torneo_aux", "TEXT", false, 0));
        _columnsEquipoFavorito.put("cambio", new TableInfo.Column("cambio", "INTEGER", true, 0));
        _columnsEquipoFavorito.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEquipoFavorito = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEquipoFavorito = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEquipoFavorito = new TableInfo("equipo_favorito", _columnsEquipoFavorito, _foreignKeysEquipoFavorito, _indicesEquipoFavorito);
        // TableInfo.read takes the table's actual columns, foreign keys and indices from the file.
        // equals fails if a migration left a column missing or with another type, nullability or
        // key position.
        final TableInfo _existingEquipoFavorito = TableInfo.read(_db, "equipo_favorito");
        if (! _infoEquipoFavorito.equals(_existingEquipoFavorito)) {
          throw new IllegalStateException("Migration didn't properly handle equipo_favorito(com.zalrebex.base.ItemDB).\n"
                  + " Expected:\n" + _infoEquipoFavorito + "\n"
                  + " Found:\n" + _existingEquipoFavorito);
        }
        // Same check for torneo_favorito, whose id_torneo must be an INTEGER NOT NULL primary key
        // and nombre_torneo TEXT NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTorneoFavorito = new HashMap<String, TableInfo.Column>(3);
        _columnsTorneoFavorito.put("id_torneo", new TableInfo.Column("id_torneo", "INTEGER", true, 1));
        _columnsTorneoFavorito.put("nombre_torneo", new TableInfo.Column("nombre_torneo", "TEXT", true, 0));
        _columnsTorneoFavorito.put("foto_torneo", new TableInfo.Column("foto_torneo", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTorneoFavorito = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTorneoFavorito = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTorneoFavorito = new TableInfo("torneo_favorito", _columnsTorneoFavorito, _foreignKeysTorneoFavorito, _indicesTorneoFavorito);
        final TableInfo _existingTorneoFavorito = TableInfo.read(_db, "torneo_favorito");
        if (! _infoTorneoFavorito.equals(_existingTorneoFavorito)) {
          throw new IllegalStateException("Migration didn't properly handle torneo_favorito(com.zalrebex.base.ItemDBTorneo).\n"
                  + " Expected:\n" + _infoTorneoFavorito + "\n"
                  + " Found:\n" + _existingTorneoFavorito);
        }
      }
    }, "3d969b7613b6e7c546553e1169644a59", "d888e5aa79ce1730a6d57cf4c8e7ee82");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder configuration creates the helper, which opens the named file
    // and drives the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to these tables notify observers registered through the tracker.
    return new InvalidationTracker(this, "equipo_favorito","torneo_favorito");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `equipo_favorito`");
      _db.execSQL("DELETE FROM `torneo_favorito`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full checkpoint copies the write-ahead log into the main
      // file. VACUUM then shrinks the file, and it runs only when no outer transaction is open
      // because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ItemDAO userDao() {
    // Double-checked creation on this instance's monitor: the volatile field lets later calls skip
    // the lock, and the inner check stops two threads from each building a DAO.
    if (itemDao != null) {
      return itemDao;
    } else {
      synchronized(this) {
        if(itemDao == null) {
          itemDao = new ItemDAO_Impl(this);
        }
        return itemDao;
      }
    }
  }

  @Override
  public ItemDAOTorneo userDaoTorneo() {
    if (itemDaoTorneo != null) {
      return itemDaoTorneo;
    } else {
      synchronized(this) {
        if(itemDaoTorneo == null) {
          itemDaoTorneo = new ItemDAOTorneo_Impl(this);
        }
        return itemDaoTorneo;
      }
    }
  }
}
