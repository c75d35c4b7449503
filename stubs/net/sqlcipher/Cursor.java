// Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher): its native library
// (libsqlcipher.so) cannot load here, so the called classes hand on to android.database.sqlite.
package net.sqlcipher;

/** SQLCipher's cursor type: an android.database.Cursor. */
public interface Cursor extends android.database.Cursor {
}
