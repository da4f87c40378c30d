/*
 * Describes the data types of a Datacom database in two ways. A static table holds one row per
 * type for JDBC type-information results, and getTypeName turns a Sqlvar's SQLTYPE and SQLSCALE
 * codes into a type name. The table rows are built from the boxed constants and name strings
 * declared above them. getTypeName returns the same names as literals, so the two stay in step
 * only if both are edited together. Nothing is mutable after class initialization, and the class
 * holds no per-call state.
 */
package ca.quabeto.jdbc;

import ca.quabeto.db.Sqlvar;

class DatacomTypeInfo {
    /**
     * The private constructor means no instance can be made; every member is static.
     */
    private DatacomTypeInfo() {
    }

    /**
     * The first fourteen values equal the matching java.sql.Types codes, for example BIGINT -5 and
     * TIMESTAMP 93. NULLABLE 1 and SEARCHABLE 3 equal DatabaseMetaData.typeNullable and
     * typeSearchable. MAX_SCALE 31 matches the 31-digit precision given to the NUMERIC and DECIMAL
     * rows.
     */
    private static final Short 
        BIGINT = new Short((short) -5), BINARY = new Short((short) -2),
        CHAR = new Short((short) 1), NUMERIC = new Short((short) 2), 
        DECIMAL = new Short((short) 3), INTEGER = new Short((short) 4),
        SMALLINT = new Short((short) 5), FLOAT = new Short((short) 6),
        REAL = new Short((short) 7), DOUBLE = new Short((short) 8),
        VARCHAR = new Short((short) 12), DATE = new Short((short) 91),
        TIME = new Short((short) 92), TIMESTAMP = new Short((short) 93),
	NULLABLE = new Short((short)1), SEARCHABLE = new Short((short)3),
	SHORT_ZERO = new Short((short)0), SHORT_ONE = new Short((short)1),
	MAX_SCALE = new Short((short)31);

    /**
     * VARGRAPHIC_MAX_PRECISION and GRAPHIC_MAX_PRECISION are each one below VARCHAR_MAX_PRECISION
     * and MAX_CHAR_PRECISION, which are both 32760. Change these here and every row that refers to
     * them follows.
     */
    private static final Integer 
	INT_ZERO = new Integer(0), INT_ONE = new Integer(1), 
	INT_TWO = new Integer(2), INT_THREE = new Integer(3),
	INT_FIVE = new Integer(5), INT_SEVEN = new Integer(7), 
	INT_EIGHT = new Integer(8), INT_TEN = new Integer(10), 
	INT_FIFTEEN = new Integer(15), INT_NINETEEN = new Integer(19),
	INT_TWENTY_FOUR = new Integer(24), INT_TWENTY_SIX = new Integer(26), 
	INT_THIRTY_ONE = new Integer(31), 
	VARGRAPHIC_MAX_PRECISION = new Integer(16379),
	GRAPHIC_MAX_PRECISION = new Integer(16380), 
	VARCHAR_MAX_PRECISION = new Integer(32760),
        MAX_CHAR_PRECISION = new Integer(32760);

    /**
     * These strings fill the type-name column of the table. SLEN and SPRE fill the
     * create-parameters column, naming what a type takes in a declaration: a length, or a
     * precision and scale.
     */
    private static final String 
	SSMALLINT = "SMALLINT", SINTEGER = "INTEGER",
	SLONGINT = "LONGINT", SREAL = "REAL", SFLOAT = "FLOAT",
        SDOUBLE = "DOUBLE PRECISION",SNUMERIC = "NUMERIC",
	SUNUMERIC = "UNSIGNED NUMERIC", SDECIMAL = "DECIMAL",
	SUDECIMAL = "UNSIGNED DECIMAL", SCHAR = "CHAR",
	SVARCHAR = "VARCHAR", SGRAPHIC = "GRAPHIC",
	SVARGRAPHIC = "VARGRAPHIC", SBINARY="BINARY", 
        SDATE = "DATE", STIME = "TIME", STIMESTAMP = "TIMESTAMP", 
        SLEN = "length", SPRE = "precision,scale";

    /**
     * Each row has 18 entries, in the column order of DatabaseMetaData.getTypeInfo. That order is
     * type name, java.sql.Types code, precision, literal prefix, literal suffix, create
     * parameters, nullable, case sensitive, searchable, unsigned, fixed precision and scale, auto
     * increment, local name, minimum scale, maximum scale, SQL data type, datetime subcode and
     * radix. Every row is nullable and searchable and uses radix 10. Several rows share a Types
     * code: GRAPHIC reports CHAR and VARGRAPHIC reports VARCHAR, with smaller precisions and a G'
     * literal prefix. UNSIGNED NUMERIC and UNSIGNED DECIMAL differ from NUMERIC and DECIMAL only
     * in column 10.
     */
    static final Object values[][] = { 
        {SLONGINT, BIGINT, INT_NINETEEN, null, 
            null, null, NULLABLE, 
            SHORT_ZERO, SEARCHABLE, SHORT_ZERO, SHORT_ZERO, 
            SHORT_ZERO, null,
            SHORT_ZERO, SHORT_ZERO, INT_ZERO, INT_ZERO, INT_TEN, },
        {SBINARY, BINARY, MAX_CHAR_PRECISION, "X'", 
            "'", SLEN, NULLABLE, 
            SHORT_ZERO, SEARCHABLE, SHORT_ONE, SHORT_ZERO, 
            SHORT_ZERO, null,
            SHORT_ZERO, SHORT_ZERO, INT_ZERO, INT_ZERO, INT_TEN, },
        {SCHAR, CHAR, MAX_CHAR_PRECISION, "'", 
            "'", SLEN, NULLABLE, 
            SHORT_ONE, SEARCHABLE, SHORT_ONE, SHORT_ZERO,
            SHORT_ZERO, null, SHORT_ZERO,
            SHORT_ZERO, INT_ZERO, INT_ZERO, INT_TEN, },
        {SGRAPHIC, CHAR, GRAPHIC_MAX_PRECISION, "G'", 
            "'", SLEN, NULLABLE, 
            SHORT_ONE, SEARCHABLE, SHORT_ONE, SHORT_ZERO,
            SHORT_ZERO, null, SHORT_ZERO,
            SHORT_ZERO, INT_ZERO, INT_ZERO, INT_TEN, },
	{SNUMERIC, NUMERIC, INT_THIRTY_ONE, null, null,  
	     SPRE, NULLABLE, SHORT_ZERO, SEARCHABLE, 
	     SHORT_ZERO, SHORT_ZERO, SHORT_ZERO, null, 
	     SHORT_ZERO, MAX_SCALE, INT_ZERO,
	     INT_ZERO, INT_TEN, },
	{SUNUMERIC, NUMERIC, INT_THIRTY_ONE, null, null, 
	     SPRE, NULLABLE, SHORT_ZERO, SEARCHABLE, 
	     SHORT_ONE, SHORT_ZERO, SHORT_ZERO, null, 
	     SHORT_ZERO, MAX_SCALE, INT_ZERO, 
	     INT_ZERO, INT_TEN, },
	{SDECIMAL, DECIMAL, INT_THIRTY_ONE, null, null, 
	     SPRE, NULLABLE, SHORT_ZERO, SEARCHABLE, 
	     SHORT_ZERO, SHORT_ZERO, SHORT_ZERO, null, 
	     SHORT_ZERO, MAX_SCALE, INT_ZERO, 
	     INT_ZERO, INT_TEN, },
	{SUDECIMAL, DECIMAL, INT_THIRTY_ONE, null, null, 
	     SPRE, NULLABLE, SHORT_ZERO, SEARCHABLE, 
	     SHORT_ONE, SHORT_ZERO, SHORT_ZERO, null, 
	     SHORT_ZERO, MAX_SCALE, INT_ZERO, 
	     INT_ZERO, INT_TEN, },
	{SINTEGER, INTEGER, INT_TEN, null, null, 
	    null, NULLABLE, SHORT_ZERO, SEARCHABLE, 
	    SHORT_ZERO, SHORT_ZERO, SHORT_ZERO, null, 
	    SHORT_ZERO, SHORT_ZERO,  INT_ZERO, 
	    INT_ZERO, INT_TEN, },
	{SSMALLINT, SMALLINT, INT_FIVE, null, null, 
	     null, NULLABLE, SHORT_ZERO, SEARCHABLE, 
	     SHORT_ZERO, SHORT_ZERO, SHORT_ZERO, null, 
	     SHORT_ZERO, SHORT_ZERO, INT_ZERO, 
	     INT_ZERO, INT_TEN, },
        {SFLOAT, FLOAT, INT_FIFTEEN, null, null, 
            null, NULLABLE, SHORT_ZERO, SEARCHABLE, 
            SHORT_ZERO, SHORT_ZERO, SHORT_ZERO, null, 
            SHORT_ZERO, SHORT_ZERO, INT_ZERO,
            INT_ZERO, INT_TEN, },
        {SREAL, REAL, INT_SEVEN, null, null, 
            null, NULLABLE, SHORT_ZERO, SEARCHABLE, 
            SHORT_ZERO, SHORT_ZERO, SHORT_ZERO, null, 
            SHORT_ZERO, SHORT_ZERO, INT_ZERO,
            INT_ZERO, INT_TEN, },
        {SDOUBLE, DOUBLE, INT_FIFTEEN, null, null, 
            null, NULLABLE, SHORT_ZERO, SEARCHABLE, 
            SHORT_ZERO, SHORT_ZERO, SHORT_ZERO, null, 
            SHORT_ZERO, SHORT_ZERO, INT_ZERO, 
            INT_ZERO, INT_TEN, },
        {SVARCHAR, VARCHAR, VARCHAR_MAX_PRECISION, "'", 
            "'", SLEN, NULLABLE, 
            SHORT_ONE, SEARCHABLE, SHORT_ONE, SHORT_ZERO,   
            SHORT_ZERO, null, SHORT_ZERO,  
            SHORT_ZERO, INT_ZERO, INT_ZERO, INT_TEN, },
        {SVARGRAPHIC, VARCHAR, VARGRAPHIC_MAX_PRECISION, "G'", 
            "'", SLEN, NULLABLE, 
            SHORT_ONE, SEARCHABLE, SHORT_ONE, SHORT_ZERO,   
            SHORT_ZERO, null, SHORT_ZERO,  
            SHORT_ZERO, INT_ZERO, INT_ZERO, INT_TEN, },
        {SDATE, DATE, INT_TEN, "'", "'", null,  NULLABLE,
            SHORT_ZERO, SEARCHABLE, SHORT_ONE, SHORT_ZERO,
            SHORT_ZERO, null, SHORT_ZERO,
	    SHORT_ZERO, INT_ZERO, INT_ZERO, INT_TEN, },
        {STIME, TIME, INT_EIGHT, "'", "'", null, NULLABLE, 
            SHORT_ZERO, SEARCHABLE, SHORT_ONE, SHORT_ZERO, 
            SHORT_ZERO, null,
            SHORT_ZERO, SHORT_ZERO, INT_ZERO, INT_ZERO, INT_TEN, },
        {STIMESTAMP, TIMESTAMP, INT_TWENTY_SIX, "'", 
            "'", null, NULLABLE, 
            SHORT_ZERO, SEARCHABLE, SHORT_ONE, SHORT_ZERO, 
            SHORT_ZERO, null,
            SHORT_ZERO, SHORT_ZERO, INT_ZERO, INT_ZERO, INT_TEN, },
    };

    /**
     * Maps the SQL datatype of the Sqlvar object to its Datacom 
     * type name.
     * @param sqlvar Specifies the Sqlvar object containing the information
     * needed to determine the Datacom datatype.
     * @return The type name represented as a String.
     */
    static String getTypeName(Sqlvar sqlvar) {
        String type;

        // SQLTYPE codes 1 through 8 and 12 use the java.sql.Types values. The codes 128 to 133
        // name the Datacom-specific types that have no Types code of their own. Code 131 has no
        // case and so falls to the default.
        switch (sqlvar.SQLTYPE) {
            case 1: // CHAR
                type = "CHAR";
                break;

            case 12: // VARCHAR
                type = "VARCHAR";
                break;

                // Graphic  
            case 132:
                // The GRAPHIC (132) and VARGRAPHIC (133) names match the GRAPHIC and VARGRAPHIC
                // rows of the values table.
                type = "GRAPHIC";
                break;

                // Varying Graphic
            case 133:
                type = "VARGRAPHIC";
                break;

            case 3: // DECIMAL
                type = "DECIMAL";
                break;

            // Code 128 maps to "UNSIGNED NUMERIC" and 129 to "UNSIGNED DECIMAL", so a signed and
            // an unsigned column are told apart here by SQLTYPE alone.
            case 128: // UNSIGNED NUMERIC
                type = "UNSIGNED NUMERIC";
                break;

            case 2: // NUMERIC
                type = "NUMERIC";
                break;

            case 129: // UNSIGNED DECIMAL
                type = "UNSIGNED DECIMAL";
                break;

            case 4: // INTEGER
                type = "INTEGER";
                break;

            case 130: // LONGINT
                type = "LONGINT";
                break;

            case 5: // SMALLINT
                type = "SMALLINT";
                break;

            case 6: // FLOAT
                type = "FLOAT";
                break;

            case 7: // REAL
                type = "REAL";
                break;

            case 8: // DOUBLE PRECISION
                type = "DOUBLE PRECISION";
                break;

            case 9: // DATE, TIME, TIMESTAMP
                // All three temporal types share SQLTYPE 9, and SQLSCALE picks among them. For
                // example, SQLTYPE 9 with SQLSCALE 2 gives "TIME", and SQLSCALE 3 gives
                // "TIMESTAMP".
                switch (sqlvar.SQLSCALE) {
                    case 1: // DATE
                        type = "DATE";
                        break;

                    case 2: // TIME
                        type = "TIME";
                        break;

                    case 3: // TIMESTAMP
                        type = "TIMESTAMP";
                        break;

                    // Any other scale under code 9, such as 0, gives "BINARY", the same result as
                    // an unknown SQLTYPE.
                    default:
                        type = "BINARY";
                        break;
                }

                break;

            default:                  // any other type is reported as BINARY
                type = "BINARY";
                break;
        }           // switch(sqlvar.SQLTYPE)

        // Every path through both switches assigns type, so the returned value is never null.
        return type;
    }           // static String getTypeName(Sqlvar sqlvar)
}           // class DatacomTypeInfo
