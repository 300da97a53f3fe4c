package ru.zenrenix.www.core.data.network

/**
 * Common base of the packet parsers that Network dispatches to.
 */
abstract class BaseNetwork
