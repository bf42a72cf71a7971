/*
 * Only holds a nullable DatabaseHelper; it declares no methods.
 */
package unnamed

class UsedEmoticonDao(val dbHelper: DatabaseHelper?)
