/*
 * Stores the app's settings in one SQLite database with four tables: activation, options,
 * emailSettings and compoundAnni. Each table gets insert, delete, read-all, read-one and update
 * methods. The constructor only builds a DatabaseHelper; that helper creates the tables on first
 * use and rebuilds them when an older schema version is found. Callers must call open() before any
 * row method, because every row method uses the db field and only open() sets it, and they should
 * call close() when done. Every data column is text, so all values go in and come out as strings.
 */
package solsatia.dpsoftware.org;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter
{
    /**
     * Public column names let callers read a Cursor column by name. Each must match, letter for
     * letter, the column in the matching create statement below, or queries fail on an unknown
     * column.
     */
    public static final String id_activation = "_id_activation";
    public static final String active_activation = "active";
    public static final String firstTimeStart_activation = "firstTimeStart";
    public static final String giorno_activation = "giorno";
    public static final String mese_activation = "mese";
    public static final String anno_activation = "anno";

    public static final String id_options = "_id_options";
    public static final String font_options = "font";
    public static final String touch_options = "touch";
    public static final String currency_options = "currency";
    public static final String decSep_options = "decSep";
    public static final String compound_options = "compound";
    public static final String gallonLiter_options = "gallonLiter";

    public static final String id_emailSettings = "_id_emailSettings";
    public static final String nome_emailSettings = "nome";
    public static final String email_emailSettings = "email";
    public static final String user_emailSettings = "user";
    public static final String passwd_emailSettings = "passwd";
    public static final String host_emailSettings = "host";
    public static final String port_emailSettings = "port";
    public static final String ssl_emailSettings = "ssl";


    public static final String id_compoundAnni = "_id_compoundAnni";
    public static final String anni_compoundAnni = "anni";



    private static final String TAG = "DBAdapter";

    /**
     * Name of the database file opened through the helper; every table below lives in this one
     * file.
     */
    private static final String DATABASE_NAME = "DBalc";
    private static final String DATABASE_TABLE_ACTIVATION = "activation";
    private static final String DATABASE_TABLE_OPTIONS = "options";
    private static final String DATABASE_TABLE_EMAIL_SETTINGS = "emailSettings";
    private static final String DATABASE_TABLE_COMPOUND_ANNI = "compoundAnni";

    /**
     * When a device holds a database with a lower number than this, SQLiteOpenHelper calls
     * onUpgrade, which here deletes every stored row.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * Every data column is "text not null". A null argument to an insert method makes insert
     * return -1, and a null argument to an update method makes update throw a constraint
     * exception.
     */
    private static final String DATABASE_CREATE_ACTIVATION =
        "create table activation (_id_activation integer primary key autoincrement, "
        + "active text not null, firstTimeStart text not null, giorno text not null, mese text not null, anno text not null);";

    private static final String DATABASE_CREATE_OPTIONS =
        "create table options (_id_options integer primary key autoincrement, "
        + "font text not null, touch text not null, currency text not null, decSep text not null, compound text not null, gallonLiter text not null );";

    private static final String DATABASE_CREATE_EMAIL_SETTINGS =
        "create table emailSettings (_id_emailSettings integer primary key autoincrement, "
        + "nome text not null, email text not null, user text not null, passwd text not null, host text not null, port text not null, ssl text not null );";

    private static final String DATABASE_CREATE_COMPOUND_ANNI =
        "create table compoundAnni (_id_compoundAnni integer primary key autoincrement, "
        + "anni text not null );";



    private final Context context;

    private DatabaseHelper DBHelper;
    /**
     * Null until open() runs; every row method below dereferences it.
     */
    private SQLiteDatabase db;

    /**
     * No database file is touched here; the file is only created or opened by open().
     */
    public DBAdapter(Context ctx)
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * Lets SQLiteOpenHelper decide, on the first getWritableDatabase call, whether to create the
     * file, upgrade it or just open it.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs only when the database file does not exist yet. It creates all four tables empty
         * and adds no default rows, so callers must insert the first row themselves.
         */
        @Override
        public void onCreate(SQLiteDatabase db)
        {
            db.execSQL(DATABASE_CREATE_ACTIVATION);
            db.execSQL(DATABASE_CREATE_OPTIONS);
            db.execSQL(DATABASE_CREATE_EMAIL_SETTINGS);
            db.execSQL(DATABASE_CREATE_COMPOUND_ANNI);
        }

        /**
         * Nothing is migrated: for example, going from version 3 to 4 drops all four tables and
         * recreates them empty.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "+ newVersion + ", which will destroy all old data");

            db.execSQL("DROP TABLE IF EXISTS activation");
            db.execSQL("DROP TABLE IF EXISTS options");
            db.execSQL("DROP TABLE IF EXISTS emailSettings");
            db.execSQL("DROP TABLE IF EXISTS compoundAnni");
            // Recreating through onCreate keeps the rebuilt schema identical to a fresh install.
            onCreate(db);
        }
    }

    /**
     * getWritableDatabase creates or upgrades the file on its first call and can throw
     * SQLException if the file cannot be opened. Returning this allows new DBAdapter(ctx).open()
     * in one expression.
     */
    public DBAdapter open() throws SQLException
    {
        db = DBHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the helper's database, but db keeps its reference, so call open() again before any
     * further row method.
     */
    public void close()
    {
        DBHelper.close();
    }

    /**
     * Returns the new _id_activation value, or -1 when the insert fails, for example when any
     * argument is null.
     */
    public long insertRowActivation(String active, String firstTimeStart, String giorno, String mese, String anno)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(active_activation, active);
        initialValues.put(firstTimeStart_activation, firstTimeStart);
        initialValues.put(giorno_activation, giorno);
        initialValues.put(mese_activation, mese);
        initialValues.put(anno_activation, anno);
        return db.insert(DATABASE_TABLE_ACTIVATION, null, initialValues);
    }

    /**
     * The where clause is built from the numeric id. The result is true only when at least one row
     * was removed, so an id that does not exist gives false.
     */
    public boolean deleteRowActivation(long rowId)
    {
        return db.delete(DATABASE_TABLE_ACTIVATION, id_activation + "=" + rowId, null) > 0;
    }

    /**
     * No selection or order is given, so all rows come back in SQLite's stored order. The caller
     * owns the returned cursor and must close it.
     */
    public Cursor getAllRowActivation()
    {
        return db.query(DATABASE_TABLE_ACTIVATION, new String[]
                        {id_activation, active_activation, firstTimeStart_activation, giorno_activation, mese_activation, anno_activation},
                        null, null, null, null, null, null);
    }

    /**
     * Matches on the primary key, so at most one row comes back. The cursor is already moved to
     * its first row, but if no row has that id the cursor is empty and the ignored moveToFirst
     * result is false. Check getCount() before reading columns.
     */
    public Cursor getRowActivation(long rowId) throws SQLException
    {
        Cursor mCursor =

            db.query(true, DATABASE_TABLE_ACTIVATION, new String[]
                     {id_activation, active_activation, firstTimeStart_activation, giorno_activation, mese_activation, anno_activation},
                     id_activation + "=" + rowId, null,
                     null, null, null, null);
        // moveToFirst positions the cursor, so the caller can read columns at once without moving
        // it.
        if (mCursor != null)
        {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * Overwrites all five data columns together; there is no partial update. Returns false when no
     * row has that id.
     */
    public boolean updateRowActivation(long rowId, String active, String firstTimeStart, String giorno, String mese, String anno)
    {
        ContentValues args = new ContentValues();
        args.put(active_activation, active);
        args.put(firstTimeStart_activation, firstTimeStart);
        args.put(giorno_activation, giorno);
        args.put(mese_activation, mese);
        args.put(anno_activation, anno);
        return db.update(DATABASE_TABLE_ACTIVATION, args, id_activation + "=" + rowId, null) > 0;
    }

    /**
     * Same pattern as insertRowActivation: returns the new row id, or -1 when the insert fails.
     */
    public long insertRowOptions(String font, String touch, String currency, String decSep, String compound, String gallonLiter)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(font_options, font);
        initialValues.put(touch_options, touch);
        initialValues.put(currency_options, currency);
        initialValues.put(decSep_options, decSep);
        initialValues.put(compound_options, compound);
        initialValues.put(gallonLiter_options, gallonLiter);
        return db.insert(DATABASE_TABLE_OPTIONS, null, initialValues);
    }

    public boolean deleteRowOptions(long rowId)
    {
        return db.delete(DATABASE_TABLE_OPTIONS, id_options + "=" + rowId, null) > 0;
    }

    public Cursor getAllRowOptions()
    {
        return db.query(DATABASE_TABLE_OPTIONS, new String[]
                        {id_options, font_options, touch_options, currency_options, decSep_options, compound_options, gallonLiter_options},
                        null, null, null, null, null, null);
    }

    /**
     * Same rules as getRowActivation: the cursor may be empty even though it was moved to first.
     */
    public Cursor getRowOptions(long rowId) throws SQLException
    {
        Cursor mCursor =
            db.query(true, DATABASE_TABLE_OPTIONS, new String[]
                     {id_options, font_options, touch_options, currency_options, decSep_options, compound_options, gallonLiter_options},
                     id_options + "=" + rowId, null,
                     null, null, null, null);
        if (mCursor != null)
        {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * Replaces all six option columns in one statement and reports whether a row matched.
     */
    public boolean updateRowOptions(long rowId, String font, String touch, String currency, String decSep, String compound, String gallonLiter)
    {
        ContentValues args = new ContentValues();
        args.put(font_options, font);
        args.put(touch_options, touch);
        args.put(currency_options, currency);
        args.put(decSep_options, decSep);
        args.put(compound_options, compound);
        args.put(gallonLiter_options, gallonLiter);
        return db.update(DATABASE_TABLE_OPTIONS, args, id_options + "=" + rowId, null) > 0;
    }


    /**
     * All seven values are stored exactly as passed, as text, including port and ssl.
     */
    public long insertRowEmailSettings(String nome, String email, String user, String passwd, String host, String port, String ssl)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(nome_emailSettings, nome);
        initialValues.put(email_emailSettings, email);
        initialValues.put(user_emailSettings, user);
        initialValues.put(passwd_emailSettings, passwd);
        initialValues.put(host_emailSettings, host);
        initialValues.put(port_emailSettings, port);
        initialValues.put(ssl_emailSettings, ssl);
        return db.insert(DATABASE_TABLE_EMAIL_SETTINGS, null, initialValues);
    }

    public boolean deleteRowEmailSettings(long rowId)
    {
        return db.delete(DATABASE_TABLE_EMAIL_SETTINGS, id_emailSettings + "=" + rowId, null) > 0;
    }

    public Cursor getAllRowEmailSettings()
    {
        return db.query(DATABASE_TABLE_EMAIL_SETTINGS, new String[]
                        {id_emailSettings, nome_emailSettings, email_emailSettings, user_emailSettings, passwd_emailSettings, host_emailSettings, port_emailSettings, ssl_emailSettings},
                        null, null, null, null, null, null);
    }

    /**
     * Returns at most one row, already moved to first. An empty cursor means no row has that id.
     */
    public Cursor getRowEmailSettings(long rowId) throws SQLException
    {
        Cursor mCursor =
            db.query(true, DATABASE_TABLE_EMAIL_SETTINGS, new String[]
                     {id_emailSettings, nome_emailSettings, email_emailSettings, user_emailSettings, passwd_emailSettings, host_emailSettings, port_emailSettings, ssl_emailSettings},
                     id_emailSettings + "=" + rowId, null,
                     null, null, null, null);
        if (mCursor != null)
        {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * Every field must be passed again, even unchanged ones, because all seven columns are
     * overwritten.
     */
    public boolean updateRowEmailSettings(long rowId, String nome, String email, String user, String passwd, String host, String port, String ssl)
    {
        ContentValues args = new ContentValues();
        args.put(nome_emailSettings, nome);
        args.put(email_emailSettings, email);
        args.put(user_emailSettings, user);
        args.put(passwd_emailSettings, passwd);
        args.put(host_emailSettings, host);
        args.put(port_emailSettings, port);
        args.put(ssl_emailSettings, ssl);

        return db.update(DATABASE_TABLE_EMAIL_SETTINGS, args, id_emailSettings + "=" + rowId, null) > 0;
    }

    /**
     * Single-column table; the value is stored as text and returned as the new row id, or -1 on
     * failure.
     */
    public long insertRowCompoundAnni(String anni)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(anni_compoundAnni, anni);
        return db.insert(DATABASE_TABLE_COMPOUND_ANNI, null, initialValues);
    }

    public boolean deleteRowCompoundAnni(long rowId)
    {
        return db.delete(DATABASE_TABLE_COMPOUND_ANNI, id_compoundAnni + "=" + rowId, null) > 0;
    }

    public Cursor getAllRowCompoundAnni()
    {
        return db.query(DATABASE_TABLE_COMPOUND_ANNI, new String[]
                        {id_compoundAnni, anni_compoundAnni},
                        null, null, null, null, null, null);
    }

    /**
     * Same positioning rule as the other single-row reads: check for an empty cursor before
     * reading anni.
     */
    public Cursor getRowCompoundAnni(long rowId) throws SQLException
    {
        Cursor mCursor =
            db.query(true, DATABASE_TABLE_COMPOUND_ANNI, new String[]
                     {id_compoundAnni, anni_compoundAnni},
                     id_compoundAnni + "=" + rowId, null,
                     null, null, null, null);
        if (mCursor != null)
        {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /**
     * Returns true only when a row with that id existed and was rewritten.
     */
    public boolean updateRowCompoundAnni(long rowId, String anni)
    {
        ContentValues args = new ContentValues();
        args.put(anni_compoundAnni, anni);
        return db.update(DATABASE_TABLE_COMPOUND_ANNI, args, id_compoundAnni + "=" + rowId, null) > 0;
    }
}
