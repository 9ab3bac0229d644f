/*
 * Gives the clock app its stored data from three tables. TZ is keyed by zone id and holds a
 * country code, city, country and area label. FL maps country codes to a link string, and LS lists
 * the user's chosen clocks as an Id and a TzId. The constructor makes sure the database file is
 * present, copying it from assets if needed, before any query runs. Each query gets a connection
 * from the helper, reads columns by name through a cursor, and the single-row lookups return an
 * empty string when no row matches. GetListTz and GetCountryCode close the helper connection
 * afterwards, and the next get...Database call reopens it.
 */
package com.selnolor.worldclock.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.selnolor.worldclock.ItemMain;
import com.selnolor.worldclock.ItemTimeZone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a prebuilt SQLite file shipped in assets as DB_NAME and copied to DB_PATH, the helper's
 * own databases folder, on first use. onCreate and onUpgrade do nothing, so every table (TZ, FL,
 * LS) must already exist in the asset file.
 */
public class MyDb extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/com.selnolor.worldclock/databases/";

    /**
     * Names both the asset to copy and the file created in the databases folder, so it must match
     * the file shipped in assets.
     */
    public static String DB_NAME ="data.sqlite";
    /**
     * Set by opendatabase only when the file already existed at construction. Queries never use
     * it; they go through the helper's getReadableDatabase or getWritableDatabase for the name
     * passed to the constructor.
     */
    public SQLiteDatabase myDataBase;
    private final Context  mContext;

    /**
     * A file found at construction is opened directly read-write; otherwise the asset is copied. A
     * failed copy reaches the caller as an Error from createdatabase, not as the declared
     * IOException.
     */
    public MyDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) throws IOException {

        super(context, name, factory, version);
        this.mContext = context;
        // Replaces the hard-coded static path with this context's real databases folder, so
        // checkdatabase and copydatabase work on the right location; the change is shared by every
        // instance.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        boolean dbexist = checkdatabase();
        if (dbexist) {
            opendatabase();
        } else {
            System.out.println("Database doesn't exist");
            createdatabase();
        }

    }

    public void createdatabase() throws IOException {
        // Rechecking here makes a direct call after the file exists a no-op, so existing data is
        // never overwritten.
        boolean dbexist = checkdatabase();
        if (dbexist) {}
        else {
            // Opening the helper's database first makes sure the databases directory exists before
            // the copy writes into it; it is closed again so that no connection sees the overwrite.
            this.getReadableDatabase();
            close();
            try {
                copydatabase();
            } catch (IOException e) {
                // Rethrown as an unchecked Error, so callers cannot recover from it through the
                // IOException in the signature.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Only tests for a file at DB_PATH + DB_NAME without opening it, so any file there counts as
     * present whatever its contents.
     */
    private boolean checkdatabase() {
        boolean checkdb = false;

        try {
            String myPath = DB_PATH + DB_NAME;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
        }
        return checkdb;
    }

    /**
     * FileOutputStream truncates any existing file first, so the asset fully replaces what was at
     * that path.
     */
    private void copydatabase() throws IOException {

        //Open your local db as the input stream
        InputStream myinput = mContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outfilename = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myoutput = new FileOutputStream(outfilename);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, and the > 0 test ends the loop there.
        while ((length = myinput.read(buffer))>0) {
            myoutput.write(buffer, 0, length);
        }

        //Close the streams
        myoutput.flush();
        myoutput.close();
        myinput.close();
    }

    /**
     * Opens the file without the helper and throws SQLException if it cannot be opened.
     */
    public void opendatabase() throws SQLException {
        //Open the database
        String mypath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(mypath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Releases both handles: the directly opened myDataBase and the helper's own connection.
     */
    public synchronized void close() {
        if (myDataBase != null) myDataBase.close();
        super.close();
    }

    /**
     * Both callbacks are empty, so a different version number passed to the constructor leaves the
     * tables exactly as copied from assets.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    @Override
    public void onCreate(SQLiteDatabase db) {}

    /**
     * The list starts with the device's current zone, labelled with its City from TZ plus "
     * (Current Location)". Every TZ row then follows as (Tz, Area2) in query order. A zone missing
     * from TZ gives the label " (Current Location)" with an empty city. A zone present in TZ
     * appears twice.
     */
    public List<ItemTimeZone> GetListTz() {
        SQLiteDatabase db = getReadableDatabase();
        List<ItemTimeZone> mList = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM TZ", null);
        String currentTimeZone = MyViewUtils.getCurrentTimezone();
        ItemTimeZone firstItem = new ItemTimeZone(currentTimeZone, GetCityName(MyViewUtils.getCurrentTimezone()) + " (Current Location)");
        mList.add(firstItem);
        cursor.moveToFirst();

        do {
            String tz = cursor.getString(cursor.getColumnIndex("Tz"));
            String area = cursor.getString(cursor.getColumnIndex("Area2"));
            ItemTimeZone itemTimeZone = new ItemTimeZone(tz, area);
            mList.add(itemTimeZone);
        } while (cursor.moveToNext());

        cursor.close();
        db.close();
        return mList;
    }

    /**
     * Returns the CountryCode column of the first TZ row whose Tz equals tz.
     */
    public String GetCountryCode(String tz) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM TZ WHERE Tz = ?", new String[]{String.valueOf(tz)});
        cursor.moveToFirst();
        if (cursor.getCount() > 0)  {
            String countryCode = cursor.getString(cursor.getColumnIndex("CountryCode"));
            cursor.close();
            db.close();
            return countryCode;
        } else {
            cursor.close();
            db.close();
            return "";
        }
    }

    /**
     * Stores fileName as cLink on the FL row whose cCode is countryCode. With no such row the
     * UPDATE changes nothing and adds no row.
     */
    public synchronized void WriteUrl(String countryCode, String fileName) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "UPDATE FL SET cLink = ? WHERE cCode = ?";
        db.execSQL(query, new Object[]{String.valueOf(fileName), String.valueOf(countryCode)});
    }

    /**
     * Returns every cCode in FL in query order; an empty table gives an empty list.
     */
    public List<String> GetListCountryCode() {
        SQLiteDatabase db = getReadableDatabase();
        List<String> listString = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM FL", null);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++)            {
                String chars = cursor.getString(cursor.getColumnIndex("cCode"));
                listString.add(chars);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return listString;
    }

    /**
     * Reads back the cLink that WriteUrl stored for countryCode, or an empty string when no FL row
     * has that code.
     */
    public String GetUrl(String countryCode) {
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT * FROM FL WHERE cCode = ?";
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(countryCode)});
        if (c.moveToFirst()) {
            int index = c.getColumnIndex("cLink");
            String data = c.getString(index);
            c.close();
            return data;
        } else {
            c.close();
            return  "";
        }
    }

    /**
     * The same lookup as GetCountryCode, but it detects a match from moveToFirst's result and
     * leaves the helper connection open.
     */
    public String GetCC(String tz) {
        String countryCode;
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "SELECT * FROM TZ WHERE Tz = ?";
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(tz)});

        if (c.moveToFirst()) {
            int index = c.getColumnIndex("CountryCode");
            countryCode = c.getString(index);
            c.close();
        } else {
            countryCode = "";
        }
        c.close();
        return countryCode;
    }

    /**
     * Returns the City column of the matching TZ row.
     */
    public String GetCityName(String tz) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM TZ WHERE Tz = ?", new String[]{String.valueOf(tz)});
        cursor.moveToFirst();
        if (cursor.getCount() > 0)    {
            String cityName = cursor.getString(cursor.getColumnIndex("City"));
            cursor.close();
            return cityName;
        } else {
            cursor.close();
            return "";
        }
    }

    /**
     * Loads the saved clocks from LS as (Id, TzId) pairs in query order.
     */
    public List<ItemMain> GetListMain5() {
        SQLiteDatabase db = getReadableDatabase();
        List<ItemMain> mList = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM LS", null);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                String tzId = cursor.getString(cursor.getColumnIndex("TzId"));
                int id = cursor.getInt(cursor.getColumnIndex("Id"));
                ItemMain itemMain = new ItemMain(id, tzId);
                mList.add(itemMain);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return  mList;
    }

    public void InsertNewClock5(String tzId) {
        SQLiteDatabase db = getWritableDatabase();
        // Two positional values mean LS must have exactly two columns in this order. A null first
        // value lets SQLite assign the Id when that column is an INTEGER PRIMARY KEY.
        String query = "INSERT INTO LS VALUES (null, ?)";
        db.execSQL(query, new Object[]{String.valueOf(tzId)});
    }

    /**
     * An id with no LS row deletes nothing.
     */
    public void RemoveClock5(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM " + "LS" + " WHERE " + "Id" + " = " + id);
    }

    /**
     * Despite the name, this returns the Country column, not Area2, of the matching TZ row.
     */
    public String GetArea(String tzId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM TZ WHERE Tz = ?", new String[]{String.valueOf(tzId)});
        cursor.moveToFirst();
        if (cursor.getCount() > 0)    {
            String area = cursor.getString(cursor.getColumnIndex("Country"));
            cursor.close();
            return area;
        } else {
            cursor.close();
            return "";
        }
    }

    /**
     * Points the LS row with this Id at the zone id in value; if no row matches, nothing changes.
     */
    public void ChangeItem(int id, String value) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "UPDATE LS SET TzId = ? WHERE Id = " + id;
        db.execSQL(query, new Object[]{String.valueOf(value)});
    }

}
