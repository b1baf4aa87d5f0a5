/*
 * Declares the Room database over the ItemDB and ItemDBTorneo tables at schema version 3 and hands
 * out one shared instance that is built lazily. Callers reach the tables through
 * getAppDatabase(context) followed by userDao() or userDaoTorneo(). The class also carries the
 * upgrade step from a version-2 file. destroyInstance sets the static reference to null, so the
 * next getAppDatabase call builds a new instance.
 */
package com.zalrebex.base;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zalrebex.fedepep.R;

@Database(entities = {ItemDB.class, ItemDBTorneo.class}, version = 3)
public abstract class AppDataBase extends RoomDatabase {

    private static volatile AppDataBase INSTANCE;

    public abstract ItemDAO userDao();
    public abstract ItemDAOTorneo userDaoTorneo();

    // Double-checked lazy singleton; the application context is used so no Activity is held. The
    // field is volatile, so a thread that skips the synchronized block sees a fully built instance.
    public static AppDataBase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDataBase.class) {
                if (INSTANCE == null) {
                    // The file name comes from a string resource. An upgrade from 2 runs
                    // MIGRATION_2_3, while any other version jump with no registered Migration,
                    // such as 1 to 3, drops and recreates the tables through
                    // fallbackToDestructiveMigration.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, context.getResources().getString(R.string.base_datos_name)).fallbackToDestructiveMigration().allowMainThreadQueries().addMigrations(MIGRATION_2_3)
                            .build();
                }
            }
        }
        return INSTANCE;
    }


    public static void destroyInstance() {
        INSTANCE = null;
    }


    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite adds one column per ALTER TABLE statement, and it accepts ADD COLUMN with NOT
            // NULL only when a non-null default is given, hence DEFAULT '' here and DEFAULT 0 for
            // cambio.
            database.execSQL("ALTER TABLE equipo_favorito  ADD COLUMN id_institucion Text NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE equipo_favorito  ADD COLUMN foto Text");
            database.execSQL("ALTER TABLE equipo_favorito  ADD COLUMN nombre_institucion Text");
            database.execSQL("ALTER TABLE equipo_favorito  ADD COLUMN id_sector Text");
            database.execSQL("ALTER TABLE equipo_favorito  ADD COLUMN id_token Text");
            database.execSQL("ALTER TABLE equipo_favorito  ADD COLUMN id_disciplina Text");
            database.execSQL("ALTER TABLE equipo_favorito  ADD COLUMN nombre_torneo Text");
            database.execSQL("ALTER TABLE equipo_favorito  ADD COLUMN foto_torneo Text");
            database.execSQL("ALTER TABLE equipo_favorito  ADD COLUMN id_torneo Text");
            database.execSQL("ALTER TABLE equipo_favorito  ADD COLUMN nombre_torneo_aux Text");
            database.execSQL("ALTER TABLE equipo_favorito  ADD COLUMN foto_torneo_aux Text");
            database.execSQL("ALTER TABLE equipo_favorito  ADD COLUMN cambio INTEGER NOT NULL DEFAULT 0");
            // Once the columns exist, every saved row is discarded, so an upgraded user starts
            // with an empty table.
            database.execSQL("delete from equipo_favorito");

            // id_torneo becomes the primary key, which ALTER TABLE cannot add, so the table is made anew.
            database.execSQL("DROP TABLE IF EXISTS torneo_favorito");
            // This statement must match what validateMigration expects for torneo_favorito, or
            // opening the upgraded file throws IllegalStateException.
            database.execSQL("CREATE TABLE IF NOT EXISTS `torneo_favorito` (`id_torneo` INTEGER NOT NULL, `nombre_torneo` TEXT NOT NULL, `foto_torneo` TEXT, PRIMARY KEY(`id_torneo`))");
            database.execSQL("delete from torneo_favorito");
        }
    };
}
