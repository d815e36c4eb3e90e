/*
 * Declares an empty interface with no methods.
 */
package com.dratavia.managers;

public interface BaseManager {
}
