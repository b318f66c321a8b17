/*
 * Persists and queries rows of the event_page_connect table for EventConnectPageEntity records
 * through Room, on top of one RoomDatabase. Three entity adapters write a whole row field by
 * field, and six shared statements handle status updates and deletes by id, status, region, uid or
 * all rows. Four reads return a Flow that re-runs its query whenever the table changes. A fifth
 * read blocks and returns a list once. Every read maps cursor columns back into the entity's
 * constructor in one fixed order. Every write goes through CoroutinesRoom.execute inside an
 * explicit begin/succeed/end transaction, so a failing statement leaves the table unchanged.
 */
package android.mivaro.module.data.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Column order is shared by all adapters, all readers and the entity constructor, so adding or
 * moving a column means changing every bind and every read in this class in step.
 */
public final class EventPageConnectDaoImpl implements EventPageConnectDao {
  /**
   * Every adapter, shared statement, query and transaction in this class runs against this one
   * database, so all of them see the same connection state and the same invalidation tracking.
   */
  private final RoomDatabase database;

  /**
   * Writes a full row with INSERT OR ABORT, so a key conflict throws instead of overwriting. Used
   * by insertConnect and insertConnects.
   */
  private final EntityInsertionAdapter<EventConnectPageEntity> insertionAdapter;

  /**
   * Same bindings as insertionAdapter, but with INSERT OR REPLACE, so a row whose key clashes with
   * the new one is removed and the new row takes its place. Used only by insertOrReplaceConnect.
   */
  private final EntityInsertionAdapter<EventConnectPageEntity> replaceAdapter;

  /**
   * Rewrites every column of the row whose id equals the entity's record id. Used by
   * updateConnect, which reports how many rows it changed.
   */
  private final EntityDeletionOrUpdateAdapter<EventConnectPageEntity> updateAdapter;

  /**
   * Shared, reusable statement for setting status on one id. Each caller must acquire it, bind
   * both arguments and release it in a finally block, or the next caller cannot reuse the compiled
   * statement.
   */
  private final SharedSQLiteStatement updateStatusQuery;

  /**
   * Each delete statement below follows the same acquire, bind, execute, release cycle as
   * updateStatusQuery, and each is compiled once and reused across calls.
   */
  private final SharedSQLiteStatement deleteByIdQuery;

  /**
   * Bound with an int status. Rows of every uid with that status are removed.
   */
  private final SharedSQLiteStatement deleteByStatusQuery;

  /**
   * Bound with a region string. A null region binds SQL NULL, which never compares equal with =,
   * so nothing is deleted.
   */
  private final SharedSQLiteStatement deleteByRegionQuery;

  /**
   * Bound with a uid string. A null uid matches no row for the same reason as a null region.
   */
  private final SharedSQLiteStatement deleteByUidQuery;

  /**
   * Has no arguments and removes every row in the table. The affected count it returns is the row
   * count before the call.
   */
  private final SharedSQLiteStatement deleteAllQuery;

  /**
   * Builds all adapters and shared statements up front against the given database. Each one only
   * compiles its SQL when first used.
   */
  public EventPageConnectDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // Bind indexes 1 to 26 follow the column list in createQuery one for one. For example, index
    // 12 carries getScTypeAlias into scType and index 26 carries getRecordIdValue into id.
    this.insertionAdapter = new EntityInsertionAdapter<EventConnectPageEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement,
          EventConnectPageEntity value) {
        // The int and long getters are bound with bindLong directly, since they cannot be null.
        // Only String fields need the null check seen below.
        statement.bindLong(1, value.getModelCode());
        statement.bindLong(2, value.getEventCode());
        statement.bindLong(3, value.getPageId());
        // A null String is stored as SQL NULL, not as an empty string. The readers turn NULL back
        // into null, so such values survive a write and read.
        if (value.getEventIdValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getEventIdValue());
        }
        statement.bindLong(5, value.getStepIdValue());
        if (value.getUid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getUid());
        }
        if (value.getLang() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLang());
        }
        if (value.getAppVerValue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getAppVerValue());
        }
        if (value.getRegion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getRegion());
        }
        if (value.getDidValue() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDidValue());
        }
        if (value.getModel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getModel());
        }
        // From here the getters map onto columns with different names: scType takes
        // getScTypeAlias, int1 to int5 take getEnterOrigin, getResultCode, getManualConnect,
        // getLastStepId and getConsumeTime, and str1 to str3 take getReasonValue, getDescText and
        // getRemark.
        statement.bindLong(12, value.getScTypeAlias());
        statement.bindLong(13, value.getEnterOrigin());
        statement.bindLong(14, value.getResultCode());
        statement.bindLong(15, value.getManualConnect());
        statement.bindLong(16, value.getLastStepId());
        statement.bindLong(17, value.getConsumeTime());
        if (value.getReasonValue() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getReasonValue());
        }
        if (value.getDescText() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getDescText());
        }
        if (value.getRemark() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getRemark());
        }
        if (value.getRawStr() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getRawStr());
        }
        // status is written as an int. The queries in this class only return rows whose status is
        // 0, so any other value hides the row from every Flow and from getConnectEvents.
        statement.bindLong(22, value.getStatusValue());
        statement.bindLong(23, value.getRemark1());
        if (value.getRemark2Value() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getRemark2Value());
        }
        statement.bindLong(25, value.getTime());
        // The record id goes to the last placeholder, which is wrapped in nullif(?, 0). An id of 0
        // is therefore written as NULL. If id is the table's INTEGER PRIMARY KEY, SQLite then
        // assigns a new key; a non-zero id is written as given.
        statement.bindLong(26, value.getRecordIdValue());
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as an id that already exists, throw from
        // insert. The surrounding transaction then ends without being marked successful, so
        // nothing is kept.
        return "INSERT OR ABORT INTO `event_page_connect` (`modelCode`,`eventCode`,`pageId`,`eventId`,`stepId`,`uid`,`lang`,`appVer`,`region`,`did`,`model`,`scType`,`int1`,`int2`,`int3`,`int4`,`int5`,`str1`,`str2`,`str3`,`rawStr`,`status`,`remark1`,`remark2`,`time`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }
    };
    // The bind body matches insertionAdapter line for line. Only the conflict clause in
    // createQuery differs, so a change to one bind list must be copied to the other.
    this.replaceAdapter = new EntityInsertionAdapter<EventConnectPageEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement,
          EventConnectPageEntity value) {
        statement.bindLong(1, value.getModelCode());
        statement.bindLong(2, value.getEventCode());
        statement.bindLong(3, value.getPageId());
        if (value.getEventIdValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getEventIdValue());
        }
        statement.bindLong(5, value.getStepIdValue());
        if (value.getUid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getUid());
        }
        if (value.getLang() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLang());
        }
        if (value.getAppVerValue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getAppVerValue());
        }
        if (value.getRegion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getRegion());
        }
        if (value.getDidValue() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDidValue());
        }
        if (value.getModel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getModel());
        }
        statement.bindLong(12, value.getScTypeAlias());
        statement.bindLong(13, value.getEnterOrigin());
        statement.bindLong(14, value.getResultCode());
        statement.bindLong(15, value.getManualConnect());
        statement.bindLong(16, value.getLastStepId());
        statement.bindLong(17, value.getConsumeTime());
        if (value.getReasonValue() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getReasonValue());
        }
        if (value.getDescText() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getDescText());
        }
        if (value.getRemark() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getRemark());
        }
        if (value.getRawStr() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getRawStr());
        }
        statement.bindLong(22, value.getStatusValue());
        statement.bindLong(23, value.getRemark1());
        if (value.getRemark2Value() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getRemark2Value());
        }
        statement.bindLong(25, value.getTime());
        statement.bindLong(26, value.getRecordIdValue());
      }

      @Override
      public String createQuery() {
        // OR REPLACE deletes the conflicting row and inserts this one. A caller passing an
        // existing id therefore overwrites every column of that row rather than getting an error.
        return "INSERT OR REPLACE INTO `event_page_connect` (`modelCode`,`eventCode`,`pageId`,`eventId`,`stepId`,`uid`,`lang`,`appVer`,`region`,`did`,`model`,`scType`,`int1`,`int2`,`int3`,`int4`,`int5`,`str1`,`str2`,`str3`,`rawStr`,`status`,`remark1`,`remark2`,`time`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }
    };
    // Binds the 26 SET values in the same order as the insert adapters, then one extra WHERE
    // argument.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<EventConnectPageEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement,
          EventConnectPageEntity value) {
        statement.bindLong(1, value.getModelCode());
        statement.bindLong(2, value.getEventCode());
        statement.bindLong(3, value.getPageId());
        if (value.getEventIdValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getEventIdValue());
        }
        statement.bindLong(5, value.getStepIdValue());
        if (value.getUid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getUid());
        }
        if (value.getLang() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLang());
        }
        if (value.getAppVerValue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getAppVerValue());
        }
        if (value.getRegion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getRegion());
        }
        if (value.getDidValue() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDidValue());
        }
        if (value.getModel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getModel());
        }
        statement.bindLong(12, value.getScTypeAlias());
        statement.bindLong(13, value.getEnterOrigin());
        statement.bindLong(14, value.getResultCode());
        statement.bindLong(15, value.getManualConnect());
        statement.bindLong(16, value.getLastStepId());
        statement.bindLong(17, value.getConsumeTime());
        if (value.getReasonValue() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getReasonValue());
        }
        if (value.getDescText() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getDescText());
        }
        if (value.getRemark() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getRemark());
        }
        if (value.getRawStr() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getRawStr());
        }
        statement.bindLong(22, value.getStatusValue());
        statement.bindLong(23, value.getRemark1());
        if (value.getRemark2Value() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getRemark2Value());
        }
        statement.bindLong(25, value.getTime());
        statement.bindLong(26, value.getRecordIdValue());
        // The record id is bound twice: index 26 sets id to its own value and index 27 selects the
        // row by that id. An entity whose id has no row changes nothing, and handle then returns
        // 0.
        statement.bindLong(27, value.getRecordIdValue());
      }

      @Override
      public String createQuery() {
        // OR ABORT means a constraint failure during the update throws rather than being ignored.
        return "UPDATE OR ABORT `event_page_connect` SET `modelCode` = ?,`eventCode` = ?,`pageId` = ?,`eventId` = ?,`stepId` = ?,`uid` = ?,`lang` = ?,`appVer` = ?,`region` = ?,`did` = ?,`model` = ?,`scType` = ?,`int1` = ?,`int2` = ?,`int3` = ?,`int4` = ?,`int5` = ?,`str1` = ?,`str2` = ?,`str3` = ?,`rawStr` = ?,`status` = ?,`remark1` = ?,`remark2` = ?,`time` = ?,`id` = ? WHERE `id` = ?";
      }
    };
    // The first placeholder is the new status and the second is the id, so updateConnectStatusById
    // must bind status at 1 and id at 2.
    this.updateStatusQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update event_page_connect set status=? where id = ?";
        return _query;
      }
    };
    // Removes at most the rows with this id; deleteConnectById returns how many were removed.
    this.deleteByIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from event_page_connect where id = ?";
        return _query;
      }
    };
    this.deleteByStatusQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from event_page_connect where status = ?";
        return _query;
      }
    };
    this.deleteByRegionQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from event_page_connect where region = ?";
        return _query;
      }
    };
    this.deleteByUidQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from event_page_connect where uid = ?";
        return _query;
      }
    };
    this.deleteAllQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from event_page_connect";
        return _query;
      }
    };
  }

  /**
   * Returns a Flow that, on each collection and after each change to event_page_connect, yields
   * all rows for uid with status 0. The statement is bound once here and reused for every re-run.
   */
  @Override
  public Flow<List<EventConnectPageEntity>> observeConnectEvents(final String uid) {
    // A null uid binds SQL NULL, and uid = NULL is never true, so a null argument produces an
    // empty list on every emission rather than rows with a null uid.
    final String _sql = "SELECT * FROM event_page_connect where uid = ? and status=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Room re-runs the Callable whenever its invalidation tracker reports a write to the listed
    // table. The false flag runs each query outside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"event_page_connect"}, new Callable<List<EventConnectPageEntity>>() {
      @Override
      public List<EventConnectPageEntity> call() throws Exception {
        // The cursor is used directly, without copying it into memory first and with no
        // cancellation signal. It is closed in the finally block after all rows are mapped.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per query instead of per row.
          // getColumnIndexOrThrow throws if a column is missing, so a schema without any of these
          // 26 names fails the query outright.
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfEventIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfStepIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stepId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfDidValue = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfScTypeAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "scType");
          final int _cursorIndexOfEnterOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfManualConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfLastStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfConsumeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfReasonValue = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfDescText = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2Value = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfRecordIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized to the cursor's row count, so one query fills it without growing.
          // Zero matching rows give an empty list, never null.
          final List<EventConnectPageEntity> _result = new ArrayList<EventConnectPageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventConnectPageEntity _item;
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final String _tmpEventIdValue;
            // Nullable text columns are tested with isNull before reading, so NULL becomes null in
            // the entity. Int columns are read with getInt without that test, so a NULL there
            // would come back as whatever value the cursor returns for it.
            if (_cursor.isNull(_cursorIndexOfEventIdValue)) {
              _tmpEventIdValue = null;
            } else {
              _tmpEventIdValue = _cursor.getString(_cursorIndexOfEventIdValue);
            }
            final int _tmpStepIdValue;
            _tmpStepIdValue = _cursor.getInt(_cursorIndexOfStepIdValue);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpAppVerValue;
            if (_cursor.isNull(_cursorIndexOfAppVerValue)) {
              _tmpAppVerValue = null;
            } else {
              _tmpAppVerValue = _cursor.getString(_cursorIndexOfAppVerValue);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final String _tmpDidValue;
            if (_cursor.isNull(_cursorIndexOfDidValue)) {
              _tmpDidValue = null;
            } else {
              _tmpDidValue = _cursor.getString(_cursorIndexOfDidValue);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final int _tmpScTypeAlias;
            _tmpScTypeAlias = _cursor.getInt(_cursorIndexOfScTypeAlias);
            final int _tmpEnterOrigin;
            _tmpEnterOrigin = _cursor.getInt(_cursorIndexOfEnterOrigin);
            final int _tmpResultCode;
            _tmpResultCode = _cursor.getInt(_cursorIndexOfResultCode);
            final int _tmpManualConnect;
            _tmpManualConnect = _cursor.getInt(_cursorIndexOfManualConnect);
            final int _tmpLastStepId;
            _tmpLastStepId = _cursor.getInt(_cursorIndexOfLastStepId);
            final int _tmpConsumeTime;
            _tmpConsumeTime = _cursor.getInt(_cursorIndexOfConsumeTime);
            final String _tmpReasonValue;
            if (_cursor.isNull(_cursorIndexOfReasonValue)) {
              _tmpReasonValue = null;
            } else {
              _tmpReasonValue = _cursor.getString(_cursorIndexOfReasonValue);
            }
            final String _tmpDescText;
            if (_cursor.isNull(_cursorIndexOfDescText)) {
              _tmpDescText = null;
            } else {
              _tmpDescText = _cursor.getString(_cursorIndexOfDescText);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatusValue;
            _tmpStatusValue = _cursor.getInt(_cursorIndexOfStatusValue);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2Value;
            if (_cursor.isNull(_cursorIndexOfRemark2Value)) {
              _tmpRemark2Value = null;
            } else {
              _tmpRemark2Value = _cursor.getString(_cursorIndexOfRemark2Value);
            }
            // time and id are read with getLong because their entity fields are long. The other
            // numeric columns are read as int.
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final long _tmpRecordIdValue;
            _tmpRecordIdValue = _cursor.getLong(_cursorIndexOfRecordIdValue);
            // Arguments follow the entity constructor's order, which matches the column order used
            // by the adapters. Reordering the constructor parameters silently swaps fields of the
            // same type.
            _item = new EventConnectPageEntity(_tmpModelCode,_tmpEventCode,_tmpPageId,_tmpEventIdValue,_tmpStepIdValue,_tmpUid,_tmpLang,_tmpAppVerValue,_tmpRegion,_tmpDidValue,_tmpModel,_tmpScTypeAlias,_tmpEnterOrigin,_tmpResultCode,_tmpManualConnect,_tmpLastStepId,_tmpConsumeTime,_tmpReasonValue,_tmpDescText,_tmpRemark,_tmpRawStr,_tmpStatusValue,_tmpRemark1,_tmpRemark2Value,_tmpTime,_tmpRecordIdValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or mapping throws, which
          // keeps the reused statement free for the next emission.
          _cursor.close();
        }
      }

      // The statement outlives each query because the Flow may run it many times. It is only
      // returned to Room's pool when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same mapping as observeConnectEvents, but the SQL caps the result, so each emission is a list
   * of zero or one row.
   */
  @Override
  public Flow<List<EventConnectPageEntity>> observeFirstConnectEvent(final String uid) {
    // There is no ORDER BY, so when several rows match, SQL does not fix which one limit 1
    // returns. Callers should not rely on it being the oldest or the newest.
    final String _sql = "SELECT * FROM event_page_connect where  uid = ? and status=0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"event_page_connect"}, new Callable<List<EventConnectPageEntity>>() {
      @Override
      public List<EventConnectPageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfEventIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfStepIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stepId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfDidValue = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfScTypeAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "scType");
          final int _cursorIndexOfEnterOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfManualConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfLastStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfConsumeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfReasonValue = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfDescText = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2Value = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfRecordIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<EventConnectPageEntity> _result = new ArrayList<EventConnectPageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventConnectPageEntity _item;
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final String _tmpEventIdValue;
            if (_cursor.isNull(_cursorIndexOfEventIdValue)) {
              _tmpEventIdValue = null;
            } else {
              _tmpEventIdValue = _cursor.getString(_cursorIndexOfEventIdValue);
            }
            final int _tmpStepIdValue;
            _tmpStepIdValue = _cursor.getInt(_cursorIndexOfStepIdValue);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpAppVerValue;
            if (_cursor.isNull(_cursorIndexOfAppVerValue)) {
              _tmpAppVerValue = null;
            } else {
              _tmpAppVerValue = _cursor.getString(_cursorIndexOfAppVerValue);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final String _tmpDidValue;
            if (_cursor.isNull(_cursorIndexOfDidValue)) {
              _tmpDidValue = null;
            } else {
              _tmpDidValue = _cursor.getString(_cursorIndexOfDidValue);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final int _tmpScTypeAlias;
            _tmpScTypeAlias = _cursor.getInt(_cursorIndexOfScTypeAlias);
            final int _tmpEnterOrigin;
            _tmpEnterOrigin = _cursor.getInt(_cursorIndexOfEnterOrigin);
            final int _tmpResultCode;
            _tmpResultCode = _cursor.getInt(_cursorIndexOfResultCode);
            final int _tmpManualConnect;
            _tmpManualConnect = _cursor.getInt(_cursorIndexOfManualConnect);
            final int _tmpLastStepId;
            _tmpLastStepId = _cursor.getInt(_cursorIndexOfLastStepId);
            final int _tmpConsumeTime;
            _tmpConsumeTime = _cursor.getInt(_cursorIndexOfConsumeTime);
            final String _tmpReasonValue;
            if (_cursor.isNull(_cursorIndexOfReasonValue)) {
              _tmpReasonValue = null;
            } else {
              _tmpReasonValue = _cursor.getString(_cursorIndexOfReasonValue);
            }
            final String _tmpDescText;
            if (_cursor.isNull(_cursorIndexOfDescText)) {
              _tmpDescText = null;
            } else {
              _tmpDescText = _cursor.getString(_cursorIndexOfDescText);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatusValue;
            _tmpStatusValue = _cursor.getInt(_cursorIndexOfStatusValue);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2Value;
            if (_cursor.isNull(_cursorIndexOfRemark2Value)) {
              _tmpRemark2Value = null;
            } else {
              _tmpRemark2Value = _cursor.getString(_cursorIndexOfRemark2Value);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final long _tmpRecordIdValue;
            _tmpRecordIdValue = _cursor.getLong(_cursorIndexOfRecordIdValue);
            _item = new EventConnectPageEntity(_tmpModelCode,_tmpEventCode,_tmpPageId,_tmpEventIdValue,_tmpStepIdValue,_tmpUid,_tmpLang,_tmpAppVerValue,_tmpRegion,_tmpDidValue,_tmpModel,_tmpScTypeAlias,_tmpEnterOrigin,_tmpResultCode,_tmpManualConnect,_tmpLastStepId,_tmpConsumeTime,_tmpReasonValue,_tmpDescText,_tmpRemark,_tmpRawStr,_tmpStatusValue,_tmpRemark1,_tmpRemark2Value,_tmpTime,_tmpRecordIdValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking, one-shot read of the same rows observeConnectEvents emits. It runs on the calling
   * thread and returns a plain list.
   */
  @Override
  public List<EventConnectPageEntity> getConnectEvents(final String uid) {
    final String _sql = "SELECT * FROM event_page_connect where  uid = ? and status=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Room throws here if the caller is inside a suspending transaction, because this blocking
    // query would run outside that transaction's context.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
      final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfEventIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfStepIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stepId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfAppVerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfDidValue = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfScTypeAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "scType");
      final int _cursorIndexOfEnterOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
      final int _cursorIndexOfManualConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
      final int _cursorIndexOfLastStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
      final int _cursorIndexOfConsumeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
      final int _cursorIndexOfReasonValue = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfDescText = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
      final int _cursorIndexOfStatusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
      final int _cursorIndexOfRemark2Value = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfRecordIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<EventConnectPageEntity> _result = new ArrayList<EventConnectPageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventConnectPageEntity _item;
        final int _tmpModelCode;
        _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
        final int _tmpEventCode;
        _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final String _tmpEventIdValue;
        if (_cursor.isNull(_cursorIndexOfEventIdValue)) {
          _tmpEventIdValue = null;
        } else {
          _tmpEventIdValue = _cursor.getString(_cursorIndexOfEventIdValue);
        }
        final int _tmpStepIdValue;
        _tmpStepIdValue = _cursor.getInt(_cursorIndexOfStepIdValue);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        final String _tmpAppVerValue;
        if (_cursor.isNull(_cursorIndexOfAppVerValue)) {
          _tmpAppVerValue = null;
        } else {
          _tmpAppVerValue = _cursor.getString(_cursorIndexOfAppVerValue);
        }
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        final String _tmpDidValue;
        if (_cursor.isNull(_cursorIndexOfDidValue)) {
          _tmpDidValue = null;
        } else {
          _tmpDidValue = _cursor.getString(_cursorIndexOfDidValue);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final int _tmpScTypeAlias;
        _tmpScTypeAlias = _cursor.getInt(_cursorIndexOfScTypeAlias);
        final int _tmpEnterOrigin;
        _tmpEnterOrigin = _cursor.getInt(_cursorIndexOfEnterOrigin);
        final int _tmpResultCode;
        _tmpResultCode = _cursor.getInt(_cursorIndexOfResultCode);
        final int _tmpManualConnect;
        _tmpManualConnect = _cursor.getInt(_cursorIndexOfManualConnect);
        final int _tmpLastStepId;
        _tmpLastStepId = _cursor.getInt(_cursorIndexOfLastStepId);
        final int _tmpConsumeTime;
        _tmpConsumeTime = _cursor.getInt(_cursorIndexOfConsumeTime);
        final String _tmpReasonValue;
        if (_cursor.isNull(_cursorIndexOfReasonValue)) {
          _tmpReasonValue = null;
        } else {
          _tmpReasonValue = _cursor.getString(_cursorIndexOfReasonValue);
        }
        final String _tmpDescText;
        if (_cursor.isNull(_cursorIndexOfDescText)) {
          _tmpDescText = null;
        } else {
          _tmpDescText = _cursor.getString(_cursorIndexOfDescText);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpRawStr;
        if (_cursor.isNull(_cursorIndexOfRawStr)) {
          _tmpRawStr = null;
        } else {
          _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
        }
        final int _tmpStatusValue;
        _tmpStatusValue = _cursor.getInt(_cursorIndexOfStatusValue);
        final int _tmpRemark1;
        _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
        final String _tmpRemark2Value;
        if (_cursor.isNull(_cursorIndexOfRemark2Value)) {
          _tmpRemark2Value = null;
        } else {
          _tmpRemark2Value = _cursor.getString(_cursorIndexOfRemark2Value);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpRecordIdValue;
        _tmpRecordIdValue = _cursor.getLong(_cursorIndexOfRecordIdValue);
        _item = new EventConnectPageEntity(_tmpModelCode,_tmpEventCode,_tmpPageId,_tmpEventIdValue,_tmpStepIdValue,_tmpUid,_tmpLang,_tmpAppVerValue,_tmpRegion,_tmpDidValue,_tmpModel,_tmpScTypeAlias,_tmpEnterOrigin,_tmpResultCode,_tmpManualConnect,_tmpLastStepId,_tmpConsumeTime,_tmpReasonValue,_tmpDescText,_tmpRemark,_tmpRawStr,_tmpStatusValue,_tmpRemark1,_tmpRemark2Value,_tmpTime,_tmpRecordIdValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike the Flow readers, this method owns the statement for just one call. It closes the
      // cursor and releases the statement together in finally, on success or failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits all status 0 rows for uid. Both placeholders receive the same uid, so the second
   * condition repeats the first and the result equals that of observeConnectEvents.
   */
  @Override
  public Flow<List<EventConnectPageEntity>> observeConnectEventsByUid(final String uid) {
    final String _sql = "SELECT * FROM event_page_connect where  uid = ? and status=0 and uid=?";
    // Two arguments are reserved because the SQL has two placeholders; binding fewer would leave
    // the second one unset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Index 2 is bound with the same uid and the same null rule as index 1.
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"event_page_connect"}, new Callable<List<EventConnectPageEntity>>() {
      @Override
      public List<EventConnectPageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfEventIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfStepIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stepId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfDidValue = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfScTypeAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "scType");
          final int _cursorIndexOfEnterOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfManualConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfLastStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfConsumeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfReasonValue = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfDescText = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2Value = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfRecordIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<EventConnectPageEntity> _result = new ArrayList<EventConnectPageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventConnectPageEntity _item;
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final String _tmpEventIdValue;
            if (_cursor.isNull(_cursorIndexOfEventIdValue)) {
              _tmpEventIdValue = null;
            } else {
              _tmpEventIdValue = _cursor.getString(_cursorIndexOfEventIdValue);
            }
            final int _tmpStepIdValue;
            _tmpStepIdValue = _cursor.getInt(_cursorIndexOfStepIdValue);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpAppVerValue;
            if (_cursor.isNull(_cursorIndexOfAppVerValue)) {
              _tmpAppVerValue = null;
            } else {
              _tmpAppVerValue = _cursor.getString(_cursorIndexOfAppVerValue);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final String _tmpDidValue;
            if (_cursor.isNull(_cursorIndexOfDidValue)) {
              _tmpDidValue = null;
            } else {
              _tmpDidValue = _cursor.getString(_cursorIndexOfDidValue);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final int _tmpScTypeAlias;
            _tmpScTypeAlias = _cursor.getInt(_cursorIndexOfScTypeAlias);
            final int _tmpEnterOrigin;
            _tmpEnterOrigin = _cursor.getInt(_cursorIndexOfEnterOrigin);
            final int _tmpResultCode;
            _tmpResultCode = _cursor.getInt(_cursorIndexOfResultCode);
            final int _tmpManualConnect;
            _tmpManualConnect = _cursor.getInt(_cursorIndexOfManualConnect);
            final int _tmpLastStepId;
            _tmpLastStepId = _cursor.getInt(_cursorIndexOfLastStepId);
            final int _tmpConsumeTime;
            _tmpConsumeTime = _cursor.getInt(_cursorIndexOfConsumeTime);
            final String _tmpReasonValue;
            if (_cursor.isNull(_cursorIndexOfReasonValue)) {
              _tmpReasonValue = null;
            } else {
              _tmpReasonValue = _cursor.getString(_cursorIndexOfReasonValue);
            }
            final String _tmpDescText;
            if (_cursor.isNull(_cursorIndexOfDescText)) {
              _tmpDescText = null;
            } else {
              _tmpDescText = _cursor.getString(_cursorIndexOfDescText);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatusValue;
            _tmpStatusValue = _cursor.getInt(_cursorIndexOfStatusValue);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2Value;
            if (_cursor.isNull(_cursorIndexOfRemark2Value)) {
              _tmpRemark2Value = null;
            } else {
              _tmpRemark2Value = _cursor.getString(_cursorIndexOfRemark2Value);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final long _tmpRecordIdValue;
            _tmpRecordIdValue = _cursor.getLong(_cursorIndexOfRecordIdValue);
            _item = new EventConnectPageEntity(_tmpModelCode,_tmpEventCode,_tmpPageId,_tmpEventIdValue,_tmpStepIdValue,_tmpUid,_tmpLang,_tmpAppVerValue,_tmpRegion,_tmpDidValue,_tmpModel,_tmpScTypeAlias,_tmpEnterOrigin,_tmpResultCode,_tmpManualConnect,_tmpLastStepId,_tmpConsumeTime,_tmpReasonValue,_tmpDescText,_tmpRemark,_tmpRawStr,_tmpStatusValue,_tmpRemark1,_tmpRemark2Value,_tmpTime,_tmpRecordIdValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Narrows the status 0 rows for uid to one step and one event id. All three must match for a row
   * to appear in an emission.
   */
  @Override
  public Flow<List<EventConnectPageEntity>> observeConnectsByStep(final String uid,
      final int stepId, final String eventId) {
    final String _sql = "SELECT * FROM event_page_connect where  uid = ? and status=0 and stepId=? and eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // stepId is an int and is bound with bindLong. For example, uid "u1", stepId 3 and eventId
    // "e9" bind to indexes 1, 2 and 3 in that order.
    _statement.bindLong(_argIndex, stepId);
    _argIndex = 3;
    // A null eventId binds NULL, and eventId = NULL matches nothing, so the Flow then always emits
    // an empty list.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"event_page_connect"}, new Callable<List<EventConnectPageEntity>>() {
      @Override
      public List<EventConnectPageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfEventIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfStepIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stepId");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfDidValue = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfScTypeAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "scType");
          final int _cursorIndexOfEnterOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfManualConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfLastStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfConsumeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfReasonValue = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfDescText = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2Value = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfRecordIdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<EventConnectPageEntity> _result = new ArrayList<EventConnectPageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventConnectPageEntity _item;
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final String _tmpEventIdValue;
            if (_cursor.isNull(_cursorIndexOfEventIdValue)) {
              _tmpEventIdValue = null;
            } else {
              _tmpEventIdValue = _cursor.getString(_cursorIndexOfEventIdValue);
            }
            final int _tmpStepIdValue;
            _tmpStepIdValue = _cursor.getInt(_cursorIndexOfStepIdValue);
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpLang;
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _tmpLang = null;
            } else {
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
            }
            final String _tmpAppVerValue;
            if (_cursor.isNull(_cursorIndexOfAppVerValue)) {
              _tmpAppVerValue = null;
            } else {
              _tmpAppVerValue = _cursor.getString(_cursorIndexOfAppVerValue);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final String _tmpDidValue;
            if (_cursor.isNull(_cursorIndexOfDidValue)) {
              _tmpDidValue = null;
            } else {
              _tmpDidValue = _cursor.getString(_cursorIndexOfDidValue);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final int _tmpScTypeAlias;
            _tmpScTypeAlias = _cursor.getInt(_cursorIndexOfScTypeAlias);
            final int _tmpEnterOrigin;
            _tmpEnterOrigin = _cursor.getInt(_cursorIndexOfEnterOrigin);
            final int _tmpResultCode;
            _tmpResultCode = _cursor.getInt(_cursorIndexOfResultCode);
            final int _tmpManualConnect;
            _tmpManualConnect = _cursor.getInt(_cursorIndexOfManualConnect);
            final int _tmpLastStepId;
            _tmpLastStepId = _cursor.getInt(_cursorIndexOfLastStepId);
            final int _tmpConsumeTime;
            _tmpConsumeTime = _cursor.getInt(_cursorIndexOfConsumeTime);
            final String _tmpReasonValue;
            if (_cursor.isNull(_cursorIndexOfReasonValue)) {
              _tmpReasonValue = null;
            } else {
              _tmpReasonValue = _cursor.getString(_cursorIndexOfReasonValue);
            }
            final String _tmpDescText;
            if (_cursor.isNull(_cursorIndexOfDescText)) {
              _tmpDescText = null;
            } else {
              _tmpDescText = _cursor.getString(_cursorIndexOfDescText);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatusValue;
            _tmpStatusValue = _cursor.getInt(_cursorIndexOfStatusValue);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2Value;
            if (_cursor.isNull(_cursorIndexOfRemark2Value)) {
              _tmpRemark2Value = null;
            } else {
              _tmpRemark2Value = _cursor.getString(_cursorIndexOfRemark2Value);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final long _tmpRecordIdValue;
            _tmpRecordIdValue = _cursor.getLong(_cursorIndexOfRecordIdValue);
            _item = new EventConnectPageEntity(_tmpModelCode,_tmpEventCode,_tmpPageId,_tmpEventIdValue,_tmpStepIdValue,_tmpUid,_tmpLang,_tmpAppVerValue,_tmpRegion,_tmpDidValue,_tmpModel,_tmpScTypeAlias,_tmpEnterOrigin,_tmpResultCode,_tmpManualConnect,_tmpLastStepId,_tmpConsumeTime,_tmpReasonValue,_tmpDescText,_tmpRemark,_tmpRawStr,_tmpStatusValue,_tmpRemark1,_tmpRemark2Value,_tmpTime,_tmpRecordIdValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports that this DAO needs no type converter classes. Every column is bound and read with
   * plain long and string calls.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Builds the IN list at call time, because the number of placeholders depends on the list size,
   * so it cannot use a shared statement. It returns the count of deleted rows through the
   * continuation.
   */
  @Override
  public Object deleteConnectsByIds(final List<Long> ids,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from event_page_connect where id in (");
        // The placeholder count equals the list size. For example, ids [3, 7, 9] give "delete from
        // event_page_connect where id in (?,?,?)" bound to 3, 7 and 9. An empty list gives "in
        // ()", which SQLite treats as matching no row, so 0 is returned.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are filled in list order starting at 1. A null element binds NULL, which
        // never equals an id, so that entry deletes nothing, and duplicate ids simply match the
        // same row.
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding happens before the transaction opens. The delete itself runs inside it, and if
        // it throws, setTransactionSuccessful is skipped and endTransaction rolls it back.
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Sets one status on every row whose id is in the list and returns how many rows matched. As
   * with deleteConnectsByIds, the SQL is rebuilt per call to fit the list size.
   */
  @Override
  public Object updateConnectStatusByIds(final List<Long> ids, final int status,
      final Continuation<? super Integer> arg2) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("update event_page_connect set status=");
        _stringBuilder.append("?");
        _stringBuilder.append(" where id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // status always takes placeholder 1, so the ids start at 2. For example, status 1 with ids
        // [4, 5] builds "update event_page_connect set status=? where id in (?,?)" and binds 1, 4,
        // 5.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, arg2);
  }

  /**
   * Inserts one entity with OR ABORT inside a transaction. A conflict throws out of the suspend
   * call and leaves the table as it was.
   */
  @Override
  public Object insertConnect(final EventConnectPageEntity connect,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(connect);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Inserts one entity, replacing any row it clashes with. Every open Flow on the table re-queries
   * afterwards because the table was written.
   */
  @Override
  public Object insertOrReplaceConnect(final EventConnectPageEntity connect,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          replaceAdapter.insert(connect);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Empties the table and returns the number of removed rows. With no rows present it returns 0.
   */
  @Override
  public Object deleteAllConnects(final Continuation<? super Integer> arg0) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // The shared statement is released after the transaction ends, on both success and
          // failure, so later calls can acquire it again.
          deleteAllQuery.release(_stmt);
        }
      }
    }, arg0);
  }

  /**
   * Inserts the whole list in one transaction with OR ABORT. If any entity conflicts, the
   * exception skips setTransactionSuccessful and none of the list is kept. An empty list inserts
   * nothing.
   */
  @Override
  public Object insertConnects(final List<EventConnectPageEntity> connects,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(connects);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Deletes every row with the given region, across all uids and statuses, and returns the count.
   */
  @Override
  public Object deleteConnectsByRegion(final String region,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByRegionQuery.acquire();
        int _argIndex = 1;
        // A null region binds NULL, so rows whose region is NULL are not removed; the call returns
        // 0 for them.
        if (region == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, region);
        }
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByRegionQuery.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * Deletes every row of one uid regardless of status, including rows that the status 0 readers
   * never show.
   */
  @Override
  public Object deleteConnectsByUid(final String uid, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByUidQuery.acquire();
        int _argIndex = 1;
        if (uid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uid);
        }
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByUidQuery.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * Deletes the row with this id and returns 1 if it existed, otherwise 0.
   */
  @Override
  public Object deleteConnectById(final long id, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByIdQuery.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * Sets status on one row and returns the number of rows changed, 0 if no row has that id.
   * Setting any non-zero status removes the row from all status 0 readers on their next emission.
   */
  @Override
  public Object updateConnectStatusById(final long id, final int status,
      final Continuation<? super Integer> arg2) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = updateStatusQuery.acquire();
        int _argIndex = 1;
        // The order of these binds must follow the SQL in updateStatusQuery: status first, then
        // id.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          updateStatusQuery.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * Replaces all columns of the row matching the entity's record id through updateAdapter, inside
   * a transaction.
   */
  @Override
  public Object updateConnect(final EventConnectPageEntity connect,
      final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          // handle returns the number of rows the UPDATE changed for this one entity, so _total is
          // 0 or 1 here.
          _total +=updateAdapter.handle(connect);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Deletes every row with the given status, for all uids. For example, status 0 removes exactly
   * the rows the readers in this class would return.
   */
  @Override
  public Object deleteConnectsByStatus(final int status, final Continuation<? super Integer> arg1) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByStatusQuery.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        database.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByStatusQuery.release(_stmt);
        }
      }
    }, arg1);
  }
}
