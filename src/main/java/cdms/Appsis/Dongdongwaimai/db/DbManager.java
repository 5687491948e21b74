/*
 * Wraps one writable SQLite database for reading and changing rows of sys_code, the only table
 * these statements touch. The constructor opens a shared connection, and the select methods return
 * open Cursors over it. close releases that connection, so a caller must finish with every Cursor
 * before calling it. Each argument passes through String.valueOf and is bound as a parameter, so a
 * null argument matches or stores the text "null" rather than SQL NULL. deleteSysCode writes
 * through the shared connection, while insertSysCode and updateSysCode open and close a connection
 * of their own.
 */
package cdms.Appsis.Dongdongwaimai.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.Util;

public class DbManager {

    /**
     * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on the next open.
     */
    private final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "barogo_cu.sqlite";

    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mSQLiteDB;
    private Context mContext = null;

    /**
     * Opens DATABASE_NAME with both callbacks empty, so the helper creates and migrates no schema
     * and every statement below expects sys_code to exist in that file already.
     */
    private class DatabaseHelper extends SQLiteOpenHelper
    {
        public DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }

    public DbManager(Context ctx)
    {
        mContext = ctx;
        // Opening here lets a new instance query at once; a failed open throws the unchecked
        // android.database.SQLException out of the constructor.
        open();
    }

    /**
     * Builds a fresh helper and stores its writable database in the shared fields that every
     * method except insertSysCode uses, returning this so calls can chain.
     */
    public DbManager open() throws SQLException
    {
        mDBHelper = new DatabaseHelper(mContext);
        mSQLiteDB = mDBHelper.getWritableDatabase();
        return this;
    }

    /**
     * The Cursors from the select methods read through this connection, so close them before
     * calling this.
     */
    public void close()
    {
        mSQLiteDB.close();
        mDBHelper.close();
    }

    /** 시스템 코드 */
    public Cursor selectAllSysCode()
    {
        // SQLite matches table names regardless of case, so SYS_CODE and sys_code name the same
        // table; the caller owns the returned Cursor and must close it.
        String sql = "SELECT DT_CD, DT_NM FROM SYS_CODE ORDER BY VIEW_ORDER;";
        Cursor cursor = mSQLiteDB.rawQuery(sql, null);
        return cursor;
    }
    public Cursor selectSysCode(String sy_cd, String dt_cd)
    {
        String sql;
        String[] args;
        // Example: ("A2", null) takes this branch and binds {"A2"}; ("A2", "03") takes the else
        // branch and binds {"A2", "03"}, narrowing to that DT_CD.
        if(Util.isNull(dt_cd)){
            sql = "SELECT DT_CD, DT_NM FROM sys_code WHERE SY_CD=? ORDER BY VIEW_ORDER;";
            args = new String[]{String.valueOf(sy_cd)};
        }else{
            sql = "SELECT DT_CD, DT_NM FROM sys_code WHERE SY_CD=? AND DT_CD=? ORDER BY VIEW_ORDER;";
            args = new String[]{String.valueOf(sy_cd), String.valueOf(dt_cd)};
        }
        Cursor cursor = mSQLiteDB.rawQuery(sql, args);
        return cursor;
    }
    public Cursor selectSysCodeValue(String sy_cd, String dt_value)
    {
        String sql = "SELECT DT_CD, DT_NM FROM sys_code WHERE SY_CD=? AND DT_VALUE=? ORDER BY VIEW_ORDER;";
        Cursor cursor = mSQLiteDB.rawQuery(sql, new String[]{String.valueOf(sy_cd), String.valueOf(dt_value)});
        return cursor;
    }

    public Cursor selectSysCodeErrand(String sy_cd, String dt_cd)
    {
        String sql;

        // DT_VALUE is fixed to '00' instead of being bound, and there is no ORDER BY, so row order
        // is whatever SQLite returns.
        sql = "SELECT DT_CD, DT_NM FROM sys_code WHERE SY_CD=? AND DT_VALUE='00' AND DT_CD=? ;";

        Cursor cursor = mSQLiteDB.rawQuery(sql, new String[]{String.valueOf(sy_cd), String.valueOf(dt_cd)});
        return cursor;
    }

    public Cursor selectSysCodeErrand1(String sy_cd, String dt_value)
    {
        // Same filter as selectSysCodeValue but adds MEMO as a third column, at Cursor index 2.
        String sql = "SELECT DT_CD, DT_NM, MEMO FROM sys_code WHERE SY_CD=? AND DT_VALUE=? ORDER BY VIEW_ORDER;";
        Cursor cursor = mSQLiteDB.rawQuery(sql, new String[]{String.valueOf(sy_cd), String.valueOf(dt_value)});
        return cursor;
    }

    public Cursor selectSysCodeFavorite()
    {
        // Returns group 'A2' without the codes '00' and '01', in VIEW_ORDER.
        String sql = "SELECT DT_CD, DT_NM FROM sys_code WHERE SY_CD='A2' AND DT_CD NOT IN ('00', '01') ORDER BY VIEW_ORDER;";
        Cursor cursor = mSQLiteDB.rawQuery(sql, null);
        return cursor;
    }

    public void updateSysCode(String sy_cd, String dt_cd, String dt_nm, String memo, String dt_value, String view_order)
    {
        // After logging, the same six arguments go to insertSysCode, so the row is written by an
        // INSERT.
        CLog.write("", "updateSysCode::::" + sy_cd + "," + dt_cd + "," + dt_nm);

        ContentValues values = new ContentValues();
        values.put("dt_nm", dt_nm);
        values.put("memo", memo);
        values.put("dt_value", dt_value);
        values.put("view_order", view_order);

        CLog.write("", "updateSysCode::2");

        insertSysCode(sy_cd, dt_cd, dt_nm, memo, dt_value, view_order);
    }

    public void insertSysCode(String sy_cd, String dt_cd, String dt_nm, String memo, String dt_value, String view_order){

        final String sql = "INSERT INTO sys_code(sy_cd, dt_cd, dt_nm, memo, dt_value, view_order) VALUES (?, ?, ?, ?, ?, ?);";
        try {
            // Uses its own helper and connection rather than mSQLiteDB and closes that connection
            // afterwards, leaving the shared one open.
            DatabaseHelper dbHelper = new DatabaseHelper(mContext);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL(sql, new Object[]{String.valueOf(sy_cd), String.valueOf(dt_cd), String.valueOf(dt_nm),
                    String.valueOf(memo), String.valueOf(dt_value), String.valueOf(view_order)});
            db.close();

            // Logs the statement template, not the bound values.
            CLog.write("#insertFormat=" + sql);
        }catch (SQLException e){
            // A failed insert, such as one the table's constraints reject, is logged here and not
            // rethrown, so the caller gets no sign of it.
            CLog.write(e.toString());
        }
    }

    public void deleteSysCode(String sy_cd, String dt_cd){

        final String sql = "DELETE FROM sys_code WHERE sy_cd=? AND dt_cd=?;";
        // Runs on the shared connection with no catch, so an SQL failure reaches the caller; a
        // pair with no matching row changes nothing.
        mSQLiteDB.execSQL(sql, new Object[]{String.valueOf(sy_cd), String.valueOf(dt_cd)});
    }
}
