package functions

/** Fresh random id per call. */
val UUID_SUPPLIER = { java.util.UUID.randomUUID().toString() }

/** Always yields null. */
val NULL_SUPPLIER: () -> Any? = { null }

/** Always yields null; a separate instance from [NULL_SUPPLIER]. */
val SECOND_NULL_SUPPLIER: () -> Any? = { null }
