/*
 * Reads Datacom connection settings from ini sections once, at construction, and hands them to the
 * package through getters. Each setting except commit behavior is read from the shared Options
 * section first and then from the section named by the data source. A data-source value therefore
 * overrides the shared one, which overrides the coded default. The parsed release number sets the
 * default for fetch suspension and decides whether forced describe is read at all. Only cursor
 * preservation can change after construction; getHoldability follows it, while
 * getDefaultHoldability keeps the value computed here.
 */
package ca.quabeto.jdbc;

import java.sql.ResultSet;

import ca.quabeto.util.Util;

/**
 * Datacom connection options read from the ini settings.
 */
public class DatacomConnectOptions {

    @SuppressWarnings("nls")
    public
    static final String DEFAULT_DSN = "Datacom";

    @SuppressWarnings("nls")
    public
    static final String OPTIONS         = "Options";
    @SuppressWarnings("nls")
    public
    static final String CLOSE_COMMIT    = "CloseCommit";
    @SuppressWarnings("nls")
    public
    static final String COMMIT_BEHAVIOR = "CommitBehavior";
    @SuppressWarnings("nls")
    public
    static final String FETCH_ROWS      = "FetchRows";
    @SuppressWarnings("nls")
    public
    static final String FETCH_SUSPEND   = "FetchSuspend";
    @SuppressWarnings("nls")
    public
    static final String FETCH_SUSPEND_C = "FetchSuspendClose";
    @SuppressWarnings("nls")
    public
    static final String JDBC_TRACE      = "JdbcTrace";
    @SuppressWarnings("nls")
    public
    static final String JDBC_TRACE_ID   = "JdbcTraceId";
    @SuppressWarnings("nls")
    public
    static final String CALL_SELECT     = "CallSelect";
    @SuppressWarnings("nls")
    public
    static final String FORCE_DESCRIBE  = "ForceDescribe";

    private boolean     callSelect;
    private boolean     closeCommit;
    private boolean     fetchSuspend;
    private boolean     fetchSuspendClose;
    private boolean     forceDescribe;
    private boolean     preserveCursors;
    private int         defaultHoldability;
    private int         fetchSize;

    private String  defaultdsn;

    DatacomConnectOptions(String dsn, String release) {
        int iRelease = 0;
        try {
            iRelease = Integer.parseInt(release);
        } catch (NumberFormatException e) {
            // A missing or non-numeric release keeps iRelease at 0.
        }

        fetchSize = Util.getIniInt(OPTIONS, FETCH_ROWS, 0);
        fetchSize = Util.getIniInt(dsn, FETCH_ROWS, fetchSize);
        // Commit behavior is read only from the data-source section: 2 preserves cursors, and any
        // other value, including the default 1, closes them at commit.
        int ival = Util.getIniInt(dsn, COMMIT_BEHAVIOR,             1);
        preserveCursors = (ival == 2);
        // Fixed here, so later calls to setPreserveCursors do not change the default holdability.
        defaultHoldability = preserveCursors ? ResultSet.HOLD_CURSORS_OVER_COMMIT : ResultSet.CLOSE_CURSORS_AT_COMMIT;

        ival = Util.getIniInt(OPTIONS, CLOSE_COMMIT,                1);
        ival = Util.getIniInt(dsn, CLOSE_COMMIT,                ival);
        closeCommit = (ival != 0);
        // Fetch suspension defaults on only above release 1400, so release 1500 gives 1, while
        // 1400 or an unparsable release gives 0.
        ival = iRelease > 1400 ? 1 : 0;
        ival = Util.getIniInt(OPTIONS, FETCH_SUSPEND,               ival);
        ival = Util.getIniInt(dsn, FETCH_SUSPEND,               ival);
        fetchSuspend = (ival != 0);
        // When suspension is off, fetchSuspendClose keeps its false value whatever the ini says.
        if (fetchSuspend) {
            ival = Util.getIniInt(OPTIONS, FETCH_SUSPEND_C,         0);
            ival = Util.getIniInt(dsn, FETCH_SUSPEND_C,             ival);
            fetchSuspendClose = (ival != 0);
        }
        ival = Util.getIniInt(OPTIONS, CALL_SELECT,                 0);
        ival = Util.getIniInt(dsn, CALL_SELECT,                 ival);
        callSelect = (ival != 0);

        // Uses >= where the suspension default uses >, so release 1400 reads ForceDescribe but
        // does not turn suspension on by default, and any lower release leaves forceDescribe
        // false.
        if (iRelease >= 1400) {
            ival = Util.getIniInt(OPTIONS, FORCE_DESCRIBE,          0);
            ival = Util.getIniInt(dsn, FORCE_DESCRIBE,              ival);
            forceDescribe = (ival != 0);
        }
    }

    /* package access */
    final boolean getCallSelect() {
        return callSelect;
    }

    /* package access */
    final boolean getCloseCommit() {
        return closeCommit;
    }

    /* package access */
    final boolean getFetchSuspend() {
        return fetchSuspend;
    }

    /* package access */
    final boolean getFetchSuspendClose() {
        return fetchSuspendClose;
    }

    /* package access */
    final int     getFetchSize() {
        return fetchSize;
    }

    /* package access */
    boolean getForceDescribe() {
        return forceDescribe;
    }

    /* package access */
    final boolean getPreserveCursors() {
        return preserveCursors;
    }

    /**
     * Sets whether cursors are preserved after a COMMIT or ROLLBACK.
     *
     * @param   b   <code>true</code> to enable cursor preservation after a
     *              COMMIT or ROLLBACK; <code>false</code> otherwise.
     */
    final void setPreserveCursors(boolean b) {
        preserveCursors = b;
    }

    int getHoldability() {
        // Computed from the current preserveCursors, so it reflects any later call to
        // setPreserveCursors.
        return preserveCursors
                    ? ResultSet.HOLD_CURSORS_OVER_COMMIT
                    : ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    int getDefaultHoldability() {
        return defaultHoldability;
    }
}
