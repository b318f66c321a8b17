/*
 * Stores and reads EventPageCommon rows in the event_page_common table of a Room database,
 * implementing EventPageCommonDao. The constructor prepares two insert adapters, an update adapter
 * and reusable SQL statements. Write methods run these inside an explicit database transaction,
 * mostly as Kotlin suspend functions through CoroutinesRoom.execute, while four methods block the
 * calling thread instead. Read methods either return a result directly or return a Flow that
 * reruns its query whenever the table is invalidated. Every row-returning read maps a cursor row
 * to an EventPageCommon through the same 25 columns, in the same order that the adapters bind
 * them, so the SQL column lists, the bind indices and the entity constructor must change together.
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
 * Silences unchecked and deprecation warnings for the whole class, which covers the anonymous
 * adapters, statements and callables built below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventPageCommonDaoImpl implements EventPageCommonDao {
  // Database that every statement here is compiled against and every transaction is opened on; all
  // adapters, shared statements and callables hold on to this one instance.
  private final RoomDatabase __db;

  // Insert adapter using OR ABORT. A row whose id already exists makes the insert throw instead of
  // overwriting it. insertEvents and insertEvent use it.
  private final EntityInsertionAdapter<EventPageCommon> __insertionAdapterOfEventPageCommon;

  // Second insert adapter, identical to the first except for OR REPLACE, so a conflicting row is
  // removed and the new one stored. Only insertOrReplaceEvent uses it, because that method also
  // needs the stored row id back.
  private final EntityInsertionAdapter<EventPageCommon> __insertionAdapterOfEventPageCommon_1;

  // Full-row update adapter that matches rows by id; updateEvent is its only user.
  private final EntityDeletionOrUpdateAdapter<EventPageCommon> __updateAdapterOfEventPageCommon;

  // Reusable compiled statement for updateStatusById. acquire hands out the cached instance and
  // release returns it, so each use pairs the two calls, with release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusById;

  // Reusable statement for deleteById, paired with acquire and release in the same way as the
  // status update.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable statement for deleteByStatus, the only writer in this class that runs on the caller's
  // thread rather than through a coroutine.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStatus;

  // Reusable statement for deleteByModelCodeNot, which bulk-deletes by a single numeric
  // comparison.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByModelCodeNot;

  // Reusable statement for deleteAll; it takes no arguments, so nothing is bound between acquire
  // and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every adapter and shared statement against the given database. Each SQL string comes
  // from createQuery, which runs when the statement is first acquired, not here, so constructing
  // this object does not compile SQL.
  public EventPageCommonDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter behind insertEvents and insertEvent; the column list in its SQL fixes the bind
    // indices used in bind.
    this.__insertionAdapterOfEventPageCommon = new EntityInsertionAdapter<EventPageCommon>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 25 line up with the column list, from modelCode at 1 to id at 25. OR
        // ABORT makes a constraint conflict, such as an id already present, throw and undo this
        // statement's changes. The last value passes through nullif(?, 0), so an id of 0 is
        // written as NULL; for an integer primary key SQLite then picks the next row id. For
        // example, an entity with id 0 gets a fresh id, while one with id 42 is stored as 42.
        return "INSERT OR ABORT INTO `event_page_common` (`modelCode`,`eventCode`,`time`,`offset`,`pageId`,`pluginVer`,`did`,`model`,`uid`,`lang`,`appVer`,`region`,`int1`,`int2`,`int3`,`int4`,`int5`,`str1`,`str2`,`str3`,`rawStr`,`status`,`remark1`,`remark2`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventPageCommon value) {
        // Indices follow the column list exactly: 1 modelCode through 6 pluginVer are numeric, and
        // 7 did is the first text column. Moving a column in the SQL without moving its bind
        // shifts every later value into the wrong column.
        stmt.bindLong(1, value.getModelCode());
        stmt.bindLong(2, value.getEventCode());
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getOffset());
        stmt.bindLong(5, value.getPageId());
        stmt.bindLong(6, value.getPluginVer());
        // Text fields can be null, so each one is tested and bound as SQL NULL explicitly rather
        // than handed to bindString. The same test repeats for every String getter in this method.
        if (value.getDid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDid());
        }
        if (value.getModel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModel());
        }
        if (value.getUid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUid());
        }
        if (value.getLang() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLang());
        }
        // appVer sits at index 11, between lang and region, because that is its place in the
        // column list; it is not grouped with the other numeric columns.
        stmt.bindLong(11, value.getAppVer());
        if (value.getRegion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRegion());
        }
        // int1 to int5 take indices 13 to 17 and are bound with no null test, since their getters
        // feed bindLong directly.
        stmt.bindLong(13, value.getInt1());
        stmt.bindLong(14, value.getInt2());
        stmt.bindLong(15, value.getInt3());
        stmt.bindLong(16, value.getInt4());
        stmt.bindLong(17, value.getInt5());
        if (value.getStr1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStr1());
        }
        if (value.getStr2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStr2());
        }
        if (value.getStr3() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStr3());
        }
        if (value.getRawStr() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRawStr());
        }
        // status at index 22 is the value that the status filters in the queries, updates and
        // deletes of this class compare against.
        stmt.bindLong(22, value.getStatus());
        // remark1 is numeric and bound directly; remark2 at 24 is text and goes through the null
        // test.
        stmt.bindLong(23, value.getRemark1());
        if (value.getRemark2() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRemark2());
        }
        // id is bound last, into the nullif(?, 0) slot, so an id of 0 is how a caller gets a newly
        // assigned id.
        stmt.bindLong(25, value.getId());
      }
    };
    // Adapter behind insertOrReplaceEvent. Its bind matches the plain insert adapter index for
    // index; only the conflict clause in the SQL differs.
    this.__insertionAdapterOfEventPageCommon_1 = new EntityInsertionAdapter<EventPageCommon>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the id, or any other unique constraint, collides, SQLite
        // deletes the existing row and inserts this one, so the stored row holds exactly the new
        // values. An id of 0 is still turned into NULL and receives a fresh id.
        return "INSERT OR REPLACE INTO `event_page_common` (`modelCode`,`eventCode`,`time`,`offset`,`pageId`,`pluginVer`,`did`,`model`,`uid`,`lang`,`appVer`,`region`,`int1`,`int2`,`int3`,`int4`,`int5`,`str1`,`str2`,`str3`,`rawStr`,`status`,`remark1`,`remark2`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventPageCommon value) {
        // Same 25 bindings in the same order as the plain insert adapter. Both must stay in step
        // with each other and with the column list in their SQL.
        stmt.bindLong(1, value.getModelCode());
        stmt.bindLong(2, value.getEventCode());
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getOffset());
        stmt.bindLong(5, value.getPageId());
        stmt.bindLong(6, value.getPluginVer());
        if (value.getDid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDid());
        }
        if (value.getModel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModel());
        }
        if (value.getUid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUid());
        }
        if (value.getLang() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLang());
        }
        stmt.bindLong(11, value.getAppVer());
        if (value.getRegion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRegion());
        }
        stmt.bindLong(13, value.getInt1());
        stmt.bindLong(14, value.getInt2());
        stmt.bindLong(15, value.getInt3());
        stmt.bindLong(16, value.getInt4());
        stmt.bindLong(17, value.getInt5());
        if (value.getStr1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStr1());
        }
        if (value.getStr2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStr2());
        }
        if (value.getStr3() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStr3());
        }
        if (value.getRawStr() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRawStr());
        }
        stmt.bindLong(22, value.getStatus());
        stmt.bindLong(23, value.getRemark1());
        if (value.getRemark2() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRemark2());
        }
        // With id 42 and a row 42 already present, the old row is replaced. With id 0 a new row is
        // added instead.
        stmt.bindLong(25, value.getId());
      }
    };
    // Adapter behind updateEvent. It writes every column of the entity, not only the fields that
    // changed, so stale values in the entity overwrite the stored ones.
    this.__updateAdapterOfEventPageCommon = new EntityDeletionOrUpdateAdapter<EventPageCommon>(__db) {
      @Override
      public String createQuery() {
        // Sets all 25 columns and matches the row by id, giving 26 placeholders in total. OR ABORT
        // makes a constraint conflict throw. If no row has the entity's id, nothing changes and no
        // error is raised.
        return "UPDATE OR ABORT `event_page_common` SET `modelCode` = ?,`eventCode` = ?,`time` = ?,`offset` = ?,`pageId` = ?,`pluginVer` = ?,`did` = ?,`model` = ?,`uid` = ?,`lang` = ?,`appVer` = ?,`region` = ?,`int1` = ?,`int2` = ?,`int3` = ?,`int4` = ?,`int5` = ?,`str1` = ?,`str2` = ?,`str3` = ?,`rawStr` = ?,`status` = ?,`remark1` = ?,`remark2` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventPageCommon value) {
        // Indices 1 to 25 mirror the insert adapters' order for the SET list, so the same entity
        // binds the same way for insert and update.
        stmt.bindLong(1, value.getModelCode());
        stmt.bindLong(2, value.getEventCode());
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getOffset());
        stmt.bindLong(5, value.getPageId());
        stmt.bindLong(6, value.getPluginVer());
        if (value.getDid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDid());
        }
        if (value.getModel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModel());
        }
        if (value.getUid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUid());
        }
        if (value.getLang() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLang());
        }
        stmt.bindLong(11, value.getAppVer());
        if (value.getRegion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRegion());
        }
        stmt.bindLong(13, value.getInt1());
        stmt.bindLong(14, value.getInt2());
        stmt.bindLong(15, value.getInt3());
        stmt.bindLong(16, value.getInt4());
        stmt.bindLong(17, value.getInt5());
        if (value.getStr1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStr1());
        }
        if (value.getStr2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStr2());
        }
        if (value.getStr3() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStr3());
        }
        if (value.getRawStr() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRawStr());
        }
        stmt.bindLong(22, value.getStatus());
        stmt.bindLong(23, value.getRemark1());
        if (value.getRemark2() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRemark2());
        }
        // Index 25 writes id back into the id column in the SET list, leaving the key unchanged.
        stmt.bindLong(25, value.getId());
        // Index 26 fills WHERE id = ?, so an entity with id 42 rewrites row 42. Unlike the
        // inserts, 0 is not turned into NULL here, so an entity still holding id 0 updates nothing
        // unless a row with id 0 exists.
        stmt.bindLong(26, value.getId());
      }
    };
    // SQL for updateStatusById. Parameter 1 is the new status and parameter 2 is the id, which
    // sets the bind order used in that method.
    this.__preparedStmtOfUpdateStatusById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update event_page_common set status=? where id = ?";
        return _query;
      }
    };
    // SQL for deleteById, with a single id parameter.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from event_page_common where id = ?";
        return _query;
      }
    };
    // SQL for deleteByStatus; every row whose status equals the bound value is removed.
    this.__preparedStmtOfDeleteByStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from event_page_common where status=?";
        return _query;
      }
    };
    // SQL for deleteByModelCodeNot. Only rows whose modelCode equals the argument survive.
    this.__preparedStmtOfDeleteByModelCodeNot = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from event_page_common where modelCode != ?";
        return _query;
      }
    };
    // SQL for deleteAll. There is no WHERE clause, so every row in event_page_common is removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from event_page_common";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction and suspends until done, resuming with Unit. The
  // Continuation parameter and Object return are how a Kotlin suspend function appears from Java.
  @Override
  public Object insertEvents(final List<EventPageCommon> events,
      final Continuation<? super Unit> $completion) {
    // Passing true makes CoroutinesRoom.execute run the callable on Room's transaction executor
    // instead of the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An explicit transaction wraps the list. If any row hits a conflict, the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row already
        // inserted. For example, with three events where the second has an existing id, none of
        // the three remain.
        __db.beginTransaction();
        try {
          // insert on a list acquires one compiled statement and rebinds it for each element, so
          // the rows are written in list order.
          __insertionAdapterOfEventPageCommon.insert(events);
          // Must run before endTransaction; without it, endTransaction would roll back the inserts
          // even though none failed.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always runs, and commits or rolls back depending on whether the success mark was set.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-entity form of insertEvents with the same OR ABORT rule. It resumes with Unit and
  // discards the new row id.
  @Override
  public Object insertEvent(final EventPageCommon event,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A conflicting id throws from here and leaves the transaction unmarked, so nothing is
          // stored.
          __insertionAdapterOfEventPageCommon.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts or overwrites one entity and resumes with the row id SQLite reports for the stored
  // row.
  @Override
  public Object insertOrReplaceEvent(final EventPageCommon event,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the inserted row's rowid. When id is the table's integer
          // primary key, that is the fresh id when the entity's id was 0, or the entity's own id
          // when it replaced an existing row.
          long _result = __insertionAdapterOfEventPageCommon_1.insertAndReturnId(event);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the row whose id matches the entity and resumes with the number of rows changed: 1
  // when the row exists, 0 when no row has that id.
  @Override
  public Object updateEvent(final EventPageCommon event,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // _total starts at 0 and takes the count returned by the adapter, so a missing row yields
        // 0 rather than an exception.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter, executes it and returns the
          // affected-row count.
          _total +=__updateAdapterOfEventPageCommon.handle(event);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets status on one row chosen by id and resumes with the number of rows changed, 0 if the id
  // is absent.
  @Override
  public Object updateStatusById(final long id, final int status,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Values are bound before the transaction begins. Any exception after acquire still
        // reaches the release in the finally below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusById.acquire();
        int _argIndex = 1;
        // status goes to index 1 and id to index 2, following the SQL order status=? where id = ?,
        // not the parameter order (id, status).
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the rows affected, boxed to Integer for the coroutine
          // result.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after endTransaction in the same finally block, so a failed update still
          // returns the shared statement for reuse.
          __preparedStmtOfUpdateStatusById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets one status on every row whose id is in the list and resumes with how many rows changed.
  // Ids missing from the table are ignored and do not add to the count.
  @Override
  public Object updateStatusByIds(final List<Long> ids, final int status,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The length of the IN list depends on the input, so the SQL is built on each call instead
        // of being held in a shared statement.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("update event_page_common set status=");
        _stringBuilder.append("?");
        _stringBuilder.append(" where id in (");
        final int _inputSize = ids.size();
        // appendPlaceholders writes one ? per id, separated by commas. For three ids the SQL
        // becomes update event_page_common set status=? where id in (?,?,?). An empty list yields
        // id in (), which SQLite treats as matching nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh from the built string for this call only.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // status takes index 1, so the ids start at 2. With ids [7, 9] and status 1, index 2 gets
        // 7 and index 3 gets 9.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        for (Long _item : ids) {
          // A null element is bound as NULL. Since id = NULL is never true in SQL, it changes no
          // row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          // Advances once per element, so the indices stay aligned with the placeholders appended
          // above.
          _argIndex++;
        }
        // The update runs in its own transaction, committed only if executeUpdateDelete returns
        // without throwing.
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes one row by id and resumes with 1 if it existed, or 0 otherwise.
  @Override
  public Object deleteById(final long id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Uses the shared statement, with the id bound at index 1.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Returned for reuse after the transaction ends, even if the delete threw.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every row whose id is in the list and resumes with the number actually removed.
  @Override
  public Object deleteByIds(final List<Long> ids, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Built on each call for the same reason as updateStatusByIds. Here the ids start at index
        // 1 because no other parameter comes before them.
        _stringBuilder.append("delete from event_page_common where id in (");
        final int _inputSize = ids.size();
        // For ids [3, 4] the SQL is delete from event_page_common where id in (?,?), and the
        // result is 2 if both rows exist.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Null elements bind as NULL and delete nothing. Duplicate ids in the list still delete
        // and count their row only once, since IN matches each row at most once.
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every row whose modelCode differs from the argument and resumes with Unit, so the
  // caller never sees how many rows were deleted.
  @Override
  public Object deleteByModelCodeNot(final int modelCode, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByModelCodeNot.acquire();
        int _argIndex = 1;
        // With modelCode 3, rows with modelCode 1, 2 or 5 are deleted and rows with 3 stay.
        _stmt.bindLong(_argIndex, modelCode);
        __db.beginTransaction();
        try {
          // The affected-row count is produced here but not returned.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByModelCodeNot.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the table in a transaction and resumes with Unit once it commits.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // There are no parameters to bind, so the statement runs as acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow of all rows for one uid and status. Each emission is a freshly read list,
  // produced after every change to the table.
  @Override
  public Flow<List<EventPageCommon>> observeEventsByStatus(final String uid, final int status) {
    // Both filters are equality tests. A null uid is bound as NULL, and uid = NULL is never true,
    // so such a Flow emits only empty lists.
    final String _sql = "SELECT * FROM event_page_common where uid = ? and status=? ";
    // Takes a pooled query object sized for 2 arguments. It stays bound for the whole life of the
    // Flow and is released only by finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // status is bound at index 2, after uid, following the SQL order.
    _statement.bindLong(_argIndex, status);
    // Naming event_page_common makes Room rerun the callable whenever that table is written
    // through this database. false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"event_page_common"}, new Callable<List<EventPageCommon>>() {
      @Override
      public List<EventPageCommon> call() throws Exception {
        // The same bound query is rerun on each emission. false skips copying the cursor into
        // memory, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop. A missing column throws
          // IllegalArgumentException instead of reading from the wrong position.
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfPluginVer = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginVer");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVer = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the cursor's row count, so adding rows does not grow the list again.
          final List<EventPageCommon> _result = new ArrayList<EventPageCommon>(_cursor.getCount());
          // The cursor starts before the first row, so an empty result skips the loop and emits an
          // empty list, never null.
          while(_cursor.moveToNext()) {
            final EventPageCommon _item;
            final int _tmpModelCode;
            // Numeric columns are read with getInt or getLong and no isNull test, feeding the
            // constructor's numeric parameters directly.
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final int _tmpPluginVer;
            _tmpPluginVer = _cursor.getInt(_cursorIndexOfPluginVer);
            final String _tmpDid;
            // Text columns test isNull first, so a stored NULL stays null in the entity rather
            // than being read as a string.
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getString(_cursorIndexOfDid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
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
            final long _tmpAppVer;
            // appVer is read with getLong, like time and id; the remaining numeric columns use
            // getInt.
            _tmpAppVer = _cursor.getLong(_cursorIndexOfAppVer);
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final int _tmpInt1;
            _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
            final int _tmpInt2;
            _tmpInt2 = _cursor.getInt(_cursorIndexOfInt2);
            final int _tmpInt3;
            _tmpInt3 = _cursor.getInt(_cursorIndexOfInt3);
            final int _tmpInt4;
            _tmpInt4 = _cursor.getInt(_cursorIndexOfInt4);
            final int _tmpInt5;
            _tmpInt5 = _cursor.getInt(_cursorIndexOfInt5);
            final String _tmpStr1;
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _tmpStr1 = null;
            } else {
              _tmpStr1 = _cursor.getString(_cursorIndexOfStr1);
            }
            final String _tmpStr2;
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _tmpStr2 = null;
            } else {
              _tmpStr2 = _cursor.getString(_cursorIndexOfStr2);
            }
            final String _tmpStr3;
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _tmpStr3 = null;
            } else {
              _tmpStr3 = _cursor.getString(_cursorIndexOfStr3);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2;
            if (_cursor.isNull(_cursorIndexOfRemark2)) {
              _tmpRemark2 = null;
            } else {
              _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Constructor arguments follow the same 25-column order as the insert column list,
            // ending with id.
            _item = new EventPageCommon(_tmpModelCode,_tmpEventCode,_tmpTime,_tmpOffset,_tmpPageId,_tmpPluginVer,_tmpDid,_tmpModel,_tmpUid,_tmpLang,_tmpAppVer,_tmpRegion,_tmpInt1,_tmpInt2,_tmpInt3,_tmpInt4,_tmpInt5,_tmpStr1,_tmpStr2,_tmpStr3,_tmpRawStr,_tmpStatus,_tmpRemark1,_tmpRemark2,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed after each run, so no cursor outlives a single emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is shared by every rerun, so it cannot be released after one query. It
        // is returned to the pool only when this callable is finalized by the garbage collector.
        _statement.release();
      }
    });
  }

  // Flow of at most limit rows for a uid and status, reread after every table change.
  @Override
  public Flow<List<EventPageCommon>> observeEventsByStatusWithLimit(final String uid,
      final int status, final int limit) {
    // limit ? caps the row count; in SQLite a negative limit means no cap. With no order by, the
    // rows kept are whichever ones SQLite yields first.
    final String _sql = "SELECT * FROM event_page_common where uid = ? and status=? limit ?";
    // Pool entry sized for 3 arguments, matching the three placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    _argIndex = 3;
    // limit is bound at index 3, after uid at 1 and status at 2.
    _statement.bindLong(_argIndex, limit);
    // Because the query reruns on every table change, rows that leave the status filter, for
    // example after updateStatusByIds, are replaced by others up to limit.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"event_page_common"}, new Callable<List<EventPageCommon>>() {
      @Override
      public List<EventPageCommon> call() throws Exception {
        // Each rerun queries with the same three bound arguments, so changing the limit needs a
        // new Flow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Names are resolved to column positions once per run, before the row loop starts.
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfPluginVer = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginVer");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVer = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized from the row count, which is at most limit when limit is not
          // negative.
          final List<EventPageCommon> _result = new ArrayList<EventPageCommon>(_cursor.getCount());
          // Builds one entity per row, in cursor order.
          while(_cursor.moveToNext()) {
            final EventPageCommon _item;
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final int _tmpPluginVer;
            _tmpPluginVer = _cursor.getInt(_cursorIndexOfPluginVer);
            final String _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getString(_cursorIndexOfDid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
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
            final long _tmpAppVer;
            _tmpAppVer = _cursor.getLong(_cursorIndexOfAppVer);
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final int _tmpInt1;
            _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
            final int _tmpInt2;
            _tmpInt2 = _cursor.getInt(_cursorIndexOfInt2);
            final int _tmpInt3;
            _tmpInt3 = _cursor.getInt(_cursorIndexOfInt3);
            final int _tmpInt4;
            _tmpInt4 = _cursor.getInt(_cursorIndexOfInt4);
            final int _tmpInt5;
            _tmpInt5 = _cursor.getInt(_cursorIndexOfInt5);
            final String _tmpStr1;
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _tmpStr1 = null;
            } else {
              _tmpStr1 = _cursor.getString(_cursorIndexOfStr1);
            }
            final String _tmpStr2;
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _tmpStr2 = null;
            } else {
              _tmpStr2 = _cursor.getString(_cursorIndexOfStr2);
            }
            final String _tmpStr3;
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _tmpStr3 = null;
            } else {
              _tmpStr3 = _cursor.getString(_cursorIndexOfStr3);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2;
            if (_cursor.isNull(_cursorIndexOfRemark2)) {
              _tmpRemark2 = null;
            } else {
              _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Same argument order as every other entity construction in this class.
            _item = new EventPageCommon(_tmpModelCode,_tmpEventCode,_tmpTime,_tmpOffset,_tmpPageId,_tmpPluginVer,_tmpDid,_tmpModel,_tmpUid,_tmpLang,_tmpAppVer,_tmpRegion,_tmpInt1,_tmpInt2,_tmpInt3,_tmpInt4,_tmpInt5,_tmpStr1,_tmpStr2,_tmpStr3,_tmpRawStr,_tmpStatus,_tmpRemark1,_tmpRemark2,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every exit path, including a failed column lookup.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the three-argument query object only when the callable is collected, since
        // every emission reuses it.
        _statement.release();
      }
    });
  }

  // Flow of the total row count, reemitted after every change to the table.
  @Override
  public Flow<Integer> observeEventCount() {
    // count(id) counts rows with a non-null id and always produces exactly one result row.
    final String _sql = "select count(id) from event_page_common ";
    // Zero arguments to bind; the same query object serves every emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"event_page_common"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Reads through a fresh cursor on every emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst fails only for a result with no rows; null is emitted in that case.
          if (_cursor.moveToFirst()) {
            // A NULL in the count column also maps to null rather than 0, so collectors receive a
            // nullable Integer.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // For a table with 12 rows this emits 12, and after deleteAll it emits 0.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, as the Flow reruns this query many times.
        _statement.release();
      }
    });
  }

  // Blocking counterpart of observeEventsByStatus. It runs once on the caller's thread and returns
  // the list directly.
  @Override
  public List<EventPageCommon> getEventsByStatus(final String uid, final int status) {
    final String _sql = "SELECT * FROM event_page_common where uid = ? and status=? ";
    // Pool entry for 2 arguments, released in the finally block below once this single query
    // completes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    // Rejects a call made inside a suspending Room transaction, where a blocking query on this
    // thread is not allowed.
    __db.assertNotSuspendingTransaction();
    // Runs on the current thread. Room throws here if that is the main thread, unless main-thread
    // queries were enabled for the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name before any row is read.
      final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
      final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfPluginVer = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginVer");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfAppVer = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
      final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
      final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
      final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
      final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
      final int _cursorIndexOfRemark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // An empty result returns an empty list, not null.
      final List<EventPageCommon> _result = new ArrayList<EventPageCommon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventPageCommon _item;
        final int _tmpModelCode;
        _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
        final int _tmpEventCode;
        _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpOffset;
        _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final int _tmpPluginVer;
        _tmpPluginVer = _cursor.getInt(_cursorIndexOfPluginVer);
        final String _tmpDid;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDid = null;
        } else {
          _tmpDid = _cursor.getString(_cursorIndexOfDid);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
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
        final long _tmpAppVer;
        _tmpAppVer = _cursor.getLong(_cursorIndexOfAppVer);
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        final int _tmpInt1;
        _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
        final int _tmpInt2;
        _tmpInt2 = _cursor.getInt(_cursorIndexOfInt2);
        final int _tmpInt3;
        _tmpInt3 = _cursor.getInt(_cursorIndexOfInt3);
        final int _tmpInt4;
        _tmpInt4 = _cursor.getInt(_cursorIndexOfInt4);
        final int _tmpInt5;
        _tmpInt5 = _cursor.getInt(_cursorIndexOfInt5);
        final String _tmpStr1;
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _tmpStr1 = null;
        } else {
          _tmpStr1 = _cursor.getString(_cursorIndexOfStr1);
        }
        final String _tmpStr2;
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _tmpStr2 = null;
        } else {
          _tmpStr2 = _cursor.getString(_cursorIndexOfStr2);
        }
        final String _tmpStr3;
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _tmpStr3 = null;
        } else {
          _tmpStr3 = _cursor.getString(_cursorIndexOfStr3);
        }
        final String _tmpRawStr;
        if (_cursor.isNull(_cursorIndexOfRawStr)) {
          _tmpRawStr = null;
        } else {
          _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpRemark1;
        _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
        final String _tmpRemark2;
        if (_cursor.isNull(_cursorIndexOfRemark2)) {
          _tmpRemark2 = null;
        } else {
          _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
        }
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Entity fields come back in the same order that the insert adapters wrote them.
        _item = new EventPageCommon(_tmpModelCode,_tmpEventCode,_tmpTime,_tmpOffset,_tmpPageId,_tmpPluginVer,_tmpDid,_tmpModel,_tmpUid,_tmpLang,_tmpAppVer,_tmpRegion,_tmpInt1,_tmpInt2,_tmpInt3,_tmpInt4,_tmpInt5,_tmpStr1,_tmpStr2,_tmpStr3,_tmpRawStr,_tmpStatus,_tmpRemark1,_tmpRemark2,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flow variants, the query object is released right after this single run,
      // together with the cursor.
      _statement.release();
    }
  }

  // Returns one page of rows for a uid and status on the caller's thread.
  @Override
  public List<EventPageCommon> getEventsByStatusWithLimit(final String uid, final int status,
      final int limit, final int offset) {
    // offset skips rows before limit applies. limit 20 offset 40 returns rows 41 to 60 of the
    // result, in whatever order SQLite produces, since there is no order by.
    final String _sql = "SELECT * FROM event_page_common where uid = ? and status=? limit ? offset ?";
    // Pool entry for 4 arguments, matching the four placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    _argIndex = 3;
    // limit is bound at index 3 and offset at index 4, the same order as in the SQL.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    // Checked before the query, so a call from inside a suspending transaction fails before any
    // cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
      final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfPluginVer = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginVer");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfAppVer = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
      final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
      final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
      final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
      final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
      final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
      final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
      final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
      final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
      final int _cursorIndexOfRemark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Holds at most limit entities when limit is not negative.
      final List<EventPageCommon> _result = new ArrayList<EventPageCommon>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventPageCommon _item;
        final int _tmpModelCode;
        _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
        final int _tmpEventCode;
        _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpOffset;
        _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final int _tmpPluginVer;
        _tmpPluginVer = _cursor.getInt(_cursorIndexOfPluginVer);
        final String _tmpDid;
        if (_cursor.isNull(_cursorIndexOfDid)) {
          _tmpDid = null;
        } else {
          _tmpDid = _cursor.getString(_cursorIndexOfDid);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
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
        final long _tmpAppVer;
        _tmpAppVer = _cursor.getLong(_cursorIndexOfAppVer);
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        final int _tmpInt1;
        _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
        final int _tmpInt2;
        _tmpInt2 = _cursor.getInt(_cursorIndexOfInt2);
        final int _tmpInt3;
        _tmpInt3 = _cursor.getInt(_cursorIndexOfInt3);
        final int _tmpInt4;
        _tmpInt4 = _cursor.getInt(_cursorIndexOfInt4);
        final int _tmpInt5;
        _tmpInt5 = _cursor.getInt(_cursorIndexOfInt5);
        final String _tmpStr1;
        if (_cursor.isNull(_cursorIndexOfStr1)) {
          _tmpStr1 = null;
        } else {
          _tmpStr1 = _cursor.getString(_cursorIndexOfStr1);
        }
        final String _tmpStr2;
        if (_cursor.isNull(_cursorIndexOfStr2)) {
          _tmpStr2 = null;
        } else {
          _tmpStr2 = _cursor.getString(_cursorIndexOfStr2);
        }
        final String _tmpStr3;
        if (_cursor.isNull(_cursorIndexOfStr3)) {
          _tmpStr3 = null;
        } else {
          _tmpStr3 = _cursor.getString(_cursorIndexOfStr3);
        }
        final String _tmpRawStr;
        if (_cursor.isNull(_cursorIndexOfRawStr)) {
          _tmpRawStr = null;
        } else {
          _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpRemark1;
        _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
        final String _tmpRemark2;
        if (_cursor.isNull(_cursorIndexOfRemark2)) {
          _tmpRemark2 = null;
        } else {
          _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
        }
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new EventPageCommon(_tmpModelCode,_tmpEventCode,_tmpTime,_tmpOffset,_tmpPageId,_tmpPluginVer,_tmpDid,_tmpModel,_tmpUid,_tmpLang,_tmpAppVer,_tmpRegion,_tmpInt1,_tmpInt2,_tmpInt3,_tmpInt4,_tmpInt5,_tmpStr1,_tmpStr2,_tmpStr3,_tmpRawStr,_tmpStatus,_tmpRemark1,_tmpRemark2,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the single query, so each call acquires a fresh pool entry.
      _statement.release();
    }
  }

  // Counts rows for a uid and status on the caller's thread and returns a plain int.
  @Override
  public int countEventsByStatus(final String uid, final int status) {
    // count(id) skips rows whose id is NULL and always returns one row.
    final String _sql = "select count(id) from event_page_common where uid = ? and status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    // Blocking read with the same guard as the other direct queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count always produces one row, so the else branch returning 0 only covers an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        // getInt(0) reads the single count column. Five matching rows give 5, and a null uid gives
        // 0 because uid = NULL matches nothing.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking delete of every row with the given status, returning how many rows were removed.
  @Override
  public int deleteByStatus(final int status) {
    // Checked before acquiring the shared statement, so a rejected call leaves that statement
    // untouched.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStatus.acquire();
    int _argIndex = 1;
    // status is the only argument, at index 1.
    _stmt.bindLong(_argIndex, status);
    // The delete runs in its own transaction on the caller's thread, not on the transaction
    // executor.
    __db.beginTransaction();
    try {
      // With 4 rows at the given status, this returns 4 and those rows are gone after commit.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returned to reuse after the transaction ends, whether or not the delete threw.
      __preparedStmtOfDeleteByStatus.release(_stmt);
    }
  }

  // Flow of one page of rows for a uid, modelCode and eventCode, with the newest ids first.
  @Override
  public Flow<List<EventPageCommon>> observeEventsWithLimit(final String uid, final int modelCode,
      final int eventCode, final int limit, final int offset) {
    // order by id desc puts the largest ids first. With limit 10 offset 0 the first page holds the
    // ten highest matching ids, and offset 10 gives the next ten.
    final String _sql = "select * from event_page_common where uid = ? and modelCode = ? and eventCode=? order by id desc limit ? offset ?";
    // Pool entry sized for the five placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // modelCode at 2 and eventCode at 3, after uid at 1.
    _statement.bindLong(_argIndex, modelCode);
    _argIndex = 3;
    _statement.bindLong(_argIndex, eventCode);
    _argIndex = 4;
    // limit at 4 and offset at 5 close the argument list, as in the SQL.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    // Reruns whenever the table changes, so a newly inserted row with a higher id appears at the
    // top of page zero.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"event_page_common"}, new Callable<List<EventPageCommon>>() {
      @Override
      public List<EventPageCommon> call() throws Exception {
        // Each emission reruns the paged query with the same five arguments.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfPluginVer = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginVer");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVer = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list holds the page in descending id order.
          final List<EventPageCommon> _result = new ArrayList<EventPageCommon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventPageCommon _item;
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final int _tmpPluginVer;
            _tmpPluginVer = _cursor.getInt(_cursorIndexOfPluginVer);
            final String _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getString(_cursorIndexOfDid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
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
            final long _tmpAppVer;
            _tmpAppVer = _cursor.getLong(_cursorIndexOfAppVer);
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final int _tmpInt1;
            _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
            final int _tmpInt2;
            _tmpInt2 = _cursor.getInt(_cursorIndexOfInt2);
            final int _tmpInt3;
            _tmpInt3 = _cursor.getInt(_cursorIndexOfInt3);
            final int _tmpInt4;
            _tmpInt4 = _cursor.getInt(_cursorIndexOfInt4);
            final int _tmpInt5;
            _tmpInt5 = _cursor.getInt(_cursorIndexOfInt5);
            final String _tmpStr1;
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _tmpStr1 = null;
            } else {
              _tmpStr1 = _cursor.getString(_cursorIndexOfStr1);
            }
            final String _tmpStr2;
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _tmpStr2 = null;
            } else {
              _tmpStr2 = _cursor.getString(_cursorIndexOfStr2);
            }
            final String _tmpStr3;
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _tmpStr3 = null;
            } else {
              _tmpStr3 = _cursor.getString(_cursorIndexOfStr3);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2;
            if (_cursor.isNull(_cursorIndexOfRemark2)) {
              _tmpRemark2 = null;
            } else {
              _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Builds each entity with the shared 25-argument order.
            _item = new EventPageCommon(_tmpModelCode,_tmpEventCode,_tmpTime,_tmpOffset,_tmpPageId,_tmpPluginVer,_tmpDid,_tmpModel,_tmpUid,_tmpLang,_tmpAppVer,_tmpRegion,_tmpInt1,_tmpInt2,_tmpInt3,_tmpInt4,_tmpInt5,_tmpStr1,_tmpStr2,_tmpStr3,_tmpRawStr,_tmpStatus,_tmpRemark1,_tmpRemark2,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because every emission reuses the five
        // bound arguments.
        _statement.release();
      }
    });
  }

  // Flow of one page of rows for a uid, modelCode, eventCode and model text, newest id first.
  @Override
  public Flow<List<EventPageCommon>> observeEventsByModel(final String uid, final int modelCode,
      final int eventCode, final String model, final int limit, final int offset) {
    // model = ? adds a text filter to the paged query. A null model binds NULL, and the Flow then
    // emits only empty lists.
    final String _sql = "select * from event_page_common where uid = ? and modelCode = ? and eventCode=? and model = ? order by id desc limit ? offset ?";
    // Pool entry sized for six placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, modelCode);
    _argIndex = 3;
    _statement.bindLong(_argIndex, eventCode);
    _argIndex = 4;
    // model sits at index 4, between eventCode and limit, following the SQL.
    if (model == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model);
    }
    _argIndex = 5;
    // limit at 5 and offset at 6; ordering by id desc makes pages stable as long as no rows are
    // inserted or removed.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 6;
    _statement.bindLong(_argIndex, offset);
    // Rerun on every table change, like the other paged Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"event_page_common"}, new Callable<List<EventPageCommon>>() {
      @Override
      public List<EventPageCommon> call() throws Exception {
        // The same six bound arguments are reused for every emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfPluginVer = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginVer");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVer = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the page's row count.
          final List<EventPageCommon> _result = new ArrayList<EventPageCommon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventPageCommon _item;
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final int _tmpPluginVer;
            _tmpPluginVer = _cursor.getInt(_cursorIndexOfPluginVer);
            final String _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getString(_cursorIndexOfDid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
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
            final long _tmpAppVer;
            _tmpAppVer = _cursor.getLong(_cursorIndexOfAppVer);
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final int _tmpInt1;
            _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
            final int _tmpInt2;
            _tmpInt2 = _cursor.getInt(_cursorIndexOfInt2);
            final int _tmpInt3;
            _tmpInt3 = _cursor.getInt(_cursorIndexOfInt3);
            final int _tmpInt4;
            _tmpInt4 = _cursor.getInt(_cursorIndexOfInt4);
            final int _tmpInt5;
            _tmpInt5 = _cursor.getInt(_cursorIndexOfInt5);
            final String _tmpStr1;
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _tmpStr1 = null;
            } else {
              _tmpStr1 = _cursor.getString(_cursorIndexOfStr1);
            }
            final String _tmpStr2;
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _tmpStr2 = null;
            } else {
              _tmpStr2 = _cursor.getString(_cursorIndexOfStr2);
            }
            final String _tmpStr3;
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _tmpStr3 = null;
            } else {
              _tmpStr3 = _cursor.getString(_cursorIndexOfStr3);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2;
            if (_cursor.isNull(_cursorIndexOfRemark2)) {
              _tmpRemark2 = null;
            } else {
              _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Rows come back highest id first, so the list is already newest-first.
            _item = new EventPageCommon(_tmpModelCode,_tmpEventCode,_tmpTime,_tmpOffset,_tmpPageId,_tmpPluginVer,_tmpDid,_tmpModel,_tmpUid,_tmpLang,_tmpAppVer,_tmpRegion,_tmpInt1,_tmpInt2,_tmpInt3,_tmpInt4,_tmpInt5,_tmpStr1,_tmpStr2,_tmpStr3,_tmpRawStr,_tmpStatus,_tmpRemark1,_tmpRemark2,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the six-argument query object once the callable is collected.
        _statement.release();
      }
    });
  }

  // Flow of every row matching a uid, status, modelCode and eventCode, with no paging.
  @Override
  public Flow<List<EventPageCommon>> observeEventsByStatusAndEvent(final String uid,
      final int modelCode, final int eventCode, final int status) {
    // Parameters arrive as uid, modelCode, eventCode, status, but the SQL lists status second. So
    // status binds at index 2, and modelCode and eventCode shift to 3 and 4.
    final String _sql = "select * from event_page_common where uid = ? and status = ? and modelCode = ? and eventCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // status here is the last method parameter but the second placeholder.
    _statement.bindLong(_argIndex, status);
    _argIndex = 3;
    // modelCode at 3 and eventCode at 4 follow status in the SQL.
    _statement.bindLong(_argIndex, modelCode);
    _argIndex = 4;
    _statement.bindLong(_argIndex, eventCode);
    // Reruns after each table change, so a status change made through updateStatusById moves the
    // row out of, or into, this result.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"event_page_common"}, new Callable<List<EventPageCommon>>() {
      @Override
      public List<EventPageCommon> call() throws Exception {
        // Uses the four bound arguments on every rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfPluginVer = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginVer");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVer = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Holds every matching row; there is no limit clause.
          final List<EventPageCommon> _result = new ArrayList<EventPageCommon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventPageCommon _item;
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final int _tmpPluginVer;
            _tmpPluginVer = _cursor.getInt(_cursorIndexOfPluginVer);
            final String _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getString(_cursorIndexOfDid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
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
            final long _tmpAppVer;
            _tmpAppVer = _cursor.getLong(_cursorIndexOfAppVer);
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final int _tmpInt1;
            _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
            final int _tmpInt2;
            _tmpInt2 = _cursor.getInt(_cursorIndexOfInt2);
            final int _tmpInt3;
            _tmpInt3 = _cursor.getInt(_cursorIndexOfInt3);
            final int _tmpInt4;
            _tmpInt4 = _cursor.getInt(_cursorIndexOfInt4);
            final int _tmpInt5;
            _tmpInt5 = _cursor.getInt(_cursorIndexOfInt5);
            final String _tmpStr1;
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _tmpStr1 = null;
            } else {
              _tmpStr1 = _cursor.getString(_cursorIndexOfStr1);
            }
            final String _tmpStr2;
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _tmpStr2 = null;
            } else {
              _tmpStr2 = _cursor.getString(_cursorIndexOfStr2);
            }
            final String _tmpStr3;
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _tmpStr3 = null;
            } else {
              _tmpStr3 = _cursor.getString(_cursorIndexOfStr3);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2;
            if (_cursor.isNull(_cursorIndexOfRemark2)) {
              _tmpRemark2 = null;
            } else {
              _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Entity fields in the standard 25-column order.
            _item = new EventPageCommon(_tmpModelCode,_tmpEventCode,_tmpTime,_tmpOffset,_tmpPageId,_tmpPluginVer,_tmpDid,_tmpModel,_tmpUid,_tmpLang,_tmpAppVer,_tmpRegion,_tmpInt1,_tmpInt2,_tmpInt3,_tmpInt4,_tmpInt5,_tmpStr1,_tmpStr2,_tmpStr3,_tmpRawStr,_tmpStatus,_tmpRemark1,_tmpRemark2,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the four-argument query object once the callable is collected.
        _statement.release();
      }
    });
  }

  // Flow of every row for a uid, modelCode and eventCode, whatever its status.
  @Override
  public Flow<List<EventPageCommon>> observeEventsByModelAndEvent(final String uid,
      final int modelCode, final int eventCode) {
    // Three equality filters and no order by, so row order is whatever SQLite yields.
    final String _sql = "select * from event_page_common where uid = ? and modelCode = ? and eventCode=?";
    // Pool entry for the three placeholders, bound in SQL order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, modelCode);
    _argIndex = 3;
    _statement.bindLong(_argIndex, eventCode);
    // Reemits on every table write, including writes that do not affect these filters.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"event_page_common"}, new Callable<List<EventPageCommon>>() {
      @Override
      public List<EventPageCommon> call() throws Exception {
        // Reruns with uid, modelCode and eventCode as bound at creation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfPluginVer = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginVer");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVer = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized from the number of rows the filters match.
          final List<EventPageCommon> _result = new ArrayList<EventPageCommon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventPageCommon _item;
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final int _tmpPluginVer;
            _tmpPluginVer = _cursor.getInt(_cursorIndexOfPluginVer);
            final String _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getString(_cursorIndexOfDid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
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
            final long _tmpAppVer;
            _tmpAppVer = _cursor.getLong(_cursorIndexOfAppVer);
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final int _tmpInt1;
            _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
            final int _tmpInt2;
            _tmpInt2 = _cursor.getInt(_cursorIndexOfInt2);
            final int _tmpInt3;
            _tmpInt3 = _cursor.getInt(_cursorIndexOfInt3);
            final int _tmpInt4;
            _tmpInt4 = _cursor.getInt(_cursorIndexOfInt4);
            final int _tmpInt5;
            _tmpInt5 = _cursor.getInt(_cursorIndexOfInt5);
            final String _tmpStr1;
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _tmpStr1 = null;
            } else {
              _tmpStr1 = _cursor.getString(_cursorIndexOfStr1);
            }
            final String _tmpStr2;
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _tmpStr2 = null;
            } else {
              _tmpStr2 = _cursor.getString(_cursorIndexOfStr2);
            }
            final String _tmpStr3;
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _tmpStr3 = null;
            } else {
              _tmpStr3 = _cursor.getString(_cursorIndexOfStr3);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2;
            if (_cursor.isNull(_cursorIndexOfRemark2)) {
              _tmpRemark2 = null;
            } else {
              _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Same constructor order as in every other read method.
            _item = new EventPageCommon(_tmpModelCode,_tmpEventCode,_tmpTime,_tmpOffset,_tmpPageId,_tmpPluginVer,_tmpDid,_tmpModel,_tmpUid,_tmpLang,_tmpAppVer,_tmpRegion,_tmpInt1,_tmpInt2,_tmpInt3,_tmpInt4,_tmpInt5,_tmpStr1,_tmpStr2,_tmpStr3,_tmpRawStr,_tmpStatus,_tmpRemark1,_tmpRemark2,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only once the callable is collected.
        _statement.release();
      }
    });
  }

  // Flow of a single row matching uid, modelCode, eventCode and pageId, or null when none matches.
  @Override
  public Flow<EventPageCommon> observeEventPage(final String uid, final int modelCode,
      final int eventCode, final int pageId) {
    // Four equality filters; a null uid again matches nothing.
    final String _sql = "select * from event_page_common where uid = ? and modelCode = ? and eventCode=? and pageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, modelCode);
    _argIndex = 3;
    _statement.bindLong(_argIndex, eventCode);
    _argIndex = 4;
    // pageId is bound at index 4, matching its place at the end of the WHERE clause.
    _statement.bindLong(_argIndex, pageId);
    // Typed to one entity rather than a list, so each emission carries the first matching row or
    // null.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"event_page_common"}, new Callable<EventPageCommon>() {
      @Override
      public EventPageCommon call() throws Exception {
        // Each table change reruns this lookup with the same four arguments.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfPluginVer = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginVer");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVer = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Holds either the mapped first row or null, assigned exactly once in the branch below.
          final EventPageCommon _result;
          // Only the first row is read. If several rows match, which one comes first is up to
          // SQLite, as there is no order by.
          if(_cursor.moveToFirst()) {
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final int _tmpPluginVer;
            _tmpPluginVer = _cursor.getInt(_cursorIndexOfPluginVer);
            final String _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getString(_cursorIndexOfDid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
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
            final long _tmpAppVer;
            _tmpAppVer = _cursor.getLong(_cursorIndexOfAppVer);
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final int _tmpInt1;
            _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
            final int _tmpInt2;
            _tmpInt2 = _cursor.getInt(_cursorIndexOfInt2);
            final int _tmpInt3;
            _tmpInt3 = _cursor.getInt(_cursorIndexOfInt3);
            final int _tmpInt4;
            _tmpInt4 = _cursor.getInt(_cursorIndexOfInt4);
            final int _tmpInt5;
            _tmpInt5 = _cursor.getInt(_cursorIndexOfInt5);
            final String _tmpStr1;
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _tmpStr1 = null;
            } else {
              _tmpStr1 = _cursor.getString(_cursorIndexOfStr1);
            }
            final String _tmpStr2;
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _tmpStr2 = null;
            } else {
              _tmpStr2 = _cursor.getString(_cursorIndexOfStr2);
            }
            final String _tmpStr3;
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _tmpStr3 = null;
            } else {
              _tmpStr3 = _cursor.getString(_cursorIndexOfStr3);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2;
            if (_cursor.isNull(_cursorIndexOfRemark2)) {
              _tmpRemark2 = null;
            } else {
              _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The single matched row is built with the same argument order as the list readers.
            _result = new EventPageCommon(_tmpModelCode,_tmpEventCode,_tmpTime,_tmpOffset,_tmpPageId,_tmpPluginVer,_tmpDid,_tmpModel,_tmpUid,_tmpLang,_tmpAppVer,_tmpRegion,_tmpInt1,_tmpInt2,_tmpInt3,_tmpInt4,_tmpInt5,_tmpStr1,_tmpStr2,_tmpStr3,_tmpRawStr,_tmpStatus,_tmpRemark1,_tmpRemark2,_tmpId);
          } else {
            // No match emits null, so collectors must accept a null value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released when the callable is collected, as the lookup reruns for the Flow's lifetime.
        _statement.release();
      }
    });
  }

  // Flow of rows with a given status and pageId across every uid.
  @Override
  public Flow<List<EventPageCommon>> observeEventsByStatusAndPage(final int pageId,
      final int status) {
    // There is no uid filter, so rows from all uids are included.
    final String _sql = "SELECT * FROM event_page_common where status=? and pageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // status binds at index 1 even though it is the second method parameter, because it comes
    // first in the SQL.
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    // pageId takes index 2.
    _statement.bindLong(_argIndex, pageId);
    // Reruns after any write to the table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"event_page_common"}, new Callable<List<EventPageCommon>>() {
      @Override
      public List<EventPageCommon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfPluginVer = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginVer");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVer = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Holds every row that matches the two numeric filters.
          final List<EventPageCommon> _result = new ArrayList<EventPageCommon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventPageCommon _item;
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final int _tmpPluginVer;
            _tmpPluginVer = _cursor.getInt(_cursorIndexOfPluginVer);
            final String _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getString(_cursorIndexOfDid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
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
            final long _tmpAppVer;
            _tmpAppVer = _cursor.getLong(_cursorIndexOfAppVer);
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final int _tmpInt1;
            _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
            final int _tmpInt2;
            _tmpInt2 = _cursor.getInt(_cursorIndexOfInt2);
            final int _tmpInt3;
            _tmpInt3 = _cursor.getInt(_cursorIndexOfInt3);
            final int _tmpInt4;
            _tmpInt4 = _cursor.getInt(_cursorIndexOfInt4);
            final int _tmpInt5;
            _tmpInt5 = _cursor.getInt(_cursorIndexOfInt5);
            final String _tmpStr1;
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _tmpStr1 = null;
            } else {
              _tmpStr1 = _cursor.getString(_cursorIndexOfStr1);
            }
            final String _tmpStr2;
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _tmpStr2 = null;
            } else {
              _tmpStr2 = _cursor.getString(_cursorIndexOfStr2);
            }
            final String _tmpStr3;
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _tmpStr3 = null;
            } else {
              _tmpStr3 = _cursor.getString(_cursorIndexOfStr3);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2;
            if (_cursor.isNull(_cursorIndexOfRemark2)) {
              _tmpRemark2 = null;
            } else {
              _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Built with the standard 25-argument order.
            _item = new EventPageCommon(_tmpModelCode,_tmpEventCode,_tmpTime,_tmpOffset,_tmpPageId,_tmpPluginVer,_tmpDid,_tmpModel,_tmpUid,_tmpLang,_tmpAppVer,_tmpRegion,_tmpInt1,_tmpInt2,_tmpInt3,_tmpInt4,_tmpInt5,_tmpStr1,_tmpStr2,_tmpStr3,_tmpRawStr,_tmpStatus,_tmpRemark1,_tmpRemark2,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released once the callable is collected.
        _statement.release();
      }
    });
  }

  // Flow of at most limit rows for a uid, pageId and status.
  @Override
  public Flow<List<EventPageCommon>> observeEventsByPageWithLimit(final String uid,
      final int pageId, final int status, final int limit) {
    // The SQL order is uid, status, pageId, limit, while the parameters arrive as uid, pageId,
    // status, limit. So status binds at 2 and pageId at 3. A negative limit means no cap in
    // SQLite.
    final String _sql = "SELECT * FROM event_page_common where uid = ? and status=? and pageId = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // status takes index 2 even though it is the third parameter.
    _statement.bindLong(_argIndex, status);
    _argIndex = 3;
    // pageId takes index 3 even though it is the second parameter.
    _statement.bindLong(_argIndex, pageId);
    _argIndex = 4;
    // limit closes the list at index 4.
    _statement.bindLong(_argIndex, limit);
    // Reruns on every table change, refilling up to limit rows from those that still match.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"event_page_common"}, new Callable<List<EventPageCommon>>() {
      @Override
      public List<EventPageCommon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfPluginVer = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginVer");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVer = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Holds no more than limit entities when limit is not negative.
          final List<EventPageCommon> _result = new ArrayList<EventPageCommon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventPageCommon _item;
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final int _tmpPluginVer;
            _tmpPluginVer = _cursor.getInt(_cursorIndexOfPluginVer);
            final String _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getString(_cursorIndexOfDid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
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
            final long _tmpAppVer;
            _tmpAppVer = _cursor.getLong(_cursorIndexOfAppVer);
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final int _tmpInt1;
            _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
            final int _tmpInt2;
            _tmpInt2 = _cursor.getInt(_cursorIndexOfInt2);
            final int _tmpInt3;
            _tmpInt3 = _cursor.getInt(_cursorIndexOfInt3);
            final int _tmpInt4;
            _tmpInt4 = _cursor.getInt(_cursorIndexOfInt4);
            final int _tmpInt5;
            _tmpInt5 = _cursor.getInt(_cursorIndexOfInt5);
            final String _tmpStr1;
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _tmpStr1 = null;
            } else {
              _tmpStr1 = _cursor.getString(_cursorIndexOfStr1);
            }
            final String _tmpStr2;
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _tmpStr2 = null;
            } else {
              _tmpStr2 = _cursor.getString(_cursorIndexOfStr2);
            }
            final String _tmpStr3;
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _tmpStr3 = null;
            } else {
              _tmpStr3 = _cursor.getString(_cursorIndexOfStr3);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2;
            if (_cursor.isNull(_cursorIndexOfRemark2)) {
              _tmpRemark2 = null;
            } else {
              _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Entities are built in the shared column order.
            _item = new EventPageCommon(_tmpModelCode,_tmpEventCode,_tmpTime,_tmpOffset,_tmpPageId,_tmpPluginVer,_tmpDid,_tmpModel,_tmpUid,_tmpLang,_tmpAppVer,_tmpRegion,_tmpInt1,_tmpInt2,_tmpInt3,_tmpInt4,_tmpInt5,_tmpStr1,_tmpStr2,_tmpStr3,_tmpRawStr,_tmpStatus,_tmpRemark1,_tmpRemark2,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the four-argument query object when the callable is collected.
        _statement.release();
      }
    });
  }

  // Flow of rows with status 0 for one uid. The status value is fixed in the SQL, so only uid is
  // bound.
  @Override
  public Flow<List<EventPageCommon>> observeEventsByUid(final String uid) {
    // status=0 is written into the SQL, so a different status needs observeEventsByStatus instead.
    final String _sql = "SELECT * FROM event_page_common where status=0 and uid=?";
    // Pool entry for the single uid placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Reruns on every table change. After updateStatusByIds moves rows away from status 0, they
    // disappear from the next emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"event_page_common"}, new Callable<List<EventPageCommon>>() {
      @Override
      public List<EventPageCommon> call() throws Exception {
        // The uid bound at creation is reused on every rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfPluginVer = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginVer");
          final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVer = CursorUtil.getColumnIndexOrThrow(_cursor, "appVer");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
          final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
          final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
          final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
          final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
          final int _cursorIndexOfStr1 = CursorUtil.getColumnIndexOrThrow(_cursor, "str1");
          final int _cursorIndexOfStr2 = CursorUtil.getColumnIndexOrThrow(_cursor, "str2");
          final int _cursorIndexOfStr3 = CursorUtil.getColumnIndexOrThrow(_cursor, "str3");
          final int _cursorIndexOfRawStr = CursorUtil.getColumnIndexOrThrow(_cursor, "rawStr");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemark1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark1");
          final int _cursorIndexOfRemark2 = CursorUtil.getColumnIndexOrThrow(_cursor, "remark2");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // An empty result, including the null-uid case, emits an empty list.
          final List<EventPageCommon> _result = new ArrayList<EventPageCommon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventPageCommon _item;
            final int _tmpModelCode;
            _tmpModelCode = _cursor.getInt(_cursorIndexOfModelCode);
            final int _tmpEventCode;
            _tmpEventCode = _cursor.getInt(_cursorIndexOfEventCode);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final int _tmpPluginVer;
            _tmpPluginVer = _cursor.getInt(_cursorIndexOfPluginVer);
            final String _tmpDid;
            if (_cursor.isNull(_cursorIndexOfDid)) {
              _tmpDid = null;
            } else {
              _tmpDid = _cursor.getString(_cursorIndexOfDid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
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
            final long _tmpAppVer;
            _tmpAppVer = _cursor.getLong(_cursorIndexOfAppVer);
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final int _tmpInt1;
            _tmpInt1 = _cursor.getInt(_cursorIndexOfInt1);
            final int _tmpInt2;
            _tmpInt2 = _cursor.getInt(_cursorIndexOfInt2);
            final int _tmpInt3;
            _tmpInt3 = _cursor.getInt(_cursorIndexOfInt3);
            final int _tmpInt4;
            _tmpInt4 = _cursor.getInt(_cursorIndexOfInt4);
            final int _tmpInt5;
            _tmpInt5 = _cursor.getInt(_cursorIndexOfInt5);
            final String _tmpStr1;
            if (_cursor.isNull(_cursorIndexOfStr1)) {
              _tmpStr1 = null;
            } else {
              _tmpStr1 = _cursor.getString(_cursorIndexOfStr1);
            }
            final String _tmpStr2;
            if (_cursor.isNull(_cursorIndexOfStr2)) {
              _tmpStr2 = null;
            } else {
              _tmpStr2 = _cursor.getString(_cursorIndexOfStr2);
            }
            final String _tmpStr3;
            if (_cursor.isNull(_cursorIndexOfStr3)) {
              _tmpStr3 = null;
            } else {
              _tmpStr3 = _cursor.getString(_cursorIndexOfStr3);
            }
            final String _tmpRawStr;
            if (_cursor.isNull(_cursorIndexOfRawStr)) {
              _tmpRawStr = null;
            } else {
              _tmpRawStr = _cursor.getString(_cursorIndexOfRawStr);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpRemark1;
            _tmpRemark1 = _cursor.getInt(_cursorIndexOfRemark1);
            final String _tmpRemark2;
            if (_cursor.isNull(_cursorIndexOfRemark2)) {
              _tmpRemark2 = null;
            } else {
              _tmpRemark2 = _cursor.getString(_cursorIndexOfRemark2);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Each row becomes one entity in the standard 25-argument order.
            _item = new EventPageCommon(_tmpModelCode,_tmpEventCode,_tmpTime,_tmpOffset,_tmpPageId,_tmpPluginVer,_tmpDid,_tmpModel,_tmpUid,_tmpLang,_tmpAppVer,_tmpRegion,_tmpInt1,_tmpInt2,_tmpInt3,_tmpInt4,_tmpInt5,_tmpStr1,_tmpStr2,_tmpStr3,_tmpRawStr,_tmpStatus,_tmpRemark1,_tmpRemark2,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, since every emission reuses the bound uid.
        _statement.release();
      }
    });
  }

  // Returns an empty list, because no type converter class is needed: every column maps to an int,
  // long or String read directly from the cursor.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
