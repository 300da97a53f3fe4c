/*
 * Plain holder of four integer priority fields, each zero by default.
 */
package ru.zenrenix.www.Storage.Priority

data class DriverPriority(var staticPriority: Int = 0,
                          var dynamicPriority: Int = 0,
                          var ratingPriority: Int = 0,
                          var commonPriority: Int = 0)
