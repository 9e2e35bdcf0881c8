/*
 * Copies a prebuilt SQLite file from the app's assets into the databases directory when that file
 * is missing, then reads and updates rows of the valentine table as ItemDetails objects. getCount,
 * getAllRecords, updateFavourite, getRecordUsingid and getAllFavouritesRecords each call
 * openDatabase first, which closes and reopens one static read-write handle shared by every
 * instance. getNextItemId uses that static handle without reopening it, so an earlier call must
 * have opened it. getPrevItemId uses the SQLiteOpenHelper's own readable database instead. The
 * favourite flag is written as the text "1" or "0", and on reading any value other than "0" counts
 * as favourite.
 */
package com.belvetix.lovePoemsForever.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvetix.lovePoemsForever.interfaces.Extras;
import com.belvetix.lovePoemsForever.models.ItemDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "recipe.db";
    public static final String TABLE_NAME = "valentine";
    public static final String _ID = "valentineid";
    public static final String TITLE = "valentinetitle";
    public static final String DESCRIPTION = "valentinedesc";
    public static final String ISFAVOURITE = "isfavourite";
    private Context mContext;
    /**
     * Fixed absolute path, not derived from the Context; checkDataBase, copyDataBase, db_delete
     * and openDatabase all build the file location from it.
     */
    public static final String DATABASE_PATH = "/data/data/com.belvetix.lovePoemsForever/databases/";
    /**
     * Static, so the handle opened through one helper instance is the one every other instance
     * queries and closes.
     */
    private static SQLiteDatabase db;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Must run before any query, because openDatabase opens the file directly and fails if it does
     * not exist yet.
     */
    public void createDatabase() {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Letting SQLiteOpenHelper open the database first creates the databases directory and
            // an empty file, since onCreate adds nothing; close then releases it so the copy can
            // overwrite it.
            this.getReadableDatabase();
            try {
                close();
                // copy database
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, which ordinary catch (Exception) blocks
                // in callers do not intercept.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Only tests whether the file exists; a file that exists but is empty or stale still counts as
     * present and is not recopied.
     */
    private boolean checkDataBase() {
        boolean checkDB = false;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            checkDB = dbfile.exists();
        } catch (SQLiteException e) {
        }
        return checkDB;
    }

    /**
     * Overwrites the target file with the asset of the same name, streaming it in 1024-byte
     * chunks; for example, a 2500-byte asset is written as 1024, 1024 and then 452 bytes.
     */
    public void copyDataBase() throws IOException {
        String outFileName = DATABASE_PATH + DATABASE_NAME;
        OutputStream localDB = new FileOutputStream(outFileName);
        InputStream inputFile = mContext.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop.
        while ((length = inputFile.read(buffer)) > 0) {
            localDB.write(buffer, 0, length);
        }
        inputFile.close();
        localDB.flush();
        localDB.close();
    }

    /**
     * Left empty because the schema and rows come from the copied asset file rather than from SQL
     * run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "beer_recipes");
        onCreate(sqLiteDatabase);
    }

    /**
     * Counts rows by fetching the whole table through a cursor; any exception is printed and
     * swallowed, so a failure returns 0, the same as an empty table.
     */
    public int getCount() {

        int queryRecord = 0;

        try {
            openDatabase();
            String query = "SELECT * FROM " + TABLE_NAME;
            Cursor datacursor = db.rawQuery(query, null);
            queryRecord = datacursor.getCount();
            datacursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return queryRecord;

    }

    /**
     * After the file is removed, checkDataBase reports it missing, so the next createDatabase call
     * copies the asset again.
     */
    public void db_delete() {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    /**
     * Returns an empty list, never null, when the table has no rows; the getCount check skips the
     * loop in that case.
     */
    public ArrayList<ItemDetails> getAllRecords() {
        openDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        ArrayList<ItemDetails> itemArrayList = new ArrayList<>();
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                ItemDetails itemDetails = new ItemDetails();

                String ATITLE = cursor.getString((cursor.getColumnIndex(TITLE)));
                String AID = cursor.getString(cursor.getColumnIndex(_ID));
                String ADESCRIPTION = cursor.getString(cursor.getColumnIndex(DESCRIPTION));
                String AISFAVOURITE = cursor.getString(cursor.getColumnIndex(ISFAVOURITE));

                itemDetails.setId(AID);
                itemDetails.setTitle(ATITLE);
                itemDetails.setDescription(ADESCRIPTION);
                // equals is called on the column value, so it must not be null; "0" maps to false
                // and any other text, such as "1", maps to true.
                if (AISFAVOURITE.equals("0")) {
                    itemDetails.setFavorite(false);
                } else {
                    itemDetails.setFavorite(true);
                }
                itemArrayList.add(itemDetails);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return itemArrayList;
    }

    /**
     * Matches rows by id through a bound argument; if no row has that id, update changes nothing
     * and no error is raised.
     */
    public void updateFavourite(String itemId, Boolean booleanVal) {
        System.out.println("update id:" + itemId + "\t Val:" + booleanVal);
        openDatabase();
        ContentValues cv = new ContentValues();
        // booleanVal is boxed, so passing null throws a NullPointerException when it is unboxed
        // for this comparison.
        if (booleanVal == true) {
            cv.put(ISFAVOURITE, "1");
        } else {
            cv.put(ISFAVOURITE, "0");
        }
        String[] selectionArgs = {itemId};
        db.update(TABLE_NAME, cv, _ID + " = ?", selectionArgs);
    }

    /**
     * Returns a new, empty ItemDetails rather than null when no row matches; if several rows
     * shared the id, the loop overwrites the fields and the last row wins.
     */
    public ItemDetails getRecordUsingid(String id) {
        openDatabase();
        String[] selectionArgs = {id};
        Cursor cursor = db.query(TABLE_NAME, null, _ID + " = ?", selectionArgs, null, null, null);
        ItemDetails itemDetails = new ItemDetails();
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    String AID = cursor.getString(cursor.getColumnIndex(_ID));
                    String ATITLE = cursor.getString(cursor.getColumnIndex(TITLE));
                    String ADESCRIPTION = cursor.getString(cursor.getColumnIndex(DESCRIPTION));
                    String AISFAVOURITE = cursor.getString(cursor.getColumnIndex(ISFAVOURITE));
                    itemDetails.setId(AID);
                    itemDetails.setTitle(ATITLE);
                    itemDetails.setDescription(ADESCRIPTION);
                    itemDetails.setFavorite(!AISFAVOURITE.equals("0"));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return itemDetails;
    }

    public ArrayList<ItemDetails> getAllFavouritesRecords() {
        openDatabase();
        // Only rows whose flag is exactly the text "1", as updateFavourite writes it, are
        // returned.
        String[] selectionArgs = {"1"}; // true
        String selectQuery = ISFAVOURITE + " =? ";
        Cursor cursor = db.query(TABLE_NAME, null, selectQuery, selectionArgs, null, null, null);
        ArrayList<ItemDetails> itemArrayList = new ArrayList<>();
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                ItemDetails itemDetails = new ItemDetails();
                String AID = cursor.getString(cursor.getColumnIndex(_ID));
                String ATITLE = cursor.getString((cursor.getColumnIndex(TITLE)));
                String ADESCRIPTION = cursor.getString(cursor.getColumnIndex(DESCRIPTION));
                String AISFAVOURITE = cursor.getString(cursor.getColumnIndex(ISFAVOURITE));

                itemDetails.setId(AID);
                itemDetails.setTitle(ATITLE);
                itemDetails.setDescription(ADESCRIPTION);
                itemDetails.setFavorite(!AISFAVOURITE.equals("0"));

                itemArrayList.add(itemDetails);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return itemArrayList;
    }

    /**
     * Returns the id of the first row found with an id greater than currentId, or 0 when none
     * exists. FAVOURITE_LIST adds the favourite filter, and any other selection value searches all
     * rows. currentId is an int, so concatenating it into the SQL needs no quoting.
     */
    public int getNextItemId(int selection, int currentId) {
        String query;
        query = "SELECT " + _ID + " FROM " + TABLE_NAME + " WHERE " + _ID + " > " + String.valueOf(currentId);
        if (selection == Extras.FAVOURITE_LIST) {
            query = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE +
                    " = " + 1 + " and " + _ID + " > " + String.valueOf(currentId);
        }
        System.out.println("cId:" + currentId + "\t Sid:" + query);
        Cursor cursor = db.rawQuery(query, null);
        int itemId;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The id column is parsed as an int, so a non-numeric id would throw
            // NumberFormatException.
            itemId = Integer.parseInt(cursor.getString(cursor
                    .getColumnIndex(_ID)));
            cursor.close();
            return itemId;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        }
    }

    /**
     * Descending order puts the nearest smaller id first; for example, with ids 3, 5 and 8 and
     * currentId 8, the first row is 5. It returns 0 when there is no smaller id.
     */
    public int getPrevItemId(int selection, int currentId) {
        String query;
        int itemId;
        query = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + _ID +
                " < " + String.valueOf(currentId) + " order by " + _ID + " desc";
        if (selection == Extras.FAVOURITE_LIST) {
            query = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = " + 1 + " and " + _ID + " < " + String.valueOf(currentId) + " order by " + _ID + " desc";
        }

        // This local variable shadows the static field, so this method works whether or not
        // openDatabase has run.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            itemId = Integer.parseInt(cursor.getString(cursor
                    .getColumnIndex(_ID)));
            cursor.close();
            return itemId;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        }
    }

    /**
     * Fills the static handle used by getNextItemId, closing the one it held before.
     */
    public void openDatabase() throws SQLException {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null) {
            db.close();
        }
        // Opening by path bypasses SQLiteOpenHelper's version checks; read-write mode is needed
        // because updateFavourite writes through this same handle.
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes both the static handle and the helper's own database, which getPrevItemId opens.
     */
    public synchronized void closeDataBase() throws SQLException {
        if (db != null) {
            db.close();
        }
        super.close();
    }
}
