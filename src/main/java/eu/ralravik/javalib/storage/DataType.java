package eu.ralravik.javalib.storage;

/**
 * Type under which a value is kept in a {@link DataStorage}.
 */
public enum DataType {
    BOOLEAN,
    INTEGER,
    STRING
}
