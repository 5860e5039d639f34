/*
 * Exception for an API failure that carries its HTTP status code.
 */
package app.pal

class ApiException(message: String, val statusCode: Int) : Exception(message)
