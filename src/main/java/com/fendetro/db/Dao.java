package com.fendetro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.app.model.TubeModel;
import com.app.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Represent class for handling Database activities
 * 
 */
public class Dao {
	
	/** The Constant DATABASE_NAME. */
	public static final String DATABASE_NAME = "tube.db";
	
	/** The Constant TUBE_TABLE. */
	public static final String TUBE_TABLE = "tube_table";
	
	/** The Constant TABLE_DATE. */
	public static final String TABLE_DATE = "datetable";
	
	/** The Constant DATABASE_VERSION. */
	public static final int DATABASE_VERSION = 1;
	
	/** The db. */
	private SQLiteDatabase db;
	
	/** The db helper. */
	private DataBaseHelper dbHelper;
	
	/**
	 * Instantiates a new dao.
	 *
	 * @param context the context
	 */
	public Dao(Context context) {
		// Only builds the helper; the database file is not opened or created until open() is
		// called, so every query method requires open() first.
		this.dbHelper = new DataBaseHelper(context, DATABASE_NAME, null,
				DATABASE_VERSION);
	}
	
	/**
	 * Open.
	 */
	public void open() {
		// Runs DataBaseHelper.onCreate the first time the file does not exist, creating both
		// tables before any query.
		db = dbHelper.getWritableDatabase();
	}
	
	/**
	 * Close.
	 */
	public void close() {
		// Closes the handle from open(); calling close() before open() leaves db null and throws.
		db.close();
		dbHelper.close();
	}
	
	/**
	 * Check level.
	 *
	 * @param packageName the package name
	 * @param levelnumber the levelnumber
	 * @return true, if successful
	 */
	public boolean checkLevel(String packageName,int levelnumber){
		// The query filters on _level, a column onCreate does not create, and packageName is not
		// used in it.
		String sql = "select * from tube_table where _level="+levelnumber;
		Cursor cursor = db.rawQuery(sql, null);
		// Any matching row gives true; the actual number of rows is not kept.
		int count = (cursor.getCount())> 0? 1:0;	
		cursor.close();
		return count >0 ;
	}
	
	/**
	 * Insert tv channels data.
	 *
	 * @param tubeInfoList the tube info list
	 * @param channel_name the channel_name
	 */
	public void insertTvChannelsData(ArrayList<TubeModel> tubeInfoList,String channel_name){
		// A null or empty list inserts nothing and does not touch the database.
		if(tubeInfoList != null && tubeInfoList.size()>0){
			
			// Existing row count is used to number the new rows' _ID values
			Cursor cursor = db.rawQuery("SELECT * FROM tube_table", null);
			// New _ID values continue from the current row count: with 3 rows present, the next
			// two entries get _ID 4 and 5. This only yields unique keys while rows are never
			// deleted singly, since a gap makes count+1 collide with an existing _ID.
			int count = cursor.getCount();	
			cursor.close();
			
			for(int position = 0; position < tubeInfoList.size(); position++){
				TubeModel objTubeModel = tubeInfoList.get(position);
				
				// Null entries are skipped and take no _ID, so the numbering has no gap.
				if(objTubeModel != null){
					ContentValues cv = new ContentValues();
					cv.put("_ID", ++count);
					cv.put("title",objTubeModel.getTitle());
					cv.put("media_content_3gp", objTubeModel.getMedia_content_3gp());
					cv.put("media_description", objTubeModel.getMedia_description());
					cv.put("media_thumbnail_link", objTubeModel.getMedia_thumbnail_link());	
					cv.put("channel_name", channel_name);
					// insert returns -1 on a constraint failure such as a duplicate _ID instead of
					// throwing, and the result is ignored here, so a rejected row is silently
					// dropped.
					db.insert(TUBE_TABLE, null, cv);							
				}
			}
		}
		
	}
	
	/**
	 * Gets the channels data.
	 *
	 * @param channelname the channel name
	 * @return the channels data
	 */
	public ArrayList<TubeModel> getChannelsData(String channelname){
		ArrayList<TubeModel> channeldatalist=null;
		// Returns null, not an empty list, when no row matches; callers must check for null.
		Cursor cursor = db.rawQuery("SELECT * FROM tube_table WHERE channel_name=?", new String[]{String.valueOf(channelname)});
		
			int count = cursor.getCount();
			Log.w( "COUNT",String.valueOf(count));
			
			if(count!=0)
			{
				cursor.moveToFirst();
				channeldatalist = new ArrayList<TubeModel>();
				for(int i=0;i<count;i++){
					TubeModel objTubeModel = new TubeModel();
					// Columns are read by position, so the order in onCreate (_ID, title,
					// media_content_3gp, media_description, media_thumbnail_link, channel_name)
					// must not change; _ID at index 0 is not copied.
					objTubeModel.setTitle(cursor.getString(1));
					objTubeModel.setMedia_content_3gp(cursor.getString(2));
					objTubeModel.setMedia_description(cursor.getString(3));
					objTubeModel.setMedia_thumbnail_link(cursor.getString(4));
					objTubeModel.setChannel_name(cursor.getString(5));
					
					channeldatalist.add(objTubeModel);
					cursor.moveToNext();
				}
				cursor.close();
			}
			else
			{
			cursor.close();
			}
				
		return channeldatalist;
	}
	
	/**
	 * Same as the filtered version but over every row; also returns null when the table is empty.
	 */
	public ArrayList<TubeModel> getChannelsData(){
		ArrayList<TubeModel> channeldatalist=null;
		Cursor cursor = db.rawQuery("SELECT * FROM tube_table", null);
		
			int count = cursor.getCount();
			Log.w( "COUNT",String.valueOf(count));
			
			if(count!=0)
			{
				cursor.moveToFirst();
				channeldatalist = new ArrayList<TubeModel>();
				for(int i=0;i<count;i++){
					TubeModel objTubeModel = new TubeModel();
					objTubeModel.setTitle(cursor.getString(1));
					objTubeModel.setMedia_content_3gp(cursor.getString(2));
					objTubeModel.setMedia_description(cursor.getString(3));
					objTubeModel.setMedia_thumbnail_link(cursor.getString(4));
					objTubeModel.setChannel_name(cursor.getString(5));
					
					channeldatalist.add(objTubeModel);
					cursor.moveToNext();
				}
				cursor.close();
			}
			else
			{
			cursor.close();
			}
				
		return channeldatalist;
	}
	
	/**
	 * Delete all data.
	 */
	public void deleteAllData(){
		// Clears rows in both tables, so the _ID numbering in insertTvChannelsData starts again at
		// 1.
		db.delete(TUBE_TABLE, null, null);
		db.delete(TABLE_DATE, null, null);
	}	
	
	/**
	 * Insert today date.
	 *
	 * @return the long
	 */
	public long insertTodayDate(){
		long isInserted = 0;		
		// This pattern must match what Utils.getDateObject parses in getLastDate, since the date
		// is stored as text in this format.
		SimpleDateFormat sdf = new SimpleDateFormat("E, dd/MM/yyyy");
		Date dateTime = Utils.getTodaysDate();
		
		Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_DATE, null);
		int count = cursor.getCount();
		
		ContentValues cv = new ContentValues();
		// Keeps at most one date row: inserts when empty, otherwise overwrites it. The return
		// value is only the insert's row id; after an update it stays 0.
		if(count == 0){
			cv.put("LASTDATE", sdf.format(dateTime));
			isInserted = db.insert(TABLE_DATE, null, cv);
		}else if(count == 1){
			cv.put("LASTDATE", sdf.format(dateTime));			
			// The single row is updated whatever its _id, which grows past 1 once rows are
			// deleted from the autoincrement table.
			db.update(TABLE_DATE, cv,null, null);
		}
		cursor.close();
		
		return isInserted;		
	}
	
	/**
	 * Gets the last date.
	 *
	 * @return the last date
	 */
	public Date getLastDate(){
		Date dateTime = null;		
		Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_DATE, null);
		int count = cursor.getCount();
		if(count ==0){
			cursor.close();
		}
		else{
			cursor.moveToFirst();
			// Index 1 is LASTDATE; index 0 is _id.
			String strDate = cursor.getString(1);
			cursor.close();
			// Returns null when no date has been stored yet.
			dateTime = Utils.getDateObject(strDate);
		}		
		return dateTime;
	}
	
	
	
	/**
	 * The Class DataBaseHelper.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {
		
		/**
		 * Instantiates a new data base helper.
		 *
		 * @param context the context
		 * @param dbName the db name
		 * @param cursorFactory the cursor factory
		 * @param dbVersion the db version
		 */
		public DataBaseHelper(Context context, String dbName,
				SQLiteDatabase.CursorFactory cursorFactory, int dbVersion) {
			super(context, dbName, cursorFactory, dbVersion);
		}

		/* (non-Javadoc)
		 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			StringBuffer strCreateTable = new StringBuffer();
			strCreateTable.append("CREATE TABLE ");
			strCreateTable.append(TUBE_TABLE);
			strCreateTable.append("(");
			strCreateTable.append("_ID INTEGER primary key,");
			strCreateTable.append("title VARCHAR(200),");
			strCreateTable.append("media_content_3gp VARCHAR(500),");
			strCreateTable.append("media_description VARCHAR(500),");
			strCreateTable.append("media_thumbnail_link VARCHAR(500),");
			strCreateTable.append("channel_name VARCHAR(50)");
			strCreateTable.append(")");
			db.execSQL(strCreateTable.toString());
			
			StringBuffer strCreateDate = new StringBuffer();
			strCreateDate.append("CREATE TABLE ");
			strCreateDate.append(TABLE_DATE);
			strCreateDate.append("(");
			strCreateDate.append("_id INTEGER primary key autoincrement,");
			strCreateDate.append("LASTDATE VARCHAR(50)");			
			strCreateDate.append(")");
			db.execSQL(strCreateDate.toString());
			
		}

		/* (non-Javadoc)
		 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

	/**
	 * Update level data.
	 *
	 * @param levelCount the level count
	 * @param state the state
	 * @return the long
	 */
	public long updateLevelData(int levelCount,String state){
		long isUpdate = 0;
		ContentValues values = new ContentValues();
		values.put("_state", state);
		// Targets _state and _level, columns onCreate does not create; the count returned is the
		// number of rows changed.
		isUpdate = db.update(TUBE_TABLE, values, " _level="+levelCount, null);		
		Log.e("isUpdate", ""+isUpdate);
		return isUpdate;
		
	}
}
