/*
 * Stand-in for the LiteOrm 1.9 library: the SQLite conflict clause used by a write.
 */
package com.litesuits.orm.db.model;

public enum ConflictAlgorithm {
    None(" "),
    Rollback(" OR ROLLBACK "),
    Abort(" OR ABORT "),
    Fail(" OR FAIL "),
    Ignore(" OR IGNORE "),
    Replace(" OR REPLACE ");

    private final String algorithm;

    ConflictAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    /** The clause to put after INSERT or UPDATE, with spaces around it. */
    public String getAlgorithm() {
        return algorithm;
    }
}
