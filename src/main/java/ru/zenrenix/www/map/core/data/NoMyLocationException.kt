/*
 * A bare Exception subclass with no message or cause, so it is identified by its type alone.
 */
package ru.zenrenix.www.map.core.data

class NoMyLocationException : Exception()
