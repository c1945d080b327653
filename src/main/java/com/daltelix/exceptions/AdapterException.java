package com.daltelix.exceptions;

/**
 * Thrown when a message attribute is missing.
 */
public class AdapterException extends Exception {
}
