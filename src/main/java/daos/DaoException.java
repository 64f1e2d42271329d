/*
 * Checked exception that persist and delete declare; it adds no fields.
 */
package daos;

class DaoException extends Exception {
}
